/*
 * Handles the broadcast sent when this app's own package is replaced. It asks
 * WidgetRefreshScheduler to set up the next refresh, then repaints the widgets on a background
 * coroutine. The repaint first tries to build a fresh snapshot with StreakWidgetStateMapper, save
 * it and push it with WidgetRemoteViewsUpdater, and otherwise falls back to ScreenWidgetUtils.
 */
package com.zalsalix.widget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.teltatro.utils.bussiness.ScreenWidgetUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class WidgetPackageReplacedReceiver : BroadcastReceiver() {
    /**
     * SupervisorJob keeps one failed child from cancelling the scope for later broadcasts.
     */
    private val processScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Intent.ACTION_MY_PACKAGE_REPLACED) {
            return
        }
        val appContext = context.applicationContext
        val pendingResult = goAsync()
        processScope.launch {
            try {
                runCatching {
                    WidgetRefreshScheduler.ensureNextFromExternalEntry(appContext)
                }
            } finally {
                pendingResult.finish()
            }
            runCatching {
                handlePackageReplaced(appContext)
            }
        }
    }

    private fun handlePackageReplaced(context: Context) {
        val hasSavedSnapshot = WidgetStateStore.hasSnapshot()
        if (!hasSavedSnapshot) {
            val refreshedFromCachedSnapshot = runCatching {
                val snapshot = StreakWidgetStateMapper.buildSnapshot(context)
                WidgetStateStore.save(snapshot)
                WidgetRemoteViewsUpdater.updateAll(context)
            }.isSuccess
            if (refreshedFromCachedSnapshot) {
                return
            }
        }
        // Reached when a snapshot was already saved or when any rebuild step threw.
        ScreenWidgetUtils.refreshWidgets(context, "app")
    }
}
