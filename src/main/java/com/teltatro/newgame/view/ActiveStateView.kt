/*
 * Styles a tab item by swapping its inflated text view between blue fill with white text when
 * selected and a transparent background with blue text when not. The view's selection flag drives
 * the TabAdapter.TabItem callbacks, so setSelected is the one path that routes to onShow or
 * onHide.
 */
package com.teltatro.newgame.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.ContainerTextBinding2
import com.teltatro.lesson.adapter.TabAdapter
import com.zalsalix.ext.requireColor

class ActiveStateView : FrameLayout, TabAdapter.TabItem {
    /**
     * Inflated as a property initializer and attached to this view, so the binding exists before
     * either constructor body runs and before any selection change.
     */
    val binding: ContainerTextBinding2 = DataBindingUtil.inflate(context.getSystemService(
        Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, R.layout.item_membership_layout, this, true)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

    }

    override fun setSelected(selected: Boolean) {
        // The superclass call comes first so the view's own selected state is updated before the
        // text is restyled.
        super.setSelected(selected)
        if (selected) {
            this.onShow()
        } else {
            this.onHide()
        }
    }

    override fun onShow() {
        binding.text.setBackgroundColor(context.requireColor(R.color.BLUE))
        binding.text.setTextColor(context.requireColor(R.color.WHITE))
    }

    override fun onHide() {
        binding.text.setBackgroundColor(Color.TRANSPARENT)
        binding.text.setTextColor(context.requireColor(R.color.BLUE))
    }

}
