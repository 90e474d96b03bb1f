/*
 * Abstract frame layout for a point on the course path. Subclasses supply setup, refresh, progress
 * animation and the challenge icon. The base holds the current stage and a listener that forwards
 * an animation's end to riveFinishedCalled.
 */
package com.zalsalix.ui.coursepath

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.teltatro.data.bean.unproguard.common.Topic
import app.course2.Stage

abstract class BasePointView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var curStage: Stage? = null

    /** Run once the explosion played over this point (lis, added to that animation) has ended. */
    var riveFinishedCalled: (() -> Unit)? = null

    /**
     * riveFinishedCalled is read when the animation ends, so a callback assigned after the
     * listener was attached still fires; a null callback is skipped.
     */
    val lis: Animator.AnimatorListener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            riveFinishedCalled?.invoke()
        }
    }

    constructor(context: Context) : this(context, null)

    abstract fun refreshPoint()


    abstract fun animateProgress(callback: () -> Unit)

    abstract fun setIconChanllenge(challenge: Boolean, onClick: (() -> Unit)? = null)

    abstract fun setUp(topic: Topic, stage: Stage, isActive: Boolean)
}
