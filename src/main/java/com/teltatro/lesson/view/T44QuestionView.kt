package com.teltatro.lesson.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.teltatro.databinding.ToneInputLayoutBinding
import com.teltatro.ui.tt.GradientLayout

/**
 * The question panel that NewQ44Fragment slides over its video: the answer row, the word labels
 * to pick, the typing input with its tone keyboard, over a gradient that darkens the video.
 */
class T44QuestionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val binding: ToneInputLayoutBinding =
        ToneInputLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    private var mainCb: (() -> Unit)? = null

    init {
        // A tap on the panel outside the labels and the input goes to the page.
        binding.main.setOnClickListener { mainCb?.invoke() }
        binding.background.setOnClickListener { mainCb?.invoke() }
    }

    fun setMainCb(cb: () -> Unit) {
        mainCb = cb
    }

    /** The gradient strip shows while the question is spoken over the video. */
    fun setTitleVisible(visible: Boolean) {
        binding.gradient.visibility = if (visible) VISIBLE else INVISIBLE
    }

    /**
     * Darkens the video behind the panel, more in input mode. Returns true when the panel needs
     * its tall form: in input mode, or when labels show pinyin over hanzi (display setting 2).
     */
    fun updateGradient(inputMode: Boolean, displaySetting: Int): Boolean {
        val tall = inputMode || displaySetting == 2
        binding.gradient.setGradient(
            Color.BLACK, Color.BLACK, 0f, if (inputMode) 0.85f else 0.6f,
            GradientLayout.ORIENTATION_TOP_BOTTOM
        )
        return tall
    }
}
