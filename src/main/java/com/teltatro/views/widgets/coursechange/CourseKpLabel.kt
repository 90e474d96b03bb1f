/*
 * Displays a count of knowledge points, either words or grammar, as a labelled chip that can be
 * set from XML attributes or from code. Each of the three properties normalizes its value in its
 * setter and then calls updateView. updateView rebuilds the background, icon, text color and text
 * from the current values, so callers only need to assign properties. simpleMode drops the border
 * and icon and shows the text as a styled span instead of a plain string.
 */
package com.teltatro.views.widgets.coursechange

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.AppResources
import com.teltatro.R
import com.teltatro.databinding.IconTextBinding2
import com.zalsalix.ext.requireAttrColor

class CourseKpLabel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        const val TYPE_WORDS = 0
        const val TYPE_GRAMMAR = 1
    }

    private val binding: IconTextBinding2
    var kpType: Int = TYPE_WORDS
        set(value) {
            // Unknown codes collapse to TYPE_WORDS, so updateView only ever sees the two known
            // types; for example 7 becomes 0.
            field = if (value == TYPE_GRAMMAR) TYPE_GRAMMAR else TYPE_WORDS
            updateView()
        }
    var kpCount: Int = 0
        set(value) {
            // Negative counts are clamped, so -3 is shown as 0.
            field = value.coerceAtLeast(0)
            updateView()
        }
    var simpleMode: Boolean = false
        set(value) {
            field = value
            updateView()
        }

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // binding must be assigned before the attribute reads below, because each property setter
        // calls updateView, which touches the binding.
        binding = DataBindingUtil.inflate<IconTextBinding2>(inflater, R.layout.layout_course_kp_label, this, true)
        context.obtainStyledAttributes(attrs, AppResources.StyleableAttrs.CourseKpLabel).run {
            kpType = getInt(R.styleable.CourseKpLabel_kpType, TYPE_WORDS)
            kpCount = getInt(R.styleable.CourseKpLabel_kpCount, 0)
            simpleMode = getBoolean(R.styleable.CourseKpLabel_simpleMode, false)
            recycle()
        }
        updateView()
    }

    private fun updateView() {
        val isWords = kpType == TYPE_WORDS
        if (simpleMode) {
            binding.rootContainer.background = null
            binding.icon.visibility = GONE
            binding.text.setTextColor(context.requireAttrColor(R.attr.colorBlack))
        } else {
            binding.rootContainer.setBackgroundResource(if (isWords) R.drawable.border_words else R.drawable.border_grammar)
            binding.icon.visibility = VISIBLE
            binding.icon.setImageResource(if (isWords) R.drawable.icon_tag_english_hollow else R.drawable.icon_tag_grammar_hollow)
            binding.text.setTextColor(context.requireAttrColor(R.attr.colorTextLightBlack))
        }
        val label = context.getString(if (isWords) R.string.kp_words else R.string.kp_grammar)
        val numberText = kpCount.toString()
        // In simple mode the count is bold and the label is regular weight.
        val content: CharSequence = if (simpleMode) {
            val total = "$numberText $label"
            SpannableStringBuilder(total).apply {
                // With count 12, the bold span covers indices 0 to 2 and the normal span runs from
                // 2 to the end, so the separating space and the label stay regular.
                setSpan(StyleSpan(Typeface.BOLD), 0, numberText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(StyleSpan(Typeface.NORMAL), numberText.length, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } else {
            "$numberText $label"
        }
        binding.text.text = content
    }

    /**
     * Each assignment triggers its own updateView, so the view is rebuilt twice, and the
     * intermediate state pairs the new type with the old count.
     */
    fun setKpTypeAndCount(type: Int, count: Int) {
        kpType = type
        kpCount = count
    }

    fun setGrammarCount(count: Int) {
        kpType = TYPE_GRAMMAR
        kpCount = count
    }

    fun setWordsCount(count: Int) {
        kpType = TYPE_WORDS
        kpCount = count
    }
}
