/*
 * A frame layout that takes taps on its blank area and reports each finished tap through outside,
 * while a touch that starts at or below blankTouchBottom, or that passesThrough accepts, is left
 * for the views underneath.
 */
package com.teltatro.home.adapter

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

class CoursePathFrame(
	context: Context,
	private val outside: () -> Unit
) : FrameLayout(context) {
	var passesThrough: ((Float, Float) -> Boolean)? = null
	/**
	 * Int.MAX_VALUE means no touch is turned away because of its position.
	 */
	var blankTouchBottom = Int.MAX_VALUE

	init {
		clipChildren = false
		clipToPadding = false
		layoutDirection = View.LAYOUT_DIRECTION_LTR
	}

	override fun onTouchEvent(event: MotionEvent): Boolean {
		// Touches below the blank area or claimed by passesThrough go to the views underneath
		if (event.actionMasked == MotionEvent.ACTION_DOWN) {
			if (event.y >= blankTouchBottom) return false
			if (this.passesThrough?.invoke(event.x, event.y) == true) {
				return false
			}
		}
		if (event.actionMasked == MotionEvent.ACTION_UP) {
			performClick()
		}
		return true
	}

	override fun performClick(): Boolean {
		super.performClick()
		this.outside()
		return true
	}
}
