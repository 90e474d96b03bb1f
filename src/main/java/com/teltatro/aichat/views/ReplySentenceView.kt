/*
 * Shows one reply sentence as laid-out words plus its translation, and shows or hides those parts
 * from two flags. setSentence rebuilds the words through TextFlowUtils, routes word clicks to the
 * given listener and sets the translation text. The flags are stored by their setters and applied
 * only in refreshVisibility, which hides the whole view when both are false.
 */
package com.teltatro.aichat.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.Sentence2
import com.teltatro.databinding.SentenceLayoutBinding
import com.teltatro.utils.TextFlowUtils
import com.teltatro.utils.common.ThemeResources
import com.zalsalix.config.TextFontSizeConfig
import com.zalsalix.ext.changVisible

class ReplySentenceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding: SentenceLayoutBinding
    /**
     * Both flags start false, but nothing is applied until a setter or refreshVisibility runs, so
     * the layout's own visibility holds until then.
     */
    private var sentenceVisible = false
    private var transVisible = false

    init {
        val inflater = context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_reply_sentence_view, this, true)
    }

    fun setSentence(position: Int, sentence: Sentence2, clickListener: TextFlowUtils.WordClickListener) {
        renderSentence(sentence, clickListener)
        binding.trans.setText(sentence.Trans)
    }


    private fun renderSentence(sentence: Sentence2, listener: TextFlowUtils.WordClickListener) {
        // Old word views are removed first, so rebinding doesn't add a second copy of the
        // sentence.
        binding.sentenceLayout.removeAllViews()
        val options = TextFlowUtils.WordClickOptions().apply {
            clickListener = listener
        }
        // The clicks on the word views built here reach the caller's WordClickListener through
        // options.
        TextFlowUtils.fillCanvasLayout(
            sentence,
            binding.sentenceLayout,
            ThemeResources.getThemeAttrColor(context, 2130969030),
            -0x1,
            -0x1,
            4,
            4,
            options,
            null,
            -0x1,
            false,
            true,
            true,
            context,
            -1,
            false,
            TextFontSizeConfig.StrandardSize()
        )
    }

    fun setSentenceVisible(visible: Boolean) {
        sentenceVisible = visible
        refreshVisibility()
    }

    fun setTransVisible(visible: Boolean) {
        transVisible = visible
        refreshVisibility()
    }

    fun refreshVisibility() {
        binding.sentenceLayout.changVisible(sentenceVisible)
        binding.trans.changVisible(transVisible)
        // The step view shows only when both parts show; for example, sentence on with translation
        // off hides it.
        binding.step.changVisible(sentenceVisible && transVisible)
        // The whole view hides only when both flags are false, and it shows if either one is true.
        this.changVisible(sentenceVisible || transVisible)
    }
}
