/*
 * Holds helpers shared by the screen tests in this package, together with the Quick tab's own
 * tests. openTab starts MainActivity and taps a tab, connectWith makes sure the tester is
 * connected, waitFor and await let work on other threads finish while the main looper is drained,
 * and swipeOpen and shared act on a list row. The quick tests fill the header row's pickers and
 * value and press test. They then check the command data the tester received, the saved record,
 * the row shown, the toasts, and the timeouts and refusals.
 */
package org.devio.`as`.proj.biz_home.home

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.telbenex.batterytool3.MainActivity
import com.telbenex.batterytool3.R
import com.telbenex.batterytool3.activitys.ShareActivity
import com.telbenex.batterytool3.app.AppHarness
import com.telbenex.batterytool3.bean.QuickTestBean
import com.telbenex.batterytool3.ble.BleConnetDeviceParams
import com.telbenex.batterytool3.view.ChargeDialog
import com.telbenex.batterytool3.viewmodel.QucikTestDeleteModel
import org.devio.hi.library.util.LiveDataNoLifeCyleBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The app started and shown on one of its tabs, as a new process would be. */
internal fun AppHarness.openTab(index: Int): Pair<MainActivity, Fragment> {
    // No tester refused yet (an earlier test in this class loader may have left one in this static).
    StandTestDeleteFragment.mConnectFailName = arrayOfNulls(300)
    // start() returns a controller whose get() gives the created activity.
    val activity = start().get()
    tabBar(activity).getChildAt(index).performClick()
    run(300)
    // The fragment the tab view holds for the tapped tab.
    return activity to activity.activityLogic!!.fragmentTabView!!.currentFragment!!
}

/**
 * Any non-null value on the bus under this key counts as connected.
 */
internal fun connected() = LiveDataNoLifeCyleBus.get().with("bleconnetseivce", BleConnetDeviceParams::class.java).value != null

/**
 * The tester connected: the landing tab's scan has found it by now, or else the screen's test
 * button with no tester scans and connects it.
 */
internal fun AppHarness.connectWith(testButton: () -> View) {
    // Taps only when nothing is connected yet, then gives the connection up to three seconds of
    // looper time.
    if (!connected()) testButton().performClick()
    for (i in 0 until 30) if (!connected()) run(100)
    assertTrue(connected())
    // Leaves time for the commands the app sends after connecting.
    run(500)
}

