/*
 * Shows a calendar of the user's daily learning progress. onCreate binds the views, creates the
 * UserLearningDataStore and styles the header before initCalender runs, because initCalender
 * dereferences both the views and the store. initCalender reads every daily goal on a background
 * dispatcher and keys the goals by their parsed date. Then, on the main thread, it clears the
 * calendar's dates, picks a month range, and asks the pager view to load and redraw.
 */
package com.teltatro.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import app.course.ComparableDate
import butterknife.BindView
import butterknife.ButterKnife
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.DayProgress
import com.teltatro.data.business.UserLearningDataStore
import com.teltatro.profile.view.HeaderBar
import com.teltatro.utils.CollectionUtils
import com.teltatro.utils.StatusBarStyler
import com.teltatro.views.widgets.CalendarDate
import com.teltatro.views.widgets.CalendarViewPagerView
import java.util.Calendar
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CalendarActivity : MainActivity() {

    @BindView(R.id.calender)
    @JvmField
    var mCalenderView: CalendarViewPagerView? = null

    @BindView(R.id.head_step)
    @JvmField
    var mHeadStep : View? = null

    @BindView(R.id.header_bar)
    @JvmField
    var mHeaderBar : HeaderBar? = null

    private val dayCache: MutableMap<String, CalendarDate> = HashMap()
    private var goalManager: UserLearningDataStore? = null


    /**
     * Copies the goal's Calendar fields into the widget's date. Calendar.MONTH is zero-based, so a
     * goal in March gives month 2 + 1 = 3.
     */
    private fun toCalendarDay(dailyGoal: DayProgress) : CalendarDate {
        val date = CalendarDate()
        date.dailyGoal = dailyGoal
        date.year = dailyGoal.calender[Calendar.YEAR]
        date.month = dailyGoal.calender[Calendar.MONTH] + 1
        date.day = dailyGoal.calender[Calendar.DAY_OF_MONTH]
        return date;
    }


    private fun initCalender() {

        val m: Calendar = Calendar.getInstance()
        // Goal loading runs off the main thread. Only the block inside
        // withContext(Dispatchers.Main) touches the views.
        launch(Dispatchers.Default) {
            val deffer = async {
                val list = goalManager!!.allDailyGoals
                CollectionUtils.isNotEmptyCollection(list)
                // associateBy builds an insertion-ordered map. A later goal with the same parsed
                // date replaces the earlier value but keeps the first one's position, and that
                // order decides which goal toList[0] picks below.
                list!!.associateBy {
                    ComparableDate.parse(it.date).origin
                }
            }
            val dues  = deffer.await()
            withContext(Dispatchers.Main) {
                mCalenderView!!.putDates(emptyMap())
                val toList = dues.keys.map {
                   ComparableDate.parse(it)
                }.toList()

                if (!CollectionUtils.isNotEmptyCollection(toList)) {
                    // With no goals, the range covers only the current month.
                    mCalenderView!!.setDateRange(m[Calendar.YEAR], m[Calendar.MONTH] + 1, 1,
                            m[Calendar.YEAR], m[Calendar.MONTH] + 1, 2);
                } else {
                    // The range starts at the month of the first goal in map order. With that goal
                    // in month 3 and today in month 6 of the same year, months 3 through 6 are
                    // shown.
                    val old = dues[toList[0].origin]!!.calender;
                    //如果是未来日期，才显示本月
                    if (old.after(m)) {
                        mCalenderView!!.setDateRange(m[Calendar.YEAR], m[Calendar.MONTH] + 1, 1,
                                m[Calendar.YEAR], m[Calendar.MONTH] + 1, 2);
                    } else {
                        mCalenderView!!.setDateRange(old[Calendar.YEAR], old[Calendar.MONTH] + 1, 1,
                                m[Calendar.YEAR], m[Calendar.MONTH] + 1, 2);
                    }
                }
                mCalenderView?.loadData(this@CalendarActivity.getScope())
                mCalenderView!!.notifyDataChanged()
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusBarStyler.of(this).applyTheme()
        // setContentView must come before ButterKnife.bind, or the bound views stay null and the
        // later !! calls throw.
        setContentView(R.layout.activity_calender)
        ButterKnife.bind(this)
        // The store must exist before initCalender, which reads it with !!.
        goalManager = UserLearningDataStore(this)

        this.setupHeader()
        this.initCalender()
    }

    private fun setupHeader() {
        setStatusBarHeight(this.mHeadStep)
        this.mHeaderBar!!.setTitle(R.string.calendar)
        mHeaderBar!!.setHeaderBarBgColor(Color.TRANSPARENT)
        mHeaderBar!!.hideDivider()
    }
}
