package com.teltatro.views.adapters

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * Pages a list of ready-made views. The list is the caller's: after changing it the caller calls
 * notifyDataSetChanged.
 */
class SimpleViewPagerAdapter(private val views: MutableList<View>) : PagerAdapter() {

    override fun getCount(): Int = views.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = views[position]
        (view.parent as? ViewGroup)?.removeView(view)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    /** Views that left the list are dropped and recreated, not kept at their old place. */
    override fun getItemPosition(obj: Any): Int {
        val index = views.indexOf(obj)
        return if (index < 0) POSITION_NONE else index
    }

    fun clearViews() {
        views.clear()
        notifyDataSetChanged()
    }
}
