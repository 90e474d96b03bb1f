/*
 * Renders the streak widget: both entry points work out which widget ids to use, then update loads
 * the stored snapshot, resolves it into a render state and builds one RemoteViews with a launcher
 * click handler. It then pushes that view to all the ids. updateAsync starts the work on a
 * process-wide scope and finishes the broadcast's pending result afterwards, while updateNow
 * suspends until the push is done. The display mode decides which subviews are visible and what
 * subtitle text and color they show.
 */
package com.zalsalix.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import com.teltatro.R
import com.teltatro.ui.PreLoadActivity
import com.teltatro.views.StreakWidget
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object WidgetRemoteViewsUpdater {

    /**
     * Lives as long as the process and is never cancelled; the SupervisorJob keeps a failed child
     * from cancelling the scope for later launches.
     */
    private val updateScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    fun updateAll(context: Context) {
        // Null ids means every placed StreakWidget instance, and there is no broadcast to release.
        updateAsync(context = context, ids = null, pendingResult = null)
    }

    suspend fun updateAllNow(context: Context) {
        updateNow(context = context, ids = null)
    }

    /**
     * Returns at once; a given pendingResult keeps the broadcast alive until finish is called
     * after the launched update.
     */
    fun updateAsync(
        context: Context,
        ids: IntArray?,
        pendingResult: BroadcastReceiver.PendingResult? = null
    ) {
        // Only the application context is captured, because the coroutine can outlive the caller's
        // context.
        val appContext = context.applicationContext
        updateScope.launch {
            // Any error from the update is caught and dropped here, so finish below still runs.
            runCatching {
                updateNow(appContext, ids)
            }
            // The pending result is released once the update has finished, failed or not.
            pendingResult?.finish()
        }
    }

    /**
     * Runs on the Default dispatcher, and the caller suspends until updateAppWidget has been
     * called.
     */
    suspend fun updateNow(context: Context, ids: IntArray?) = withContext(Dispatchers.Default) {
        val appContext = context.applicationContext
        val manager = AppWidgetManager.getInstance(appContext)
        // Fall back to every placed widget when no ids (or an empty array) are given
        val resolvedIds = if (ids != null && ids.isNotEmpty()) {
            ids
        } else {
            // For example, ids = intArrayOf() queries the manager, and with no widgets placed this
            // returns an empty array that update ignores.
            manager.getAppWidgetIds(ComponentName(appContext, StreakWidget::class.java))
        }
        update(context = appContext, manager = manager, ids = resolvedIds)
    }

    internal fun update(context: Context, manager: AppWidgetManager, ids: IntArray) {
        // Skips loading state and building views when there is no widget to draw.
        if (ids.isEmpty()) return
        val appContext = context.applicationContext
        // Never null: an incomplete or missing store yields the default snapshot, which is logged
        // out with a streak of 0.
        val snapshot = WidgetStateStore.load()
        val state = WidgetUiStateResolver.resolve(snapshot)
        // One RemoteViews is shared by every id, so all widget instances show the same state.
        val views = RemoteViews(appContext.packageName, R.layout.weight_streak)
        views.setOnClickPendingIntent(R.id.weight_streak_layout, launchPendingIntent(appContext))
        applyState(appContext, views, state)
        manager.updateAppWidget(ids, views)
    }

    private fun applyState(context: Context, views: RemoteViews, state: WidgetUiRenderState) {
        // This color is used for the number and, in LOGOUT and UNDONE, for the subtitle too; DONE
        // gives the subtitle its own color.
        val numberTextColor = ContextCompat.getColor(context, state.textColorRes)
        views.setImageViewResource(R.id.streak_background, state.imageResId)
        views.setTextColor(R.id.streak_text, numberTextColor)
        views.setTextViewText(R.id.streak_text, state.streakNum.toString())

        // Each branch sets the visibility of both streak_fire_layout and streak_time, so no mode
        // relies on the layout's defaults.
        when (state.mode) {
            WidgetUiDisplayMode.LOGOUT -> {
                views.setViewVisibility(R.id.streak_fire_layout, View.GONE)
                views.setViewVisibility(R.id.streak_time, View.VISIBLE)
                views.setTextViewText(R.id.streak_time, context.getString(R.string.str_monthly_plan_not_login))
                views.setTextColor(R.id.streak_time, numberTextColor)
            }

            WidgetUiDisplayMode.UNDONE -> {
                views.setViewVisibility(R.id.streak_fire_layout, View.VISIBLE)
                views.setViewVisibility(R.id.streak_time, View.VISIBLE)
                // The fire icon changes only when the resolver supplies one; otherwise the
                // layout's drawable stays.
                state.fireResId?.let { views.setImageViewResource(R.id.streak_fire, it) }
                // The subtitle prefers literal text, then the string resource, and falls back to
                // an empty string.
                views.setTextViewText(
                    R.id.streak_time,
                    state.subtitleText ?: state.subtitleResId?.let { context.getString(it) }.orEmpty()
                )
                views.setTextColor(R.id.streak_time, numberTextColor)
            }

            WidgetUiDisplayMode.DONE -> {
                views.setViewVisibility(R.id.streak_fire_layout, View.VISIBLE)
                views.setViewVisibility(R.id.streak_time, View.VISIBLE)
                state.fireResId?.let { views.setImageViewResource(R.id.streak_fire, it) }
                // DONE shows the last-done date instead of a subtitle, in a fixed secondary color
                // rather than the state's color.
                views.setTextViewText(R.id.streak_time, state.dateText.orEmpty())
                views.setTextColor(
                    R.id.streak_time,
                    ContextCompat.getColor(context, R.color.new_second_font_color)
                )
            }
        }
    }

    private fun launchPendingIntent(context: Context): PendingIntent {
        // Starts PreLoadActivity the way a launcher tap would, and NEW_TASK is needed because the
        // start comes from outside an activity.
        val intent = Intent(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_LAUNCHER)
            setClass(context.applicationContext, PreLoadActivity::class.java)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        }
        // With request code 0 and FLAG_UPDATE_CURRENT, every update reuses the same PendingIntent;
        // FLAG_IMMUTABLE stops the host from altering the intent.
        val pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        return PendingIntent.getActivity(context, 0, intent, pendingFlags)
    }
}
