/*
 * Icon badge with a count; the icon comes from a styleable resource, and the view starts disabled
 * and not clickable. setNum enables it only for a positive count and keeps the given record for
 * whoever handles its clicks.
 */
package com.teltatro.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import com.teltatro.R
import com.teltatro.databinding.BadgeViewBinding
import com.teltatro.home.viewmodels.MeTabViewModel

class MeTabBadgeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)   {

    var record: MeTabViewModel.ValueWithDate?=null
    private val binding: BadgeViewBinding = DataBindingUtil.inflate(
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater),
        R.layout.layout_me_tab_badge_view,
        this,
        true
    )

    init {
        val a = context.obtainStyledAttributes(attrs,R.styleable.MeTabBadgeView)
        // -1 marks an absent attribute, and in that case the icon set by the layout stays.
        val resId = a.getResourceId(0,-1)
        if(resId!=-1){
            binding.badgeIcon.setImageResource(resId)
        }
        a.recycle()
        isClickable = false
        isEnabled = false
    }

    fun setNum(num: MeTabViewModel.ValueWithDate){
        // A count of 0 still shows "0" but leaves the badge disabled and not clickable.
        isEnabled = num.num > 0
        isClickable = num.num > 0
        record = num
        // toString is required because setText with an Int would be read as a string resource id.
        binding.badgeNum.setText(num.num.toString())
    }
}
