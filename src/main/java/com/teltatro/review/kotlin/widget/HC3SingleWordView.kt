/*
 * Displays one character and its translation above a joint view of its components. setWord removes
 * components whose id repeats, then either hides the joint view or passes it the distinct list
 * through setData, or the single remaining entry through setSingleData.
 */
package com.teltatro.review.kotlin.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.CharacterDecomposition
import com.teltatro.databinding.CharacterJointBinding
import com.zalsalix.ext.gone
import com.zalsalix.ext.visible

class HC3SingleWordView : FrameLayout {

    private val binding: CharacterJointBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val from = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(from, R.layout.layout_hc3_single_word_view, this, true)

    }

    fun hideDivider() {
        binding.divider.gone()
    }


    fun setWord(decomposition: CharacterDecomposition) {
        binding.charName.text = decomposition.text
        binding.trans.text = decomposition.trans
        val components = decomposition.components
        // Keep only the first component for each id
        val seen = HashSet<String>()
        // HashSet.add returns false for an id already seen, so filter keeps the first occurrence
        // of each id in its original order.
        val distinct = components.filter { seen.add(it.component.id) }

        // Visibility depends on the raw list, not the distinct one. For example, components [A, A]
        // keep the view shown, and setSingleData receives just A.
        if (decomposition.components.isEmpty() || decomposition.components.size <= 1) {
            binding.jointView.gone()
        } else {
            binding.jointView.visible()
            if (distinct.size > 1) {
                binding.jointView.setData(distinct)
            } else if (distinct.size == 1) {
                binding.jointView.setSingleData(distinct.first())
            }
        }

    }

}
