package com.telbenex.batterytool3.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telbenex.batterytool3.R;
import com.telbenex.batterytool3.bean.EnjoyBean;
import com.telbenex.batterytool3.callback.OnQuickFirstItemClickListener;
import com.telbenex.batterytool3.databinding.FragmentDialogShowEnjoyBinding;
import com.telbenex.batterytool3.databinding.ItemEnjoyTextBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The pickers of a battery's definition, shown as a sheet at the bottom of the screen: battery
 * type ("0"), rating standard or motorbike model ("1"), in car or outside ("3"), JIS model ("5")
 * and voltage ("6"). A tap on a choice hands it to the listener with its type code and closes the
 * sheet. The long grids can be filtered by typing.
 */
public class ShowEnjoyDialogFragment extends DialogFragment {

    public interface EnsureListener {
        void onEnsureData(EnjoyBean mList, String type);
    }

    /**
     * Motorbike battery models and their rated value, as the quick test lists them.
     */
    private static final String MOTO_TYPES = "\"YB2.5L-BS(iGEL)\",25,\"YB3L-BS(IGEL)\",35,\"YTX4L-BS(IGEL)\",50,\"YTZ5S(IGEL)\",60,\"YTX5L-BS(iGEL)\",65,\"YB5L-BS(iGEL)\",70,\"YB6.5L-BS(IGEL)\",75,\"UTX7A-BS(iGEL)\",100,\"YB7BL-BS(IGEL)\",80,\"YB9-BS(iGEL)\",90,\"YTX9-BS(iGEL)\",120,\"YTX12L-BS(iGEL)\",120,\"YTX4L-BS(DS)\",50,\"YB5L-BS(DS)\",70,\"51814\",100,\"51913\",100,\"53030\",180,\"12N10-3A\",110,\"12N10-3A-1\",110,\"12N10-3A-2\",110,\"12N10-3B\",110,\"12N11-3A-1\",130,\"12N12A-4A-1\",120,\"12N14-3A\",130,\"12N16-3B\",190,\"12N24-3\",200,\"12N24-3A\",200,\"12N5.5-3B\",60,\"12N5.5-4A\",60,\"12N5.5A-3B\",60,\"12N5-3B\",40,\"12N5-4B\",40,\"12N7-3B\",80,\"12N7-4A\",80,\"12N7-4B\",80,\"12N7D-3B\",80,\"12N9-3A\",90,\"12N9-3A-1\",90,\"12N9-3B\",90,\"12N9-4B-1\",90,\"ETX12\",311,\"ETX14\",338,\"YTX20-BS\",270,\"YTX20H-BS\",310,\"YTX20HL-BS\",310,\"YTX20L-BS\",270,\"YTX24HL-BS\",350,\"YTX4L-BS\",171,\"YTX50L-BS\",482,\"YTX5L-BS\",80,\"YTX7A-BS\",105,\"YTX7L-BS\",100,\"YTX9-BS\",135,\"YTZ10S\",333,\"YTZ12S\",270,\"YTZ14S\",351,\"ETX15\",351,\"ETX15L\",351,\"ETX16\",455,\"ETX16L\",455,\"ETX18\",527,\"ETX18L\",527,\"ETX20L\",441,\"ETX9\",243,\"FTZ10S\",333,\"FTZ12S\",315,\"HYB16A-AB\",200,\"SY50-N18L-AT\",250,\"SYB14L-A2\",180,\"SYB14L-B2\",180,\"SYB16L-B\",240,\"Y50-N18A-A\",250,\"Y50-N18L-A\",250,\"Y50-N18L-A3\",250,\"Y60-N24-A\",290,\"Y60-N24AL-B\",290,\"YB10A-A2\",150,\"YB10L-A2\",150,\"YB10L-B\",150,\"YB10L-B2\",150,\"YB12A-A\",160,\"YB12A-B\",160,\"YB12AL-A\",160,\"YB12B-B2\",160,\"YB12C-A\",160,\"YB14-A2\",180,\"YB14A-A1\",180,\"YB14A-A2\",180,\"YB14-B2\",180,\"YB14L-A1\",180,\"YB14L-A2\",180,\"YB14L-B2\",180,\"YB16AL-A2\",190,\"YB16-B\",230,\"YB16B-A\",230,\"YB16B-A1\",230,\"YB16-B-CX\",250,\"YB16C-B\",230,\"YB16CL-B\",230,\"YB16HL-A-CX\",250,\"YB16L-B\",230,\"YB18-A\",230,\"YB18L-A\",230,\"YB2.5L\",10,\"YB2.5L-C\",10,\"YB2.5L-C-1\",10,\"YB30CL-B\",290,\"YB30L-B\",290,\"YB3L-A\",20,\"YB3L-B\",20,\"YB4L-A\",50,\"YB4L-B\",50,\"YB5L-B\",50,\"YB7-A\",60,\"YB7B-B\",120,\"YB7C-A\",90,\"YB7L-B\",120,\"YB9A-A\",120,\"YB9-B\",120,\"YB9L-A2\",120,\"YB9L-B\",120,\"YHD-12\",230,\"YIX30L\",513,\"YT12A-BS\",302,\"YT12B-BS\",210,\"YT14B-4\",351,\"YT4B-BS\",108,\"YT4L-BS\",99,\"YT5L-BS\",149,\"YT7B-BS\",110,\"YT9B-4\",225,\"YTR4A-BS\",99,\"YTX12-BS\",180,\"YTX14AH-BS\",369,\"YTX14AHL-BS\",369,\"YTX14-BS\",200,\"YTX14L-BS\",360,\"YTX15L-BS\",378,\"YTX16-BS\",230,\"YTX16-BS-1\",378,\"YTZ7L-BS\",225,\"YTZ7S\",225,\"ULT1\",163,\"ULT2\",326,\"ULT3\",326,\"ULT4\",521,\"ULT5\",782,\"ULT1B\",163,\"ULT2B\",206,\"YTZ5S-BS\",65,\"YTZ6-BS\",90,\"YTZ7S-BS\",130,\"YT9B-BS\",120,\"YTZ10S-BS\",190,\"YT12A-B2\",175,\"YTZ12S-BS\",210,\"YT14B-BS\",210,\"YTZ14S-BS\",230,\"YTX30L-BS\",385,\"6MF2.5-BS\",19,\"6MF2.5L-BS\",19,\"6MF3-BS\",32,\"6MF3L-BS\",32,\"6MF4-BS\",56,\"6MF4L-BS\",56,\"6MF5-BS\",65,\"6MF5L-BS\",65,\"6MF6-BS\",80,\"6MF6L-BS\",80,\"6MF6.5L-BS\",80,\"6MF7B-BS\",115,\"6MF7BL-BS\",115,\"6MF7-BS\",124,\"6MF9-BS\",130";
    /**
     * JIS battery models and their CCA, as the stand test's title lookup lists them.
     */
    private static final String JIS_TYPES = "\"26A17\", 185,\"26A19\", 185,\"30A19\", 211,\"34A19\", 245,\"26B17\", 185,\"28B17\", 195,\"28B19\", 190,\"34B17\", 240,\"34B19\", 240,\"36B20\", 260,\"38B19\", 267,\"38B20\", 267,\"40B19\", 271,\"42B19\", 291,\"44B19\", 311,\"44B20\", 301,\"46B24\", 297,\"50B24\", 326,\"55B24\", 377,\"60B24\", 400,\"65B24\", 427,\"32C24\", 195,\"48D26\", 252,\"50D20\", 313,\"55D23\", 323,\"55D26\", 291,\"65D23\", 378,\"65D26\", 377,\"65D31\", 344,\"70D23\", 427,\"75D23\", 468,\"75D26\", 450,\"75D31\", 388,\"80D23\", 500,\"80D26\", 490,\"85D23\", 532,\"85D26\", 527,\"90D26\", 562,\"95D31\", 567,\"105D31\", 659,\"110D26\", 460,\"115D31\", 740,\"95E41\", 476,\"100E41\", 507,\"105E41\", 542,\"110E41\", 579,\"115E41\", 616,\"120E41\", 641,\"130E41\", 689,\"115F51\", 575,\"130F51\", 689,\"145F51\", 737,\"150F51\", 770,\"170F51\", 945,\"145G51\", 689,\"155G51\", 724,\"165G51\", 712,\"180G51\", 872,\"195G51\", 945,\"190H52\", 780,\"210H52\", 919,\"225H52\", 1006,\"245H52\", 1175,\"NS40Z\", 282,\"NS50Z\", 301,\"NS60Z\", 330,\"NS70Z\", 457,\"N100Z\", 562,\"N120Z\", 641,\"N150Z\", 764,\"N200Z\", 975,\"54801\", 360,\"55415\", 440,\"55530\", 378,\"55566\", 457,\"56093\", 480,\"56318\", 503,\"56618\", 551,\"56620\", 551,\"57069\", 641,\"58500\", 503,\"58815\", 668";

