/*
 * Builds a title bar entirely in code from styled attributes. It has two horizontal icon
 * containers pinned to the start and end edges, a single-line title centred over the whole bar,
 * and an optional bottom divider. The sizes read in the constructor are kept in fields, so icons
 * added later share one size and padding. All four add methods go through addImage and differ only
 * in container, size, and whether the icon is inserted at the front or the back. The title is
 * added after the containers, so it draws above them where they overlap.
 */
package org.devio.hi.ui.title;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telbenex.batterytool3.R;

/**
 * A title bar: a centred title, image buttons added on the left and on the right, and a thin
 * line at the bottom. Its attributes are read through the app's R: Debian's aapt gives attributes
 * type 0x01, so the attribute numbers in org.devio.hi.ui.R cannot be kept.
 */
public class HiNavigationBar extends RelativeLayout {
    private final TextView titleView;
    private final LinearLayout leftContainer;
    private final LinearLayout rightContainer;
    private final int iconSize;
    private final int horPadding;

    public HiNavigationBar(Context context) {
        this(context, null);
    }

    public HiNavigationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HiNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // defStyleAttr is passed through so a theme style can supply defaults, while values set in
        // XML still take precedence.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HiNavigationBar, defStyleAttr, 0);
        String title = a.getString(R.styleable.HiNavigationBar_nav_title);
        int titleColor = a.getColor(R.styleable.HiNavigationBar_title_text_color, Color.BLACK);
        // getDimension returns pixels, and the title is sized with COMPLEX_UNIT_PX below, so the
        // 18 sp default is not scaled twice.
        float titleSize = a.getDimension(R.styleable.HiNavigationBar_title_text_size, sp(18));
        iconSize = a.getDimensionPixelSize(R.styleable.HiNavigationBar_nav_icon_size, dp(24));
        horPadding = a.getDimensionPixelSize(R.styleable.HiNavigationBar_hor_padding, dp(8));
        int lineColor = a.getColor(R.styleable.HiNavigationBar_nav_line_color, 0xFFEEEEEE);
        int lineHeight = a.getDimensionPixelSize(R.styleable.HiNavigationBar_nav_line_height, 0);
        // Every attribute is read before the TypedArray goes back to the pool.
        a.recycle();

        leftContainer = container();
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_START);
        addView(leftContainer, leftParams);

        rightContainer = container();
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_END);
        addView(rightContainer, rightParams);

        titleView = new TextView(context);
        titleView.setSingleLine();
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(titleColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        // Without a nav_title attribute the view keeps its empty text until setTitle is called.
        if (title != null) {
            titleView.setText(title);
        }
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);

        // A line height of 0, the default, means no divider view is added at all.
        if (lineHeight > 0) {
            View line = new View(context);
            line.setBackgroundColor(lineColor);
            LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT, lineHeight);
            lineParams.addRule(ALIGN_PARENT_BOTTOM);
            addView(line, lineParams);
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public TextView getTitle() {
        return titleView;
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    /** Adds an icon of the bar's icon size at the left end, with the given id. */
    public ImageView addLeftImageView(Drawable drawable, int id) {
        return addImage(leftContainer, drawable, id, iconSize, false);
    }

    /** Adds an icon of its own size at the left end, with the given id. */
    public ImageView addLeftImageView2(Drawable drawable, int id) {
        return addImage(leftContainer, drawable, id, LayoutParams.WRAP_CONTENT, false);
    }

    /** Adds an icon of the bar's icon size at the right end, with the given id. */
    public ImageView addRightImageView(Drawable drawable, int id) {
        return addImage(rightContainer, drawable, id, iconSize, true);
    }

    /** Adds an icon of its own size at the right end, with the given id. */
    public ImageView addRightImageView2(Drawable drawable, int id) {
        return addImage(rightContainer, drawable, id, LayoutParams.WRAP_CONTENT, true);
    }

    /**
     * size is either the bar's iconSize or WRAP_CONTENT. The height is always that size, while a
     * fixed width adds the padding on both sides so the drawable keeps iconSize pixels of room.
     * For example, with iconSize 24 dp and horPadding 8 dp at density 2, the icon is 48 + 32 = 80
     * px wide and 48 px tall.
     */
    private ImageView addImage(LinearLayout parent, Drawable drawable, int id, int size, boolean first) {
        ImageView view = new ImageView(getContext());
        view.setId(id);
        view.setImageDrawable(drawable);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The padding is horizontal only, so vertically the image fills the whole size.
        view.setPadding(horPadding, 0, horPadding, 0);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                size == LayoutParams.WRAP_CONTENT ? size : size + 2 * horPadding, size);
        // Right-hand icons are added from the edge inwards, so the newest stands nearest the title.
        parent.addView(view, first ? 0 : parent.getChildCount(), params);
        return view;
    }

    private LinearLayout container() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        return layout;
    }

    private int dp(int value) {
        // Rounded to the nearest pixel, so 24 dp at density 1.5 gives 36 px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private float sp(int value) {
        // Uses the scaled density, so the default title size follows the user's font scale.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
