/*
 * Shows a dialog line and a follow-up text. onCreateView fills them from page strings 0 and 1 and
 * wires the next button. startIntroAnimation fades the dialog in, then passes the next button and
 * the second text to revealViews, so the reveal always waits for the fade.
 */
package com.teltatro.introduction.hc3

import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.DialogBinding2
import com.teltatro.kotlin.utils.AnimatorUtils
import com.zalsalix.ext.*

class P6Fragment : BasePageFragment() {

    lateinit var binding: DialogBinding2

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_p6, container, false)
        binding.nextBtn.setOnClickListener {
            goNext()
        }

        binding.dialog.setText(pageString(0))
        binding.t2.setText(pageString(1))


        return binding.root
    }

    override fun startIntroAnimation() {
        // The fade runs for 600 ms after a 300 ms delay, so the reveal starts about 900 ms after
        // this call.
        val fadeAnim = AnimatorUtils.animateFade(600, binding.dialog, 0f, 1f)
        fadeAnim.startDelay = 300
        // Two separate listeners are attached to the same animator. This one makes the dialog
        // visible once the delay has passed; the next one starts the reveal at the end.
        fadeAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                binding.dialog.visible()
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        fadeAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // This also runs if the fade is cancelled, because Animator reports end after cancel.
            override fun onAnimationEnd(animation: Animator) {
                revealViews(binding.nextBtn,binding.t2)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        fadeAnim.interpolator = AccelerateDecelerateInterpolator()
        fadeAnim.start()
    }

    override fun getPageId(): String {
        return "p6"
    }

}
