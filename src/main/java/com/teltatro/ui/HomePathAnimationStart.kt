/*
 * Holds back the home path's first animations until the path list is settled and visible, then
 * starts them once. It listens for pre-draw passes, and when the start condition holds it adds
 * itself as an idle handler. The first idle run only posts a two-second delay. When the delay
 * ends, delayRunnable invalidates the window, which brings another pre-draw and a later idle run
 * that plays the course unit animations, releases the entrance bar's premium playback and plays
 * the Lottie view if it is shown. attach, detach and onTouchAction feed state into that check.
 * Once destroy runs or the start completes, finished is set: setAnimationView then plays a view at
 * once, and attach, invalidateView and onTouchAction return early.
 */
package com.teltatro.ui

import android.graphics.Rect
import android.os.Looper
import android.os.MessageQueue
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.teltatro.R
import com.teltatro.home.HC3HomeTabFragment
import com.teltatro.home.adapter.HC3CourseAdapter
import com.zalsalix.ui.EntranceBar
import com.zalsalix.ui.coursepath.CourseUnitAnimationView

class HomePathAnimationStart(
    private val home: HomeActivity
) : ViewTreeObserver.OnPreDrawListener,
    MessageQueue.IdleHandler {

    private var tabFragment: HC3HomeTabFragment? = null
    private var pathView: RecyclerView? = null
    private var entranceBar: EntranceBar? = null
    private var lottieView: LottieAnimationView? = null
    private var delayScheduled = false
    private var delayElapsed = false
    private var idleHandlerPending = false
    private var scrolling = false
    private var finished = false

    /**
     * Captured at construction, so the idle handler runs on the thread that built this object.
     */
    private val messageQueue: MessageQueue = Looper.myQueue()
    private val visibleRect = Rect()
    private val delayRunnable = Runnable {
        delayElapsed = true
        invalidateView()
    }

    private val decorView: View
        get() = home.window.decorView

    /**
     * Always false while the delay is pending. With an attached, shown path in a resumed fragment,
     * only hasVisibleAnimatedChild decides. Otherwise the check passes once the delay has elapsed,
     * no touch is in progress, the window has focus and the activity is alive, so a hidden path
     * does not block playback forever.
     */
    private val shouldStartAnimation: Boolean
        get() {
            if (delayScheduled && !delayElapsed) return false
            val view = pathView
            if (view != null) {
                val fragment = tabFragment
                if (fragment != null && fragment.isResumed && view.isShown) {
                    return hasVisibleAnimatedChild(view)
                }
            }
            return delayElapsed && !scrolling &&
                home.hasWindowFocus() &&
                !home.isFinishing &&
                !home.isDestroyed
        }

    private fun hasVisibleAnimatedChild(view: RecyclerView): Boolean {
        val fragment = tabFragment
        var hasVisibleChild = false
        // A touch, a scroll that is not idle, pending adapter updates, or an unfocused or
        // finishing activity means child positions may not be final, so the check fails.
        if (scrolling ||
            fragment?.isResumed != true ||
            !home.hasWindowFocus() ||
            home.isFinishing ||
            home.isDestroyed ||
            !view.isShown ||
            view.scrollState != RecyclerView.SCROLL_STATE_IDLE ||
            view.hasPendingAdapterUpdates()
        ) {
            return false
        }
        for (index in 0 until view.childCount) {
            val child = view.getChildAt(index)
            val pathAdapter = fragment?.pathAdapter ?: continue
            val holder: RecyclerView.ViewHolder = view.getChildViewHolder(child)
            if (!pathAdapter.isCourseHolderBound(holder)) continue
            // getGlobalVisibleRect returns true if any part of the child is on screen. visibleRect
            // is a reused scratch object.
            if (child.getGlobalVisibleRect(visibleRect)) {
                hasVisibleChild = true
                break
            }
        }
        return hasVisibleChild
    }

    fun invalidateView() {
        if (finished) return
        decorView.postInvalidateOnAnimation()
    }

    private fun reset() {
        if (idleHandlerPending) {
            messageQueue.removeIdleHandler(this)
            idleHandlerPending = false
        }
        // While the delay is pending and the start has not finished, the pre-draw listener stays
        // registered. This lets the invalidate from delayRunnable reach onPreDraw again.
        if ((!delayScheduled || finished) && decorView.viewTreeObserver.isAlive) {
            decorView.viewTreeObserver.removeOnPreDrawListener(this)
        }
        pathView?.setTag(R.id.tag_defer_animation_start, null)
        tabFragment = null
        pathView = null
        entranceBar = null
    }

    fun attach(
        page: HC3HomeTabFragment,
        path: RecyclerView,
        bar: EntranceBar
    ) {
        if (finished) return
        reset()
        this.tabFragment = page
        this.pathView = path
        this.entranceBar = bar
        path.setTag(R.id.tag_defer_animation_start, true)
        bar.deferPremiumPlayback()
        // Removing the listener first keeps it from being registered twice when attach is called
        // again.
        decorView.viewTreeObserver.removeOnPreDrawListener(this)
        decorView.viewTreeObserver.addOnPreDrawListener(this)
    }

    fun detach(path: RecyclerView) {
        if (this.pathView === path) reset()
    }

    fun destroy() {
        finished = true
        decorView.removeCallbacks(delayRunnable)
        reset()
        lottieView = null
    }

    fun onTouchAction(action: Int) {
        if (finished) return
        when (action) {
            // Between down and up or cancel, scrolling blocks the start. Lifting the finger
            // invalidates so the check runs again.
            MotionEvent.ACTION_DOWN -> scrolling = true
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                scrolling = false
                invalidateView()
            }
        }
    }

    fun setAnimationView(view: LottieAnimationView) {
        // A view supplied after the start has happened is played immediately.
        if (finished) {
            view.playAnimation()
            return
        }
        lottieView = view
    }

    override fun onPreDraw(): Boolean {
        // idleHandlerPending keeps the handler from being queued more than once. Returning true
        // lets the frame draw as usual.
        if (!idleHandlerPending && shouldStartAnimation) {
            idleHandlerPending = true
            messageQueue.addIdleHandler(this)
        }
        return true
    }

    override fun queueIdle(): Boolean {
        idleHandlerPending = false
        // Returning false removes the idle handler, and onPreDraw re-adds it on a later frame if
        // the condition then holds.
        if (!shouldStartAnimation) return false
        // The first idle pass only schedules the delay; playback starts on a later pass.
        if (!delayScheduled) {
            delayScheduled = true
            decorView.postDelayed(delayRunnable, DELAY_MILLIS)
            return false
        }

        val view = pathView
        val bar = entranceBar
        // finished is set before reset so that reset also removes the pre-draw listener.
        finished = true
        reset()
        view?.apply {
            for (index in 0 until childCount) {
                getChildAt(index).findViewById<CourseUnitAnimationView>(R.id.first_pass_star_tip)
                    ?.updatePlayback()
            }
        }
        bar?.releasePremiumPlayback()
        (lottieView?.takeIf { it.isShown })?.playAnimation()
        lottieView = null
        return false
    }

    private companion object {
        const val DELAY_MILLIS = 2000L
    }
}
