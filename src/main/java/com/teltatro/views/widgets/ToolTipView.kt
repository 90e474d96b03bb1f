/*
 * Shows a popup bubble that wraps a content view and places itself above or below an anchor view
 * inside its parent; the cast in onPreDraw requires RelativeLayout params. The constructor
 * inflates a layout with up and down arrows and registers a one-shot pre-draw listener. show
 * attaches the content and positions it at once only if the dimensions are already known;
 * otherwise onPreDraw positions it after capping the content width at mMaxWidth.
 * positionRelativeTo works in parent coordinates: it clamps x to the parent, chooses a side, moves
 * the arrow under the anchor's center, and plays a 150 ms fade and scale-in. dismiss blocks
 * clicks, then removes the view on a later main-thread turn.
 */
package com.teltatro.views.widgets

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewManager
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.ArrowContentBinding
import com.teltatro.utils.ScreenUtils
import com.zalsalix.ext.darkModeValue
import com.zalsalix.ext.getDp
import kotlin.math.max
import kotlin.math.min

class ToolTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ViewTreeObserver.OnPreDrawListener {
    private val binding: ArrowContentBinding
    /**
     * notifyDismiss calls onDismiss2 only when this callback is set.
     */
    var dissmissCallback: ToolTipRelativeLayout.TouchCallback? = null
    /**
     * This becomes true only once onPreDraw has run; before that, show merely attaches the
     * content.
     */
    var mDimensionsKnown = false
    var mMaxWidth = ScreenUtils.getScreenWidth()

    /**
     * Returns content view width
     *
     */
    var mContentWidth = 0
    /**
     * The same value serves as the vertical gap for the above-anchor placement and as the arrow
     * width offset in setArrowPosition.
     */
    var arrowHeight = 15.getDp()
    var currentContentView: View? = null

    /**
     * Returns anchor view
     *
     */
    var anchorView: View? = null
    var parentView: ToolTipRelativeLayout? = null

    fun notifyDismiss() {
        if (dissmissCallback != null) {
            dissmissCallback!!.onDismiss2()
        }
    }

    /**
     * Anchor coordinates are converted to the parent's frame by subtracting the parent's screen
     * location from the anchor's.
     */
    private fun positionRelativeTo(anchor: View) {
        //Get position of anchor element
        val anchorLocation = IntArray(2)
        anchor.getLocationOnScreen(anchorLocation)

        //Get position of container
        val drawingRect = Rect()
        (parent as View).getDrawingRect(drawingRect)

        val parentCoordinates = IntArray(2)
        (parent as View).getLocationOnScreen(parentCoordinates)

        val anchorWidth = anchor.width
        val anchorHeight = anchor.height

        //Anchor position within parent
        val anchorX = anchorLocation[0] - parentCoordinates[0]
        val anchorY = anchorLocation[1] - parentCoordinates[1]

        //Anchor center
        val anchorCenter = anchorX + anchorWidth / 2
        val parentHeight = (parent as View).height

        // The floor at 0 keeps the below-anchor top nonnegative when the anchor's bottom lies
        // above the parent.
        val anchorBottom = max(0, anchorY + anchorHeight)

        // set content alignment
        mContentWidth = min(mMaxWidth, mContentWidth)
        // Example: with anchor center 100 and width 300, 100 − 150 = −50 is raised to 0; with
        // center 1000 and a right edge at 1080, x = 850 overflows (850 + 300 = 1150), so it
        // becomes 780.
        var x = max(0, (anchorCenter - mContentWidth * 1f / 2).toInt())
        x = if (x + mContentWidth > drawingRect.right) {
            drawingRect.right - mContentWidth
        } else {
            x
        }
        this.x = x.toFloat()

        // The context must be an Activity, or this cast throws.
        val decorView = (context as Activity).window.decorView
        val rect = Rect()
        decorView.getWindowVisibleDisplayFrame(rect)
        // The arrow points up, with the tooltip below the anchor, only when the visible frame's
        // bottom leaves more than the measured height plus arrowHeight below the anchor; for
        // example, 2000 − 1500 − 400 − 45 = 55 > 0.
        val upArrow = rect.bottom - anchorBottom - measuredHeight - arrowHeight > 0

        // set arrow visibility
        binding.upArrow.visibility = if (upArrow) View.VISIBLE else View.GONE
        binding.bottomArrow.visibility = if (upArrow) View.GONE else View.VISIBLE

        // This must run after this.x is set, because setArrowPosition subtracts it.
        setArrowPosition(anchorCenter, upArrow)

        // Below the anchor, the top is the anchor's bottom; above it, the top is the anchor's top
        // minus the tooltip's own height minus the arrow gap.
        val y = if (upArrow)
            anchorBottom
        else
            anchorY - (this.measuredHeight) - arrowHeight

        translationY = y.toFloat()

        val animatorList: MutableList<Animator> = ArrayList(1)
        val fade = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)
        animatorList.add(fade)

