package com.zalsalix.widget

import com.teltatro.MainApplication
import com.teltatro.utils.bussiness.d0_2
import com.teltatro.utils.bussiness.j0_2

object StreakWidgetProvider {
    private val alarmScheduler = WidgetAlarmScheduler()

    fun enqueue() {
        j0_2.a {
            try {
                // Scheduling failures are printed and swallowed, so callers never see them.
                alarmScheduler.enqueuePeriodicRefresh()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun initJudge() {
        j0_2.a {
            // When d0_2.e is false, any scheduled refresh is cancelled by its unique name.
            if (d0_2.e(MainApplication.getContext())) {
                alarmScheduler.enqueuePeriodicRefresh()
            } else{
                alarmScheduler.dissMiss()
            }
        }
    }
}
