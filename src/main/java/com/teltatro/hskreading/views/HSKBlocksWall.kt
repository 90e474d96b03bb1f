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
        binding = DataBindingUtil.inflate(inflater, R.layout.hsk_blocks, this, true)
        binding.titleView.setInfoRes(R.string.title_hsk_reading_wall)
        // Each block view gets a fixed level value, set once at inflation. The values are not in
        // sequence, so keep each one paired with its own block.
        binding.firstBlocks.setLevel(1)
        binding.secondBlocks.setLevel(21)
        binding.thirdBlocks.setLevel(22)
        binding.fourthBlocks.setLevel(23)
        binding.fifthBlocks.setLevel(31)
        binding.sixthBlocks.setLevel(32)

    }
}
