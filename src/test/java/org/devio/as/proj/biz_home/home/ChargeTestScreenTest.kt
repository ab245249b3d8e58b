/*
 * Tests the Charge tab against StandInTester under Robolectric. The cases are a full charge test,
 * a timeout when readings never come, a disconnect before the precheck, a voltage-high precheck,
 * and sharing and swipe-deleting a row. Each test opens tab 4, waits for the view model's rows
 * LiveData, drives the app's ChargeDialog buttons, and checks the command codes the tester
 * received and the rows saved to the database.
 */
package org.devio.`as`.proj.biz_home.home

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.telbenex.batterytool3.MainActivity
import com.telbenex.batterytool3.R
import com.telbenex.batterytool3.app.AppHarness
import com.telbenex.batterytool3.bean.ChargeTestBean
import com.telbenex.batterytool3.view.ChargeDialog
import com.telbenex.batterytool3.viewmodel.ChargeTestViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ChargeTestScreenTest {
    /**
     * A new harness for each test, stopped by stop after it.
     */
    private val app = AppHarness()

    @After
    fun stop() = app.stop()

    private lateinit var activity: MainActivity
    private lateinit var screen: ChargeTestFragment
    /**
     * A getter, so each use looks the view up again in the current layout.
     */
    private val list get() = activity.findViewById<RecyclerView>(R.id.charge_recycleview)
    private val rows get() = ViewModelProvider(screen).get(ChargeTestViewModel::class.java).allChargeTest
    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()
    /**
     * Hex characters 8 to 12 of each frame hold the command code.
     */
    private fun sent() = app.tester.received.map { it.substring(8, 12) }
    private fun dialog() = ShadowDialog.getLatestDialog() as ChargeDialog

    private fun open() {
        val (a, f) = app.openTab(4)
        activity = a
        screen = f as ChargeTestFragment
        // Waits for the first database load, since the rows are null until then.
        rows.await { it != null }
        app.run(100)
    }

    /**
     * The Charge tab's test button: with no tester it connects one, and once the tester says no
     * update is pending (4203 00) the test asked for runs by itself (message 40).
     */
    private fun connectAndTest() {
        open()
        // A lambda, so the row view is found again after the list rebinds it.
        val test = { list.getChildAt(1).findViewById<View>(R.id.btn_stand_test) }
        app.connectWith(test)
        // Gives the automatic test up to two seconds of looper time; the button is tapped only if
        // the precheck 0204 has still not gone out.
        for (i in 0 until 20) if ("0204" !in sent()) app.run(100)
        if ("0204" !in sent()) test().performClick()
        app.run(1000)
    }

    @Test
    fun aChargeTestSavesItsThreeVoltagesAndStatusAndShowsThemFirstBlinking() {
        connectAndTest()
        assertEquals(activity.getString(R.string.charge_message_1), dialog().messageTv.text.toString())
        dialog().negtiveBn.performClick() // the engine runs
        app.run(3500) // acknowledged, then the tester goes quiet
        assertEquals(activity.getString(R.string.charge_message_2), dialog().messageTv.text.toString())
        val before = rows.value!!.size
        dialog().negtiveBn.performClick()
        val saved = rows.await { it!!.size > before }.first()
        // The last four commands, where 0100 is one the tester leaves unanswered.
        assertEquals(listOf("0100", "0204", "0801", "0802"), sent().takeLast(4))
        // These are the tester's default charge readings: 14.21, 13.86, 35 and status 0.
        assertEquals(listOf("14.21", "13.86", "35", "0"), with(saved) { listOf(noLoadVoltage, onLoadVoltage, rippleVoltage, chargeStatus) })
        app.run(400)
        assertFalse(dialog().isShowing)
        val row = list.getChildAt(1)
        assertEquals(listOf(saved.testtime, "14.21V", "13.86V", "35mV", activity.getString(R.string.parts_charge_status_0)),
            listOf(R.id.tv_stand_time, R.id.tv_kongzai_value, R.id.tv_youzai_value, R.id.tv_bowen_value, R.id.tv_stand_status)
                .map { text(row, it) })
        val time = row.findViewById<TextView>(R.id.tv_stand_time)
        // The blink has to drive the text colour down to 0 at some point.
        waitFor { time.currentTextColor == 0 }
    }

    @Test
    fun withNoReadingsTheTestingDialogCountsTenSecondsDownAndAZeroRowIsKept() {
        // The readings never come, so the app's wait runs out.
        app.tester.silent += "0802"
        connectAndTest()
        dialog().negtiveBn.performClick()
        app.run(3500)
        val testing = dialog()
        val before = rows.value!!.size
        testing.negtiveBn.performClick()
        // A second a tick, on the timer's own thread.
        waitFor { testing.tv_text1.text.endsWith("(9S)") }
        // Ten one-second ticks, so the wait allows 12 seconds.
        waitFor(12) { !testing.isShowing }
        assertTrue(testing.tv_text1.text.endsWith("(0S)"))
        app.run(200)
        assertEquals(activity.getString(R.string.str_request_timeout), ShadowToast.getTextOfLatestToast())
        val zero = rows.await { it!!.size > before }.first()
        // A timed-out test saves zeros with status -1.
        assertEquals(listOf("0", "0", "0", "-1"), with(zero) { listOf(noLoadVoltage, onLoadVoltage, rippleVoltage, chargeStatus) })
    }

    @Test
    fun theTesterGoingAsTheTestStartsLeavesThePrecheckUnsent() {
        app.tester.silent += "0301" // no device information: the first test waits half a second to ask
        open()
        val test = { list.getChildAt(1).findViewById<View>(R.id.btn_stand_test) }
        app.connectWith(test)
        app.run(1500)
        test().performClick()
        // Disconnects right after the tap, inside the half-second wait for device information.
        app.tester.disconnect()
        app.run(1000)
        assertFalse("0204" in sent())
    }

    @Test
    fun aVoltageHighPrecheckShowsItsDialogAndTheTestStops() {
        app.tester.precheckType = 1
        connectAndTest()
        val dialog = dialog()
        assertEquals(activity.getString(R.string.voltage_high_str), dialog.messageTv.text.toString())
        dialog.negtiveBn.performClick()
        // A wait of more than five seconds, after which neither the dialog nor any further command
        // is left.
        app.run(5500)
        assertFalse(dialog.isShowing)
        // Nothing follows the precheck, so the test stopped at 0204.
        assertEquals(listOf("0100", "0204"), sent().takeLast(2))
    }

    @Test
    fun aRowIsSharedAndSwipingItOpenAndTappingDeleteRemovesIt() {
        open()
        ViewModelProvider(screen).get(ChargeTestViewModel::class.java)
            .insert(ChargeTestBean(0, 100002, "to delete", "0", "14.21", "13.86", "35", "0"))
        rows.await { it!!.any { bean -> bean.testtime == "to delete" } }
        app.run(300)
        val row = list.getChildAt(1)
        assertEquals("to delete", text(row, R.id.tv_stand_time))
        assertEquals("to delete", (shared(row).getSerializableExtra("chargetestbean") as ChargeTestBean).testtime)
        app.swipeOpen(list, row).performClick()
        rows.await { it!!.none { bean -> bean.testtime == "to delete" } }
        app.run(300)
        // Child 0 is skipped; a child without tv_stand_time gives null and counts as not matching.
        assertTrue((1 until list.childCount).none { list.getChildAt(it).findViewById<TextView>(R.id.tv_stand_time)?.text == "to delete" })
    }
}
