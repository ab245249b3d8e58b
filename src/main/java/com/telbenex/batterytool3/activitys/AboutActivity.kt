/*
 * Shows an about screen with a fixed app version, links to the user agreement, the privacy policy
 * and the vendor website, the name reported by a connected battery tester, and vendor branding. In
 * onCreate the routed BLE parameters are injected and notifications are opened. Once notifications
 * are on, notifySuccess writes command 0201. Reply chunks collect in the shared charList until a
 * checked frame yields a name for handler message 1. Separately, initView posts a signed form and
 * caches the first customer entry matching the stored device name, then posts message 5. The
 * question row queries the version API and posts message 10. Network and BLE callbacks reach the
 * views only through the handler.
 */
package com.telbenex.batterytool3.activitys

import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import android.view.View.OnClickListener
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.clj.fastble.utils.HexUtil
import com.telbenex.batterytool3.CommonUtils
import com.telbenex.batterytool3.R
import com.telbenex.batterytool3.SDcardUtils
import com.telbenex.batterytool3.api.Data
import com.telbenex.batterytool3.ble.BleConnetDeviceParams
import com.telbenex.batterytool3.common.HiBaseActivity
import com.telbenex.batterytool3.databinding.LinearAboutBinding
import com.telbenex.batterytool3.fragment.SendDataUtils
import com.telbenex.batterytool3.fragment.WriteandNotifyCallBack
import com.telbenex.batterytool3.view.CommonDialog
import com.telbenex.batterytool3.view.GlobalDialogManager
import com.telbenex.batterytool3.zhenduan.ArrayToStringUtils
import com.telbenex.diagnostictool.api.CompanyData

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.devio.`as`.proj.biz_login.api.VersionVersionApi
import org.devio.`as`.proj.common.http.ApiFactory
import org.devio.`as`.proj.common.http.GsonConvert
import org.devio.hi.library.restful.HiCallback
import org.devio.hi.library.restful.HiResponse
import org.devio.hi.library.util.DataStoreUtils
import org.devio.hi.library.util.HiRes
import org.devio.hi.ui.title.HiNavigationBar

