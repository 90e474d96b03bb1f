/*
 * Decides, for a ViewPager inside scrolling parents, whether each drag belongs to the pager or to
 * an ancestor. Down events record the followed pointer and its start point and still reach
 * ViewPager's own interception. Move events measure the total displacement from that start.
 * Without calling ViewPager, they either claim the gesture and block parent interception or hand
 * it back.
 */
package com.teltatro.hskreading.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.viewpager.widget.ViewPager
import kotlin.math.roundToInt

class BanParentScrollViewpager: ViewPager {

    constructor(context: Context) : super(context) {
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    }

    
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        
        val action = e.actionMasked
        val actionIndex = e.actionIndex
        
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                this.activePointerId = e.getPointerId(0)
                initialX = e.x.roundToInt()
                lastX = initialX
                initialY = e.y.roundToInt()
                lastY = initialY
            }
            
            MotionEvent.ACTION_POINTER_DOWN -> {
                // A second finger becomes the tracked pointer and resets the origin, so dx and dy
                // restart at zero.
                this.activePointerId = e.getPointerId(actionIndex)
                initialX = e.getX(actionIndex).roundToInt()
                lastX = initialX
                initialY = e.getY(actionIndex).roundToInt()
                lastY = initialY
            }
            
            MotionEvent.ACTION_MOVE -> {
                
                // This is -1 once the tracked finger has lifted, and the move is then not
                // intercepted.
                val pointerIndex = e.findPointerIndex(activePointerId)
                if (pointerIndex < 0) {
                    return false
                }
                val x = e.getX(pointerIndex).roundToInt()
                val y = e.getY(pointerIndex).roundToInt()
                val dx = x - initialX
                val dy = y - initialY
                
                var canScroll = true
                // Take horizontal drags for the pager, leave vertical ones to the parent
                if(Math.abs(dx) > ViewConfiguration.get(context).scaledTouchSlop && Math.abs(dx) - Math.abs(dy) > 0) {
                    // Example: with a slop of 16 px, dx = 30 and dy = 10 land here, while dx = 30
                    // with dy = 40 goes to the else branch.
                    requestDisallowInterceptTouchEvent(true)
                    canScroll = true
                } else {
                    requestDisallowInterceptTouchEvent(false)
                    canScroll = false
                }
                return canScroll
            }
        }
        
        return super.onInterceptTouchEvent(e)
    }


    private var activePointerId = 0

    private var initialX = 0
    private var initialY = 0

    private var lastX = 0
    private var lastY = 0

}
