/*
 * Rive animation view that turns a press-and-release with little movement into a click. It records
 * the down position and compares the up position against the system touch slop.
 */
package com.zalsalix.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import app.rive.runtime.kotlin.RiveAnimationView

class RiveAnimationFixedView : RiveAnimationView {
    private var startX = 0f
    private var startY = 0f
    private val viewConfiguration: ViewConfiguration
    private val scaledTouchSlop: Int

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        viewConfiguration = ViewConfiguration.get(context)
        scaledTouchSlop = viewConfiguration.scaledTouchSlop
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            startX = event.x
            startY = event.y
        } else if (event.action == MotionEvent.ACTION_UP) {
            val endX = event.x
            val endY = event.y
            // Both axes must move less than the slop. For example, with a slop of 16 px, a release
            // 10 px right and 20 px down gives no click.
            if (Math.abs(endX-startX) < scaledTouchSlop && Math.abs(endY-startY) < scaledTouchSlop) {
                performClick()
            }
        }
        return super.onTouchEvent(event)
    }
}
