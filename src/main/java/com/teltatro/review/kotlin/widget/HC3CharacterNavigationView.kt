/*
 * Shows a row of single-character tabs in a rounded, scrollable strip and keeps one of them
 * highlighted. setCharacters rebuilds the tabs and selects the first one. A tap, or an outside
 * call to setSelectedCharacter, recolours every tab and scrolls the chosen one toward the centre.
 * On each measure pass, onMeasure resizes the tabs to fill the width without going past itemWidth
 * or cutting off a label. charViews mirrors the tab container's children in order.
 */
package com.teltatro.review.kotlin.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.TabScrollBinding
import com.zalsalix.ext.darkModeValue
import com.zalsalix.ext.localeChina
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor
import kotlin.math.ceil

class HC3CharacterNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = DataBindingUtil.inflate<TabScrollBinding>(
        LayoutInflater.from(context),
        R.layout.layout_hc3_character_navigation,
        this,
        true
    )
    private val charViews = mutableListOf<TextView>()

    private val itemWidth = resources.getDimensionPixelSize(R.dimen.hc3_character_tab_width)
    private val horizontalPadding = resources.getDimensionPixelSize(R.dimen.hc3_content_padding)
    private val itemPadding = resources.getDimensionPixelSize(R.dimen.hc3_character_tab_padding)
    private val itemMargin = resources.getDimensionPixelSize(R.dimen.hc3_character_tab_margin)
    /**
     * -1 means no tab is selected, which lets setSelectedCharacter tell a new selection from a
     * repeat.
     */
    private var selectedIndex = -1

    init {
        // Forces left-to-right order, so the tab order and scroll offsets run the same way under
        // right-to-left locales.
        layoutDirection = View.LAYOUT_DIRECTION_LTR
        binding.tabScroll.background = createRoundedBackground(  
            context.requireAttrColor(darkModeValue(R.attr.hc3_HeaderBackground, R.attr.hc3_tab_background)),
            resources.getDimension(R.dimen.hc3_tab_action_corner_radius)
        )  
        // Clips the scrolled tabs to the rounded background's outline.
        binding.tabScroll.clipToOutline = true
    }

    private fun createRoundedBackground(color: Int, radius: Float): GradientDrawable {
        return GradientDrawable().apply {
            cornerRadius = radius
            setColor(color)
        }
    }

    fun setCharacters(
        characters: List<String>,
        onSelect: (Int) -> Unit
    ) {  
        binding.tabItems.removeAllViews()
        charViews.clear()
        // Reset so the setSelectedCharacter(0) call below is not skipped as a repeat of the old
        // selection. With an empty list that call returns without selecting anything.
        selectedIndex = -1

        characters.forEachIndexed { index, character ->
            val view = TextView(context).apply {
                text  = character
                gravity = Gravity.CENTER  
                includeFontPadding = false
                maxLines = 1
                localeChina()
                setTextSize(  
                    TypedValue.COMPLEX_UNIT_PX,  
                    resources.getDimension(R.dimen.main_space_size_md)
                )
                setPadding(itemPadding, 0, itemPadding, 0)
                isFocusable = true
                // onSelect runs even when the tapped tab was already selected, though the
                // recolouring is skipped in that case.
                setOnClickListener {
                    setSelectedCharacter(index)
                    onSelect(index)
                }  
            }
            charViews.add(view)
            binding.tabItems.addView(
                view,
                LinearLayout.LayoutParams(
                    itemWidth,
                    resources.getDimensionPixelSize(R.dimen.action_bar_height)
                ).apply {
                    // Only the gaps between tabs get a margin, so the first tab starts flush.
                    if (index > 0) {
                        marginStart = itemMargin
                    }  
                }
            )
        }

        setSelectedCharacter(0)
        requestLayout()
    }

    // Spreads the tabs over the available width, but never narrower than the widest label
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {  
        if (charViews.isNotEmpty()) {
            // Example: a 400 px width with 16 px padding gives 368. With 4 tabs and an 8 px
            // margin, marginWidth is 3*8 + 16 = 40, so each tab gets (368 - 40) / 4 = 82 px. That
            // value is then capped at itemWidth and floored at the widest label plus its padding.
            val maxWidth = (MeasureSpec.getSize(widthMeasureSpec) - horizontalPadding * 2).coerceAtLeast(1)
            val marginWidth = itemMargin * (charViews.size - 1) + itemMargin * 2
            val minimumContentWidth = charViews.maxOf { view ->
                ceil(view.paint.measureText(view.text.toString())).toInt() + itemPadding * 2
            }
            val targetWidth = ((maxWidth - marginWidth) / charViews.size)
                .coerceAtMost(itemWidth)
                .coerceAtLeast(minimumContentWidth)

            // Set before super.onMeasure so the children are measured at the new widths. The strip
            // is capped at maxWidth and scrolls when the tabs need more room.
            charViews.forEach { it.layoutParams.width = targetWidth }
            binding.tabScroll.layoutParams.width =
                (targetWidth * charViews.size + marginWidth).coerceAtMost(maxWidth)
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setSelectedCharacter(index: Int) {
        // An out-of-range index, or re-selecting the current tab, changes nothing.
        if (index !in charViews.indices || index == selectedIndex) return
        selectedIndex = index

        charViews.forEachIndexed { itemIndex, view ->
            val selected = itemIndex == index
            view.isSelected = selected
            val backgroundColor = if (selected) {
                context.requireColor(R.color.colorPrimary)
            } else {
                context.requireAttrColor(darkModeValue(R.attr.hc3_tabBackground, R.attr.hc3_IconBackgroundActive))
            }
            view.background = createRoundedBackground(
                backgroundColor,
                resources.getDimension(R.dimen.hc3_content_padding)
            )
            val textColor = if (selected) {
                context.requireColor(R.color.textColorLight)
            } else {
                context.requireAttrColor(R.attr.hc3_content_text)
            }
            view.setTextColor(textColor)
        }

        // Centre the selected tab in the scroll view once it has been laid out
        binding.tabScroll.post {
            // Reads selectedIndex when the post runs, so only the latest selection is scrolled to.
            // Example: a tab at left 300 and 60 wide, in a 200 px strip, scrolls to 300 + 30 - 100
            // = 230. Tabs near the start clamp to 0.
            val view = charViews.getOrNull(selectedIndex) ?: return@post
            binding.tabScroll.smoothScrollTo(
                (view.left + view.width / 2 - binding.tabScroll.width / 2).coerceAtLeast(0),
                0
            )
        }
    }
}
