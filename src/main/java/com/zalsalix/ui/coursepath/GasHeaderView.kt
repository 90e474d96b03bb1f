/*
 * Styles one topic's header from its state and the course's pricing. It shows a one-based index,
 * dims and hides the title for state 0, and applies either a gold pro palette or a gray one. Both
 * branches of initHeader set the same properties, so calling it again on a reused view replaces
 * all the earlier styling.
 */
package com.zalsalix.ui.coursepath

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.Topic
import com.teltatro.databinding.ViewGasHeaderBinding
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.gone
import com.zalsalix.ext.requireColor
import com.zalsalix.ext.visible

class GasHeaderView : FrameLayout {

    private val binding: ViewGasHeaderBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The layout is attached to this FrameLayout, so the binding's root becomes its child.
        binding = ViewGasHeaderBinding.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            this,
            true
        )
    }

    fun initHeader(isCourseFree: Boolean, unit: Topic) {

        // indexInUnit counts from zero. An index of 0 is shown as "1".
        binding.indexBoardView.text = (unit.indexInUnit + 1).toString()
        if (unit.topicState == 0) {
            this.alpha = 0.5f
        } else {
            this.alpha = 1.0f
        }
        binding.titleLayout.changVisible(unit.topicState != 0)
        // Gold needs all three conditions. Example: a pro topic in a free course, or any topic in
        // state 0, falls to the gray branch.
        if (unit.isPro && !isCourseFree && unit.topicState != 0) {
            binding.titleBgView.setBackgroundResource(R.drawable.title_color_shape)
            binding.courseTitleView.setTextColor(requireColor(getContext(), R.color.gold0))
            binding.vipLabel.visible()
            binding.gasImage.setBackgroundResource(R.drawable.gas_bg)
            binding.indexJointImage.imageTintList = ColorStateList.valueOf(requireColor(getContext(), R.color.text5))
            binding.indexBoardView.setTextColor(requireColor(getContext(), R.color.gold0))
            binding.indexBgImage.imageTintList = ColorStateList.valueOf(requireColor(getContext(), R.color.text0))
        } else {
            binding.titleBgView.setBackgroundResource(R.drawable.title_gray_shape)
            binding.courseTitleView.setTextColor(requireColor(getContext(), R.color.white0))
            binding.vipLabel.gone()
            binding.gasImage.setBackgroundResource(R.drawable.gas_bg_0)
            binding.indexJointImage.imageTintList = ColorStateList.valueOf(requireColor(getContext(), R.color.gray0))
            binding.indexBoardView.setTextColor(requireColor(getContext(), R.color.white0))
            binding.indexBgImage.imageTintList = ColorStateList.valueOf(requireColor(getContext(), R.color.gray4))
        }
    }
}
