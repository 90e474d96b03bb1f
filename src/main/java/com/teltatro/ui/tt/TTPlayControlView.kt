/*
 * Provides a player control bar that hosts wire up and feed with playback state. The bar has a
 * seek bar, time labels, play, forward, backward and speed buttons, and a playlist icon. The view
 * inflates its layout in the three-argument constructor, which the other constructors call, so
 * every method can rely on binding. applyTheme stores themeIndex, which showSpeedDialog later
 * passes to TTPlaylistDialog. That dialog opens only if a host has set activity and the activity
 * is not finishing. toggleControls slides the control layout by 109dp with one reused animator and
 * reports each slide to the PlayStateListener.
 */
package com.teltatro.ui.tt

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.annotation.AttrRes
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.AudioPlayerControlsBinding
import com.teltatro.utils.ScreenUtils
import com.teltatro.utils.bussiness.ColorResources
import com.teltatro.utils.bussiness.PlaybackSpeeds
import com.teltatro.utils.common.ThemeResources
import com.teltatro.utils.common.ViewAnimators
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.getDp
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor
import com.zalsalix.ext.setOnSingleClickCallback
import java.lang.ref.WeakReference
import java.util.Formatter
import java.util.Locale

class TTPlayControlView : FrameLayout {

    /**
     * Created on the first toggleControls call and reused after that; start slides one way and
     * reverse slides back.
     */
    private var slideAnimator: ObjectAnimator? = null

    private var animatorListener: PlayStateListener? = null
    
    /**
     * Held weakly so this view does not keep the activity alive; while it is unset, or the
     * activity is gone, the dialog is never shown.
     */
    var activity: WeakReference<Activity>? = null

    /**
     * Stays 0 until applyTheme is called, so an earlier dialog gets theme 0.
     */
    private var themeIndex: Int = 0

    /**
     * Setting a new listener here replaces the constructor's default one, so the icon stops
     * opening the dialog.
     */
    fun setPlayListIcon(resId: Int, call: () -> Unit) {
        val dp = 3.getDp()
        binding.playListIcon.setPadding(dp, dp, dp, dp)
        binding.playListIcon.setImageResource(resId)
        binding.playListIcon.setOnClickListener {
            call()
        }
    }

