package com.teltatro.charlesson.activity

import android.annotation.SuppressLint

@SuppressLint("Registered")
class FastWritingActivity : LessonActivity() {

    class RefreshPoster(private val activity: FastWritingActivity) : Runnable {
        override fun run() {
            // Routes invokeEndGame onto the UI thread whichever thread runs this poster.
            activity.runOnUiThread(RefreshRunnable(activity))
        }
    }

    class RefreshRunnable(private val activity: FastWritingActivity) : Runnable {
        override fun run() {
            activity.invokeEndGame()
        }
    }

}
