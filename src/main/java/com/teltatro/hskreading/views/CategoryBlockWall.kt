/*
 * Shows every stored category as a card, split across two lines of the inflated layout under a
 * fixed title. A refresh either updates the counts on the existing cards or, when a line is empty,
 * rebuilds all cards from the repository. unLoad forces the rebuild path by clearing both lines
 * first.
 */
package com.teltatro.hskreading.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.business.repo.HSKReadingRepository
import com.teltatro.databinding.HskTitleLinesBinding
import com.zalsalix.ext.getDp

class CategoryBlockWall: FrameLayout {

    private val binding: HskTitleLinesBinding

    constructor(context: Context): this(context, null)

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        val inf = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = DataBindingUtil.inflate<HskTitleLinesBinding>(inf, R.layout.layout_category_block_wall, this, true)
        this.binding = binding
        binding.title.setInfoRes(R.string.all_categories)
    }


    private fun updateChild(it: View) {
        if(it  is CategoryBlockCard) {
            it.refreshCounts()
        }
    }

    /** Drops the shown cards and builds them again from the stored categories (after they changed). */
    fun unLoad() {
        binding.firstLine.removeAllViews()
        binding.secondLine.removeAllViews()
        refreshBlocks()
    }

    fun refreshBlocks() {
        // Both lines must hold cards to take the update path. With a single category the second
        // line stays empty, so each refresh rebuilds.
        if(this.binding.firstLine.childCount != 0 && this.binding.secondLine.childCount != 0) {
            binding.firstLine.children.forEach {
                updateChild(it)
            }
            binding.secondLine.children.forEach {
                updateChild(it)
            }
        } else {
            this.binding.firstLine.removeAllViews()
            this.binding.secondLine.removeAllViews()

            val repo = HSKReadingRepository()

            repo.getCategories().forEachIndexed { index, section ->

                val targetWall = if(index % 2 == 0) binding.firstLine else binding.secondLine

                val ct = CategoryBlockCard(this.context)
                val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                // Each card gets a 10 dp gap below it within its line.
                layoutParams.bottomMargin = getDp(10)
                ct.layoutParams = layoutParams

                ct.setIcon(section)
                targetWall.addView(ct)
            }
        }
    }
}
