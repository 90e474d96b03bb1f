package com.zalsalix.ui.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2

/** A row of dots under a ViewPager, one per page; the current page's dot is filled. */
class CircleIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var viewPager: ViewPager? = null
    private var viewPager2: ViewPager2? = null
    private var current = 0
    var selectedColor: Int = 0xFF4D95D7.toInt()
    var unselectedColor: Int = 0x334D95D7

    private val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            current = position
            invalidate()
        }
    }

    fun setViewPager(pager: ViewPager) {
        viewPager?.removeOnPageChangeListener(pageListener)
        viewPager = pager
        current = pager.currentItem
        pager.addOnPageChangeListener(pageListener)
        invalidate()
    }

    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            current = position
            invalidate()
        }
    }

    /** The same dots under a ViewPager2 (a vertical pager of videos, for one). */
    fun setViewPager(pager: ViewPager2) {
        viewPager2?.unregisterOnPageChangeCallback(pageCallback)
        viewPager2 = pager
        current = pager.currentItem
        pager.registerOnPageChangeCallback(pageCallback)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = viewPager?.adapter?.count ?: viewPager2?.adapter?.itemCount ?: return
        if (count <= 0) return
        val radius = 3 * density
        val gap = 10 * density
        val total = (count - 1) * gap
        var x = width / 2f - total / 2
        val y = height / 2f
        for (i in 0 until count) {
            paint.color = if (i == current) selectedColor else unselectedColor
            canvas.drawCircle(x, y, radius, paint)
            x += gap
        }
    }
}
