/*
 * Builds the whole view in code: showCharComponents clears any earlier content, keeps the
 * callback, then adds a centred header column and one horizontal row per component, each label
 * made by text(). The header's click listener reads the stored callback at tap time, so release()
 * silences it without touching the listener. Call showCharComponents as often as needed, each call
 * replacing the last layout, and release() when the view's owner goes away.
 */
package com.teltatro.charlesson.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.teltatro.R
import com.teltatro.data.bean.unproguard.charlesson.CharPracticeComponent
import com.teltatro.data.bean.unproguard.common.CharacterInfo2
import com.teltatro.utils.common.PinyinTypefaceHelper
import com.zalsalix.ext.getDp
import com.zalsalix.ext.localeChina
import com.zalsalix.ext.requireAttrColor

/**
 * A character split into its components (question 3051): the character with its pinyin and
 * meaning on top, which plays its sound when tapped, and one row per component below.
 */
class CharSplitedView : LinearLayout {

    /**
     * Null until showCharComponents runs and again after release(), when a header tap does
     * nothing.
     */
    private var onCharClick: (() -> Unit)? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }

    fun showCharComponents(char: CharacterInfo2, components: List<CharPracticeComponent>, onCharClick: () -> Unit) {
        removeAllViews()
        this.onCharClick = onCharClick
        val head = LinearLayout(context)
        head.orientation = VERTICAL
        head.gravity = Gravity.CENTER_HORIZONTAL
        head.addView(text(char.pinyin, 16f))
        head.addView(text(char.text, 56f, hanzi = true))
        head.addView(text(char.trans, 14f))
        // Reads the field, not the parameter, so nulling it in release() stops the call.
        head.setOnClickListener { this.onCharClick?.invoke() }
        addView(head)
        for (component in components) {
            val row = LinearLayout(context)
            row.orientation = HORIZONTAL
            row.gravity = Gravity.CENTER_VERTICAL
            // The 12 dp top padding spaces each component row from the header or the row above.
            row.setPadding(0, getDp(12), 0, 0)
            row.addView(text(component.text, 28f, hanzi = true))
            val info = LinearLayout(context)
            info.orientation = VERTICAL
            info.setPadding(getDp(12), 0, 0, 0)
            info.addView(text(component.pinyin, 14f))
            info.addView(text(component.meaning, 14f))
            row.addView(info)
            addView(row)
        }
    }

    /** Drops the tap callback and the rows, so the fragment's listener is not kept alive. */
    fun release() {
        onCharClick = null
        removeAllViews()
    }

    /**
     * textSize here is in sp; with hanzi true the label also gets localeChina() and the typeface
     * from PinyinTypefaceHelper, used for the character and its components but not for pinyin or
     * meanings.
     */
    private fun text(value: String, sizeSp: Float, hanzi: Boolean = false): TextView {
        return TextView(context).apply {
            text = value
            textSize = sizeSp
            setTextColor(context.requireAttrColor(R.attr.colorTextMain))
            if (hanzi) {
                localeChina()
                PinyinTypefaceHelper.getInstance(context).setSpccTypeface(this)
            }
        }
    }
}
