/*
 * Abstract FrameLayout base that holds its own selected flag, read through isViewSelected or
 * isSelectedState and written through setViewSelected, while subclasses supply setup, binding,
 * reset and a typed content value.
 */
package com.teltatro.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

abstract class BaseSelectableView<T> :FrameLayout {

    /**
     * Kept apart from View's own selected state; changing it only stores the flag and doesn't
     * redraw the view.
     */
    private var selected = false

     val isViewSelected
        get() = selected


    constructor(context: Context):this(context,null)

    constructor(context: Context, attrs: AttributeSet?):this(context,attrs,0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    fun setViewSelected(select: Boolean) {
        this.selected = select
    }

    fun isSelectedState():Boolean {
        return selected
    }


    abstract fun setupView()

    abstract fun bindData()

    abstract fun reset()

    abstract fun getContent(): T
}
