/*
 * Plays a timed intro animation over a full-screen stage of image views in an Activity, then keeps
 * a spinner turning until released. The calls must come in this order: findViews caches the views,
 * then layoutViews sizes and positions them from the screen size, assigns images and hides
 * everything, then start runs. start chains stages through animator end listeners and Handler
 * delays. First the top, center, bottom, left and right pieces fade in from five-fold scale. Then
 * a background and four corner images slide in from the right, the corners slide back out while
 * the spinner starts, and Callback.onFinish fires once the corners are hidden.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.BitmapFactory
import android.os.Handler
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.teltatro.game.utils.BitmapUtils
import com.teltatro.game.view.CustomByWidthImageLayout
import com.teltatro.utils.ScreenUtils
import com.zalsalix.ext.animationDurationFix

/**
 * Holds the Activity only to look up views and resources. Every view field stays null until
 * findViews runs, and most methods dereference them with !!, so calling them earlier throws a
 * NullPointerException.
 */
class GameStartAnimator(mContext: Activity) {
    private var rootLayout: RelativeLayout? = null
    private var contentLayout: LinearLayout? = null
    private var centerImage: ImageView? = null
    private var topImage: ImageView? = null
    private var leftImage: ImageView? = null
    private var rightImage: ImageView? = null
    private var bottomImage: ImageView? = null
    private var upperRightImage: ImageView? = null
    private var lowerRightImage: ImageView? = null
    private var upperLeftImage: ImageView? = null
    private var lowerLeftImage: ImageView? = null
    /**
     * Spinner animators, created when the corner slide-out stage is set up. They repeat without
     * end, and only cancelSpinAnimators stops them.
     */
    private var alphaAnimator: ObjectAnimator? = null
    private var rotationAnimator: ObjectAnimator? = null

    /**
     * These hold, in running order, the left/right fade, the background-and-corner bounce-in and
     * the corner slide-out, so that stopAnimators can detach and cancel whichever one is live.
     */
    private var firstSet: AnimatorSet? = null
    private var secondSet: AnimatorSet? = null
    private var thirdSet: AnimatorSet? = null

    private var bgLayout: CustomByWidthImageLayout? = null
    private var spinnerLayout: CustomByWidthImageLayout? = null
    private var stageLayout: FrameLayout? = null
    /**
     * Runs the fixed 200 ms gaps between early stages. release sets it to null, after which
     * handler?.postDelayed does nothing and the chain stops after its current stage.
     */
    private var handler: Handler? = null
    private val activity: Activity = mContext
    /**
     * Both sizes are read once at construction, so layoutViews and the slide distances use these
     * values even if the window changes later.
     */
    private val screenWidth: Int = ScreenUtils.getScreenWidth()
    private val screenHeight: Int = ScreenUtils.getWindowHeight(mContext, false)

    /**
     * Called once the corner images have slid out and been hidden; the spinner is still running at
     * that point.
     */
    interface Callback {
        fun onFinish()
    }

    /**
     * Proportions used only by layoutViews, each multiplying or dividing the screen width or the
     * derived band height, as traced there.
     */
    companion object {
        private const val CONTAINER_RATIO = 0.90361446f
        private const val HEIGHT_RATIO = 0.65863454f
        private const val SIDE_WIDTH_RATIO = 0.34146342f
        private const val ICON_SIZE_DIVISOR = 15.16f
        private const val SCREEN_WIDTH_DIVISOR = 0.8971292f
        private const val WIDTH_SCALE = 1.4213333f
        private const val IMAGE_HEIGHT_DIVISOR = 1.7649007f
        private const val VERTICAL_OFFSET_RATIO = 0.31466666f
        private const val LEFT_MARGIN_RATIO = 0.192f
        private const val HALF_RATIO = 0.5f
        private const val SMALL_HEIGHT_DIVISOR = 2.7173913f
        private const val TOP_OFFSET_RATIO = 0.18666667f
        private const val STEP_RATIO = 0.17066666f
    }

    init {
        // The no-argument Handler binds to the constructing thread's Looper, so the class must be
        // built on a thread that has one, and posted stages run on that thread.
        this.handler = Handler()
    }

