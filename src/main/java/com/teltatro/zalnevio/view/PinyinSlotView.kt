/*
 * Shows one answer slot as a 60×34dp tappable box holding a tone icon, with a single-line pinyin
 * label under it. A caller can size the label by first asking measurePinyinWidth how wide the
 * current text would be at a candidate size, then passing the chosen size to setTextSizeDp.
 * applyState repaints the icon tint, box fill and box border for a SlotState. It also makes the
 * box clickable only in the FILLED state, so onFilledClick effectively fires only for filled
 * slots.
 */
package com.teltatro.zalnevio.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.teltatro.R
import com.zalsalix.ext.dp
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor
import kotlin.math.ceil

class PinyinSlotView(context: Context) : LinearLayout(context) {
    private val wrapper = FrameLayout(context)
    private val icon = ImageView(context)
    private val pinyinView = TextView(context)

    var onFilledClick: (() -> Unit)? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        wrapper.addView(icon, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // The callback is read at click time, so it can be assigned after construction; until
        // applyState runs, setting this listener leaves the box clickable.
        wrapper.setOnClickListener { onFilledClick?.invoke() }
        addView(wrapper, LayoutParams(60.dp, 34.dp))

        pinyinView.gravity = Gravity.CENTER
        pinyinView.includeFontPadding = false
        pinyinView.setSingleLine(true)
        pinyinView.setTextColor(context.requireAttrColor(R.attr.tertiaryTextColor))
        addView(pinyinView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        icon.imageTintList = ColorStateList.valueOf(context.requireAttrColor(R.attr.tertiaryTextColor))
        icon.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    fun setPinyin(text: String) {
        pinyinView.text = text
    }

    fun setTextSizeDp(size: Int) {
        val pixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size.toFloat(), resources.displayMetrics)
        // Comparing pixel sizes skips setTextSize when nothing changes, so repeated calls with the
        // same size do not trigger a new layout pass.
        if (pinyinView.textSize != pixels) pinyinView.setTextSize(TypedValue.COMPLEX_UNIT_PX, pixels)
    }

    fun measurePinyinWidth(textSizeDp: Int): Int {
        // Copying the label's paint keeps its typeface and flags for measuring while leaving the
        // visible label's text size unchanged.
        val paint = Paint(pinyinView.paint).apply {
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textSizeDp.toFloat(), resources.displayMetrics)
        }
        // The width never drops below the 60dp box width; for example, text measuring 47.2px
        // rounds up to 48 and then yields 60.dp.
        return maxOf(60.dp, ceil(paint.measureText(pinyinView.text.toString())).toInt())
    }

    /**
     * Builds a new rounded background on every call. The icon uses a bold tint for CORRECT and
     * WRONG and the tertiary colour otherwise. A 2dp border appears only for SELECTED, FILLED and
     * EMPTY, and PREFILLED gets a transparent fill.
     */
    fun applyState(toneColorIndex: Int, state: SlotState) {
        icon.setImageResource(ToneIcons.getIconRes(toneColorIndex))
        icon.imageTintList = ColorStateList.valueOf(
            when (state) {
                SlotState.CORRECT -> context.requireColor(R.color.text_correct_color_bold)
                SlotState.WRONG -> context.requireColor(R.color.text_wrong_color_bold)
                else -> context.requireAttrColor(R.attr.tertiaryTextColor)
            }
        )
        wrapper.background = GradientDrawable().apply {
            cornerRadius = 5.dp.toFloat()
            setColor(when (state) {
                SlotState.CORRECT -> context.requireAttrColor(R.attr.sgCorrectColor)
                SlotState.WRONG -> context.requireAttrColor(R.attr.sgWrongColor)
                SlotState.PREFILLED -> Color.TRANSPARENT
                SlotState.SELECTED -> context.requireAttrColor(R.attr.actionActiveColor)
                else -> context.requireAttrColor(R.attr.bgOpacity20Color)
            })
            when (state) {
                SlotState.SELECTED -> setStroke(2.dp, context.requireColor(R.color.text_correct_color_bold))
                SlotState.FILLED, SlotState.EMPTY -> setStroke(2.dp, context.requireAttrColor(R.attr.textDisableColor))
                else -> setStroke(0, Color.TRANSPARENT)
            }
        }
        isSelected = state == SlotState.SELECTED
        // This runs after the listener was set, so it replaces the clickable flag that
        // setOnClickListener turned on; every state except FILLED ignores taps.
        wrapper.isClickable = state == SlotState.FILLED
    }

    enum class SlotState {
        EMPTY,
        SELECTED,
        FILLED,
        PREFILLED,
        CORRECT,
        WRONG
    }
}
