/*
 * Opening page of the introduction. It inflates the layout, wires the next button, and sets the
 * title and subtitle from page strings 0 and 1 with black highlighting. startAnimation plays the
 * Lottie animation, which needs onCreateView to have run first because binding is lateinit. It
 * posts an audio event 2 seconds after the animation starts and reveals the button and texts when
 * it ends. onDestroy removes any audio post still pending.
 */
package com.teltatro.introduction.hc3

import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.LessonScrollLottieBinding
import com.zalsalix.ext.highlight
import com.zalsalix.ext.requireColor
import events.PlayAudioEvent
import org.greenrobot.eventbus.EventBus

class P1Fragment : BasePageFragment() {

    lateinit var binding: LessonScrollLottieBinding

    /**
     * Kept as one field so the same instance can be removed from the view's queue in onDestroy.
     */
    private val playRunnable = Runnable {
        postPlayAudio()
    }

    private fun postPlayAudio() {
        // The page only posts the event on the default EventBus; playback is left to whatever
        // subscribes to PlayAudioEvent.
        EventBus.getDefault().post(PlayAudioEvent(null, "introduction/ni3-hao3_m.mp3", null))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_p1, container, false)
        binding.nextButton.setOnClickListener { goNext() }
        binding.titleView.text = getPageString(0).highlight(requireContext().requireColor(R.color.black))
        binding.subtitleView.text = getPageString(1).highlight(requireContext().requireColor(R.color.black))
        return binding.root
    }

    override fun startAnimation() {
        binding!!.lottieView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                //播放声音
                binding!!.lottieView.postDelayed(playRunnable, 2000L)
            }

            override fun onAnimationEnd(animation: Animator) {
                // The button and texts appear only after the animation finishes.
                showViewsAnimated(binding.nextButton, binding.titleView, binding.gradientLayout, binding.subtitleView)
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        binding!!.lottieView.playAnimation()
    }

    override fun getPageKey(): String {
        return "p1"
    }

    override fun onDestroy() {
        try {
            // Cancels the delayed audio so it does not play after the page is destroyed. If
            // onCreateView never ran, reading the lateinit binding throws, and the catch swallows
            // that.
            binding!!.lottieView.removeCallbacks(playRunnable)
        } catch (ignored: Exception) {
        }
        super.onDestroy()
    }

}
