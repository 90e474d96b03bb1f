/*
 * Builds a page with two tappable audio cards. Page strings 0 to 5 fill the tone labels, the
 * translations and two body texts, and each card tap posts a PlayAudioEvent for its own asset
 * together with its speaker icon and theme colors. startIntroAnimation passes the next button,
 * both texts and the content gradient to revealViews.
 */
package com.teltatro.introduction.hc3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.CardListBinding
import com.zalsalix.ext.*
import events.PlayAudioEvent
import org.greenrobot.eventbus.EventBus
import app.course.ThemeResources

class P4Fragment : BasePageFragment() {
    lateinit var binding: CardListBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_p4,container,false)

        binding.nextButton.setOnClickListener {
            goNext()
        }


        binding.tone1.setText(pageString(0))
        binding.tone3.setText(pageString(1))

        binding.translation1.setText(pageString(2))
        binding.translation3.setText(pageString(3))

        binding.text1.setText(pageString(4))
        binding.text2.setText(pageString(5).highlight(requireContext().requireColor(R.color.colorTextIntroducation)))


        // A new ThemeResources is built on every tap from colorOnSurface and colorAudioPlaying. It
        // travels in the event with speakerIcon1, so the receiver gets both the icon and the
        // colors.
        binding.card1.setOnClickListener {
            val tp = ThemeResources(context)
            tp.themeAttrValue = requireContext().requireAttrColor(R.attr.colorOnSurface)
            tp.themeColor = requireContext().requireColor(R.color.colorAudioPlaying)
            val audioEvent = PlayAudioEvent(binding.speakerIcon1,"introduction/ma1.mp3",tp)
            // Both cards play at speed 0.65. The card3 listener repeats this block with
            // speakerIcon3 and its own asset, so any change to the colors or the speed has to be
            // made in both listeners.
            audioEvent.speed=0.65f
            EventBus.getDefault().post(audioEvent)
        }

        binding.card3.setOnClickListener {
            val tp = ThemeResources(context)
            tp.themeAttrValue = requireContext().requireAttrColor(R.attr.colorOnSurface)
            tp.themeColor = requireContext().requireColor(R.color.colorAudioPlaying)
            val audioEvent = PlayAudioEvent(binding.speakerIcon3,"introduction/ma3.mp3",tp)
            audioEvent.speed=0.65f
            EventBus.getDefault().post(audioEvent)
        }


        return binding.root
    }

    override fun startIntroAnimation() {
        revealViews(binding.nextButton,binding.text1, binding.contentGradient,binding.text2)
    }

    override fun getPageId(): String {
        return "p4"
    }
}
