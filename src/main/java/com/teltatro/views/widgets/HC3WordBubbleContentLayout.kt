/*
 * A LinearLayout that measures twice so the child with id selection_prompt never sets the width
 * but then fills it. The first pass sizes the prompt to its content. The second pass fixes the
 * layout at that measured width with the prompt at MATCH_PARENT.
 */
package com.teltatro.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.teltatro.R

class HC3WordBubbleContentLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val selectionPrompt = findViewById<View>(R.id.selection_prompt)
        val promptParams = selectionPrompt?.layoutParams as? LayoutParams
        val originalPromptWidth = promptParams?.width

        // Changing the width on the params directly, rather than through setLayoutParams, avoids
        // requesting another layout in the middle of measuring.
        promptParams?.width = LayoutParams.WRAP_CONTENT
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        if (selectionPrompt != null && selectionPrompt.visibility != View.GONE && promptParams != null) {
            val contentWidth = measuredWidth

            promptParams.width = LayoutParams.MATCH_PARENT
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
                heightMeasureSpec
            )

            // Restores the declared width so the next measure starts from it.
            promptParams.width = originalPromptWidth ?: LayoutParams.WRAP_CONTENT
        }
    }
}
