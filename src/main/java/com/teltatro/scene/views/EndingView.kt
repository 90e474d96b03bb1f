/*
 * Shows the ending screen of a scene: a text and a picture from an Ending, plus an OK button that
 * moves on to the next scene. bindData fills the views and wires the button. createShowAnimator
 * returns a set that the caller must start. The set fades the whole view in and, at the same time,
 * moves the OK button after a short delay. The button is hidden until its own move starts, so it
 * appears after the view has begun to fade in.
 */
package com.teltatro.scene.views

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.sentence.Ending
import com.teltatro.R
import com.teltatro.databinding.DialogStepBinding
import com.teltatro.kotlin.utils.AnimatorUtils
import com.teltatro.utils.ScreenUtils
import com.zalsalix.ext.invisible
import com.zalsalix.ext.loadPic
import com.zalsalix.ext.setOnSingleClickCallback
import com.zalsalix.ext.simpleYMove
import com.zalsalix.ext.toPicture
import com.zalsalix.ext.visible
import scene.SceneEvents

class EndingView : FrameLayout {
    private val binding: DialogStepBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = DataBindingUtil.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.layout_scene_ending,
            this,
            true
        )

        // The spacer gets the status bar's height so that the content below it is not covered by
        // the status bar.
        binding.step.layoutParams.height = ScreenUtils.getStatusBarHeight()
    }

    private fun onOkClick() {
        SceneEvents.sendNextScene()
    }

    fun createShowAnimator(): AnimatorSet {
        // The button stays hidden until the move's start callback below shows it, so it never
        // flashes in its final place before moving.
        binding.okBtn.invisible()

        val r = binding.okBtn.simpleYMove(true, 300).apply {
            // The button's move waits 66 ms, so it begins just after the 300 ms fade of the whole
            // view has started.
            startDelay = 66
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    binding.okBtn.visible()
                }

                override fun onAnimationEnd(animation: Animator) {

                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
        }
        val a = AnimatorUtils.alphaAnimator(300, this, 0f, 1f)
        // The first listener shows the view when the set starts, so the fade is visible even if
        // the view was hidden before.
        return AnimatorSet().apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                    this@EndingView.visible()
                }

                override fun onAnimationEnd(animation: Animator) {

                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })
            addListener(object : Animator.AnimatorListener {

                override fun onAnimationEnd(animation: Animator) {

                }

                // If the set is cancelled, the view is still made visible, so it cannot be left
                // hidden.
                override fun onAnimationCancel(animation: Animator) {
                    this@EndingView.visible()

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationStart(animation: Animator) {

                }
            })
            // Both animations start together. The button's own 66 ms delay is what staggers it
            // behind the fade.
            playTogether(a, r)
        }
    }

    fun bindData(data: Ending) {
        // The callback is set again on each bind. It only sends the next-scene event and does not
        // read data.
        binding.okBtn.setOnSingleClickCallback {
            onOkClick()
        }
        binding.endInfo.text = data.text
        // The picture field goes through toPicture before loadPic uses it.
        binding.icon.loadPic(context, data.pic.toPicture())
    }
}
