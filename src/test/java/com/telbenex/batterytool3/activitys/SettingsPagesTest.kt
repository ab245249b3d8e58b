/*
 * Robolectric tests of the Settings tab's screens against the harness's tester and server, whose
 * replies arrive in real time. settings() starts MainActivity and switches to the Settings tab,
 * optionally waiting first for the tester exchange. tap() and started() then build each screen
 * from the intent it started. until() polls with a 10-second limit, advancing the app 100 ms at a
 * time, and it is how every asynchronous result is awaited. JUnit makes a new instance per test,
 * so each test gets a fresh harness, stopped after it.
 */
package com.telbenex.batterytool3.activitys

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.LiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.telbenex.batterytool3.MainActivity
import com.telbenex.batterytool3.R
import com.telbenex.batterytool3.app.AppHarness
import com.telbenex.batterytool3.bean.ChargeTestBean
import com.telbenex.batterytool3.bean.QuickTestBean
import com.telbenex.batterytool3.bean.StandTestBean
import com.telbenex.batterytool3.bean.StartTestBean
import com.telbenex.batterytool3.view.CommonDialog
import com.telbenex.batterytool3.viewmodel.ChargeTestViewModel
import com.telbenex.batterytool3.viewmodel.QucikTestDeleteModel
import com.telbenex.batterytool3.viewmodel.StandTestViewDeleteModel
import com.telbenex.batterytool3.viewmodel.StartTestDeleteViewModel
import org.devio.hi.library.util.DataStoreUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The About, feedback, delete-data and production-test screens, each opened from the Settings tab. */
@RunWith(RobolectricTestRunner::class)
class SettingsPagesTest {
    private val app = AppHarness()
    private lateinit var main: MainActivity

    @After
    fun stop() = app.stop()

    /** Starts the app, waits if asked until the Stand tab has connected the tester and checked its firmware, and goes to Settings. */
    private fun settings(connect: Boolean = false) {
        main = app.start().get()
        app.run(500)
        // In a received frame's hex, chars 8 to 11 follow the 4-char header and the 4-char length
        // and hold the command. The wait ends once a 0301 frame has arrived.
        if (connect) until { app.tester.received.any { it.substring(8, 12) == "0301" } }
        // Settings is the seventh child of the tab bar, index 6.
        app.tabBar(main).getChildAt(6).performClick()
        app.run(1000)
    }

    /** Taps a row of the Settings tab and creates the screen it starts. */
    private fun tap(row: Int): Activity {
        main.findViewById<View>(row).performClick()
        return started()
    }

