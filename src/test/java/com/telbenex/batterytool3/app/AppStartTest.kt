/*
 * Starts the whole app through AppHarness and checks two things. First, the app opens on the
 * stand-test tab, and each of the seven bottom-bar tabs shows its fragment when tapped. Second, an
 * ARouter path opened from MainActivity reaches its activity with a Serializable extra intact.
 * Each test gets a new harness, and the @After step stops it so the next test starts from a fresh
 * app.
 */
package com.telbenex.batterytool3.app

import android.bluetooth.BluetoothAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.clj.fastble.data.BleDevice
import com.telbenex.batterytool3.activitys.AboutActivity
import com.telbenex.batterytool3.ble.BleConnetDeviceParams
import org.devio.`as`.proj.biz_home.home.ChargeTestFragment
import org.devio.`as`.proj.biz_home.home.HomePageFragment
import org.devio.`as`.proj.biz_home.home.QuickTestFragment
import org.devio.`as`.proj.biz_home.home.SetingFragment
import org.devio.`as`.proj.biz_home.home.StandTestDeleteFragment
import org.devio.`as`.proj.biz_home.home.StartTestDeleteFragment
import org.devio.`as`.proj.biz_home.home.WaveformTestDeleteFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * JUnit makes a new instance for each test, so each test has its own harness and server.
     */
    private val app = AppHarness()

    @After
    fun stop() = app.stop()

    @Test
    fun theAppStartsOnTheStandTabAndEachTabShowsItsScreen() {
        val activity = app.start().get()
        // Lets the first fragment attach and its timers run before the current tab is read.
        app.run(500)
        val tabs = activity.activityLogic!!.fragmentTabView!!
        assertTrue(tabs.currentFragment is StandTestDeleteFragment)

        val bar = app.tabBar(activity)
        val screens = listOf(
            HomePageFragment::class.java, StandTestDeleteFragment::class.java, QuickTestFragment::class.java,
            StartTestDeleteFragment::class.java, ChargeTestFragment::class.java,
            WaveformTestDeleteFragment::class.java, SetingFragment::class.java
        )
        assertEquals(screens.size, bar.childCount)
        // The list order is the bar order: tapping index 0 must show HomePageFragment, and index 6
        // SetingFragment.
        screens.forEachIndexed { index, screen ->
            bar.getChildAt(index).performClick()
            // Gives the fragment switch time to finish before it is checked.
            app.run(300)
            assertEquals(screen, tabs.currentFragment!!.javaClass)
            assertTrue(tabs.currentFragment!!.isVisible)
        }
    }

    @Test
    fun aPathOpenedWithARouterReachesItsScreenWithTheExtrasPassed() {
        val activity = app.start().get()
        // A device with the tester's address, so the extra can be traced through the intent.
        val device = BleDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(app.tester.mac), app.tester.name, 0)
        val params = BleConnetDeviceParams(device, "0000fff0-0000-1000-8000-00805f9b34fb", "0000fff1-0000-1000-8000-00805f9b34fb", "0000fff2-0000-1000-8000-00805f9b34fb")
        // Navigating from the activity records the start on its shadow, which is read next.
        ARouter.getInstance().build("/telbenex/about").withSerializable("deviceparams", params).navigation(activity)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(AboutActivity::class.java.name, intent.component!!.className)
        val about = Robolectric.buildActivity(AboutActivity::class.java, intent).setup().get()
        // The BleConnetDeviceParams passed through the intent keeps the device's address.
        assertEquals(app.tester.mac, about.deviceparams!!.getmDevice().mac)
    }
}
