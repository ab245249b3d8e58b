package com.telbenex.batterytool3.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telbenex.batterytool3.databinding.FragmentDemoBinding

/**
 * One page of the battery types screen: the list of its standards.
 */
class ChexiListFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentDemoBinding.inflate(inflater, container, false)
        val items = requireArguments().getStringArray("items")!!
        binding.mainRecycleview.layoutManager = LinearLayoutManager(context)
        binding.mainRecycleview.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = items.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(inflater.inflate(android.R.layout.simple_list_item_1, parent, false)) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as TextView).text = items[position]
            }
        }
        return binding.root
    }

    companion object {
        fun newInstance(items: Array<String>): ChexiListFragment {
            val fragment = ChexiListFragment()
            fragment.arguments = Bundle().apply { putStringArray("items", items) }
            return fragment
        }
    }
}
