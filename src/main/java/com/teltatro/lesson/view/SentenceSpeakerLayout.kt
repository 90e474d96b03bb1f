/*
 * Positions a speaker frame and speaker icon against the first line of a PowerFlowLayout child, at
 * either the start or the end. onMeasure sets the speaker_frame height to the flow's first-line
 * height and re-measures when it changes. It then sizes this view from the flow layout, its
 * margins and the padding. onLayout places the frame on that first line and centres the speaker
 * icon inside it. setSpeakerAtStart switches the side and requests layout only when the side
 * changes. If the flow child or either id is missing, only plain FrameLayout behaviour runs.
 */
package com.teltatro.lesson.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.teltatro.R
import com.teltatro.views.widgets.PowerFlowLayout

class SentenceSpeakerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private var speakerAtStart: Boolean = true

    /**
     * Turns off clipping, so children moved in onLayout can extend past the padding or bounds and
     * still draw.
     */
    init {
        clipChildren = false
        clipToPadding = false
    }

    /**
     * Returns the first direct child that is a PowerFlowLayout, or null; grandchildren are not
     * searched.
     */
    private fun findFlowLayout(): PowerFlowLayout? {
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            if (child is PowerFlowLayout) {
                return child
            }
        }
        return null
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val flowLayout = findFlowLayout() ?: return
        val speakerFrame = findViewById<FrameLayout>(R.id.speaker_frame) ?: return
        val firstLineHeight = flowLayout.firstLineHeight
        // Remeasures only when the height actually changes, which avoids a second pass on every
        // measure; a first-line height of 0 means no line is known yet, and the frame is left
        // alone.
        if (firstLineHeight > 0 && speakerFrame.layoutParams.height != firstLineHeight) {
            speakerFrame.layoutParams = speakerFrame.layoutParams.apply {
                height = firstLineHeight
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }

        val flowLayoutParams = flowLayout.layoutParams
        val marginLayoutParams =
            if (flowLayoutParams is MarginLayoutParams) flowLayoutParams else null
        val measuredContentWidth = flowLayout.measuredWidth +
            (marginLayoutParams?.leftMargin ?: 0) +
            (marginLayoutParams?.rightMargin ?: 0)
        // Height is the larger of the flow with its margins and the frame; for example, a flow of
        // 60 with margins of 4 and 4 against a frame of 40 gives 68. Width counts only the flow
        // and its margins.
        val measuredContentHeight = maxOf(
            flowLayout.measuredHeight +
                (marginLayoutParams?.topMargin ?: 0) +
                (marginLayoutParams?.bottomMargin ?: 0),
            speakerFrame.measuredHeight,
        )
        setMeasuredDimension(
            resolveSize(measuredContentWidth + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(measuredContentHeight + paddingTop + paddingBottom, heightMeasureSpec),
        )
    }

    fun setSpeakerAtStart(atStart: Boolean) {
        if (speakerAtStart == atStart) {
            return
        }
        speakerAtStart = atStart
        requestLayout()
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
    ) {
        super.onLayout(changed, left, top, right, bottom)

        val flowLayout = findFlowLayout() ?: return
        val speakerFrame = findViewById<FrameLayout>(R.id.speaker_frame) ?: return
        val speakerView = findViewById<View>(R.id.speaker) ?: return
        val firstLineHeight = flowLayout.firstLineHeight
        if (firstLineHeight <= 0) {
            return
        }

        val lineTop = flowLayout.top + flowLayout.firstLineTop
        val frameLeft = if (speakerAtStart) {
            paddingLeft
        } else {
            // On the end side the frame's right edge sits on the inner right edge.
            width - paddingRight - speakerFrame.measuredWidth
        }
        speakerFrame.layout(
            frameLeft,
            lineTop,
            frameLeft + speakerFrame.measuredWidth,
            lineTop + firstLineHeight,
        )

        val speakerTop = lineTop + firstLineHeight / 2 - speakerView.measuredHeight / 2
        val speakerLeft = if (speakerAtStart) {
            paddingLeft
        } else {
            width - paddingRight - speakerView.measuredWidth
        }
        speakerView.layout(
            speakerLeft,
            speakerTop,
            speakerLeft + speakerView.measuredWidth,
            speakerTop + speakerView.measuredHeight,
        )
    }
}
