/*
 * Checks the two share screens end to end under Robolectric. Each test opens a screen through
 * ARouter as the app does, reads the views the screen fills, clicks a share button and inspects
 * the chooser intent that click starts. opened takes the intent ARouter recorded on the
 * application and builds the activity from it. sharedPicture takes the chooser from the activity
 * and reads the PNG file behind its stream URI from the cache directory. await keeps Room's
 * LiveData observed and steps the main looper until a condition holds, so each insert is seen
 * before the next one starts.
 */
package com.telbenex.batterytool3.activitys

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.telbenex.batterytool3.R
import com.telbenex.batterytool3.bean.ChargeTestBean
import com.telbenex.batterytool3.bean.StandTestBean
import com.telbenex.batterytool3.bean.StartTestBean
import com.telbenex.batterytool3.databinding.ActivityShareReportBinding
import com.telbenex.batterytool3.viewmodel.ChargeTestViewModel
import com.telbenex.batterytool3.viewmodel.StandTestViewDeleteModel
import com.telbenex.batterytool3.viewmodel.StartTestDeleteViewModel
import org.devio.hi.library.util.DataStoreUtils
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ShareActivityTest {
    /**
     * The Robolectric application; its shadow is where a navigation() called without a context
     * records the activity it starts.
     */
    private val app = RuntimeEnvironment.getApplication()

    init {
        // FileProvider keeps each authority's roots for the class loader; each test has a new cache dir.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /**
     * Fails at once with a NullPointerException when the id is missing from the activity's layout,
     * instead of passing null on.
     */
    private fun <V : View> Activity.view(id: Int): V = findViewById<V>(id)!!

    /** Opens the activity that the last ARouter navigation started. */
    private fun <A : Activity> opened(type: Class<A>): A {
        // Each read takes the next intent off the recorded queue, so a second call sees a later
        // start, not this one.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        // setup() drives the activity through create, start and resume, with the intent's extras
        // as ARouter put them.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The PNG that the chooser started by the click hands on. */
    private fun sharedPicture(activity: Activity): ByteArray {
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real send intent in EXTRA_INTENT.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The FileProvider's file, as a receiver that opens the URI reads it.
        assertEquals("content://com.telbenex.batterytool3.fileprovider/share/share.png", uri.toString())
        // Reads the file straight from the cache directory, under the path that follows the
        // provider's authority in the URI.
        return File(app.cacheDir, "share/share.png").readBytes()
    }

    private fun <T> LiveData<T>.await(until: (T?) -> Boolean) {
        // Room's LiveData runs its query only while observed; an empty observer keeps it active
        // for the rest of the test.
        observeForever {}
        val end = System.currentTimeMillis() + 5000
        while (!until(value)) {
            // A real-time limit of 5 s; the message shows the last value seen.
            check(System.currentTimeMillis() < end) { "timed out at $value" }
            Thread.sleep(10)
            // Delivers values that the database threads posted to the main thread, where value is
            // updated.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aStandardRowOpensTheShareScreenAndItsPictureIsSent() {
        // A 40 by 20 PNG: its width is checked on screen and its bytes in the shared file.
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        val bean = StandTestBean(1, 7, "2024-05-01 10:00:00", "85", "0", "540", "12.61", "4.20", "90", "CCA", "0")
        // As StandTestDeleteFragment.onShareClick opens it.
        ARouter.getInstance().build("/telbenex/share").withByteArray("sharebitmap", png)
            .withString("navtitile", "0/CCA/600").withSerializable("standtestbean", bean).navigation()
        val activity = opened(ShareActivity::class.java)
        assertEquals(40, (activity.view<ImageView>(R.id.iv_share_show).drawable as BitmapDrawable).bitmap.width)
        assertEquals("0/CCA/600", activity.view<TextView>(R.id.tv_title).text.toString())
        val value = activity.view<TextView>(R.id.tv_value).text.toString()
        // The bean's 12.61 and 540 must appear in the result text, which also serves as the
        // failure message.
        assertTrue(value, value.contains("12.61 V") && value.contains("540 CCA") && value.contains("Good battery"))

        activity.view<View>(R.id.btn_share_picture).performClick()
        // The shared file must hold exactly the bytes passed in the sharebitmap extra.
        assertArrayEquals(png, sharedPicture(activity))
        activity.view<View>(R.id.btn_share_text).performClick()
        // The text button starts a chooser too; its send intent carries the title, a newline and
        // the value text.
        val text = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("0/CCA/600\n$value", text.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun theReportShowsTheSelectedBatterysLatestResultsAndSharesItsPicture() {
        // Battery 7 becomes the selected one; the report reads its id, title and name from these
        // keys.
        DataStoreUtils.putSyncData("select_batteryid", 7)
        DataStoreUtils.putSyncData("select_batterytitle", "0/GB/60")
        DataStoreUtils.putSyncData("select_batteryname", "car battery")
        val stand = StandTestViewDeleteModel(app)
        val start = StartTestDeleteViewModel(app)
        val charge = ChargeTestViewModel(app)
        // One at a time: the database writes on several threads.
        for ((batteryid, voltage) in listOf(7 to "12.10", 7 to "12.61", 8 to "11.00")) {
            // The testtime field holds the voltage text so each insert can be awaited by it.
            // Battery 7 gets 12.10 and then 12.61, battery 8 gets 11.00, and the report must show
            // 12.61.
            stand.insert(StandTestBean(0, batteryid, voltage, "85", "1", "540", voltage, "4.20", "60", "GB", "0"))
            stand.getAllWords().await { list -> list.orEmpty().any { it.testtime == voltage } }
        }
        for (min in listOf("9.10", "9.80")) {
            // Two starts, 9.10 and then 9.80; the report must show the second one, 9.80 V.
            start.insert(StartTestBean(0, 1000001, min, "12.6", min, "120", "1", "5", "30", "12.6|$min"))
            start.allStartBean.await { list -> list.orEmpty().any { it.testtime == min } }
        }
        for (ripple in listOf("40", "25")) {
            // Ripple 40 and then 25; the report must show 25 mV.
            charge.insert(ChargeTestBean(0, 100002, ripple, "0", "12.6", "14.1", ripple, "0"))
            charge.allChargeTest.await { list -> list.orEmpty().any { it.testtime == ripple } }
        }
        // As SetingFragment.doshareReport opens it.
        ARouter.getInstance().build("/telbenex/sharereport").navigation()
        val report = opened(ShareReportActivity::class.java)
        // Lets the report's own queries and posted updates reach its views before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        // Binds to the report's existing root, with id linear, rather than inflating a new copy.
        val b = ActivityShareReportBinding.bind(report.view(R.id.linear))
        assertEquals("car battery", b.editBatteryName.text.toString())
        assertEquals("12.61 V", b.tvStatus1.text.toString())
        assertEquals("Good, recharge", b.tvStatus7.text.toString())
        // The gauges show 85 and 60, the fourth and ninth values of the stand beans inserted.
        assertEquals(85, b.batteryview1.power)
        assertEquals(60, b.batteryview2.power)
        assertEquals("9.80 V", b.tvStart1.text.toString())
        assertEquals("Start normal", b.tvStartStatus.text.toString())
        assertEquals("25 mV", b.tvCharge3.text.toString())

        report.view<View>(R.id.nav_bar_right_title).performClick()
        val picture = sharedPicture(report)
        // The picture is drawn from menuItem, so its decoded width matches that view's width.
        assertEquals(b.menuItem.width, BitmapFactory.decodeByteArray(picture, 0, picture.size).width)
    }
}
