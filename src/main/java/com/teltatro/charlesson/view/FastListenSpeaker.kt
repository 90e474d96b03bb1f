/*
 * Shows a speaker icon over a progress bar, with three icon states: a silent icon, an animated
 * speaking icon and a scale pulse. pulsing records that a pulse was requested, and pulseCancel
 * holds the running animator's stop action. Keeping them separate lets attach and detach stop and
 * restart the pulse without losing the request. reset clears both and returns the bar to its
 * default colors and zero progress.
 */
package com.teltatro.charlesson.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.SpeakerProgressBinding
import com.teltatro.kotlin.utils.AnimatorUtils
import com.zalsalix.ext.alpha
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor
import kotlin.math.roundToInt

class FastListenSpeaker : FrameLayout {

    val tint = ColorStateList.valueOf(context.requireAttrColor(R.attr.colorAccent))
    val slientTint = ColorStateList.valueOf(context.requireAttrColor(R.attr.colorSubjectHard))
    val binding: SpeakerProgressBinding
    /**
     * Non-null only while a pulse animator is running; invoking it ends that animator.
     */
    private var pulseCancel: (() -> Unit)? = null
    /**
     * Records that a pulse is wanted and survives a detach, so the pulse restarts when the view is
     * reattached.
     */
    private var pulsing = false

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_fast_listen_speaker, this, true)
        // Values passed to setProgress are read against this maximum of 100.
        binding.progressBar.setMaxProgress(100)
    }

    fun showSilent(){
        binding.iconSpeaker.setImageResource(R.drawable.icon_speaker_of_speaker)
        binding.iconSpeaker.imageTintList = slientTint
    }

    fun startSpeaking(){
        binding.iconSpeaker.setImageResource(R.drawable.anim_speaker_circle_speaker)
        binding.iconSpeaker.imageTintList = tint
        (binding.iconSpeaker.drawable as? AnimationDrawable)?.start()
    }

    fun playPulse(){
        binding.progressBar.apply {
            setColors(
                startColor = alpha(this@FastListenSpeaker.context.requireColor(R.color.theme_green), 0.2f),
                endColor = Color.TRANSPARENT)
        }
        pulseCancel?.invoke()
        pulseCancel = null
        pulsing = true
        // When the view is not attached, onAttachedToWindow starts the pulse later, because
        // pulsing is already true.
        if (isAttachedToWindow) startPulseAnimation()
    }

    private fun startPulseAnimation(){
        // 20 frames at 60 fps
        val animator = AnimatorUtils.scaleAnimator(
                duration = (20 * 16.666666f).roundToInt(),
                target = binding.iconSpeaker,
                repeatEndToStart = true,
                infinite = true,
                1f,
                1.2f,
                1f
        )
        animator.start()
        pulseCancel = { animator.end() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The null check avoids starting a second animator when one is already running.
        if (pulsing && pulseCancel == null) startPulseAnimation()
    }

    override fun onDetachedFromWindow() {
        pulseCancel?.invoke()
        pulseCancel = null
        super.onDetachedFromWindow()
    }

    fun reset(){
        pulsing = false
        pulseCancel?.invoke()
        pulseCancel = null
        showSilent()
        binding.progressBar.setColors(
            startColor = context.requireColor(R.color.theme_green),
            endColor = context.requireAttrColor(R.attr.colorSubjectHard)
        )
        setProgress(0f)
    }

    fun setProgress(p: Float){
        binding.progressBar.setProgress(p)
    }
}
