package com.telbenex.batterytool3.app

import android.Manifest
import android.os.Looper
import com.clj.fastble.BleManager
import com.telbenex.batterytool3.CommonUtils
import com.telbenex.batterytool3.MainActivity
import com.telbenex.batterytool3.common.Utils
import com.telbenex.standin.StandInTester
import org.devio.`as`.proj.common.http.ApiFactory
import org.devio.hi.library.util.DataStoreUtils
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.VendorServer
import java.io.File

/**
 * The app as a user runs it: the vendor-server replacement on this machine, the stand-in tester
 * in reach, the permissions granted, and MainActivity started.
 */
class AppHarness {
    val server = VendorServer(File("stubs/server/data"), 0)
    val tester = StandInTester()

    init {
        ApiFactory.HTTP_FANKUI_URL = server.url
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE
        )
        // As the app stores it once the user has granted them through its own prompt: the auto
        // scan (StandTestDeleteFragment.MyCounter) waits for it on Android 12 and later.
        DataStoreUtils.init(RuntimeEnvironment.getApplication())
        DataStoreUtils.putSyncData("isopenble", true)
        tester.install()
        // The double-tap guard keeps the last tap's time from an earlier test, whose clock ran
        // further than this one's starts.
        Utils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, -800L)
        CommonUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, -1000L)
    }

    private var started: ActivityController<MainActivity>? = null

    fun start(): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java).setup().also { started = it }

    /** Runs the main looper, and the clock with it, for [millis]. */
    fun run(millis: Long) {
        val looper = shadowOf(Looper.getMainLooper())
        var left = millis
        while (left > 0) {
            looper.idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(5)
            left -= 100
        }
    }

    /** Closes the app (its screens stop listening to the app-wide buses) and the tester's connection. */
    fun stop() {
        started?.pause()?.stop()?.destroy()
        BleManager.getInstance().disconnectAllDevice()
        run(200) // the screens see the tester go, as the next test's app must not find it
        server.stop()
    }
}
