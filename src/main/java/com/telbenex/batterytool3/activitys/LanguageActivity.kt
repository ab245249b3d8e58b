/*
 * Lists the app's languages from two parallel resource arrays, one of display names and one of
 * tags. It marks the row whose tag matches the stored one or, when none is stored, the system
 * language.
 */
package com.telbenex.batterytool3.activitys

import android.app.Activity
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.telbenex.batterytool3.R
import com.telbenex.batterytool3.adapter.LanguageSelectAdapter
import com.telbenex.batterytool3.common.HiBaseActivity
import com.telbenex.batterytool3.databinding.MulitablelanguageLayout2Binding
import org.devio.hi.library.util.DataStoreUtils
import org.devio.hi.library.util.HiRes

/**
 * The app's languages. A tap stores the chosen tag for LanguagesManager, marks the change for the
 * Stand screen ("changelanuage": no new scan after the recreate) and answers RESULT_OK, on which
 * the caller (Home, Settings: request code 1000) recreates its activity in that language.
 */
@Route(path = "/telbenex/language")
class LanguageActivity : HiBaseActivity() {
    private lateinit var binding: MulitablelanguageLayout2Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MulitablelanguageLayout2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.navBar.setBackgroundColor(HiRes.getColor(R.color.white))
        binding.navBar.setTitle(getString(R.string.pages_language))
        binding.navBar.setTitleColor(HiRes.getColor(R.color.black))
        binding.navBar.addLeftImageView(resources.getDrawable(R.mipmap.nav_back), R.id.nav_bar_title).setOnClickListener { finish() }

        val tags = resources.getStringArray(R.array.pages_language_tags)
        // An empty stored value means no language was ever picked here.
        var current = DataStoreUtils.getSyncData("language", "")
        if (current.isEmpty()) {
            current = resources.configuration.locale.language
        }
        // indexOf gives -1 when the current language has no tag in the list, for example a system
        // language the app does not offer.
        binding.springListview.adapter = LanguageSelectAdapter(this, resources.getStringArray(R.array.pages_language_names), tags.indexOf(current))
        // Position 0 is the list's header row.
        binding.springListview.setOnItemClickListener { _, _, position, _ ->
            DataStoreUtils.putSyncData("language", tags[position - 1])
            DataStoreUtils.putSyncData("changelanuage", true)
            // The result is set before finish so that the caller's onActivityResult sees
            // RESULT_OK.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
