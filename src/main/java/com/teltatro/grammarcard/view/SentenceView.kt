/*
 * Inflates a single-row layout and shows one sentence, styled by the highlight extension in the
 * app main color.
 */
package com.teltatro.grammarcard.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.DotMessageBinding
import com.zalsalix.ext.highlight
import com.zalsalix.ext.requireHighlightColor

class SentenceView : FrameLayout {

    private val binding: DotMessageBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_g_mother_child_view, this, true)
    }

    /**
     * Each call replaces the text, using the same highlight styling as
     * EmphasisTextView.setContent.
     */
    fun setSentence(s: String) {
        binding.content.text = s.highlight(context.requireHighlightColor(R.color.app_main_color))
    }

}
