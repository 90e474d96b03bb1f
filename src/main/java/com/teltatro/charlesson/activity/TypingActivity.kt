package com.teltatro.charlesson.activity

import android.annotation.SuppressLint
import com.teltatro.R
import com.zalsalix.ext.requireAttrColor

@SuppressLint("Registered")
class TypingActivity : LessonActivity() {

    class TextColorPoster(private val activity: TypingActivity) : Runnable {
        override fun run() {
            // Forwards to the UI thread because typingText must not be recolored from a background
            // thread.
            activity.runOnUiThread(TextColorRunnable(activity))
        }
    }

    class TextColorRunnable(private val activity: TypingActivity) : Runnable {
        override fun run() {
            activity.binding.typingText.setTextColor(activity.requireAttrColor(R.attr.bdColor))
        }
    }
}
