/*
 * Card that hosts one swappable item view inside the base card's container and feeds it a data
 * item. setData stores the item and, through updateView, binds it to the current view and applies
 * the item's state to the card. A view set later is not bound until updateView or setData runs
 * again. adjustHeight shrinks the container and the view together.
 */
package com.teltatro.lesson.question.choose.base.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.model3.ChooseItem
import app.view.BaseItemView
import chooseview.ChooseCardBase

class ChooseCard<T : ChooseItem<*>,F : BaseItemView<T>>: ChooseCardBase{

    constructor(context: Context):this(context,null)

    constructor(context: Context,attrs:AttributeSet?):super(context,attrs){

    }

    private var chooseView : F? = null

    private var data : T? = null

    fun setData(data : T){
        this.data = data
        updateView()
    }

    fun setChooseView(view : F){
        // Removes the previously set view, so the container keeps only the latest one.
        chooseView?.let { binding.container.removeView(it) }
        this.chooseView = view
        with(binding.container){
            (layoutParams as ConstraintLayout.LayoutParams).verticalBias = if (view.isTopAligned()) 0f else 0.5f
            addView(view)
        }
    }

    fun onChooseViewSizeChanged(w: Int,h: Int){
        chooseView?.onSizeChanged(w, h)
    }

    fun getChooseView(): F? = chooseView

    fun updateView(){
        data?.let {
            chooseView?.bindData(it)
            applyState(it.state)
        }
    }

    // The container never gets smaller than the choose view's minimum height
    fun adjustHeight(delta : Int){
        val finalHeight = binding.container.measuredHeight - delta
        val minHeight = chooseView?.getMinHeight() ?: -1
        val lp = binding.container.layoutParams as ConstraintLayout.LayoutParams
        // Example: measured height 400, delta 100 and minimum 350 give 350. With no view, the
        // minimum is -1, so 300 is used.
        val heightValue = Math.max(finalHeight, minHeight)

        // The view is notified before its height changes; then the view and the container get the
        // same height.
        chooseView?.onBeforeAdjust()
        chooseView?.setHeight(heightValue)
        lp.height = heightValue
        binding.container.requestLayout()
    }

}
