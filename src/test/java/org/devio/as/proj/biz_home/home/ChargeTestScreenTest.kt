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

@RunWith(RobolectricTestRunner::class)
class ChargeTestScreenTest {
    private val app = AppHarness()

    @After
    fun stop() = app.stop()

    private lateinit var activity: MainActivity
    private lateinit var screen: ChargeTestFragment
    private val list get() = activity.findViewById<RecyclerView>(R.id.charge_recycleview)
    private val rows get() = ViewModelProvider(screen).get(ChargeTestViewModel::class.java).allChargeTest
    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()
    private fun sent() = app.tester.received.map { it.substring(8, 12) }
    private fun dialog() = ShadowDialog.getLatestDialog() as ChargeDialog

    /** The Charge tab with the tester connected through the first row's test button, then tapped. */
    private fun connectAndTest() {
        val (a, f) = app.openTab(4)
        activity = a
        screen = f as ChargeTestFragment
        val test = { list.getChildAt(1).findViewById<View>(R.id.btn_stand_test) }
        app.connectWith(test)
        app.tester.received.clear()
        test().performClick()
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
        assertEquals(listOf("0100", "0204", "0801", "0802"), sent())
        assertEquals(listOf("14.21", "13.86", "35", "0"), with(saved) { listOf(noLoadVoltage, onLoadVoltage, rippleVoltage, chargeStatus) })
        app.run(400)
        assertFalse(dialog().isShowing)
        val row = list.getChildAt(1)
        assertEquals(listOf(saved.testtime, "14.21V", "13.86V", "35mV", activity.getString(R.string.parts_charge_status_0)),
            listOf(R.id.tv_stand_time, R.id.tv_kongzai_value, R.id.tv_youzai_value, R.id.tv_bowen_value, R.id.tv_stand_status)
                .map { text(row, it) })
        val time = row.findViewById<TextView>(R.id.tv_stand_time)
        rows.await { time.currentTextColor == 0 }
    }

    @Test
    fun swipingARowOpenAndTappingDeleteRemovesIt() {
        val (a, f) = app.openTab(4)
        activity = a
        screen = f as ChargeTestFragment
        ViewModelProvider(screen).get(ChargeTestViewModel::class.java)
            .insert(ChargeTestBean(0, 100002, "to delete", "0", "14.21", "13.86", "35", "0"))
        rows.await { it!!.any { bean -> bean.testtime == "to delete" } }
        app.run(300)
        val row = list.getChildAt(1)
        assertEquals("to delete", text(row, R.id.tv_stand_time))
        app.swipeOpen(list, row).performClick()
        rows.await { it!!.none { bean -> bean.testtime == "to delete" } }
        app.run(300)
        assertTrue((1 until list.childCount).none { list.getChildAt(it).findViewById<TextView>(R.id.tv_stand_time)?.text == "to delete" })
    }
}
