/*
 * Backs the language list. getView writes names[position] and shows the check mark only on the row
 * whose index equals selected, which is fixed when the adapter is made.
 */
package com.telbenex.batterytool3.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.telbenex.batterytool3.databinding.ItemMainPlvBinding

/**
 * The language list's rows (item_main_plv): each language in its own name, the check mark on the
 * selected one.
 */
class LanguageSelectAdapter(private val context: Context, private val names: Array<String>, private val selected: Int) : BaseAdapter() {
    override fun getCount() = names.size

    override fun getItem(position: Int) = names[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val binding = if (convertView == null) ItemMainPlvBinding.inflate(LayoutInflater.from(context), parent, false)
        else ItemMainPlvBinding.bind(convertView)
        binding.tvContent.text = names[position]
        // INVISIBLE keeps the mark's space on every row, so the names stay aligned. A selected
        // value of -1, or one past the end of the array, checks no row.
        binding.ivXuanzhong.visibility = if (position == selected) View.VISIBLE else View.INVISIBLE
        return binding.root
    }
}
