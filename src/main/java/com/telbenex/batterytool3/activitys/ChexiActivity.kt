/*
 * Shows one page per battery type in a swipeable pager. The tab titles come from the types array,
 * and each page is a ChexiListFragment given the standards allowed for that type. Index 5, the
 * motorcycle type, gets CCA alone, while every other type gets all ten standards. The back icon in
 * the bar closes the screen.
 */
package com.telbenex.batterytool3.activitys

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.telbenex.batterytool3.R
import com.telbenex.batterytool3.common.HiBaseActivity
import com.telbenex.batterytool3.databinding.ActivityChexiBinding
import com.telbenex.batterytool3.databinding.DemoIndicatorTrick1Binding
import com.telbenex.batterytool3.fragment.ChexiListFragment
import org.devio.hi.library.util.HiRes

/**
 * The battery types, one tab each, over the list of the rating standards a test of that type
 * takes. A motorcycle battery is tested without a standard: the tester takes it as CCA ("00").
 */
@Route(path = "/telbenex/chexi")
class ChexiActivity : HiBaseActivity() {
    // The type keys of the battery screens (StandTestDeleteFragment.typeListMap), "0" to "6".
    private val types = intArrayOf(R.string.quick_dianchiselect_putong, R.string.quick_dianchiselect_gel,
        R.string.quick_dianchiselect_agmjl, R.string.quick_dianchiselect_agmpb, R.string.quick_liselect,
        R.string.quick_dianchiselect_motuoche, R.string.efb_str)
    // StandTestDeleteFragment.getTestStand's standards, in the order of their codes.
    private val stands = arrayOf("CCA", "IEC", "EN", "DIN", "CA", "BCI", "MCA", "SAE", "JIS", "GB")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityChexiBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.navBar.setBackgroundColor(HiRes.getColor(R.color.white))
        binding.navBar.setTitle(getString(R.string.pages_chexi))
        binding.navBar.setTitleColor(HiRes.getColor(R.color.black))
        binding.navBar.addLeftImageView(resources.getDrawable(R.mipmap.nav_back), R.id.nav_bar_title).setOnClickListener { finish() }

        // Only the page on screen is resumed; the other pages are held at the started state.
        binding.viewpager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            // One page per type, seven in all.
            override fun getCount() = types.size

            // The adapter calls getItem only when it has no fragment for that page yet, so each
            // page's list of standards is fixed when the page is made.
            override fun getItem(position: Int): Fragment =
                ChexiListFragment.newInstance(if (position == 5) arrayOf(stands[0]) else stands)

            override fun getPageTitle(position: Int): CharSequence = getString(types[position])
        }
        // The tab strip is inflated straight into the tab container, because attachToParent is
        // true.
        val tab = DemoIndicatorTrick1Binding.inflate(layoutInflater, binding.tab, true)
        tab.viewpagertab.setCustomTabView(R.layout.custom_tab_like_a_medium, R.id.customText)
        // The custom tab layout, with the title in customText, is set before the pager is linked.
        tab.viewpagertab.setViewPager(binding.viewpager)
    }
}
