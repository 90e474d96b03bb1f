package com.teltatro.lesson.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.VideoControlsBinding
import itemstate.ItemState

/**
 * Buttons under a video question: play/pause, slow play and show-question. The question button
 * stays disabled until the video has played to its end once (or the screen activates it).
 */
class VideoQuestionControlView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val binding: VideoControlsBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.layout_video_question_control_view, this, true
    )

    // The three buttons share one layout; play's icon follows playback, the other two keep theirs.
    init {
        showStoppedState()
        binding.slowPlay.setIcon(R.drawable.controls_slow_play_sound)
        binding.showQuestion.setIcon(R.drawable.controls_show_sentence)
    }

    fun setPlayCb(cb: () -> Unit) = binding.play.setFunction(cb)

    fun setSlowPlayCb(cb: () -> Unit) = binding.slowPlay.setFunction(cb)

    fun setQuestionCb(cb: () -> Unit) = binding.showQuestion.setFunction(cb)

    fun initState(questionActive: Boolean) {
        setQuestionActive(questionActive)
        showStoppedState()
    }

    fun prepare() {
        binding.slowPlay.setState(ItemState.STATE_ENABLE)
        binding.play.setState(ItemState.STATE_ENABLE)
        showStoppedState()
    }

    fun resetState() {
        showStoppedState()
        updateExpandedState(false)
    }

    fun setQuestionActive(active: Boolean) {
        binding.showQuestion.setState(if (active) ItemState.STATE_ENABLE else ItemState.STATE_DISABLE)
    }

    fun hideQuestionButton() {
        binding.showQuestion.visibility = View.GONE
    }

    fun showPlayingState() {
        binding.play.setIcon(R.drawable.icon_filled_immerse_media_pause)
    }

    fun showStoppedState() {
        binding.play.setIcon(R.drawable.icon_filled_immerse_media_play)
    }

    fun showPlaying() = showPlayingState()

    fun showPaused() = showStoppedState()

    /** The first end of the video opens the question button. */
    fun showFirstEnd(first: Boolean) {
        showStoppedState()
        if (first) {
            setQuestionActive(true)
        }
    }

    fun updateExpandedState(expanded: Boolean) {
        binding.showQuestion.isSelected = expanded
    }
}