/** Idles the main thread, its clock standing still, until [done]: for the database's and timers' threads. */
internal fun waitFor(seconds: Int = 5, done: () -> Boolean) {
    // Uses wall time, not the Robolectric clock, so threads outside the looper make progress. It
    // fails with IllegalStateException "timed out".
    val end = System.currentTimeMillis() + seconds * 1000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        // Runs everything due on the main looper without advancing its clock, so posted
        // notifications and LiveData updates land.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

internal fun <T> LiveData<T>.await(until: (T?) -> Boolean): T {
    waitFor { until(value) }
    // The !! throws if until accepted null, so a caller that needs the value must reject null.
    return value!!
}

/** Swipes a row of the list to the left, as a finger does, and gives back its uncovered delete. */
internal fun AppHarness.swipeOpen(list: RecyclerView, row: View): View {
    // The row's vertical middle, so every event stays on that row.
    val y = row.top + row.height / 2f
    val t = SystemClock.uptimeMillis()
    // Down 20 px from the right edge, a short move and then a long one to x = 20, and up: a
    // leftward drag of width - 40.
    for ((action, x) in listOf(MotionEvent.ACTION_DOWN to list.width - 20f, MotionEvent.ACTION_MOVE to list.width - 80f,
            MotionEvent.ACTION_MOVE to 20f, MotionEvent.ACTION_UP to 20f)) {
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
    }
    run(300)
    // menu_item moved left means the swipe opened the row.
    assertTrue(row.findViewById<View>(R.id.menu_item).translationX < 0)
    return row.findViewById(R.id.tv_delete)
}

/** Taps the row's share button: the share screen's intent, with the row's picture and its result. */
internal fun shared(row: View): Intent {
    row.findViewById<View>(R.id.iv_share).performClick()
    // The activity the app started last, taken from the shadow application.
    val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    assertEquals(ShareActivity::class.java.name, intent.component!!.className)
    assertTrue(intent.getByteArrayExtra("sharebitmap")!!.isNotEmpty())
    return intent
}

@RunWith(RobolectricTestRunner::class)
class QuickTestScreenTest {
    private val app = AppHarness()

    @After
    fun stop() = app.stop()

    private lateinit var activity: MainActivity
    private lateinit var screen: QuickTestFragment
    private val list get() = activity.findViewById<RecyclerView>(R.id.quick_recycleview)
    private val rows get() = ViewModelProvider(screen).get(QucikTestDeleteModel::class.java).getAllQuickBean()
    /**
     * Child 1 holds the header row with its pickers, value field and test button.
     */
    private fun header(id: Int) = list.getChildAt(1).findViewById<TextView>(id)
    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    private fun open() {
        val (a, f) = app.openTab(2)
        activity = a
        screen = f as QuickTestFragment
        rows.await { it != null }
        app.run(100)
    }

    /** Picks a choice of the header's picker sheet, as a user taps it. */
    private fun pick(field: Int, choice: String) {
        header(field).performClick()
        app.run(300)
        // The picker sheet is found by its fragment tag once the tap has shown it.
        val sheet = activity.supportFragmentManager.findFragmentByTag("ShowEnjoyDialogFragment") as DialogFragment
        val choices = sheet.dialog!!.findViewById<RecyclerView>(R.id.rv)
        (0 until choices.childCount).map { choices.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvEnjoy).text == choice }.performClick()
        app.run(300)
    }

    /** Connects the tester through the screen's test button and fills the header row. */
    private fun connectAndFill(value: String) {
        open()
        app.connectWith { header(R.id.btn_quick_test) }
        pick(R.id.edit_battery_type, activity.getString(R.string.quick_dianchiselect_putong))
        pick(R.id.edit_battery_stand, "CCA")
        // Sets the text directly, so no typing events are sent.
        header(R.id.edit_shuzi).text = value
    }

    /**
     * All received frames of one command, in order.
     */
    private fun sent(command: String) = app.tester.received.filter { it.substring(8, 12) == command }

    @Test
    fun aQuickTestAgainstTheTesterSavesItsValuesAndShowsThemFirstBelowTheHeaderBlinking() {
        connectAndFill("600")
        val before = rows.value!!.size
        header(R.id.btn_quick_test).performClick()
        val saved = rows.await { it!!.size > before }.first()
        // Normal battery (type 00), CCA (00), 600 low byte first.
        assertEquals("000000005802", sent("0601").last().let { it.substring(12, it.length - 8) })
        assertEquals(1, sent("0602").size)
        // Everything except the entered 600 and the picker choices is one of the tester's
        // defaults: health 93, status 0, CCA 640, 12.62, 4.35 and charge 88.
        assertEquals(listOf("0", "CCA", "600", "93", "0", "640", "12.62", "4.35", "88"), with(saved) {
            listOf(batterytype, batterystand, batteryvalue, baifenprogress, batterystatus, zdychtime, zdysoc, dqckdl, battraystl)
        })
        app.run(400)
        // Child 2 is the first row under the header, which is where the new record shows.
        val row = list.getChildAt(2)
        assertEquals(listOf(saved.testtime, "640", "12.62V", "4.35mΩ", "88%", activity.getString(R.string.parts_battery_status_0)),
            listOf(R.id.tv_stand_time, R.id.textview_cca, R.id.textview_voltage, R.id.textview_resistance,
                R.id.textview_electricity, R.id.tv_stand_status).map { text(row, it) })
        // The time fields blink: their colour goes out and comes back each second.
        val time = row.findViewById<TextView>(R.id.tv_stand_time)
        waitFor { time.currentTextColor == 0 }
        // A later frame (its update state as it connects again) is read on its own: no second record.
        val asked = sent("0203").size
        app.tester.disconnect()
        app.run(300)
        app.connectWith { header(R.id.btn_quick_test) }
        assertTrue(sent("0203").size > asked)
        app.until { rows.value!!.size > before + 1 }
        // Exactly one record more than before the test.
        assertEquals(before + 1, rows.value!!.size)
    }

    @Test
    fun theHeaderRefusesAnEmptyInputOrAValueUnderTenAndSendsNothingWhileTheTesterStaysConnected() {
        open()
        app.tester.disconnect() // out of reach for a moment: it connects again while this tab shows
        app.run(300)
        app.connectWith { header(R.id.btn_quick_test) }
        val asked = sent("0203").size
        header(R.id.btn_quick_test).performClick()
        assertEquals(activity.getString(R.string.quick_test_toast1), ShadowToast.getTextOfLatestToast())
        assertNotNull(header(R.id.edit_battery_type).animation)
        pick(R.id.edit_battery_type, activity.getString(R.string.quick_dianchiselect_putong))
        pick(R.id.edit_battery_stand, "CCA")
        header(R.id.edit_shuzi).text = "9"
        header(R.id.btn_quick_test).performClick()
        assertEquals(activity.getString(R.string.feikong_xiaoyu400), ShadowToast.getTextOfLatestToast())
        assertNotNull(header(R.id.edit_shuzi).animation)
        // A wait long enough for any timeout of a started test; the toast stays the input error,
        // so none fired.
        app.run(11000)
        assertEquals(activity.getString(R.string.feikong_xiaoyu400), ShadowToast.getTextOfLatestToast())
        // No test command and no extra update-state query went out.
        assertTrue(sent("0601").isEmpty() && sent("0203").size == asked)
        // The tester answered here, so the stand screen's connection check let it stay.
        assertTrue(connected())
    }

    @Test
    fun surfaceChargeAsksToTestAgainAndANoClampRefusalEndsTheTest() {
        connectAndFill("600")
        // The last byte of the quick-test reply, the one that brings up the surface-charge dialog.
        app.tester.status = 255
        header(R.id.btn_quick_test).performClick()
        app.run(500)
        val dialog = ShadowDialog.getLatestDialog() as ChargeDialog
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.str_stand_1), dialog.messageTv.text.toString())
        // Set before the retry, so the second 0601 gets the no-clamp answer.
        app.tester.status = 0
        app.tester.clampConnected = false
        dialog.negtiveBn.performClick()
        app.run(500)
        // The first test and its retry.
        assertEquals(2, sent("0601").size)
        assertEquals(activity.getString(R.string.stand_test_xian_no), ShadowToast.getTextOfLatestToast())
        // Refused, so no reply is awaited: no timeout, no unfinished record.
        val before = rows.value!!.size
        val asked = sent("0203").size
        app.run(5500)
        assertEquals(activity.getString(R.string.stand_test_xian_no), ShadowToast.getTextOfLatestToast())
        app.until { rows.value!!.size > before }
        assertEquals(before, rows.value!!.size)
        // No extra update-state query, unlike the timeout path.
        assertEquals(asked, sent("0203").size)
    }

    @Test
    fun anUnansweredTestTimesOutIntoAZeroRowAndOneLeftWaitingEndsWithTheApp() {
        // The test command goes unanswered, so the app's wait runs out.
        app.tester.silent += "0602"
        connectAndFill("600")
        val asked = sent("0203").size
        header(R.id.btn_quick_test).performClick()
        app.run(6000)
        assertEquals(activity.getString(R.string.str_request_timeout), ShadowToast.getTextOfLatestToast())
        val zero = rows.await { it!!.firstOrNull()?.batterystatus == "-1" }.first()
        assertEquals(listOf("600", "0", "-1"), listOf(zero.batteryvalue, zero.baifenprogress, zero.batterystatus))
        // The timeout is followed by exactly one more update-state query.
        assertEquals(asked + 1, sent("0203").size)
        // The app closes two seconds into the next test: its timeout goes with the screen.
        header(R.id.btn_quick_test).performClick()
        app.run(2000)
        // Stops the app while the second test's wait is still running; the run that follows lets
        // that wait's time pass.
        app.stop()
        app.run(4000)
    }

    @Test
    fun aRowIsSharedAndSwipingItOpenAndTappingDeleteRemovesIt() {
        open()
        val model = ViewModelProvider(screen).get(QucikTestDeleteModel::class.java)
        // Inserted straight into the database, with no tester involved.
        model.insert(QuickTestBean(0, 1000000, "0", "CCA", "600", "to delete", "93", "0", "640", "12.62", "4.35", "88"))
        rows.await { it!!.any { bean -> bean.testtime == "to delete" } }
        app.run(300)
        val row = list.getChildAt(2)
        assertEquals("to delete", text(row, R.id.tv_stand_time))
        assertEquals("to delete", (shared(row).getSerializableExtra("quicktestbean") as QuickTestBean).testtime)
        app.swipeOpen(list, row).performClick()
        rows.await { it!!.none { bean -> bean.testtime == "to delete" } }
        app.run(300)
        // Child 0 is skipped; a child without tv_stand_time gives null and counts as not matching.
        assertTrue((1 until list.childCount).none { list.getChildAt(it).findViewById<TextView>(R.id.tv_stand_time)?.text == "to delete" })
    }
}