    private EnsureListener listener;
    private String type;
    private final List<EnjoyBean> items = new ArrayList<>();
    private final List<EnjoyBean> shown = new ArrayList<>();
    private int title;
    private boolean grid;
    private int heightPercent;
    private int widthPercent;

    public static void showFragment(Activity activity, EnsureListener listener, boolean grid, int heightPercent, int widthPercent) {
        ShowEnjoyDialogFragment f = create(listener, "0", R.string.select_battery_type, grid, heightPercent, widthPercent);
        // The quick test sends only the five types its test command has codes for.
        f.add(0, activity.getString(R.string.quick_dianchiselect_putong), "0");
        f.add(1, activity.getString(R.string.quick_dianchiselect_gel), "1");
        f.add(2, activity.getString(R.string.quick_dianchiselect_agmjl), "2");
        f.add(3, activity.getString(R.string.quick_dianchiselect_agmpb), "3");
        if (!(listener instanceof OnQuickFirstItemClickListener)) {
            f.add(4, activity.getString(R.string.quick_liselect), "4");
            f.add(6, activity.getString(R.string.efb_str), "6");
        }
        f.add(5, activity.getString(R.string.quick_dianchiselect_motuoche), "5");
        f.show(activity);
    }

    public static void showCheneiFragment(Activity activity, EnsureListener listener, boolean grid, int heightPercent, int widthPercent) {
        ShowEnjoyDialogFragment f = create(listener, "3", R.string.parts_select_chenei, grid, heightPercent, widthPercent);
        f.add(1, activity.getString(R.string.chenei_str1), "1");
        f.add(0, activity.getString(R.string.chewai_str1), "0");
        f.show(activity);
    }

