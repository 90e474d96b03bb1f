package com.teltatro.charlesson.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.GradientCardBinding2
import com.teltatro.ui.tt.GradientLayout

/**
 * One entry of the additional practice page (game, speed writing, typing, flash listening): a
 * title and an icon on a card in the entry's colour.
 */
class AdditinalPractiseCard : FrameLayout {
    private val binding: GradientCardBinding2

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.additional_pracitce_card, this, true)
    }

    fun setData(@StringRes title: Int, @DrawableRes icon: Int, color: Int) {
        binding.title.setText(title)
        binding.bgIcon.setImageResource(icon)
        binding.bgColor.setGradient(color, color, 1f, 1f, GradientLayout.ORIENTATION_TOP_BOTTOM)
    }
}