@Route(path = "/telbenex/about")
class AboutActivity : HiBaseActivity(), OnClickListener, WriteandNotifyCallBack {
    /**
     * Holds the binding between inflate in onCreate and the end of the activity; binding throws if
     * it is read before onCreate has inflated the layout.
     */
    private var _binding: LinearAboutBinding? = null
    private val binding get() = _binding!!
    private lateinit var relative_sharereport: RelativeLayout
    private lateinit var relative_userhead: RelativeLayout
    private lateinit var relative_officalwebsite: RelativeLayout
    private lateinit var relative_question: RelativeLayout
    private lateinit var moments_text: TextView
    private lateinit var card_text: TextView
    /**
     * Fetched once when the activity is built; its loading dialog is shown during the version
     * check and dismissed in both callbacks of that request.
     */
    val manager: GlobalDialogManager = GlobalDialogManager.getInstance()
    /**
     * Filled by ARouter.inject from the route extras in onCreate. It stays null when the caller
     * passed none, and then no BLE notification or write is made from this screen.
     */
    @JvmField
    @Autowired
    var deviceparams: BleConnetDeviceParams? = null
    /**
     * Upper-cased copy of the stored "devicename2" value, matched against each customer blename in
     * the server reply. An empty name skips loading cached branding.
     */
    var devicename: String=""
    /**
     * Website, names and logo URL start from cached values and are replaced by a matching server
     * entry. Handler message 5 and the website row read them.
     */
    var officewebsite: String=""
    var usermanlurl: String=""
    var companyurl: String=""
    var chinaname: String=""
    var englishname: String=""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = LinearAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run before the deviceparams check below, or the check always sees null.
        ARouter.getInstance().inject(this@AboutActivity)
        initView()
        // charList lives in the companion, so it outlives any one screen; clearing it here drops
        // chunks left over from an earlier instance.
        charList?.clear()
        // Without connection parameters no notification is opened, and onCharacteristicChanged
        // never fires for this screen. onDestroy closes it again.
        if (deviceparams != null) {
            openBleNotify(true)
        }
        CommonUtils.setScreenAdaptation(binding.aboutLayout, binding.scrollView)
    }

    override fun onDestroy() {
        // The notifications opened in onCreate go with the screen.
        openBleNotify(false)
        super.onDestroy()
    }

    /**
     * Passes this activity as the callback, so notifySuccess and onCharacteristicChanged here
     * receive the results. Without deviceparams it does nothing, which also makes the call in
     * onDestroy harmless.
     */
    fun openBleNotify(isNotify: Boolean) {
        if (deviceparams != null) {
            SendDataUtils.isOpenNotify(deviceparams!!.getmCharacteristic(), deviceparams!!.getmDevice(), deviceparams!!.getmServiceUuid(), deviceparams!!.getmNotifyUUID(), isNotify, this)
        }
    }

    private fun initView() {
        val correct_nav_bar = findViewById<HiNavigationBar>(R.id.nav_bar)
        val tv_version = findViewById<TextView>(R.id.tv_version)
        // The same version text is sent as appver in both requests and compared with newver in the
        // version check; all must be changed together.
        tv_version.text = "Version  1.6.9"
        correct_nav_bar.setBackgroundColor(HiRes.getColor(R.color.white))
        val title = getString(R.string.str_setting_aboutus)
        correct_nav_bar.setTitle(title)
        correct_nav_bar.setTitleColor(HiRes.getColor(R.color.black))
        val drawable: Drawable = this.resources.getDrawable(R.mipmap.nav_back)
        correct_nav_bar.addLeftImageView(drawable, R.id.nav_bar_title).setOnClickListener { finish() }
        relative_sharereport = findViewById(R.id.relative_sharereport)
        relative_userhead = findViewById(R.id.relative_userhead)
        relative_officalwebsite = findViewById(R.id.relative_officalwebsite)
        moments_text = findViewById(R.id.moments_text)
        card_text = findViewById(R.id.card_text)
        relative_question = findViewById(R.id.relative_question)
        // All four rows go to onClick, which picks the action by view id.
        relative_sharereport.setOnClickListener(this)
        relative_userhead.setOnClickListener(this)
        relative_officalwebsite.setOnClickListener(this)
        relative_question.setOnClickListener(this)
        val date: Date = Date()
        devicename = (DataStoreUtils.getSyncData("devicename2", "") as String).uppercase(Locale.getDefault())
        // With a known device name, branding saved by an earlier successful lookup is loaded. The
        // website row then opens the cached site until a server match replaces it. The logo
        // default is companyurl's own current value, so with nothing stored it stays empty.
        if (!"".equals(devicename)) {
            officewebsite = DataStoreUtils.getSyncData("aboutwebsite1", "http://www.vendor-site.example") as String
            chinaname = DataStoreUtils.getSyncData("aboutwebsite3", "") as String
            englishname = DataStoreUtils.getSyncData("aboutwebsite4", "") as String
           companyurl = DataStoreUtils.getSyncData("aboutwebsite5", companyurl) as String
        }
        val url = DataStoreUtils.getSyncData("aboutwebsite1", "") as String
        // posttime and sign are both derived from this one ts: the MD5 of the fixed text around
        // the millisecond timestamp, lower-cased. A new timestamp for one field requires a new
        // signature.
        val ts = System.currentTimeMillis().toString() + ""
        var signatureSource = "MD5_KEY_PLACEHOLDER${ts}MD5_KEY_PLACEHOLDER"
        var sign: String = SDcardUtils.getMd5Value(signatureSource)
        var signatureUrl = sign.lowercase(Locale.getDefault())
        val tongyi1 = DataStoreUtils.getSyncData("tongyi2", 0) as Int
        // Sent as machineCode together with the platform and app version.
        val myDeviceId = SDcardUtils.getUniquePsuedoID(this@AboutActivity)
        val okHttpClient = OkHttpClient()
        val formBody = FormBody.Builder()
            .add("posttime", ts)
            .add("sign", signatureUrl)
            .add("platforms", "android")
            .add("machineCode", myDeviceId)
            .add("appver", "1.6.9")
            .build()
        val request = Request.Builder()
            .url("${ApiFactory.HTTP_FANKUI_URL}/BatteryTesterApp/customer.php")
            .post(formBody)
            .build()
        // enqueue runs the callbacks on an OkHttp background thread, so the reply only writes
        // fields and storage and leaves view updates to handler message 5.
        val call = okHttpClient.newCall(request)
        call.enqueue(object : Callback {
            // A failed request changes nothing; the screen keeps whatever was loaded from storage.
            override fun onFailure(call: Call, e: IOException) {
            }

            override fun onResponse(call: Call, response: Response) {
                // A non-success response is closed here, while a successful one is consumed by
                // string(), which reads the body once. A missing body ends the callback.
                if (response.isSuccessful) {
                    val data: String? = response.body?.let {
                        it.string()
                    }
                    if (data == null) return
                    // Only code 100 with non-null rawData is handled; any other reply leaves the
                    // cached values in place.
                    val value = GsonConvert().convert<CompanyData>(data, CompanyData::class.java)
                    var code = value.code
                    if (code == 100) {
                        if (value.rawData != null) {
                            val companyData = value.data as CompanyData
                            var customers = companyData.custom
                            // Entries are tried in order and break stops at the first hit. For
                            // example, a stored name "TESTER X1" matches an entry whose blename is
                            // "x1", because both sides are upper-cased before contains.
                            for (index in customers.indices) {
                                val item = customers.get(index)
                                // Use the company entry whose BLE name is part of the stored device name
                                if (devicename.uppercase(Locale.getDefault()).contains(item.blename.uppercase(Locale.getDefault()))) {
                                    officewebsite = item.officialwebsite
                                    usermanlurl = item.manual
                                    chinaname = item.cname
                                    englishname = item.ename
                                    // The logo URL has its host rewritten before it is stored and
                                    // loaded.
                                    companyurl = item.logo.replace("assets-bucket.cdn-accelerate.example", "assets-bucket.cdn-us-east-1.example")
                                    // Saved so the next opening of this screen starts from these
                                    // values in initView. aboutwebsite2 is written here but not
                                    // read back in this file.
                                    DataStoreUtils.putSyncData("aboutwebsite1", officewebsite)
                                    DataStoreUtils.putSyncData("aboutwebsite2", usermanlurl)
                                    DataStoreUtils.putSyncData("aboutwebsite3", chinaname)
                                    DataStoreUtils.putSyncData("aboutwebsite4", englishname)
                                    DataStoreUtils.putSyncData("aboutwebsite5", companyurl)
                                    // Message 5 shows the row, logo and names on the main thread.
                                    handler.sendEmptyMessage(5)
                                    break
                                }
                            }
                        }
                    }
                } else response.close()
            }
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.relative_sharereport -> {

                // The page is chosen by the ending of the locale's language code. For example,
                // "de" opens useragreement_de.html, while "pl" and any unlisted language such as
                // "pt" fall back to the English file.
                var local: Locale = resources.configuration.locale
                val language: String = local.language
                var url: String = ""
                if (language.endsWith("zh")) {
                    url = "file:///android_asset/useragreement.html"
                } else {
                    if (language.endsWith("en")) {
                        url = "file:///android_asset/useragreement_en.html"
                    } else if (language.endsWith("de")) {
                        url = "file:///android_asset/useragreement_de.html"
                    } else if (language.endsWith("es")) {
                        url = "file:///android_asset/useragreement_es.html"
                    } else if (language.endsWith("fr")) {
                        url = "file:///android_asset/useragreement_fr.html"
                    } else if (language.endsWith("it")) {
                        url = "file:///android_asset/useragreement_it.html"
                    } else if (language.endsWith("pl")) {
                        url = "file:///android_asset/useragreement_en.html"
                    } else if (language.endsWith("ru")) {
                        url = "file:///android_asset/useragreement_ru.html"
                    } else {
                        url = "file:///android_asset/useragreement_en.html"
                    }
                }

                // The target screen gets the row's visible label as its title and the asset path
                // to load.
                ARouter.getInstance().build("/telbenex/officalwebsite").withString("navtitile", moments_text.text.toString()).withString("filepath", url).navigation()
            }
            R.id.relative_userhead -> {
                // The fixed time is parsed in the device's default time zone. Before it, the
                // privacy row opens the remote page at the bottom; once reslut is positive, it
                // opens the bundled localized copy.
                var startTime = "2024-3-29 14:52:00"
                var startCal = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(startTime).time

                var currentCal = System.currentTimeMillis()
                var reslut = currentCal - startCal
                if(reslut > 0){
                    var local: Locale = resources.configuration.locale
                    val language: String = local.language
                    var url: String = ""
                    // Same language rules as the user agreement: Chinese, German, Spanish, French,
                    // Italian and Russian have their own files, and everything else uses English.
                    if (language.endsWith("zh")) {
                        url = "file:///android_asset/privacypolicy.html"
                    } else {
                        if (language.endsWith("en")) {
                            url = "file:///android_asset/privacypolicy_en.html"
                        } else if (language.endsWith("de")) {
                            url = "file:///android_asset/privacypolicy_de.html"
                        } else if (language.endsWith("es")) {
                            url = "file:///android_asset/privacypolicy_es.html"
                        } else if (language.endsWith("fr")) {
                            url = "file:///android_asset/privacypolicy_fr.html"
                        } else if (language.endsWith("it")) {
                            url = "file:///android_asset/privacypolicy_it.html"
                        } else if (language.endsWith("pl")) {
                            url = "file:///android_asset/privacypolicy_en.html"
                        } else if (language.endsWith("ru")) {
                            url = "file:///android_asset/privacypolicy_ru.html"
                        } else {
                            url = "file:///android_asset/privacypolicy_en.html"
                        }
                    }
                    ARouter.getInstance().build("/telbenex/officalwebsite").withString("navtitile", card_text.text.toString()).withString("filepath", url).navigation()
                }else{
                    ARouter.getInstance().build("/telbenex/officalwebsite").withString("navtitile", card_text.text.toString()).withString("filepath", "https://articles.example/p/privacy-policy").navigation()
                }

            }
            R.id.relative_officalwebsite -> {
                // Opens whichever website was loaded last: the stored default, a cached value or
                // the server match.
                ARouter.getInstance().build("/telbenex/officalwebsite").withString("navtitile", getString(R.string.str_offical_website)).withString("filepath", officewebsite).navigation()
            }
            R.id.relative_question -> {
                // The loading dialog's hint and outside-touch setting are applied before show, and
                // the dialog is dismissed in onSuccess and in onFailed.
                if (manager != null && manager.getmLoadingDialog() != null) {
                    manager.getmLoadingDialog()?.setHintMsg(getString(R.string.ble_gujian_gengxin))
                }
                if (manager != null && manager.getmLoadingDialog() != null) {
                    manager.getmLoadingDialog()?.setOnTouchOutside(true)
                }
                if (manager != null) {
                    manager.show(fragmentManager)
                }
                // Each tap builds a new timestamp and signature in the same way as initView.
                var ts = System.currentTimeMillis().toString() + ""
                var signatureSource = "MD5_KEY_PLACEHOLDER${ts}MD5_KEY_PLACEHOLDER"
                var sign: String = SDcardUtils.getMd5Value(signatureSource)
                var signatureUrl = sign.lowercase(Locale.getDefault())
                // The request carries the timestamp, its signature, the current app version and
                // the platform.
                ApiFactory.create2(VersionVersionApi::class.java).request(ts, signatureUrl, "1.6.9", "android").enqueue(object : HiCallback<Data> {
                    override fun onSuccess(response: HiResponse<Data>) {
                        if (manager != null) {
                            manager.dismiss()
                        }
                        // Only a reply with rawData and code 100 is examined; otherwise the dialog
                        // just closes and nothing is shown.
                        if (response.rawData != null && 100 == response.code) {
                            try {
                                val newver = response.data?.newver
                                // Versions are compared part by part as integers, a missing part
                                // counting as 0, so 1.7 is newer than 1.6.9
                                if (newver != null && newver.length != 0 && CommonUtils.isNewerVersion(newver, "1.6.9")) {
                                    // The new version string travels in obj to handler case 10,
                                    // which builds the update dialog on the main thread.
                                    val msg = handler.obtainMessage()
                                    msg.obj = newver
                                    msg.what = 10
                                    handler.sendMessage(msg)
                                }
                            } catch (e: java.lang.Exception) {
                            }
                        }
                    }

                    // A failed request only closes the loading dialog; no message is posted.
                    override fun onFailed(throwable: Throwable) {
                        if (manager != null) {
                            manager.dismiss()
                        }
                    }
                })
            }


            else -> {}
        }
    }

    /**
     * True only when the configured language code ends in "zh".
     */
    fun isZh(context: Context): Boolean {
        val locale: Locale = context.resources.configuration.locale
        val language: String = locale.language
        if (language.endsWith("zh")) return true else return false
    }

    companion object {
        /**
         * Shared by every instance of this activity. Copy-on-write lets the list be joined from a
         * snapshot while new chunks are appended.
         */
        var charList: CopyOnWriteArrayList<String>? = CopyOnWriteArrayList<String>()
    }

    private fun initData() {
    }

    /**
     * Runs once the notification is enabled, so deviceparams is known to be non-null here. It
     * writes command "0201" with an empty payload, and the reply comes back through
     * onCharacteristicChanged.
     */
    override fun notifySuccess() {
        Log.i("data", "success666=")
        SendDataUtils.writeSendDataNew(deviceparams!!.getmDevice(), deviceparams!!.getmServiceUuid(), deviceparams!!.getmWriteUUID(), "0201", "", this)
    }

    override fun notifyFailure() {
    }

    override fun onCharacteristicChanged(data: ByteArray, characteristics: BluetoothGattCharacteristic) {
        // Each notification adds one hex chunk; a frame may arrive split over several calls and is
        // only examined once the joined text ends with 0d0a.
        charList?.add(HexUtil.formatHexString(data, false))
        if (charList != null && charList!!.size > 0) {
            val connectStr = ArrayToStringUtils.getCharlistString(charList)
            Log.i("data", "connectStr====$connectStr")
            if (connectStr != null && connectStr.length != 0) {
                // A chunk list starting with "00000000" empties the shared buffer. connectStr
                // already holds the joined text, so this call still goes on to be checked below.
                if (connectStr.startsWith("00000000")) {
                    charList?.clear()
                }
            }
            // A complete frame ends with 0d0a and is at least 44 hex chars long
            if (connectStr != null && connectStr.length != 0) {
                if (!connectStr.endsWith("0d0a")) {
                    return
                }
                // A whole frame: the next one starts afresh, and a short one (another command's
                // reply) is dropped.
                charList?.clear()
                if (connectStr.length < 44) {
                    return
                }
            } else {
                return
            }
            // Frame layout in hex characters: 0–8 a header, 8–12 the command id, 12–36 a 12-byte
            // payload, 36–40 the CRC, and 40–44 the 0d0a end. A minimal 44-char frame therefore
            // has exactly 24 payload characters.
            val cmd = connectStr.substring(8, 12)
            val message = connectStr.substring(12, 36)
            val messageString = HexUtil.hexStringToString2(message)
            val receivedCrc: String = connectStr.substring(36, 40)
            // The CRC covers the header, command and payload, that is the first 36 characters, and
            // is recomputed locally for comparison.
            val checkedChars = connectStr.substring(0, 36)
            val computedCrc = HexUtil.getCrcString(checkedChars)
            // The device name is passed on only when the id is "4201" and the received CRC equals
            // the one recomputed locally. Any other frame is dropped silently.
            if (("4201".equals(cmd)) && (receivedCrc.equals(computedCrc))) {
                // Message 1 carries the decoded payload text to be shown as the device name.
                val msg = handler.obtainMessage()
                msg.what = 1
                msg.obj = messageString
                handler.sendMessage(msg)
            }
        }
    }

    override fun writeSuccess(current: Int, total: Int, justWrite: ByteArray) {
    }

    override fun writeFail() {
    }

    /**
     * Created with the activity on the main thread, so it uses the main looper. It is the single
     * place where background results touch views. In this file only codes 1, 5 and 10 are sent.
     */
    val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                10 -> {
                    // obj holds the newver string taken from the version reply.
                    val mVersion = msg.obj as String
                    val cmyDialog = CommonDialog(this@AboutActivity)
                    cmyDialog.setTitle(resources.getString(R.string.charge_title))
                        .setMessage(resources.getString(R.string.about_version_update) + "(" + mVersion + ")")
                        .setOnClickBottomListener(VersionUpdateListener(cmyDialog, this@AboutActivity)).show()
                    // After the dialog is shown, its message is enlarged, the progress bar is
                    // hidden, and the positive button is relabeled and given the red background.
                    cmyDialog.getMessageTv().setTextSize(18F)
                    cmyDialog.progressBar1.visibility = View.GONE
                    cmyDialog.positiveBn.text = resources.getString(R.string.ble_gujian_gengxin)
                    cmyDialog.positiveBn.background = this@AboutActivity.resources.getDrawable(R.drawable.change_color_red)
                }
                3 -> Toast.makeText(this@AboutActivity, this@AboutActivity.resources.getString(R.string.ble_is_new), Toast.LENGTH_SHORT).show()
                2 -> {
                    val mVersion = msg.obj as String
                    val cmyDialog = CommonDialog(this@AboutActivity)
                    cmyDialog.setTitle(resources.getString(R.string.charge_title))
                        .setMessage(resources.getString(R.string.about_version_update) + "(" + mVersion + ")")
                        .setOnClickBottomListener(VersionNoticeListener(cmyDialog, this@AboutActivity)).show()
                    // Same dialog without the button restyling, and with VersionNoticeListener as
                    // the listener.
                    cmyDialog.progressBar1.visibility = View.GONE
                }
                5 -> {
                    try {
                        // The website row, logo and names become visible only after a server entry
                        // has matched.
                        relative_officalwebsite.visibility = View.VISIBLE
                        binding.ivComponylogo.visibility = View.VISIBLE
                        binding.tvChinaname.visibility = View.VISIBLE
                        binding.tvEnglishname.visibility = View.VISIBLE
                        // Glide.with rejects a destroyed activity, so the logo is loaded only
                        // while SDcardUtils.isDestroy reports the activity as alive. An empty URL
                        // is skipped.
                        if (!SDcardUtils.isDestroy((this@AboutActivity))) {
                            if (!"".equals(companyurl) && companyurl != null) {
                                Glide.with(this@AboutActivity).load(companyurl).skipMemoryCache(false).dontAnimate().into(binding.ivComponylogo)
                            }
                        }
                        // The name texts are set even when the logo load was skipped; any
                        // exception in this block is swallowed.
                        binding.tvChinaname.text = chinaname
                        binding.tvEnglishname.text = englishname
                    } catch (e: Exception) {
                    }
                }
                1 -> {
                    val deviceName = msg.obj as String
                    // Shows the name decoded from the first frame that passed the command and CRC
                    // checks.
                    binding.deviceName.text = deviceName + ""
                }
            }
        }
    }
}
