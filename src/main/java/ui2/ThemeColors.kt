/*
 * Maps a score to one of three color themes and maps a type constant to a rank label. Each theme
 * resolves its primary color from the application context when constructed, and also carries a
 * holo value and a two-color array. themeForScore builds a fresh instance on every call, and
 * matchesType compares a type constant against the class of that instance.
 */
package ui2

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorInt
import com.teltatro.MainApplication
import com.teltatro.R
import com.zalsalix.ext.requireColor

sealed class ThemeColors(
    @ColorInt val color: Int,
    @ColorInt val colorHolo: Int,
    val colors: IntArray,
) {

    /**
     * Constructing any theme needs the application context to be available, since the primary
     * color is looked up at that moment.
     */
    internal class GreenTheme : ThemeColors(
        MainApplication.getContext().requireColor(R.color.theme_green),
        R.color.theme_green_holo,
        intArrayOf(
            Color.parseColor("#1EFFCD"),
            Color.parseColor("#13E37F"),
        )
    )

    internal class RedTheme : ThemeColors(
        MainApplication.getContext().requireColor(R.color.theme_red),
        R.color.theme_red_holo,
        intArrayOf(
            Color.parseColor("#F7817D"),
            Color.parseColor("#ED4A47"),
        )
    )


    internal class YellowTheme : ThemeColors(
        MainApplication.getContext().requireColor(R.color.theme_yellow),
        R.color.theme_yellow_holo,
        intArrayOf(
            Color.parseColor("#FFE262"),
            Color.parseColor("#FFC133"),
        )
    )


    companion object {

        const val TYPE_GREEN = 1
        const val TYPE_YELLOW = 2
        const val TYPE_RED = 3

        /**
         * Unknown type values give an empty string.
         */
        fun getLabel(context: Context, type: Int): String {
            return when (type) {
                TYPE_GREEN -> context.getString(R.string.rank_well)
                TYPE_YELLOW -> context.getString(R.string.rank_left)
                TYPE_RED -> context.getString(R.string.rank_bad)
                else -> ""
            }
        }

        /**
         * Example: TYPE_YELLOW with score 72.3 picks YellowTheme, so true; with 59.4 the theme is
         * red, so false.
         */
        fun matchesType(type: Int, score: Float): Boolean {
            val theme = themeForScore(score)
            return (type == TYPE_GREEN && theme is GreenTheme)
                    || (type == TYPE_YELLOW && theme is YellowTheme)
                    || (type == TYPE_RED && theme is RedTheme)
        }

        fun themeForScore(score: Float): ThemeColors {
            // Adding 0.5 and truncating rounds half up for non-negative scores: 79.5 becomes 80
            // (green), 79.4 becomes 79 (yellow), 59.5 becomes 60 (yellow).
            val rounded = (score + 0.5f).toInt().toFloat()
            // Below 60 is red, 60 through 79 yellow, 80 and above green.
            return if (rounded >= 60 && rounded < 80) {
                YellowTheme()
            } else if (rounded >= 80) {
                GreenTheme()
            } else {
                RedTheme()
            }
        }

    }

}
