/*
 * Feeds ViewPager2 from a mutable list of id and fragment-factory pairs; the ids are the stable
 * item ids, and containsItem checks them so FragmentStateAdapter can tell which fragments remain
 * after addTab and removeTab.
 */
package com.teltatro.home.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class HomeTabAdapter(
    activity: FragmentActivity,
    private val tabs: MutableList<Pair<Long, () -> Fragment>>
) : FragmentStateAdapter(activity) {

    override fun getItemCount() = tabs.size

    override fun createFragment(index: Int) = tabs[index].second.invoke()

    override fun getItemId(index: Int) = tabs[index].first

    override fun containsItem(itemId: Long) = tabs.any { it.first == itemId }

    fun addTab(index: Int, itemId: Long, create: () -> Fragment) {
        tabs.add(index, itemId to create)
        notifyItemInserted(index)
    }

    fun removeTab(index: Int) {
        tabs.removeAt(index)
        notifyItemRemoved(index)
    }
}
