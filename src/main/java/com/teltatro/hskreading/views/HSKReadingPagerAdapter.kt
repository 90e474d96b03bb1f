/*
 * Pages through a fixed list of views supplied by the caller. Each position shows the view at that
 * index: it is added to the container on demand, removed when destroyed, and every page gets the
 * same width fraction.
 */
package com.teltatro.hskreading.views

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class HSKReadingPagerAdapter(val view: List<View>,val percent:Float = 1.0f) :PagerAdapter() {
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView((obj as View))
    }

    override fun getCount() = view.size

    override fun getPageWidth(position: Int): Float {
        // The same fraction is returned for every page, so a value of 0.8 leaves part of the next
        // page visible.
        return percent
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val v = view[position]
        container.addView(v)
        return v;
    }

    /**
     * instantiateItem returns the view itself as the page key, so a plain equality check pairs
     * each page with its key.
     */
    override fun isViewFromObject(view: View, obj: Any) = view == obj

}
