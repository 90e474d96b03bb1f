/*
 * A screen header made of a title, a label badge, a back button, four right-side image buttons and
 * a heart counter, inflated from header_bar and bound by ButterKnife in each constructor. Screens
 * set it up through show, hide and set calls that forward to the bound views. Three animators are
 * kept: a keyframe scale pulse aimed at the fourth right button, an endless colour cycle on the
 * second right button's tint, and an AnimatorSet that scales and fades the label in. showLabel and
 * hideLabel share labelIsOcuppied as a priority gate that decides whether a new label may replace
 * the one shown.
 */
package com.teltatro.views.widgets

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

import butterknife.BindView
import butterknife.ButterKnife

import com.teltatro.R
import com.teltatro.kotlin.utils.AnimatorUtils
import com.teltatro.utils.common.ThemeResources
import com.zalsalix.ext.gone
import com.zalsalix.ext.requireColor
import com.zalsalix.ext.requireHighlightColor
import com.zalsalix.ext.visible

class HeaderBar : ConstraintLayout {
    /**
     * Assigned by ButterKnife.bind in initView and null before then; the !! uses below assume
     * header_bar contains each of these ids.
     */
    @BindView(R.id.headerBarTitle)
    @JvmField
    var mHeaderbarTitle: TextView? = null

    @BindView(R.id.lable)
    @JvmField
    var lable: TextView? = null

    @BindView(R.id.headerBarMain)
    @JvmField
    var mMain: View? = null

    @BindView(R.id.headerBarLeft)
    @JvmField
    var mLeft: ImageButton? = null

    @BindView(R.id.headerBarRight1)
    @JvmField
    var mRightOne: ImageButton? = null

    @BindView(R.id.headerBarRight2)
    @JvmField
    var mRightTwo: ImageButton? = null

    @BindView(R.id.headerBarRight3)
    @JvmField
    var mRightThree: ImageButton? = null

    @BindView(R.id.headerBarRight4)
    @JvmField
    var mRightFour: ImageButton? = null

    @BindView(R.id.headerHeartView)
    @JvmField
    var mLessonHeartView: HeartView? = null

    // priority of the label currently shown, -1 when none
    var labelIsOcuppied = -1
    /**
     * A 600 ms pulse going 1 → 1.2 → 0.8 → 1 at thirds of its length; it has no target until
     * pulseRightFour points it at mRightFour.
     */
    val scale: ObjectAnimator = AnimatorUtils.keyframeScaleAnimator(600, null, true, true,
            Keyframe.ofFloat(0f, 1f),
            Keyframe.ofFloat(0.33f, 1.2f),
            Keyframe.ofFloat(0.66f, 0.8f),
            Keyframe.ofFloat(1f, 1f))

