/*
 * Decides whether to prompt the user to pin a home-screen widget, picks a random prompt icon and
 * applies alpha to colors.
 */
package com.teltatro.utils.bussiness

import android.content.Context
import com.teltatro.R
import com.teltatro.data.business.UserPreferenceStore
import com.teltatro.utils.DateUtils
import com.zalsalix.ext.alpha

object WidgetHelper {
    fun shouldShowWidget(ctx: Context): Boolean {
        val utils = ScreenWidgetUtils
        if (!utils.shouldPromptPin(ctx)){
            return false
        }
        // If you can pin widget, check if should show
        val prefStore = UserPreferenceStore()
        // The stored value is a comma-separated list of dates; this method only reads it.
        val prompts = prefStore.queryValue("widget_showed_date") ?: ""
        val dateHelper = DateUtils.getInstance()
        val today = dateHelper.getTodayDate()

        // Check if already shown today and how many days it has been shown in total
        val showDates = prompts.split(",").toMutableList()
        // Shows only if today is absent and fewer than three dates are stored; for example, two
        // earlier dates yield true and three yield false.
        if (today !in showDates && showDates.size < 3) {
            return true
        }
        return false
    }

    fun getRandomWidgetIcon(): Int {
        val candidates = listOf(
            R.drawable.widget_prompt_1,
            R.drawable.widget_prompt_2,
            R.drawable.widget_prompt_3,
            R.drawable.widget_prompt_4,
            R.drawable.widget_prompt_5
        )
        // Uniform pick among the five drawables on each call.
        return candidates.random()
    }

    fun withAlpha(color: Int, alphaFactor: Float): Int {
        return color.alpha(alphaFactor)
    }
}
