/*
 * Plays a looping Lottie animation for a course unit only while playback is wanted and the view
 * can really be seen, and pauses it otherwise. bindAnimation records the wanted state and swaps
 * the composition only when the resource changes. Attaching registers a scroll listener on the
 * nearest RecyclerView ancestor and a pre-draw listener. Those listeners, the visibility callbacks
 * and the composition-loaded listener all funnel into updatePlayback. Detaching removes both
 * listeners and pauses, so each attach starts from a fresh decision.
 */
package com.zalsalix.ui.coursepath

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.annotation.RawRes
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.teltatro.R
import kotlin.jvm.JvmOverloads

/**
 * Unit 头部 Lottie 的播放生命周期统一在这里处理。
 */
class CourseUnitAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LottieAnimationView(context, attrs) {

    /**
     * Raw id of the loaded composition, 0 meaning none. The failure listener resets it, so a later
     * bind with the same id reloads the resource instead of being skipped.
     */
    private var animationResource: Int = 0
    private var shouldPlay = false
    /**
     * The last decision handed to Lottie. updatePlayback compares against it, so resume or pause
     * is called only when the decision flips, not on every pre-draw pass.
     */
    private var playbackRequested = false
    /**
     * Kept so detach removes the listener from the same observer it was added to, even if
     * viewTreeObserver now returns another one.
     */
    private var playbackObserver: ViewTreeObserver? = null
    private var parentRecyclerView: RecyclerView? = null
    /**
     * Reused by every visibility check so the per-frame pre-draw path allocates nothing.
     */
    private val visibleRect = Rect()
    /**
     * Superclass construction runs before this class's fields are initialised. Until init ends,
     * updatePlayback returns at once rather than touching uninitialised state.
     */
    private var ready = false

    /**
     * Re-evaluates when a drag or fling starts and again when the list settles to idle.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            updatePlayback()
        }
    }

    /**
     * Runs before each frame, so a view scrolled into or out of the visible area is caught.
     * Returning true lets the draw proceed.
     */
    private val preDrawListener = ViewTreeObserver.OnPreDrawListener {
        updatePlayback()
        true
    }

    init {
        scaleType = ImageView.ScaleType.FIT_CENTER
        repeatCount = LottieDrawable.INFINITE
        setApplyingOpacityToLayersEnabled(true)
        setCacheComposition(false)
        setUseCompositionFrameRate(true)
        setFailureListener { error ->
            animationResource = 0
            Log.w("CourseUnitAnimationView", "主路径 Lottie 加载失败", error)
        }
        // The composition can arrive after bindAnimation returns, when the composition != null
        // check failed. This re-runs the decision once it loads.
        addLottieOnCompositionLoadedListener {
            updatePlayback()
        }
        ready = true
    }

    /**
     * Locked units are drawn at half opacity and kept at frame 0. Rebinding the same id with
     * isLocked going from true to false only changes shouldPlay and alpha, and updatePlayback then
     * resumes.
     */
    fun bindAnimation(@RawRes animationRes: Int, isLocked: Boolean) {
        shouldPlay = !isLocked
        alpha = if (isLocked) 0.5f else 1f

        // 只有资源变化时才重建 Lottie。
        if (animationResource != animationRes) {
            animationResource = animationRes
            // Clearing the remembered decision makes the next updatePlayback issue a resume for
            // the new composition, even if the old one was already playing.
            playbackRequested = false
            cancelAnimation()
            progress = 0f
            setAnimation(animationRes)
        }

        updatePlayback()
    }

    override fun onAttachedToWindow() {
        // Walks up the parents and keeps only the nearest RecyclerView. With no such ancestor, the
        // scroll check treats the list as idle.
        parentRecyclerView = generateSequence(parent) { it.parent }
            .filterIsInstance<RecyclerView>()
            .firstOrNull()
            ?.also { it.addOnScrollListener(scrollListener) }
        super.onAttachedToWindow()
        playbackObserver = viewTreeObserver.also {
            it.addOnPreDrawListener(preDrawListener)
        }
        updatePlayback()
    }

    override fun onDetachedFromWindow() {
        parentRecyclerView?.removeOnScrollListener(scrollListener)
        parentRecyclerView = null

        // Calling methods on an observer that is no longer alive throws IllegalStateException, so
        // removal happens only on an alive one: the captured observer first, the current one as
        // fallback.
        val observer = playbackObserver?.takeIf { it.isAlive } ?: viewTreeObserver
        if (observer.isAlive) {
            observer.removeOnPreDrawListener(preDrawListener)
        }
        playbackObserver = null
        // Reset so the updatePlayback after the next attach compares against false and resumes.
        playbackRequested = false
        pauseAnimation()
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        updatePlayback()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        updatePlayback()
    }

    /**
     * With alpha below 1, the view is composited as one layer, so overlapping Lottie layers do not
     * show through each other.
     */
    override fun hasOverlappingRendering(): Boolean = true

    internal fun updatePlayback() {
        if (!ready) return

        // Playback needs all of these: a composition is loaded, the view is attached and on screen
        // with a non-empty visible area, and the list is idle unless the RecyclerView's
        // tagKeepAnimationPlaying tag is true.
        val canPlayNow = shouldPlay &&
            composition != null &&
            isAttachedToWindow &&
            (parentRecyclerView?.getTag(R.id.tagKeepAnimationPlaying) == true ||
                (parentRecyclerView?.scrollState ?: RecyclerView.SCROLL_STATE_IDLE) == RecyclerView.SCROLL_STATE_IDLE) &&
            isShown &&
            windowVisibility == VISIBLE &&
            getGlobalVisibleRect(visibleRect) &&
            !visibleRect.isEmpty

        // Example: when the list starts scrolling, canPlayNow turns false while playbackRequested
        // is true, so pause is called once. Later frames match and do nothing.
        if (canPlayNow != playbackRequested) {
            playbackRequested = canPlayNow
            if (canPlayNow) {
                resumeAnimation()
            } else {
                pauseAnimation()
            }
        }

        // 不播放时把进度归零，避免停在中间帧。
        if (!shouldPlay && composition != null && progress != 0f) {
            progress = 0f
        }
    }
}
