/*
 * Drives MainActivity's Wave tab in Robolectric against the tester that AppHarness simulates,
 * which records every frame the app sends and streams back the samples a test sets. open() starts
 * and connects the app and finds the tab's fragment. start() presses row 0's button and checks the
 * start frame, the button text and the chart. awaitSaved() waits for the finished test to be
 * stored, then checks it.
 */
package org.devio.`as`.proj.biz_home.home

import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChart
import com.telbenex.batterytool3.MainActivity
import com.telbenex.batterytool3.R
import com.telbenex.batterytool3.app.AppHarness
import com.telbenex.batterytool3.bean.StartTestBean
import com.telbenex.batterytool3.viewmodel.StartTestDeleteViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The Wave tab against the stand-in tester. */
@RunWith(RobolectricTestRunner::class)
class WaveTestScreenTest {
    private val app = AppHarness()
    private lateinit var screen: WaveformTestDeleteFragment
    private lateinit var main: ActivityController<MainActivity>

    @After
    fun stop() = app.stop()

    /**
     * Starts the app, connects the tester (its firmware current: an older one makes the test button
     * offer the update instead) and opens the Wave tab once the connection queries are answered.
     */
    private fun open(firmware: String = "1.1.0") {
        app.tester.mcuVersion = firmware
        main = app.start()
        val activity = main.get()
        app.run(500)
        app.connect()
        app.tabBar(activity).getChildAt(5).performClick()
        app.run(1500)
        Thread.sleep(2200) // the device-info job reads the 0301 reply after 2 s
        screen = activity.activityLogic!!.fragmentTabView!!.currentFragment as WaveformTestDeleteFragment
        // The tab's rows are laid out after it opens, so the test waits for the first row before
        // touching it.
        app.until { row0() != null }
    }

    /**
     * The first row is the RecyclerView's child at index 1, not 0.
     */
    private fun row0(): View? = screen.view!!.findViewById<RecyclerView>(R.id.charge_recycleview).getChildAt(1)
    private fun button() = row0()!!.findViewById<Button>(R.id.btn_start_test)
    /**
     * Reads the y of every entry in the chart's first data set, in order. Equality with the
     * samples shows that each sample arrived once and in order.
     */
    private fun chart(): List<Float> = row0()!!.findViewById<LineChart>(R.id.lineChart).data.getDataSetByIndex(0)
        .let { set -> (0 until set.entryCount).map { set.getEntryForIndex(it).y } }
    private fun saved(): List<StartTestBean> =
        ViewModelProvider(screen)[StartTestDeleteViewModel::class.java].allWaveBean.value ?: emptyList()

    /** Row 0's button starts the test; the tester streams [samples] in packets of [packetBytes]. */
    private fun start(samples: List<Double>, packetBytes: Int) {
        app.tester.waveSamples = samples
        app.tester.packetBytes = packetBytes
        button().performClick()
        app.run(2500)
        // Characters 8 to 11 of a frame are what sent() compares as the command, and the last
        // frame the tester got must be 0501.
        assertEquals("0501", app.tester.received.last().substring(8, 12))
        assertEquals("1400", app.tester.received.last().substring(12, 16)) // a sample every 20 ms
        assertEquals(screen.getString(R.string.str_wave_stop), button().text)
        // The samples are turned into floats to match the chart's values.
        assertEquals(samples.map { it.toFloat() }, chart())
    }

    /**
     * Counts every frame this tester has received, including frames sent before the app was closed
     * and reopened.
     */
    private fun sent(command: String) = app.tester.received.count { it.substring(8, 12) == command }

