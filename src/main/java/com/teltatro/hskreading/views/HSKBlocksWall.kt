/*
 * Inflates the blocks-wall layout into this FrameLayout once at construction. It then sets the
 * title from a string resource and hands each of the six block rows a fixed level number, passed
 * through unchanged.
 */
package com.teltatro.hskreading.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.HskBlocksBinding

class HSKBlocksWall @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
):FrameLayout(context,attributeSet) {

    private val binding: HskBlocksBinding

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing true attaches the inflated root to this FrameLayout, so no separate addView call
        // is needed.
        binding = HskBlocksBinding.inflate(inflater, this, true)
        binding.titleView.setInfoRes(R.string.title_hsk_reading_wall)
        binding.firstBlocks.bindLevel(1)
        binding.secondBlocks.bindLevel(21)
        binding.thirdBlocks.bindLevel(22)
        binding.fourthBlocks.bindLevel(23)
        binding.fifthBlocks.bindLevel(31)
        binding.sixthBlocks.bindLevel(32)

    }
}
