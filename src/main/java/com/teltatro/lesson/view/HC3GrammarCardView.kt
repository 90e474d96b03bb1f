/*
 * Drives a card overlay through one of two animated entrances, chosen by the enter flag of
 * animateCard. On enter, the card starts enlarged and transparent and follows a curved path into
 * place while shrinking to natural size and dimming the background. After that it pulses, the
 * title and arrow fade and slide in, and both then shake in an endless loop. On the other path the
 * card starts hidden at zero scale and is revealed after a delay. Every animator started here is
 * recorded in one shared list, so a restart, a new call or detaching from the window can cancel
 * the whole chain at once.
 */
package com.teltatro.lesson.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Path
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.GrammarCardBinding
import com.teltatro.kotlin.utils.AnimatorUtils
import com.teltatro.utils.LanguageUtils
import com.zalsalix.ext.getDp
import com.zalsalix.ext.invisible
import com.zalsalix.ext.visible

class HC3GrammarCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so binding.root is the inflated layout's root and sits
     * inside this FrameLayout.
     */
    private val binding: GrammarCardBinding =
        DataBindingUtil.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.layout_hc3_grammar_card_view,
            this,
            true
        )

    /**
     * The enter pose scales the card to about 1.667, and the slide-in shrinks it back to 1.
     */
    private val expandedScale = 5f / 3f
    /**
     * Peak of the pulse after the slide, about 1.167 at the midpoint of pulseDuration.
     */
    private val pulseScale = 7f / 6f
    /**
     * Holds every animator passed to startTracked until resetAnimations cancels and clears them.
     */
    private val animators = mutableListOf<Animator>()

    init {
        // Children are animated and scaled well outside their bounds, such as the 5/3 enter scale
        // and the off-screen start of the slide, so clipping is turned off.
        clipChildren = false
        clipToPadding = false
        // The background is mutated because its alpha is animated; a drawable that shares state
        // with other views would otherwise show the same alpha on all of them.
        binding.root.background = binding.root.background?.mutate()
        applyLayoutDirection()
        resetToEnterState()
    }

    fun showCard() {
        animateCard(true) { }
    }

    fun restart() {
        resetAnimations()
        resetToEnterState()
    }

    override fun onDetachedFromWindow() {
        resetAnimations()
        super.onDetachedFromWindow()
    }

    fun playCard() {
        animateCard(true) { }
    }

    /**
     * Resets, binds the click and starts one of the two entrances; grammarCardClick fires on any
     * tap of the whole layout and receives the card view.
     */
    fun animateCard(enter: Boolean, grammarCardClick: (View) -> Unit) {
        // Positions are only valid once the view has been laid out.
        if (!isLaidOut || isLayoutRequested) {
            // Deferred until the next layout pass, because the slide-in reads x, y and screen
            // positions that are meaningless before layout; the listener removes itself, so it
            // runs once.
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    removeOnLayoutChangeListener(this)
                    applyLayoutDirection()
                    // Cancelling first means the chained listeners of an earlier run cannot start
                    // their next phase over this one.
                    resetAnimations()
                    bindClickListener(enter, grammarCardClick)
                    if (enter) {
                        resetToEnterState()
                        playSlideInAnimation()
                    } else {
                        resetToExitState()
                        playRevealAnimation()
                    }
                }
            })
            return
        }

        applyLayoutDirection()
        resetAnimations()
        bindClickListener(enter, grammarCardClick)
        if (enter) {
            resetToEnterState()
            playSlideInAnimation()
        } else {
            resetToExitState()
            playRevealAnimation()
        }
    }

    /**
     * Pose that playSlideInAnimation expects: background alpha 0, and a card that is visible but
     * transparent at expanded scale with no translation. The title and arrow are transparent and
     * shifted by slideOffset.
     */
    private fun resetToEnterState() {
        applyLayoutDirection()
        binding.root.background?.alpha = 0
        binding.grammarCard.cancelAnimation()
        binding.grammarCard.visible()
        binding.grammarCard.alpha = 0f
        binding.grammarCard.scaleX = expandedScale
        binding.grammarCard.scaleY = expandedScale
        binding.grammarCard.translationX = 0f
        binding.grammarCard.translationY = 0f

        binding.grammarTitle.visible()
        binding.grammarTitle.alpha = 0f
        binding.arrowInCard.visible()
        binding.arrowInCard.alpha = 0f
        binding.grammarTitle.translationX = slideOffset()
        binding.arrowInCard.translationX = slideOffset()

        binding.grammarCardBg.visible()
        binding.grammarCardBg.alpha = 0f
        binding.grammarCardBg.reset()
    }

    /**
     * Second phase, started when the slide-in ends: the card's own animation, a scale pulse and
     * then the title and arrow fade-slide, which hands over to the endless shake.
     */
    private fun playEnterAnimation() {
        binding.grammarCard.playAnimation()
        binding.grammarCardBg.alpha = 1f
        binding.grammarCardBg.scheduleAnimations()

        val scaleXAnimator = buildPulseAnimator(binding.grammarCard, "scaleX")
        val scaleYAnimator = buildPulseAnimator(binding.grammarCard, "scaleY")
        AnimatorSet().apply {
            playTogether(scaleXAnimator, scaleYAnimator)
        }.also(::startTracked)

        AnimatorSet().apply {
            playTogether(
                buildFadeSlideSet(binding.grammarTitle),
                buildFadeSlideSet(binding.arrowInCard)
            )
            // The title set waits 150 ms, so it starts while the 650 ms pulse is still running.
            startDelay = titleDelay
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    playShakeAnimation(binding.grammarTitle)
                    playShakeAnimation(binding.arrowInCard)
                }
            })
        }.also(::startTracked)
    }

    /**
     * Exit-mode entrance: after a 400 ms delay, the card, left invisible by resetToExitState, is
     * made visible when the animator starts, and its own animation plays once the 500 ms animator
     * ends.
     */
    private fun playRevealAnimation() {
        startTracked(
            AnimatorUtils.createAnimator(
                500,
                binding.grammarCard,
                true,
                true,
                0f,
                1f
            ).apply {
                startDelay = 400L
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        binding.grammarCard.visible()
                    }

                    override fun onAnimationRepeat(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {}

                    override fun onAnimationCancel(animation: Animator) {}
                })
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animation: Animator) {
                        binding.grammarCard.playAnimation()
                    }

                    override fun onAnimationRepeat(animation: Animator) {}

                    override fun onAnimationStart(animation: Animator) {}

                    override fun onAnimationCancel(animation: Animator) {}
                })
            }
        )
    }

    /**
     * The card is moved from its laid-out spot by a translation offset that puts it near the top,
     * off to the side, and is then animated back to zero translation along an arc.
     */
    private fun playSlideInAnimation() {
        val parentLocation = IntArray(2)
        binding.root.getLocationOnScreen(parentLocation)
        val endX: Float
        val endY: Float
        if (isRtl()) {
            endX = binding.root.width.toFloat()
            endY = binding.grammarCard.x
        } else {
            // In LTR, deltaX becomes -(card x) - getDp(150) - (root screen x), which pushes the
            // card past the left edge. In RTL it becomes root width - card x, which pushes it past
            // the right edge.
            endX = -(binding.grammarCard.x) - getDp(slideStartOffset)
            endY = parentLocation[0].toFloat()
        }

        val deltaX = endX - endY
        val marginTop: Float = getDp(30f).toFloat()
        val offsetTop: Float = getDp(slideOffsetDp).toFloat()
        val locationTop = parentLocation[1].toFloat()

        // Vertical start offset relative to the root's screen top. For example, if both getDp
        // calls give 90 px, the root's screen top is 600 and card y is 200, then 90 - 600 + 90 -
        // 200 = -620, so the card starts 620 px above its laid-out spot.
        val deltaY = offsetTop - locationTop + marginTop - binding.grammarCard.y

        binding.grammarCard.translationX = deltaX
        binding.grammarCard.translationY = deltaY
        // The card becomes opaque at once; only its position and scale are animated.
        binding.grammarCard.alpha = 1f

        val path = buildArcPath(deltaX, deltaY, 0f, 0f)

        val translationAnimator = ObjectAnimator.ofFloat(
            binding.grammarCard,
            View.TRANSLATION_X,
            View.TRANSLATION_Y,
            path
        ).apply {
            duration = slideDuration
            interpolator = DecelerateInterpolator()
        }

        val scaleXAnimator = ObjectAnimator.ofFloat(
            binding.grammarCard,
            View.SCALE_X,
            expandedScale,
            1f
        ).apply {
            duration = slideDuration
            interpolator = DecelerateInterpolator()
        }

        val scaleYAnimator = ObjectAnimator.ofFloat(
            binding.grammarCard,
            View.SCALE_Y,
            expandedScale,
            1f
        ).apply {
            duration = slideDuration
            interpolator = DecelerateInterpolator()
        }

        // Drawable alpha runs from 0 to 255, so 204 leaves the background about 80% opaque.
        val alphaAnimator = ValueAnimator.ofInt(0, maxBackgroundAlpha).apply {
            duration = slideDuration
            addUpdateListener {
                binding.root.background?.alpha = it.animatedValue as Int
            }
        }

        AnimatorSet().apply {
            playTogether(translationAnimator, scaleXAnimator, scaleYAnimator, alphaAnimator)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    playEnterAnimation()
                }
            })
        }.also(::startTracked)
    }

    /**
     * Each 1500 ms cycle rests for the first two thirds (1000 ms), moves 10 dp one way at about
     * 1167 ms and the other way at about 1333 ms, and returns to 0 at 1500 ms. The direction is
     * mirrored in RTL.
     */
    private fun playShakeAnimation(view: View) {
        val direction = if (isRtl()) -1f else 1f
        ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofKeyframe(
                "translationX",
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(shakeKeyframeStart, 0f),
                Keyframe.ofFloat(shakeKeyframeLeft, -getDp(shakeDistanceDp) * direction),
                Keyframe.ofFloat(shakeKeyframeRight, getDp(shakeDistanceDp) * direction),
                Keyframe.ofFloat(1f, 0f)
            )
        ).apply {
            duration = shakeDuration
            // The shake never ends by itself; only resetAnimations stops it, which is why it goes
            // through startTracked.
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
            interpolator = AccelerateDecelerateInterpolator()
        }.also(::startTracked)
    }

    private fun buildFadeSlideSet(view: View): AnimatorSet {
        // Slides from slideOffset to 0, so in LTR the view comes in from 30 dp to the left and in
        // RTL from the right.
        val slide = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, slideOffset(), 0f)
        val fade = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f)
        return AnimatorSet().apply {
            playTogether(slide, fade)
            duration = titleDuration
            interpolator = DecelerateInterpolator()
        }
    }

    /**
     * Quadratic curve whose control point shares startY with the start and endX with the end. The
     * motion therefore runs mostly sideways first and turns toward the end's y late.
     */
    private fun buildArcPath(startX: Float, startY: Float, endX: Float, endY: Float): Path {
        return Path().apply {
            moveTo(startX, startY)
            quadTo(endX, startY, endX, endY)
        }
    }

    /**
     * Keyframes take the given property from 1 to pulseScale at the midpoint and back to 1, for
     * example reaching 7/6 at 325 ms of 650.
     */
    private fun buildPulseAnimator(view: View, property: String): ObjectAnimator {
        return ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofKeyframe(
                property,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(0.5f, pulseScale),
                Keyframe.ofFloat(1f, 1f)
            )
        ).apply {
            duration = pulseDuration
            interpolator = AccelerateDecelerateInterpolator()
        }
    }

    /**
     * In RTL the arrow is mirrored through scaleX -1. The shake animates translationX, so this
     * mirroring is left in place.
     */
    private fun applyLayoutDirection() {
        binding.wholeLayout.layoutDirection = if (LanguageUtils.isRTL()) {
            LAYOUT_DIRECTION_RTL
        } else {
            LAYOUT_DIRECTION_LTR
        }
        binding.arrowInCard.scaleX = if (LanguageUtils.isRTL()) -1f else 1f
    }

    private fun slideOffset(): Float {
        val multiplier = if (isRtl()) 1f else -1f
        return getDp(slideOffsetDp) * multiplier
    }

    private fun startTracked(animator: Animator) {
        animators.add(animator)
        animator.start()
    }

    /**
     * Listeners are removed before cancel because cancel also fires onAnimationEnd, which would
     * otherwise start the next phase of the chain.
     */
    private fun resetAnimations() {
        animators.forEach {
            it.removeAllListeners()
            it.cancel()
        }
        animators.clear()
        binding.grammarCard.cancelAnimation()
        // Puts the card's own animation back to its first frame.
        binding.grammarCard.setFrame(0)
        binding.grammarCardBg.reset()
    }

    private fun bindClickListener(enter: Boolean, click: (View) -> Unit) {
        binding.wholeLayout.setOnClickListener { click(binding.grammarCard) }
    }

    private fun isRtl() = LanguageUtils.isRTL()

    companion object {
        private const val slideDuration = 500L
        private const val pulseDuration = 650L
        private const val titleDelay = 150L
        private const val titleDuration = 150L
        private const val shakeDuration = 1500L
        private const val shakeDistanceDp = 10
        // These fractions are 2/3, 7/9 and 8/9 of shakeDuration.
        private const val shakeKeyframeStart = 0.6666667f
        private const val shakeKeyframeLeft = 0.7777778f
        private const val shakeKeyframeRight = 0.8888889f
        private const val slideOffsetDp = 30
        private const val slideStartOffset = 150f
        private const val arcOffsetA = 90f
        private const val arcOffsetB = 90f
        private const val cardOffsetY = 105f
        private const val arrowOffsetDp = 30
        private const val maxBackgroundAlpha = 204
    }

    /**
     * Pose for playRevealAnimation: the card is invisible at zero scale with alpha already 1. The
     * title, arrow and background card are invisible and transparent and stay that way on this
     * path.
     */
    private fun resetToExitState() {
        applyLayoutDirection()
        binding.root.background?.alpha = 0
        binding.grammarCard.cancelAnimation()
        binding.grammarCard.invisible()
        binding.grammarCard.alpha = 1f
        binding.grammarCard.scaleX = 0f
        binding.grammarCard.scaleY = 0f
        binding.grammarCard.translationX = 0f
        binding.grammarCard.translationY = 0f

        binding.grammarTitle.alpha = 0f
        binding.grammarTitle.invisible()
        binding.arrowInCard.alpha = 0f
        binding.arrowInCard.invisible()
        binding.grammarCardBg.alpha = 0f
        binding.grammarCardBg.invisible()
        binding.grammarCardBg.reset()
    }
}
