/*
 * Builds and animates a matching screen: picture cards in two columns, each with a spoon, a pair
 * of chopsticks, a bun and a timed option word. bindViews finds the four containers and
 * updateLayoutMetrics sizes the cards and creates them. Then layoutSpoons and layoutBunViews place
 * the overlays from each card image's screen position, so these must run only after the cards are
 * laid out. Every per-card call indexes the shared items list by position. Even positions belong
 * to the left column and odd ones to the right, and that parity picks the side every overlay and
 * animation uses. Each ItemHolder owns one card's views and its countdown.
 */
package com.teltatro.newgame.matching

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import androidx.core.view.WindowInsetsCompat
import androidx.percentlayout.widget.PercentRelativeLayout
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.utils.common.BitmapUtils
import com.teltatro.game.view.BunLayout
import com.teltatro.game.view.CustomByWidthLayout
import com.teltatro.game.view.MatchingOptionLayout
import com.teltatro.game.view.MorphWordLayout
import com.teltatro.game.view.RoundProgressBar
import com.teltatro.kotlin.utils.AnimatorUtils
import com.teltatro.utils.CollectionUtils
import com.teltatro.utils.ScreenUtils
import com.teltatro.views.widgets.CircleImageView
import com.zalsalix.ext.animationDurationFix

/**
 * The cid is passed to getMedia when a question image is loaded. Every dimension is derived from
 * screenWidth, which is read once when the helper is built.
 */
