/*
 * Keeps a floating entry view placed at the end of a flowing sentence inside a fragment root, and
 * keeps it there through layout, size and scroll changes until hidden. show() turns positioning on
 * and registers global-layout, scroll and one-shot pre-draw observers. It also adds layout-change
 * listeners on the rootSentence container and on that container's last child. Each detected change
 * schedules at most one pre-draw pass, and that pass runs positionEntry. positionEntry stores the
 * target top in scroll-independent coordinates in pendingTop, so a scroll callback only has to
 * re-apply it minus the current scroll. hide() unregisters everything and detaches the entry from
 * its parent.
 */
package com.teltatro.lesson.view

import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.ViewTreeObserver
import androidx.core.widget.NestedScrollView
import com.teltatro.R
import com.teltatro.utils.ScreenUtils
import com.teltatro.views.widgets.PowerFlowLayout
import kotlin.math.max

/**
 * minGap, verticalOffset and rightMargin are added to view coordinates, so they are in pixels.
 * Computed x and y values are relative to fragmentRoot's top-left, so they place entry correctly
 * only when its parent shares that origin.
 */
class FloatingEntryPositioner(private val fragmentRoot: ViewGroup,
                              private val sentenceLayout: PowerFlowLayout,
                              private val entry: View,
                              private val minGap: Int,
                              private val verticalOffset: Int,
                              private val rightMargin: Int) {

    /**
     * The positioning callbacks check this flag. hide() clears it, so retries that were already
     * posted and later scroll or layout events do nothing.
     */
    private var active = false
    /**
     * Holds the last child of the rootSentence container and carries sizeChangeListener. It is not
     * necessarily the last visible child of sentenceLayout, which positionEntry looks up
     * separately.
     */
    private var lastChild: View? = null
    /**
     * This is non-null while a pre-draw pass is pending, and attachPreDraw uses it to keep at most
     * one registered.
     */
    private var preDrawListener: ViewTreeObserver.OnPreDrawListener? = null
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var scrollChangedListener: ViewTreeObserver.OnScrollChangedListener? = null
    /**
     * Target top of entry in content coordinates, with the scroll offset added back. It is null
     * until the first positioning and again after hide.
     */
    private var pendingTop: Int? = null
    /**
     * Snapshot taken at show or after the last positioning. onGlobalLayout repositions only when a
     * fresh snapshot differs from it.
     */
    private var lastGeometry: SentenceGeometry? = null
    /**
     * Found once at construction as the nearest NestedScrollView ancestor of sentenceLayout. When
     * it is null, the scroll offset is 0.
     */
    private val scrollView = findScrollView()

    /**
     * Reacts only when the tracked child changes size. A 200x80 child that moves but stays 200x80
     * triggers nothing here, so moves are left to the container listener and to global layout.
     */
    private val sizeChangeListener = View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
        val sizeChanged = right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop
        if (sizeChanged) attachPreDraw()
    }

    /**
     * Re-tracks the container's last child on every layout, because children may have been added
     * or removed. It schedules positioning only if the container's own bounds changed.
     */
    private val rootLayoutChangeListener = View.OnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
        trackLastChild()
        val boundsChanged = left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom
        if (boundsChanged) attachPreDraw()
    }

    /**
     * Holds every placement input except the tracked child's position, and onGlobalLayout compares
     * snapshots with data-class equality. sentenceTop is scroll-independent, so scrolling alone
     * never makes two snapshots differ.
     */
    private data class SentenceGeometry(val rootWidth: Int,
                                        val rootHeight: Int,
                                        val sentenceLeft: Int,
                                        val sentenceTop: Int,
                                        val sentenceWidth: Int,
                                        val sentenceHeight: Int,
                                        val lastItemRight: Int,
                                        val lastItemBottom: Int,
                                        val entryContentWidth: Int,
                                        val entryContentHeight: Int)

    fun show() {
        active = true
        /**
         * INVISIBLE keeps the entry measured and laid out without showing it at a stale spot.
         * positionEntry makes it VISIBLE once a target is known.
         */
        entry.visibility = View.INVISIBLE
        trackLastChild()
        attachLayoutListener()
        attachScrollListener()
        attachPreDraw()
    }

    fun hide() {
        active = false
        lastChild?.removeOnLayoutChangeListener(sizeChangeListener)
        lastChild = null
        findContainer()?.removeOnLayoutChangeListener(rootLayoutChangeListener)
        removePreDrawListener()
        removeGlobalLayoutListener()
        removeScrollListener()
        pendingTop = null
        val parent = entry.parent
        // After this the entry has no parent, so nothing displays it until it is added to a parent
        // again.
        if (parent is ViewGroup) parent.removeView(entry)
    }

    private fun attachPreDraw() {
        // Returns early when inactive, when a pass is already pending (so repeated triggers
        // collapse into one pass), or when the root is not attached to a window.
        if (!active || preDrawListener != null || !fragmentRoot.isAttachedToWindow) return
        val observer = fragmentRoot.viewTreeObserver
        if (!observer.isAlive) return
        val listener = ViewTreeObserver.OnPreDrawListener { onPreDraw() }
        preDrawListener = listener
        observer.addOnPreDrawListener(listener)
    }

    private fun onPreDraw(): Boolean {
        // Removing the listener first makes it one-shot. Returning true lets the frame draw with
        // the new position.
        removePreDrawListener()
        positionEntry()
        return true
    }

    private fun attachScrollListener() {
        if (scrollChangedListener != null) return
        val observer = fragmentRoot.viewTreeObserver
        if (!observer.isAlive) return
        val listener = ViewTreeObserver.OnScrollChangedListener { onScrollChanged() }
        scrollChangedListener = listener
        observer.addOnScrollChangedListener(listener)
    }

    private fun onScrollChanged() {
        if (!active) return
        applyPendingTop()
    }

    private fun attachLayoutListener() {
        if (globalLayoutListener != null) return
        // The snapshot is taken before registration, so the first layout pass is compared against
        // show-time state. If any size is still zero the snapshot is null, and the first sized
        // geometry then counts as a change.
        lastGeometry = computeGeometry()
        val observer = fragmentRoot.viewTreeObserver
        if (!observer.isAlive) return
        val listener = ViewTreeObserver.OnGlobalLayoutListener { onGlobalLayout() }
        globalLayoutListener = listener
        observer.addOnGlobalLayoutListener(listener)
    }

    private fun onGlobalLayout() {
        if (!active) return
        val previousChild = lastChild
        trackLastChild()
        val childChanged = previousChild !== lastChild
        val geometry = computeGeometry()
        // A null geometry means something is unsized. lastGeometry is left unchanged so that the
        // next sized pass is compared with the last good snapshot.
        if (geometry == null) {
            return
        }
        if (childChanged || geometry != lastGeometry) attachPreDraw()
    }

    private fun positionEntry() {
        if (!active || entry.visibility == View.GONE) return
        val child = trackLastChild() ?: return
        if (child.visibility != View.VISIBLE) return
        // A zero size means layout has not finished. The retry goes through attachPreDraw, so it
        // waits for the next pre-draw pass.
        if (fragmentRoot.width <= 0 || fragmentRoot.height <= 0 ||
                sentenceLayout.width <= 0 || entry.width <= 0 || entry.height <= 0 ||
                child.width <= 0 || child.height <= 0) {
            fragmentRoot.post { retryAttach() }
            return
        }

        val actualLastChild = findLastVisibleChild(sentenceLayout)
        val rootLocation = IntArray(2)
        val sentenceLocation = IntArray(2)
        val contentLocation = IntArray(2)
        fragmentRoot.getLocationOnScreen(rootLocation)
        sentenceLayout.getLocationOnScreen(sentenceLocation)
        child.getLocationOnScreen(contentLocation)

        val sentenceLeft = sentenceLocation[0] - rootLocation[0]
        // Adding scrollY turns the on-screen offset into a content offset. For example, an
        // on-screen offset of 100 with scrollY 300 gives 400.
        val sentenceTop = sentenceLocation[1] - rootLocation[1] + getScrollOffset()
        val sentenceRight = sentenceLeft + sentenceLayout.width
        val entryContentWidth = (entry.width - entry.paddingLeft - entry.paddingRight).coerceAtLeast(0)
        val entryContentHeight = (entry.height - entry.paddingTop - entry.paddingBottom).coerceAtLeast(0)
        // The two padding terms cancel, leaving sentenceRight minus the content width. That is the
        // x where the entry's content would start if right-aligned to the sentence.
        val rightAnchor = sentenceRight - entryContentWidth - entry.paddingLeft + entry.paddingLeft
        val lastItemX = sentenceLeft + (actualLastChild?.right ?: sentenceLayout.paddingLeft)
        val lastItemY = sentenceTop + (actualLastChild?.bottom ?: sentenceLayout.paddingTop)
        // Example: sentenceLeft 20 and width 300 give sentenceRight 320, and 40 px of content
        // gives rightAnchor 280. A last item ending at 200 gives lastItemX 220, a 60 px gap, so
        // with minGap 16 the entry sits beside it. With no visible item it never does.
        val fitsBesideLastItem = actualLastChild != null && rightAnchor - lastItemX >= minGap
        // Beside the last item, the entry's content bottom lines up with that item's bottom.
        // Otherwise it goes below the sentence, or below the last item if that item reaches lower,
        // plus verticalOffset.
        val targetY = if (fitsBesideLastItem) {
            lastItemY - entryContentHeight - entry.paddingTop
        } else {
            sentenceTop + max(sentenceLayout.height, actualLastChild?.bottom ?: 0) + verticalOffset - entry.paddingTop
        }

        val childTop = contentLocation[1] - rootLocation[1] + getScrollOffset()
        val childBottom = childTop + child.height
        val targetContentTop = targetY + entry.paddingTop
        val targetContentBottom = targetContentTop + entryContentHeight
        // True when the target content span and the tracked child's span share no rows, and
        // touching edges count as a gap. For example, child 500..560 and target 440..500 pass. If
        // the spans overlap, the entry overlays the sentence's top instead.
        val hasVisibleGap = targetContentBottom <= childTop || targetContentTop >= childBottom
        val overlayTop = sentenceTop - entry.paddingTop
        pendingTop = if (hasVisibleGap) targetY else overlayTop

        // Horizontal placement ignores the sentence: it sets the entry rightMargin in from the
        // screen's right edge, converted to the root's frame, then clamps to the root. Example:
        // screen 1080, root at x 0 and 1080 wide, margin 24 and entry 120 give x 936. An entry
        // wider than the root gets x 0.
        val rightEdge = ScreenUtils.getScreenWidth() - rootLocation[0]
        entry.x = (rightEdge - rightMargin - entry.width).coerceIn(0, max(0, fragmentRoot.width - entry.width)).toFloat()
        applyPendingTop()
        // bringToFront also requests a layout. Refreshing lastGeometry afterwards stops that
        // layout pass from scheduling another positioning when nothing moved.
        entry.bringToFront()
        entry.visibility = View.VISIBLE
        lastGeometry = computeGeometry()

        val animation = child.animation
        // While the child's view Animation is still running, a pass is requested on each animation
        // frame, so the entry keeps following the child until the animation ends.
        if (animation != null && !animation.hasEnded()) {
            fragmentRoot.postOnAnimation { retryAttachAfterAnimation() }
        }
    }

    private fun retryAttach() {
        attachPreDraw()
    }

    private fun retryAttachAfterAnimation() {
        attachPreDraw()
    }

    private fun removePreDrawListener() {
        val listener = preDrawListener
        if (listener == null) return
        val observer = fragmentRoot.viewTreeObserver
        // The stored reference is dropped even if the observer is no longer alive.
        if (observer.isAlive) observer.removeOnPreDrawListener(listener)
        preDrawListener = null
    }

    private fun removeGlobalLayoutListener() {
        val listener = globalLayoutListener
        if (listener == null) return
        val observer = fragmentRoot.viewTreeObserver
        if (observer.isAlive) observer.removeOnGlobalLayoutListener(listener)
        globalLayoutListener = null
        lastGeometry = null
    }

    private fun removeScrollListener() {
        val listener = scrollChangedListener
        if (listener == null) return
        val observer = fragmentRoot.viewTreeObserver
        if (observer.isAlive) observer.removeOnScrollChangedListener(listener)
        scrollChangedListener = null
    }

    private fun applyPendingTop() {
        val top = pendingTop ?: return
        // Converts the stored content top back into the root's frame for the current scroll. For
        // example, pendingTop 400 with scrollY 150 gives y 250.
        entry.y = (top - getScrollOffset()).toFloat()
    }

    private fun getScrollOffset(): Int {
        return scrollView?.scrollY ?: 0
    }

    private fun findScrollView(): NestedScrollView? {
        var parent: ViewParent? = sentenceLayout.parent
        while (parent is View) {
            if (parent is NestedScrollView) return parent
            parent = parent.parent
        }
        return null
    }

    private fun computeGeometry(): SentenceGeometry? {
        // Returns null while the root, the sentence or the entry is unsized. It uses the same
        // formulas as positionEntry, so an unchanged snapshot means those inputs did not move.
        if (fragmentRoot.width <= 0 || fragmentRoot.height <= 0 ||
                sentenceLayout.width <= 0 || sentenceLayout.height <= 0 ||
                entry.width <= 0 || entry.height <= 0) {
            return null
        }
        val rootLocation = IntArray(2)
        val sentenceLocation = IntArray(2)
        fragmentRoot.getLocationOnScreen(rootLocation)
        sentenceLayout.getLocationOnScreen(sentenceLocation)
        val actualLastChild = findLastVisibleChild(sentenceLayout)
        return SentenceGeometry(
            rootWidth = fragmentRoot.width,
            rootHeight = fragmentRoot.height,
            sentenceLeft = sentenceLocation[0] - rootLocation[0],
            sentenceTop = sentenceLocation[1] - rootLocation[1] + getScrollOffset(),
            sentenceWidth = sentenceLayout.width,
            sentenceHeight = sentenceLayout.height,
            lastItemRight = actualLastChild?.right ?: sentenceLayout.paddingLeft,
            lastItemBottom = actualLastChild?.bottom ?: sentenceLayout.paddingTop,
            entryContentWidth = (entry.width - entry.paddingLeft - entry.paddingRight).coerceAtLeast(0),
            entryContentHeight = (entry.height - entry.paddingTop - entry.paddingBottom).coerceAtLeast(0))
    }

    private fun findLastVisibleChild(layout: PowerFlowLayout): View? {
        // Scans from the end so hidden trailing items are skipped, with GONE and INVISIBLE both
        // counting as hidden. Returns null when no child is visible.
        for (i in layout.childCount - 1 downTo 0) {
            val child = layout.getChildAt(i)
            if (child.visibility == View.VISIBLE) return child
        }
        return null
    }

    private fun findContainer(): ViewGroup? {
        // Searches from the window's root view rather than inside fragmentRoot, and returns null
        // when no view has that id.
        return fragmentRoot.rootView.findViewById(R.id.rootSentence)
    }

    private fun trackLastChild(): View? {
        val container = findContainer() ?: return null
        // Removing before adding keeps exactly one registration even though this method is called
        // repeatedly.
        container.removeOnLayoutChangeListener(rootLayoutChangeListener)
        container.addOnLayoutChangeListener(rootLayoutChangeListener)
        val newLastChild = if (container.childCount > 0) container.getChildAt(container.childCount - 1) else null
        // sizeChangeListener moves only when the child's identity changes. An empty container
        // leaves no child tracked, and positionEntry then stops early.
        if (lastChild !== newLastChild) {
            lastChild?.removeOnLayoutChangeListener(sizeChangeListener)
            lastChild = newLastChild
            newLastChild?.addOnLayoutChangeListener(sizeChangeListener)
        }
        return newLastChild
    }
}
