package com.telbenex.batterytool3.common

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Holds the fragments of the bottom tabs: [setup] gives their classes, [currentItem] shows one
 * (created on first show, kept and hidden when another is shown). The view needs an id.
 */
class HiFragmentTabView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var fragmentManager: FragmentManager? = null
    private var fragmentClasses: List<Class<out Fragment>> = emptyList()

    var currentFragment: Fragment? = null
        private set

    var currentItem: Int = -1
        set(index) {
            val fm = fragmentManager ?: return
            if (index < 0 || index >= fragmentClasses.size || index == field) return
            field = index
            val tag = "$id:$index"
            val transaction = fm.beginTransaction()
            currentFragment?.let { transaction.hide(it) }
            var fragment = fm.findFragmentByTag(tag)
            if (fragment == null) {
                fragment = fm.fragmentFactory.instantiate(context.classLoader, fragmentClasses[index].name)
                transaction.add(id, fragment, tag)
            } else {
                transaction.show(fragment)
            }
            currentFragment = fragment
            transaction.commitNowAllowingStateLoss()
        }

    fun setup(fragmentManager: FragmentManager, fragments: List<Class<out Fragment>>) {
        this.fragmentManager = fragmentManager
        fragmentClasses = fragments
    }
}
