/*
 * Plays the second introduction page: a Lottie animation (dark or light asset picked by
 * darkModeValue) starts three timed audio clips and a delayed slide-and-fade of the prompt text,
 * and when it ends the next button and subtitle go to revealViews. The three Runnables are fields
 * so that onDestroy can remove the same instances from the Lottie view's message queue. A layout
 * callback adds an end margin to the prompt when it sits too close to the screen edge.
 */
package com.teltatro.introduction.hc3

import android.animation.Animator
import android.animation.AnimatorSet
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.LessonNextBinding
import com.teltatro.kotlin.utils.AnimatorUtils
import com.zalsalix.ext.*
import events.PlayAudioEvent
import org.greenrobot.eventbus.EventBus

class P2Fragment : BasePageFragment() {
    lateinit var binding: LessonNextBinding

    /**
     * These are kept as fields rather than inline lambdas because removeCallbacks matches by
     * instance. Each one calls a companion function that posts a PlayAudioEvent on the default
     * EventBus.
     */
    private val niRunnable = Runnable { playNiAudio() }
    private val haoRunnable = Runnable { playHaoAudio() }
    private val niHaoRunnable = Runnable { playNiHaoAudio() }

    override fun startIntroAnimation() {
        binding.lottieView.setAnimation(darkModeValue("introduction/lottie_page2.json","introduction/lottie_page2_dark.json"))
        binding.lottieView.addAnimatorListener(object :Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            // The next button and subtitle wait for the Lottie animation to end, not for the audio
            // clips to finish.
            override fun onAnimationEnd(animation: Animator) {
                revealViews(binding.nextButton, binding.subtitleText)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            // Offsets count from the Lottie start: the first clip posts at 0 ms, the second at
            // 1300 ms and the combined clip at 2500 ms.
            override fun onAnimationStart(animation: Animator) {
                binding.lottieView.postDelayed(niRunnable, 0)
                binding.lottieView.postDelayed(haoRunnable, 1300)
                binding.lottieView.postDelayed(niHaoRunnable, 2500)

                val slideAnimator = AnimatorUtils.animateSlide(250, binding.promptText, true,true, 0f, 1f)
                val fadeAnimator = AnimatorUtils.animateFade(250, binding.promptText, 0f, 1f)
                val animatorSet = AnimatorSet()
                // The 2800 ms delay starts the 250 ms prompt entrance after the third clip has
                // been posted at 2500 ms, so the prompt is fully in about 3050 ms after the Lottie
                // start.
                animatorSet.startDelay=2800
                animatorSet.playTogether(slideAnimator, fadeAnimator)
                animatorSet.start()
            }
        })
        binding.lottieView.playAnimation()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_p2,container,false)

        binding.nextButton.setOnClickListener {
            goNext()
        }

        binding.subtitleText.setText(pageString(0).highlight(requireContext().requireColor(R.color.colorTextIntroducation)))

        // Adds an end margin when the prompt ends closer than 20dp to the screen edge
        binding.promptText.addAndRemoveGlobalLayout{
            // This reads laid-out coordinates, which is why it runs inside the global-layout
            // callback rather than directly in onCreateView.
            if (binding.promptText.right > requireContext().screenSize().x - getDp(20))
            {
                // Example: on a 1080 px wide screen where 20dp is 60 px, a right edge at 1050 px
                // passes the test (1050 > 1020), so the gap is 2 * (60 - 30) = 60 px.
                val gap = 2 * (getDp(20) - (requireContext().screenSize().x - binding.promptText.right))
                val constraintSet = ConstraintSet()
                // Cloning scrollLayout's current constraints first keeps all other constraints
                // intact when applyTo writes the set back.
                constraintSet.clone(binding.scrollLayout)
                constraintSet.setMargin(R.id.explain_prompt, ConstraintSet.END, gap)
                constraintSet.applyTo(binding.scrollLayout)
            }
        }

        return binding.root
    }

    companion object{
        /**
         * Each clip passes null for both the view and the theme arguments; only the asset path
         * differs between the three functions.
         */
        private fun playNiAudio(){
            EventBus.getDefault().post(PlayAudioEvent(null,"introduction/ni3.mp3",null))
        }

        private fun playHaoAudio(){
            EventBus.getDefault().post(PlayAudioEvent(null,"introduction/hao3.mp3",null))
        }
        private fun playNiHaoAudio(){
            EventBus.getDefault().post(PlayAudioEvent(null,"introduction/ni3-hao3.mp3",null))
        }
    }

    override fun getPageId(): String {
        return "p2"
    }

    override fun onDestroy() {
        // Removing the pending runnables stops the delayed clips from posting audio events after
        // the fragment is destroyed. The try is needed because binding is lateinit: if
        // onCreateView never ran, reading it throws, and the swallowed exception lets
        // super.onDestroy still run.
        try {
            binding.lottieView.removeCallbacks(niRunnable)
            binding.lottieView.removeCallbacks(haoRunnable)
            binding.lottieView.removeCallbacks(niHaoRunnable)
        }
        catch (e:Exception){}

        super.onDestroy()
    }
}
