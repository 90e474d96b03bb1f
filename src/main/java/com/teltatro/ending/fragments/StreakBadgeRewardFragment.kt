/*
 * Shows the badge earned for the current streak mission, animates it in once, then keeps it gently
 * moving until the user continues. onCreateView inflates the binding and calls initView, which
 * picks the title, sets the badge and starts the entrance set. When that set ends,
 * resumeIdleAnimations starts four looping animators and records them in idleAnimators, which
 * onDestroyView cancels and empties. The continue button only posts a PayloadHolder on the default
 * EventBus.
 */
package com.teltatro.ending.fragments

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.BadgeContinueBinding
import com.teltatro.ending.PayloadHolder
import com.teltatro.utils.common.ViewAnimators
import com.zalsalix.BaseFragment
import app.mission.BadgeUtils
import app.mission.StreakMissionManager
import org.greenrobot.eventbus.EventBus

class StreakBadgeRewardFragment : BaseFragment() {
    private lateinit var vb: BadgeContinueBinding
    /**
     * Looping animators started after the entrance; they never end on their own, so they are kept
     * here to be cancelled, and each call of resumeIdleAnimations appends four more.
     */
    private val idleAnimators = mutableListOf<Animator>()

    private fun playEntranceAnimation() {
        // The badge grows from 0 past 1.2 and back to 1, running together with the header and
        // background pops below.
        val horizontalPop = ViewAnimators.scaleXY(800, vb.badgeView, 0f, 1.2f, 1f)

        // Stay hidden for the first 40%, then overshoot slightly before settling
        val popStart = Keyframe.ofFloat(0f, 0f)
        // The same four keyframe objects are passed to both the header and the background
        // animator, so both pop in step.
        val popHold = Keyframe.ofFloat(0.4f, 0f)
        val popOvershoot = Keyframe.ofFloat(0.8f, 1.04f)
        val popEnd = Keyframe.ofFloat(1f, 1f)

        val header = ViewAnimators.scaleXYKeyframes(
            1000,
            vb.startLayout,
            popStart,
            popHold,
            popOvershoot,
            popEnd
        )

        val background = ViewAnimators.scaleXYKeyframes(
            1000,
            vb.yellowBackground,
            popStart,
            popHold,
            popOvershoot,
            popEnd
        )

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(horizontalPop, header, background)
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // The set can still end while the fragment is being removed; skipping here avoids
                // starting endless loops on a view that is going away.
                if (isRemoving()) {
                    return
                }
                resumeIdleAnimations()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        animatorSet.start()
    }

    // Endless looping animations shown after the entrance animation
    private fun resumeIdleAnimations() {
        // First and last keyframes are both 0, so RESTART wraps each 12-unit drift back to its
        // start without a jump.
        val badgeFloat = ViewAnimators.translateYKeyframes(
            2000,
            vb.badgeView,
            Keyframe.ofFloat(0f, 0f),
            Keyframe.ofFloat(0.5f, 12f),
            Keyframe.ofFloat(1f, 0f)
        ).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
        }

        // Shrinks to 0.98 at mid-cycle and returns to 1, so every loop starts and ends at the
        // scale the entrance left.
        val pulseStart = Keyframe.ofFloat(0f, 1f)
        val pulseMid = Keyframe.ofFloat(0.5f, 0.98f)
        val pulseEnd = Keyframe.ofFloat(1f, 1f)
        val backgroundPulse = ViewAnimators.scaleXYKeyframes(
            2000,
            vb.yellowBackground,
            pulseStart,
            pulseMid,
            pulseEnd
        ).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
        }

        val headerFloat = ViewAnimators.scaleXYKeyframes(
            2000,
            vb.startLayout,
            pulseStart,
            pulseMid,
            pulseEnd
        ).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
        }

        // Runs together with headerFloat on the same view, so the header both pulses and drifts 20
        // units down and back.
        val headerSway = ViewAnimators.translateYKeyframes(
            2000,
            vb.startLayout,
            Keyframe.ofFloat(0f, 0f),
            Keyframe.ofFloat(0.5f, 20f),
            Keyframe.ofFloat(1f, 0f)
        ).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
        }

        badgeFloat.start()
        backgroundPulse.start()
        headerFloat.start()
        headerSway.start()
        // Without this record the infinite loops would keep running after the view is destroyed.
        idleAnimators.addAll(listOf(badgeFloat, backgroundPulse, headerFloat, headerSway))
    }

    fun initView() {
        val badge =
            BadgeUtils.getBadgeForMission(StreakMissionManager.getCurrerntMission())

        // Only the badge named "streak_lifetime" gets the first title text; any other badge gets
        // the second.
        if (badge.name == "streak_lifetime") {
            vb.mainTitle.setText(2131886201)
        } else {
            vb.mainTitle.setText(2131888196)
        }

        vb.badgeView.setBadge(badge)
        playEntranceAnimation()

        vb.continueButton.setOnClickListener {
            EventBus.getDefault().post(PayloadHolder())
        }
    }

    override fun onDestroyView() {
        idleAnimators.forEach { it.cancel() }
        idleAnimators.clear()
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // vb must be set before initView, since every step there reads the binding.
        vb = DataBindingUtil
            .inflate(inflater, R.layout.activity_streak_badge_reward, container, false)
        initView()
        return vb.root
    }
}
