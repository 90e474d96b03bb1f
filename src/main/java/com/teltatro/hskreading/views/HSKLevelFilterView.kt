/*
 * A FrameLayout that shows a title and a RecyclerView of levels, both taken from a data-binding
 * layout inflated into itself. Callers pass the selected ints to setSelectedLevels, which replaces
 * the adapter, rewrites the title with the selection count and rebuilds the list's item
 * decorations. The binding is assigned once during construction, so every method depends on
 * construction having completed.
 */
package com.teltatro.hskreading.views

import decoration.DividerItemDecoration
import decoration.GridSpacingDecoration
import decoration.LinearSpacingDecoration
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.HskLevelFilterBinding
import com.teltatro.hskreading.adapters.HSKLevelAdapter
import com.teltatro.kotlin.utils.TextUtils
import com.zalsalix.ext.getDp

class HSKLevelFilterView : FrameLayout {

    private val binding: HskLevelFilterBinding

    /**
     * Delegates to the two-argument constructor so the binding is always initialized.
     */
    constructor(context: Context) : this(context, null) {

    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot set to true, the inflated layout becomes a child of this view.
        binding = DataBindingUtil.inflate<HskLevelFilterBinding>(inflater, 2131559164, this, true)
    }

    private fun updateTitle(select : Set<Int>){
        // An empty set shows the bare title. For a set of three, the title is followed by
        // TextUtils.openBrackets("3").
        if (select.isNullOrEmpty()){
            binding.tvTitle.text = context.getString(R.string.hsk_reading_level_title)
        }else{
            binding.tvTitle.text = context.getString(R.string.hsk_reading_level_title) + TextUtils.openBrackets(select.size.toString())
        }
    }

    fun setSelectedLevels(select : Set<Int>) {
        binding.rvLevel.adapter = HSKLevelAdapter(select)
        updateTitle(select)
        // Removes every existing decoration first, so that repeated calls do not stack spacing or
        // dividers.
        while (binding.rvLevel.itemDecorationCount > 0) binding.rvLevel.removeItemDecorationAt(0)
        binding.rvLevel.addItemDecoration(GridSpacingDecoration(10.getDp(),false))
        binding.rvLevel.addItemDecoration(LinearSpacingDecoration(20.getDp(),false))
        binding.rvLevel.addItemDecoration(DividerItemDecoration(10.getDp(), includeEdge = false))
    }
}
