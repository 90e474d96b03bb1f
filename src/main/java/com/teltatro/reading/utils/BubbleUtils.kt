/*
 * Builds popup content views and shows them as Balloon popups next to an anchor view, keeping the
 * most recent one in currentBubble. The create* factories inflate a layout, fill it with text, a
 * TransView, an HC3WordBubbleView or a CallbackView, and may bound its width through a
 * ConstraintSet; the result is then passed as contentView to a show* entry point. Each of the four
 * entry points that take a BubbleCallbackHolder measures the content and compares the anchor's
 * screen position with the window's visible frame to pick above or below. It then dismisses the
 * previous bubble, builds a new Balloon, stores it in currentBubble and shows it, so the holder's
 * callback gets its payload on dismissal. Every show* casts the context to LifecycleOwner, and all
 * but showDarkModeBubble also cast it to Activity.
 */
package com.teltatro.reading.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.LifecycleOwner
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.reading.views.CallbackView
import com.teltatro.reading.views.TransView
import com.teltatro.views.widgets.HC3BubbleScrollView
import com.teltatro.views.widgets.HC3WordBubbleView
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowOrientationRules
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.zalsalix.ext.darkModeValue
import com.zalsalix.ext.getDp
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.screenSize

/**
 * Utility for building and displaying Balloon-based popups (word bubbles, text popups, etc.).
 */
object BubbleUtils {

    /**
     * Passed through getDp in showBubbleAnchored's test of whether the content fits below the
     * anchor.
     */
    private const val DEFAULT_MARGIN = 30

    /**
     * Last balloon built by any show* method, replaced on each show and read by dismiss(), so only
     * the most recent bubble can be closed from here; it is public and mutable.
     */
    var currentBubble: Balloon? = null

    // -----------------------------------------------------------------
    //  Callback holder
    // -----------------------------------------------------------------

    class BubbleCallbackHolder(
        val payload: Any?,
        var cb: (Any?) -> Unit
    )

    /**
     * Each dismiss callback keeps the holder rather than its lambda and reads holder.cb only when
     * the balloon is dismissed, so replacing cb after showing still takes effect; the payload,
     * possibly null, is passed on unchanged.
     */
    private class SimpleDismissCallback(private val holder: BubbleCallbackHolder) : () -> Unit {
        override fun invoke() {
            holder.cb.invoke(holder.payload)
        }
    }

    /**
     * Same behaviour as SimpleDismissCallback, registered by showBubbleAuto.
     */
    private class AutoDismissCallback(private val holder: BubbleCallbackHolder) : () -> Unit {
        override fun invoke() {
            holder.cb.invoke(holder.payload)
        }
    }

    /**
     * Same behaviour, registered by showBubbleAnchored.
     */
    private class AnchoredDismissCallback(private val holder: BubbleCallbackHolder) : () -> Unit {
        override fun invoke() {
            holder.cb.invoke(holder.payload)
        }
    }

    /**
     * Same behaviour, registered by showBubbleAligned.
     */
    private class AlignedDismissCallback(private val holder: BubbleCallbackHolder) : () -> Unit {
        override fun invoke() {
            holder.cb.invoke(holder.payload)
        }
    }

    // -----------------------------------------------------------------
    //  View factories
    // -----------------------------------------------------------------

    fun createTextOnlyBubble(context: Context, text: String): View {
        // Inflated without a parent, so the layout params are set here: width fills the popup and
        // height wraps. In this layout root_child_container is a TextView, and the !! throws if
        // the id is missing.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_bubble_text_only, null)
        view.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        view.findViewById<TextView>(R.id.root_child_container)!!.text = text
        return view
    }

    fun createTransBubble(context: Context, trans: String): View {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_bubble_trans, null)
        view.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The TransView is centred inside root_child_container, and the ConstraintSet then bounds
        // that container's width between getDp(150) and the screen width minus getDp(40); on a
        // 1080 px screen where getDp(40) is 120, the bubble is at most 960 px wide.
        val constraintSet = ConstraintSet()
        val rootContainer = view.findViewById<ConstraintLayout>(R.id.root_container)!!
        val maxWidth = context.screenSize().x - getDp(40)
        val wrapper = view.findViewById<FrameLayout>(R.id.root_child_container)!!
        val transContainerView = createTransView(context, trans)
        val lp = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        lp.gravity = Gravity.CENTER
        transContainerView.layoutParams = lp
        wrapper.addView(transContainerView)

