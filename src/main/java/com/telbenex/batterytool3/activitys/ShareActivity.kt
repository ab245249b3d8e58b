/*
 * Shows and shares a test result passed in through ARouter: a PNG of the result row, a title, and
 * whichever of four result beans is set. values builds "label: value" lines from every non-null
 * bean and reads each status code through status. The same text fills the screen and the text
 * share. The picture share writes the PNG to the cache and hands it to other apps through
 * FileProvider with a read grant.
 */
package com.telbenex.batterytool3.activitys

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.core.content.FileProvider
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.telbenex.batterytool3.R
import com.telbenex.batterytool3.bean.ChargeTestBean
import com.telbenex.batterytool3.bean.QuickTestBean
import com.telbenex.batterytool3.bean.StandTestBean
import com.telbenex.batterytool3.bean.StartTestBean
import com.telbenex.batterytool3.common.HiBaseActivity
import com.telbenex.batterytool3.databinding.ActivityShareBinding
import org.devio.hi.library.util.HiRes
import java.io.File

/**
 * Shows a test result that a test screen hands over (its row's picture, the screen's title and the
 * result bean) and shares it as that picture or as text.
 */
@Route(path = "/telbenex/share")
class ShareActivity : HiBaseActivity() {
    private lateinit var binding: ActivityShareBinding
    /**
     * The picture as encoded bytes; when null, no image shows and the picture button does nothing.
     */
    @JvmField
    @Autowired
    var sharebitmap: ByteArray? = null
    @JvmField
    @Autowired
    var navtitile: String? = null
    @JvmField
    @Autowired
    var standtestbean: StandTestBean? = null
    @JvmField
    @Autowired
    var quicktestbean: QuickTestBean? = null
    @JvmField
    @Autowired
    var starttestbean: StartTestBean? = null
    @JvmField
    @Autowired
    var chargetestbean: ChargeTestBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShareBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Every injected field below is null until this call.
        ARouter.getInstance().inject(this)
        binding.navBar.setBackgroundColor(HiRes.getColor(R.color.white))
        binding.navBar.setTitle(getString(R.string.btn_share))
        binding.navBar.setTitleColor(HiRes.getColor(R.color.black))
        binding.navBar.addLeftImageView(resources.getDrawable(R.mipmap.nav_back), R.id.nav_bar_title)
            .setOnClickListener { finish() }
        // decodeByteArray returns null for bytes it cannot decode, which leaves the image empty.
        sharebitmap?.let { binding.ivShareShow.setImageBitmap(BitmapFactory.decodeByteArray(it, 0, it.size)) }
        binding.tvTitle.text = navtitile
        binding.tvValue.text = values()
        binding.btnSharePicture.setOnClickListener { sharePicture() }
        binding.btnShareText.setOnClickListener {
            val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "$navtitile\n${values()}")
            startActivity(Intent.createChooser(intent, getString(R.string.btn_share)))
        }
    }

    private fun sharePicture() {
        val bytes = sharebitmap ?: return
        startActivity(Intent.createChooser(pictureIntent(this, bytes), getString(R.string.btn_share)))
    }

    /** The result's values, one "label: value" line each, as its test screen shows them. */
    private fun values(): String {
        val lines = ArrayList<String>()
        // Each line is the label's string, a colon and the value, for example "Voltage: 12.6 V". A
        // null value prints as "null".
        fun add(label: Int, value: String?) = lines.add("${getString(label)}: $value")
        // Every bean that is set adds its block in this order, and with none set the text is
        // empty.
        standtestbean?.run {
            add(R.string.test_time_label, testtime)
            add(R.string.report_result, status(R.array.share_stand_status, batterystatus))
            add(R.string.label_voltage, "$batteryvoltage V")
            add(R.string.label_cca, "$ccavalue $batterystand")
            add(R.string.label_resistance, "$batteryresistance mΩ")
            add(R.string.report_health, "$baifenprogress%")
            add(R.string.label_charge, "$batteryelectricity%")
        }
        // The quick test's reply has the standard test's layout: zdysoc is the voltage, zdychtime
        // the CCA, dqckdl the resistance, battraystl the charge and baifenprogress the health.
        quicktestbean?.run {
            add(R.string.test_time_label, testtime)
            add(R.string.report_result, status(R.array.share_stand_status, batterystatus))
            add(R.string.label_voltage, "$zdysoc V")
            add(R.string.label_cca, "$zdychtime $batterystand")
            add(R.string.label_resistance, "$dqckdl mΩ")
            add(R.string.report_health, "$baifenprogress%")
            add(R.string.label_charge, "$battraystl%")
        }
        starttestbean?.run {
            add(R.string.test_time_label, testtime)
            // The start and charge tests read their status from their own string arrays.
            add(R.string.report_result, status(R.array.share_start_status, startstatus))
            add(R.string.label_min_voltage, "$batterymin V")
            add(R.string.label_max_voltage, "$batterymax V")
            add(R.string.label_start_time, "$starttime ms")
        }
        chargetestbean?.run {
            add(R.string.test_time_label, testtime)
            add(R.string.report_result, status(R.array.share_charge_status, chargeStatus))
            add(R.string.label_noload, "$noLoadVoltage V")
            add(R.string.label_onload, "$onLoadVoltage V")
            add(R.string.label_ripple, "$rippleVoltage mV")
        }
        return lines.joinToString("\n")
    }

    /**
     * status parses the code as a float, then truncates it: "2", "2.0" and "2.7" all pick index 2.
     * A null or non-numeric code becomes -1, so it and any index past the array's end give "--".
     */
    companion object {
        /** An ACTION_SEND of the PNG, written to the cache and handed on through the FileProvider. */
        fun pictureIntent(activity: HiBaseActivity, bytes: ByteArray): Intent {
            // The same file name is used each time, so each share overwrites the previous picture.
            val file = File(activity.cacheDir, "share/share.png")
            file.parentFile!!.mkdirs()
            file.writeBytes(bytes)
            // The authority is the package name plus ".fileprovider" and must match a provider
            // declared for the app, or getUriForFile throws.
            val uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file)
            // The read grant lets the receiving app open the content URI without storage access of
            // its own.
            return Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        /** The text of a status code, "--" for a code the list has no text for (a placeholder's -1). */
        fun HiBaseActivity.status(array: Int, code: String?): String =
            resources.getStringArray(array).getOrNull(code?.toFloatOrNull()?.toInt() ?: -1) ?: "--"
    }
}