class MatchingLayoutHelper(
    private val activity: Activity,
    val cid: String
) {

    companion object {
        /**
         * Fraction of screen width passed to each option layout as its highlight size.
         */
        const val ITEM_WIDTH_RATIO = 0.3f
        private const val ITEM_BASE_RATIO = 1.0687023f
        private const val CHOPSTICK_HEIGHT_DIVISOR = 15.16f
        private const val SPOON_HEIGHT_RATIO = 1.1076924f
        private const val SPOON_WIDTH_RATIO = 1.4409722f
        private const val SPOON_TOP_OFFSET_RATIO = 0.048611112f
        private const val SPOON_SIDE_OFFSET_RATIO = 0.66024095f
        const val BUN_SIZE_RATIO = 0.84615386f

        /**
         * Starts a card's countdown once its option word has been shown. If the holder is already
         * paused, it records isPausedBeforeShow and skips both the morph callback and the timer. A
         * later resume() then runs start() from zero instead of seeking.
         */
        private fun startOptionProgress(
            holder: ItemHolder,
            duration: Long,
            completeListener: OnAnimationCompleteListener?,
            morphListener: MorphWordLayout.MorphCompleteListener?
        ) {
            val progressBar = holder.mProgressBar!!
            progressBar.progress = 0
            progressBar.visibility = View.VISIBLE
            // The duration and completion listener must be stored before start(), which reads
            // mDuration and fires mListener.
            holder.configure(duration, completeListener)
            holder.isPausedBeforeShow = holder.isPaused
            if (!holder.isPaused) {
                morphListener?.onComplete()
                holder.start()
            }
        }
    }

    private val screenWidth = ScreenUtils.getScreenWidth()
    /**
     * Holds one ItemHolder per card in creation order, so an index here equals the card's
     * position. Every positional method throws if the position is outside this list.
     */
    private val items = ArrayList<ItemHolder>()
    /**
     * These four containers are lateinit and are set only by bindViews. Any layout or creation
     * call made earlier throws.
     */
    private lateinit var spoonContainer: RelativeLayout
    private lateinit var leftColumn: LinearLayout
    private lateinit var rightColumn: LinearLayout
    private lateinit var chopstickContainer: RelativeLayout
    /**
     * Read once at construction, so a later window resize is not picked up by updateLayoutMetrics.
     */
    private var windowHeight = ScreenUtils.getWindowHeight(activity, false)
    private var headerHeight = getDimen(R.dimen.matching_continer_marginTop)
    private val itemSpacing = getDimen(R.dimen.item_matching_card_spacing)
    /**
     * Top margin given to every card. It is computed in updateLayoutMetrics before the cards are
     * created.
     */
    private var rowGap = 0
    /**
     * Number of rows in each column, either 2 or 3. A screen holds twice this many cards.
     */
    private var pairCount = 0
    private var itemWidth = 0
    private var itemHeight = 0
    private var spoonWidth = 0
    private var spoonHeight = 0
    private var bunSize = 0
    private var bunDiameter = 0

    var onOptionClickListener: OnOptionClickListener? = null

    val holderSize: Int
        get() = items.size

    val maxQuestionNumPerScreen: Int
        get() = pairCount * 2

    private fun getDimen(resId: Int): Int {
        return activity.resources.getDimensionPixelSize(resId)
    }

    /**
     * Inflates one card without a parent and gives it fixed LinearLayout params of itemWidth by
     * itemHeight. The caller must add it to a column. The card starts INVISIBLE, and its holder is
     * appended to items.
     */
    private fun createItemView(position: Int): View {
        val view = (LayoutInflater.from(activity)
            .inflate(R.layout.item_matching_card, null) as PercentRelativeLayout).apply {
            layoutParams = LinearLayout.LayoutParams(itemWidth, itemHeight)
            requestLayout()
        }
        val holder = ItemHolder().apply {
            mUIPosition = position
            mRoot = view
            mBackgroundCircle = view.findViewById<CustomByWidthLayout>(R.id.matching_card_circle)
            mImage = view.findViewById<CircleImageView>(R.id.matching_card_img)
            mProgressBar = view.findViewById<RoundProgressBar>(R.id.matching_progress)
            mOptionLayout = view.findViewById<MatchingOptionLayout>(R.id.matching_cn_word)!!.apply {
                setHighlightSize((screenWidth * ITEM_WIDTH_RATIO).toInt())
                val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
                // Half of a width-scaled margin. With itemWidth 346, 0.064285755 × 346 = 22.2,
                // truncated to 22, then halved to 11 px.
                marginLayoutParams.bottomMargin = ((0.064285755f * itemWidth).toInt()) / 2
                layoutParams = marginLayoutParams
                requestLayout()
            }
        }
        view.visibility = View.INVISIBLE
        items.add(holder)
        // The click reports the position captured here. It fires only while the image is
        // clickable, which the enable and disable methods toggle.
        holder.mImage!!.setOnClickListener {
            onOptionClickListener?.onOptionClick(position)
        }
        return view
    }

    // Even positions go to the left column, odd positions to the right one.
    private fun addItemViews(count: Int) {
        for (index in 0 until count) {
            if (index % 2 == 0) {
                createItemView(index).also { view ->
                    val params = view.layoutParams as LinearLayout.LayoutParams
                    params.topMargin = rowGap
                    view.layoutParams = params
                    view.requestLayout()
                    leftColumn.addView(view)
                }
            } else {
                createItemView(index).also { view ->
                    val params = view.layoutParams as LinearLayout.LayoutParams
                    params.topMargin = rowGap
                    view.layoutParams = params
                    view.requestLayout()
                    rightColumn.addView(view)
                }
            }
        }
    }

    /**
     * Slides a card and its spoon in together from outside the card's column side, with overshoot.
     * When that ends, the spoon alone slides back out after a 200 ms delay. SpoonReturnListener
     * then hides the spoon and forwards only the end event to the listener.
     */
    fun animateSpoonSlide(position: Int, duration: Long, listener: Animator.AnimatorListener?) {
        val holder = items[position]
        val spoon = holder.mSpoon!!
        val root = holder.mRoot!!
        val animatorSet = AnimatorSet()
        animatorSet.duration = animationDurationFix(duration)
        animatorSet.interpolator = OvershootInterpolator(1.5f)
        spoon.visibility = View.VISIBLE
        root.visibility = View.VISIBLE
        holder.mBackgroundCircle!!.visibility = View.VISIBLE
        holder.mImage!!.visibility = View.VISIBLE
        // The .let binds only to 1.4409722f, so the sign flips just that factor. With itemWidth
        // 346: 346 × 1.1076924 × 1.4409722 ≈ 552, which gives −552 px for the left column and +552
        // px for the right.
        val offset = itemWidth * 1.1076924f * 1.4409722f.let { ratio ->
            if (position % 2 != 0) ratio else -ratio
        }
        val cardMove = ObjectAnimator.ofFloat(root, View.TRANSLATION_X, offset, 0f)
        val spoonMove = ObjectAnimator.ofFloat(spoon, View.TRANSLATION_X, offset, 0f)
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                val moveOut = itemWidth * 1.1076924f * 1.4409722f.let { ratio ->
                    if (position % 2 != 0) ratio else -ratio
                }
                val spoonReturn = ObjectAnimator.ofFloat(spoon, View.TRANSLATION_X, 0f, moveOut).apply {
                    this.duration = animationDurationFix(300L)
                    interpolator = LinearInterpolator()
                    startDelay = animationDurationFix(200L)
                    addListener(SpoonReturnListener(holder, listener))
                }
                spoonReturn.start()
            }
        })
        animatorSet.playTogether(cardMove, spoonMove)
        animatorSet.playTogether(spoonMove)
        animatorSet.start()
    }

    /**
     * Same as animateSpoonSlide with a 300 ms slide-in.
     */
    fun animateSpoonSlideDefault(position: Int, listener: Animator.AnimatorListener?) {
        animateSpoonSlide(position, 300L, listener)
    }

    /**
     * Shifts both chopsticks and the bun sideways from their current translationX by 40% of the
     * upper chopstick's measured width. Even positions move left and odd positions move right.
     * After animateChopsticksOpen moved them by 0.4 × screenWidth, a chopstick as wide as the
     * screen ends back at translationX 0, carrying the bun with it.
     */
    fun animateChopsticksTranslate(position: Int, listener: Animator.AnimatorListener?) {
        val holder = items[position]
        val upperChopstick = holder.mUpperChopstick!!
        val width = upperChopstick.width * 0.4f
        val offsetX = if (position % 2 != 0) width else -width
        val upperAnimator = ObjectAnimator.ofFloat(
            upperChopstick,
            View.TRANSLATION_X,
            upperChopstick.translationX,
            upperChopstick.translationX + offsetX
        )
        val bunAnimator = ObjectAnimator.ofFloat(
            holder.mBunLayout!!,
            View.TRANSLATION_X,
            holder.mBunLayout!!.translationX,
            holder.mBunLayout!!.translationX + offsetX
        )
        val lowerAnimator = ObjectAnimator.ofFloat(
            holder.mLowerChopstick!!,
            View.TRANSLATION_X,
            holder.mLowerChopstick!!.translationX,
            holder.mLowerChopstick!!.translationX + offsetX
        )
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(upperAnimator, bunAnimator, lowerAnimator)
        animatorSet.duration = animationDurationFix(300L)
        animatorSet.interpolator = LinearInterpolator()
        animatorSet.start()
        if (listener != null) {
            animatorSet.addListener(listener)
        }
    }

    /**
     * Moves a card's chopsticks in from off screen and rotates them by equal and opposite angles,
     * then chains into animateChopsticksTranslate with the same listener. The listener therefore
     * hears only about the second stage. The chopsticks should first be reset to zero rotation and
     * translation by resetChopsticks, because every keyframe list here starts at 0.
     */
    fun animateChopsticksOpen(position: Int, listener: Animator.AnimatorListener?) {
        val holder = items[position]
        holder.mLowerChopstick?.visibility = View.VISIBLE
        holder.mUpperChopstick?.visibility = View.VISIBLE

        val offset: Float
        val rotation: Float
        val lowerRotation: Float
        // Right-column chopsticks sit past the right edge and must move left, so the offset is
        // negative. Left-column ones move right.
        if (position % 2 != 0) {
            offset = -(screenWidth * 0.4f)
            rotation = 20.5f
            lowerRotation = 6f
        } else {
            offset = screenWidth * 0.4f
            rotation = 25f
            lowerRotation = 10.5f
        }

        // Three evenly spaced values over 300 ms. The move finishes in the first 150 ms and holds,
        // while the rotation peaks at that midpoint and then eases back to the smaller angle.
        val upperMove = ObjectAnimator.ofFloat(
            holder.mUpperChopstick,
            View.TRANSLATION_X,
            0f,
            offset,
            offset
        )
        val upperRotate = ObjectAnimator.ofFloat(
            holder.mUpperChopstick,
            View.ROTATION,
            0f,
            rotation,
            lowerRotation
        )
        val lowerMove = ObjectAnimator.ofFloat(
            holder.mLowerChopstick,
            View.TRANSLATION_X,
            0f,
            offset,
            offset
        )
        val lowerRotate = ObjectAnimator.ofFloat(
            holder.mLowerChopstick,
            View.ROTATION,
            0f,
            -rotation,
            -lowerRotation
        )
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(upperMove, upperRotate, lowerRotate, lowerMove)
        animatorSet.duration = animationDurationFix(300L)
        animatorSet.interpolator = LinearInterpolator()
        animatorSet.start()
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                animateChopsticksTranslate(position, listener)
            }
        })
    }

    /**
     * Stops any running countdown through reset(), then shows the option over 300 ms. The listener
     * is told when the reveal ends.
     */
    fun revealOption(position: Int, listener: Animator.AnimatorListener?) {
        val holder = items[position]
        holder.reset()
        val optionLayout = holder.mOptionLayout!!
        optionLayout.showOption(300L, OptionRevealListener(holder, this, position, listener))
    }

    /**
     * Reverse of animateSpoonSlide. The spoon alone slides in over the card. After a 200 ms delay
     * the spoon and card leave together toward the card's column side, and then both are hidden.
     * The listener must be non-null because SpoonHideListener calls it unconditionally.
     */
    fun animateSpoonSlideOut(position: Int, listener: Animator.AnimatorListener) {
        val holder = items[position]
        holder.reset()
        val offset = itemWidth * 1.1076924f * 1.4409722f
        val animatorSet = AnimatorSet()
        animatorSet.duration = animationDurationFix(300L)
        animatorSet.interpolator = OvershootInterpolator(1.5f)
        val spoon = holder.mSpoon!!
        spoon.visibility = View.VISIBLE
        val root = holder.mRoot!!
        root.visibility = View.VISIBLE
        holder.mBackgroundCircle!!.visibility = View.VISIBLE
        holder.mImage!!.visibility = View.VISIBLE
        val moveOut = if (position % 2 != 0) offset else -offset
        val spoonMove = ObjectAnimator.ofFloat(spoon, View.TRANSLATION_X, moveOut, 0f)
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                var offset = itemWidth * 1.1076924f * 1.4409722f
                offset = if (position % 2 == 0) -offset else offset
                val cardAnimator = ObjectAnimator.ofFloat(root, View.TRANSLATION_X, 0f, offset)
                val spoonAnimator = ObjectAnimator.ofFloat(spoon, View.TRANSLATION_X, 0f, offset)
                val withEndAnimatorSet = AnimatorSet()
                withEndAnimatorSet.playTogether(spoonAnimator, cardAnimator)
                withEndAnimatorSet.addListener(SpoonHideListener(holder, listener))
                withEndAnimatorSet.interpolator = LinearInterpolator()
                withEndAnimatorSet.duration = animationDurationFix(300L)
                withEndAnimatorSet.startDelay = 200L
                withEndAnimatorSet.start()
            }
        })
        animatorSet.playTogether(spoonMove)
        animatorSet.start()
    }

    fun showQuestionImage(question: QuestionState) {
        val uri = question.question.getMedia(cid).path
        val imageView = items[question.uiPosition].mImage
        imageView?.setImageURI(Uri.parse("file://$uri"))
    }

    /**
     * Sizes the cards, chooses 2 or 3 rows and creates the cards. Each call appends pairCount × 2
     * new cards to items and to the columns, and bindViews must run first. Example on a 1080 px
     * wide screen with an 1800 px available height, a 60 px card-height dimen and 20 px spacing:
     * itemWidth 346 and itemHeight 406. Three rows need 3 × 406 + 4 × 20 = 1298 ≤ 1800 px, so
     * pairCount is 3. rowGap is then (1800 − 1218) / 4 = 145 px.
     */
    fun updateLayoutMetrics() {
        // On API 35+ the system bar insets are subtracted from the usable height.
        val totalHeight = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            val windowMetrics = (activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager).currentWindowMetrics
            val windowInsetsCompat = WindowInsetsCompat.toWindowInsetsCompat(windowMetrics.windowInsets)
            windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars()).bottom +
                ScreenUtils.getStatusBarHeight()
        } else {
            0
        }
        val availableHeight = windowHeight - headerHeight - totalHeight
        itemWidth = (screenWidth * 1.0687023f * 0.3f).toInt()
        itemHeight = itemWidth + getDimen(R.dimen.matching_card_height)
        // Fall back to two rows when three rows do not fit.
        pairCount = if (itemHeight * 3 + itemSpacing * 4 > availableHeight) 2 else 3
        // Splits the leftover height into pairCount + 1 equal gaps. Each card only takes one gap
        // as its top margin, so about one gap stays below the last row.
        rowGap = ((1.0f * availableHeight - itemHeight * pairCount) / (pairCount + 1)).toInt()
        addItemViews(pairCount * 2)
    }

    /**
     * Makes every card image ignore taps, which silences onOptionClickListener for all of them.
     */
    fun disableAllImageClicks() {
        if (CollectionUtils.isNotEmptyCollection(items)) {
            items.forEach { it.mImage?.isClickable = false }
        }
    }

    fun disableImageClick(position: Int) {
        items[position].mImage?.isClickable = false
    }

    fun enableAllImageClicks() {
        if (CollectionUtils.isNotEmptyCollection(items)) {
            items.forEach { it.mImage?.isClickable = true }
        }
    }

    fun enableImageClick(position: Int) {
        items[position].mImage?.isClickable = true
    }

    /**
     * Never returns null in practice, because indexing items throws for a bad position instead.
     */
    fun getItemHolder(position: Int): ItemHolder? = items[position]

    /**
     * Fills location with the image's window-absolute x and y. The layout methods copy the y value
     * straight into margins of containers, so those containers are assumed to start at the top of
     * the screen.
     */
    fun getItemLocationOnScreen(position: Int, location: IntArray?) {
        items[position].mImage?.getLocationOnScreen(location)
    }

    /**
     * Cancels the card's countdown through reset() before hiding its option over 300 ms.
     */
    fun hideOption(position: Int) {
        val holder = items[position]
        holder.reset()
        holder.mOptionLayout!!.hideOption(300L)
    }

    /**
     * Hides the card and its spoon immediately. It does not touch the chopsticks or the bun.
     */
    fun hideItem(position: Int) {
        items[position].mRoot!!.visibility = View.INVISIBLE
        items[position].mSpoon?.visibility = View.INVISIBLE
    }

    /**
     * Adds the chopsticks first and then one bun per card to the same container, so the buns are
     * drawn above the chopsticks. Each bun is centred a quarter of the screen width in from its
     * column's side edge. Vertically it is centred half a baseBunSize below the image's top. At
     * 1080 px: baseBunSize = 346 / 1.0687023 = 323, bunSize = 0.84615386 × 323 = 273, and
     * leftMargin = 270 − 136 = 134.
     */
    fun layoutBunViews() {
        layoutChopsticks()
        val baseBunSize = (itemWidth / 1.0687023f).toInt()
        bunSize = (0.84615386f * baseBunSize).toInt()
        bunDiameter = bunSize
        for (index in 0 until items.size) {
            val location = IntArray(2)
            getItemLocationOnScreen(index, location)
            val bunLayout = BunLayout(activity).apply {
                reset()
                items[index].mBunLayout = this
            }
            val layoutParams = RelativeLayout.LayoutParams(bunSize, bunDiameter)
            if (index % 2 == 0) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                layoutParams.leftMargin = (0.25 * screenWidth - bunSize / 2).toInt()
                layoutParams.topMargin = location[1] + baseBunSize / 2 - bunSize / 2
            } else {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                layoutParams.rightMargin = (0.25 * screenWidth - bunSize / 2).toInt()
                layoutParams.topMargin = location[1] + baseBunSize / 2 - bunSize / 2
            }
            bunLayout.layoutParams = layoutParams
            chopstickContainer.addView(bunLayout)
        }
    }

    /**
     * Creates two full-screen-wide chopstick views per card. They start invisible and sit just off
     * the card's side of the screen because of the −chopstickWidth margin. The upper one's bottom
     * edge and the lower one's top edge meet on the bun's centre line. At 1080 px wide,
     * chopstickHeight = 1080 / 15.16 = 71 px.
     */
    fun layoutChopsticks() {
        val baseBunSize = (itemWidth / 1.0687023f).toInt()
        val chopstickWidth = screenWidth
        val chopstickHeight = (screenWidth / 15.16f).toInt()
        val bitmap = BitmapFactory.decodeResource(activity.resources, R.drawable.matching_chopsticks_1)
        // Left-side chopsticks use the mirrored image.
        val mirroredBitmap = BitmapUtils.flipHorizontal(bitmap)

        for (index in 0 until items.size) {
            val location = IntArray(2)
            getItemLocationOnScreen(index, location)
            val upperChopstick = View(activity)
            val lowerChopstick = View(activity)
            upperChopstick.visibility = View.INVISIBLE
            lowerChopstick.visibility = View.INVISIBLE
            items[index].mUpperChopstick = upperChopstick
            items[index].mLowerChopstick = lowerChopstick
            val upperParams = RelativeLayout.LayoutParams(chopstickWidth, chopstickHeight)
            val lowerParams = RelativeLayout.LayoutParams(chopstickWidth, chopstickHeight)
            if (index % 2 == 0) {
                upperParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                upperParams.leftMargin = -chopstickWidth
                upperParams.topMargin = location[1] + baseBunSize / 2 - chopstickHeight
                lowerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                lowerParams.leftMargin = -chopstickWidth
                lowerParams.topMargin = location[1] + baseBunSize / 2
                upperChopstick.background = BitmapDrawable(mirroredBitmap)
                lowerChopstick.background = BitmapDrawable(mirroredBitmap)
                // Left-side chopsticks pivot on their outer left end, vertically centred.
                // Right-side ones pivot on their outer right end, so rotations in
                // animateChopsticksOpen swing the tips on screen.
                upperChopstick.pivotX = 0f
                upperChopstick.pivotY = 1f * chopstickHeight / 2
                lowerChopstick.pivotX = 0f
                lowerChopstick.pivotY = 1f * chopstickHeight / 2
            } else {
                upperParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                upperParams.rightMargin = -chopstickWidth
                upperParams.topMargin = location[1] + baseBunSize / 2 - chopstickHeight
                lowerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                lowerParams.rightMargin = -chopstickWidth
                lowerParams.topMargin = location[1] + baseBunSize / 2
                upperChopstick.background = BitmapDrawable(bitmap)
                lowerChopstick.background = BitmapDrawable(bitmap)
                upperChopstick.pivotX = 1f * chopstickWidth
                upperChopstick.pivotY = 1f * chopstickHeight / 2
                lowerChopstick.pivotX = 1f * chopstickWidth
                lowerChopstick.pivotY = 1f * chopstickHeight / 2
            }
            upperChopstick.layoutParams = upperParams
            lowerChopstick.layoutParams = lowerParams
            chopstickContainer.addView(upperChopstick)
            chopstickContainer.addView(lowerChopstick)
        }
    }

    /**
     * Creates one invisible spoon per card, overhanging its screen side and shifted slightly above
     * the image's top. At 1080 px: spoonHeight = 346 / 1.0687023 × 1.1076924 = 358 and spoonWidth
     * = 1.4409722 × 358 = 515. The side margin is −(0.66024095 × 515 − 270), which truncates to
     * −70 px. The top margin is the image's y minus 17 px.
     */
    fun layoutSpoons() {
        spoonHeight = (itemWidth / 1.0687023f * 1.1076924f).toInt()
        spoonWidth = (1.4409722f * spoonHeight).toInt()
        val bitmap = BitmapFactory.decodeResource(activity.resources, R.drawable.matching_spoon_1)
        // Left-side spoons use the mirrored image.
        val mirroredBitmap = BitmapUtils.flipHorizontal(bitmap)
        for (index in 0 until items.size) {
            val location = IntArray(2)
            getItemLocationOnScreen(index, location)
            val spoon = View(activity)
            items[index].mSpoon = spoon
            spoon.visibility = View.INVISIBLE
            val layoutParams = RelativeLayout.LayoutParams(spoonWidth, spoonHeight)
            if (index % 2 == 0) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                layoutParams.leftMargin = -(0.66024095f * spoonWidth - 0.25 * screenWidth).toInt()
                layoutParams.topMargin = (location[1] - 0.048611112f * spoonHeight).toInt()
                spoon.background = BitmapDrawable(mirroredBitmap)
                spoon.layoutParams = layoutParams
                spoonContainer.addView(spoon)
            } else {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                layoutParams.rightMargin = -(0.66024095f * spoonWidth - 0.25 * screenWidth).toInt()
                layoutParams.topMargin = (location[1] - 0.048611112f * spoonHeight).toInt()
                spoon.background = BitmapDrawable(bitmap)
                spoon.layoutParams = layoutParams
                spoonContainer.addView(spoon)
            }
        }
    }

    /**
     * Must run before updateLayoutMetrics and the overlay layout methods, which use these lateinit
     * fields. The !! throws if the activity's layout lacks any of these ids.
     */
    fun bindViews() {
        spoonContainer = activity.findViewById<RelativeLayout>(R.id.matching_spoons)!!
        leftColumn = activity.findViewById<LinearLayout>(R.id.left_cards)!!
        rightColumn = activity.findViewById<LinearLayout>(R.id.right_cards)!!
        chopstickContainer = activity.findViewById<RelativeLayout>(R.id.bun_container)!!
    }

    /**
     * Re-enables taps on the card, sets the word and plays a 300 ms show animation. Only when that
     * animation finishes does the countdown start, through startOptionProgress.
     */
    fun showOptionWord(position: Int, word: Word?, duration: Long, morphListener: MorphWordLayout.MorphCompleteListener?, completeListener: OnAnimationCompleteListener?) {
        val holder = items[position]
        enableImageClick(position)
        holder.mOptionLayout!!.run {
            setOptionWord(word)
            showOptionAnimated(300L) {
                startOptionProgress(holder, duration, completeListener, morphListener)
            }
        }
    }

    /**
     * Does nothing for a null state. Otherwise it shows the state's current option on the state's
     * own card.
     */
    fun showOptionForQuestion(state: QuestionState?, duration: Long, morphListener: MorphWordLayout.MorphCompleteListener?, completeListener: OnAnimationCompleteListener?) {
        if (state != null) {
            showOptionWord(state.uiPosition, state.showingOption, duration, morphListener, completeListener)
        }
    }

    /**
     * Puts both chopsticks back to hidden, unrotated and untranslated, matching the starting
     * values that animateChopsticksOpen assumes.
     */
    fun resetChopsticks(position: Int) {
        val holder = items[position]
        holder.mLowerChopstick?.visibility = View.INVISIBLE
        holder.mLowerChopstick?.rotation = 0f
        holder.mLowerChopstick?.translationX = 0f
        holder.mUpperChopstick?.visibility = View.INVISIBLE
        holder.mUpperChopstick?.rotation = 0f
        holder.mUpperChopstick?.translationX = 0f
    }

    /**
     * Also resets the bun. The !! throws if layoutBunViews has not created buns yet.
     */
    fun resetItem(position: Int) {
        resetChopsticks(position)
        items[position].mBunLayout!!.reset()
    }

    /**
     * Stops the countdown, then shows the card and spoon and runs a 700 ms keyframe shake on the
     * card root. The values swing −100, 100, −50, 50, returning to 0 between swings at each eighth
     * of the duration. The listener receives both the start and the end events.
     */
    fun animateShake(position: Int, listener: Animator.AnimatorListener?) {
        val holder = items[position]
        holder.reset()
        val root = holder.mRoot!!
        holder.mSpoon!!.visibility = View.VISIBLE
        root.visibility = View.VISIBLE
        holder.mBackgroundCircle!!.visibility = View.VISIBLE
        holder.mImage!!.visibility = View.VISIBLE
        val shakeAnimator = AnimatorUtils.ofKeyframes(
            animationDurationFix(700L).toInt(),
            root,
            true,
            false,
            Keyframe.ofFloat(0f, 0f),
            Keyframe.ofFloat(0.125f, -100f),
            Keyframe.ofFloat(0.25f, 0f),
            Keyframe.ofFloat(0.375f, 100f),
            Keyframe.ofFloat(0.5f, 0f),
            Keyframe.ofFloat(0.625f, -50f),
            Keyframe.ofFloat(0.75f, 0f),
            Keyframe.ofFloat(0.875f, 50f),
            Keyframe.ofFloat(1f, 0f)
        )
        shakeAnimator.doOnStart { listener?.onAnimationStart(it) }
        shakeAnimator.doOnEnd { listener?.onAnimationEnd(it) }
        shakeAnimator.start()
    }

    /**
     * Runs when the spoon's return move ends: it hides the spoon and then passes the end event on.
     */
    private class SpoonReturnListener(
        private val holder: ItemHolder,
        private val listener: Animator.AnimatorListener?
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            holder.mSpoon?.visibility = View.INVISIBLE
            listener?.onAnimationEnd(animation)
        }
    }

    /**
     * Runs when the card and spoon have slid out together: it hides both and then passes the end
     * event on.
     */
    private class SpoonHideListener(
        private val holder: ItemHolder,
        private val listener: Animator.AnimatorListener
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            holder.mRoot?.visibility = View.INVISIBLE
            holder.mSpoon?.visibility = View.INVISIBLE
            listener.onAnimationEnd(animation)
        }
    }

    /**
     * Forwards only the end of the option reveal to the given listener.
     */
    private class OptionRevealListener(
        holder: ItemHolder,
        helper: MatchingLayoutHelper,
        position: Int,
        private val listener: Animator.AnimatorListener?
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            listener?.onAnimationEnd(animation)
        }
    }

    /**
     * Keeps one card's views and its countdown state. The countdown is a ValueAnimator that drives
     * the progress bar from 0 to max over mDuration. When it runs to completion it calls
     * mListener.onComplete(). isPaused and isPausedBeforeShow decide whether an animator end
     * counts as completion and how resume() restarts.
     */
    class ItemHolder {
        var mUIPosition: Int = 0
        var mRoot: PercentRelativeLayout? = null
        var mBackgroundCircle: CustomByWidthLayout? = null
        var mProgressBar: RoundProgressBar? = null
        var mImage: CircleImageView? = null
        var mOptionLayout: MatchingOptionLayout? = null
        var mBunLayout: BunLayout? = null
        var mProgressAnimator: ValueAnimator? = null
        var mCurrentProgress: Long = 0L
        var mDuration: Long = 0L
        var mListener: OnAnimationCompleteListener? = null
        var mSpoon: View? = null
        var mUpperChopstick: View? = null
        var mLowerChopstick: View? = null
        var isPaused = false
        var isPausedBeforeShow = false
        private val greenColor = Color.parseColor("#59ff91")
        private val redColor = Color.parseColor("#ed3232")

        val progressPercent: Float
            get() = mProgressAnimator?.animatedFraction ?: 0f

        /**
         * Hides the bar and clears both pause flags. Listeners are removed before the cancel,
         * because cancelling a ValueAnimator also delivers onAnimationEnd, which would otherwise
         * fire onComplete.
         */
        fun reset() {
            mProgressBar?.visibility = View.GONE
            isPaused = false
            isPausedBeforeShow = false
            if (mProgressAnimator != null) {
                mProgressAnimator!!.removeAllListeners()
                mProgressAnimator!!.cancel()
            }
            mProgressBar?.progress = 0
            mProgressBar?.setRoundProgressColor(greenColor)
        }

        fun configure(duration: Long, listener: OnAnimationCompleteListener?) {
            this.mDuration = duration
            this.mListener = listener
        }

        fun isVisible(): Boolean = mProgressBar?.visibility == View.VISIBLE

        /**
         * isPaused is set before the cancel so that the end callback in start() sees it and skips
         * onComplete. The elapsed play time is saved for resume(), and the bar is pinned to the
         * current fraction of max.
         */
        fun pause() {
            isPaused = true
            if (mProgressAnimator != null) {
                mCurrentProgress = mProgressAnimator!!.currentPlayTime
                mProgressAnimator!!.cancel()
                mProgressBar?.let {
                    it.progress = (progressPercent * it.max).toInt()
                }
            }
        }

        /**
         * If the pause came before the option was shown, the countdown starts fresh from zero.
         * Otherwise the same animator is restarted and seeked to the saved play time, so it
         * continues where it stopped. With no animator and no pre-show pause, it only clears the
         * flag.
         */
        fun resume() {
            isPaused = false
            if (mProgressAnimator != null) {
                if (isPausedBeforeShow) {
                    start()
                } else {
                    mProgressAnimator!!.start()
                    mProgressAnimator!!.currentPlayTime = mCurrentProgress
                }
            } else if (isPausedBeforeShow) {
                start()
            }
        }

        /**
         * Any previous animator loses its listeners before being cancelled, so only the new
         * countdown can report completion. The bar max defaults to 100 when there is no progress
         * bar.
         */
        fun start() {
            isPaused = false
            isPausedBeforeShow = false
            mProgressAnimator?.let {
                it.removeAllListeners()
                it.cancel()
            }
            mProgressBar?.progress = 0
            mProgressBar?.setRoundProgressColor(greenColor)
            mProgressBar?.visibility = View.VISIBLE
            val max = mProgressBar?.max ?: 100
            ValueAnimator.ofInt(0, max).apply {
                mProgressAnimator = this
                addUpdateListener(ProgressUpdateListener(max, this@ItemHolder))
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // A pause also ends the animator through cancel(), so completion is
                        // reported only when not paused.
                        if (!this@ItemHolder.isPaused) {
                            mProgressBar?.progress = 0
                            mProgressBar?.setRoundProgressColor(greenColor)
                            mListener?.onComplete()
                        }
                    }
                })
                this.duration = animationDurationFix(this@ItemHolder.mDuration)
                interpolator = LinearInterpolator()
                start()
            }
        }

        /**
         * Copies each animated integer into the progress bar, so the bar tracks the animator frame
         * by frame.
         */
        private class ProgressUpdateListener(
            max: Int,
            private val holder: ItemHolder
        ) : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                holder.mProgressBar?.progress = animation.animatedValue as Int
            }
        }
    }

    /**
     * Called when a card's countdown runs to its end without being paused.
     */
    interface OnAnimationCompleteListener {
        fun onComplete()
    }

    /**
     * Receives the position of the tapped card image. Set onOptionClickListener to receive it.
     */
    interface OnOptionClickListener {
        fun onOptionClick(position: Int)
    }
}
