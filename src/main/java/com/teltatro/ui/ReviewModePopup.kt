/*
 * A popup of three review-mode choices backed by the HC3 review mode in AppSettings. The init
 * block inflates the layout, makes the window full width, focusable, closable by an outside touch,
 * transparent, unclipped and unanimated, and sends each option row to selectMode with index 0, 1
 * or 2. show highlights the stored mode, measures the content and places the window relative to
 * the anchor. A selection writes the setting only when it differs, closes the popup and tells the
 * callback passed to the latest show whether the mode changed.
 */
package com.teltatro.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.teltatro.R
import com.zalsalix.ext.getDp
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor
import app.prefs.AppSettings

class ReviewModePopup(context: Context) : PopupWindow(context) {

    private val option0Check: ImageView
    private val option1Check: ImageView
    private val option2Check: ImageView
    private val option0Label: TextView
    private val option1Label: TextView
    private val option2Label: TextView
    /**
     * Replaced on each show call, and a null value means no selection is reported.
     */
    private var onModeSelected: ((Boolean) -> Unit)? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.review_mode_popup, null)
        contentView = view

        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isTouchable = true
        // A non-null background is set together with outside touch so that a tap outside the popup
        // can close it.
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Clipping is off so that the y offset computed in show may place the window partly
        // outside the screen bounds.
        isClippingEnabled = false
        animationStyle = 0

        val opt0 = view.findViewById<View>(R.id.option0)
        val opt1 = view.findViewById<View>(R.id.option1)
        val opt2 = view.findViewById<View>(R.id.option2)
        option0Check = view.findViewById(R.id.option0Check)
        option1Check = view.findViewById(R.id.option1Check)
        option2Check = view.findViewById(R.id.option2Check)
        option0Label = view.findViewById(R.id.option0Label)
        option1Label = view.findViewById(R.id.option1Label)
        option2Label = view.findViewById(R.id.option2Label)

        opt0.setOnClickListener { selectOption0(it) }
        opt1.setOnClickListener { selectOption1(it) }
        opt2.setOnClickListener { selectOption2(it) }
    }

    private fun selectOption0(view: View) {
        selectMode(0)
    }

    private fun selectOption1(view: View) {
        selectMode(1)
    }

    private fun selectOption2(view: View) {
        selectMode(2)
    }

    private fun selectMode(mode: Int) {
        // The comparison is made before writing, so choosing the current mode again skips the
        // write and reports false.
        val modeChanged = AppSettings.getInstance().getHC3ReviewMode() != mode
        if (modeChanged) {
            AppSettings.getInstance().setHC3ReviewMode(mode)
        }
        updateOptionColors(mode)
        dismiss()
        onModeSelected?.invoke(modeChanged)
    }

    /**
     * Only values 0 to 2 show a check mark. Any other value hides all three and uses the default
     * colour for every label. INVISIBLE keeps the space of the check mark, so labels do not shift.
     */
    private fun updateOptionColors(activeOption: Int) {
        val highlightColor = contentView.context.requireColor(R.color.colorAccent)
        val defaultColor = contentView.context.requireAttrColor(R.attr.textColorPrimary)

        val isOption0 = activeOption == 0
        val isOption1 = activeOption == 1
        val isOption2 = activeOption == 2

        option0Check.visibility = if (isOption0) View.VISIBLE else View.INVISIBLE
        option1Check.visibility = if (isOption1) View.VISIBLE else View.INVISIBLE
        option2Check.visibility = if (isOption2) View.VISIBLE else View.INVISIBLE

        option0Label.setTextColor(if (isOption0) highlightColor else defaultColor)
        option1Label.setTextColor(if (isOption1) highlightColor else defaultColor)
        option2Label.setTextColor(if (isOption2) highlightColor else defaultColor)
    }

    fun show(anchor: View, onModeSelected: ((Boolean) -> Unit)? = null) {
        // Dismissing first lets showAtLocation place the window again at the new anchor.
        if (isShowing) {
            dismiss()
        }
        this.onModeSelected = onModeSelected
        updateOptionColors(AppSettings.getInstance().getHC3ReviewMode())
        // Measuring with UNSPECIFIED gives the content's natural size before the window exists.
        // The vertical offset needs that height.
        contentView.measure(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        val measuredWidth = contentView.measuredWidth
        val measuredHeight = contentView.measuredHeight
        // Example: anchor top 500 in the window, anchor height 100, measured height 300,
        // paddingTop 16 and 10dp equal to 30px give y = 500+100-300+16+30 = 346.
        val location = IntArray(2)
        anchor.getLocationInWindow(location)
        val screenWidth = anchor.resources.displayMetrics.widthPixels
        // Width is MATCH_PARENT from init, so this is 0 unless width is changed later. Otherwise
        // the popup is centred, e.g. (1080-600)/2 = 240, and the value is kept at 0 or above.
        val horizontalPadding = if (width != ViewGroup.LayoutParams.MATCH_PARENT) {
            ((screenWidth - measuredWidth) / 2).coerceAtLeast(0)
        } else {
            0
        }
        // popup is placed so that its bottom overlaps the anchor's bottom edge
        showAtLocation(
            anchor,
            Gravity.TOP or Gravity.START,
            horizontalPadding,
            location[1] + anchor.height - measuredHeight + contentView.paddingTop + getDp(10)
        )
    }
}