    private fun awaitSaved(samples: List<Double>): StartTestBean {
        // Samples 12.6 and 11.9 give "12.6|11.9|": each value is followed by a bar, the last one
        // too.
        val values = samples.joinToString("|", postfix = "|")
        // Waits until the first saved row holds exactly these samples, so an earlier saved test
        // with other samples does not satisfy it.
        app.until { saved().firstOrNull()?.batteryvalue == values }
        app.run(300)
        val row = saved()[0]
        assertEquals(values, row.batteryvalue)
        assertEquals(1000002, row.batteryid)
        assertEquals(screen.getString(R.string.str_wave_start), button().text)
        assertEquals(samples.map { it.toFloat() }, chart())
        return row
    }

    @Test
    fun aWaveformTestKeepsEverySampleInPacketsOfEachSizeAndTheButtonStopsAndSavesIt() {
        open()
        // 20-byte packets, then a byte on its own followed by 3-byte packets (the 6-hex-char case).
        for ((samples, size) in listOf(listOf(12.6, 12.4, 9.1, 8.7, 9.6, 10.4, 11.2, 11.8, 12.0, 12.2, 12.3, 12.4, 12.5) to 20,
            listOf(12.5, 9.3, 10.1, 11.7, 12.2) to 3)) {
            // Both runs use the same row, so the second run also shows that a finished test can be
            // started again.
            start(samples, size)
            button().performClick()
            awaitSaved(samples)
        }
    }

    @Test
    fun theAppReopenedAfterATestWithTheTesterStillConnectedStartsNoTestOfItsOwn() {
        open()
        val samples = listOf(12.6, 11.9)
        start(samples, 20)
        button().performClick()
        awaitSaved(samples)
        main.pause().stop().destroy() // the app closes; the tester stays connected
        // Counted before reopening, so the check below sees only the queries sent after the app
        // reopens.
        val asked = sent("0203")
        open() // the reopened tab asks the tester's update state (0203), answered 4203 00
        app.run(3500)
        assertTrue(sent("0203") > asked)
        // The only 0501 is the one from the first run, so reopening sent no new start.
        assertEquals(1, sent("0501"))
    }

    @Test
    fun withAnOlderFirmwareTheDeviceInfoQueryLeadsToTheUpdatePromptAndTheButtonOffersItInsteadOfTesting() {
        open("1.0.3") // older than the server's 1.1.0
        app.until { screen.dialog?.isShowing == true }
        screen.dialog!!.dismiss()
        // Frame count before the press, to prove below that the press sends nothing to the tester.
        val sent = app.tester.received.size
        button().performClick()
        app.run(2500)
        assertTrue(screen.dialog!!.isShowing)
        assertEquals(screen.getString(R.string.ble_gujian_needgengxin), screen.dialog!!.messageTv.text)
        assertEquals(sent, app.tester.received.size)
    }

    @Test
    fun theScreenRecreatedWhileTheStartedRowBlinksLeavesTheAppRunning() {
        open()
        start(listOf(12.4, 11.9), 20)
        Thread.sleep(2500) // the row's blink timer posts its next ticks to the UI thread
        main.recreate() // as on turning the phone; the posted ticks run on the detached screen
        // The test has no assertion: it passes if running the posted ticks after the recreation
        // throws nothing.
        app.run(500)
    }

    @Test
    fun theFiveMinuteCapStopsAndSavesTheTestWhichIsSharedAndDeleted() {
        open()
        val samples = listOf(12.3, 8.9, 11.6)
        start(samples, 20)
        // Advances the main looper's clock by five minutes without waiting, running the delayed
        // tasks that fall due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5))
        val row = awaitSaved(samples)
        assertFalse(WaveformTestDeleteFragment.isClick)
        assertEquals("测试时间超过5分钟,自动返回待机模式", ShadowToast.getTextOfLatestToast())
        assertEquals(row.id, (shared(row0()!!).getSerializableExtra("starttestbean") as StartTestBean).id)

        row0()!!.findViewById<View>(R.id.tv_delete).performClick()
        // The test waits until the saved list no longer holds the deleted row.
        app.until { saved().none { it.id == row.id } }
        assertTrue(saved().none { it.id == row.id })
    }
}
