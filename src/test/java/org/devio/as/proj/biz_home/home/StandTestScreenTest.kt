/*
 * Runs the Stand tab, the screen MainActivity opens on, through AppHarness's tester. The tests
 * cover connecting and reconnecting, the battery form's limits and saving, tests and their saved
 * rows, the location-permission prompt, paging, firmware prompts and swipe-to-delete. Helpers
 * build on each other. start finds the fragment, and connect waits for device params and 0301.
 * defineBattery fills the form through the same sheets a user taps. tapTest and runTest press Test
 * and wait for a finished row. until advances the app in 100 ms steps against a real-time deadline
 * and fails the test if the condition never holds.
 */
package org.devio.`as`.proj.biz_home.home

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.hjq.permissions.PermissionFragment
import com.telbenex.batterytool3.MainActivity
import com.telbenex.batterytool3.R
import com.telbenex.batterytool3.activitys.NewBatteryActivity
import com.telbenex.batterytool3.app.AppHarness
import com.telbenex.batterytool3.bean.StandTestBean
import com.telbenex.batterytool3.ble.ScanActivity
import com.telbenex.batterytool3.viewmodel.StandTestViewDeleteModel
import org.devio.`as`.proj.common.http.ApiFactory
import org.devio.hi.library.util.DataStoreUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.VendorServer
import java.io.File
import java.nio.file.Files

/** The Stand tab, the app's landing screen, as a user runs it with the stand-in tester. */
@RunWith(RobolectricTestRunner::class)
class StandTestScreenTest {
    /**
     * A new harness per test, stopped after each one, so the tester's recorded commands and
     * switches start fresh.
     */
    private val app = AppHarness()
    private lateinit var activity: MainActivity
    private lateinit var stand: StandTestDeleteFragment

    @After
    fun stop() = app.stop()

    private fun start() {
        activity = app.start().get()
        // The cast fails unless the app opened on the Stand tab.
        stand = activity.activityLogic!!.fragmentTabView!!.currentFragment as StandTestDeleteFragment
    }

    /** Runs the app until [done] holds; the firmware check waits real seconds (HandleMessageJob). */
    private fun until(done: () -> Boolean) {
        // A 15 s real-time deadline, because HandleMessageJob waits real seconds. The closing
        // assertTrue turns a timeout into a failure.
        val end = System.currentTimeMillis() + 15000
        while (!done() && System.currentTimeMillis() < end) app.run(100)
        assertTrue(done())
    }

    private fun <T : View> view(id: Int): T = stand.requireView().findViewById(id)!!
    private fun text(id: Int) = activity.getString(id)
    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()
    /**
     * Compares the resource the title's drawable was created from with bluetoothconnect, as
     * Robolectric records it.
     */
    private fun connectedIcon() = shadowOf(view<ImageView>(R.id.nav_bar_title).drawable).createdFromResId == R.mipmap.bluetoothconnect
    /**
     * The four characters at positions 8 until 12 of each received frame, the command code as
     * these tests read it.
     */
    private fun commands() = app.tester.received.map { it.substring(8, 12) }
    private fun rows() = stand.adapter!!.mDatas
    /**
     * Adapter position 1, not 0: the tests read rows()[0]'s values from this view.
     */
    private fun firstRow() = stand.recyclerView!!.layoutManager!!.findViewByPosition(1)!!

    private fun connect() {
        app.tester.mcuVersion = "1.1.0" // the server's newest for the BK200: no update prompt
        start()
        // Waits for both the parsed device params and an outgoing 0301, so the device check has at
        // least begun.
        until { stand.deviceParams != null && "0301" in commands() }
    }

