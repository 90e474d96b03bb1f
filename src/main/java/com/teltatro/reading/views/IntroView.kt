/*
 * A full-screen lesson intro that loads a top and a bottom image and steps through the intro
 * texts, one per tap on the next button. When the texts run out, a tap slides the two halves apart
 * and fades the view out. After that the view is hidden and finishCallback runs. Meanwhile the
 * arrow button plays a pulse animation that repeats itself. The loop starts in init, starts again
 * on attach or when the view becomes visible, and stops on detach or when it is hidden.
 */
package com.teltatro.reading.views

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.data.bean.unproguard.reading.ReadingLessonModel
import com.teltatro.databinding.ProfileHeaderBinding3
import com.teltatro.kotlin.utils.AnimatorUtils
import com.teltatro.utils.common.ImageUtils
import com.zalsalix.ext.gone
import com.zalsalix.ext.invisible
import com.zalsalix.ext.requireColor
import com.zalsalix.ext.visible
import java.util.LinkedList

class IntroView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null
) : FrameLayout(context, attr) {
    /**
     * Inflates the layout with this view as the attached parent, so the binding's views are
     * children of this FrameLayout.
     */
    private val binding: ProfileHeaderBinding3 =
        DataBindingUtil.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            2131559275,
            this,
            true)

    fun setBackAction(listener: View.OnClickListener) {
        binding.headerBar.setBackAction(listener)
    }

    /**
     * The repeating arrow animation. It is set in init and only ever cancelled, never cleared.
     */
    var kk: AnimatorSet? = null

    init {
        binding.headerBar.setBackIconColor(context.requireColor(2131100090))

        val arrowS =
            AnimatorUtils.pulseAnimator(2000, binding.arrowBtn, true, true, 1f, 1.4f, 1f)
        // Played after the pulse. Its start and end values are both 1f.
        val arrowS2 = AnimatorUtils.fadeAnimator(600, binding.arrowBtn, 1f, 1f)
        kk = AnimatorSet()
        kk?.playSequentially(arrowS, arrowS2)

        kk?.addListener(object : Animator.AnimatorListener {
            // Android calls onAnimationCancel before onAnimationEnd when an animation is
            // cancelled. This flag stops onAnimationEnd from restarting the loop after cancel().
            // Each new start resets it.
            private var cancelled = false

            override fun onAnimationStart(animation: Animator) {
                cancelled = false
            }

            override fun onAnimationEnd(animation: Animator) {
                if (!cancelled) kk?.start()
            }

            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })
        // Starts in init even before the view is attached. onAttachedToWindow skips a second start
        // because isStarted is already true.
        kk?.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Checking isStarted keeps a running loop from being restarted. An invisible view does not
        // start it at all.
        if (visibility == View.VISIBLE && kk?.isStarted != true) kk?.start()
    }

    override fun onDetachedFromWindow() {
        kk?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Visibility changes reported for an ancestor are ignored. Only this view's own visibility
        // starts or stops the loop.
        if (changedView !== this) return
        if (visibility == View.VISIBLE) {
            if (isAttachedToWindow && kk?.isStarted != true) kk?.start()
        } else {
            kk?.cancel()
        }
    }


    /**
     * Queue of texts still to show. bindIntro appends to it, so calling bindIntro again adds the
     * new texts after any that remain.
     */
    var texts: LinkedList<String> = LinkedList()

    var finishCallback: (() -> Unit)? = null

    private fun playExitAnimation() {
        // Depends on measuredHeight, so the view must already be measured. Example: a 400 px top
        // half slides from 0 to -400, while the bottom half slides down by its own height.
        val moveUpAnimator = AnimatorUtils.slideAnimator(500, binding.top, false, 0f, -binding.top.measuredHeight.toFloat())
        moveUpAnimator.interpolator = AccelerateDecelerateInterpolator()

        val moveDownAnimator = AnimatorUtils.slideAnimator(500, binding.bottom, false, 0f, binding.bottom.measuredHeight.toFloat())
        moveDownAnimator.interpolator = AccelerateDecelerateInterpolator()

        val moveAnimator = AnimatorSet()
        moveAnimator.playTogether(moveUpAnimator, moveDownAnimator)

        val fadeAnimator = AnimatorUtils.fadeAnimator(600, this, 1f, 0f)
        fadeAnimator.interpolator = AccelerateDecelerateInterpolator()
        // The fade runs from 300 to 900 ms and the slides end at 500 ms. The view is therefore
        // hidden, and the callback invoked, about 900 ms after the exit starts.
        fadeAnimator.startDelay = 300


        val exitAnimator = AnimatorSet()
        exitAnimator.playTogether(fadeAnimator, moveAnimator)
        exitAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                this@IntroView.gone()
                finishCallback?.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        exitAnimator.start()
    }

    /**
     * Fades the text out over 500 ms, makes it invisible, and sets `next` while it is hidden. It
     * then shows the text again when the 500 ms fade-in starts, so one swap takes about a second.
     */
    private fun swapText(next: String) {
        val fadeAnimator = AnimatorUtils.fadeAnimator(500, binding.texts, 1f, 0f)
        fadeAnimator.interpolator = AccelerateDecelerateInterpolator()

        val fadeAnimator2 = AnimatorUtils.fadeAnimator(500, binding.texts, 0f, 1f)
        fadeAnimator2.interpolator = AccelerateDecelerateInterpolator()


        fadeAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                binding.texts.invisible()
                binding.texts.setText(next)
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })

        fadeAnimator2.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                binding.texts.visible()
            }

            override fun onAnimationEnd(animation: Animator) {}

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })

        val swapAnimator = AnimatorSet()
        swapAnimator.playSequentially(fadeAnimator, fadeAnimator2)
        swapAnimator.start()
    }

    fun bindIntro(id: Int, intro: ReadingLessonModel.LessonIntro) {
        val readingRepo = ReadingLessonModel.requireRepo(id)

        // Only the first image found for each id is used. If no image is found, that half is left
        // unloaded.
        val bg1 = readingRepo.getImage(intro.bg1).firstOrNull()
        bg1?.let {
            ImageUtils.loadImageWithPlaceholder(
                context,
                binding.top,
                it.path,
                it.url,
                -1
            )
        }


        val bg2 = readingRepo.getImage(intro.bg2).firstOrNull()
        bg2?.let {
            ImageUtils.loadImageWithPlaceholder(
                context,
                binding.bottom,
                it.path,
                it.url,
                -1
            )
        }

        texts.addAll(intro.texts)

        // The first text appears at once, without animation. If the list is empty, nothing changes
        // here and the first tap goes straight to the exit animation.
        if (texts.peek() != null) binding.texts.setText(texts.pop())

        binding.nextBtn.setOnClickListener {
            if (texts.peek() != null) swapText(texts.pop())
            else {
                // The listener is removed before the exit starts, so further taps cannot start the
                // exit animation again.
                binding.nextBtn.setOnClickListener(null)
                playExitAnimation()
            }
        }
    }

}
