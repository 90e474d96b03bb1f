/*
 * Builds tip rows from a tip item layout and appends them to the page's base container, with an
 * icon that marks each tip as done or not. Each call to addTipView adds one more row and nothing
 * removes earlier ones.
 */
package com.teltatro.newgame.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.BaseContainerLayoutBinding

class TipItemView : FrameLayout {
    private val binding: BaseContainerLayoutBinding = DataBindingUtil.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, R.layout.layout_intro_page1, this, true)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

    }

    fun addTipView(isCompleted: Boolean) {
        val layout = LayoutInflater.from(context).inflate(R.layout.tip_item_view,null)

        val tipIcon = layout.findViewById<View>(R.id.task_icon) as ImageView
        val tipTitle = layout.findViewById<View>(R.id.task_title) as TextView
        val tipDescription = layout.findViewById<View>(R.id.task_description) as TextView

        // The progress text is always formatted with the literal 3, whatever the value of
        // isCompleted.
        tipDescription.text = context.getString(R.string.daily_tip_progress).format("3")

        // Only the icon depends on isCompleted; the title and description are the same for every
        // row.
        if (isCompleted) {
            tipIcon.setImageResource(R.drawable.circle_tick_use_background)
        } else {
            tipIcon.setImageResource(R.drawable.circle_tick_outline)
        }
        tipTitle.setText(R.string.daily_tip_item_title)


        binding.baseContainer.addView(layout)
    }
}
