/*
 * Starts gone and turns visible only through showError; the two setters wire the layout's reload
 * and skip buttons, each call replacing that button's earlier listener.
 */
package com.teltatro.lesson.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.LoadFailBinding

/**
 * Shown over a video question whose video failed to load: retry loads it again, skip leaves the
 * question.
 */
class VideoQuestionErrorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val binding: LoadFailBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.layout_video_question_error_view, this, true
    )

    init {
        visibility = View.GONE
    }

    fun setRetryCb(cb: () -> Unit) {
        binding.reloadButton.setOnClickListener {
            // Hiding before the callback runs lets a reload that fails again call showError and
            // show the view anew; skip does not hide it, so the caller decides what happens to it.
            hide()
            cb.invoke()
        }
    }

    fun setSkipCb(cb: () -> Unit) {
        binding.skipButton.setOnClickListener { cb.invoke() }
    }

    fun showError() {
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }
}
