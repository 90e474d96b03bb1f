/*
 * Adapts a list of Int titles into tab rows for a RecyclerView and marks the row at currentSelect
 * as selected. Tapping an unselected tab only reports its position through clickCb and does not
 * move the selection. The caller must then call selectTab, which stores the new position and
 * rebinds every row.
 */
package com.teltatro.review.kotlin.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.teltatro.R
import com.teltatro.databinding.TabBinding

class TabTitleAdapter(private val tabTitles: List<Int>) : RecyclerView.Adapter<TabTitleAdapter.TabViewHolder>() {
    var currentSelect = 0

    /**
     * 绑定的事件，第一个参数是点击的index
     */
    var clickCb: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), R.layout.hc3_word_detail_tab, parent, false) as TabBinding
        binding.tab.intoAlignMode()
        return TabViewHolder(binding)
    }


    override fun onBindViewHolder(holder: TabViewHolder, position: Int) {
        holder.binding.tab.setText(tabTitles[position])

        if (currentSelect == position) {
            holder.binding.tab.select()
        } else {
            holder.binding.tab.unSelect()
        }

        // Uses the position captured at bind time; tapping the already selected tab does nothing.
        holder.binding.tab.setOnClickListener {
            if (currentSelect != position) {
                clickCb?.invoke(position)
            }
        }

    }

    override fun getItemCount(): Int {
        return this.tabTitles.size
    }

    fun selectTab(position: Int) {
        this.currentSelect = position
        // A full refresh rebinds all rows, so both the old and the new tab update their selected
        // state.
        this.notifyDataSetChanged()
    }

    class TabViewHolder(val binding: TabBinding) : RecyclerView.ViewHolder(binding.root)
}
