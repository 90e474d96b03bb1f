/*
 * Sizes the pager's height to the page view whose tag equals pageTag. On each measure pass it
 * measures that view at the given width with unbounded height, then hands its measured height to
 * ViewPager as an exact spec. If no view has the tag, or measuring throws, the parent's height
 * spec passes through unchanged, and setting pageTag triggers a new layout.
 */
package com.teltatro.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

class AdaptHeightViewPager : ViewPager {

    var pageTag: Int = 0
        set(value) {
            field = value
            requestLayout()
        }

    constructor(context: Context) : super(context)
    constructor(context: Context, set: AttributeSet?) : super(context, set)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var onHeightMeasureSpec = heightMeasureSpec
        try {
            val view = findViewWithTag<View>(pageTag)
            view?.let {
                view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
                onHeightMeasureSpec = MeasureSpec.makeMeasureSpec(view.measuredHeight, MeasureSpec.EXACTLY)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        super.onMeasure(widthMeasureSpec, onHeightMeasureSpec)
    }
}
