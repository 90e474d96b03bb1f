package com.teltatro.zalnevio.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import com.teltatro.R
import com.teltatro.views.widgets.KeyboardKeyView
import com.zalsalix.ext.dp
import com.zalsalix.ext.requireAttrColor
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceAtMost

/**
 * Tone input keyboard: a row with the delete button on top (aligned to the end) and
 * four tone keys below. Sizes are given in dp.
 */
class ToneKeyboardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** Invoked with the tone number (1–4) when a key is tapped. */
    var onTone: ((Int) -> Unit)? = null

    /** Invoked when the delete button is tapped. */
    var onDelete: (() -> Unit)? = null

    private val keyViews = mutableListOf<CardView>()
    private val deleteCard = CardView(context)
    // Row holding the delete button; sized to the width of the key row.
    private val deleteContainer = FrameLayout(context)
    private val keysContainer = LinearLayout(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        // Lay out left-to-right regardless of the locale's direction.
        layoutDirection = View.LAYOUT_DIRECTION_LTR
        // Children may draw past these bounds, so the cards' elevation shadows are not cut off.
        clipChildren = false
        clipToPadding = false

        deleteContainer.clipChildren = false
        deleteContainer.clipToPadding = false
        val deleteSize = 49.dp
        deleteCard.apply {
            radius = resources.getDimension(R.dimen.radius_m)
            cardElevation = 2.dp.toFloat()
            foreground = context.getDrawable(R.drawable.key_ripple)
            setCardBackgroundColor(context.requireAttrColor(R.attr.keyboard_surface))
        }
        deleteCard.addView(
            ImageView(context).apply {
                setImageResource(R.drawable.backspace_keypad)
                adjustViewBounds = true
                imageTintList = ColorStateList.valueOf(context.requireAttrColor(R.attr.textColor))
                importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
            },
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, 18.dp, Gravity.CENTER)
        )
        deleteCard.setOnClickListener { onDelete?.invoke() }
        deleteContainer.addView(
            deleteCard,
            FrameLayout.LayoutParams(deleteSize, deleteSize, Gravity.END)
        )
        addView(deleteContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        keysContainer.apply {
            orientation = HORIZONTAL
            clipChildren = false
            clipToPadding = false
        }
        for (tone in 1..4) {
            val key = KeyboardKeyView(context, null).apply {
                radius = 5.dp.toFloat()
                cardElevation = 2.dp.toFloat()
                hideContent()
                setKeyBackgroundRes(ToneKeyBackgrounds.forTone(tone))
                setIconTint(context.requireAttrColor(R.attr.textColor))
                setOnClickListenerToKey { onTone?.invoke(tone) }
            }
            keyViews.add(key)
            // Width 0 is a placeholder; onMeasure sets the real key width.
            val lp = LayoutParams(0, 48.dp)
            // Only keys 2–4 get a start margin, giving the three gaps that onMeasure subtracts.
            if (tone > 1) lp.marginStart = keyGap
            keysContainer.addView(key, lp)
        }
        addView(
            keysContainer,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                topMargin = 10.dp
            }
        )
    }

    /**
     * Enables or disables the four keys; the delete button is enabled only when both
     * [keysEnabled] and [deleteEnabled] are set.
     */
    fun setKeysEnabled(keysEnabled: Boolean, deleteEnabled: Boolean) {
        for (view in keyViews) view.isEnabled = keysEnabled
        deleteCard.isEnabled = keysEnabled && deleteEnabled
    }

    // Key width follows the available width (at most 140dp per key); the height is fixed.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val keysWidth = when (MeasureSpec.getMode(widthMeasureSpec)) {
            // With no width limit every key takes its 140dp maximum: 4 × 140 + 3 × 5 = 575dp in
            // all.
            MeasureSpec.UNSPECIFIED -> 140.dp * 4 + keyGap * 3
            else -> (MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight)
                .coerceAtLeast(0)
        }
        // Three gaps come off before splitting, e.g. 300px at density 1 gives (300 − 15) / 4 =
        // 71px per key; wider screens stop at 140dp per key.
        val keyWidth = ((keysWidth - keyGap * 3).coerceAtLeast(0) / 4)
            .coerceAtMost(140.dp)
        val keyboardWidth = keyWidth * 4 + keyGap * 3
        for (key in keyViews) key.layoutParams.width = keyWidth
        // The delete button is as wide as one key and sits at END of a container as wide as the
        // key row, so it lines up over the fourth key.
        deleteCard.layoutParams.width = keyWidth
        keysContainer.layoutParams.width = keyboardWidth
        deleteContainer.layoutParams.width = keyboardWidth

        // Height is forced: delete row 49dp + 10dp gap + 48dp keys, plus padding. These numbers
        // must match the sizes set in init.
        val heightSpec = MeasureSpec.makeMeasureSpec(
            paddingTop + 49.dp + 10.dp + 48.dp + paddingBottom,
            MeasureSpec.EXACTLY
        )
        super.onMeasure(widthMeasureSpec, heightSpec)
    }

    // Gap between neighbouring keys.
    private val keyGap: Int
        get() = 5.dp
}
