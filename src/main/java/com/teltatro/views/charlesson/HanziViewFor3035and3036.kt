/*
 * Shows one Chinese character entry, with its pinyin, translation and a speaker icon, in one of
 * two presentations inflated from the same layout. Until setDisplayType is called, the compact
 * views (text, pinyin, trans, speaker) are used. After that call, compactContent is hidden and
 * questionContent is shown, with its two blocks reordered by type. setContent always fills both
 * sets of fields, so it may be called before or after setDisplayType. The chosen presentation also
 * decides which speaker icon speakerView returns.
 */
package com.teltatro.views.charlesson

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.databinding.QuestionCardBinding
import com.zalsalix.ext.dp
import com.zalsalix.ext.gone
import com.zalsalix.ext.localeChina
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireHighlightColor
import com.zalsalix.ext.visible

class HanziViewFor3035and3036 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val binding: QuestionCardBinding

    /**
     * Stays null until setDisplayType runs; afterwards 1 picks the pinyin-highlight arrangement
     * and any other value picks the translation one.
     */
    private var hanziType: Int? = null
    /**
     * Set only through setContent; click handlers read it to know what audio belongs to this row.
     */
    var res: MediaSource? = null

    /**
     * Reuses the view's LinearLayout params when it has them, otherwise match-width/wrap-height,
     * so only the top margin changes. The view must have no parent, because addView throws
     * otherwise.
     */
    private fun addWithTopMargin(view: View, topMarin: Int) {
        val param = view.layoutParams
        val lp = param as? LinearLayout.LayoutParams ?: LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        lp.topMargin = topMarin
        binding.questionContent.addView(view, lp)
    }

    private fun relayout(type: Int) {
        // Clearing first detaches both blocks, so re-adding them below cannot hit the
        // already-has-a-parent error.
        binding.questionContent.removeAllViews()

        if (type == 1) { // check char
            addWithTopMargin(binding.questionHighlightBoard, 0)
            addWithTopMargin(binding.questionMainContent, 20.dp)
        } else {
            addWithTopMargin(binding.questionMainContent, 0)
            addWithTopMargin(binding.questionHighlightBoard, 20.dp)
        }
    }

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The third argument set to true attaches the inflated layout to this FrameLayout, so no
        // separate addView is needed.
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_hanzi_view_for_charlesson, this, true)
        binding.text.localeChina()
        binding.questionHanzi.localeChina()
    }

    fun setContent(text: String, pinyin: String, trans: String, res_:MediaSource?) {
        binding.apply {
            this.trans.text = trans
            this.text.text = text
            this.pinyin.text = pinyin

            questionHanzi.text = text
            questionPinyin.text = pinyin
            questionTrans.text = trans
            // Uses the same rule as setDisplayType: with hanziType 1 the pinyin is highlighted;
            // with null or any other value, the translation is.
            questionHighlightText.text = if(hanziType == 1) pinyin else trans
            res = res_
        }
    }

    /**
     * Read at call time rather than cached, so a listener that fetches it on click gets the
     * speaker of whichever presentation is active then.
     */
    val speakerView : ImageView
        get(){
            return if (hanziType == null)
                binding.speaker
            else
                binding.questionSpeaker
        }

    fun setDisplayType(type: Int) {
        hanziType = type
        binding.apply {
            compactContent.gone()
            questionContent.visible()

            questionHighlightText.setTextColor(context.requireHighlightColor(R.color.colorPrimary))
            questionPinyin.setTextColor(context.requireAttrColor(R.attr.textColorPrimary))
            questionTrans.setTextColor(context.requireAttrColor(R.attr.textColorPrimary))
            // For example, type 1 hides the pinyin row but copies the pinyin into the highlight,
            // while type 2 hides the translation row and highlights the translation. The
            // highlighted value is therefore never shown twice.
            val ifCheckChar = type == 1
            questionPinyin.visibility = if (ifCheckChar) View.GONE else View.VISIBLE
            questionTrans.visibility = if (ifCheckChar) View.VISIBLE else View.GONE
            questionHighlightText.text = if (ifCheckChar) questionPinyin.text else questionTrans.text
        }
        // Runs after the visibility changes so the new order of questionContent matches the chosen
        // type.
        relayout(type)
    }


    /**
     * Only affects the compact pinyin view, not questionPinyin.
     */
    fun setPinyinColor(@ColorInt color: Int) {
        binding.pinyin.setTextColor(color)
    }

    fun setTransColor(@ColorInt color: Int) {
        binding.trans.setTextColor(color)
    }
}
