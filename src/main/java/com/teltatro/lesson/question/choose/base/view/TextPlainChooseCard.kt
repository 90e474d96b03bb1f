/*
 * Choice card whose content is a single centred text view, added to the base card's container at
 * construction. applyState restyles the text to match the item state. setChooseHeight shrinks the
 * container by a padding, down to a floor. setTextParam applies text size, weight, optional
 * auto-sizing and an aspect ratio for the card content from the adapter config, and resetRatio
 * clears that ratio.
 */
package com.teltatro.lesson.question.choose.base.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.TextViewCompat
import com.teltatro.R
import com.teltatro.utils.common.PinyinTypefaceHelper
import com.teltatro.views.adapters.ChoiceAdapter
import com.zalsalix.ext.getDp
import com.zalsalix.ext.intoChooseStateUI
import com.zalsalix.ext.requireAttrColor
import app.model3.ItemState
import chooseview.ChooseCardBase
import java.util.Locale
import kotlin.math.roundToInt

class TextPlainChooseCard : ChooseCardBase {

    /**
     * Initialized right after the super call, so it already exists when the two-argument
     * constructor body adds it to the container.
     */
    private val textView = TextView(context).apply {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        minHeight = getDp(70)
        gravity = Gravity.CENTER
        setPadding(getDp(15), getDp(15), getDp(15), getDp(15))
        setTextColor(requireAttrColor(context, R.attr.learnQuestionTextColor))
        setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.font_size_7))
        id = View.generateViewId()
        textLocale = Locale.CHINESE
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding.container.addView(textView)
    }

    override fun applyState(data: ItemState) {
        super.applyState(data)
        textView.intoChooseStateUI(requireAttrColor(context, R.attr.learnQuestionTextColor), data)
    }

    fun setChooseHeight(parentPadding: Int, custom: Int? = null) {
        val finalHeight = binding.container.measuredHeight - parentPadding
        // Example: measured height 300 minus padding 40 gives 260, which is kept unless custom, or
        // 70dp when custom is null, is larger.
        val heightValue = Math.max(finalHeight, custom ?: getDp(70))
        (binding.container.layoutParams as ConstraintLayout.LayoutParams).height = heightValue
        binding.container.requestLayout()
    }

    fun getContent(): CharSequence = textView.text

    fun setContent(text: String) {
        textView.text = text
    }

    fun setTextParam(config: ChoiceAdapter.ChoiceAdapterConfig) {
        // The size is read as sp here and replaces the pixel dimension set at construction.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.getTextSizeInDp())
        if (config.isBold()) {
            PinyinTypefaceHelper.getInstance(context).setBoldTypeface(textView)
        }
        if (config.enableTextSizeAdjust) {
            // textSize is in pixels, so the auto-size range runs from half of it up to full size
            // in 1px steps; for example, 40px gives 20 to 40.
            val s = textView.textSize
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                textView,
                (0.5f * s).roundToInt(),
                s.roundToInt(),
                1,
                TypedValue.COMPLEX_UNIT_PX
            )
            // Limits the text to three lines, ending any overflow with an ellipsis.
            textView.maxLines = 3
            textView.ellipsize = TextUtils.TruncateAt.END
        }
        val ratio = config.ratio
        // A ratio from the config is used only when the config also has a ratio layout. Without a
        // ratio, a ratio layout falls back to 3:4, and with neither, the card content is left
        // unchanged.
        if (ratio != null) {
            if (config.hasRatioLayout()) {
                val layoutParams = textView.layoutParams as FrameLayout.LayoutParams
                layoutParams.gravity = Gravity.CENTER
                ConstraintSet().also {
                    it.clone(binding.cardRoot)
                    // A MATCH_CONSTRAINT height lets the width:height ratio set the height from
                    // the width; for example, 3:4 with a 300px width gives a 400px height.
                    it.constrainHeight(R.id.card_content, ConstraintSet.MATCH_CONSTRAINT)
                    it.setDimensionRatio(R.id.card_content, ratio)
                    it.applyTo(binding.cardRoot)
                }
            }
        } else if (config.hasRatioLayout()) {
            val layoutParams = textView.layoutParams as FrameLayout.LayoutParams
            layoutParams.gravity = Gravity.CENTER
            ConstraintSet().also {
                it.clone(binding.cardRoot)
                it.constrainHeight(R.id.card_content, ConstraintSet.MATCH_CONSTRAINT)
                it.setDimensionRatio(R.id.card_content, "3:4")
                it.applyTo(binding.cardRoot)
            }
        }
    }

    fun resetRatio() {
        ConstraintSet().also {
            it.clone(binding.cardRoot)
            // Only the ratio is removed; the MATCH_CONSTRAINT height set in setTextParam stays as
            // it is.
            it.setDimensionRatio(R.id.card_content, null)
            it.applyTo(binding.cardRoot)
        }
    }
}
