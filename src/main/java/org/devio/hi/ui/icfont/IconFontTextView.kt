/*
 * Loads the icon font from assets once and reuses that Typeface for every instance.
 */
package org.devio.hi.ui.icfont

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A TextView that draws its text with the icon font in assets/fonts/iconfont.ttf. */
class IconFontTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        // Only the first instance reads the asset file; later instances reuse the stored Typeface.
        typeface = iconFont ?: Typeface.createFromAsset(context.assets, "fonts/iconfont.ttf").also { iconFont = it }
    }

    private companion object {
        /**
         * The companion field keeps the font for the life of the process.
         */
        var iconFont: Typeface? = null
    }
}
