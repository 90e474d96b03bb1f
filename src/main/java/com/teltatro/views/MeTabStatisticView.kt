/*
 * Two-column comparison view with a number and two intro labels on each side. Construction sizes
 * the left column from the screen width. setLabels fills the numbers, setType chooses between two
 * label sets, and setJump makes the right column clickable.
 */
package com.teltatro.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import com.teltatro.R
import com.teltatro.databinding.LeftRightCompareBinding
import com.zalsalix.ext.dp
import com.zalsalix.ext.screenSize
import com.zalsalix.ext.setOnSingleClickCallback

import kotlin.math.roundToInt

class MeTabStatisticView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val binding: LeftRightCompareBinding = DataBindingUtil.inflate(
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater),
        R.layout.layout_me_tab_statistic_view,
        this,
        true
    )
    var currentType = TYPE_NORMAL
     init {
        binding.run {
            // Half of the screen width minus 92.dp, rounded: a 1080 px screen with 92.dp at 276 px
            // gives (1080 - 276) * 0.5 = 402 px.
            val w = ((context.screenSize().x-92.dp) * 0.5f).roundToInt()
            leftLayout.layoutParams.width = w
        }
    }

    fun setLabels(left: String, right: String) {
        binding.run {
            leftNum.text = left
            rightNum.text = right
        }
    }

    fun setJump(click: View.OnClickListener){
        // The callback gets this whole view, not the inner rightLayout, as its clicked view.
        binding.rightLayout.setOnSingleClickCallback {
            click.onClick(this@MeTabStatisticView)
        }
    }

    /**
     * Each type puts the same pair of strings in opposite order across the two rows; the alternate
     * type uses the day strings and swaps which one leads. Values other than the two constants are
     * stored but leave the labels unchanged.
     */
    fun setType(type: Int) {
        currentType = type
        when (type) {
            TYPE_NORMAL -> {
                binding.leftIntro.setText(R.string.people_with_me_tab)
                binding.rightIntro.setText(R.string.you_with_me_tab)
                binding.leftIntro2.setText(R.string.you_with_me_tab)
                binding.rightIntro2.setText(R.string.people_with_me_tab)
            }
            TYPE_ALTERNATE -> {
                binding.leftIntro.setText(R.string.you_with_me_day_tab)
                binding.rightIntro.setText(R.string.people_with_me_day_tab)
                binding.leftIntro2.setText(R.string.people_with_me_day_tab)
                binding.rightIntro2.setText(R.string.you_with_me_day_tab)
            }
        }
    }
    companion object {
        const val TYPE_NORMAL = 0
        const val TYPE_ALTERNATE = 1
    }
}
