/*
 * Lists the five test kinds and sends the user back to the main screen on the chosen test's tab.
 * names and icons are parallel arrays, so index i of each forms row i. The row's position plus one
 * becomes the "tab" extra.
 */
package com.telbenex.batterytool3.activitys

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.telbenex.batterytool3.MainActivity
import com.telbenex.batterytool3.R
import com.telbenex.batterytool3.common.HiBaseActivity
import com.telbenex.batterytool3.databinding.ZhenduanListItemBinding
import com.telbenex.batterytool3.databinding.ZhenduanMainBinding
import org.devio.hi.library.util.HiRes

/**
 * Diagnosis: the app's tests, each row opening its tab of the main screen (MainActivity brought
 * back with the extra "tab", the tab's index: 1 Stand, 2 Quick, 3 Start, 4 Charge, 5 Wave).
 */
@Route(path = "/telbenex/zhenduan")
class ZhenduanActivity : HiBaseActivity() {
    /**
     * This order sets both the list order and the tab numbers. names and icons must keep the same
     * length and order, since getView indexes both with one position.
     */
    private val names = intArrayOf(R.string.pages_test_stand, R.string.pages_test_quick, R.string.pages_test_start, R.string.pages_test_charge, R.string.pages_test_wave)
    private val icons = intArrayOf(R.drawable.pages_test_stand, R.drawable.pages_test_quick, R.drawable.pages_test_start, R.drawable.pages_test_charge, R.drawable.pages_test_wave)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ZhenduanMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.navBar.setBackgroundColor(HiRes.getColor(R.color.white))
        binding.navBar.setTitle(getString(R.string.pages_zhenduan))
        binding.navBar.setTitleColor(HiRes.getColor(R.color.black))
        binding.navBar.addLeftImageView(resources.getDrawable(R.mipmap.nav_back), R.id.nav_bar_title).setOnClickListener { finish() }

        binding.listView.adapter = object : BaseAdapter() {
            override fun getCount() = names.size

            override fun getItem(position: Int) = names[position]

            override fun getItemId(position: Int) = position.toLong()

            override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
                // A recycled row is rebound instead of inflated again, so scrolling does not
                // create new views.
                val item = if (convertView == null) ZhenduanListItemBinding.inflate(layoutInflater, parent, false)
                else ZhenduanListItemBinding.bind(convertView)
                item.imageView.setImageResource(icons[position])
                item.txtName.setText(names[position])
                return item.root
            }
        }
        // Position 2, the start test, sends tab 3. CLEAR_TOP with SINGLE_TOP finishes the
        // activities above an existing MainActivity in the task and hands the intent to that
        // instance instead of creating a new one.
        binding.listView.setOnItemClickListener { _, _, position, _ ->
            startActivity(Intent(this, MainActivity::class.java)
                .putExtra("tab", position + 1)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
        }
    }
}
