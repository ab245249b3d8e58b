/*
 * Opens a page in a WebView under a navigation bar. ARouter fills filepath and navtitile from the
 * launching route's extras, so inject must run before either field is read. A plain WebViewClient
 * keeps link taps inside this view. A WebChromeClient drives the progress bar and hides it once
 * loading reaches 100.
 */
package com.telbenex.batterytool3.activitys

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.telbenex.batterytool3.R
import com.telbenex.batterytool3.common.HiBaseActivity
import com.telbenex.batterytool3.databinding.OfficalWebsiteLayoutBinding
import org.devio.hi.library.util.HiRes

/**
 * A web page under a title: `filepath` is an asset page (file:///android_asset/...) or a URL,
 * `navtitile` the title. Links open in the same view; the bar shows the loading progress.
 */
@Route(path = "/telbenex/officalwebsite")
class OfficalWebsiteActivity : HiBaseActivity() {
    @JvmField
    @Autowired
    var navtitile: String? = null

    @JvmField
    @Autowired
    var filepath: String? = null

    private lateinit var binding: OfficalWebsiteLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OfficalWebsiteLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Both fields are null until this call, and the title and URL below read them afterwards.
        ARouter.getInstance().inject(this)
        binding.navBar.setBackgroundColor(HiRes.getColor(R.color.white))
        binding.navBar.setTitle(navtitile ?: "")
        binding.navBar.setTitleColor(HiRes.getColor(R.color.black))
        binding.navBar.addLeftImageView(resources.getDrawable(R.mipmap.nav_back), R.id.nav_bar_title).setOnClickListener { finish() }

        binding.webViewSite.webViewClient = WebViewClient()
        binding.webViewSite.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                binding.progressBar1.progress = newProgress
                // Any value below 100 shows the bar again, so a new page load brings it back.
                binding.progressBar1.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
            }
        }
        // A null filepath loads an empty URL.
        binding.webViewSite.loadUrl(filepath ?: "")
    }
}
