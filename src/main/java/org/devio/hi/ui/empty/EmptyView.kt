/*
 * Inflates the empty-state layout into itself, with vertical orientation and centered content.
 * Callers fill in its parts through binding.
 */
package org.devio.hi.ui.empty

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import org.devio.hi.ui.databinding.LayoutEmptyViewBinding

/** The page shown in place of an empty list: icon, title, text, a tip icon and an action button. */
class EmptyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding: LayoutEmptyViewBinding

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // Passing true adds the inflated views as children of this layout, so nothing else needs
        // to attach them.
        binding = LayoutEmptyViewBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
