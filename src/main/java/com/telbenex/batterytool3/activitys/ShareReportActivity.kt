/*
 * Builds a one-page battery report and shares it as an image. onCreate fills the battery name and
 * standard from the stored selection, then observes three view models. Each observer fills its own
 * section from the newest row whenever its list changes, so the page stays current while it is
 * open. shareReport runs from the right nav button: it captures the report container as a bitmap,
 * encodes it as PNG and hands it to a share chooser.
 */
package com.telbenex.batterytool3.activitys

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.bear.screenshot.ScreenShotTools
import com.bear.screenshot.model.ScreenBitmap
import com.bear.screenshot.model.i.IScreenShotCallBack
import com.telbenex.batterytool3.R
import com.telbenex.batterytool3.activitys.ShareActivity.Companion.status
import com.telbenex.batterytool3.common.HiBaseActivity
import com.telbenex.batterytool3.databinding.ActivityShareReportBinding
import com.telbenex.batterytool3.viewmodel.ChargeTestViewModel
import com.telbenex.batterytool3.viewmodel.StandTestViewDeleteModel
import com.telbenex.batterytool3.viewmodel.StartTestDeleteViewModel
import org.devio.hi.library.util.DataStoreUtils
import org.devio.hi.library.util.HiRes
import java.io.ByteArrayOutputStream

/**
 * One report of the selected battery's latest standard test and the latest start and charge tests,
 * under the store, car, battery and standard the user types, shared as a picture.
 */
@Route(path = "/telbenex/sharereport")
class ShareReportActivity : HiBaseActivity() {
    private lateinit var binding: ActivityShareReportBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShareReportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.navBar.setBackgroundColor(HiRes.getColor(R.color.white))
        binding.navBar.setTitle(getString(R.string.me_share_report))
        binding.navBar.setTitleColor(HiRes.getColor(R.color.black))
        binding.navBar.addLeftImageView(resources.getDrawable(R.mipmap.nav_back), R.id.nav_bar_title)
            .setOnClickListener { finish() }
        binding.navBar.addRightImageView2(resources.getDrawable(R.mipmap.stand_share), R.id.nav_bar_right_title)
            .setOnClickListener { shareReport() }
        // The selected battery's title is stored as "type/standard/value", e.g. "0/GB/60".
        val batteryid = DataStoreUtils.getSyncData("select_batteryid", -1) as Int
        val title = (DataStoreUtils.getSyncData("select_batterytitle", "") as String).split("/")
        binding.editBatteryName.setText(DataStoreUtils.getSyncData("select_batteryname", "") as String)
        // A title with fewer than three parts, including the default, leaves the standard field
        // and tvStatus6 untouched. For "0/GB/60" they show "GB" and "60 GB".
        if (title.size > 2) {
            binding.editBatteryStand.setText(title[1])
            binding.tvStatus6.text = "${title[2]} ${title[1]}"
        }
        val provider = ViewModelProvider(this)
        // LiveData delivers the current list at once and again after each change, but only while
        // this activity is at least started.
        provider.get(StandTestViewDeleteModel::class.java).getAllWords().observe(this) { list ->
            // Newest first; only the selected battery's rows.
            val bean = list.firstOrNull { it.batteryid == batteryid } ?: return@observe
            binding.tvBatteryTesttime.text = bean.testtime
            binding.tvBatterystatus.text = "${bean.baifenprogress}%"
            // The battery views take whole numbers only: a null or non-integer percentage such as
            // "85.5" fails toIntOrNull and draws as 0.
            binding.batteryview1.power = bean.baifenprogress?.toIntOrNull() ?: 0
            binding.batteryview2.power = bean.batteryelectricity?.toIntOrNull() ?: 0
            binding.tvStatus1.text = "${bean.batteryvoltage} V"
            binding.tvStatus2.text = "${bean.ccavalue} ${bean.batterystand}"
            binding.tvStatus3.text = "${bean.batteryresistance} mΩ"
            binding.tvStatus4.text = "${bean.baifenprogress}%"
            binding.tvStatus5.text = "${bean.batteryelectricity}%"
            binding.tvStatus7.text = status(R.array.share_stand_status, bean.batterystatus)
        }
        // Unlike the standard test, the start and charge sections are not filtered by battery.
        // They take the first row of the whole list, or stay as laid out when that list is empty.
        provider.get(StartTestDeleteViewModel::class.java).allStartBean.observe(this) { list ->
            val bean = list.firstOrNull() ?: return@observe
            binding.tvStartTesttime.text = bean.testtime
            binding.tvStartStatus.text = status(R.array.share_start_status, bean.startstatus)
            binding.tvStart1.text = "${bean.batterymin} V"
            binding.tvStart3.text = "${bean.batterymax} V"
            binding.tvStarttime.text = "${bean.starttime} ms"
            binding.tvMin3.text = bean.batteryinterval
        }
        provider.get(ChargeTestViewModel::class.java).allChargeTest.observe(this) { list ->
            val bean = list.firstOrNull() ?: return@observe
            binding.tvChargeTesttime.text = bean.testtime
            binding.tvChargeStatus.text = status(R.array.share_charge_status, bean.chargeStatus)
            binding.tvCharge1.text = "${bean.noLoadVoltage} V"
            binding.tvCharge2.text = "${bean.onLoadVoltage} V"
            binding.tvCharge3.text = "${bean.rippleVoltage} mV"
        }
    }

    /** Draws the whole report (the scroll view's content) and shares it as a PNG. */
    private fun shareReport() {
        // Focus leaves the store-name field before the capture, so the field is drawn unfocused in
        // the picture.
        binding.editStoreName.clearFocus()
        ScreenShotTools.getInstance().takeCapture(this, binding.menuItem, object : IScreenShotCallBack {
            override fun onResult(screenBitmap: ScreenBitmap?) {
                // A null result or a null bitmap ends the share silently, and no chooser opens.
                val bitmap = screenBitmap?.bitmap ?: return
                val bytes = ByteArrayOutputStream()
                // PNG is lossless, so the quality argument of 100 does not change the output. The
                // whole encoded image is held in memory as bytes.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes)
                // The bytes go to ShareActivity.pictureIntent, and the chooser, titled with the
                // report string, lets the user pick the receiving app.
                startActivity(Intent.createChooser(ShareActivity.pictureIntent(this@ShareReportActivity,
                    bytes.toByteArray()), getString(R.string.me_share_report)))
            }
        })
    }
}
