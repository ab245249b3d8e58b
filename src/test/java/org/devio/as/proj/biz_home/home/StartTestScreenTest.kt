/*
 * Tests the Start tab against AppHarness's tester. open starts the app and connects the tester. It
 * switches to tab-bar child 3, waits real time for the device-info job, then waits for the first
 * row. test() sets the tester's samples and packet size, taps row 0's button and waits until the
 * saved row's batteryvalue equals the samples joined by "|". The tests check the chart entries and
 * the min and max texts, the firmware prompt after connecting, sharing and deleting.
 */
package org.devio.`as`.proj.biz_home.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telbenex.batterytool3.R
import com.telbenex.batterytool3.SDcardUtils
import com.telbenex.batterytool3.app.AppHarness
import com.telbenex.batterytool3.bean.StartTestBean
import org.devio.`as`.proj.common.http.ApiFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.VendorServer
import java.io.File
import java.nio.file.Files

/** The Start (cranking) tab against the stand-in tester. */
@RunWith(RobolectricTestRunner::class)
class StartTestScreenTest {
    /**
     * A new harness per test, stopped after each one.
     */
    private val app = AppHarness()
    private lateinit var screen: StartTestDeleteFragment

    @After
    fun stop() = app.stop()

    /** Starts the app, connects the tester and opens the Start tab once the connection queries are answered. */
    private fun open() {
        val activity = app.start().get()
        app.run(500)
        app.connect()
        app.tabBar(activity).getChildAt(3).performClick()
        app.run(1500)
        // Real time must pass, because the job's 2 s wait does not advance with the looper; 2.2 s
        // clears it.
        Thread.sleep(2200) // the device-info job (ChaXunJob) reads the 0301 reply after 2 s
        screen = activity.activityLogic!!.fragmentTabView!!.currentFragment as StartTestDeleteFragment
        // The tab shows a first row only once it has loaded its data.
        app.until { row0() != null }
    }

    /**
     * Child 1 of the list is the first data row. view!! throws before the fragment's view exists.
     */
    private fun row0(): View? = screen.view!!.findViewById<RecyclerView>(R.id.charge_recycleview).getChildAt(1)

    /** A test run as the user runs it: row 0's test button, the tester streaming [samples]. */
    private fun test(samples: List<Double>, packetBytes: Int) {
        app.tester.startSamples = samples
        // Changes how the tester splits the stream into packets, so parsing across packet
        // boundaries is exercised.
        app.tester.packetBytes = packetBytes
        row0()!!.findViewById<View>(R.id.btn_start_test).performClick()
        app.run(1500)
        // For example, samples 12.1, 9.5 and 11.9 give "12.1|9.5|11.9", the form the saved row
        // stores.
        app.until { screen.adapter!!.mDatas[0].batteryvalue == samples.joinToString("|") }
        app.run(300)
    }

    @Test
    fun aStartTestDrawsEverySampleStreamedAndSavesTheRowWithItsMinAndMaxAtTheTop() {
        open()
        // 20-byte packets, then a byte on its own followed by 3-byte packets (the 6-hex-char case).
        for ((samples, size) in listOf(listOf(12.6, 12.4, 9.1, 8.7, 9.6, 10.4, 11.2, 11.8, 12.0, 12.2, 12.3, 12.4) to 20,
            listOf(12.5, 9.3, 10.1, 11.7, 12.2) to 3)) {
            test(samples, size)
            // The last command the screen sends after a test run is 0204.
            assertEquals("0204", app.tester.received.last().substring(8, 12))
            val drawn = screen.chart!!.data.getDataSetByIndex(0)
            // Every sample is drawn, in order, as one chart entry with that value.
            assertEquals(samples.map { it.toFloat() }, (0 until drawn.entryCount).map { drawn.getEntryForIndex(it).y })
            val row = screen.adapter!!.mDatas[0]
            // Rows saved from this tab carry batteryid 1000001.
            assertEquals(1000001, row.batteryid)
            assertEquals(samples.joinToString("|"), row.batteryvalue)
            // Stored as text, e.g. 12.6 for the first run's samples.
            assertEquals(samples.max().toString(), row.batterymax)
            assertEquals(samples.min().toString(), row.batterymin)
            assertEquals(SDcardUtils.getNewString(row.batterymin), row0()!!.findViewById<TextView>(R.id.tv_min_value).text)
            assertEquals(SDcardUtils.getNewString(row.batterymax), row0()!!.findViewById<TextView>(R.id.tv_maxvolotagevalue).text)
        }
        assertTrue(screen.chart!!.isShown)
    }

    @Test
    fun afterConnectingTheDeviceInfoReplyLeadsToTheFirmwareCheckAndAnOlderFirmwareIsOfferedItsUpdate() {
        app.tester.mcuVersion = "1.0.3" // older than the server's 1.1.0
        open()
        app.until { screen.dialog?.isShowing == true }
        // Here the message is the needgengxin text alone, with no version appended.
        assertEquals(screen.getString(R.string.ble_gujian_needgengxin), screen.dialog!!.messageTv.text)
    }

    @Test
    fun aTesterOnTheServersNewestFirmwareIsOfferedNoUpdateWhenAVersionPartHasTwoDigits() {
        val data = Files.createTempDirectory("server").toFile()
        File("stubs/server/data").copyRecursively(data)
        // The same bytes under a 1.10.0 name, so the server's newest version has a two-digit part
        // equal to the tester's.
        File(data, "files/BK200_1.10.0.rom").writeBytes(File(data, "files/BK200_1.1.0.rom").readBytes())
        val server = VendorServer(data, 0)
        ApiFactory.HTTP_FANKUI_URL = server.url
        app.tester.mcuVersion = "1.10.0"
        try {
            open()
            app.until { screen.dialog?.isShowing == true }
            assertFalse(screen.dialog?.isShowing == true)
        } finally {
            server.stop()
        }
    }

    @Test
    fun aRowIsSharedAndDeleteRemovesIt() {
        open()
        test(listOf(12.1, 9.5, 11.9), 20)
        val saved = screen.adapter!!.mDatas[0]
        assertEquals("12.1|9.5|11.9", saved.batteryvalue)
        // The shared intent carries the same saved row, matched by id.
        assertEquals(saved.id, (shared(row0()!!).getSerializableExtra("starttestbean") as StartTestBean).id)
        row0()!!.findViewById<View>(R.id.tv_delete).performClick()
        // Deletion is asynchronous, so this waits for the row's id to leave the adapter before
        // asserting.
        app.until { screen.adapter!!.mDatas.none { it.id == saved.id } }
        assertTrue(screen.adapter!!.mDatas.none { it.id == saved.id })
    }
}