    /**
     * The label entrance, built in initView: scale and fade from 0 to 1 together over 300 ms.
     */
    var animator: AnimatorSet? = null
    /**
     * Built in initView; it only ever changes the second right button's tint.
     */
    private lateinit var mColorAnimator: ValueAnimator

    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    /**
     * Inflates with attachToRoot true so the header_bar children become children of this
     * ConstraintLayout; bind must come after the inflate, since the ids have to exist by then.
     */
    private fun initView(context: Context, attrs: AttributeSet?) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.header_bar, this, true)
        ButterKnife.bind(this)

        // Default back action, which finishes the host only when the context is an Activity;
        // setLeftAction replaces it.
        mLeft!!.setOnClickListener { v -> finishActivity(context, v) }

        //动画事件
        val startColor = ThemeResources.getThemeAttrColor(context, R.attr.rightColor)
        val fillColor = ContextCompat.getColor(context, R.color.color_red)
        // Goes from the theme colour to red and back over 2000 ms; because each cycle ends on the
        // colour it starts from, RESTART repeats it with no visible jump.
        mColorAnimator = ValueAnimator.ofObject(ArgbEvaluator(), startColor, fillColor, startColor)
                .apply {
                    addUpdateListener { animation -> applyAnimatedTint(this@HeaderBar, animation) }
                    duration = 2000
                    repeatCount = ValueAnimator.INFINITE
                    repeatMode = ValueAnimator.RESTART
                }

        animator = AnimatorSet()
        val animatorAlpha = AnimatorUtils.scaleAnimator(300, lable, true, true, 0f, 1f)
        val hSet = AnimatorUtils.fadeAnimator(300, lable, 0f, 1f)
        animator?.playTogether(animatorAlpha, hSet)
        // On cancel the label is hidden. showLabel cancels a running entrance before restarting
        // it, so the label is hidden here first and then shown again by the start listener below.
        animator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {
                lable?.let { gone(it) }
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })


        // The label becomes visible only here, when the entrance starts; neither showLabel nor any
        // setter changes its visibility directly.
        animator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
                lable?.let { visible(it) }
            }
        })
    }

    private fun applyAnimatedTint(header: HeaderBar, animation: ValueAnimator) {
        // ArgbEvaluator on the Int colours gives Int frames, so the cast holds; the tint goes
        // straight to mRightTwo on every frame.
        val value = animation.animatedValue as Int
        header.mRightTwo!!.imageTintList = ColorStateList.valueOf(value)
    }

    private fun finishActivity(context: Context, view: View) {
        if (context is Activity) {
            context.finish()
        }
    }

    /**
     * textColor is a colour int and backgroundDrawable a drawable resource id. A label replaces
     * the current one only at equal or higher priority: with the ready label shown (2),
     * showDefaultLabel (1) is ignored because 2 <= 1 fails, while the reverse passes since 1 <= 2.
     * After hideLabel the gate is -1, so any label of priority -1 or more passes.
     */
    fun showLabel(text: String, textColor: Int, backgroundDrawable: Int, curPrio: Int) {

        if (labelIsOcuppied <= curPrio) {
            // Cancelling first lets the entrance replay from 0 for the new text instead of
            // carrying on part-way through.
            if (animator != null && animator!!.isRunning) {
                animator?.cancel()
            }
            lable?.let {
                it.text = text
                it.setTextColor(textColor)
                it.setBackgroundResource(backgroundDrawable)
            }
            labelIsOcuppied = curPrio
            animator?.start()
        }
    }

    fun showLeft() {
        mLeft!!.visibility = View.VISIBLE
    }

    /** The plain look a screen starts from: back button and title shown, right buttons and label hidden. */
    fun applyDefaultStyle() {
        showLeft()
        showTitle()
        hideRightOne()
        hideRightTwo()
        hideRightThree()
        hideRightFour()
        hideLabel()
    }

    /** Colors the bottom divider with the theme color of attr. */
    fun setDividerColorAttr(attr: Int) {
        // findViewById returns null if the layout has no divider, and then nothing happens.
        findViewById<View>(R.id.divider)?.setBackgroundColor(ThemeResources.getThemeAttrColor(context, attr))
    }

    fun showDefaultLabel() {
        val content = context.getString(R.string.headerbar_success_label)
        // The default and alt labels share priority, colour and background, so each replaces the
        // other, but neither replaces the ready label.
        showLabel(content, context.requireHighlightColor(R.color.bg_blue), R.drawable.bg3, 1)
    }

    fun showAltLabel() {
        val content = context.getString(R.string.failure_string)
        showLabel(content, context.requireHighlightColor(R.color.bg_blue), R.drawable.bg3, 1)
    }

    fun showRightFour() {
        // The two-, three- and four-button show and hide calls also toggle enabled and clickable;
        // the first-button pair changes only visibility.
        mRightFour!!.isEnabled = true
        mRightFour!!.isClickable = true
        mRightFour!!.visibility = View.VISIBLE
    }

    fun showRightOne() {
        mRightOne!!.visibility = View.VISIBLE
    }

    fun showRightThree() {
        mRightThree!!.isEnabled = true
        mRightThree!!.isClickable = true
        mRightThree!!.visibility = View.VISIBLE
    }

    fun showRightTwo() {
        mRightTwo!!.isEnabled = true
        mRightTwo!!.isClickable = true
        mRightTwo!!.visibility = View.VISIBLE
    }

    /** Marks the second right button (a small dot: its activated state) or clears the mark. */
    fun showRightTwoDot() {
        mRightTwo!!.isActivated = true
    }

    fun hideRightTwoDot() {
        mRightTwo!!.isActivated = false
    }

    /** A new lesson or question starts: the collected-cards button is hidden and loses its icon. */
    fun clearRightIcons() {
        mRightTwo!!.setImageDrawable(null)
        mRightTwo!!.visibility = View.GONE
    }

    /**
     * Same effect as clearRightIcons.
     */
    fun initRightIcons() {
        clearRightIcons()
    }

    /** Shows the collected-cards button again once it has an icon. */
    fun updateRightIcons() {
        // Only visibility is restored; a button hidden with hideRightTwo stays disabled and not
        // clickable.
        if (mRightTwo!!.drawable != null) {
            mRightTwo!!.visibility = View.VISIBLE
        }
    }

    /**
     * Same effect as updateRightIcons.
     */
    fun refreshRightIcons() {
        updateRightIcons()
    }

    /** A new question: the previous question's label and pulse are dropped. */
    fun refresh() {
        hideLabel()
        stopScale()
    }

    fun showTitle() {
        mHeaderbarTitle!!.visibility = View.VISIBLE
    }

    fun pulseRightFour() {
        // The same animator is retargeted on each call, so the pulse always acts on mRightFour.
        scale.target = mRightFour
        scale.start()
    }

    fun startColorAnimation() {
        // The guard keeps a running cycle from restarting part-way through.
        if (mColorAnimator.isRunning) return
        mColorAnimator.start()
    }

    fun stopScale() {
        // end() rather than cancel() applies the last frame, so the button is left at scale 1.
        if (scale.isRunning) scale.end()
    }

    fun stopColorAnimation() {
        // end() leaves the tint at the final value of the cycle, the theme start colour, rather
        // than at whatever frame was showing.
        if (mColorAnimator.isRunning) mColorAnimator.end()
    }

    fun setRightTwoPadding(padding: Int) {
        mRightTwo?.setPadding(padding, padding, padding, padding)
    }

    fun clearRightOneTint() {
        // A null list removes any tint, including one set by setRightOneTint or setIconTintAttr.
        ImageViewCompat.setImageTintList(mRightOne!!, null)
    }

    fun clearRightThreeTint() {
        ImageViewCompat.setImageTintList(mRightThree!!, null)
    }

    fun refillHearts() {
        mLessonHeartView!!.fillHeart()
    }

    fun hideLabel() {
        if (animator != null && animator!!.isRunning) {
            animator?.cancel()
        }
        lable?.let { gone(it) }
        labelIsOcuppied = -1
    }

    fun hideLeft() {
        mLeft!!.visibility = View.GONE
    }

    fun hideRightFour() {
        mRightFour!!.isEnabled = false
        mRightFour!!.isClickable = false
        mRightFour!!.visibility = View.GONE
    }

    fun hideRightOne() {
        mRightOne!!.visibility = View.GONE
    }

    fun hideRightThree() {
        mRightThree!!.isEnabled = false
        mRightThree!!.isClickable = false
        mRightThree!!.visibility = View.GONE
    }

    fun hideRightTwo() {
        mRightTwo!!.isEnabled = false
        mRightTwo!!.isClickable = false
        mRightTwo!!.visibility = View.GONE
    }

    fun hideTitle() {
        mHeaderbarTitle!!.visibility = View.GONE
    }

    fun clearBackground() {
        // Colour int 0 is fully transparent.
        setBgColor(0)
    }

    fun rightFour(): ImageButton? {
        return mRightFour
    }

    fun animateHeartsOut() {
        mLessonHeartView!!.resetHearts()
    }

    fun setBgColor(color: Int) {
        mMain!!.setBackgroundColor(color)
    }

    fun setHeadertCount(leftHeart: Int) {
        // Passes the count of remaining hearts on to the heart view.
        mLessonHeartView?.setLeftHeartNum(leftHeart)
    }

    fun setHeartViewType(isFull: Boolean) {
        // isFull true gives 3 hearts, false gives 5.
        var heartNum = 5
        if (isFull) {
            heartNum = 3
        }
        mLessonHeartView!!.setHeartNum(heartNum)
    }

    fun setHeartViewVisible(visible: Boolean) {
        mLessonHeartView!!.visibility = if (visible) VISIBLE else GONE
    }

    fun setLeftAction(i: View.OnClickListener?) {
        // Replaces the finish-Activity listener set in initView.
        mLeft!!.setOnClickListener(i)
    }

    fun setLeftDrawable(i: Int) {
        mLeft!!.setImageResource(i)
    }

    fun setLeftTinit(color: Int) {
        mLeft!!.imageTintList = ColorStateList.valueOf(color)
    }

    fun setRightFourAction(i: View.OnClickListener?) {
        mRightFour!!.setOnClickListener(i)
    }

    fun setRightFourDrawable(i: Int) {
        mRightFour!!.setImageResource(i)
    }

    fun setRightFourTintColor(i: Int) {
        // Takes a colour resource id, while the setRight…Tint methods below take a theme attribute
        // id and setBgColor takes a colour int.
        ImageViewCompat.setImageTintList(mRightFour!!, ColorStateList.valueOf(ContextCompat.getColor(context, i)))
    }

    fun setRightOneAction(i: View.OnClickListener?) {
        mRightOne!!.setOnClickListener(i)
    }

    fun setRightOneDrawable(i: Int) {
        mRightOne!!.setImageResource(i)
    }

    fun setRightOneTintColor(i: Int) {
        ImageViewCompat.setImageTintList(mRightOne!!, ColorStateList.valueOf(ContextCompat.getColor(context, i)))
    }

    fun setRightThreeAction(i: View.OnClickListener?) {
        mRightThree!!.setOnClickListener(i)
    }

    fun setRightThreeDrawable(i: Int) {
        mRightThree!!.setImageResource(i)
    }

    fun setRightThreeTintColor(i: Int) {
        ImageViewCompat.setImageTintList(mRightThree!!, ColorStateList.valueOf(ContextCompat.getColor(context, i)))
    }

    fun setRightTwoAction(i: View.OnClickListener?) {
        mRightTwo!!.setOnClickListener(i)
    }

    fun setRightTwoDrawable(i: Int) {
        mRightTwo!!.setImageResource(i)
    }

    fun setRightTwoTintColor(i: Int) {
        ImageViewCompat.setImageTintList(mRightTwo!!, ColorStateList.valueOf(ContextCompat.getColor(context, i)))
    }

    fun setTitle(title: String?) {
        mHeaderbarTitle!!.text = title
    }

    fun setTitleColor(color: Int) {
        mHeaderbarTitle!!.setTextColor(color)
    }

    /**
     * Takes the title and icon colour from the style's android:textColorPrimary. A style without
     * one keeps the current title colour.
     */
    fun setThemeAttr(styleRes: Int) {
        // A single attribute is requested, so it sits at index 0; the fallback is the title's
        // current colour, and the array is recycled once the value has been read.
        val a = context.obtainStyledAttributes(styleRes, intArrayOf(android.R.attr.textColorPrimary))
        val color = a.getColor(0, mHeaderbarTitle!!.currentTextColor)
        a.recycle()
        setTitleColor(color)
        setLeftTinit(color)
        // Of the right buttons only the second is tinted here; the others keep their tint.
        ImageViewCompat.setImageTintList(mRightTwo!!, ColorStateList.valueOf(color))
    }

    fun setRightFourTint(tint: Int) {
        val color = ThemeResources.getThemeAttrColor(context, tint)
        ImageViewCompat.setImageTintList(mRightFour!!, ColorStateList.valueOf(color))
    }

    fun setRightOneTint(tint: Int) {
        val color = ThemeResources.getThemeAttrColor(context, tint)
        ImageViewCompat.setImageTintList(mRightOne!!, ColorStateList.valueOf(color))
    }

    fun setRightThreeTint(tint: Int) {
        val color = ThemeResources.getThemeAttrColor(context, tint)
        ImageViewCompat.setImageTintList(mRightThree!!, ColorStateList.valueOf(color))
    }

    fun setRightTwoTint(tint: Int) {
        val color = ThemeResources.getThemeAttrColor(context, tint)
        ImageViewCompat.setImageTintList(mRightTwo!!, ColorStateList.valueOf(color))
    }

    fun animateHeartLoss() {
        mLessonHeartView!!.removeHeart()
    }

    fun setRightFourPadding(l: Int, r: Int) {
        // Only left and right change; top and bottom padding are kept.
        mRightFour!!.setPadding(l, mRightFour!!.paddingTop, r, mRightFour!!.paddingBottom);
    }

    fun showReadyLabel() {
        val content = context.getString(R.string.word_practice_nearby_label)
        // Priority 2 puts this above the default and alt labels, which cannot replace it until
        // hideLabel resets the gate.
        showLabel(content, requireColor(context, R.color.color_red), R.drawable.bg6, 2)
    }

    /** The review screens' header: back on the left, one action on the right, no hearts. */
    fun setupStyle() {
        // Nothing is hidden here, so the other right buttons and the title keep whatever state
        // they had.
        showLeft()
        showRightOne()
        setHeartViewVisible(false)
    }

    /** Tints the back icon and the four right icons with a theme colour attribute. */
    fun setIconTintAttr(attr: Int) {
        val color = ThemeResources.getThemeAttrColor(context, attr)
        setLeftTinit(color)
        // Unlike the single-button setters, this skips a null button instead of throwing.
        for (button in listOf(mRightOne, mRightTwo, mRightThree, mRightFour)) {
            button?.let { ImageViewCompat.setImageTintList(it, ColorStateList.valueOf(color)) }
        }
    }

    /** Background from a theme colour attribute, e.g. R.attr.header_review_color. */
    fun setThemeColorAttr(attr: Int) {
        setBgColor(ThemeResources.getThemeAttrColor(context, attr))
    }
}
