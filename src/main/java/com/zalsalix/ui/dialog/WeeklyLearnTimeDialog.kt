/*
 * Builds a weekly learning-time chart: for each date that DateUtils.getDatesAround returns around
 * today, it reads the stored learn time from UserRepository and collects it as a scaled integer.
 * The first date sets the chart's starting weekday and opens a bracketed date-range label, and the
 * last date closes that label. The amounts array, the starting weekday and a bar step taken from
 * the first amount then go to the XpGridView in one call.
 */
package com.zalsalix.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.teltatro.R
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.databinding.XpRecordItemBinding
import com.teltatro.kotlin.utils.PunctuationHelper
import com.teltatro.utils.DateUtils
import com.zalsalix.ui.XpGridView
import com.zalsalix.ui.base.BaseDialogFragment
import java.util.Calendar

class WeeklyLearnTimeDialog : BaseDialogFragment<XpRecordItemBinding>() {
    override fun gravity(): Int = Gravity.CENTER

    override fun initView() {
        vb?.apply{
            title.setText(R.string.keep_going_tomorrow)
            val dates = DateUtils.getInstance().getDatesAround(DateUtils.getInstance().todayDate, 6, false, true, true)
            val rep = UserRepository()
            var firstday = -1
            val amounts = mutableListOf<Int>()
            val sb = StringBuilder()
            dates.forEachIndexed { index, date ->
                val amount = rep.getLearnTime(date)
                if(index==0){
                    val curCalendar = DateUtils.getInstance().parseToCalendar(date)
                    firstday = curCalendar.get(Calendar.DAY_OF_WEEK)
                    sb.append(PunctuationHelper.getBracket(shouldAddSpaceBeforeOpenBracket = false))
                    sb.append(DateUtils.formatMillis(context?.getString(R.string.date_format_short_en),curCalendar.timeInMillis))
                    sb.append(" - ")
                }
                // This is not an else branch, so with a single date both blocks run and the label
                // shows the same date on both sides of the dash.
                if(index == dates.lastIndex){
                    val curCalendar = DateUtils.getInstance().parseToCalendar(date)
                    sb.append(DateUtils.formatMillis(context?.getString(R.string.date_format_short_en),curCalendar.timeInMillis))
                    sb.append(PunctuationHelper.getBracket(false))
                }
                // Dividing by 60 and converting to Int drops the remainder, so 150 becomes 2 and
                // 59 becomes 0.
                amounts.add((amount/60).toInt())
            }
            dateRange.text=sb.toString()
            // findBarStep receives only the first day's value, not the largest value of the week.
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
