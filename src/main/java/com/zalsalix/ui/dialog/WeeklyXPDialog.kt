/*
 * Builds a weekly XP chart from the daily goal records in UserLearningDataStore, one entry per
 * date that DateUtils.getDatesAround returns around today. Each record's calendar supplies the
 * chart's starting weekday and the two ends of a bracketed date-range label. Its xp value goes
 * into the chart as is. The collected array, that weekday and a bar step taken from the first
 * day's XP are then passed to the XpGridView together.
 */
package com.zalsalix.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.DayProgress
import com.teltatro.data.business.UserLearningDataStore
import com.teltatro.databinding.XpRecordItemBinding
import com.teltatro.kotlin.utils.PunctuationHelper
import com.teltatro.utils.DateUtils
import com.zalsalix.ui.XpGridView
import com.zalsalix.ui.base.BaseDialogFragment
import java.util.Calendar

class WeeklyXPDialog : BaseDialogFragment<XpRecordItemBinding>() {
    override fun gravity(): Int = Gravity.CENTER

    override fun initView() {
        vb?.apply{
            val dates = DateUtils.getInstance().getDatesAround(DateUtils.getInstance().todayDate, 6, false, true, true)
            val rep = UserLearningDataStore(MainApplication.getContext())
            var firstday = -1
            val amounts = mutableListOf<Int>()
            val sb = StringBuilder()
            dates.forEachIndexed { index, date ->
                val amount = rep.getDailyGoal(date)?:DayProgress(date, 0,0)
                if(index==0){
                    val curCalendar = amount.getCalender()
                    firstday = curCalendar.get(Calendar.DAY_OF_WEEK)
                    sb.append(PunctuationHelper.getBracket(shouldAddSpaceBeforeOpenBracket = false))
                    sb.append(DateUtils.formatMillis(context?.getString(R.string.date_format_short_en),curCalendar.timeInMillis))
                    sb.append(" - ")
                }
                // With a single date, both this block and the one above run, so the label shows
                // the same date at both ends.
                if(index == dates.lastIndex){
                    val curCalendar = amount.getCalender()
                    sb.append(DateUtils.formatMillis(context?.getString(R.string.date_format_short_en),curCalendar.timeInMillis))
                    sb.append(PunctuationHelper.getBracket(false))
                }
                // XP is added unscaled, unlike the learn-time chart, which divides its values by
                // 60.
                amounts.add(amount.xp)
            }
            dateRange.text=sb.toString()
            xpView.setGoldCoinsAndStartWeekDay(
                amounts.toIntArray(), firstday,
                XpGridView.findBarStep(amounts.first())
            )
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater, group: ViewGroup?
    ): XpRecordItemBinding {
        return XpRecordItemBinding.inflate(inflater, group, false)
    }
}
