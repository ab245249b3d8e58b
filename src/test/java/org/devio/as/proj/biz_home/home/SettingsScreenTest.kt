/*
 * Drives the Settings tab end to end under Robolectric. Each test starts the app through
 * AppHarness and lets the Stand tab connect the tester. It then reaches SetingFragment either
 * through the update prompt or through the tab bar. The firmware tests tap the update row and wait
 * in settle until the tester stops receiving commands, then inspect the DownLoadDialog and the
 * frames the tester recorded. Because the update code sleeps and uses threads, the live helpers
 * advance the main looper and real time together instead of idling the looper alone. The last
 * tests cover a language chosen through an activity result, the help page, and the row that nine
 * taps reveal.
 */
package org.devio.`as`.proj.biz_home.home

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.webkit.WebView
import android.widget.ListView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.telbenex.batterytool3.MainActivity
import com.telbenex.batterytool3.R
import com.telbenex.batterytool3.activitys.LanguageActivity
import com.telbenex.batterytool3.activitys.OfficalWebsiteActivity
import com.telbenex.batterytool3.app.AppHarness
import com.telbenex.batterytool3.view.DownLoadDialog
import org.devio.`as`.proj.common.http.ApiFactory
import org.devio.hi.library.util.DataStoreUtils
import org.devio.hi.ui.title.HiNavigationBar
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import server.VendorServer
import java.io.File
import java.nio.file.Files
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    /**
     * A new harness per test instance, stopped in stop after each test, so no tester or stored
     * data carries over between tests.
     */
    private val app = AppHarness()
    /**
     * Set by settings() or directly by the help test; the firmware assertions read it only after
     * settings() has returned.
     */
    private lateinit var main: ActivityController<MainActivity>
    /**
     * A getter rather than a stored value, so it always reads the harness's current tester.
     */
    private val tester get() = app.tester

    @After
    fun stop() = app.stop()

    /**
     * The Settings tab as a user reaches it: the Stand tab connects the tester as the app starts and
     * offers the newer firmware (or finds it current); then its prompt's Update button, or else the tab bar.
     */
    private fun settings(prompt: Boolean = true): SetingFragment {
        // Both firmware paths end here. An older firmware shows the prompt, and a current one
        // stores the hongdian flag as false. So the wait below ends only once the check has
        // finished, and the tab switch does not race it.
        main = app.start()
        // The cast throws unless the app opened on the Stand tab.
        val stand = main.get().activityLogic!!.fragmentTabView!!.currentFragment as StandTestDeleteFragment
        live { stand.dialog?.isShowing == true || !DataStoreUtils.getSyncData("hongdian", true) }
        // With prompt true, a missing dialog fails at the !! here. Otherwise tab-bar child 6 is
        // the one that leads to SetingFragment.
        if (prompt) stand.dialog!!.negtiveBn!!.performClick() else app.tabBar(main.get()).getChildAt(6).performClick()
        live(11000) // a user's while there, longer than the connection check (timer5)
        // Read again after the wait, because the switch replaces the current fragment. The cast
        // fails if neither path switched tabs.
        return main.get().activityLogic!!.fragmentTabView!!.currentFragment as SetingFragment
    }

    /** Runs the looper and the clock in step with real time for [millis]. */
    private fun live(millis: Long) {
        // The deadline is in uptimeMillis, which Robolectric moves only through idleFor. Each turn
        // adds 10 ms of looper time and also sleeps 10 ms, so live(11000) takes at least 11 s of
        // wall time as well.
        val end = SystemClock.uptimeMillis() + millis
        live { SystemClock.uptimeMillis() >= end }
    }

    /** The firmware update waits in real time (sleeps, threads): the looper runs in step. */
    private fun live(timeout: Long = 30000, until: () -> Boolean) {
        // The timeout counts wall-clock time. On expiry the loop just returns without failing, so
        // callers that depend on the condition assert it afterwards.
        val end = System.currentTimeMillis() + timeout
        while (!until() && System.currentTimeMillis() < end) {
            // Looper time and wall time advance by the same 10 ms per turn. A posted delay and a
            // background thread's sleep therefore run out at roughly the same moment.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    /** Until the tester has had no command for 3.5 s: each check sends 0301, then waits 3 s. */
    private fun settle() {
        // count starts at -1, so the first check always records a start time. Without that, since
        // = 0 would end the wait at once.
        var count = -1
        var since = 0L
        live {
            if (tester.received.size != count) {
                count = tester.received.size
                since = System.currentTimeMillis()
            }
            // 3500 ms of quiet is longer than the 3 s pause between checks, so that pause alone
            // never ends the wait. For example, if the count stays at 5 from t = 10.0 s, the wait
            // ends once t passes 13.5 s.
            System.currentTimeMillis() - since > 3500
        }
    }

    /**
     * Counts frames by the four characters at positions 8 until 12, the slice these tests treat as
     * the command code. substring throws on a frame shorter than 12 characters.
     */
    private fun sent(command: String) = tester.received.count { it.substring(8, 12) == command }

    /** Taps the firmware row; the check offers the server's newer file. */
    private fun offer(f: SetingFragment): DownLoadDialog {
        // The click starts the firmware check. settle then lets its commands and replies finish
        // before the dialog is read.
        f.requireView().findViewById<View>(R.id.relative_otaupdate)!!.performClick()
        settle()
        val dialog = f.dialog!!
        assertTrue(dialog.isShowing)
        // The expected message is the needgengxin text with the server's version appended, so this
        // also checks which version was offered.
        assertEquals(f.getString(R.string.ble_gujian_needgengxin) + "1.1.0", dialog.messageTv!!.text.toString())
        return dialog
    }

    @Test
    fun aFirmwareUpdateSendsTheWholeFileInPacketsAndEndsUpgraded() {
        DataStoreUtils.putSyncData("hongdian", true) // an older firmware was seen before
        tester.mcuVersion = "1.0.3" // older than the server's 1.1.0
        tester.mcuPacketSize = 127 // a packet's frame is 140 bytes, a multiple of the 20-byte writes
        tester.flashMillis = 0 // each packet answered as soon as it is written
        val f = settings()
        // Visible before the update because the hongdian flag was stored as true before the app
        // started.
        assertEquals(View.VISIBLE, f.ivSetinghongdian!!.visibility)
        val dialog = offer(f)
        // Changed only after the offer, so the version read back after flashing is the new one.
        tester.mcuVersion = "1.1.0" // what the tester reports once it runs the new firmware
        dialog.positiveBn!!.performClick()
        // live does not fail on timeout; the assertions below fail instead if the upgraded message
        // never arrived.
        live { dialog.messageTv!!.text == f.getString(R.string.ble_gujian_upgraded) }

        assertArrayEquals(File("stubs/server/data/files/BK200_1.1.0.rom").readBytes(), tester.firmware.toByteArray())
        // Nine 0304 packets is ceil(1030 / 127): eight full packets carry 1016 bytes and the ninth
        // carries the last 14.
        assertEquals(listOf(1, 1, 9), listOf(sent("0302"), sent("0303"), sent("0304"))) // 1030 bytes
        assertEquals(0, tester.strayPackets)
        assertEquals(100, dialog.progressBar!!.progress)
        assertEquals("1.1.0", f.tvDeviceName!!.text.toString())
        // A finished update hides both the activity's marker and the row's icon, and stores the
        // hongdian flag as false.
        assertEquals(View.GONE, main.get().activityLogic!!.hongdian!!.visibility)
        assertEquals(View.GONE, f.ivSetinghongdian!!.visibility)
        assertFalse(DataStoreUtils.getSyncData("hongdian", true))
    }

    @Test
    fun packetsTheTesterKeepsRefusingEndTheUpdateInItsFailureMessage() {
        tester.mcuVersion = "1.0.3"
        tester.otaFailures = 100 // every 0304 answered with 01ffff
        val f = settings()
        val dialog = offer(f)
        dialog.positiveBn!!.performClick()
        // Each refusal holds the reply for 3 s (SLEEPTIME) before the retry: 18 s in all.
        live(60000) { dialog.messageTv!!.text == f.getString(R.string.ble_gujian_updatefail) }
        // Asserted again because live only waits; it does not fail when the message never appears.
        assertEquals(f.getString(R.string.ble_gujian_updatefail), dialog.messageTv!!.text.toString())
        assertEquals(View.INVISIBLE, dialog.progressBar!!.visibility)
        assertEquals(6, sent("0304")) // the first packet, then five retries
    }

    @Test
    fun aDownloadWhoseMd5DiffersIsRefusedAndAFileSmallerThanAPacketGoesInOne() {
        // A private copy of the stub data, so changing the rom here leaves the shared stub files
        // that other tests read untouched.
        val data = Files.createTempDirectory("server").toFile()
        File("stubs/server/data").copyRecursively(data)
        val server = VendorServer(data, 0)
        // The URL is assigned at run time, so the check and the download go to this copy of the
        // data.
        ApiFactory.HTTP_FANKUI_URL = server.url
        tester.mcuVersion = "1.0.3"
        // Larger than the file, which is 1033 bytes after the 3-byte append, so the whole file
        // fits in a single 0304.
        tester.mcuPacketSize = 2048
        try {
            val f = settings(prompt = false)
            val file = File(data, "files/BK200_1.1.0.rom")
            val dialog = offer(f)
            file.appendBytes(byteArrayOf(1, 2, 3)) // changed after the check gave its MD5
            dialog.positiveBn!!.performClick()
            // A failed MD5 closes the dialog, and no 0302 follows because the transfer never
            // begins.
            live { !dialog.isShowing }
            assertEquals(0, sent("0302"))

            // The check starts over and now gives the MD5 of the file as it is.
            settle()
            // A different dialog instance shows that the check ran again, not that the old prompt
            // stayed open.
            assertTrue(f.dialog!!.isShowing && f.dialog != dialog)
            // Counted before the tap, so the wait below ends only on a 0203 sent after this
            // transfer.
            val requests = sent("0203")
            f.dialog!!.positiveBn!!.performClick()
            live { sent("0203") > requests }
            assertEquals(1, sent("0304"))
            assertArrayEquals(file.readBytes(), tester.firmware.toByteArray())
        } finally {
            // In finally, so the server stops even when an assertion fails.
            server.stop()
        }
    }

    @Test
    fun aChosenLanguageIsStoredAndTheRecreatedScreenShowsIt() {
        tester.mcuVersion = "1.0.3"
        settings(prompt = false)
        main.get().findViewById<View>(R.id.relative_language)!!.performClick()
        val started = shadowOf(main.get()).nextStartedActivityForResult
        assertEquals(SetingFragment.CHANGE_LANGUAGE_REQUEST_CODE, started.requestCode)
        // Built from the intent the fragment started, so LanguageActivity sees the extras the
        // fragment put in it.
        val language = Robolectric.buildActivity(LanguageActivity::class.java, started.intent).setup().get()
        val list = language.findViewById<ListView>(R.id.spring_listview)!!
        shadowOf(list).performItemClick(1 + 2) // below the header row: 简体中文, English, Deutsch
        assertEquals("de", DataStoreUtils.getSyncData("language", ""))
        assertEquals(Activity.RESULT_OK, shadowOf(language).resultCode)

        // Handing the result back to the activity recreates the screen. live(2000) lets that
        // finish before the fragment is looked up again.
        shadowOf(main.get()).receiveResult(started.intent, Activity.RESULT_OK, null)
        live(2000)
        // Looked up again because the fragment read before the result belongs to the discarded
        // screen.
        val f = main.get().activityLogic!!.fragmentTabView!!.currentFragment as SetingFragment
        val screen = f.requireView()
        // German labels on both rows confirm that the stored "de" took effect.
        assertEquals("Sprache", screen.findViewById<TextView>(R.id.emjio_text)!!.text.toString())
        assertEquals("Firmware-Update", screen.findViewById<TextView>(R.id.setting_text)!!.text.toString())
        val dialog = offer(f) // the recreated screen hears the still connected tester
        tester.mcuVersion = "1.1.0"
        dialog.positiveBn!!.performClick()
        live { dialog.messageTv!!.text == f.getString(R.string.ble_gujian_upgraded) }
        assertArrayEquals(File("stubs/server/data/files/BK200_1.1.0.rom").readBytes(), tester.firmware.toByteArray())
    }

    @Test
    fun aTesterWithTheServersFirmwareIsToldItIsCurrent() {
        tester.mcuVersion = "1.1.0"
        val f = settings(prompt = false)
        f.requireView().findViewById<View>(R.id.relative_otaupdate)!!.performClick()
        settle()
        // When the tester already reports the server's version, the check shows the ble_is_new
        // toast instead of a dialog.
        assertEquals(f.getString(R.string.ble_is_new), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theHelpRowOpensItsPageAndNineTapsRevealTheProductionTestRow() {
        // Started without settings(): setSelect switches tabs directly, without waiting for the
        // tester or the firmware check.
        main = app.start()
        main.get().activityLogic!!.setSelect()
        app.run(500)
        val screen = main.get().activityLogic!!.fragmentTabView!!.currentFragment!!.requireView()
        screen.findViewById<View>(R.id.relative_userhead)!!.performClick()
        // Built from the intent that the help row started, so the title and URL checked below are
        // the ones that row passes.
        val page = Robolectric.buildActivity(OfficalWebsiteActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup().get()
        assertEquals("User help", page.findViewById<HiNavigationBar>(R.id.nav_bar)!!.title.text.toString())
        assertEquals("http://www.appvendor.example/apprecursos/help.png", shadowOf(page.findViewById<WebView>(R.id.web_view_site)).lastLoadedUrl)

        val row = screen.findViewById<View>(R.id.relative_shengchan)!!
        app.run(10000) // taps count within 10 s of the clock, which starts at 0 here
        // Taps land 900 ms apart. The ninth comes about 7.2 s after the first, inside the 10 s
        // window, and only that ninth tap shows the row.
        repeat(8) { screen.findViewById<View>(R.id.shengchan)!!.performClick(); app.run(900) }
        assertEquals(View.GONE, row.visibility)
        screen.findViewById<View>(R.id.shengchan)!!.performClick()
        assertEquals(View.VISIBLE, row.visibility)
    }
}
