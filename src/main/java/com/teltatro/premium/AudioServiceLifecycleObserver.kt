/*
 * Releases the shared audio play controller, obtained through the application context, when the
 * lifecycle this observer is registered on reaches ON_DESTROY.
 */
package com.teltatro.premium

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.teltatro.MainApplication
import com.teltatro.immerse.business.AudioPlayController

class AudioServiceLifecycleObserver : LifecycleObserver {
    /**
     * A failing release is printed, not rethrown.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        try {
            AudioPlayController.getInstance(MainApplication.getContext()).release()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
