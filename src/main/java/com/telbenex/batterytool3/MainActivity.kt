package com.telbenex.batterytool3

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
    }
}
