package com.zalsalix.ui.coursepath

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import app.course2.Stage
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.Topic
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.bussiness.ColorResources
import com.zalsalix.ext.getDp
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor

/**
 * One lesson stage on the course path: a round button with the stage type's icon, in the unit's
 * colour once the stage is open, grey while locked (state 0) and gold once challenged (state 4).
 */
class CoursePoint @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BasePointView(context, attrs) {

    private val circle = GradientDrawable().apply { shape = GradientDrawable.OVAL }
    private val icon = ImageView(context)
    private var colorCode = 0
    private var challenge = false
    private var progressAnimator: AnimatorSet? = null

    init {
        // The row places this point in a 96 x 90dp box, its centre on the path (pointX - 48dp, 45dp high)
        minimumWidth = getDp(96)
        minimumHeight = getDp(90)
        val size = getDp(72)
        val button = FrameLayout(context).apply {
            background = circle
            layoutParams = LayoutParams(size, size, Gravity.CENTER)
        }
        icon.layoutParams = LayoutParams(getDp(40), getDp(40), Gravity.CENTER)
        button.addView(icon)
        addView(button)
    }

    override fun setUp(topic: Topic, stage: Stage, isActive: Boolean) {
        curStage = stage
        colorCode = topic.color
        challenge = stage.state == 4
        refreshPoint()
    }

    override fun refreshPoint() {
        val stage = curStage ?: return
        icon.setImageResource(CourseUtils.getStageIconRes(stage.type))
        val color = when {
            stage.state == 0 -> context.requireAttrColor(R.attr.bg_disable)
            challenge || stage.state == 4 -> context.requireColor(R.color.gold0)
            else -> ColorResources.getColorForCode(context, colorCode)
        }
        circle.setColor(color)
        icon.imageTintList = ColorStateList.valueOf(context.requireColor(R.color.theme_text_color_white))
    }

    /** A short grow and settle of the point, then the callback. */
    override fun animateProgress(callback: () -> Unit) {
        progressAnimator?.cancel()
        progressAnimator = AnimatorSet().apply {
            playSequentially(
                AnimatorSet().apply { playTogether(ObjectAnimator.ofFloat(this@CoursePoint, SCALE_X, 1f, 1.15f), ObjectAnimator.ofFloat(this@CoursePoint, SCALE_Y, 1f, 1.15f)) },
                AnimatorSet().apply { playTogether(ObjectAnimator.ofFloat(this@CoursePoint, SCALE_X, 1.15f, 1f), ObjectAnimator.ofFloat(this@CoursePoint, SCALE_Y, 1.15f, 1f)) }
            )
            duration = 200L
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    callback()
                }
            })
            start()
        }
    }

    override fun setIconChanllenge(challenge: Boolean, onClick: (() -> Unit)?) {
        this.challenge = challenge
        refreshPoint()
        onClick?.let { click -> setOnClickListener { click() } }
    }

    /** Clears what one bind left behind before the holder binds another stage. */
    fun resetForReuse() {
        progressAnimator?.cancel()
        progressAnimator = null
        scaleX = 1f
        scaleY = 1f
        challenge = false
        riveFinishedCalled = null
        curStage = null
    }
}
