/*
 * A FrameLayout that shows two choices, sentence mode and words mode, and reports the user's
 * choice through a callback. The two-argument constructor inflates the binding, and the
 * one-argument constructor delegates to it, so binding is set on both paths.
 */
package com.teltatro.walkman.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.ModeSelectBinding2

class WordsSentenceModeButton : FrameLayout {

    private val binding: ModeSelectBinding2

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.layout_word_sentence_mode_button,
            this,
            true
        )
    }

    /**
     * Checks the sentence option by default without calling wordSelect. Each click calls
     * wordSelect (true for words, false for sentence) before updating both checkboxes. Clicking
     * the mode that is already active still calls wordSelect.
     */
    fun bindWordSelect(wordSelect: (Boolean) -> Unit) {
        binding.sentenceCheckbox.isChecked = true
        binding.sentenceMode.setOnClickListener {
            wordSelect.invoke(false)
            binding.sentenceCheckbox.isChecked = true
            binding.wordCheckbox.isChecked = false
        }
        binding.wordsMode.setOnClickListener {
            wordSelect.invoke(true)
            binding.sentenceCheckbox.isChecked = false
            binding.wordCheckbox.isChecked = true
        }
    }
}
