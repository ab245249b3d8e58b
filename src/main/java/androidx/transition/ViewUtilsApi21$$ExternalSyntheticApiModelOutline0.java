/*
 * Holds one static helper that hands a ViewPager2 and its styled-attribute inputs straight to
 * saveAttributeDataForStyleable, adding no logic of its own.
 */
package androidx.transition;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Forwards to ViewPager2.saveAttributeDataForStyleable().
 */
public final class ViewUtilsApi21$$ExternalSyntheticApiModelOutline0 {
    /**
     * Arguments pass through unchanged and in order; a null viewPager2 throws
     * NullPointerException.
     */
    public static void m(ViewPager2 viewPager2, Context context, int[] attrs,
            AttributeSet attributeSet, TypedArray array, int defStyleAttr, int defStyleRes) {
        viewPager2.saveAttributeDataForStyleable(context, attrs, attributeSet, array, defStyleAttr, defStyleRes);
    }
}
