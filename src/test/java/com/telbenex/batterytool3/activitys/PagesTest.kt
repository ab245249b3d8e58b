/*
 * Robolectric tests that drive the app's screens the way users reach them: by taps on the Home tab
 * of a started MainActivity, or by ARouter routes. home() creates the harness and the main
 * controller, which tap() and the assertions then use. screen() takes the next intent the
 * application started, checks its class and builds that activity from it. stop() tears the harness
 * down after each test. A custom shadow lets the PDF screen count pages without native rendering.
 */
package com.telbenex.batterytool3.activitys

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.LoadParams
import android.graphics.pdf.RenderParams
import android.os.ParcelFileDescriptor
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.clj.fastble.utils.HexUtil
import com.github.barteksc.pdfviewer.PDFView
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.telbenex.batterytool3.MainActivity
import com.telbenex.batterytool3.R
import com.telbenex.batterytool3.app.AppHarness
import com.telbenex.batterytool3.bean.StandTestBean
import com.telbenex.batterytool3.ble.ScanActivity
import com.telbenex.batterytool3.view.CommonDialog
import com.telbenex.batterytool3.viewmodel.StandTestViewDeleteModel
import org.devio.`as`.proj.biz_home.home.WaveformTestDeleteFragment
import org.devio.hi.library.util.DataStoreUtils
import org.devio.hi.ui.title.HiNavigationBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import java.io.FileInputStream

