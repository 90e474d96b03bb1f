/*
 * Builds the header row of the course path: a wrapper frame holding one of two inflated header
 * layouts, plus a jump icon added to the outer frame on first need. bindUnit sizes and fills the
 * header for a topic, then places or hides the jump icon. getJumpBottom reports where that icon
 * ends, and setJumpVisible toggles it without rebinding.
 */
package com.teltatro.home.adapter

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.Topic
import com.teltatro.utils.CourseUtils
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.dp
import com.zalsalix.ext.gone
import com.zalsalix.ext.screenSize
import com.zalsalix.ui.coursepath.CourseHeaderView
import com.zalsalix.ui.coursepath.CoursePathCurve
import com.zalsalix.ui.coursepath.CourseUnitAnimationView
import com.zalsalix.ui.coursepath.GasHeaderView
import com.zalsalix.ui.coursepath.JumpIcon

class CoursePathHeaderHolder(val frame: CoursePathFrame, isLargeScreen: Boolean) : HC3CourseAdapter.CourseViewHolder(frame) {
	/**
	 * Header views sit in this wrapper so its height and top margin can change per bind while the
	 * jump icon, placed directly in frame, is positioned on its own.
	 */
	private val wrapper = FrameLayout(frame.context)
	/**
	 * Either layout may lack any of these views, so each is nullable and every use is null-safe.
	 */
	private val gasHeader: GasHeaderView?
	private val unitAnimation: CourseUnitAnimationView?
	internal val courseHeader: CourseHeaderView?
	private var jumpIcon: JumpIcon? = null

	init {
		wrapper.clipChildren = false
		wrapper.layoutDirection = View.LAYOUT_DIRECTION_LTR
		frame.addView(wrapper)

		val layoutId = if (isLargeScreen) R.layout.view_course_path_header_large else R.layout.view_course_path_header
		LayoutInflater.from(frame.context).inflate(layoutId, wrapper, true)
		gasHeader = wrapper.findViewById(R.id.gasHeaderView)
		courseHeader = wrapper.findViewById(R.id.courseHeaderView)
		unitAnimation = wrapper.findViewById(R.id.courseUnitAnimationView)
	}

	fun bindUnit(
		unit: Topic,
		selected: Boolean,
		topMargin: Int,
		jumpVisible: Boolean,
		click: () -> Unit
	) {
		// Height is three curve heights less 75dp; with a curve height of 300 and a density of 1
		// this gives 900 - 45 - 30 = 825 px.
		val headerHeight = CoursePathCurve.getBoardConfig().curveHeight.toInt() * 3 - 45.dp - 30.dp
		val headerParams = FrameLayout.LayoutParams(MATCH_PARENT, headerHeight).apply {
			this.topMargin = topMargin
		}
		wrapper.layoutParams = headerParams

		gasHeader?.initHeader(selected, unit)
		unitAnimation?.bindAnimation(CourseUtils.getUnitTitleRes(unit), unit.topicState == 0)
		courseHeader?.initHeader(selected, unit)

		val lastStage = unit.stages.lastOrNull()
		if (unit.canJump && lastStage != null) {
			// The icon is created and added once, then reused by later binds.
			val jump = jumpIcon ?: JumpIcon(frame.context).also {
				jumpIcon = it
				frame.addView(it, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.TOP or Gravity.CENTER_HORIZONTAL))
			}
			jump.setCode(unit.color)
			jump.setOnClickListener { click() }
			jump.updateLayoutParams<FrameLayout.LayoutParams> {
				// Only when the last stage is ROW_TYPE_2 does the icon move down to the last
				// point's y less 100dp; otherwise it sits at the header's own top margin.
				this.topMargin = topMargin + if (CoursePathRow.rowTypeOf(lastStage) == CoursePathRow.ROW_TYPE_2) {
					unit.pointInfo.last().pointY - 45.dp - 55.dp
				} else {
					0
				}
			}
			jump.changVisible(jumpVisible)
		} else {
			// Hidden rather than removed, so a later bind can show it again.
			jumpIcon?.gone()
		}
	}

	/**
	 * Returns 0 when no icon exists or the topic cannot jump; otherwise it measures the icon
	 * against the screen width, since it may not be laid out yet, and adds that height to its top
	 * margin.
	 */
	fun getJumpBottom(unit: Topic): Int {
		val jump = jumpIcon ?: return 0
		if (!unit.canJump || unit.stages.isEmpty()) return 0
		jump.measure(
			View.MeasureSpec.makeMeasureSpec(frame.context.screenSize().x, View.MeasureSpec.AT_MOST),
			View.MeasureSpec.UNSPECIFIED
		)
		val params = jump.layoutParams as FrameLayout.LayoutParams
		return params.topMargin + jump.measuredHeight
	}

	fun setJumpVisible(visible: Boolean) {
		jumpIcon?.changVisible(visible)
	}
}