        // clone copies rootContainer's current constraints into the set, so applyTo keeps them and
        // adds only the two width limits.
        constraintSet.clone(rootContainer)
        constraintSet.constrainMaxWidth(R.id.root_child_container, maxWidth)
        constraintSet.constrainMinWidth(R.id.root_child_container, getDp(150))
        constraintSet.applyTo(rootContainer)
        return view
    }

    private fun createTransView(context: Context, trans: String): View {
        return TransView(context).apply {
            setTrans(trans)
        }
    }

    fun createWordBubble(context: Context, w: Word, ws: List<Word>, onReady: (View) -> Unit): View {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_bubble_word, null)
        view.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val rootContainer = view.findViewById<ConstraintLayout>(R.id.root_container)!!
        val wrapper = view.findViewById<FrameLayout>(R.id.root_child_container)!!
        // The word view's ready signal is forwarded as the outer inflated view, not the inner
        // HC3WordBubbleView, so the caller receives what it will pass as contentView.
        val wordContainerView = createWordView(context, w, ws) {
            onReady.invoke(view)
        }
        wrapper.addView(wordContainerView)
        return view
    }

    private fun createWordView(context: Context, w: Word, ws: List<Word>, onReady: () -> Unit): View {
        return HC3WordBubbleView(context).apply {
            // ws is copied with toMutableList, so the view gets a list of its own rather than the
            // caller's.
            bindWordDetails(w, ws.toMutableList(), true, onReady)
        }
    }

    fun createMaxWidthBubble(context: Context): View {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_bubble_max_width, null)
        view.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val constraintSet = ConstraintSet()
        val rootContainer = view.findViewById<ConstraintLayout>(R.id.root_container)!!
        // Uses the same width bounds as createTransBubble, applied to layout_bubble_max_width;
        // showDarkModeBubble uses this view as its content.
        val maxWidth = context.screenSize().x - getDp(40)

        constraintSet.clone(rootContainer)
        constraintSet.constrainMaxWidth(R.id.root_child_container, maxWidth)
        constraintSet.constrainMinWidth(R.id.root_child_container, getDp(150))
        constraintSet.applyTo(rootContainer)
        return view
    }

    fun createTextBubble(context: Context, text: CharSequence): View {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_bubble_text, null)
        view.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val constraintSet = ConstraintSet()
        // Takes a CharSequence, so styled text keeps its spans when set on the TextView.
        view.findViewById<TextView>(R.id.tv_bubble_text)!!.text = text
        return view
    }

    fun createCallbackBubble(
        context: Context,
        w: Word,
        listener: ((String, Int, String, Boolean) -> Unit)?,
        enabled: Boolean
    ): View {
        // Reuses the word-bubble layout but fills it with a CallbackView; listener may be null and
        // is passed with enabled straight to bindWord.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_bubble_word, null)
        view.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val constraintSet = ConstraintSet()
        val rootContainer = view.findViewById<ConstraintLayout>(R.id.root_container)!!
        val wrapper = view.findViewById<FrameLayout>(R.id.root_child_container)!!
        wrapper.addView(createCallbackView(context, w, listener, enabled))

        // Only a minimum width is set here, screen width minus getDp(80), e.g. 1080 - 240 = 840 px
        // when getDp(80) is 240, so the bubble stays wide however short the word is.
        val minWidth = context.screenSize().x - getDp(80)
        constraintSet.clone(rootContainer)
        constraintSet.constrainMinWidth(R.id.root_child_container, minWidth)
        constraintSet.applyTo(rootContainer)
        return view
    }

    private fun createCallbackView(
        context: Context,
        w: Word,
        listener: ((String, Int, String, Boolean) -> Unit)?,
        enabled: Boolean
    ): View {
        return CallbackView(context).apply {
            bindWord(w, listener, enabled)
        }
    }

    /**
     * Closes the stored bubble only while it is showing; currentBubble stays set, so later calls
     * do nothing until a new bubble is shown.
     */
    fun dismiss() {
        currentBubble?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    // -----------------------------------------------------------------
    //  Entry point: simple  (fixed-height content, no scroll)
    // -----------------------------------------------------------------

    /**
     * Simple above-or-below bubble without an arrow.
     *
     * Orientation is determined purely by whether there is enough space above the anchor.
     * No scroll wrapper is applied.
     */
    fun showBubbleSimple(
        context: Context,
        archor: View,
        contentView: View,
        cb: BubbleCallbackHolder
    ) {
        // Both specs are UNSPECIFIED, so contentH is the natural height with no width limit.
        contentView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val contentH = contentView.measuredHeight

        val loc = IntArray(2)
        archor.getLocationOnScreen(loc)
        val visibleRect = Rect()
        (context as Activity).window.decorView.getWindowVisibleDisplayFrame(visibleRect)
        // Room between the top of the visible frame and the anchor's top. With dtop 440, getDp(10)
        // of 30 and contentH 300, 440 - 30 - 300 = 110 >= 0, so the bubble goes above.
        val dtop = loc[1] - visibleRect.top
        val isAbove = (dtop - getDp(10) - contentH >= 0)
        // The previous bubble is dismissed before the new one is built, so currentBubble ends up
        // pointing at the only bubble opened through these methods.
        currentBubble?.dismiss()
        val builder = Balloon.Builder(context)
        // Arrow size 0 draws no arrow; orientation is still set according to the chosen side.
        builder.setArrowSize(0)
        builder.setArrowAlignAnchorPaddingRatio(0.0f)
        if (isAbove) {
            builder.setArrowOrientation(ArrowOrientation.BOTTOM)
        } else {
            builder.setArrowOrientation(ArrowOrientation.TOP)
        }
        builder.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
        builder.setLayout(contentView)
        builder.setBackgroundColor(Color.TRANSPARENT)
        builder.setElevation(0)
        builder.setAlpha(1f)
        builder.setCornerRadius(0f)
        builder.setBalloonAnimation(BalloonAnimation.FADE)
        builder.setFocusable(false)
        builder.setDismissWhenTouchOutside(true)
        builder.setDismissWhenClicked(true)
        builder.setOnBalloonDismissListener(SimpleDismissCallback(cb))
        // These casts throw ClassCastException unless context is an Activity that implements
        // LifecycleOwner; the owner ties the balloon to that lifecycle.
        builder.setLifecycleOwner(context as LifecycleOwner)
        val balloon = builder.build()
        currentBubble = balloon
        // getDp(5) moves the bubble away from the anchor, upward when above and downward when
        // below.
        if (isAbove) {
            balloon.showAlignTop(archor, 0, -getDp(5))
        } else {
            balloon.showAlignBottom(archor, 0, getDp(5))
        }
    }

    // -----------------------------------------------------------------
    //  Entry point: auto  (scrollable content)
    // -----------------------------------------------------------------

    /**
     * Show a bubble above or below [archor].
     *
     * When [scrollable] is true the side with more space is chosen, and the content is
     * wrapped in a scroll view clamped to the available height if it is taller than that.
     * Otherwise the bubble goes above only when the content does not fit below.
     */
    fun showBubbleAuto(
        context: Context,
        archor: View,
        contentView: View,
        arrowDrawable: Int = R.drawable.bg_bubble_arrow,
        layoutDirection: Int = View.LAYOUT_DIRECTION_LTR,
        cb: BubbleCallbackHolder,
        scrollable: Boolean = false
    ) {
        // The direction is set on the content before measuring, and again on any scroll wrapper,
        // because Balloon's own RTL mirroring is switched off below.
        contentView.setLayoutDirection(layoutDirection)
        // First measure with unlimited height to get the natural content height.
        contentView.measure(0, 0)
        val contentH = contentView.measuredHeight
        // anchorH is the last measured height, whereas showBubbleAligned uses the laid-out height.
        val anchorH = archor.measuredHeight

        val loc = IntArray(2)
        archor.getLocationOnScreen(loc)
        val visibleRect = Rect()
        (context as Activity).window.decorView.getWindowVisibleDisplayFrame(visibleRect)

        val aTop = loc[1]
        val spaceAbove = aTop - visibleRect.top
        // Space below starts at the anchor's bottom edge: a visible frame from 60 to 2000 with the
        // anchor top at 1400 and height 100 gives spaceAbove 1340 and spaceBelow 500.
        val spaceBelow = visibleRect.bottom - aTop - anchorH

        // Determine orientation.
        val isAbove: Boolean
        // Non-scrollable case: spaceBelow 500, contentH 420 and getDp(30) of 90 give 500 - 420 -
        // 90 = -10 < -2, so above; a shortfall of up to 2 px still stays below.
        if (scrollable) {
            // For scrollable bubbles, pick whichever side has more space.
            isAbove = spaceAbove >= spaceBelow
        } else {
            // Otherwise go above only when the content does not fit below.
            isAbove = spaceBelow - contentH - getDp(30) < -2
        }

        // Height available on the chosen side.
        val availableSpace = if (scrollable) {
            (if (isAbove) spaceAbove else spaceBelow) - getDp(30)
        } else {
            // When not scrollable, maxH has no effect, since the wrapper test below also requires
            // scrollable.
            Int.MAX_VALUE
        }
        // The getDp(1) floor keeps the scroll height positive when the chosen side has less than
        // getDp(30) of room.
        val maxH = availableSpace.coerceAtLeast(getDp(1))
        // Apply scroll wrapper if content exceeds the available height on the chosen side.
        var layoutView: View = contentView
        // Example: above with spaceAbove 1340 gives maxH 1340 - 90 = 1250. Content measured at
        // 1500 is wrapped in an HC3BubbleScrollView fixed at 1250 high with maxViewportHeight
        // 1250, while content of 1200 is shown as is.
        if (scrollable && contentH > maxH) {
            layoutView = HC3BubbleScrollView(context).apply {
                this.layoutDirection = layoutDirection
                maxViewportHeight = maxH
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    maxH
                )
                addView(contentView, FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ))
            }
        }

        currentBubble?.dismiss()
        val builder = Balloon.Builder(context)
        // Unlike showBubbleSimple, this bubble has a visible arrow drawn from arrowDrawable and
        // tinted from the theme.
        builder.setArrowSize(12)
        builder.setArrowAlignAnchorPaddingRatio(0.0f)
        if (isAbove) {
            builder.setArrowOrientation(ArrowOrientation.BOTTOM)
        } else {
            builder.setArrowOrientation(ArrowOrientation.TOP)
        }
        builder.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
        builder.setArrowAlignAnchorPaddingRatio(0.5f)
        builder.setArrowAlignAnchorPadding(getDp(7))
        builder.setLayout(layoutView)
        builder.setArrowDrawableResource(arrowDrawable)
        // requireAttrColor resolves the bubble_arrow_color attribute from the context, so the
        // arrow colour comes from the theme.
        builder.setArrowColor(context.requireAttrColor(R.attr.bubble_arrow_color))
        builder.setBackgroundColor(Color.TRANSPARENT)
        builder.setElevation(0)
        builder.setAlpha(1f)
        builder.setCornerRadius(0f)
        builder.setBalloonAnimation(BalloonAnimation.FADE)
        builder.setFocusable(false)
        builder.setDismissWhenTouchOutside(true)
        builder.setDismissWhenClicked(true)
        builder.setOnBalloonDismissListener(AutoDismissCallback(cb))
        builder.setLifecycleOwner(context as LifecycleOwner)
        // With Balloon's RTL handling off, direction comes only from the layoutDirection set on
        // the views above.
        builder.setRtlSupports(false)
        builder.supportRtlLayoutFactor = 1

        val balloon = builder.build()
        currentBubble = balloon
        if (isAbove) {
            // Shown with no offsets, so the arrow touches the anchor edge directly.
            balloon.showAlignTop(archor)
        } else {
            balloon.showAlignBottom(archor)
        }
    }

    // -----------------------------------------------------------------
    //  Entry point: aligned  (arrow tracks the touch point)
    // -----------------------------------------------------------------

    /**
     * Show a bubble whose arrow is horizontally aligned to the X position of a touch.
     *
     * Orientation is determined by available space (above vs below).
     * Arrow position is derived from [touchX] / [archor].width.
     */
    fun showBubbleAligned(
        context: Context,
        archor: View,
        contentView: View,
        touchX: Int,
        extraTopSpace: Int,
        xOff: Int,
        yOffset: Int,
        gap: Int,
        flipIfNeeded: Boolean,
        arrowDrawable: Int = R.drawable.bg_bubble_arrow,
        cb: BubbleCallbackHolder
    ) {
        // Width is limited to the screen with AT_MOST, so wrapping text is measured at the height
        // it will have on screen.
        contentView.measure(
            View.MeasureSpec.makeMeasureSpec(context.screenSize().x, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val cH = contentView.measuredHeight

        val loc = IntArray(2)
        archor.getLocationOnScreen(loc)
        val visibleRect = Rect()
        (context as Activity).window.decorView.getWindowVisibleDisplayFrame(visibleRect)

        val aTop = loc[1]
        // defaultGap is added to the caller's gap when the bubble goes below and subtracted from
        // yOffset when it goes above.
        val defaultGap = getDp(15)
        val requiredSpace = cH + getDp(48)

        // Go above when the content does not fit below the anchor.
        val remainSpace = visibleRect.bottom - (aTop + archor.height + gap + defaultGap)
        // Example: visible bottom 2000, anchor top 1500, height 100, gap 0 and defaultGap 45 leave
        // remainSpace 355; with cH 400 and getDp(48) of 144, 355 < 544, so the bubble goes above.
        val isAbove = remainSpace < requiredSpace

        // Arrow position: derive from the real touch X relative to the anchor's width.
        //   LTR: arrowPosition = touchX / width  (0 = left edge, 1 = right edge)
        //   RTL: arrowPosition = 1 - touchX / width (flip so 0 = right edge)
        // Clamped to [0.06, 0.94].
        val rawArrowPos = if (archor.width > 0) {
            // touchX is taken as relative to the anchor's left edge: 270 on a 900 px anchor gives
            // 0.3, or 0.7 when the anchor is RTL.
            val ratio = touchX.toFloat() / archor.width
            if (archor.layoutDirection == View.LAYOUT_DIRECTION_RTL) 1f - ratio else ratio
        } else {
            // A zero width, as for an anchor not yet laid out, centres the arrow instead of
            // dividing by zero.
            0.5f
        }
        // Keeps the arrow off the bubble's corners: a touch at 20 px on the 900 px anchor gives
        // about 0.022, which is raised to 0.06.
        val arrowRelPos = rawArrowPos.coerceIn(0.06f, 0.94f)
        currentBubble?.dismiss()
        val builder = Balloon.Builder(context)
        builder.setArrowSize(12)
        if (isAbove) {
            builder.setArrowOrientation(ArrowOrientation.BOTTOM)
        } else {
            builder.setArrowOrientation(ArrowOrientation.TOP)
        }
        // ALIGN_FIXED keeps the orientation chosen above rather than letting Balloon change it.
        builder.setArrowOrientationRules(ArrowOrientationRules.ALIGN_FIXED)
        builder.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
        builder.setArrowPosition(arrowRelPos)
        builder.setLayout(contentView)
        builder.setArrowDrawableResource(arrowDrawable)
        builder.setArrowColor(context.requireAttrColor(R.attr.bubble_arrow_color))
        builder.setBackgroundColor(Color.TRANSPARENT)
        builder.setElevation(0)
        builder.setAlpha(1f)
        builder.setCornerRadius(0f)
        builder.setBalloonAnimation(BalloonAnimation.FADE)
        builder.setFocusable(false)
        builder.setDismissWhenTouchOutside(true)
        builder.setDismissWhenClicked(true)
        builder.setOnBalloonDismissListener(AlignedDismissCallback(cb))
        builder.setLifecycleOwner(context as LifecycleOwner)

        val balloon = builder.build()
        currentBubble = balloon
        if (isAbove) {
            // The below offset, gap + defaultGap, matches the gap used in the fit test above.
            balloon.showAlignTop(archor, xOff, yOffset - defaultGap)
        } else {
            balloon.showAlignBottom(archor, xOff, gap + defaultGap)
        }
    }

    // -----------------------------------------------------------------
    //  Entry point: anchored
    // -----------------------------------------------------------------

    /**
     * Show a bubble aligned to [archor].
     *
     * Orientation: below if the content fits there, otherwise above.
     */
    fun showBubbleAnchored(
        context: Context,
        archor: View,
        contentView: View,
        arrowDrawable: Int = R.drawable.bg_bubble_arrow,
        cb: BubbleCallbackHolder
    ) {
        // measure(0, 0) passes UNSPECIFIED for both axes, giving the natural size.
        contentView.measure(0, 0)
        val contentH = contentView.measuredHeight
        val anchorH = archor.measuredHeight

        val loc = IntArray(2)
        archor.getLocationOnScreen(loc)
        val visibleRect = Rect()
        (context as Activity).window.decorView.getWindowVisibleDisplayFrame(visibleRect)

        val aTop = loc[1]
        // Example: bottom 2000, aTop 1400, anchorH 100, contentH 420 and getDp(30) of 90 give -10
        // < -2, so above; the same 2 px tolerance applies as in showBubbleAuto.
        val remainH = visibleRect.bottom - aTop - anchorH - contentH - getDp(DEFAULT_MARGIN)
        val isAbove = (remainH < -2)

        currentBubble?.dismiss()
        val builder = Balloon.Builder(context)
        builder.setArrowSize(12)
        builder.setArrowAlignAnchorPaddingRatio(0.0f)
        if (isAbove) {
            builder.setArrowOrientation(ArrowOrientation.BOTTOM)
        } else {
            builder.setArrowOrientation(ArrowOrientation.TOP)
        }
        builder.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
        builder.setArrowAlignAnchorPaddingRatio(0.5f)
        builder.setArrowAlignAnchorPadding(getDp(7))
        builder.setLayout(contentView)
        builder.setArrowDrawableResource(arrowDrawable)
        builder.setArrowColor(context.requireAttrColor(R.attr.bubble_arrow_color))
        builder.setBackgroundColor(Color.TRANSPARENT)
        builder.setElevation(0)
        builder.setAlpha(1f)
        builder.setCornerRadius(0f)
        builder.setBalloonAnimation(BalloonAnimation.FADE)
        builder.setFocusable(false)
        builder.setDismissWhenTouchOutside(true)
        builder.setDismissWhenClicked(true)
        builder.setOnBalloonDismissListener(AnchoredDismissCallback(cb))
        builder.setLifecycleOwner(context as LifecycleOwner)

        val balloon = builder.build()
        currentBubble = balloon
        if (isAbove) {
            balloon.showAlignTop(archor)
        } else {
            balloon.showAlignBottom(archor)
        }
    }

    // -----------------------------------------------------------------
    //  Dark-mode helper
    // -----------------------------------------------------------------

    fun showDarkModeBubble(context: Context, archor: View) {
        // Picks one of two arrow drawables through darkModeValue. The bubble always opens below
        // the anchor, getDp(3) lower, with createMaxWidthBubble as content and no dismiss
        // listener; since touch-outside and click dismissal are off, it stays until dismiss()
        // closes it or its lifecycle owner ends.
        val arr = darkModeValue(R.drawable.ic_dark_mode_modal_arr, R.drawable.ic_dark_mode_modal_arr_dark)
        currentBubble?.dismiss()
        val builder = Balloon.Builder(context)
        builder.setArrowSize(15)
        builder.setArrowAlignAnchorPaddingRatio(0.0f)
        builder.setArrowOrientation(ArrowOrientation.TOP)
        builder.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
        builder.setArrowAlignAnchorPaddingRatio(0.5f)
        builder.setArrowAlignAnchorPadding(getDp(7))
        builder.setLayout(createMaxWidthBubble(context))
        builder.setArrowDrawableResource(arr)
        // The arrow is tinted with secondary_bg_color rather than bubble_arrow_color.
        builder.setArrowColor(context.requireAttrColor(R.attr.secondary_bg_color))
        builder.setBackgroundColor(Color.TRANSPARENT)
        builder.setElevation(0)
        builder.setAlpha(1f)
        builder.setCornerRadius(0f)
        builder.setBalloonAnimation(BalloonAnimation.FADE)
        builder.setFocusable(false)
        builder.setDismissWhenTouchOutside(false)
        builder.setDismissWhenClicked(false)
        builder.setLifecycleOwner(context as LifecycleOwner)
        val balloon = builder.build()
        currentBubble = balloon
        balloon.showAlignBottom(archor, 0, getDp(3))
    }
}
