/*
 * Shows the bundled user manual in a PDF view under a bar whose back icon closes the screen.
 */
package com.telbenex.batterytool3.activitys

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.telbenex.batterytool3.R
import com.telbenex.batterytool3.common.HiBaseActivity
import com.telbenex.batterytool3.databinding.PdfLayoutBinding
import org.devio.hi.library.util.HiRes

/**
 * The user manual (assets/usermanual.pdf).
 */
@Route(path = "/telbenex/pdf")
class PdfActivity : HiBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = PdfLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.navBar.setBackgroundColor(HiRes.getColor(R.color.white))
        binding.navBar.setTitle(getString(R.string.pages_manual))
        binding.navBar.setTitleColor(HiRes.getColor(R.color.black))
        binding.navBar.addLeftImageView(resources.getDrawable(R.mipmap.nav_back), R.id.nav_bar_title).setOnClickListener { finish() }
        // The asset is named in fromAsset, and load() starts reading and showing it.
        binding.pdfView.fromAsset("usermanual.pdf").load()
    }
}
