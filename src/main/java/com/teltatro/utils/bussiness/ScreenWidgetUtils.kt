/*
 * Manages the streak home-screen widget: it finds placed instances through AppWidgetManager, asks
 * the launcher to pin one, decides when to show a pin prompt and refreshes placed widgets. Refresh
 * requests go through refreshWidgets, which hands the work to a background runner. There, a
 * periodic source sends the standard update broadcast directly, while an app source is passed to
 * WidgetRefreshBus. AppSettings.widgetenable links the prompt dialog with shouldPromptPin, and
 * lastTs is process-wide state used only by claimFirstTs.
 */
package com.teltatro.utils.bussiness

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import com.teltatro.R
import com.teltatro.utils.DeviceManufacturers
import com.teltatro.views.StreakWidget
import com.zalsalix.widget.WidgetRefreshBus
import kotlin.jvm.JvmOverloads
import app.prefs.AppSettings

object ScreenWidgetUtils {
    val widgetClass: Class<StreakWidget> = StreakWidget::class.java

    const val SOURCE_PERIODIC = "periodic"
    const val SOURCE_APP = "app"
    var lastTs : Long? = null
    /**
     * Null or unknown sources are treated as SOURCE_APP. Nothing happens below Android 8.0 or when
     * no widget is placed.
     */
    private fun refreshWidgetSource(source: String?, context: Context) {
        var source = source
        if (source != SOURCE_APP && source != SOURCE_PERIODIC) {
            source = SOURCE_APP
        }
        if (!isWidgetSupported() || !hasWidgets(context)) {
            return
        }
        if (source == SOURCE_PERIODIC) {
            sendWidgetUpdate(context)
        } else if (source == SOURCE_APP) {
            WidgetRefreshBus.emitSourceAppRefresh("screen_widget_utils")
        }
    }

    /**
     * Returns the IDs of every placed StreakWidget instance; an empty array means none is placed.
     */
    private fun getWidgetIds(context: Context): IntArray {
        val widgetManager = AppWidgetManager.getInstance(context)
        return widgetManager.getAppWidgetIds(ComponentName(context, widgetClass))
    }

    /**
     * dialog is still null when the lambda is built, but the click can only run after create has
     * assigned it. Closing turns widgetenable off, which makes shouldPromptPin return false while
     * it stays off. The dialog is not cancelable, so back presses cannot dismiss it.
     */
    fun buildWidgetPrompt(context: Context): AlertDialog? {
        var dialog: AlertDialog? = null
        val builder: AlertDialog.Builder = AlertDialog.Builder(ContextThemeWrapper(context,  R.style.AlertDialogTheme))
        builder.setMessage(R.string.bind_streak_widget)
        builder.setCancelable(false)
        builder.setPositiveButton(
            R.string.btn_close
        ) { _dialog: DialogInterface?, _which: Int ->
            AppSettings.getInstance().widgetenable = false
            dialog?.dismiss()
        }
        dialog = builder.create()
        return dialog
    }

    fun hasWidgets(context: Context): Boolean {
        return getWidgetIds(context).size != 0
    }

    fun isWidgetSupported(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
    }

    fun canShowWidget(): Boolean {
        return !DeviceManufacturers.isZte()
    }

    /**
     * Returns true only for the first call in this process. Later calls return false and leave
     * lastTs unchanged.
     */
    fun claimFirstTs(): Boolean{
        if(lastTs != null){
            return false
        }
        lastTs = System.currentTimeMillis()
        return true
    }



    /** Refreshes the placed widgets from the app. */
    fun refreshAppWidgets(context: Context) {
        refreshWidgets(context, SOURCE_APP)
    }

    @JvmOverloads
    fun refreshWidgets(context: Context, source: String? = SOURCE_APP) {
        // The work is passed to ThreadHelper.runInBackground, so this call returns without waiting
        // for the refresh.
        ThreadHelper.runInBackground{
            refreshWidgetSource(source, context)
        }
    }

    /**
     * Does nothing below Android 8.0, on ZTE devices, when a widget is already placed, or when the
     * launcher does not support pin requests.
     */
    fun requestPinWidget(context: Context) {
        if (!isWidgetSupported()) {
            return
        }
        if (!canShowWidget()) {
            return
        }
        val manager: AppWidgetManager = AppWidgetManager.getInstance(context)
        val compName = ComponentName(context, widgetClass)
        if (getWidgetIds(context).size != 0) {
            return
        }
        if (manager.isRequestPinAppWidgetSupported) {
            val pinnedBackReceiver = Intent(context, widgetClass)
            pinnedBackReceiver.setAction("hellochinse.widget.pinned")
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls, and
            // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later. After a
            // successful pin the system sends this broadcast back to StreakWidget with the pinned
            // action.
            val pinnedBackPendingIntent = PendingIntent.getBroadcast(
                context, 0, pinnedBackReceiver,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT )
            manager.requestPinAppWidget(compName, null, pinnedBackPendingIntent)
        }
    }

    /**
     * Sends the framework update action with every placed ID to StreakWidget through the
     * application context, so the provider receives all IDs in one broadcast.
     */
    fun sendWidgetUpdate(context: Context) {
        val supported = isWidgetSupported()
        val hasWidgets = if (supported && hasWidgets(context)) true else false
        val canUpdateStreak = supported && hasWidgets
        if (!canUpdateStreak) {
            return
        }
        val widgetIds = getWidgetIds(context)
        val intent = Intent(context.applicationContext, widgetClass)
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds)
        context.applicationContext.sendBroadcast(intent)
    }

    /**
     * Requires Android 8.0 or later, no placed widget, a device that is neither Vivo nor Huawei,
     * and widgetenable still on. ZTE is not excluded here; requestPinWidget skips it instead.
     */
    fun shouldPromptPin(context: Context): Boolean {
        return isWidgetSupported() && !hasWidgets(context)
                && !DeviceManufacturers.isVivo() && !DeviceManufacturers.isHuawei() && AppSettings.getInstance().widgetenable
    }
}
