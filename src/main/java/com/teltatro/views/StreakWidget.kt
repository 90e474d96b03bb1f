package com.teltatro.views

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import com.teltatro.home.HomePageJumper
import com.teltatro.utils.bussiness.ScreenWidgetUtils
import com.zalsalix.widget.WidgetRefreshScheduler
import com.zalsalix.widget.WidgetRemoteViewsUpdater
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The home-screen streak widget. It draws the stored snapshot through WidgetRemoteViewsUpdater,
 * tells the home screens when a pin request came back, and keeps the hourly refresh scheduled.
 */
class StreakWidget : AppWidgetProvider() {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // ScreenWidgetUtils.requestPinWidget sends this back once the user placed the widget.
        if (intent.action == ACTION_PINNED) {
            HomePageJumper.widgetPinned.postValue(true)
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val appContext = context.applicationContext
        WidgetRemoteViewsUpdater.updateAsync(appContext, appWidgetIds, goAsync())
        scope.launch {
            runCatching { WidgetRefreshScheduler.repairIfOverdueFromSystemBroadcast(appContext, appWidgetIds.size) }
        }
    }

    override fun onEnabled(context: Context) {
        val appContext = context.applicationContext
        scope.launch {
            runCatching { WidgetRefreshScheduler.ensureNextFromExternalEntry(appContext) }
        }
        // The first widget placed shows the current state, not an empty one.
        ScreenWidgetUtils.refreshWidgets(appContext, ScreenWidgetUtils.SOURCE_APP)
    }

    override fun onDisabled(context: Context) {
        val appContext = context.applicationContext
        scope.launch {
            runCatching { WidgetRefreshScheduler.cancelIfMotorola(appContext) }
        }
    }

    companion object {
        const val ACTION_PINNED = "hellochinse.widget.pinned"
    }
}
