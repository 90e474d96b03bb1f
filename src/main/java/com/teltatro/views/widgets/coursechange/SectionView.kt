/*
 * Renders one course section card from a SectionItem, showing the title, progress as current over
 * total, a done marker, optional words and grammar counts through two CourseKpLabel children, and
 * an optional numbered badge. bind writes the visual state from the item on each call, so a view
 * can be rebound to a different item. The knowledge-point labels are the exception: while hidden,
 * they keep their old values.
 */
package com.teltatro.views.widgets.coursechange

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.teltatro.R
import com.teltatro.databinding.LessonProgressBinding
import com.zalsalix.ext.dp
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor

class SectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = LessonProgressBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(item: SectionItem, showWordsGrammar: Boolean = true, showSectionBadge: Boolean = true) {
        // Highlighted cards get no margin, and all others get 2dp on every side.
        val margin = if (item.isHighlighted) 0 else 2.dp

        (binding.rootContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.let { lp ->
            if (lp.leftMargin != margin || lp.topMargin != margin || lp.rightMargin != margin || lp.bottomMargin != margin) {
                // Layout params are reassigned only when a margin actually changes, since
                // assigning them requests a new layout pass.
                lp.setMargins(margin, margin, margin, margin)
                binding.rootContainer.layoutParams = lp
            }
        }

        binding.rootContainer.background = context.getDrawable(
            if (item.isHighlighted) {
                R.drawable.rounded_rect_highlight_border_bg
            } else {
                R.drawable.rounded_rect_highlight_empty_bg
            }
        )

        binding.title.text = item.title
        binding.progressCurrent.text = item.current.toString()
        binding.progressTotal.text = item.total.toString()

        binding.doneIcon.apply {
            setImageResource(R.drawable.icon_done)
            imageTintList = ColorStateList.valueOf(context.requireColor(R.color.colorPink_01))
        }
        // The icon is set and tinted on every bind but shown only when the item is completed.
        binding.doneIcon.visibility = if (item.isCompleted) VISIBLE else GONE

        binding.progressCurrent.setTextColor(
            if (item.isHighlighted && !item.isCompleted) {
                context.requireColor(R.color.colorPink_01)
            } else {
                context.requireAttrColor(R.attr.colorTextLightBlack)
            }
        )
        binding.progressSlash.setTextColor(context.requireAttrColor(R.attr.colorTextLightBlack))
        binding.progressTotal.setTextColor(context.requireAttrColor(R.attr.colorTextLightBlack))

        binding.kpLayout.visibility = if (showWordsGrammar) VISIBLE else GONE
        // When the row is hidden, the labels are not updated and keep whatever counts they showed
        // before; negative counts are clamped to 0 here.
        if (showWordsGrammar) {
            binding.wordsLabel.setWordsCount(item.words.coerceAtLeast(0))
            binding.grammarLabel.setGrammarCount(item.grammar.coerceAtLeast(0))
        }

        val iconRes = if (showSectionBadge) {
            // Only indices 1 to 6 have a badge drawable; any other index, such as 0 or 7, hides
            // the watermark just as showSectionBadge set to false does.
            when (item.index) {
                1 -> R.drawable.icon_section_1
                2 -> R.drawable.icon_section_2
                3 -> R.drawable.icon_section_3
                4 -> R.drawable.icon_section_4
                5 -> R.drawable.icon_section_5
                6 -> R.drawable.icon_section_6
                else -> null
            }
        } else {
            null
        }
        if (iconRes != null) {
            binding.indexWatermark.visibility = VISIBLE
            binding.indexWatermark.setImageResource(iconRes)
        } else {
            binding.indexWatermark.visibility = GONE
        }

    }

    /**
     * Holds plain values for one bind; current and total are shown as given, with no check that
     * current does not exceed total.
     */
    data class SectionItem(
        val title: String,
        val current: Int,
        val total: Int,
        val words: Int,
        val grammar: Int,
        val index: Int,
        val isHighlighted: Boolean = false,
        val isCompleted: Boolean = false
    )
}
