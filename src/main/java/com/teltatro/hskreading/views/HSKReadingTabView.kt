/*
 * Draws one tab with a title, a selection state, an optional animation and a numeric red dot. The
 * red dot has separate left-to-right and right-to-left containers. setRedDot should run before
 * updateRedDotVisibility, which checks the stored count.
 */
package com.teltatro.hskreading.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.RedDotTabBinding
import com.teltatro.utils.LanguageUtils
import com.zalsalix.ext.invisible
import com.zalsalix.ext.visible

class HSKReadingTabView : FrameLayout {
    private val binding: RedDotTabBinding = DataBindingUtil.inflate<RedDotTabBinding>(
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater),
        R.layout.layout_hsk_reading_tab_view,
        this,
        true
    )

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

    }

    var showAnimaiton: Boolean = false

    private var redDotCount = 0

    /**
     * The animation shows only for an unselected tab with showAnimaiton true.
     */
    fun updateAnimation(isSelected: Boolean) {
        binding.animationView.visibility =
            if (showAnimaiton && !isSelected) View.VISIBLE else View.GONE
        if (isSelected) {
            binding.tabView.select()
        } else {
            binding.tabView.unSelect()
        }
    }

    fun updateRedDotVisibility(show: Boolean) {
        // Only the left-to-right container is toggled here; with a count of 0 it stays hidden even
        // when show is true.
        if (show && redDotCount > 0) {
            binding.redDotNumContainer.visible()
        } else {
            binding.redDotNumContainer.invisible()
        }
    }

    /**
     * Read once at construction; reassign before setRedDot to switch containers.
     */
    var rtl = LanguageUtils.isRtl()

    fun setRedDot(num: Int) {
        this.redDotCount = num
        binding.redDotNum.text = num.toString()
        binding.redDotNumRtl.text = num.toString()
        // Both texts are written, but only this direction's container is toggled: num 0 makes it
        // invisible yet keeps its space, num 3 shows "3".
        if (rtl) {
            if (num <= 0) {
                binding.redDotNumContainerRtl.invisible()
            } else {
                binding.redDotNumContainerRtl.visible()
            }
        } else {
            if (num <= 0) {
                binding.redDotNumContainer.invisible()
            } else {
                binding.redDotNumContainer.visible()
            }
        }
    }

    fun setTitle(titleId: Int) {
        binding.tabView.setText(titleId)
    }
}
