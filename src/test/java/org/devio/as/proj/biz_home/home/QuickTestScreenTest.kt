package org.devio.`as`.proj.biz_home.home

import android.Manifest
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.telbenex.batterytool3.MainActivity
import com.telbenex.batterytool3.R
import com.telbenex.batterytool3.app.AppHarness
import com.telbenex.batterytool3.bean.QuickTestBean
import com.telbenex.batterytool3.ble.BleConnetDeviceParams
import com.telbenex.batterytool3.view.ChargeDialog
import com.telbenex.batterytool3.viewmodel.QucikTestDeleteModel
import org.devio.hi.library.util.DataStoreUtils
import org.devio.hi.library.util.LiveDataNoLifeCyleBus
import org.devio.hi.ui.tab.bottom.HiTabBottomLayout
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

/** The app started with the user's earlier grants, shown on one of its tabs. */
internal fun AppHarness.openTab(index: Int): Pair<MainActivity, Fragment> {
    // What the app's own prompts store and grant once the user has said yes (Android 12+ scan).
    DataStoreUtils.init(RuntimeEnvironment.getApplication())
    DataStoreUtils.putSyncData("isopenble", true)
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_ADVERTISE)
    // As in a new process: no tester refused, charge notifications not yet on (statics that an
    // earlier test in this class loader leaves set).
    StandTestDeleteFragment.mConnectFailName = arrayOfNulls(300)
    ChargeTestFragment.isNotifyBleChange = false
    val activity = start().get()
    val layout = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as HiTabBottomLayout
    (layout.getChildAt(layout.childCount - 1) as LinearLayout).getChildAt(index).performClick()
    run(300)
    return activity to activity.activityLogic!!.fragmentTabView!!.currentFragment!!
}

internal fun connected() = LiveDataNoLifeCyleBus.get().with("bleconnetseivce", BleConnetDeviceParams::class.java).value != null

/** The screen's test button with no tester connected: the scan finds the stand-in and connects it. */
internal fun AppHarness.connectWith(testButton: () -> View) {
    if (!connected()) testButton().performClick()
    for (i in 0 until 30) if (!connected()) run(100)
    assertTrue(connected())
    run(500)
}

/** Idles the main thread, its clock standing still, until the database's threads have answered. */
internal fun <T> LiveData<T>.await(until: (T?) -> Boolean): T {
    val end = System.currentTimeMillis() + 5000
    while (!until(value)) {
        check(System.currentTimeMillis() < end) { "timed out at $value" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    return value!!
}

/** Swipes a row of the list to the left, as a finger does, and gives back its uncovered delete. */
internal fun AppHarness.swipeOpen(list: RecyclerView, row: View): View {
    val y = row.top + row.height / 2f
    val t = SystemClock.uptimeMillis()
    for ((action, x) in listOf(MotionEvent.ACTION_DOWN to list.width - 20f, MotionEvent.ACTION_MOVE to list.width - 80f,
            MotionEvent.ACTION_MOVE to 20f, MotionEvent.ACTION_UP to 20f)) {
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
    }
    run(300)
    assertTrue(row.findViewById<View>(R.id.menu_item).translationX < 0)
    return row.findViewById(R.id.tv_delete)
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
    private fun header(id: Int) = list.getChildAt(1).findViewById<TextView>(id)
    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    private fun open() {
        val (a, f) = app.openTab(2)
        activity = a
        screen = f as QuickTestFragment
    }

    /** Picks a choice of the header's picker sheet, as a user taps it. */
    private fun pick(field: Int, choice: String) {
        header(field).performClick()
        app.run(300)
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
        header(R.id.edit_shuzi).text = value
    }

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
        assertEquals(listOf("0", "CCA", "600", "93", "0", "640", "12.62", "4.35", "88"), with(saved) {
            listOf(batterytype, batterystand, batteryvalue, baifenprogress, batterystatus, zdychtime, zdysoc, dqckdl, battraystl)
        })
        app.run(400)
        val row = list.getChildAt(2)
        assertEquals(listOf(saved.testtime, "640", "12.62V", "4.35mΩ", "88%", activity.getString(R.string.parts_battery_status_0)),
            listOf(R.id.tv_stand_time, R.id.textview_cca, R.id.textview_voltage, R.id.textview_resistance,
                R.id.textview_electricity, R.id.tv_stand_status).map { text(row, it) })
        // The time fields blink: their colour goes out and comes back each second.
        val time = row.findViewById<TextView>(R.id.tv_stand_time)
        rows.await { time.currentTextColor == 0 }
    }

    @Test
    fun swipingARowOpenAndTappingDeleteRemovesIt() {
        open()
        val model = ViewModelProvider(screen).get(QucikTestDeleteModel::class.java)
        model.insert(QuickTestBean(0, 1000000, "0", "CCA", "600", "to delete", "93", "0", "640", "12.62", "4.35", "88"))
        rows.await { it!!.any { bean -> bean.testtime == "to delete" } }
        app.run(300)
        val row = list.getChildAt(2)
        assertEquals("to delete", text(row, R.id.tv_stand_time))
        app.swipeOpen(list, row).performClick()
        rows.await { it!!.none { bean -> bean.testtime == "to delete" } }
        app.run(300)
        assertTrue((1 until list.childCount).none { list.getChildAt(it).findViewById<TextView>(R.id.tv_stand_time)?.text == "to delete" })
    }
}
