/*
 * Plays a looping finish animation: two layered views pulse in scale and alpha while a cup bobs up
 * and down. All three animators are grouped into one AnimatorSet built in the constructor. Callers
 * start it with playFinishAnimation. The attach and detach callbacks stop the set when the view
 * leaves the window and restart it when it returns, passing that state between them through
 * resumeOnAttach.
 */
package com.teltatro.charlesson.view

import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.CupLayersBinding
import com.teltatro.kotlin.utils.AnimatorUtils
import com.zalsalix.ext.dp

class CharLessonFinishView : FrameLayout {
    private val binding: CupLayersBinding
    private var animatorSet: AnimatorSet
    /**
     * True only between a detach that found the set started and the next attach.
     */
    private var resumeOnAttach = false

    constructor(context: Context): this(context, null)

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs){
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.charlesson_finish_view, this, true)
        // Both layers stay hidden until the pulse starts, because each pulse's alpha keyframes
        // begin at 0.
        binding.layer1.alpha = 0f
        binding.layer2.alpha = 0f
        val layer1 = binding.layer1.createPulseAnimator()
        // Delays layer1's pulse 200 ms behind layer2's, so the two layers do not peak together.
        layer1.startDelay = 200
        val layer2 = binding.layer2.createPulseAnimator()
        // Over 2000 ms the cup moves from 0 up to -5dp at the midpoint and back to 0, so each
        // cycle ends where the next one begins.
        val cupAnimator = AnimatorUtils.keyframeTranslationYAnimator(
                duration = 2000,
                target = binding.cup,
                repeatEndToStart = false,
                infinite = true,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(0.5f, -5.dp.toFloat()),
                Keyframe.ofFloat(1f, 0f)

        ).apply {
            repeatCount = ValueAnimator.INFINITE
        }
        animatorSet = AnimatorSet().apply {
            playTogether(
                layer1, layer2, cupAnimator
            )
        }
    }

    fun playFinishAnimation(){
        // Keeps a second call from restarting the set partway through a cycle.
        if(animatorSet.isRunning){return}
        animatorSet.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if(resumeOnAttach){
            resumeOnAttach = false
            playFinishAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        // isStarted is read before cancel, because after cancel the set no longer reports itself
        // as started.
        resumeOnAttach = animatorSet.isStarted
        animatorSet.cancel()
        super.onDetachedFromWindow()
    }

    companion object{
        /**
         * Scale goes from 0 to 1 in the first 1000 ms and then holds at 1, while alpha rises to 1
         * and fades back to 0, so each 2000 ms cycle shows the layer growing in and then
         * dissolving.
         */
        private fun View.createPulseAnimator(): AnimatorSet{
            return AnimatorSet().apply {
                playTogether(
                    AnimatorUtils.keyframeScaleAnimator(
                        duration = 2000,
                        target = this@createPulseAnimator,
                        repeatEndToStart = true,
                        infinite = true,
                        startFlashKeyframe = Keyframe.ofFloat(0f, 0f),
                        peekFlashKeyframe = Keyframe.ofFloat(0.5f, 1f),
                        endFlashKeyframe = Keyframe.ofFloat(1f, 1f)
                    ).apply {
                        repeatCount = ValueAnimator.INFINITE
                    },
                    AnimatorUtils.keyframeAlphaAnimator(
                        duration = 2000,
                        target = this@createPulseAnimator,
                        startFlashKeyframe = Keyframe.ofFloat(0f, 0f),
                        peekFlashKeyframe = Keyframe.ofFloat(0.5f, 1f),
                        endFlashKeyframe = Keyframe.ofFloat(1f, 0f)
                    ).apply {
                        repeatCount = ValueAnimator.INFINITE
                    }
                )
            }
        }
    }
}