    /**
     * Each view gets one ObjectAnimator that takes alpha from 0 to 1 and both scales from 5 to 1
     * together, so it shrinks into place while fading in. Duration, linear interpolator and the
     * optional listener are set on the set and apply to all children; with no views the set is
     * empty.
     */
    private fun createFadeScaleSet(duration: Long, listener: Animator.AnimatorListener?, vararg views: View): AnimatorSet {
        val size = views.size
        val animators: MutableList<Animator> = ArrayList()
        for (i in 0..<size) {
            val alpha = PropertyValuesHolder.ofFloat(View.ALPHA, 0.0f, 1.0f)
            val scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 5.0f, 1.0f)
            val scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 5.0f, 1.0f)
            val objectAnimator = ObjectAnimator.ofPropertyValuesHolder(views[i], alpha, scaleX, scaleY)
            animators.add(objectAnimator)
        }
        val animatorSet = AnimatorSet()
        // The requested duration passes through animationDurationFix before use, as it does for
        // every set and animator in this class.
        animatorSet.setDuration(animationDurationFix(duration))
        animatorSet.setInterpolator(LinearInterpolator())
        if (listener != null) {
            animatorSet.addListener(listener)
        }
        animatorSet.playTogether(animators)
        return animatorSet
    }

    /**
     * Uses three evenly spaced keyframes: over the first half each view travels from screenWidth
     * px right of its place to 0 while held at 1.2 scale, and over the second half it stays put
     * and settles to 1.0. For 600 ms that is 300 ms sliding and 300 ms settling, before
     * animationDurationFix.
     */
    private fun createBounceSet(duration: Long, listener: Animator.AnimatorListener?, vararg views: View): AnimatorSet {
        val size = views.size
        val animators: MutableList<Animator> = ArrayList()
        val baseTranslation = screenWidth.toFloat() * 1.0f
        for (i in 0..<size) {
            val scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.2f, 1.2f, 1.0f)
            val scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.2f, 1.2f, 1.0f)
            val translationX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, baseTranslation, 0.0f, 0.0f)
            val objectAnimator = ObjectAnimator.ofPropertyValuesHolder(views[i], translationX, scaleX, scaleY)
            animators.add(objectAnimator)
        }
        val animatorSet = AnimatorSet()
        animatorSet.setDuration(animationDurationFix(duration))
        animatorSet.setInterpolator(LinearInterpolator())
        if (listener != null) {
            animatorSet.addListener(listener)
        }
        animatorSet.playTogether(animators)
        return animatorSet
    }

    /**
     * Moves each view from its laid-out position to screenWidth px further right. Alpha and scale
     * are not touched, so the caller hides the views afterwards.
     */
    private fun createSlideOutSet(duration: Long, listener: Animator.AnimatorListener?, vararg views: View): AnimatorSet {
        val size = views.size
        val animators: MutableList<Animator> = ArrayList()
        val baseTranslation = screenWidth * 1.0f
        for (i in 0..<size) {
            val translationX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0.0f, baseTranslation)
            val objectAnimator = ObjectAnimator.ofPropertyValuesHolder(views[i], translationX)
            animators.add(objectAnimator)
        }
        val animatorSet = AnimatorSet()
        animatorSet.setDuration(animationDurationFix(duration))
        animatorSet.setInterpolator(LinearInterpolator())
        if (listener != null) {
            animatorSet.addListener(listener)
        }
        animatorSet.playTogether(animators)
        return animatorSet
    }

    /**
     * Listeners are removed before cancel because AnimatorSet.cancel also dispatches
     * onAnimationEnd. Without this, that callback would start the next stage or call onFinish
     * after release.
     */
    private fun stopAnimators() {
        firstSet?.removeAllListeners()
        firstSet?.cancel()
        firstSet = null
        secondSet?.removeAllListeners()
        secondSet?.cancel()
        secondSet = null
        thirdSet?.removeAllListeners()
        thirdSet?.cancel()
        thirdSet = null
    }

    /**
     * Passing null drops every pending post, which means a queued runCenterStage or runSlideStage.
     */
    private fun cancelHandler() {
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    private fun cancelSpinAnimators() {
        alphaAnimator?.removeAllListeners()
        alphaAnimator?.cancel()
        alphaAnimator = null
        rotationAnimator?.removeAllListeners()
        rotationAnimator?.cancel()
        rotationAnimator = null
    }

    /**
     * Makes the stage, the nine image views and the two custom layouts INVISIBLE rather than GONE,
     * so their sizes and margins stay in effect; contentLayout and rootLayout keep their
     * visibility.
     */
    fun hideAllViews() {
        hideViews(stageLayout!!, centerImage!!, topImage!!, bottomImage!!, rightImage!!, leftImage!!, bgLayout!!, upperLeftImage!!, lowerLeftImage!!, upperRightImage!!, lowerRightImage!!, spinnerLayout!!)
    }

    fun hideViews(vararg views: View) {
        for (view in views) {
            view.setVisibility(View.INVISIBLE)
        }
    }

    /**
     * Each lookup is cast to its expected type, so a missing id or a different view type throws at
     * the cast. The spinner is found inside stageLayout, so stageLayout must be assigned first.
     */
    fun findViews() {
        this.stageLayout = activity.findViewById<View>(2131363138) as FrameLayout
        this.bgLayout = activity.findViewById<View>(2131363582) as CustomByWidthImageLayout
        this.lowerLeftImage = activity.findViewById<View>(2131363658) as ImageView
        this.lowerRightImage = activity.findViewById<View>(2131363657) as ImageView
        this.upperLeftImage = activity.findViewById<View>(2131363620) as ImageView
        this.upperRightImage = activity.findViewById<View>(2131363619) as ImageView
        this.contentLayout = activity.findViewById<View>(2131362718) as LinearLayout
        this.rootLayout = activity.findViewById<View>(2131362717) as RelativeLayout
        this.topImage = activity.findViewById<View>(2131363610) as ImageView
        this.centerImage = activity.findViewById<View>(2131363592) as ImageView
        this.bottomImage = activity.findViewById<View>(2131363609) as ImageView
        this.leftImage = activity.findViewById<View>(2131363607) as ImageView
        this.rightImage = activity.findViewById<View>(2131363608) as ImageView
        this.spinnerLayout = stageLayout!!.findViewById<View>(2131363650) as CustomByWidthImageLayout
    }

    fun showViews(vararg views: View) {
        for (view in views) {
            view.setVisibility(View.VISIBLE)
        }
    }

    /**
     * The bottom image starts only when the center fade ends, and runSlideStage is posted 200 ms
     * after that. With the 400 ms duration, the bottom and side animations overlap for about 200
     * ms.
     */
    private fun runCenterStage(callback: Callback?) {
        val centerAnimSet = createFadeScaleSet(400, object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                val bottomAnimSet = createFadeScaleSet(400, null, bottomImage!!)
                bottomImage?.setVisibility(View.VISIBLE)
                bottomAnimSet.start()
                handler?.postDelayed({ runSlideStage(callback) }, 200L)
            }
        }, centerImage!!)
        // The image is made visible only now because layoutViews left it INVISIBLE.
        centerImage?.setVisibility(View.VISIBLE)
        centerAnimSet.start()
    }

    /**
     * Nests three stages through end listeners, each created inside the previous stage's
     * onAnimationEnd and stored in a field so release can cancel the live one.
     */
    private fun runSlideStage(callback: Callback?) {
        firstSet = createFadeScaleSet(400, null, rightImage!!, leftImage!!)
        rightImage?.setVisibility(View.VISIBLE)
        leftImage?.setVisibility(View.VISIBLE)
        firstSet?.start()
        firstSet?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The background and four corners appear together and bounce in from the right
                // edge.
                showViews(bgLayout!!, upperLeftImage!!, lowerLeftImage!!, upperRightImage!!, lowerRightImage!!)
                secondSet = createBounceSet(600, null, bgLayout!!, upperLeftImage!!, lowerLeftImage!!, upperRightImage!!, lowerRightImage!!)
                secondSet?.start()
                secondSet?.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // The corners wait 300 ms and then slide out over 300 ms. The spinner,
                        // shown below, starts right away rather than after that delay.
                        thirdSet = createSlideOutSet(300, null, upperLeftImage!!, lowerLeftImage!!, upperRightImage!!, lowerRightImage!!)
                        thirdSet?.setStartDelay(300L)
                        thirdSet?.start()
                        thirdSet?.addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                // Only the four corners are hidden here; bgLayout, the spinner and
                                // the first five pieces stay visible when the callback fires.
                                hideViews(upperLeftImage!!, lowerLeftImage!!, upperRightImage!!, lowerRightImage!!)
                                callback?.onFinish()
                            }
                        })
                        showViews(spinnerLayout!!)
                        startSpinAnimators()
                    }
                })
            }
        })
    }

    /**
     * Timeline before animationDurationFix, with handler delays never adjusted: top 0–400 ms,
     * center 200–600, bottom 600–1000, left/right 800–1200, bounce 1200–1800, spinner from 1800,
     * corner slide-out 2100–2400, then onFinish.
     */
    fun startIntroAnimation(callback: Callback?) {
        stageLayout!!.setVisibility(View.VISIBLE)
        val topAnimSet = createFadeScaleSet(400, null, topImage!!)
        topImage?.setVisibility(View.VISIBLE)
        topAnimSet.start()
        handler?.postDelayed({ runCenterStage(callback) }, 200L)
    }

    /**
     * Alpha runs from 0.2 to 1 over 2000 ms and then back, so one full pulse spans two cycles;
     * rotation restarts at 0 after each 360° turn of 5000 ms. Both target spinnerLayout and keep
     * running after onFinish until release.
     */
    private fun startSpinAnimators() {
        alphaAnimator = ObjectAnimator.ofFloat(spinnerLayout, View.ALPHA, 0.2f, 1.0f)
        rotationAnimator = ObjectAnimator.ofFloat(spinnerLayout, View.ROTATION, 0.0f, 360.0f)
        alphaAnimator?.setRepeatMode(ValueAnimator.REVERSE)
        rotationAnimator?.setRepeatMode(ValueAnimator.RESTART)
        alphaAnimator?.setRepeatCount(ValueAnimator.INFINITE)
        rotationAnimator?.setRepeatCount(ValueAnimator.INFINITE)
        alphaAnimator?.setDuration(animationDurationFix(2000))
        alphaAnimator?.setInterpolator(LinearInterpolator())
        rotationAnimator?.setDuration(animationDurationFix(5000))
        rotationAnimator?.setInterpolator(LinearInterpolator())
        alphaAnimator?.start()
        rotationAnimator?.start()
    }

    /**
     * Same as startIntroAnimation; findViews and layoutViews must already have run.
     */
    fun start(callback: Callback?) {
        startIntroAnimation(callback)
    }

    /**
     * Stops the chain wherever it has reached: pending posts first, then the stored stage sets
     * with their listeners, then the spinner. View visibility is left as it is.
     */
    fun release() {
        cancelHandler()
        stopAnimators()
        cancelSpinAnimators()
    }

    fun layoutViews() {
        // Height of each band left above and below the square stage
        val availableHeight = (screenHeight - (screenWidth.toFloat() / SCREEN_WIDTH_DIVISOR)).toInt() / 2
        // Example for a 1080 × 2160 window: 1080 / 0.8971292 ≈ 1203.8, and 2160 − 1203.8 = 956.2,
        // truncated to 956 and halved to 478.
        contentLayout!!.getLayoutParams().height = availableHeight
        contentLayout!!.requestLayout()
        // 0.90361446 × 478 ≈ 431.9, truncated to 431; the center and top images are squares of
        // that side.
        val containerSize = (CONTAINER_RATIO * availableHeight).toInt()
        centerImage!!.getLayoutParams().height = containerSize
        centerImage!!.getLayoutParams().width = containerSize
        topImage!!.getLayoutParams().height = containerSize
        topImage!!.getLayoutParams().width = containerSize
        rootLayout!!.getLayoutParams().height = availableHeight
        rootLayout!!.requestLayout()
        // 0.65863454 × 478 truncates to 314, and the bottom image width is 314 × 0.34146342 → 107.
        val sideHeight = (availableHeight * HEIGHT_RATIO).toInt()
        bottomImage!!.getLayoutParams().height = sideHeight
        bottomImage!!.getLayoutParams().width = (sideHeight * SIDE_WIDTH_RATIO).toInt()
        // 1080 / 15.16 truncates to 71. The left and right images span the full width and meet at
        // the band's middle: right's top is at 239 and left's top at 239 − 71 = 168, so left's
        // bottom edge touches right's top.
        val iconSize = (screenWidth / ICON_SIZE_DIVISOR).toInt()
        val rightLayoutParams = rightImage!!.getLayoutParams() as RelativeLayout.LayoutParams
        rightLayoutParams.height = iconSize
        rightLayoutParams.width = screenWidth
        rightLayoutParams.topMargin = availableHeight / 2
        val leftLayoutParams = leftImage!!.getLayoutParams() as RelativeLayout.LayoutParams
        leftLayoutParams.height = iconSize
        leftLayoutParams.width = screenWidth
        leftLayoutParams.topMargin = (availableHeight / 2) - iconSize
        // The left-side corner images are 1535 × 869 for a width of 1080 (1.4213333 × 1080, then
        // divided by 1.7649007), which is wider than the screen.
        val topBitmapWidth = (WIDTH_SCALE * screenWidth).toInt()
        val topBitmapHeight = (topBitmapWidth / IMAGE_HEIGHT_DIVISOR).toInt()
        val upperLeftLayoutParams = upperLeftImage!!.getLayoutParams() as FrameLayout.LayoutParams
        upperLeftLayoutParams.width = topBitmapWidth
        upperLeftLayoutParams.height = topBitmapHeight
        // screenHeight / 2 and screenWidth / 2 are integer divisions done before the float terms:
        // 1080 + 540 − 339.84 = 1280.16 → 1280. The left margin is 0.192 × 1080 → 207.
        upperLeftLayoutParams.topMargin = ((screenHeight / 2) + (screenWidth / 2) - (screenWidth * VERTICAL_OFFSET_RATIO)).toInt()
        upperLeftLayoutParams.leftMargin = (LEFT_MARGIN_RATIO * screenWidth).toInt()
        val lowerLeftLayoutParams = lowerLeftImage!!.getLayoutParams() as FrameLayout.LayoutParams
        lowerLeftLayoutParams.width = topBitmapWidth
        lowerLeftLayoutParams.height = topBitmapHeight
        // Its bottom edge sits as far above screenHeight / 2 as the upper image's top sits below
        // it, so its own height is subtracted: 1080 − 540 + 339.84 − 869 → 10.
        lowerLeftLayoutParams.topMargin = ((screenHeight / 2) - (screenWidth / 2) + (VERTICAL_OFFSET_RATIO * screenWidth) - topBitmapHeight).toInt()
        lowerLeftLayoutParams.leftMargin = (LEFT_MARGIN_RATIO * screenWidth).toInt()
        // The right-side corner images are half the screen width, 540 × 198 in the example.
        val smallBitmapWidth = (screenWidth * HALF_RATIO).toInt()
        val smallBitmapHeight = (smallBitmapWidth / SMALL_HEIGHT_DIVISOR).toInt()
        val upperRightLayoutParams = upperRightImage!!.getLayoutParams() as FrameLayout.LayoutParams
        upperRightLayoutParams.width = smallBitmapWidth
        upperRightLayoutParams.height = smallBitmapHeight
        // Placed a further 0.17066666 × width below the upper-left top: 1280.16 + 184.32 → 1464.
        // The left margin is 0.37866667 × 1080 → 408.
        upperRightLayoutParams.topMargin = (((screenHeight / 2) + (screenWidth / 2) - (VERTICAL_OFFSET_RATIO * screenWidth)) + (screenWidth * STEP_RATIO)).toInt()
        upperRightLayoutParams.leftMargin = (0.37866667f * screenWidth).toInt()
        val lowerRightLayoutParams = lowerRightImage!!.getLayoutParams() as FrameLayout.LayoutParams
        lowerRightLayoutParams.width = smallBitmapWidth
        lowerRightLayoutParams.height = smallBitmapHeight
        // Mirrors the upper-right position about screenHeight / 2: 540 + 339.84 − 184.32 − 198 →
        // 497.
        lowerRightLayoutParams.topMargin = (((screenHeight / 2) - (screenWidth / 2)) + (screenWidth * VERTICAL_OFFSET_RATIO) - (screenWidth * STEP_RATIO) - smallBitmapHeight).toInt()
        lowerRightLayoutParams.leftMargin = (0.37866667f * screenWidth).toInt()
        // Each decoded bitmap goes to an upper view, and the result of BitmapUtils.mirrorVertical
        // goes to the matching lower view.
        val decodedRightImageBitmap = BitmapFactory.decodeResource(activity.getResources(), unnamed.R.drawable.game_start_rtl_right_image_1)
        val mirroredRightImageBitmap = BitmapUtils.mirrorVertical(decodedRightImageBitmap)
        val decodedLeftImageBitmap = BitmapFactory.decodeResource(activity.getResources(), unnamed.R.drawable.game_start_rtl_left_image_1)
        val mirroredLeftImageBitmap = BitmapUtils.mirrorVertical(decodedLeftImageBitmap)
        centerImage?.setImageResource(unnamed.R.drawable.game_start_round_center)
        bottomImage?.setImageResource(unnamed.R.drawable.game_start_udl_bottom)
        topImage?.setImageResource(unnamed.R.drawable.game_start_udl_top)
        rightImage?.setImageResource(unnamed.R.drawable.game_start_rtl_right)
        leftImage?.setImageResource(unnamed.R.drawable.game_start_rtl_right)
        upperLeftImage?.setImageBitmap(decodedLeftImageBitmap)
        lowerLeftImage?.setImageBitmap(mirroredLeftImageBitmap)
        upperRightImage?.setImageBitmap(decodedRightImageBitmap)
        lowerRightImage?.setImageBitmap(mirroredRightImageBitmap)
        // Everything ends INVISIBLE so that start can reveal each piece in its own stage.
        hideAllViews()
    }
}
