package com.teltatro.charlesson.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout

/**
 * A row of number options (SelectableNumberView) of equal width. Selection is driven by a
 * MultipleSelectController bound to views.
 */
class CharLessonCommonSelectView : LinearLayout {

    var views: List<SelectableNumberView> = emptyList()
        private set

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = HORIZONTAL
    }

    /**
     * Rebuilds the row: one option per value, each itemHeight tall with textSize px text, gap px
     * apart, sharing totalWidth. The option equal to initial is shown selected.
     */
    fun setOptions(initial: Int, options: List<Int>, itemHeight: Int, textSize: Int, gap: Int, totalWidth: Int) {
        removeAllViews()
        val count = options.size
        if (count == 0) {
            views = emptyList()
            return
        }
        val itemWidth = (totalWidth - gap * (count + 1)) / count
        views = options.mapIndexed { index, value ->
            SelectableNumberView(context).also {
                it.valueInternal = value
                it.binding.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
                if (value == initial) it.setupView() else it.bindData()
                val lp = LayoutParams(itemWidth, itemHeight)
                lp.marginStart = gap
                if (index == count - 1) lp.marginEnd = gap
                addView(it, lp)
            }
        }
    }
}