    private fun showSpeedDialog() {
        val dialog = TTPlaylistDialog.Builder(context, themeIndex).build()
        activity?.also {
            it.get()?.also { a ->
                if(!a.isFinishing) dialog?.show()
            }
        }
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * With attachToRoot set to true, the inflated layout becomes a child of this view; the
     * playlist icon opens the dialog by default.
     */
    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int) : super(context, attrs, defStyleAttr, 0) {
        binding = DataBindingUtil.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.layout_tt_play_controll,
            this,
            true
        )
        binding.playListIcon.setOnClickListener {
            showSpeedDialog()
        }
    }

    /**
     * The bar background comes from the current theme attribute, while the seek bar track and
     * thumb depend on themeIndex.
     */
    fun applyTheme(themeIndex: Int, transation: Boolean) {
        this.themeIndex = themeIndex
        val progressBar: Int = ColorResources.getBackgroundRes(themeIndex)
        val icon: Int = ColorResources.getIconRes(themeIndex)
        binding.playControlLayout.setBackgroundColor(ThemeResources.getThemeAttrColor(context, R.attr.itemBackgroundColor))
        binding.seekBar.progressDrawable = context.getDrawable(progressBar)
        binding.seekBar.thumb = context.getDrawable(icon)
    }

    /**
     * Example: 3725000 ms gives 3725 s, which is 1 h 2 min 5 s and prints as "1:02:05"; 65000 ms
     * prints as "01:05" because the hours part is dropped when it is zero. Locale.ROOT keeps the
     * digits ASCII.
     */
    fun formatTime(ms: Int): String? {
        val formatBuilder = StringBuilder()
        val formatter = Formatter(formatBuilder, Locale.ROOT)
        val totalSeconds = ms / 1000
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600

        formatBuilder.setLength(0)
        return if (hours > 0) formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() else formatter.format(
            "%02d:%02d",
            minutes,
            seconds
        ).toString()
    }

    /**
     * These two only swap the drawable and leave the click listener unchanged.
     */
    fun showPauseIcon() {
        binding.playButton.setImgDrawable(R.drawable.ic_play_activated)
    }

    fun showPlayIcon() {
        binding.playButton.setImgDrawable(R.drawable.ic_play)
    }

    fun setPlayListVisible(visible: Boolean) {
        binding.playListIcon.changVisible(visible)
    }

            /**
             * start runs only when the layout sits at translation 0, and reverse only when it sits
             * at exactly 109dp. Neither runs while the animator is running, so repeated calls in
             * one direction, or calls mid-slide, are ignored, and the listener hears only about
             * slides that actually begin.
             */
            fun toggleControls(visible: Boolean) {
                if(slideAnimator == null) {
                    slideAnimator = ViewAnimators.translateY(300, binding.playControlLayout, ScreenUtils.dpToPx(109f))
                }

                slideAnimator?.also {
                    if(visible) {
                        if(binding.playControlLayout.translationY == 0f) {
                            if(!it.isRunning) {
                                it.start()
                                animatorListener?.also { l->
                                    l.onStateChanged(true)
                                }
                            }
                        }
                    } else {
                        if(binding.playControlLayout.translationY == ScreenUtils.dpToPx(109f).toFloat()) {
                            if(!it.isRunning) {
                                it.reverse()
                                animatorListener?.also { l->
                                    l.onStateChanged(false)
                                }
                            }
                        }
                    }
                }
            }

            fun updateIconTint(active: Boolean) {
                // An active icon turns gray500; an inactive one uses the theme's fontColor.
                binding.playListIcon.imageTintList = ColorStateList.valueOf(if(active) context.requireColor(R.color.gray500) else context.requireAttrColor(R.attr.fontColor))
            }

            fun updateSpeedText() {
                // The text is read from PlaybackSpeeds when this is called, so callers call it
                // again after the speed changes.
                binding.speedButton.text = PlaybackSpeeds.getPodSpeedText()
            }

            fun setAnimatorListener(listener: PlayStateListener) {
                animatorListener = listener
            }

            /**
             * Alpha on the layout also fades every child control.
             */
            fun setBackgroundAlpha(alpha: Float) {
                binding.playControlLayout.alpha = alpha
            }

            fun setBackwardOnClickListener(onClickListener: OnClickListener?) {
                binding.backwardButton.setOnClickListener(onClickListener)
            }

            fun setCurrentTime(currentTime: String?) {
                binding.currentTimeView.text = currentTime
            }

            fun setForwardOnClickListener(onClickListener: OnClickListener?) {
                binding.forwardButton.setOnClickListener(onClickListener)
            }

            fun setOnSeekBarChangeListener(onSeekBarChangeListener: SeekBar.OnSeekBarChangeListener?) {
                binding.seekBar.setOnSeekBarChangeListener(onSeekBarChangeListener)
            }

            fun setPlayListAction(onClickListener: OnClickListener?) {
                // The view passed on is always playListIcon; with a null listener a tap does
                // nothing.
                binding.playListIcon.setOnSingleClickCallback {
                    onClickListener?.onClick(binding.playListIcon)
                }
            }

            /** Lets the user seek, or stops seeking while nothing can be played. */
            fun enableSeekBar(enabled: Boolean) {
                binding.seekBar.isEnabled = enabled
            }

            /** Turns the play button on or off; a disabled button is dimmed. */
            fun enablePlayButton(enabled: Boolean) {
                binding.playButton.isEnabled = enabled
                binding.playButton.alpha = if (enabled) 1f else 0.4f
            }

            fun setPlayOnClickListener(onClickListener: OnClickListener?) {
                binding.playButton.setOnClickListener(onClickListener)
            }

            /**
             * Progress is in seek bar units; callers scale it to progressMax.
             */
            fun setProgress(progress: Int) {
                binding.seekBar.progress = progress
            }

            /**
             * slashLabel is shown exactly when the seek bar is hidden.
             */
            fun setProgressVisible(visible: Boolean) {
                binding.seekBar.changVisible(visible)
                binding.slashLabel.changVisible(!visible)
            }

            fun setSpeedChangeOnClickListener(onClickListener: OnClickListener?) {
                binding.speedButton.setOnClickListener(onClickListener)
            }

            fun setTotalTime(totalTime: String?) {
                binding.totalTimeView.text = totalTime
            }

            /**
             * Assigned in the constructor before any other method can run.
             */
            private lateinit var binding: AudioPlayerControlsBinding

            /**
             * Told true or false as toggleControls begins a forward or reverse slide.
             */
            interface PlayStateListener {

                fun onStateChanged(visible: Boolean)

            }

            /**
             * Read live from the seek bar, so it follows any max set on it.
             */
            val progressMax: Int
                get() = binding.seekBar.max
        }
