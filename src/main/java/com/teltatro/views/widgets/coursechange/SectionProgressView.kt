/*
 * Fills a section row from a SectionView.SectionItem: the layout is inflated into this frame once
 * at construction, and bindItem then sets the highlight background, the title and the "current /
 * total" counts, and colours those counts by progress state. bindItem also shows or hides the
 * block holding the word and grammar counts. It can be called again on the same view, and each
 * call overwrites the earlier state.
 */
package com.teltatro.views.widgets.coursechange

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.teltatro.R
import com.teltatro.databinding.KpProgressBinding
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor

class SectionProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: KpProgressBinding

    init {
        // Passing true attaches the inflated layout as this frame's child, so the view needs no
        // further addView call.
        binding = KpProgressBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bindItem(item: SectionView.SectionItem, visible: Boolean = true) {
        if (item.isHighlighted) {
            binding.rootContainer.setBackgroundResource(R.drawable.shape_scloro)
        } else {
            // Clears the drawable so a view that was bound to a highlighted item earlier doesn't
            // keep its shape background.
            binding.rootContainer.background = null
        }

        binding.titleText.text = item.title

        binding.progressCurrent.text = item.current.toString()
        binding.progressTotal.text = item.total.toString()

        val isHasLearned = item.current > 0
        // Completion is checked before current > 0, so a completed item with current 0 still gets
        // lightColor rather than subTextColor.
        if (item.isCompleted) {
            val colorPrimary = context.requireAttrColor(R.attr.lightColor)
            binding.progressCurrent.setTextColor(colorPrimary)
            binding.progressSlash.setTextColor(colorPrimary)
            binding.progressTotal.setTextColor(colorPrimary)
        } else if (isHasLearned) {
            val colorPrimary = context.requireAttrColor(R.attr.lightColor)
            val colorQuestion = context.requireColor(R.color.color_secondary)
            binding.progressCurrent.setTextColor(colorQuestion)
            binding.progressSlash.setTextColor(colorPrimary)
            binding.progressTotal.setTextColor(colorPrimary)
        } else {
            val colorSubView = context.requireAttrColor(R.attr.subTextColor)
            binding.progressCurrent.setTextColor(colorSubView)
            binding.progressSlash.setTextColor(colorSubView)
            binding.progressTotal.setTextColor(colorSubView)
        }
        binding.kpLayout.visibility = if (visible) View.VISIBLE else View.GONE
        // The counts are written only when the block is visible, so a hidden block keeps whatever
        // values it was last given; negative counts are shown as 0.
        if (visible) {
            binding.wordsLabel.setWordsCount(item.words.coerceAtLeast(0))

            binding.grammarLabel.setGrammarCount(item.grammar.coerceAtLeast(0))
        }
    }
}
