/*
 * Sets up one run of the whole app for a test. The constructor points the app's server URL at a
 * VendorServer, installs a StandInTester, grants location and Bluetooth permissions, stores the
 * Bluetooth flag and resets app-wide state kept from earlier tests, all before start() builds
 * MainActivity. run and until advance the main looper's clock in steps, so timers and background
 * work make progress. connect goes through the scan screen. stop undoes everything in an order
 * that lets the screens see the disconnect before they close.
 */
package com.telbenex.batterytool3.app

import android.Manifest
import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import com.clj.fastble.BleManager
import com.telbenex.batterytool3.CommonUtils
import com.telbenex.batterytool3.MainActivity
import com.telbenex.batterytool3.R
import com.telbenex.batterytool3.ble.ScanActivity
import com.telbenex.batterytool3.common.Utils
import com.telbenex.standin.StandInTester
import org.devio.`as`.proj.common.http.ApiFactory
import org.devio.hi.library.util.DataStoreUtils
import org.devio.hi.library.util.LiveDataBus
import org.devio.hi.library.util.LiveDataNoLifeCyleBus
import org.devio.hi.ui.tab.bottom.HiTabBottomLayout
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
    /**
     * Serves files from stubs/server/data; its url is read back below.
     */
    val server = VendorServer(File("stubs/server/data"), 0)
    val tester = StandInTester()

    init {
        // Set in the constructor, before start(), so the first screens already reach this server.
        ApiFactory.HTTP_FANKUI_URL = server.url
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE
        )
        // As the app stores it once the user has granted them through its own prompt: the auto
        // scan (StandTestDeleteFragment.MyCounter) waits for it on Android 12 and later.
        DataStoreUtils.init(RuntimeEnvironment.getApplication())
        DataStoreUtils.putSyncData("isopenble", true)
        // As in a new process, the app-wide buses (which outlive a test in this class loader) start
        // empty: a value kept from the last test would reach this test's screens as they start.
        for (bus in listOf(LiveDataBus.get(), LiveDataNoLifeCyleBus.get())) {
            (LiveDataBus::class.java.getDeclaredField("bus").apply { isAccessible = true }.get(bus) as MutableMap<*, *>).clear()
        }
        // Installed before start(), so the app's first scans can find the tester.
        tester.install()
        // The double-tap guard keeps the last tap's time from an earlier test, whose clock ran
        // further than this one's starts.
        Utils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, -800L)
        CommonUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, -1000L)
    }

    /**
     * Kept so stop() can close the activity a test started; null when none is open.
     */
    private var started: ActivityController<MainActivity>? = null

    fun start(): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java).setup().also { started = it }

    /** The bottom bar's tabs (0 Home … 6 Settings), as the user taps them. */
    fun tabBar(activity: MainActivity): LinearLayout {
        // The bottom layout is the content view's first child, and its last child is the row of
        // tab views.
        val layout = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as HiTabBottomLayout
        return layout.getChildAt(layout.childCount - 1) as LinearLayout
    }

    /** Runs the main looper, and the clock with it, for [millis]. */
    fun run(millis: Long) {
        val looper = shadowOf(Looper.getMainLooper())
        var left = millis
        // Steps of 100 ms of looper time, so a length that is not a multiple of 100 runs over:
        // run(250) moves the clock 300 ms. The 5 ms real sleep gives other threads time to post
        // back.
        while (left > 0) {
            looper.idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(5)
            left -= 100
        }
    }

    /**
     * Runs the main looper in small steps of the clock until [done] holds, waiting in real time as
     * well for work on other threads (Room's queries and inserts); at most 5 s.
     */
    fun until(done: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        // Returns quietly when time runs out; callers assert on the state afterwards.
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            looper.idleFor(java.time.Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /** Connects the stand-in tester as a user does on the scan screen: scan, then its row's connect. */
    fun connect() {
        // A tester still connected from an earlier call is reused.
        if (BleManager.getInstance().allConnectedDevice.isNotEmpty()) return
        val scan = Robolectric.buildActivity(ScanActivity::class.java).setup().get()
        scan.findViewById<Button>(R.id.btn_scan).performClick()
        run(200)
        val list = scan.findViewById<ListView>(R.id.list_device)
        // Without a layout pass the list has no row views; this creates them, so getChildAt(0)
        // returns the first device.
        shadowOf(list).populateItems()
        // Connects the first row listed.
        list.getChildAt(0).findViewById<Button>(R.id.btn_connect).performClick()
        run(500)
    }

    /**
     * The tester goes away (the screens see it, so their shared state starts over), the app closes
     * (its screens leave the app-wide buses and BleManager to the next test) and the server stops.
     */
    fun stop() {
        // Disconnecting while the app is still open lets its screens react to the loss before they
        // are destroyed.
        BleManager.getInstance().disconnectAllDevice()
        run(200)
        // Pause, stop and destroy, in the order the framework uses.
        started?.pause()?.stop()?.destroy()
        started = null // a test that closed the app itself leaves nothing to close here
        // One that the app's scan timers made again meanwhile goes too.
        BleManager.getInstance().disconnectAllDevice()
        shadowOf(Looper.getMainLooper()).idle()
        // Stopped last, once no screen is left to make another request.
        server.stop()
    }
}
