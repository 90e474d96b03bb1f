/*
 * A single on-screen key: centred 18sp text on an 8dp-rounded, theme-coloured background, using
 * the pinyin helper's normal typeface. Its shown text follows keyDisplayContent.
 */
package com.teltatro.views.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.teltatro.R
import com.teltatro.utils.common.PinyinTypefaceHelper
import com.zalsalix.ext.getDp
import com.zalsalix.ext.requireAttrColor

/**
 * One key of CustomKeyboardView: a rounded square showing the character or pinyin it types.
 */
class CustomKeyboardItem(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    /** The text the key shows and inserts. */
    var keyDisplayContent: String = ""
        set(value) {
            // The backing field is stored and then pushed into the TextView, so the property and
            // the visible text stay equal; the initial value does not run this setter.
            field = value
            text = value
        }

    init {
        gravity = Gravity.CENTER
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        setTextColor(context.requireAttrColor(R.attr.colorOnBackground))
        background = GradientDrawable().apply {
            // getDp returns whole pixels, so the radius is rounded before it becomes a float.
            cornerRadius = getDp(8).toFloat()
            setColor(context.requireAttrColor(R.attr.bg_disable))
        }
        // Set here so the key consumes touches and shows a pressed state before any click listener
        // is attached.
        isClickable = true
        PinyinTypefaceHelper.getInstance(context).setNormalTypeface(this)
    }
}
