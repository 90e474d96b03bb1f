/*
 * Lets a screen request a single sync run through SyncWorker, passing on only the context.
 */
package com.teltatro.reading

import android.content.Context
import androidx.lifecycle.ViewModel
import com.zalsalix.widget.SyncWorker

class SyncViewModel : ViewModel() {
    /**
     * Requests a data sync.
     */
    fun triggerSync(context: Context, courseId: String) {
        SyncWorker.oneTimeUnsupervisedSync(context)
    }
}
