/*
 * Hosts a MotionLayout panel with a video view, a thumbnail and a question control view, moving
 * between the R.id.start and R.id.end constraint sets. The question callback of the control view
 * triggers toggleTransition. The transition listener sets expanded from whichever set a transition
 * completes on and pushes that state back into the control view. setInitSize sizes the control
 * view inside R.id.end and rebuilds the scene so that R.id.end is the begin state and R.id.start
 * is the end state.
 */
package com.teltatro.lesson.view.t45

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.VideoQuestionBinding5
import com.teltatro.lesson.view.VideoQuestionControlView
import com.zalsalix.ext.getDp
import com.zalsalix.ext.invisible
import com.zalsalix.ext.screenSize
import com.zalsalix.ext.visible
import kotlin.math.max
import kotlin.math.roundToInt

class LeftDialogView : FrameLayout {
    /**
     * Starts true and afterwards changes only when a transition completes: R.id.end sets it true
     * and R.id.start sets it false.
     */
    private var expanded = true
    private val binding: VideoQuestionBinding5
    /**
     * Receives the negation of expanded as it stood when the toggle began, before the transition
     * finishes.
     */
    var transitionEndCallback: ((Boolean) -> Unit)? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate<VideoQuestionBinding5>(inflater, R.layout.layout_dialog_view_t45, this, true)

        // The control view is set to its false initial state and prepared before its question
        // callback is attached.
        binding.controlView.initState(false)
        binding.controlView.prepare()
        binding.controlView.setQuestionCb {
            toggleTransition()
        }

        binding.motionLayout.addTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout, startId: Int, endId: Int) {

            }

            override fun onTransitionChange(motionLayout: MotionLayout, startId: Int, endId: Int, progress: Float) {

            }

            override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
                when(currentId) {
                    R.id.end -> {
                        expanded = true
                        binding.controlView.updateExpandedState(expanded)
                    }
                    R.id.start -> {
                        expanded = false
                        binding.controlView.updateExpandedState(expanded)
                    }
                }

            }

            override fun onTransitionTrigger(motionLayout: MotionLayout, triggerId: Int, positive: Boolean, progress: Float) {

            }

        })

    }

    /**
     * Chooses its direction from expanded at the moment of the call, because expanded itself
     * changes only in onTransitionCompleted.
     */
    private fun toggleTransition() {
        if (expanded) {
            binding.motionLayout.transitionToEnd()
        } else {
            binding.motionLayout.transitionToStart()

        }
        transitionEndCallback?.invoke(!expanded)
    }

 private   fun constrainContentWidth(width: Int) {
        // Returns without changes if the scene has no R.id.end set; otherwise it updates the set
        // and requests a new layout.
        val set = binding.motionLayout.getConstraintSet(R.id.end) ?: return
        set.constrainWidth(R.id.controlView, width)
        binding.motionLayout.updateState(R.id.end, set)
        binding.motionLayout.requestLayout()
    }

   fun expand() {
        binding.motionLayout.transitionToEnd()
    }

    val controlView : VideoQuestionControlView
        get() = binding.controlView

    val thumbNail : ImageView
        get() = binding.thumbnail

    /**
     * Does nothing while expanded is false.
     */
    fun ensureExpanded() {
        if (expanded) {
            binding.motionLayout.transitionToEnd()
        }
    }

    val videoView : com.teltatro.views.widgets.VideoView
        get() = binding.videoView

    fun hideThumbNail() {
        thumbNail.invisible()

    }

    fun showThumbNail() {
        thumbNail.visible()

    }
    /**
     * After setInitSize, transitionToStart lands on R.id.end, which the listener records as
     * expanded.
     */
    fun animateExpanded(toExpanded : Boolean) {
        if (toExpanded) {
            binding.motionLayout.transitionToStart()
        } else {
            binding.motionLayout.transitionToEnd()
        }
    }

    fun setInitSize(width: Int) {
        // The height is for 16:9 content after 40 dp is removed from the width; e.g. width 400
        // with getDp(40) equal to 40 gives 360 / 16 * 9 = 202.5, which rounds to 203.
        val height = ((width - getDp(40)) / 16f * 9).roundToInt()
        var size = height
        val screenW = context.screenSize().x
        val maxSize : Int = (screenW * 0.8f).roundToInt()
        val minSize : Int = max(getDp(170), (screenW * 0.45f).roundToInt())
        // Clamps the value to the range from minSize to maxSize. On a 1000 px screen with
        // getDp(170) equal to 170, minSize is 450 and maxSize is 800, so 203 becomes 450.
        size = if (size <= minSize) {
            minSize
        } else size.coerceAtMost(maxSize)
        constrainContentWidth(size)
        // Sets R.id.end as the begin state and R.id.start as the end state, so transitionToEnd
        // afterwards moves to R.id.start.
        binding.motionLayout.setTransition(R.id.end, R.id.start)
        binding.motionLayout.rebuildScene()
    }

}
