/*
 * Runs widget refresh scheduling off the caller's thread through ThreadHelper, using one shared
 * WidgetAlarmScheduler. enqueue always schedules the periodic refresh, while initJudge schedules
 * it only when widgets exist and cancels it otherwise.
 */
package com.zalsalix.widget

import com.teltatro.MainApplication
import com.teltatro.utils.bussiness.ScreenWidgetUtils
import com.teltatro.utils.bussiness.ThreadHelper

object StreakWidgetProvider {
    private val alarmScheduler = WidgetAlarmScheduler()

    fun enqueue() {
        ThreadHelper.runInBackground {
            try {
                alarmScheduler.enqueuePeriodicRefresh()
            } catch (e: Exception) {
                // Failures are only printed, so callers of enqueue never learn that scheduling
                // failed.
                e.printStackTrace()
            }
        }
    }

    fun initJudge() {
        ThreadHelper.runInBackground {
            // When hasWidgets is false, any scheduled refresh is cancelled by its unique name.
            if (ScreenWidgetUtils.hasWidgets(MainApplication.getContext())) {
                alarmScheduler.enqueuePeriodicRefresh()
            } else{
                alarmScheduler.dissMiss()
            }
        }
    }
}
