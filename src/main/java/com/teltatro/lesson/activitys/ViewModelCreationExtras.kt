package com.teltatro.lesson.activitys

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Implements () -> CreationExtras, so it can be passed wherever an extras producer is expected.
 */
class ViewModelCreationExtras(private val extrasProducer: (() -> CreationExtras)?, private val activity: ComponentActivity) : () -> CreationExtras {
    // Falls back to the activity's default extras when no producer is given or it yields none
    override operator fun invoke(): CreationExtras {
        // Calls the producer again on every invoke; nothing is cached.
        extrasProducer?.invoke()?.let {
            return it
        }
        return activity.defaultViewModelCreationExtras
    }
}
