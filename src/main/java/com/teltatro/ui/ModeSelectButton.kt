/*
 * An arrow-style button whose title shows the current mode or any text the caller supplies. It
 * inflates its layout once, turns the arrow for RTL, and then only its title text changes.
 */
package com.teltatro.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.ArrowButtonBinding
import com.teltatro.utils.LanguageUtils

class ModeSelectButton  @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding: ArrowButtonBinding

    init {
        val inflater: LayoutInflater  =context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.arrow_button, this, true)

        if (LanguageUtils.isRtl()) {
            binding.arrowView.setRotation(270f);
        }
    }

    fun setNameByMode(index: Int) {
        // Unlike ModeAndCountSelectLayout, an index outside 0..2 leaves the current title as it is
        // instead of falling back to a default.
        when (index) {
            0 -> setStageName(context.getString(R.string.modeContent))
            1 -> setStageName(context.getString(R.string.audioMode))
            2 -> setStageName(context.getString(R.string.translateMode))
        }
    }

    fun setStageName(title: String) {
        binding.titleView.text = title
    }
}
