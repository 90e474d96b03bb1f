package com.zalsalix.widget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.teltatro.utils.bussiness.ScreenWidgetUtils

class UpdateReceive: BroadcastReceiver() {
    /**
     * finish() runs only after sendWidgetUpdate returns, keeping the broadcast pending until then.
     */
    override fun onReceive(context: Context, intent: Intent) {
        val pendingResult = goAsync()
        ScreenWidgetUtils.sendWidgetUpdate(context)
        pendingResult.finish()
    }
}
