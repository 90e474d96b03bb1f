/*
 * Builds one selectable feedback card entirely in code: a CardView holding a horizontal row with
 * an emoji text and a bold label of up to two lines. The private selected flag alone decides the
 * colors. applyColors reads it, and setOptionSelected updates it and then repaints, so the card's
 * look always matches isOptionSelected. setContent changes only the two texts and leaves the
 * colors alone.
 */
package com.teltatro.aichat.views

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.teltatro.R
import com.zalsalix.ext.getDp
import com.zalsalix.ext.getDpf
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor
import kotlin.jvm.JvmOverloads

class FeedbackOption @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val card: CardView
    private val content: LinearLayout
    private val emojiView: TextView
    private val label: TextView
    /**
     * Kept separate from View's built-in selected state, which this class never sets.
     */
    private var selected: Boolean = false

    init {
        // Turning off clipping and adding the 2dp vertical padding keep the card's elevation
        // shadow from being cut off at this view's edges.
        clipChildren = false
        clipToPadding = false
        setPadding(0, 2.getDp(), 0, 2.getDp())

        card = CardView(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            // The card and the row inside it share the same 70dp minimum height, so short labels
            // still give a full-height card.
            minimumHeight = 70.getDp()
            radius = resources.getDimension(R.dimen.level_card_radius)
            cardElevation = getDpf(4)
            maxCardElevation = getDpf(4)
            preventCornerOverlap = false
            useCompatPadding = true
            alpha = 1f
        }
        content = LinearLayout(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
            setPadding(15.getDp(), 10.getDp(), 15.getDp(), 10.getDp())
            minimumHeight = 70.getDp()
        }
        emojiView = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28f)
            includeFontPadding = false
            setTextColor(Color.WHITE)
            alpha = 1f
        }
        label = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            setTypeface(Typeface.DEFAULT_BOLD)
            setPadding(7.getDp(), 0, 0, 0)
            gravity = Gravity.CENTER_VERTICAL
            // Longer labels wrap to a second line and are then cut off instead of growing the card
            // further.
            maxLines = 2
        }
        content.addView(emojiView)
        content.addView(label)
        // The nesting runs from this frame to the card to the row, and the row holds the emoji and
        // then the label.
        card.addView(content)
        addView(card)
        // Applied once here so a new card starts in the unselected colors.
        applyColors()
    }

    private fun applyColors() {
        // Selected cards use fixed blue and white resource colors. Unselected cards read theme
        // attributes, so they follow the current theme.
        if (selected) {
            card.setCardBackgroundColor(context.requireColor(R.color.bluelight_02))
            label.setTextColor(context.requireColor(R.color.white))
        } else {
            card.setCardBackgroundColor(context.requireAttrColor(R.attr.grey_800_00))
            label.setTextColor(context.requireAttrColor(R.attr.word_text_color))
        }
    }

    fun setContent(emoji: String, text: String) {
        emojiView.text = emoji
        label.text = text
    }

    fun setOptionSelected(value: Boolean) {
        selected = value
        applyColors()
    }

    fun isOptionSelected(): Boolean = selected
}
