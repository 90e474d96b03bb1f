package com.zalsalix.ui.coursepath

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.course2.Stage
import com.teltatro.data.bean.unproguard.common.Topic
import com.teltatro.databinding.CoursePathWindowBinding
import com.zalsalix.utils.interfaces.CoursePathWIndowButtonCallback

/**
 * The layer over the course path that shows one stage's window (CoursePathWindowView) under the
 * clicked point, with an arrow pointing up at the point. When the window would run past the
 * bottom of the layer, the gap callback is told how far the path must scroll to make room.
 */
class CourseWindowDisplayLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding: CoursePathWindowBinding =
        CoursePathWindowBinding.inflateView(LayoutInflater.from(context), this, true)

    /** True from show() until dismiss() starts. */
    var isShowingOrOpening = false
        private set

    private var gap = 0
    private var gapCallback: ((Int) -> Unit)? = null

    private var lastAnchor: View? = null
    private var lastUnit: Topic? = null
    private var lastStage: Stage? = null
    private var lastCallback: CoursePathWIndowButtonCallback? = null

    init {
        visibility = View.GONE
        // Taps outside the window fall through to the path.
        isClickable = false
    }

    /** gap is the space kept between the window's bottom and the layer's bottom edge. */
    fun initGap(gap: Int, callback: (Int) -> Unit) {
        this.gap = gap
        this.gapCallback = callback
    }

    fun show(anchor: View, unit: Topic, stage: Stage, callback: CoursePathWIndowButtonCallback) {
        lastAnchor = anchor
        lastUnit = unit
        lastStage = stage
        lastCallback = callback
        binding.windowView.initWindow(unit.color, unit, stage, callback)
        isShowingOrOpening = true
        visibility = View.VISIBLE
        binding.arrowView.visibility = View.VISIBLE
        position(anchor)
        binding.windowLayout.alpha = 0f
        binding.windowLayout.scaleX = 0.9f
        binding.windowLayout.scaleY = 0.9f
        binding.windowLayout.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(200).start()
    }

    /** Shows the last window again, without its arrow (the point may have scrolled away). */
    fun onlyShowLast() {
        val unit = lastUnit ?: return
        val stage = lastStage ?: return
        val callback = lastCallback ?: return
        binding.windowView.initWindow(unit.color, unit, stage, callback)
        isShowingOrOpening = true
        visibility = View.VISIBLE
        binding.arrowView.visibility = View.INVISIBLE
        binding.windowLayout.animate().cancel()
        binding.windowLayout.alpha = 1f
    }

    fun dismiss() {
        isShowingOrOpening = false
        binding.windowLayout.animate().cancel()
        binding.windowLayout.animate().alpha(0f).setDuration(150).withEndAction {
            if (!isShowingOrOpening) {
                visibility = View.GONE
            }
        }.start()
    }

    /** Puts the arrow under the anchor's centre and the window under the arrow. */
    private fun position(anchor: View) {
        val anchorRect = Rect()
        anchor.getDrawingRect(anchorRect)
        offsetDescendantRectToMyCoordsSafely(anchor, anchorRect)
        val arrowWidth = binding.arrowView.width.takeIf { it > 0 } ?: binding.arrowView.measuredWidth
        val arrowHeight = binding.arrowView.height.takeIf { it > 0 } ?: binding.arrowView.measuredHeight
        binding.arrowView.x = anchorRect.centerX() - arrowWidth / 2f
        binding.arrowView.y = anchorRect.bottom.toFloat()
        binding.windowLayout.y = anchorRect.bottom.toFloat() + arrowHeight
        post {
            val bottom = binding.windowLayout.y + binding.windowLayout.height + gap
            val overflow = (bottom - height).toInt()
            if (overflow > 0) {
                gapCallback?.invoke(-overflow)
                binding.arrowView.y -= overflow
                binding.windowLayout.y -= overflow
            }
        }
    }

    /** The anchor may sit in another branch of the window (the path list), so both are mapped through the screen. */
    private fun offsetDescendantRectToMyCoordsSafely(anchor: View, rect: Rect) {
        val anchorLoc = IntArray(2)
        val myLoc = IntArray(2)
        anchor.getLocationInWindow(anchorLoc)
        getLocationInWindow(myLoc)
        rect.offset(anchorLoc[0] - myLoc[0], anchorLoc[1] - myLoc[1])
    }
}
