package org.devio.`as`.proj.biz_home.home

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.clj.fastble.BleManager
import org.devio.hi.library.util.DataStoreUtils

open class MyApp : Application() {

    override fun onCreate() {
        super.onCreate()
        // The screens read DataStoreUtils before any of them calls init.
        DataStoreUtils.init(this)
        ARouter.init(this)
        BleManager.getInstance().init(this)
    }
}
