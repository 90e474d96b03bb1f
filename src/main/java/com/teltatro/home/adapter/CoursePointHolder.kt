/*
 * Holds one stage point on the course path, picking its view class from type and placing it
 * horizontally from the screen centre plus the stage's pointX. Around the point it adds, on first
 * need, a selection circle behind it and an explosion animation just below it. startAnimation and
 * endAnimation share a token and one pending end callback, so only the latest animation's end
 * runs, and only once. recycle stops all of this before the holder is reused.
 */
package com.teltatro.home.adapter

import android.animation.Animator
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.Topic
import com.teltatro.kotlin.utils.AnimatorUtils
import com.zalsalix.ext.dp
import com.zalsalix.ext.gone
import com.zalsalix.ext.lottieCompletionListener
import com.zalsalix.ext.playLottieSegment
import com.zalsalix.ext.screenSize
import com.zalsalix.ext.visible
import com.zalsalix.ui.CourseSelectCircle
import com.zalsalix.ui.coursepath.BasePointView
import com.zalsalix.ui.coursepath.CoursePoint
import com.zalsalix.ui.coursepath.IntroPoint
import com.zalsalix.ui.coursepath.PiePoint
import app.course2.Stage

class CoursePointHolder(val frame: CoursePathFrame, val type: Int) : HC3CourseAdapter.CourseViewHolder(frame) {
	/**
	 * Types 3 and 4 get their own views; every other type is a CoursePoint.
	 */
	val point: View = when (type) {
		3 -> IntroPoint(frame.context)
		4 -> PiePoint(frame.context)
		else -> CoursePoint(frame.context)
	}
	private var selectCircle: CourseSelectCircle? = null
	private var animator: Animator? = null
	private var lottieView: LottieAnimationView? = null

	/**
	 * Raised on every start and end, so a completion that captured an older value is ignored.
	 */
	private var animationToken = 0
	private var pendingEnd: (() -> Unit)? = null

	private var pointLeft = 0

	init {
		frame.addView(point)
	}

	fun bindStage(
		unit: Topic,
		index: Int,
		selected: Boolean,
		click: (View, Boolean) -> Unit
	) {
		val stage = unit.stages[index]
		// Subtracts 48dp, or 80dp for type 4, from the centre plus pointX; a 1080 px screen,
		// pointX 60 and density 1 give 540 + 60 - 48 = 552.
		pointLeft = (frame.context.screenSize().x * 0.5f + unit.pointInfo[index].pointX - (if (type == 4) 80 else 48).dp).toInt()
		val params = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
			leftMargin = pointLeft
		}
		point.layoutParams = params
		(point as? BasePointView)?.setUp(unit, stage, index == 0)
		// A PiePoint also gets a click on its inner frame, reported with false, while a click on
		// the whole point reports true.
		if (point is PiePoint) {
			point.setUp(unit, stage, index == 0)
			point.requireRiveFrame().setOnClickListener {
				click(it, false)
			}
		}
		point.setOnClickListener { click(it, true) }
		updateSelectCircle(unit, selected)
	}

	/**
	 * pendingEnd is cleared before the call, so an end runs at most once; deferred posts it to the
	 * parent, or to the frame when there is no parent view, instead of running it inside the
	 * current call.
	 */
	fun endAnimation(deferred: Boolean = false) {
		animationToken += 1
		val end = pendingEnd
		pendingEnd = null
		if (end == null) return
		if (deferred) {
			val parentView = frame.parent as? View
			if (parentView != null) {
				parentView.post(Runnable { end.invoke() })
			} else {
				frame.post(Runnable { end.invoke() })
			}
		} else {
			end()
		}
	}

	fun updateSelectCircle(unit: Topic, selected: Boolean) {
		// Only BasePointView points get a circle; it is added at index 0 so it draws beneath the
		// point.
		if (selected && point is BasePointView) {
			val circle = selectCircle ?: CourseSelectCircle(frame.context).also {
				selectCircle = it
				it.id = R.id.select_circle
				frame.addView(it, 0)
			}
			circle.layoutParams = FrameLayout.LayoutParams(100.dp, 95.dp).apply {
				// The 100dp circle is centred on x = pointLeft + 48dp and vertically on y = 45dp.
				leftMargin = pointLeft + 48.dp - 50.dp
				topMargin = 45.dp - (95f / 2).dp
			}
			circle.setColorCode(unit.color)
			circle.visible()

			// The earlier pulse is cancelled so it stops before the new one starts.
			animator?.cancel()
			animator = AnimatorUtils.createSelectAnimator(300, circle, true, true, 1f, 1.2f, 1f).also { it.start() }
		} else {
			animator?.cancel()
			selectCircle?.gone()
		}
	}

	fun setStage(stage: Stage) {
		if (point is BasePointView) {
			point.curStage = stage
		} else {
			(point as PiePoint).curStage = stage
		}
	}

	fun getStage(): Stage? {
		return if (point is BasePointView) {
			point.curStage
		} else {
			(point as PiePoint).curStage
		}
	}

	fun startAnimation(start: (() -> Unit) -> Unit, end: () -> Unit) {
		// Any previous animation's end runs first, so starting a new one does not drop it.
		endAnimation()
		animationToken += 1
		val token = animationToken
		pendingEnd = end
		// A callback from an older animation no longer ends the current one
		start {
			if (token == animationToken) {
				endAnimation()
			}
		}
	}

	fun playExplode(end: () -> Unit) {
		val lottie = lottieView ?: LottieAnimationView(frame.context).also {
			lottieView = it
			it.setAnimation(R.raw.course_path_explode_new)
			it.setApplyingOpacityToLayersEnabled(true)
			// Inserted at the point's index so it draws just below the point.
			frame.addView(it, frame.indexOfChild(point))
		}
		lottie.layoutParams = FrameLayout.LayoutParams(180.dp, 180.dp).apply {
			leftMargin = pointLeft + 48.dp - 90.dp
			topMargin = 45.dp - 90.dp
		}
		// Listeners are cleared on every play so an end callback left from an earlier play cannot
		// fire again.
		lottie.removeAllAnimatorListeners()
		lottie.addAnimatorListener(lottieCompletionListener {
			lottie.removeAllAnimatorListeners()
			end()
		})
		lottie.visible()
		lottie.playLottieSegment("explode")
	}

	/**
	 * Runs any pending end at once, then stops and hides the extra views and resets the point
	 * before the holder is reused.
	 */
	fun recycle() {
		endAnimation()
		animator?.cancel()
		selectCircle?.gone()
		lottieView?.removeAllAnimatorListeners()
		lottieView?.cancelAnimation()
		lottieView?.gone()
		(point as? PiePoint)?.resetForReuse()
		(point as? CoursePoint)?.resetForReuse()
	}
}
