/*
 * Draws a number as a row of per-digit child views in countLayout. Every call first removes the
 * previous digits, so the methods replace each other's output. The three variants differ only in
 * the digit view used and its sizing: streak views at a caller-given height, 22dp image digits,
 * and 80dp high-score digits that overlap each other.
 */
package com.teltatro.newgame.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.bean.proguard.DayStreak
import com.teltatro.databinding.CountLayoutBinding
import com.zalsalix.ext.dp
import com.zalsalix.ui.StreakNumView

class CountingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val binding =
        DataBindingUtil.inflate<CountLayoutBinding>(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.counting_view, this, true
        )

    fun showStreakNum(height:Int,info:DayStreak) {
        binding.countLayout.removeAllViews()
        // Each decimal character of streakNum becomes one view, so a streak of 105 produces three
        // views for 1, 0 and 5.
        info.streakNum.toString().forEachIndexed { index,num ->
            val view = StreakNumView(context)
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, height).apply {
                // Every digit after the first gets a negative left margin of 5dp, pulling it over
                // its left neighbour.
                if (index != 0) this.leftMargin = -5.dp
            }
            view.layoutParams=params
            // The last argument is true only when state is 2 or 3; the other DayStreak fields are
            // passed through unchanged.
            view.setStreak(num.toString().toInt(),info.millType,info.dayBeforeProtected,listOf(2,3).contains(info.state))
            binding.countLayout.addView(view)
        }
    }

    fun setCount(count:String) {
        binding.countLayout.removeAllViews()
        count.forEach {
            // Any character that is not a digit, such as a comma or minus sign, is drawn with the
            // zero image.
            val imageRes = when(it.toString()) {
                "0" -> R.drawable.number_0
                "1" -> R.drawable.number_1
                "2" -> R.drawable.number_2
                "3" -> R.drawable.number_3
                "4" -> R.drawable.number_4
                "5" -> R.drawable.number_5
                "6" -> R.drawable.number_6
                "7" -> R.drawable.number_7
                "8" -> R.drawable.number_8
                "9" -> R.drawable.number_9
                else-> R.drawable.number_0
            }

            val view = ImageView(context)
            // Only the height is fixed; with adjustViewBounds the width follows the drawable's
            // aspect ratio.
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 22.dp)
            view.layoutParams=params
            view.setImageResource(imageRes)
            view.adjustViewBounds = true
            binding.countLayout.addView(view)
        }
    }

    fun setHighScore(count:String) {
        binding.countLayout.removeAllViews()
        count.forEachIndexed { index,it ->
            val imageRes = when(it.toString()) {
                "0" -> R.drawable.h_0
                "1" -> R.drawable.h_1
                "2" -> R.drawable.h_2
                "3" -> R.drawable.h_3
                "4" -> R.drawable.h_4
                "5" -> R.drawable.h_5
                "6" -> R.drawable.h_6
                "7" -> R.drawable.h_7
                "8" -> R.drawable.h_8
                "9" -> R.drawable.h_9
                else -> R.drawable.h_0
            }

            val view = ImageView(context)
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 80.dp).apply {
                // Unary minus binds first, so this is (-2) times 5dp, an overlap of 10dp for each
                // digit after the first.
                if (index != 0) this.leftMargin = -2*5.dp
            }
            view.layoutParams=params
            view.setImageResource(imageRes)
            view.adjustViewBounds = true
            binding.countLayout.addView(view)

        }
    }
}
