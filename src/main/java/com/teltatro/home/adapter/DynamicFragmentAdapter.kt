/*
 * Feeds a ViewPager2 from a list of id and fragment pairs, the id serving as each page's stable
 * item id, and sends the matching insert or remove notice on every change.
 */
package com.teltatro.home.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class DynamicFragmentAdapter(
	fa: FragmentManager,
	lifecycle: Lifecycle
) : FragmentStateAdapter(fa, lifecycle) {
	var fragmentList: MutableList<Pair<Long, Fragment>> = ArrayList()

	fun addFragment(index: Int, id: Long, fragment: Fragment) {
		fragmentList.add(index, id to fragment)
		notifyItemInserted(index)
	}

	fun removeFragment(index: Int) {
		fragmentList.removeAt(index)
		notifyItemRemoved(index)
	}

	/**
	 * ViewPager2 uses this to decide which saved fragments to keep, so ids must be unique.
	 */
	override fun containsItem(itemId: Long): Boolean {
		return fragmentList.map { it.first }.contains(itemId)
	}

	override fun createFragment(position: Int): Fragment {
		return fragmentList[position].second
	}

	override fun getItemCount(): Int {
		return fragmentList.size
	}

	override fun getItemId(position: Int): Long {
		return fragmentList[position].first
	}
}
