/*
 * Displays a set of selected Int values as a filter row. showSelection gives the list a new
 * adapter built from the set, updates the heading with the count, and rebuilds the spacing
 * decorations from scratch.
 */
package com.teltatro.hskreading.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import adapters.TagLevelAdapter
import app.decoration.DividerDecoration
import app.decoration.FirstItemSpacingDecoration
import app.decoration.ItemSpacingDecoration
import com.teltatro.R
import com.teltatro.databinding.FilterBinding
import com.teltatro.kotlin.utils.PunctuationHelper
import com.zalsalix.ext.getDp

class HSKReadingSelectedList @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
        private val binding: FilterBinding = DataBindingUtil.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.layout_hsk_lv_filter_view,
            this,
            true
        )

        private fun updateTitle(select: Set<Int>){
            // An empty set shows only the filter label. Otherwise the count is appended through
            // PunctuationHelper.wrapWithBrackets; with three values selected, the label is
            // followed by the wrapped "3".
            if(select.isEmpty()){
                binding.filterTxt.text = context.getString(R.string.filter);
            }else{
                binding.filterTxt.text = context.getString(R.string.filter) + PunctuationHelper.wrapWithBrackets(select.size.toString())
            }
        }

        fun showSelection(select: Set<Int>){
            // The adapter receives a new mutable copy, so any changes it makes do not reach the
            // caller's set.
            binding.filterView.adapter = TagLevelAdapter(select.toMutableSet());
            updateTitle(select)
            // Existing decorations are removed first, because each call would otherwise stack
            // another round of spacing and dividers on the list.
            while (binding.filterView.itemDecorationCount > 0) binding.filterView.removeItemDecorationAt(0)
            // Three decorations are added in order: 10dp item spacing, 20dp spacing for the first
            // item, and a 10dp divider, all converted with getDp.
            binding.filterView.addItemDecoration(
                ItemSpacingDecoration(10.getDp(),false)
            )
            binding.filterView.addItemDecoration(
                FirstItemSpacingDecoration(20.getDp(),false)
            )
            binding.filterView.addItemDecoration(DividerDecoration(10.getDp(), adjustLastItem = false))
        }
}
