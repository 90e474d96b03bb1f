/*
 * Tab label with an indicator bar that switches between selected and unselected looks. The default
 * style changes typeface, size and colour on each select or unSelect. Align mode, entered through
 * intoAlignMode, fixes bold 20dp text and an 80.getDp by 2.getDp bar, and afterwards changes only
 * the colour. Every text or style change ends in requestTabLayout so the new size gets measured.
 */
package com.zalsalix.ui.common

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.TabItemBinding3
import com.teltatro.utils.common.PinyinTypefaceHelper
import com.zalsalix.ext.getDp
import com.zalsalix.ext.invisible
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor
import com.zalsalix.ext.visible

class TabView : FrameLayout {
    private val binding: TabItemBinding3

    /**
     * Only read by select in the default style: true colours the selected text color_p instead of
     * textColorRegular.
     */
    var toGreen = false
    var alignMode: Boolean = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_common_tab_view, this, true)
    }

    /**
     * Requests layout on the text, its container and this view, since a new text, size or typeface
     * can change the width the tab needs.
     */
    private fun requestTabLayout() {
        binding.tabName.requestLayout()
        binding.tabNameContainer.requestLayout()
        this.requestLayout()
    }

    /**
     * Call before the first select or unSelect. The casts expect tabBg to sit in a
     * ConstraintLayout and tabNameContainer to have margin params; otherwise they throw
     * ClassCastException.
     */
    fun intoAlignMode() {
        alignMode = true

        PinyinTypefaceHelper.getInstance(context).setBoldTypeface(binding.tabName)
        binding.tabName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20F)
        binding.tabBg.layoutParams.let {
            val lp = it as ConstraintLayout.LayoutParams
            lp.width = 80.getDp
            lp.height = 2.getDp
        }
        binding.tabName.setPadding(0, 5.getDp, 0, 5.getDp)
        binding.tabNameContainer.layoutParams.let {
            (it as ViewGroup.MarginLayoutParams).run {
                marginStart = 15.getDp
                marginEnd = 15.getDp
            }
        }
    }

    fun setText(str: String) {
        binding.tabName.text = str
        requestTabLayout()
    }

    fun setText(res: Int) {
        binding.tabName.setText(res)
        requestTabLayout()
    }

    fun select() {
        binding.tabBg.visible()
        if (alignMode) {
            binding.tabName.setTextColor(context.requireColor(R.color.color_p))
        } else {
            PinyinTypefaceHelper.getInstance(context).setBoldTypeface(binding.tabName)
            binding.tabName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22F)
            if (this.toGreen) {
                binding.tabName.setTextColor(context.requireColor(R.color.color_p))
            } else {
                binding.tabName.setTextColor(context.requireAttrColor(R.attr.textColorRegular))
            }
        }
        requestTabLayout()
    }

    /**
     * In the default style the unselected text is normal 16dp in text_c_4, against bold 22dp when
     * selected.
     */
    fun unSelect() {
        binding.tabBg.invisible()
        if (alignMode) {
            binding.tabName.setTextColor(context.requireAttrColor(R.attr.textColorUnSelect))
        } else {
            PinyinTypefaceHelper.getInstance(context).setNormalStyle(binding.tabName)
            binding.tabName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F)
            binding.tabName.setTextColor(context.requireAttrColor(R.attr.text_c_4))
        }
        requestTabLayout()
    }
}
