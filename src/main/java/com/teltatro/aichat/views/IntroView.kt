/*
 * Shows the lesson intro: a title, a subtitle, a start button with a loading state and a second,
 * optional button. Init fills in the default texts and puts the start button in its idle,
 * clickable state. Callers then set the texts, switch loading on and off around their start work,
 * and attach the click listeners.
 */
package com.teltatro.aichat.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.LessonIntroBinding

class IntroView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding: LessonIntroBinding

    init {
        val inflater = context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_chat_intro_view, this, true)
        // Passing nulls makes both texts fall back to their string resources.
        setTexts(null, null)
        hideStartLoading()
    }

    fun showStartLoading() {
        binding.startBtn.setLoadingState()
        // The button stops taking clicks while it is loading, so repeated taps don't reach the
        // start listener until hideStartLoading turns clicks back on.
        binding.startBtn.isClickable = false
    }

    fun hideStartLoading() {
        binding.startBtn.resetState()
        binding.startBtn.isClickable = true
    }

    fun setTexts(title: String?, subtitle: String?) {
        // Null or blank input, e.g. "  ", falls back to the resource string.
        binding.introTitle.text = title?.takeIf { it.isNotBlank() } ?: context.getString(R.string.gpt_lesson_intro_title)
        binding.subTitle.text = subtitle?.takeIf { it.isNotBlank() } ?: context.getString(R.string.gpt_lesson_intro_sub_title)
    }

    fun setCannotSpeakButtonVisible(visible: Boolean) {
        binding.canNotSpeakBtn.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * This listener is set on canNotSpeakBtn, the button that setCannotSpeakButtonVisible shows or
     * hides.
     */
    fun setOnQuitClickListener(listener: OnClickListener?) {
        binding.canNotSpeakBtn.setOnClickListener(listener)
    }

    fun setOnStartClickListener(listener: OnClickListener?) {
        binding.startBtn.setOnClickListener(listener)
    }
}