@RunWith(RobolectricTestRunner::class)
class PagesTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Opens a route as the callers do and creates the screen ARouter started. ARouter keeps the
     * context of the first test's application, so each test hands it its own.
     */
    private fun <A : Activity> open(path: String, type: Class<A>, extras: Map<String, String> = emptyMap()): A {
        val postcard = ARouter.getInstance().build(path)
        extras.forEach { (k, v) -> postcard.withString(k, v) }
        // Navigating from the test's own application puts the started intent on that application's
        // shadow, where screen() reads it.
        postcard.navigation(app)
        return screen(type)
    }

    private var harness: AppHarness? = null
    private lateinit var main: ActivityController<MainActivity>

    @After
    fun stop() {
        // harness stays null in tests that never call home(), such as the route and asset tests.
        harness?.stop()
    }

    /** MainActivity started as the user starts it, with the stand-in tester and the server, on its Home tab. */
    private fun home() {
        harness = AppHarness()
        main = harness!!.start()
        // Home is tab index 0. run(300) then lets its fragment settle.
        main.get().activityLogic!!.select(0)
        harness!!.run(300)
    }

    /** Taps an entry of the Home tab, past the double-tap guard's 800 ms. */
    private fun tap(id: Int) {
        harness!!.run(800)
        // The id is looked up in the current tab fragment's view, so the Home tab must still be
        // selected.
        main.get().activityLogic!!.fragmentTabView!!.currentFragment!!.requireView().findViewById<View>(id)!!.performClick()
    }

    /** The screen a tap started, created from its intent. */
    private fun <A : Activity> screen(type: Class<A>): A {
        val intent = shadowOf(app).nextStartedActivity
        // Fails early if the tap started a different screen than the one expected.
        assertEquals(type.name, intent.component!!.className)
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // for the checks.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun title(activity: Activity) = activity.findViewById<HiNavigationBar>(R.id.nav_bar)!!.getTitle().text.toString()

    @Test
    fun choosingALanguageFromHomeStoresItAndTheAppComesBackInIt() {
        home()
        tap(R.id.linear_language)
        val started = shadowOf(main.get()).nextStartedActivityForResult
        // The language screen is started for a result, with request code 1000.
        assertEquals(1000, started.requestCode)
        val screen = Robolectric.buildActivity(LanguageActivity::class.java, started.intent).setup().get()
        assertEquals("Language", title(screen))
        val list = screen.findViewById<ListView>(R.id.spring_listview)!!
        list.performItemClick(null, 3, 3) // under the header: zh, en, de
        assertEquals("de", DataStoreUtils.getSyncData("language", ""))
        assertEquals(true, DataStoreUtils.getSyncData("changelanuage", false))
        // Picking a row both stores the choice and finishes the screen.
        assertTrue(screen.isFinishing)

        val before = main.get()
        // Delivering the result makes MainActivity recreate itself, so after the run it is a
        // different instance.
        shadowOf(before).receiveResult(started.intent, shadowOf(screen).resultCode, null)
        harness!!.run(300)
        assertTrue(main.get() !== before)
        // Strings now resolve in the stored language.
        assertEquals("Sprache", main.get().getString(R.string.pages_language))
    }

    @Test
    fun theHelpRowOpensTheWebPageScreenWithItsPage() {
        val url = "http://www.appvendor.example/apprecursos/help.png"
        // The keys navtitile and filepath carry the title and the page address that the screen
        // reads.
        val screen = open("/telbenex/officalwebsite", OfficalWebsiteActivity::class.java, mapOf("navtitile" to "User help", "filepath" to url))
        assertEquals("User help", title(screen))
        // The WebView shadow records the address the screen loaded, with no network involved.
        assertEquals(url, shadowOf(screen.findViewById<android.webkit.WebView>(R.id.web_view_site)!!).lastLoadedUrl)
    }

    @Test
    fun everyAgreementAndPrivacyPageTheCallersNameIsInAssets() {
        // Each page must exist without a suffix and in six language-suffixed variants. A missing
        // asset makes open throw, and the test fails.
        for (page in listOf("useragreement", "privacypolicy")) {
            for (suffix in listOf("", "_en", "_de", "_es", "_fr", "_it", "_ru")) {
                app.assets.open("$page$suffix.html").use { assertTrue(String(it.readBytes()).contains("<body>")) }
            }
        }
    }

    /** Robolectric has no pdfium behind PdfRenderer: this counts a document's pages and draws none. */
    @Implements(className = "android.graphics.pdf.PdfProcessor", isInAndroidSdk = false)
    class ShadowPdfProcessor {
        /**
         * Set by create and returned as the page count.
         */
        private var pages = 0

        @Implementation
        protected fun create(input: ParcelFileDescriptor, params: LoadParams?) {
            // Counts page objects by matching /Type /Page in the raw bytes, and the word boundary
            // keeps /Pages tree nodes out. ISO-8859-1 maps every byte to one char, so binary
            // streams cannot break the decoding.
            pages = Regex("/Type\\s*/Page\\b").findAll(String(FileInputStream(input.fileDescriptor).readBytes(), Charsets.ISO_8859_1)).count()
        }

        @Implementation
        protected fun getNumPages() = pages

        /**
         * Every page reports the same fixed size.
         */
        @Implementation
        protected fun getPageWidth(index: Int) = 595

        @Implementation
        protected fun getPageHeight(index: Int) = 842

        @Implementation
        protected fun retainPage(index: Int) {}

        @Implementation
        protected fun releasePage(index: Int) {}

        /**
         * Rendering leaves the bitmap untouched, since the test only checks page and view counts.
         */
        @Implementation
        protected fun renderPage(index: Int, bitmap: Bitmap, clip: Rect?, transform: Matrix?, params: RenderParams?, print: Boolean) {}
    }

    @Test
    @Config(shadows = [ShadowPdfProcessor::class])
    fun eachHomeEntryOpensItsScreenWithItsContent() {
        // A stand result saved before the app starts gives the table screen one row to show.
        StandTestViewDeleteModel(app).insert(StandTestBean(0, 1, "2024-05-01 10:00", "87", "0", "520", "12.61", "4.8", "90", "EN", "0"))
        home()

        tap(R.id.tv_diagnostictool)
        val list = screen(ZhenduanActivity::class.java).findViewById<ListView>(R.id.list_view)!!
        assertEquals(5, list.adapter.count)
        // The fifth entry leads back to MainActivity. Its intent is delivered as a new intent,
        // which switches the shown tab to the waveform fragment.
        list.performItemClick(null, 4, 4)
        main.newIntent(shadowOf(app).nextStartedActivity)
        harness!!.run(300)
        assertTrue(main.get().activityLogic!!.fragmentTabView!!.currentFragment is WaveformTestDeleteFragment)
        // Back to Home so the next tap finds its entry.
        main.get().activityLogic!!.select(0)
        harness!!.run(300)

        tap(R.id.linear_duolie_table)
        val table = screen(TableTestActivity::class.java).findViewById<LinearLayout>(R.id.contentView)!!
        val rows = (table.getChildAt(1) as ScrollView).getChildAt(0) as ViewGroup
        val end = System.currentTimeMillis() + 5000
        // Rows arrive asynchronously in real time, so the loop sleeps and drains the main looper
        // until one appears or 5 seconds pass.
        while (rows.childCount == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val row = rows.getChildAt(0) as ViewGroup
        // The cells come from the saved bean, with 520 and EN joined in one cell.
        assertEquals(listOf("2024-05-01 10:00", "12.61", "520 EN", "4.8", "87"), (0 until row.childCount).map { (row.getChildAt(it) as TextView).text.toString() })

        tap(R.id.linear_chexi)
        val chexi = screen(ChexiActivity::class.java)
        val pager = chexi.findViewById<ViewPager>(R.id.viewpager)!!
        // Seven pages, and the last tab is titled with efb_str.
        assertEquals(7, pager.adapter!!.count)
        val tabs = chexi.findViewById<SmartTabLayout>(R.id.viewpagertab)!!
        assertEquals(app.getString(R.string.efb_str), (tabs.getTabAt(6) as TextView).text.toString())
        // Idling lets the first page's list bind before its adapter is counted.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(10, chexi.findViewById<RecyclerView>(R.id.main_recycleview)!!.adapter!!.itemCount)

        tap(R.id.linear_pdf)
        val pdf = screen(PdfActivity::class.java).findViewById<PDFView>(R.id.pdf_view)!!
        // The shadow's regex count gives one page, and the view holds one child per page.
        assertEquals(1, pdf.pageCount)
        assertEquals(1, ((pdf.getChildAt(0) as ScrollView).getChildAt(0) as ViewGroup).childCount)
    }

    @Test
    fun homeConnectsTheTesterThroughTheScanScreenAndCommunicationSendsItATRVER() {
        home()
        // Connect opens the scan screen, which lists the harness's tester after a scan.
        tap(R.id.tv_lianjie)
        val scan = screen(ScanActivity::class.java)
        scan.findViewById<Button>(R.id.btn_scan)!!.performClick()
        harness!!.run(300)
        val devices = scan.findViewById<ListView>(R.id.list_device)!!
        // populateItems makes the ListView create its row views, so the first row can be read and
        // clicked.
        shadowOf(devices).populateItems()
        assertEquals(harness!!.tester.name, devices.getChildAt(0).findViewById<TextView>(R.id.txt_name)!!.text.toString())
        devices.getChildAt(0).findViewById<Button>(R.id.btn_connect)!!.performClick()
        harness!!.run(300)
        // Finishing the scan screen returns to Home for the next tap.
        scan.finish()

        tap(R.id.tv_tongxing)
        harness!!.run(300)
        // The last frame the tester received is the ATRVER command as hex.
        assertEquals(HexUtil.formatHexString("ATRVER".toByteArray()), harness!!.tester.received.last())
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is CommonDialog && dialog.isShowing)
        assertEquals("蓝牙通讯", dialog.findViewById<TextView>(R.id.title)!!.text.toString())
    }
}
