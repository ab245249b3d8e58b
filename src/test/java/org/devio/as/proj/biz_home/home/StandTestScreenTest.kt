package org.devio.`as`.proj.biz_home.home

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.telbenex.batterytool3.MainActivity
import com.telbenex.batterytool3.R
import com.telbenex.batterytool3.app.AppHarness
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The Stand tab, the app's landing screen, as a user runs it with the stand-in tester. */
@RunWith(RobolectricTestRunner::class)
@org.junit.FixMethodOrder(org.junit.runners.MethodSorters.NAME_ASCENDING)
class StandTestScreenTest {
    private val app = AppHarness()
    private lateinit var activity: MainActivity
    private lateinit var stand: StandTestDeleteFragment

    @After
    fun stop() = app.stop()

    private fun start() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        activity = app.start().get()
        stand = activity.activityLogic!!.fragmentTabView!!.currentFragment as StandTestDeleteFragment
        println("TESTFRAG ${stand.hashCode()}")
    }

    /** Runs the app until [done] holds; the firmware check waits real seconds (HandleMessageJob). */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!done() && System.currentTimeMillis() < end) app.run(100)
        if (!done()) {
            val db = Class.forName("com.telbenex.batterytool3.db.BatteryRoomDatabase").getDeclaredField("INSTANCE").apply { isAccessible = true }.get(null) as androidx.room.RoomDatabase
            val c = db.openHelper.readableDatabase.query("SELECT batteryid, batterystatus FROM stand_test_table")
            val l = mutableListOf<String>(); while (c.moveToNext()) l += c.getString(0) + ":" + c.getString(1)
            println("DB=" + l)
        }
        if (!done()) println("recv=${app.tester.received.map { it.substring(8, 12) }} toast=${toast()} rows=${rows().map { it.batterystatus + "/" + it.batteryid }} bid=${stand.batteryid} vis=${stand.recyclerView!!.isShown} total=${stand.totalList?.map { it.batteryid }} live=${stand.mStandTestViewViewDeleteModel!!.getAllWords().value?.map { it.batteryid }} obs=${stand.mStandTestViewViewDeleteModel!!.getAllWords().hasActiveObservers()}")
        assertTrue(done())
    }

    private fun <T : View> view(id: Int): T = stand.requireView().findViewById(id)
    private fun text(id: Int) = activity.getString(id)
    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()
    private fun connectedIcon() = shadowOf(view<ImageView>(R.id.nav_bar_title).drawable).createdFromResId == R.mipmap.bluetoothconnect
    private fun rows() = stand.adapter!!.mDatas

    private fun connect() {
        start()
        until { stand.deviceParams != null && app.tester.received.any { it.substring(8, 12) == "0301" } }
    }

    /** Picks [choice] in the sheet that tapping the form's [field] opens. */
    private fun pick(field: Int, choice: String) {
        view<View>(field).performClick()
        app.run(300)
        val sheet = activity.supportFragmentManager.findFragmentByTag("ShowEnjoyDialogFragment") as DialogFragment
        val list = sheet.requireDialog().findViewById<RecyclerView>(R.id.rv)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvEnjoy).text == choice }.performClick()
        app.run(300)
    }

    /** Types into a field key by key, as the soft keyboard does. */
    private fun type(id: Int, keys: String) = keys.forEach { view<EditText>(id).text.append(it) }

    private fun defineBattery(value: String = "600") {
        stand.binding.navBarStand.getTitle().performClick()
        assertEquals(View.VISIBLE, view<View>(R.id.rlMenu).visibility)
        type(R.id.edit_battery_name, "Car")
        pick(R.id.edit_battery_type, text(R.string.quick_dianchiselect_putong))
        pick(R.id.edit_chenei, text(R.string.chenei_str1))
        pick(R.id.edit_battery_value, "12V")
        pick(R.id.edit_battery_stand, "EN")
        type(R.id.edit_shuzi, value)
        view<View>(R.id.btn_quick_create).performClick()
        app.run(500)
    }

    /** Taps the Test button in sight: the list's first row, or the empty view's when no result is kept. */
    private fun tapTest() {
        val row = stand.recyclerView!!.layoutManager!!.findViewByPosition(1)
        (if (stand.recyclerView!!.isShown) row!! else view(R.id.linear_default)).findViewById<View>(R.id.btn_stand_test).performClick()
    }

    @Test
    fun connectsToTheTesterShowsItAndScansAgainWhenTheConnectionIsLost() {
        start()
        until { connectedIcon() && app.tester.received.size == 3 }
        assertEquals(text(R.string.connected), toast())
        // The device check that follows a connection: notifications on (0100), update state, device info.
        assertEquals(listOf("0100", "0203", "0301"), app.tester.received.map { it.substring(8, 12) })

        app.tester.disconnect()
        app.run(500)
        assertTrue(!connectedIcon() && stand.deviceParams == null)
        assertEquals(text(R.string.disconnected), toast())
        until { connectedIcon() }
    }

    @Test
    fun theBatteryFormSavesTheBatteryAndTheTitleShowsIt() {
        start()
        defineBattery()
        assertEquals(View.GONE, view<View>(R.id.rlMenu).visibility)
        val title = stand.binding.navBarStand.getTitle().text.toString().trim()
        assertEquals(text(R.string.quick_dianchiselect_putong) + "/EN/600", title)
        until { stand.batteryid > 0 }
        assertEquals(stand.batteryid, org.devio.hi.library.util.DataStoreUtils.getSyncData("select_batteryid", -1))
    }

    @Test
    fun aTestSavesTheTestersReadingsForTheBatteryAndAMissingClampIsToldNotSaved() {
        app.tester.mcuVersion = "1.1.0"
        connect()
        defineBattery()
        until { stand.batteryid > 0 }

        app.tester.clampConnected = false
        tapTest()
        until { toast() == text(R.string.stand_test_xian_no) }

        app.tester.clampConnected = true
        app.run(1000)
        tapTest()
        until { rows().size == 1 && rows()[0].batterystatus != "-1" }
        val frames = app.tester.received.map { it.substring(8, it.length - 8) }
        // 12V, in car, ordinary type, EN, 600 (little-endian)
        assertTrue(frames.contains("060100010002" + "5802"))
        assertTrue(frames.contains("0603"))
        val row = stand.recyclerView!!.layoutManager!!.findViewByPosition(1)!!
        assertEquals("12.62V", row.findViewById<TextView>(R.id.textview_voltage).text)
        assertEquals("640", row.findViewById<TextView>(R.id.textview_cca).text)
        assertEquals("4.35mΩ", row.findViewById<TextView>(R.id.textview_resistance).text)
        assertEquals("88%", row.findViewById<TextView>(R.id.textview_electricity).text)
        assertEquals(stand.batteryid, rows()[0].batteryid)
    }

    @Test
    fun anOlderFirmwareOnTheTesterShowsTheRedDotOnTheSettingsTab() {
        app.tester.mcuVersion = "1.0.3" // the server's newest for the BK200 is 1.1.0
        start()
        until { activity.activityLogic!!.hongdian!!.visibility == View.VISIBLE }
        assertTrue(stand.dialog!!.isShowing)
        stand.dialog!!.negtiveBn!!.performClick()
        app.run(300)
        assertTrue(activity.activityLogic!!.fragmentTabView!!.currentFragment is SetingFragment)
    }

    @Test
    fun zSwipingARowOpensItsDeleteButtonWhichDeletesTheRow() {
        app.tester.mcuVersion = "1.1.0"
        connect()
        defineBattery()
        until { stand.batteryid > 0 }
        tapTest()
        until { rows().size == 1 && rows()[0].batterystatus != "-1" }
        app.run(8000)

        val list = stand.recyclerView!!
        val row = list.layoutManager!!.findViewByPosition(1)!!
        val y = row.top + row.height / 2f
        val x = row.width - 20f
        val t = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        for (i in 1..10) list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * 60f, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x - 600f, y, 0))
        app.run(500)
        row.findViewById<View>(R.id.tv_delete).performClick()
        until { rows().none { it.batterystatus != "-1" } }
    }
}
