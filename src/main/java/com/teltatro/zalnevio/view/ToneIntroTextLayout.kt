/*
 * Stacks lines of styled text vertically, one TextView per line. setTexts clears the stack and
 * adds each string in order through addTextLine. Every line uses the primary text color and has
 * its marked parts highlighted in bold.
 */
package com.teltatro.zalnevio.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import com.teltatro.R
import com.zalsalix.ext.HlTagStyle
import com.zalsalix.ext.highlight
import com.zalsalix.ext.requireTextPrimaryColor

class ToneIntroTextLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    fun addTextLine(content: String): TextView {
        val textColor = requireTextPrimaryColor(context)
        val textView = TextView(context).apply {
            setTextColor(textColor)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            includeFontPadding = false
            // Lines inside one paragraph are spaced at 1.4 times the font height, with font
            // padding turned off.
            setLineSpacing(0f, 1.4f)

            text = content.highlight(
                textColor,
                HlTagStyle().apply {
                    setBold(true)
                }
            )
        }
        val params = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            // childCount is read before this view is added, so only the lines after the first get
            // the top margin, and the first line sits flush at the top.
            if (childCount > 0) {
                topMargin = resources.getDimensionPixelSize(R.dimen.spacing_8)
            }
        }
        addView(textView, params)
        // The view is returned so a caller can adjust a single line after adding it.
        return textView
    }

    fun setTexts(texts: List<String>) {
        removeAllViews()
        texts.forEach(::addTextLine)
    }
}
