package com.zalsalix.widget

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.teltatro.utils.bussiness.ScreenWidgetUtils

/**
 * The 15-minute periodic job that WidgetAlarmScheduler enqueues: it asks the placed widgets to
 * redraw, so the time-dependent texts follow the clock.
 */
class RefreshWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        return try {
            ScreenWidgetUtils.sendWidgetUpdate(applicationContext)
            Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
            Result.retry()
        }
    }
}
