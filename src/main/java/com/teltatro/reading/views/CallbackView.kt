package com.teltatro.reading.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.utils.WordTextUtils
import com.zalsalix.ext.getDp
import com.zalsalix.ext.requireAttrColor

/**
 * Body of a word bubble that reports back: shows the word (hanzi and pinyin) and, when enabled,
 * hands a tap to the listener with the word's id, type, text and the enabled flag.
 */
class CallbackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val hanzi = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
        setTextColor(context.requireAttrColor(R.attr.readingTextColor))
    }
    private val pinyin = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        setTextColor(context.requireAttrColor(R.attr.color_gray_6))
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        setPadding(getDp(12), getDp(8), getDp(12), getDp(8))
        addView(pinyin)
        addView(hanzi)
    }

    fun bindWord(w: Word, listener: ((String, Int, String, Boolean) -> Unit)?, enabled: Boolean) {
        val text = WordTextUtils.getHanziText(w) ?: ""
        hanzi.text = text
        pinyin.text = w.getSepPinyin(false) ?: ""
        isEnabled = enabled
        alpha = if (enabled) 1f else 0.5f
        setOnClickListener { listener?.invoke(w.Id ?: "", w.Type, text, enabled) }
    }
}