    private fun started(): Activity {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The class is resolved from the intent itself, so this works for any screen without
        // naming it.
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Runs the app until [done] holds (the server's and the tester's replies come in real time). */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done()) {
            // After 10 seconds, check throws IllegalStateException with "timed out", failing the
            // test.
            check(System.currentTimeMillis() < end) { "timed out" }
            app.run(100)
        }
    }

    private fun text(screen: Activity, id: Int) = screen.findViewById<TextView>(id).text.toString()

    @Test
    fun aboutShowsTheCompanyOfTheConnectedTesterItsNameAndTheNewerVersion() {
        settings(connect = true)
        val about = tap(R.id.relative_about)
        // Both names come back asynchronously, so the test waits until neither field is empty.
        until { text(about, R.id.tv_chinaname).isNotEmpty() && text(about, R.id.device_name).isNotEmpty() }
        assertEquals("BK200 Battery Tester Co.", text(about, R.id.tv_chinaname))
        assertEquals("BK200 Battery Tester Company", text(about, R.id.tv_englishname))
        assertEquals(app.tester.name, text(about, R.id.device_name))

        about.findViewById<View>(R.id.relative_question).performClick()
        until { ShadowDialog.getLatestDialog() is CommonDialog }
        val dialog = ShadowDialog.getLatestDialog() as CommonDialog
        // The dialog's message ends with the version in parentheses.
        assertEquals(true, dialog.messageTv.text.endsWith("(1.7.0)"))
        dialog.positiveBn.performClick()
        val site = shadowOf(about).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, site.action)
        // Confirming fires a VIEW intent for a page on the harness server's address.
        assertEquals(app.server.url + "/BatteryTesterApp/files/index.html", site.dataString)
    }

    @Test
    fun feedbackReachesTheServerAndClearsTheFieldsAndAShortTextIsRefused() {
        settings()
        val screen = tap(R.id.relative_question)
        val mail = screen.findViewById<EditText>(R.id.et_mail)
        val text = screen.findViewById<EditText>(R.id.et_suggest_problem)
        mail.setText("user@example.com")
        text.setText("too short")
        screen.findViewById<View>(R.id.btn_submit).performClick()
        // The short text is refused synchronously with a toast. single() below shows it never
        // reached the server.
        assertEquals(screen.getString(R.string.str_feedback_7), ShadowToast.getTextOfLatestToast())

        text.setText("The clamp reading drifts after ten tests.")
        screen.findViewById<View>(R.id.btn_submit).performClick()
        until { ShadowToast.showedToast(screen.getString(R.string.str_feedback_8)) }
        assertEquals("The clamp reading drifts after ten tests.", app.server.feedback.single()["feedback"])
        assertEquals("user@example.com", app.server.feedback.single()["contact"])
        // Both fields are emptied once the server accepts the feedback.
        assertEquals("", mail.text.toString() + text.text.toString())
    }

    @Test
    fun eachDeleteOptionRemovesTheRowsItsScreenShows() {
        val context = RuntimeEnvironment.getApplication()
        val stand = StandTestViewDeleteModel(context)
        val start = StartTestDeleteViewModel(context)
        val charge = ChargeTestViewModel(context)
        val quick = QucikTestDeleteModel(context)
        val lists: List<LiveData<out List<Any>>> =
            listOf(stand.getAllWords(), start.allStartBean, start.allWaveBean, charge.allChargeTest, quick.getAllQuickBean())
        // Observing forever keeps each LiveData active, so its value follows the database.
        lists.forEach { it.observeForever {} }
        // Each list is reduced to the set of its rows' testtime values, read through getTesttime
        // by reflection because the lists are typed only as Any.
        fun shown() = lists.map { list -> list.value.orEmpty().map { it.javaClass.getMethod("getTesttime").invoke(it) }.toSet() }
        // The rows each screen saves: stand rows under the selected battery, the others under fixed ids.
        fun save() {
            stand.insert(StandTestBean(0, 7, "stand 7", "80", "1", "500", "12.5", "4.2", "90", "CCA", "0"))
            start.insert(StartTestBean(0, 1000001, "start", "12.6", "9.8", "120", "1", "5", "30", "12.6|9.8"))
            start.insert(StartTestBean(0, 1000002, "wave", "12.6", "9.8", "120", "1", "5", "30", "12.6|9.8"))
            charge.insert(ChargeTestBean(0, 100002, "charge", "1", "12.6", "14.1", "0.1", "0"))
        }
        save()
        // Stand 8 and the quick row fall under none of the delete options used here, so they must
        // survive to the end.
        stand.insert(StandTestBean(0, 8, "stand 8", "80", "1", "500", "12.5", "4.2", "90", "CCA", "0"))
        quick.insert(QuickTestBean(0, 1000000, "0", "CCA", "600", "quick", "5", "1", "300", "12.60", "0.00", "2"))
        // Inserts run asynchronously, so the test waits until every row is visible through the
        // observers.
        until { shown().flatten().containsAll(listOf("stand 7", "stand 8", "start", "wave", "charge", "quick")) }

        settings()
        // With battery id -1, no battery counts as selected, so the stand option refuses.
        DataStoreUtils.putSyncData("select_batteryid", -1)
        var screen = tap(R.id.relative_delete)
        fun delete(option: Int) {
            // Resetting makes getLatestDialog return null unless this click opens a new dialog.
            ShadowDialog.reset()
            screen.findViewById<ListView>(R.id.spring_listview).performItemClick(null, option, option.toLong())
            app.run(100)
            (ShadowDialog.getLatestDialog() as CommonDialog?)?.positiveBn?.performClick()
        }
        delete(1)
        assertEquals(true, ShadowToast.showedToast(screen.getString(R.string.stand_select_battery)))
        // No confirmation dialog appeared, so nothing was deleted.
        assertNull(ShadowDialog.getLatestDialog())

        DataStoreUtils.putSyncData("select_batteryid", 7)
        // The screen is reopened after battery 7 is stored, so the new screen starts with that
        // selection.
        screen.finish()
        app.run(1000)
        screen = tap(R.id.relative_delete)
        // expected starts from what the lists show now, before any delete.
        var expected = shown()
        // Option: the list it empties (stand: only the selected battery's rows).
        for ((option, list) in listOf(1 to 0, 2 to 2, 3 to 1, 4 to 3)) {
            delete(option)
            // For example, option 1 turns list 0 from {stand 7, stand 8} into {stand 8}, while
            // options 2 to 4 each empty one whole list.
            expected = expected.toMutableList().also { it[list] = if (list == 0) it[0] - "stand 7" else emptySet() }
            until { shown() == expected }
        }
        // The deletes report success with the str_message_2 toast.
        assertEquals(true, ShadowToast.showedToast(screen.getString(R.string.str_message_2)))
        save()
        // Wait until the four rows saved again are all visible.
        until { shown().flatten().size == expected.flatten().size + 4 }
        // Option 5 removes all four again, bringing the lists back to the state after the single
        // deletes.
        delete(5)
        until { shown() == expected }
    }

    @Test
    fun theProductionTestShowsTheTestersCalibrationAndSetsIt() {
        settings(connect = true)
        repeat(9) {
            main.findViewById<View>(R.id.shengchan).performClick()
            app.run(900)
        }
        val screen = tap(R.id.relative_shengchan)
        app.run(3000) // a user's while on the screen, longer than the connection check (timer5)
        // The values the tester reports. setCca and setVoltage also record what the app writes, as
        // the check after calibration shows.
        app.tester.checkCca = 612
        app.tester.checkVoltage = 1234
        app.tester.setCca = 600
        app.tester.setVoltage = 1250
        screen.findViewById<View>(R.id.radio2).performClick()
        // Choosing radio2 stores channel 2 and makes the app query the tester, so the test waits
        // for the first reading to show.
        until { text(screen, R.id.tv_cca_text2).isNotEmpty() }
        assertEquals("2", DataStoreUtils.getSyncData("SCCHECKED", 0).toString())
        // The channel is the first data byte, hex chars 12 to 13, right after the command.
        assertEquals("02", app.tester.received.last { it.substring(8, 12) == "0901" }.substring(12, 14)) // the chosen channel
        // Voltages are shown in volts with two decimals, so 1234 becomes 12.34 and 1250 becomes
        // 12.50.
        assertEquals(listOf("612", "600", "12.34", "12.50"),
            listOf(R.id.tv_cca_text2, R.id.tv_cca_text3, R.id.tv_voltage_text2, R.id.tv_voltage_text3).map { text(screen, it) })
        // The traffic is in the floating log; the switch keeps the auto-update choice.
        assertEquals(true, (screen as ShengChanTestActivity).printer!!.adapter.itemCount > 0)
        screen.findViewById<View>(R.id.btn_switch).performClick()
        assertEquals(true, DataStoreUtils.getSyncData("auto_update", false))

        screen.findViewById<EditText>(R.id.et_cca).setText("650")
        screen.findViewById<View>(R.id.btn_jiaozhuncca).performClick()
        // After the success toast, the tester must hold the value typed into et_cca.
        until { ShadowToast.showedToast("设置CCA成功") }
        assertEquals(650, app.tester.setCca)
        // A refusal (status 0x0a) shows the failure.
        app.tester.calibrationStatus = 0x0a
        screen.findViewById<View>(R.id.btn_deletecca).performClick()
        // With the refusal status set, the next calibration command ends in the failure toast.
        until { ShadowToast.showedToast("设置失败") }
    }
}
