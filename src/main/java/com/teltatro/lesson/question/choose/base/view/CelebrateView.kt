/*
 * Frame layout that inflates a layout with a top and a bottom animation into itself and starts
 * both when asked.
 */
package com.teltatro.lesson.question.choose.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.LottieAnimationBinding2

class CelebrateView: FrameLayout{

    constructor(context: Context):this(context,null)
    constructor(context: Context, attrs: AttributeSet?):super(context,attrs)

    /**
     * Inflated on first access and attached to this view, so the layout is added only when the
     * binding is first used, for example by playAnimations.
     */
    private val binding by lazy {
        DataBindingUtil.inflate<LottieAnimationBinding2>(LayoutInflater.from(context),
            R.layout.layout_celebrate_view,this,true)
    }

    fun playAnimations(){
        // Each start runs from a runnable posted to its own view, so playback happens after the
        // caller's current pass on the UI thread rather than inside it.
        binding.animationTop.post { playUpperAnimation() }
        binding.animationBottom.post { playLowerAnimation() }
    }

    private fun playUpperAnimation(){
        binding.animationTop.playAnimation()
    }

    private fun playLowerAnimation(){
        binding.animationBottom.playAnimation()
    }
}
