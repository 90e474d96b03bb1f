/*
 * When run, calls scrollToBottom on the given AIChatActivity; the view passed to the constructor
 * is kept but not read in run.
 */
package com.teltatro.aichat.activity

import android.view.View

class PreDrawScrollRunnable(
    private val view: View,
    private val activity: AIChatActivity
) : Runnable {

    override fun run() {
        activity.scrollToBottom()
    }
}
