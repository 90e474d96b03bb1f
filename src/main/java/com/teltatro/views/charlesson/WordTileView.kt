/*
 * Displays one character tile and switches its border and text visibility between selected, hidden
 * and plain states. WordWritingIndicatorView creates these tiles and drives updateState from its
 * selection and highlight lists.
 */
package com.teltatro.views.charlesson

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.HanziBinding
import com.zalsalix.ext.invisible
import com.zalsalix.ext.visible

class WordTileView : FrameLayout {

    private val binding: HanziBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_split_word_view, this, true)
    }

    /**
     * Selected tiles always get the selected border and hide or show their text as told.
     * Unselected hidden tiles get the normal border so the empty slot still shows. Unselected
     * visible tiles have no background at all.
     */
    fun updateState(isSelected: Boolean, isHidden: Boolean) {
        if (isSelected) {
            binding.hanziContainer.setBackgroundResource(R.drawable.border_rect_selected)
            if (isHidden) {
                binding.hanzi.invisible()
            } else {
                binding.hanzi.visible()
            }
        } else {
            if (isHidden) {
                binding.hanzi.invisible()
                binding.hanziContainer.setBackgroundResource(R.drawable.border_rect_normal)
            } else {
                binding.hanzi.visible()
                binding.hanziContainer.background = null
            }
        }
    }

    fun setWord(text: String) {
        binding.hanzi.text = text
    }
}
