/*
 * Renders one sentence as the line "text - role" in three colours, with its meaning and
 * explanation on a second line. The text can optionally include pinyin in brackets. Span offsets
 * are computed from the lengths of the text and the role, so the layout of the joined string must
 * match those offsets.
 */
package app.ui.sentence

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.lesson.SentenceStructure
import com.teltatro.R
import com.teltatro.databinding.KeyPointItemBinding
import com.teltatro.kotlin.utils.PunctuationHelper
import com.zalsalix.ext.getDp
import com.zalsalix.ext.requireAttrColor

@SuppressLint("NonConstantResourceId")
class SentenceView : FrameLayout {

    private val binding :KeyPointItemBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        binding = DataBindingUtil.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.layout_ai_structure, this, true
        )
    }

    fun setSentence(sentence: SentenceStructure, hideSubtitle: Boolean) {
        // When hideSubtitle is false, the bracketed pinyin is appended. The white span below then
        // covers the sentence and the pinyin together, because it uses text.length.
        val text = if(hideSubtitle) sentence.text else (sentence.text + PunctuationHelper.wrapWithBrackets(sentence.pinyin))
        val role = sentence.role
        // The separator " - " is exactly 3 characters, and the span offsets depend on that. For
        // text "ab" and role "S", "ab - S" gets white over 0..2, the secondary colour over 2..5
        // and the question colour over 5..6.
        val build = "$text - $role"
        with( SpannableStringBuilder(build)) {
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorWhite)),
                0,
                text.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            setSpan(
                ForegroundColorSpan(requireAttrColor(context, com.zalsalix.ext.R.attr.colorSecondaryText)),
                text.length,
                text.length + 3,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            setSpan(
                ForegroundColorSpan(requireAttrColor(context, R.attr.colorQuestion)),
                text.length + 3,
                text.length + 3 + role.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            // Assigning the builder itself keeps its colour spans on the TextView.
            binding.keyPointText.text = this
        }
        // Puts the meaning in quotes and joins it to the explanation with the colon that
        // PunctuationHelper provides.
        binding.explainText.text = "\"" + sentence.meaning + "\"" + PunctuationHelper.getColon() + sentence.explanation
    }

    /**
     * The size uses COMPLEX_UNIT_DIP, so unlike sp it does not follow the user's font scale. The
     * dot's top margin is set to 9dp to suit the smaller text.
     */
    fun applyCompactStyle() {
        binding.keyPointText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        (binding.dot.layoutParams as ViewGroup.MarginLayoutParams).topMargin = getDp(9)
    }

}
