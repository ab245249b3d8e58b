package com.telbenex.batterytool3.activitys

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.LoadParams
import android.graphics.pdf.RenderParams
import android.os.ParcelFileDescriptor
import android.os.Looper
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.github.barteksc.pdfviewer.PDFView
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.telbenex.batterytool3.R
import com.telbenex.batterytool3.bean.StandTestBean
import com.telbenex.batterytool3.viewmodel.StandTestViewDeleteModel
import org.devio.hi.library.util.DataStoreUtils
import org.devio.hi.ui.title.HiNavigationBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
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
        postcard.navigation(app)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun title(activity: Activity) = activity.findViewById<HiNavigationBar>(R.id.nav_bar)!!.getTitle().text.toString()

    @Test
    fun choosingALanguageStoresItAndTheRecreatedScreenShowsIt() {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouter.getInstance().build("/telbenex/language").navigation(home, 1000)
        val started = shadowOf(home).nextStartedActivityForResult
        assertEquals(1000, started.requestCode)
        val screen = Robolectric.buildActivity(LanguageActivity::class.java, started.intent).setup().get()
        assertEquals("Language", title(screen))
        val list = screen.findViewById<ListView>(R.id.spring_listview)!!
        list.performItemClick(null, 3, 3) // under the header: zh, en, de
        assertEquals("de", DataStoreUtils.getSyncData("language", ""))
        assertEquals(true, DataStoreUtils.getSyncData("changelanuage", false))
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(screen.isFinishing)

        val recreated = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        assertEquals("Sprache", title(recreated))
    }

    @Test
    fun theHelpRowOpensTheWebPageScreenWithItsPage() {
        val url = "http://www.appvendor.example/apprecursos/help.png"
        val screen = open("/telbenex/officalwebsite", OfficalWebsiteActivity::class.java, mapOf("navtitile" to "User help", "filepath" to url))
        assertEquals("User help", title(screen))
        assertEquals(url, shadowOf(screen.findViewById<android.webkit.WebView>(R.id.web_view_site)!!).lastLoadedUrl)
    }

    @Test
    fun everyAgreementAndPrivacyPageTheCallersNameIsInAssets() {
        for (page in listOf("useragreement", "privacypolicy")) {
            for (suffix in listOf("", "_en", "_de", "_es", "_fr", "_it", "_ru")) {
                app.assets.open("$page$suffix.html").use { assertTrue(String(it.readBytes()).contains("<body>")) }
            }
        }
    }

    /** Robolectric has no pdfium behind PdfRenderer: this counts a document's pages and draws none. */
    @Implements(className = "android.graphics.pdf.PdfProcessor", isInAndroidSdk = false)
    class ShadowPdfProcessor {
        private var pages = 0

        @Implementation
        protected fun create(input: ParcelFileDescriptor, params: LoadParams?) {
            pages = Regex("/Type\\s*/Page\\b").findAll(String(FileInputStream(input.fileDescriptor).readBytes(), Charsets.ISO_8859_1)).count()
        }

        @Implementation
        protected fun getNumPages() = pages

        @Implementation
        protected fun getPageWidth(index: Int) = 595

        @Implementation
        protected fun getPageHeight(index: Int) = 842

        @Implementation
        protected fun retainPage(index: Int) {}

        @Implementation
        protected fun releasePage(index: Int) {}

        @Implementation
        protected fun renderPage(index: Int, bitmap: Bitmap, clip: Rect?, transform: Matrix?, params: RenderParams?, print: Boolean) {}
    }

    @Test
    @Config(shadows = [ShadowPdfProcessor::class])
    fun eachHomeEntryOpensItsScreenWithItsContent() {
        val list = open("/telbenex/zhenduan", ZhenduanActivity::class.java).findViewById<ListView>(R.id.list_view)!!
        assertEquals(5, list.adapter.count)
        list.performItemClick(null, 4, 4)
        val tab = shadowOf(app).nextStartedActivity
        assertEquals("com.telbenex.batterytool3.MainActivity", tab.component!!.className)
        assertEquals(5, tab.getIntExtra("tab", 0))

        StandTestViewDeleteModel(app).insert(StandTestBean(0, 1, "2024-05-01 10:00", "87", "0", "520", "12.61", "4.8", "90", "EN", "0"))
        val table = open("/telbenex/tableduolie", TableTestActivity::class.java).findViewById<LinearLayout>(R.id.contentView)!!
        val rows = (table.getChildAt(1) as ScrollView).getChildAt(0) as ViewGroup
        val end = System.currentTimeMillis() + 5000
        while (rows.childCount == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val row = rows.getChildAt(0) as ViewGroup
        assertEquals(listOf("2024-05-01 10:00", "12.61", "520 EN", "4.8", "87"), (0 until row.childCount).map { (row.getChildAt(it) as TextView).text.toString() })

        val chexi = open("/telbenex/chexi", ChexiActivity::class.java)
        val pager = chexi.findViewById<ViewPager>(R.id.viewpager)!!
        assertEquals(7, pager.adapter!!.count)
        val tabs = chexi.findViewById<SmartTabLayout>(R.id.viewpagertab)!!
        assertEquals(app.getString(R.string.efb_str), (tabs.getTabAt(6) as TextView).text.toString())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(10, chexi.findViewById<RecyclerView>(R.id.main_recycleview)!!.adapter!!.itemCount)

        val pdf = open("/telbenex/pdf", PdfActivity::class.java).findViewById<PDFView>(R.id.pdf_view)!!
        assertEquals(1, pdf.pageCount)
        assertEquals(1, ((pdf.getChildAt(0) as ScrollView).getChildAt(0) as ViewGroup).childCount)
    }
}