        // The pivot sits on the arrow side, so the scale-in grows out from the anchor.
        pivotX = (measuredWidth / 2).toFloat()
        if (upArrow) {
            pivotY = 0f
        } else {
            pivotY = measuredHeight.toFloat()
        }

        val scaleX: Animator = ObjectAnimator.ofFloat(this, "scaleX", 0f, 1f)
        animatorList.add(scaleX)
        val scaleY: Animator = ObjectAnimator.ofFloat(this, "scaleY", 0f, 1f)
        animatorList.add(scaleY)

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animatorList)
        animatorSet.duration = 150
        // Fade, scaleX and scaleY run together from 0 to 1 over 150 ms.
        animatorSet.start()
    }

    private fun removeFromParent(parent: ViewManager, view: ToolTipView) {
        parent.removeView(view)
    }

    /**
     * Remove current view from parent layout
     */
    fun dismiss() {
        // The view must still be attached when dismiss is called, because a null parent fails this
        // cast; the parent is captured now so the deferred removal targets it.
        val parent = this.parent as ViewManager
        //Lets first stop any clicks
        isClickable = false
        val toolTipView = this
        // Removal is posted to the main looper, so the view stays in place until that message
        // runs.
        Handler(Looper.getMainLooper()).post {
            this.removeFromParent(parent, toolTipView)
        }
    }

    /**
     * Display a view next to an anchor
     *
     * @param contentView View to display
     * @param anchor      View to anchor this tooltip too
     */
    fun show(contentView: View, anchor: View) {
        // The content and anchor are stored first so that onPreDraw can position the tooltip later
        // if the dimensions are not yet known.
        currentContentView = contentView
        anchorView = anchor

        // addView throws if contentView already has a parent.
        binding.contentHolder.addView(contentView)
        if (mDimensionsKnown) {
            positionRelativeTo(anchor)
        }
    }

    /**
     * Set arrow position
     *
     * @param anchorCenter Center position of anchor view
     * @param isUp         Is the arrow pointing up
     */
    fun setArrowPosition(anchorCenter: Int, isUp: Boolean) {
        // Example: anchor center 300, this.x 200 and arrowHeight 45 give 300 − 200 − 22 = 78 (the
        // halving is integer division), which is the arrow's x inside the tooltip.
        val x = anchorCenter - this.x - arrowHeight / 2
        binding.upArrow.x = x
        binding.bottomArrow.x = x
    }

    override fun onPreDraw(): Boolean {
        // The listener is removed first, so this body runs only once per registration.
        viewTreeObserver.removeOnPreDrawListener(this)
        mDimensionsKnown = true

        // If the content holder laid out wider than mMaxWidth, its layout params are set to that
        // cap.
        mContentWidth = binding.contentHolder.width
        if (mContentWidth > mMaxWidth) {
            var childLayout = binding.contentHolder.layoutParams
            childLayout.width = mMaxWidth
            binding.contentHolder.layoutParams = childLayout
        }

        mContentWidth = min(mMaxWidth, mContentWidth)
        val pLayout = layoutParams as RelativeLayout.LayoutParams
        pLayout.width = mContentWidth
        layoutParams = pLayout
        if (currentContentView != null && anchorView != null) {
            // Returning true lets drawing continue; a detached view is simply not positioned.
            if (parent == null) {
                return true
            }
            positionRelativeTo(anchorView!!)
        }
        return true
    }

    init {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_pop_window, this, true)

        // darkModeValue picks between the light and dark arrow selectors once, at construction,
        // for both arrows.
        val arrow = darkModeValue(
            R.drawable.selector_tool_arrow_bg_light,
            R.drawable.selector_tool_arrow_bg_dark
        )

        binding.upArrow.setImageResource(arrow)
        binding.bottomArrow.setImageResource(arrow)
        viewTreeObserver.addOnPreDrawListener(this)
    }
}
