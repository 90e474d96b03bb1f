/*
 * Shows a speak-Chinese page whose layout has two modes, chosen from the page strings. When string
 * 4 is empty the page is single: the title and gradient are hidden and string 3 goes into the
 * subtitle. On start it plays the speech clip, fades in the translation layout and connection view
 * after 600 ms, and once both fades end it reveals the views that fit the current mode. The single
 * field is set in onCreateView and read again when the animation set ends, so setSingle changes
 * only which views get revealed, not the texts or visibility already applied.
 */
package com.teltatro.introduction.hc3

import android.animation.Animator
import android.animation.AnimatorSet
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.SpeakChineseBinding
import com.teltatro.kotlin.utils.AnimatorUtils
import com.zalsalix.ext.*
import events.PlayAudioEvent
import org.greenrobot.eventbus.EventBus
import app.course.ThemeResources

class P5Fragment : BasePageFragment() {
    private var single=false
    lateinit var binding: SpeakChineseBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_p5,container,false)

        binding.nextBtn.setOnClickListener{
            goNext()
        }

        // bind receives strings 0 to 2. Tapping either the view or its speaker posts the same
        // speech event.
        binding.speakChineseView.bind(pageString(0),pageString(1),pageString(2))
        binding.speakChineseView.setOnClickListener{
            playSpeechAudio()
        }
        binding.speakChineseView.getSpeaker().setOnClickListener {
            playSpeechAudio()
        }
        // An empty string 4 means there is no separate subtitle, so string 3 moves into the
        // subtitle slot without a highlight.
        single=pageString(4).isEmpty()
        if (single){
            binding.gradientLayout.gone()
            binding.title.gone()
            binding.subtitle.setText(pageString(3))
        }
        else{
            binding.title.setText(pageString(3))
            binding.subtitle.setText(pageString(4).highlight(requireContext().requireColor(R.color.colorTextIntroducation)))
        }

        return binding.root
    }


    override fun startIntroAnimation() {
        // The audio starts at once, so it overlaps the 600 ms start delay of both fades.
        playSpeechAudio()
        val animation1 = AnimatorUtils.animateFade(600,binding.speakChineseView.getTransLayout(), 0f, 1f)
        val animation2= AnimatorUtils.animateFade(600,binding.speakChineseView.getConnectionView(), 0f, 1f)
        animation1.addListener(object:Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {
                // The view is made visible only when the fade begins after its delay, so it first
                // appears at alpha 0.
                binding.speakChineseView.getTransLayout().visible()
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        animation2.addListener(object:Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {
                binding.speakChineseView.getConnectionView().visible()
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        animation1.interpolator = AccelerateDecelerateInterpolator()
        animation2.interpolator = AccelerateDecelerateInterpolator()

        animation1.startDelay = 600
        animation2.startDelay = 600

        val finalAnimation=AnimatorSet()
        finalAnimation.playTogether(animation1,animation2)

        // The set ends when both fades finish, about 1200 ms after start (a 600 ms delay plus a
        // 600 ms fade).
        finalAnimation.addListener(object: Animator.AnimatorListener{
            override fun onAnimationEnd(animation: Animator) {
                // isSingle is read at this point rather than captured earlier, so a setSingle call
                // made before the set ends decides the branch.
                if (isSingle()){
                    revealViews(binding.nextBtn,binding.subtitle)
                }
                else{
                    revealViews(binding.nextBtn,binding.title, binding.gradientLayout, binding.subtitle)
                }


            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        finalAnimation.start()
    }

    private fun playSpeechAudio(){
        val tp = ThemeResources(context)
        // This uses colorOnSurfaceVariant and, unlike the P4 card clips, leaves the playback speed
        // unset.
        tp.themeAttrValue = requireContext().requireAttrColor(R.attr.colorOnSurfaceVariant)
        tp.themeColor = requireContext().requireColor(R.color.colorAudioPlaying)
        val audioEvent = PlayAudioEvent(binding.speakChineseView.getSpeaker(),"introduction/woshuozhongwen.mp3",tp)
        EventBus.getDefault().post(audioEvent)
    }

    override fun getPageId(): String {
        return "p5"
    }

    fun isSingle() = single
    fun setSingle(single: Boolean){
        this.single = single
    }

}
