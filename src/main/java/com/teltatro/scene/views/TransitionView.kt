/*
 * Shows a scene transition: an info label and a continue button whose single-click callback asks
 * SceneEvents for the next scene. setDate copies the Transition's text into the label. The show
 * and hide sets move the label along X and the button along Y together over 300 ms. They make the
 * whole view visible when showing starts or is cancelled, and gone when hiding ends or is
 * cancelled, so callers only need to start the returned set.
 */
package com.teltatro.scene.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.sentence.Transition
import com.teltatro.R
import com.teltatro.databinding.ButtonInfoBinding
import com.zalsalix.ext.gone
import com.zalsalix.ext.setOnSingleClickCallback
import com.zalsalix.ext.simpleXMove
import com.zalsalix.ext.simpleYMove
import com.zalsalix.ext.visible
import scene.SceneEvents

class TransitionView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs){

    /**
     * Inflates and attaches the layout, then casts the binding to ButtonInfoBinding; construction
     * fails if the type differs.
     */
    private val binding = DataBindingUtil.inflate<ViewDataBinding>(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        R.layout.layout_scene_transition, this, true) as ButtonInfoBinding

    constructor(context: Context) : this(context, null)

    init {
        // The callback is bound once, at construction, and each accepted click sends one
        // next-scene request.
        binding.continueButton.setOnSingleClickCallback { onContinueClick() }
    }

    private fun onContinueClick() {
        SceneEvents.sendNextScene()
    }

    fun setDate(date: Transition) {
        binding.info.text = date.text
    }

    fun createShowAnimator(): AnimatorSet {
        val am0 = binding.info.simpleXMove(true, 300)
        val am1 = binding.continueButton.simpleYMove(true, 300)

        val as1 = AnimatorSet()
        as1.playTogether(am0, am1)

        // Visibility is set on the TransitionView itself, not just on the moved children, so a
        // hidden transition appears as its parts slide in.
        as1.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                this@TransitionView.visible()
            }
        })
        as1.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animation: Animator) {
                this@TransitionView.visible()
            }
        })
        return as1
    }

    fun createHideAnimator(): AnimatorSet {
        val am0 = binding.info.simpleXMove(false, 300)
        val am1 = binding.continueButton.simpleYMove(false, 300)

        val as1 = AnimatorSet()
        as1.playTogether(am0,am1)

        // Hiding the whole view after the slide finishes or is cancelled keeps it from staying on
        // screen and taking touches once its parts have moved away.
        as1.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                this@TransitionView.gone()
            }
        })
        as1.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animation: Animator) {
                this@TransitionView.gone()
            }
        })

        return as1
    }




}
