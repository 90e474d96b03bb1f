package com.zalsalix.ui

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.teltatro.data.bean.unproguard.LessonSummary
import com.teltatro.databinding.XpCountBinding

/**
 * The XP earned by a lesson or game: the number counts up from 0 to the XP gained and the three
 * icons pop in one after another; the total after the session is shown beside it.
 */
class ExpView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val binding: XpCountBinding = XpCountBinding.inflate(LayoutInflater.from(context), this, true)
    private var gained = 0

    /** The count-up of the last playAnimation, so a closing screen can cancel it. */
    var overallAnimator: ValueAnimator = ValueAnimator.ofInt(0, 0)
        private set

    fun initXP(summary: LessonSummary) {
        initXP(summary.xpBefore, summary.xpBasic, summary.xpBonus, summary.amp)
    }

    /**
     * The count runs up to basic plus bonus; the total shown is the XP after this lesson. amp, the
     * XP multiplier, does not change either number here.
     */
    fun initXP(xpBefore: Int, xpBasic: Int, xpBonus: Int, amp: Int) {
        gained = xpBasic + xpBonus
        binding.count.text = "+0"
        binding.totalXp.text = (xpBefore + xpBasic + xpBonus).toString()
        listOf(binding.icon1, binding.icon2, binding.icon3).forEach {
            it.scaleX = 0f
            it.scaleY = 0f
        }
    }

    fun playAnimation(delay: Long) {
        overallAnimator = ValueAnimator.ofInt(0, gained).apply {
            startDelay = delay
            duration = 800
            addUpdateListener { binding.count.text = "+${it.animatedValue}" }
            start()
        }
        listOf(binding.icon1, binding.icon2, binding.icon3).forEachIndexed { i, icon ->
            icon.animate().scaleX(1f).scaleY(1f).setStartDelay(delay + i * 150L).setDuration(250).start()
        }
    }
}
