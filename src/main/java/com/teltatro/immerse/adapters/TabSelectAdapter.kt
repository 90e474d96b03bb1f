/*
 * Drives a fixed strip of three tabs in a RecyclerView. Each bind sets a tab's title, its red-dot
 * count and its selected animation from two shared fields, currentSelect and currentRed. setRedDot
 * and selectItem change those fields and rebind every tab through notifyDataSetChanged; assigning
 * the fields directly does not redraw anything. Clicking an unselected tab only reports its
 * position through clickCb, so the owner of the callback must call selectItem to move the
 * selection.
 */
package com.teltatro.immerse.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.teltatro.R
import com.teltatro.databinding.HSKReadingTabBinding

class TabSelectAdapter : RecyclerView.Adapter<TabSelectAdapter.TabViewHolder>() {

    var currentSelect = 0;

    var currentRed = 0;

    var clickCb: ((Int) -> Unit)? = null

    fun setRedDot(redDot : Int) {
        currentRed = redDot
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
        val binding = DataBindingUtil.inflate<HSKReadingTabBinding>(
            LayoutInflater.from(parent.context),
            R.layout.hsk_reading_tab,
            parent, false
        );
        return TabViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TabViewHolder, position: Int) {
        when (position) {
            0 -> {
                holder.binding.tabView.setTitle(R.string.hsk_reading_tab_title_1);
                holder.binding.tabView.setRedDot(0);
            }
            1 -> {
                holder.binding.tabView.setTitle(R.string.hsk_reading_tab_title_2);
                holder.binding.tabView.setRedDot(0);
            }
            2 -> {
                holder.binding.tabView.setTitle(R.string.hsk_reading_tab_title_3);
                // Only the third tab can show a dot, and it hides while that tab is selected: with
                // currentRed 4 it shows 4 when currentSelect is 0 and shows 0 when currentSelect
                // is 2.
                holder.binding.tabView.setRedDot(if (currentSelect == 2) 0 else currentRed);
            }
        }

        holder.binding.tabView.updateAnimation(currentSelect == position);
        holder.binding.tabView.setOnClickListener {
            // A click on the tab that is already selected is ignored, and nothing happens while
            // clickCb is null.
            if (currentSelect != position) {
                clickCb?.invoke(position);
            }
        };
    }

    override fun getItemCount(): Int {
        // Three items, matching the positions 0 to 2 handled in onBindViewHolder.
        return 3;
    }

    fun selectItem(index : Int) {
        currentSelect = index;
        this.notifyDataSetChanged();
    };

    class TabViewHolder(val binding: HSKReadingTabBinding) : RecyclerView.ViewHolder(binding.root) {

    }
}
