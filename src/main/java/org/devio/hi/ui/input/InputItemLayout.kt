/*
 * Builds a horizontal form row in code: a title label, then a single-line text field with no
 * background that takes all the remaining width. The constructor reads the title, hint and input
 * kind from XML attributes only once, so any later change goes through the public titleView and
 * editText.
 */
package org.devio.hi.ui.input

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.telbenex.batterytool3.R

/** A form row: a title on the left and an input field, set by the `title`, `hint` and `inputType` attributes. */
class InputItemLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val titleView = TextView(context)
    val editText = EditText(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val a = context.obtainStyledAttributes(attrs, R.styleable.InputItemLayout)
        titleView.text = a.getString(R.styleable.InputItemLayout_title)
        editText.hint = a.getString(R.styleable.InputItemLayout_hint)
        // Attribute value 1 gives a masked password field and 2 a numeric one. The default 0, used
        // when the attribute is absent, and any other value fall back to plain text.
        editText.inputType = when (a.getInt(R.styleable.InputItemLayout_inputType, 0)) {
            1 -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            2 -> InputType.TYPE_CLASS_NUMBER
            else -> InputType.TYPE_CLASS_TEXT
        }
        a.recycle()
        editText.setBackgroundColor(0)
        editText.isSingleLine = true
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // Width 0 with weight 1 lets the field fill whatever width the wrap-content title leaves.
        addView(editText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }
}