    /** Picks [choice] in the sheet that tapping the form's [field] opens. */
    private fun pick(field: Int, choice: String) {
        view<View>(field).performClick()
        app.run(300)
        // The sheet is a DialogFragment found by its tag. Its list lives in the dialog's window,
        // not in the fragment's view.
        val sheet = activity.supportFragmentManager.findFragmentByTag("ShowEnjoyDialogFragment") as DialogFragment
        val list = sheet.requireDialog().findViewById<RecyclerView>(R.id.rv)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvEnjoy).text == choice }.performClick()
        // Lets the sheet close and the form update before the next field is touched.
        app.run(300)
    }

    /** Types into a field key by key, as the soft keyboard does. */
    private fun type(id: Int, keys: String) = view<EditText>(id).text.run { clear(); keys.forEach { append(it) } }

    private fun defineBattery() {
        // Tapping the title opens the form panel, rlMenu, checked on the next line.
        stand.binding.navBarStand.getTitle().performClick()
        assertEquals(View.VISIBLE, view<View>(R.id.rlMenu).visibility)
        type(R.id.edit_battery_name, "Car")
        pick(R.id.edit_battery_type, text(R.string.quick_dianchiselect_putong))
        pick(R.id.edit_chenei, text(R.string.chenei_str1))
        pick(R.id.edit_battery_value, "12V")
        pick(R.id.edit_battery_stand, "EN")
        type(R.id.edit_shuzi, "600")
        view<View>(R.id.btn_quick_create).performClick()
        app.run(500)
        // Saving is asynchronous; batteryid becomes positive only once the battery has been stored
        // and selected.
        until { stand.batteryid > 0 }
    }

    /** Taps the Test button in sight: the list's first row, or the empty view's when no result is kept. */
    private fun tapTest() {
        app.run(1000) // not a double tap
        (if (stand.recyclerView!!.isShown) firstRow() else view(R.id.linear_default)).findViewById<View>(R.id.btn_stand_test).performClick()
    }

    private fun runTest() {
        tapTest()
        // Batterystatus "0" marks a finished reading here, while the other tests see "-1" on a
        // blank row.
        until { rows().firstOrNull()?.batterystatus == "0" }
    }

    @Test
    fun connectsToTheTesterShowsItAndScansAgainWhenTheConnectionIsLost() {
        // A tester left on the failed list by an earlier run is tried again when the screen starts.
        StandTestDeleteFragment.mConnectFailName[0] = app.tester.mac
        start()
        // Looked up in the platform fragmentManager, not the support one.
        assertNotNull(activity.fragmentManager.findFragmentByTag("GuideDialogManager")) // the first start's guide
        until { connectedIcon() && "0301" in commands() }
        // The connected toast is what tells the user the tester is connected.
        assertEquals(text(R.string.connected), toast())
        // The device check that follows a connection: notifications on (0100), update state, device info.
        assertEquals(listOf("0100", "0203", "0301"), commands().filter { it in listOf("0100", "0203", "0301") })

        view<View>(R.id.nav_bar_title).performClick()
        // The title starts ScanActivity, read from the application's record of started activities.
        val scan = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ScanActivity::class.java.name, scan.component!!.className)

        // After disconnect, 500 ms is enough for the icon and deviceParams to clear. until then
        // waits for the screen to scan and reconnect on its own.
        app.tester.disconnect()
        app.run(500)
        assertTrue(!connectedIcon() && stand.deviceParams == null)
        assertEquals(text(R.string.disconnected), toast())
        until { connectedIcon() }
    }

    @Test
    fun theBatteryFormKeepsTheValueInRangeSavesTheBatteryAndTheTitleShowsIt() {
        start()
        stand.binding.navBarStand.getTitle().performClick()
        pick(R.id.edit_battery_type, text(R.string.quick_dianchiselect_putong))
        pick(R.id.edit_battery_stand, "EN")
        type(R.id.edit_shuzi, "25000")
        assertEquals("2000", view<EditText>(R.id.edit_shuzi).text.toString()) // EN: 10..2000, the top kept while typing
        type(R.id.edit_battery_name, "Car")
        pick(R.id.edit_chenei, text(R.string.chenei_str1))
        // 8 is under EN's minimum of 10, so typing keeps it and only saving refuses it.
        type(R.id.edit_shuzi, "8")
        view<View>(R.id.btn_quick_create).performClick()
        assertEquals(text(R.string.feikong_xiaoyu400), toast()) // under the minimum: refused on saving
        // A refused save leaves the form open.
        assertEquals(View.VISIBLE, view<View>(R.id.rlMenu).visibility)

        defineBattery()
        assertEquals(View.GONE, view<View>(R.id.rlMenu).visibility)
        // The title shows type/standard/value. trim drops the spacing around it before the
        // compare.
        assertEquals(text(R.string.quick_dianchiselect_putong) + "/EN/600", stand.binding.navBarStand.getTitle().text.trim())
        // The saved battery also becomes the stored selection.
        assertEquals(stand.batteryid, DataStoreUtils.getSyncData("select_batteryid", -1))

        // The + icon: the battery screen of its own, listing the saved batteries.
        view<View>(R.id.nav_bar_title2).performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val screen = Robolectric.buildActivity(NewBatteryActivity::class.java, intent).setup().get()
        app.run(500)
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        // Each list child is cast to TextView; the saved battery shows as "Car  EN/600".
        assertTrue((0 until list.childCount).any { (list.getChildAt(it) as TextView).text.contains("Car  EN/600") })
    }

    @Test
    fun aTestSavesTheTestersReadingsForTheBatteryAndAMissingClampIsToldNotSaved() {
        connect()
        // Connected, but no battery defined yet, so the tap is refused.
        tapTest()
        assertEquals(text(R.string.stand_select_battery), toast()) // no battery yet: the title shakes
        // A non-null animation on the title shows that the shake started.
        assertNotNull(stand.binding.navBarStand.getTitle().animation)

        defineBattery()
        // With the clamp reported absent, the screen only shows the stand_test_xian_no toast.
        app.tester.clampConnected = false
        tapTest()
        until { toast() == text(R.string.stand_test_xian_no) }

        app.tester.clampConnected = true
        runTest()
        // Drops 8 characters from each end of a frame, leaving the command and its payload.
        val frames = app.tester.received.map { it.substring(8, it.length - 8) }
        assertTrue(frames.contains("0601" + "00" + "01" + "00" + "02" + "5802")) // 12V, in car, ordinary, EN, 600
        val row = firstRow()
        // These four texts are the tester's readings as the row formats them, with units added to
        // voltage and resistance and a percent sign on the charge.
        assertEquals("12.62V", row.findViewById<TextView>(R.id.textview_voltage).text)
        assertEquals("640", row.findViewById<TextView>(R.id.textview_cca).text)
        assertEquals("4.35mΩ", row.findViewById<TextView>(R.id.textview_resistance).text)
        assertEquals("88%", row.findViewById<TextView>(R.id.textview_electricity).text)
        assertEquals(stand.batteryid, rows()[0].batteryid)
        // The row's share button: its picture and result open the share screen.
        val share = shared(row)
        assertEquals(rows()[0], share.getSerializableExtra("standtestbean"))
        val picture = share.getByteArrayExtra("sharebitmap")!!
        // The shared picture is as wide as the row, since it is a picture of that row.
        assertEquals(row.width, BitmapFactory.decodeByteArray(picture, 0, picture.size).width)

        app.tester.status2 = 254 // voltage unstable: told in a dialog, not kept
        tapTest()
        until { stand.dialog!!.isShowing && stand.dialog!!.messageTv!!.text == text(R.string.battery_voltage_nostable) }
        app.run(1000)
        // Only the earlier finished row counts; the unstable reading added no row that is not
        // blank.
        assertEquals(1, rows().count { it.batterystatus != "-1" })
    }

    @Test
    fun withoutLocationPermissionTheScreenAsksForItAndConnectsOnceItIsGranted() {
        val location = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Denied before start, so the screen finds no location permission when it begins.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(*location)
        start()
        until { stand.dialog2?.isShowing == true }
        val prompt = stand.dialog2!!.window!!.decorView
        assertEquals(text(R.string.ble_is_noopen_tishi), prompt.findViewById<TextView>(R.id.message).text.toString())
        prompt.findViewById<View>(R.id.positive).performClick()
        app.run(300)
        // The system's request, answered by the user's grant.
        val request = activity.fragmentManager.fragments.filterIsInstance<PermissionFragment>().single()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*location)
        // requestCode is private; it is read by reflection so the answer below matches the pending
        // request.
        val code = PermissionFragment::class.java.getDeclaredField("requestCode").apply { isAccessible = true }.getInt(request)
        // Grants both permissions, in the same order as the array passed in.
        request.onRequestPermissionsResult(code, location, IntArray(2) { PackageManager.PERMISSION_GRANTED })
        until { connectedIcon() }
    }

    @Test
    fun aTestLeftUnansweredKeepsABlankRowAndAsksAgainAndABadCrcLeadsToTheFirmwarePrompt() {
        connect()
        defineBattery()
        // silent makes the tester ignore 0603, so the test request gets no answer.
        app.tester.silent += "0603"
        tapTest()
        // A timeout shows the str_request_timeout toast and leaves a blank row marked "-1".
        until { toast() == text(R.string.str_request_timeout) && rows().firstOrNull()?.batterystatus == "-1" }
        // dropWhile keeps only commands from the first 0603 on, so only a 0203 sent after the
        // unanswered test counts.
        until { "0203" in commands().dropWhile { it != "0603" } }

        app.tester.silent.clear()
        // corrupt makes the tester answer 0603 with a bad CRC.
        app.tester.corrupt += "0603"
        tapTest()
        until { stand.dialog?.isShowing == true }
        // The prompt's negative button reads ble_gujian_gengxin, and the Settings marker turns
        // visible.
        assertEquals(text(R.string.ble_gujian_gengxin), stand.dialog!!.negtiveBn!!.text.toString())
        assertEquals(View.VISIBLE, activity.activityLogic!!.hongdian!!.visibility)
        // Only the blank row from the timeout remains; the corrupted reply saved none.
        assertEquals(1, rows().size)
    }

    @Test
    fun theListShowsTheSelectedBatterysRowsTenAPageAndTheNextPageAtTheEnd() {
        // Selected before start, so the list loads only battery 31's rows.
        DataStoreUtils.putSyncData("select_batteryid", 31)
        val model = StandTestViewDeleteModel(RuntimeEnvironment.getApplication())
        // Twelve rows for battery 31 and one for battery 32.
        for ((i, battery) in (List(12) { 31 } + 32).withIndex()) {
            model.insert(StandTestBean(0, battery, "row $i", "80", "1", "500", "12.5", "4.2", "90", "CCA", "0"))
            Thread.sleep(30)
        }
        start()
        // The first page holds 10 of battery 31's 12 rows.
        until { rows().size == 10 }
        stand.recyclerView!!.scrollToPosition(10)
        app.run(300)
        // The idle-scroll callback is called directly after the scroll, which is what loads the
        // next page.
        stand.recyclerView!!.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE)
        // 10 from the first page plus the remaining 2. None of them is battery 32's row.
        until { rows().size == 12 }
        assertTrue(rows().all { it.batteryid == 31 })
    }

    @Test
    fun anOlderFirmwareOnTheTesterShowsTheRedDotOnTheSettingsTab() {
        app.tester.mcuVersion = "1.0.3" // the server's newest for the BK200 is 1.1.0
        start()
        until { activity.activityLogic!!.hongdian!!.visibility == View.VISIBLE }
        assertTrue(stand.dialog!!.isShowing)
        // The prompt's negative button takes the user to the Settings tab.
        stand.dialog!!.negtiveBn!!.performClick()
        app.run(300)
        assertTrue(activity.activityLogic!!.fragmentTabView!!.currentFragment is SetingFragment)
    }

    @Test
    fun aTesterWithTheServersFirmwareOfATwoDigitPartIsNotOfferedIt() {
        val data = Files.createTempDirectory("server").toFile()
        File("stubs/server/data").copyRecursively(data)
        // The rom is renamed to 1.1.10 so the server's newest version has a two-digit part, equal
        // to the tester's.
        File(data, "files/BK200_1.1.0.rom").renameTo(File(data, "files/BK200_1.1.10.rom"))
        val server = VendorServer(data, 0)
        ApiFactory.HTTP_FANKUI_URL = server.url
        DataStoreUtils.putSyncData("hongdian", true) // an older firmware was seen before
        app.tester.mcuVersion = "1.1.10"
        try {
            start()
            // The hongdian flag turning false shows that the check finished and found the firmware
            // current.
            until { !DataStoreUtils.getSyncData("hongdian", true) }
            assertTrue(stand.dialog?.isShowing != true)
        } finally {
            server.stop()
        }
    }

    @Test
    fun swipingARowOpensItsDeleteButtonWhichDeletesTheRow() {
        connect()
        defineBattery()
        runTest()
        app.run(8000) // the time fields' blinking ends

        val list = stand.recyclerView!!
        val row = firstRow()
        // The swipe starts 20 px inside the row's right edge at mid-height. It moves 60 px left
        // every 10 ms for ten steps and is released 600 px from the start.
        val y = row.top + row.height / 2f
        val x = row.width - 20f
        val t = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        for (i in 1..10) list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * 60f, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x - 600f, y, 0))
        app.run(500)
        // A negative translation means the row slid left to expose its delete button.
        assertTrue(row.findViewById<View>(R.id.menu_item).translationX < 0)
        row.findViewById<View>(R.id.tv_delete).performClick()
        // Deleting leaves no row other than blank ones.
        until { rows().none { it.batterystatus != "-1" } }
    }
}