    public static void showBatteryVoltageFragment(Activity activity, EnsureListener listener, boolean grid, int heightPercent, int widthPercent) {
        ShowEnjoyDialogFragment f = create(listener, "6", R.string.parts_select_voltage, grid, heightPercent, widthPercent);
        f.add(0, "12V", "0");
        f.add(1, "6V", "1");
        f.add(2, "24V", "2");
        f.show(activity);
    }

    /**
     * The rating standards, or for a motorbike battery its models with their rated value.
     */
    public static void showFragmentGrid(Activity activity, EnsureListener listener, boolean grid, int heightPercent, int widthPercent, boolean isMoto) {
        ShowEnjoyDialogFragment f = create(listener, "1", isMoto ? R.string.parts_select_model : R.string.parts_select_stand, grid, heightPercent, widthPercent);
        if (isMoto) {
            f.addPairs(MOTO_TYPES);
        } else {
            String[] stands = {"CCA", "IEC", "EN", "DIN", "CA", "BCI", "MCA", "SAE", "JIS", "GB"};
            for (int i = 0; i < stands.length; i++) {
                f.add(i, stands[i], "");
            }
        }
        f.show(activity);
    }

    public static void showFragmentGridJis(Activity activity, EnsureListener listener, boolean grid, int heightPercent, int widthPercent, boolean isMoto, boolean moto2) {
        ShowEnjoyDialogFragment f = create(listener, "5", R.string.parts_select_model, grid, heightPercent, widthPercent);
        f.addPairs(JIS_TYPES);
        f.show(activity);
    }

    private static ShowEnjoyDialogFragment create(EnsureListener listener, String type, int title, boolean grid, int heightPercent, int widthPercent) {
        ShowEnjoyDialogFragment f = new ShowEnjoyDialogFragment();
        f.listener = listener;
        f.type = type;
        f.title = title;
        f.grid = grid;
        f.heightPercent = heightPercent;
        f.widthPercent = widthPercent;
        return f;
    }

    private void add(int id, String description, String value) {
        items.add(new EnjoyBean(id, description, value));
    }

    /**
     * Reads a list of quoted names, each followed by its value.
     */
    private void addPairs(String pairs) {
        String[] parts = pairs.split(",");
        for (int i = 0; i + 1 < parts.length; i += 2) {
            add(i / 2, parts[i].replace("\"", "").trim(), parts[i + 1].trim());
        }
    }

    private void show(Activity activity) {
        show(((FragmentActivity) activity).getSupportFragmentManager(), "ShowEnjoyDialogFragment");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        if (listener == null) {
            // Re-created by the system without its caller: there is nobody to answer.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentDialogShowEnjoyBinding binding = FragmentDialogShowEnjoyBinding.inflate(inflater, container, false);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams sheet = binding.relative2.getLayoutParams();
        sheet.height = metrics.heightPixels * heightPercent / 100;
        sheet.width = metrics.widthPixels * widthPercent / 100;
        binding.rv.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        binding.tvMiaoshu.setText(title);
        binding.linear1.setVisibility(View.GONE);
        binding.tvBtn.setVisibility(View.GONE);
        binding.etShowname.setVisibility(grid ? View.VISIBLE : View.GONE);
        binding.relative1.setOnClickListener(v -> dismiss());
        binding.ivClose.setOnClickListener(v -> dismiss());
        shown.addAll(items);
        final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ItemEnjoyTextBinding item = ItemEnjoyTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new RecyclerView.ViewHolder(item.getRoot()) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                final EnjoyBean bean = shown.get(position);
                ItemEnjoyTextBinding.bind(holder.itemView).tvEnjoy.setText(bean.getDescription());
                holder.itemView.setOnClickListener(v -> {
                    listener.onEnsureData(bean, type);
                    dismiss();
                });
            }

            @Override
            public int getItemCount() {
                return shown.size();
            }
        };
        binding.rv.setLayoutManager(grid ? new GridLayoutManager(getContext(), 3) : new LinearLayoutManager(getContext()));
        binding.rv.setAdapter(adapter);
        binding.etShowname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String filter = s.toString().trim().toUpperCase();
                shown.clear();
                for (EnjoyBean bean : items) {
                    if (bean.getDescription().toUpperCase().contains(filter)) {
                        shown.add(bean);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
