/*
 * Hosts the bottom tabs, whose building and switching live in MainActivityLogic. The activity
 * keeps the open tab across recreation in the "tab" key and switches tabs when a new intent
 * arrives. It also passes activity results down to the fragment that is shown.
 */
package com.telbenex.batterytool3

import android.content.Intent
import android.os.Bundle
import com.telbenex.batterytool3.common.HiBaseActivity
import com.telbenex.batterytool3.databinding.ActivityMainBinding

/** The app's start: the bottom tabs over the test screens. */
class MainActivity : HiBaseActivity() {
    var activityLogic: MainActivityLogic? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        activityLogic = MainActivityLogic(this, binding)
        // Recreated (a new language): the tab shown before.
        savedInstanceState?.let { activityLogic?.select(it.getInt("tab", 1)) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Index 1, the Stand tab, is the fallback when there is no tab view.
        outState.putInt("tab", activityLogic?.fragmentTabView?.currentItem ?: 1)
    }

    /** The diagnosis screen opens a test's tab through the extra "tab". */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without the extra, the Stand tab (index 1) is chosen.
        activityLogic?.select(intent.getIntExtra("tab", 1))
    }

    /** The tabs open screens for a result (the language screen): their fragment takes it. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the fragment currently shown gets the result.
        activityLogic?.fragmentTabView?.currentFragment?.onActivityResult(requestCode, resultCode, data)
    }
}
