/*
 * Serves the quick-test list: row 0 is the input header and the remaining rows are results. The
 * header binding is made once in onCreateViewHolder and kept in head. setType and setBatteryStand,
 * called by the screen after the user picks in its dialogs, write straight into that binding, so
 * they work only once row 0 has been created. Header taps and the test request go to the screen's
 * callback.
 */
package com.telbenex.batterytool3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.recyclerview.widget.RecyclerView;

import com.telbenex.batterytool3.R;
import com.telbenex.batterytool3.bean.MotoTypeBean;
import com.telbenex.batterytool3.bean.QuickTestBean;
import com.telbenex.batterytool3.callback.OnButtonClickListener;
import com.telbenex.batterytool3.callback.OnQuickFirstItemClickListener;
import com.telbenex.batterytool3.databinding.HeadQuickTestItemViewBinding;
import com.telbenex.batterytool3.model.StandRecycleViewHolder;

import java.util.ArrayList;

/**
 * The quick test: row 0 is the input row (battery type, standard and rating, and the test
 * button); the rows after it are the results, newest first, each of which can be shared, or swiped
 * open and deleted. For a motorbike battery the standard field also completes the typed model
 * name from the model list and fills in its rating.
 */
public class QuickRecyclerViewAdapter extends ResultRowsAdapter<QuickTestBean, RecyclerView.ViewHolder> {
    /**
     * Motorbike models: their names feed the standard field's dropdown and their values fill the
     * rating.
     */
    private final ArrayList<MotoTypeBean> models;
    private OnQuickFirstItemClickListener clickCallBack;
    private HeadQuickTestItemViewBinding head;
    private boolean isMoto;

    public QuickRecyclerViewAdapter(Context mContext, OnButtonClickListener<QuickTestBean> listener, ArrayList<MotoTypeBean> models) {
        super(mContext, listener);
        this.models = models;
    }

    public void setClickCallBack(OnQuickFirstItemClickListener clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    /**
     * Shows the chosen battery type in the input row and clears the standard and rating.
     */
    public void setType(String name, int position, boolean isMoto) {
        // isMoto is read later by the standard field's click listener, so it must be set before
        // that field is tapped.
        this.isMoto = isMoto;
        head.editBatteryType.setText(name);
        // The false argument sets the text without filtering, so the dropdown does not pop up on
        // the cleared field.
        head.editBatteryStand.setText("", false);
        head.editShuzi.setText("");
        // Only a motorbike battery lets the standard field take focus for typing. Other types
        // leave the field unfocusable, as it was created.
        head.editBatteryStand.setFocusableInTouchMode(isMoto);
        ArrayList<String> names = new ArrayList<>();
        for (MotoTypeBean model : models) {
            names.add(model.getName());
        }
        head.editBatteryStand.setAdapter(isMoto ? new ArrayAdapter<>(mContext, android.R.layout.simple_dropdown_item_1line, names) : null);
    }

    /**
     * Shows the chosen standard (or motorbike model) and its rating in the input row.
     */
    public void setBatteryStand(String name, String value, int position, boolean flag) {
        head.editBatteryStand.setText(name, false);
        head.editShuzi.setText(value);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new StandRecycleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.quick_test_item_view, parent, false));
        }
        // Any view type other than 1, that is row 0, builds the header. Both fields start
        // unfocusable, so a tap reaches the click listeners instead of opening a keyboard.
        head = HeadQuickTestItemViewBinding.inflate(LayoutInflater.from(mContext), parent, false);
        head.editBatteryType.setFocusable(false);
        head.editBatteryStand.setFocusable(false);
        head.editBatteryType.setOnClickListener(v -> clickCallBack.onSelectBatteryType());
        head.editBatteryStand.setOnClickListener(v -> clickCallBack.onSelectBatteryStand(isMoto));
        // When a name is picked from the dropdown, its rating is copied into the rating field. If
        // two models share a name, the last match wins, because the loop does not stop early.
        head.editBatteryStand.setOnItemClickListener((list, view, i, id) -> {
            for (MotoTypeBean model : models) {
                if (model.getName().equals(list.getItemAtPosition(i))) {
                    head.editShuzi.setText(model.getValue());
                }
            }
        });
        // The callback receives both the three texts and the three views themselves. clickCallBack
        // must be set before any header tap.
        head.btnQuickTest.setOnClickListener(v -> clickCallBack.onTest(head.editBatteryType.getText().toString(),
                head.editBatteryStand.getText().toString(), head.editShuzi.getText().toString(),
                head.editBatteryType, head.editBatteryStand, head.editShuzi));
        return new RecyclerView.ViewHolder(head.getRoot()) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // Row 0 is the header, so mDatas.get(0) is never shown. The list therefore needs an entry
        // at index 0 to stand for the header, and an empty list shows no header at all.
        if (position == 0) {
            return;
        }
        final QuickTestBean bean = mDatas.get(position);
        final StandRecycleViewHolder holder = (StandRecycleViewHolder) viewHolder;
        holder.bind(mContext, bean.getTesttime(), bean.getBaifenprogress(), bean.getBatterystatus(), bean.getZdychtime(),
                bean.getBatterystand(), bean.getZdysoc(), bean.getDqckdl(), bean.getBattraystl());
        bindRowButtons(holder, position, bean, holder.tvDelete, holder.ivShare, holder.btnStandShare);
    }
}
