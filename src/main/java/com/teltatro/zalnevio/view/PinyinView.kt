/*
 * Shows one slot per word in a single centered row, shrinking one shared text size until the whole
 * row fits the width. setWords rebuilds the slots from the items and forwards a slot's filled
 * click to onFilledClick with that slot's index. applyAnswer then pushes a tone and a visual state
 * into each slot. onLayout places the boxes using the widths and heights that onMeasure gave each
 * child, so it depends on a measure pass having run first.
 */
package com.teltatro.zalnevio.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.teltatro.zalnevio.Tone7AnswerState
import com.teltatro.utils.AppSettings
import com.zalsalix.ext.getDp
import zalnevio.PinyinItem

class PinyinView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewGroup(context, attrs) {

    /**
     * Kept in the same order as the child views, so a position here is the word index used by
     * applyAnswer and by onFilledClick.
     */
    private val toneBoxes: MutableList<PinyinSlotView> = mutableListOf()

    var onFilledClick: ((index: Int) -> Unit)? = null

    init {
        layoutDirection = View.LAYOUT_DIRECTION_LTR
    }

    private val gap: Int
        get() = getDp(10)

    internal fun applyAnswer(answer: Tone7AnswerState) {
        toneBoxes.forEachIndexed { index, toneBox ->
            val tone = answer.getToneAt(index)
            // The branches are checked in priority order: prefilled beats everything, and after
            // submission every other slot is CORRECT or WRONG. The current selection and empty or
            // filled only count before submission. For example, an unsubmitted slot at
            // currentIndex shows SELECTED even if it already has a tone.
            val state = when {
                answer.prefilled[index] -> PinyinSlotView.SlotState.PREFILLED
                answer.submitted -> {
                    if (answer.isWrongIndex(index)) {
                        PinyinSlotView.SlotState.WRONG
                    } else {
                        PinyinSlotView.SlotState.CORRECT
                    }
                }
                answer.currentIndex == index -> PinyinSlotView.SlotState.SELECTED
                tone == 0 -> PinyinSlotView.SlotState.EMPTY
                else -> PinyinSlotView.SlotState.FILLED
            }
            toneBox.applyState(tone, state)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val availableWidth = when (MeasureSpec.getMode(widthMeasureSpec)) {
            // With no width limit the fit test below passes at once, so the text stays at size 48.
            MeasureSpec.UNSPECIFIED -> Int.MAX_VALUE
            else -> (MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight).coerceAtLeast(0)
        }

        // Shrink the text size step by step until all boxes fit, down to a minimum of 1
        var miniTextSize = 48
        var boxWidths = toneBoxes.map { it.measurePinyinWidth(miniTextSize) }
        // Each step lowers the size by one and measures every box again, which is at most 47
        // rounds. For example, three boxes fit when the sum of the three widths plus two gaps is
        // no more than availableWidth. If size 1 still does not fit, the loop stops and the row
        // overflows.
        while (boxWidths.sum() + gap * maxOf(0, toneBoxes.size - 1) > availableWidth && miniTextSize != 1) {
            --miniTextSize
            boxWidths = toneBoxes.map { it.measurePinyinWidth(miniTextSize) }
        }
        val measuredWidth = boxWidths.sum() + gap * maxOf(0, toneBoxes.size - 1)
        if (measuredWidth > availableWidth) {
            Log.w("PinyinView", "Available width is smaller than fixed tone boxes")
        }

        var maxHeight = 0
        toneBoxes.forEachIndexed { index, toneBox ->
            toneBox.setTextSizeDp(miniTextSize)
            // Each box gets its exact fitted width and any height it wants; the row's height is
            // the tallest box.
            toneBox.measure(
                MeasureSpec.makeMeasureSpec(boxWidths[index], MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            maxHeight = maxOf(maxHeight, toneBox.measuredHeight)
        }

        setMeasuredDimension(
            resolveSize(measuredWidth + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(maxHeight + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Boxes are laid out in a single row, centered horizontally
        val measuredWidth = toneBoxes.sumOf { it.measuredWidth } + gap * maxOf(0, toneBoxes.size - 1)
        // Half of the spare width goes before the first box. For example, a width of 400 with no
        // padding and 300 of content starts at x = 50. If the content is wider, the offset is
        // clamped to 0, so the row starts at the left padding and spills past the right edge.
        var x = paddingLeft + maxOf(0,(width - paddingLeft - paddingRight - measuredWidth) / 2)
        toneBoxes.forEach { toneBox ->
            toneBox.layout(
                x,
                paddingTop,
                x + toneBox.measuredWidth,
                paddingTop + toneBox.measuredHeight
            )
            x += toneBox.measuredWidth + gap
        }
    }

    fun setWords(words: List<PinyinItem>) {
        // Anything other than one to four words throws IllegalArgumentException before any
        // existing slot is touched.
        require(words.size in 1..4)
        removeAllViews()
        toneBoxes.clear()
        words.forEachIndexed { index, item ->
            val toneBox = PinyinSlotView(context).apply {
                // Digits are removed from the converted pinyin before it is shown.
                val pyByWord = AppSettings.convertPinyin(item.word.Pinyin).filter { !it.isDigit() }
                setPinyin(pyByWord)
                // Each lambda captures its own index, so a click reports the position of the slot
                // that was tapped.
                onFilledClick = {
                    this@PinyinView.onFilledClick?.invoke(index)
                }
            }

            toneBoxes.add(toneBox)
            addView(
                toneBox,
                LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            )
        }
    }
}
