/*
 * Shows every saved standard test as a text table. A fixed header row is added straight to
 * contentView. The result rows go into a vertical LinearLayout inside a ScrollView below the
 * header, so only the results scroll. The view model's list is observed, and the rows are rebuilt
 * from scratch on every emission, in the list's order.
 */
package com.telbenex.batterytool3.activitys

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.telbenex.batterytool3.R
import com.telbenex.batterytool3.common.HiBaseActivity
import com.telbenex.batterytool3.databinding.ActivityTableTestBinding
import com.telbenex.batterytool3.viewmodel.StandTestViewDeleteModel
import org.devio.hi.library.util.HiRes

/**
 * The saved battery test results as a table: one column per value, one row per result.
 */
@Route(path = "/telbenex/tableduolie")
class TableTestActivity : HiBaseActivity() {
    private lateinit var binding: ActivityTableTestBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTableTestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.navBar.setBackgroundColor(HiRes.getColor(R.color.white))
        binding.navBar.setTitle(getString(R.string.pages_table))
        binding.navBar.setTitleColor(HiRes.getColor(R.color.black))
        binding.navBar.addLeftImageView(resources.getDrawable(R.mipmap.nav_back), R.id.nav_bar_title).setOnClickListener { finish() }

        binding.contentView.addView(row(getString(R.string.pages_table_time), getString(R.string.pages_table_voltage),
            getString(R.string.pages_table_cca), getString(R.string.pages_table_resistance), getString(R.string.pages_table_health)))
        val rows = LinearLayout(this)
        rows.orientation = LinearLayout.VERTICAL
        val scroll = ScrollView(this)
        scroll.addView(rows)
        binding.contentView.addView(scroll)
        ViewModelProvider(this).get(StandTestViewDeleteModel::class.java).getAllWords().observe(this) { list ->
            rows.removeAllViews()
            for (bean in list) {
                rows.addView(row(bean.testtime, bean.batteryvoltage, bean.ccavalue + " " + bean.batterystand,
                    bean.batteryresistance, bean.baifenprogress))
            }
        }
    }

    /**
     * Builds one row with a cell per argument. A width of 0 with weight 1 gives every cell an
     * equal share, so the five header cells line up with the five cells of each result. A null
     * cell shows as empty text.
     */
    private fun row(vararg cells: String?): LinearLayout {
        val row = LinearLayout(this)
        for (cell in cells) {
            val text = TextView(this)
            text.text = cell
            row.addView(text, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        return row
    }
}
