/*
 * Lays out a chain of stroke components. The first fills the top subComponentView, the last fills
 * the bottom name and content texts, and any in between are added as new SubComponentView rows in
 * vgMiddle. setSingleData instead shows one component in the top slot and hides the bottom and
 * middle parts.
 */
package com.teltatro.review.kotlin.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.StrokeComponent
import com.teltatro.databinding.SubComponentBinding
import com.teltatro.utils.common.PinyinTypefaceHelper
import com.zalsalix.ext.dp
import com.zalsalix.ext.gone
import com.zalsalix.ext.localeChina
import com.zalsalix.ext.visible

class SubcomponentJointView : FrameLayout {
    private val binding: SubComponentBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val from = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(from, R.layout.layout_sub_component_joint_view, this, true)
        // Only the bottom name gets the pinyin typeface and Chinese locale here; the top and
        // middle names are drawn by SubComponentView.
        PinyinTypefaceHelper.getInstance(context).setSpccTypeface(binding.tvLastName)
        binding.tvLastName.localeChina()
    }


    fun setData(list: List<StrokeComponent>) {
        list.forEachIndexed { index, item ->
            var done = false
            if (index == 0) {
                binding.subComponentView.setNameAndContent(
                    item.component.id,
                    item.component.explanation
                )
                done = true
            }
            if (index == list.lastIndex) {
                binding.tvLastName.text = item.component.id
                binding.tvLastContent.text = item.component.explanation
                done = true
            }

            // Components between the first and the last are stacked in the middle container
            if (!done) {
                binding.vgMiddle.addView(SubComponentView(context).also {
                    it.layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // For [A, B, C, D], B is added with no top margin and C with 20dp, so
                        // every middle row after the first is spaced from the one above.
                        topMargin = if (index == 1) 0 else 20.dp
                    }

                    it.setNameAndContent(
                        item.component.id,
                        item.component.explanation,
                    )
                })
            }
        }
    }


    fun setSingleData(charComponent: StrokeComponent) {
        binding.tvLastName.gone()
        binding.tvLastContent.gone()
        // The dividers swap: viewDivider2 is shown and viewDivider is hidden, so only the top
        // component and its divider remain visible.
        binding.vgMiddle.gone()
        binding.viewDivider2.visible()
        binding.viewDivider.gone()
        binding.subComponentView.setNameAndContent(
            charComponent.component.id,
            charComponent.component.explanation
        )
    }


}
