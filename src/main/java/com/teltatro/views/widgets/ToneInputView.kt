/*
 * Builds a row of four equal keys, 1 to 4, each inserting its digit into an EditText at the
 * cursor. The keys are built once in init, and taps do nothing until bindDisplayView supplies the
 * target. updateVisibility shows the row only when asked and the system keyboard is not in use,
 * and onMeasure fixes the height to a dimension resource.
 */
package com.teltatro.views.widgets

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.EditText
import android.widget.LinearLayout
import com.teltatro.R
import com.teltatro.utils.AppSettings
import com.zalsalix.ext.getDp
import com.zalsalix.ext.getDpf
import com.zalsalix.ext.gone
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.visible

class ToneInputView @JvmOverloads constructor(
    context: Context, set: AttributeSet? = null, i: Int = 0
) : LinearLayout(context, set, i) {

    private var displayView: EditText? = null
    private val keys = arrayOf("1", "2", "3", "4")

    init {
        orientation = HORIZONTAL
        clipChildren = false
        clipToPadding = false
        setBackgroundColor(context.requireAttrColor(R.attr.chineseGray0))

        val padding = getDp(5)
        setPadding(padding, padding, padding, padding)
        buildKeys()
    }

    private fun buildKeys() {
        val keyHeight = getDp(34)
        val keyMargin = getDp(5)

        val cornerRadius = getDpf(5)
        val keyElevation = getDpf(1)
        val keyBgColor = context.requireAttrColor(R.attr.chineseGray3)
        val keyContentColor = context.requireAttrColor(R.attr.chineseGray7)
        val keyTextSize = getDpf(18)

        keys.forEachIndexed { i, key ->
            val keyView = KeyboardKeyView(context, null)

            keyView.setCardBackgroundColor(keyBgColor)
            keyView.setRadius(cornerRadius)
            keyView.setCardElevation(keyElevation)

            keyView.setKeyDisplayContent(key)
            keyView.setKeyContentColor(keyContentColor)
            keyView.contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, keyTextSize)
            keyView.contentView.setTypeface(null, Typeface.BOLD)

            // Keys never take focus, so a tap leaves focus and the cursor in the bound EditText.
            keyView.isFocusable = false
            keyView.isFocusableInTouchMode = false

            keyView.setOnClickListenerToKey { onKeyClick(key) }

            // Zero width with weight 1 splits the row evenly; the margin goes only between keys,
            // so the last key has none.
            val lp = LayoutParams(0, keyHeight, 1f)
            if (i < keys.lastIndex) lp.marginEnd = keyMargin
            addView(keyView, lp)
        }
    }

    private fun onKeyClick(key: String) {
        insertText(key)
    }

    private fun insertText(text: String) {
        val view = displayView ?: return

        val editable = view.text
        val index = view.selectionStart

        // selectionStart is -1 when there is no cursor; with a range selected, the digit goes in
        // before it and the selected text stays.
        if (index < 0) return
        editable.insert(index, text)
    }

    fun bindDisplayView(displayView: EditText) {
        this.displayView = displayView
    }

    /**
     * The default reads AppSettings on each call; the return value tells the caller whether the
     * row is now visible.
     */
    fun updateVisibility(show: Boolean, systemKeyboardUsed: Boolean = AppSettings.isSystemKeyboardUsed()): Boolean {
        return if (show && !systemKeyboardUsed) {
            visible()
            true
        } else {
            gone()
            false
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height becomes exactly keyboard_key_height whatever the parent offers; the width spec
        // passes through unchanged.
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(
                resources.getDimensionPixelSize(R.dimen.keyboard_key_height), MeasureSpec.EXACTLY
            )
        )
    }
}
