/*
 * Shows one streak digit as two stacked images. The bottom layer is a bitmap that
 * KtBitmapUtils.getGradientBitmap builds from a digit background drawable and two colors, and the
 * top layer is the matching digit icon. The constructor inflates the layout, so binding exists
 * before setStreak runs. setStreak picks colors and tint from the paid, theme and highlighted
 * flags, then picks both drawables from streak_num.
 */
package com.zalsalix.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import com.teltatro.R
import com.teltatro.databinding.LayeredImageBinding
import com.zalsalix.ext.darkModeValue
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor
import com.zalsalix.utils.KtBitmapUtils

class StreakNumView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null)
        : FrameLayout(context, attrs) {
    private val binding: LayeredImageBinding

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this with attachToRoot true adds the layout's views as children of this
        // FrameLayout.
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_streak_num_view, this, true)
    }

    /**
     * Set the streak number and whether it is "highlighted" or not.
     */
    fun setStreak(streak_num: Int, theme:String?, highlighted: Boolean, paidUser:Boolean) {
        val colors: IntArray
        if (paidUser) {
            // Clears the tint that the unpaid branch sets, so a reused view shows the icon's own
            // colors after switching to paid.
            binding.topLayer.setImageTintList(null)
            if (theme != null) {
               // Only the exact string "streak_365x_day" starts the pair with paid_color_2. Any
               // other non-null theme gives color_14A9FB then color_558BFF, and a null theme gives
               // color_14A9FB twice.
               when(theme){
                   "streak_365x_day" ->{
                    colors = intArrayOf(requireColor(context,R.color.paid_color_2),
                        requireColor(context,R.color.color_558BFF))
                   }
                   else ->{
                       colors = intArrayOf(requireColor(context,R.color.color_14A9FB),
                           requireColor(context,R.color.color_558BFF))
                   }
               }

            }
            else{
                colors = intArrayOf(requireColor(context,R.color.color_14A9FB),
                    requireColor(context,R.color.color_14A9FB))

            }

        }
        else {
            // For unpaid users the highlighted flag decides the gray pair, while the icon always
            // gets the subText attribute tint.
            binding.topLayer.imageTintList = ColorStateList.valueOf(requireAttrColor(context, R.attr.subText))
            val gray: Int
            if (highlighted) {
                // Both array entries are the same gray, so the background gets one flat color;
                // darkModeValue chooses between the two given ids.
                gray = darkModeValue(R.color.gray50, R.color.gray60)
                colors = intArrayOf(requireColor(context, gray), requireColor(context, gray))
            }
            else {
                gray = darkModeValue(R.color.gray25, R.color.gray30)
                colors = intArrayOf(requireColor(context, gray), requireColor(context, gray))
            }
        }
        // Only 1 to 9 have their own drawables. Zero, negatives and values of 10 or more all fall
        // to the 0 images, so 12 shows a 0.
        val backgroundId = when (streak_num) {
            1 -> R.drawable.streak_1
            2 -> R.drawable.streak_2
            3 -> R.drawable.streak_3
            4 -> R.drawable.streak_4
            5 -> R.drawable.streak_5
            6 -> R.drawable.streak_6
            7 -> R.drawable.streak_7
            8 -> R.drawable.streak_8
            9 -> R.drawable.streak_9
            else -> R.drawable.streak_0
        }
        val iconId = when (streak_num) {
            1 -> R.drawable.streak_icon_1
            2 -> R.drawable.streak_icon_2
            3 -> R.drawable.streak_icon_3
            4 -> R.drawable.streak_icon_4
            5 -> R.drawable.streak_icon_5
            6 -> R.drawable.streak_icon_6
            7 -> R.drawable.streak_icon_7
            8 -> R.drawable.streak_icon_8
            9 -> R.drawable.streak_icon_9
            else -> R.drawable.streak_icon_0
        }
        // Both layers are replaced on every call, so the view holds no state from earlier calls.
        binding.bottomLayer.setImageBitmap(
                KtBitmapUtils.getGradientBitmap(context, backgroundId, colors)
        )
        binding.topLayer.setImageResource(iconId)
    }
}
