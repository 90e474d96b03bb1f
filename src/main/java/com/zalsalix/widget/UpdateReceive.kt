package com.zalsalix.widget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.teltatro.utils.bussiness.d0_2

class UpdateReceive: BroadcastReceiver() {
    /**
     * finish() runs only after d0_2.j returns, keeping the broadcast pending until then.
     */
    override fun onReceive(context: Context, intent: Intent) {
        val pendingResult = goAsync()
        d0_2.j(context)
        pendingResult.finish()
    }
}
