/*
 * Shows suggestion strings as rows in a card, where each string may carry a bracketed pinyin part
 * after its text. setSuggestions parses each string once into SuggestionParts. refreshViews then
 * rewrites the existing rows, inflates missing ones and removes extra ones, leaving the
 * container's first child alone. displayEnabled decides whether the bracketed part is shown. It
 * starts from AppSettings and follows SystemDisplaySettings.textStyle while the view is attached,
 * and the observer is removed on detach.
 */
package com.teltatro.aichat.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.teltatro.R
import com.teltatro.utils.AppSettings
import com.zalsalix.config.SystemDisplaySettings
import com.zalsalix.config.TextStyle
import com.zalsalix.ext.getDpf
import com.zalsalix.ext.localeChina
import com.zalsalix.ext.requireAttrColor

open class SubSuggestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    private val inflater = LayoutInflater.from(context)
    private var suggestions: List<String> = emptyList()
    private var parts: List<SuggestionParts> = emptyList()
    /**
     * Both the observer and onAttachedToWindow compare against this flag, so refreshViews runs
     * only when the mode actually changes.
     */
    private var displayEnabled: Boolean = AppSettings.isHanziOnlyEnabled()
    private val container: LinearLayout

    private val textStyleObserver = Observer<TextStyle> { style ->
        val newEnabled = AppSettings.isHanziOnlyDisplay(style.display)
        if (newEnabled != displayEnabled) {
            displayEnabled = newEnabled
            refreshViews()
        }
    }

    /**
     * The brackets are null when no pinyin was split off; formatText then falls back to ASCII
     * brackets.
     */
    private data class SuggestionParts(
        val hanzi: String,
        val pinyin: String?,
        val suffix: String,
        val leftBracket: Char? = null,
        val rightBracket: Char? = null
    )

    init {
        radius = getDpf(15)
        cardElevation = 0f
        setCardBackgroundColor(context.requireAttrColor(R.attr.contentBackground))
        inflater.inflate(R.layout.ai_sub_suggestion_view, this, true)
        container = findViewById(R.id.ai_sub_suggestion_container)
    }

    /**
     * When displayEnabled is true, the pinyin and brackets are dropped. For example, parts ("ab",
     * "cd", "e", '(', ')') give "abe" in that mode and "ab(cd)e" otherwise.
     */
    private fun formatText(part: SuggestionParts): String {
        if (displayEnabled) {
            return part.hanzi + part.suffix
        }
        val pin = part.pinyin
        if (!pin.isNullOrEmpty()) {
            val l = part.leftBracket ?: '('
            val r = part.rightBracket ?: ')'
            return "${part.hanzi}$l$pin$r${part.suffix}"
        }
        return part.hanzi + part.suffix
    }

    /** Splits "hanzi(pinyin)suffix" into its parts; ASCII and full-width brackets are accepted. */
    private fun parseSuggestion(suggestion: String): SuggestionParts {
        // The earlier of the two opening bracket kinds wins; -1 means that kind is absent.
        val leftAscii = suggestion.indexOf('(')
        val leftFull = suggestion.indexOf('（')
        val leftIndex = when {
            leftAscii < 0 -> leftFull
            leftFull < 0 -> leftAscii
            else -> minOf(leftAscii, leftFull)
        }
        // Index -1 means there is no bracket, and 0 means nothing precedes it; either way the
        // whole string becomes hanzi with no pinyin.
        if (leftIndex <= 0) {
            return SuggestionParts(hanzi = suggestion, pinyin = null, suffix = "")
        }

        val rightIndex = when {
            // The closing bracket must be of the same kind as the opening one, so a mixed pair
            // such as "a(b）" finds no match and the string stays whole.
            suggestion[leftIndex] == '(' -> suggestion.indexOf(')', leftIndex + 1)
            suggestion[leftIndex] == '（' -> suggestion.indexOf('）', leftIndex + 1)
            else -> -1
        }
        if (leftIndex <= 0 || rightIndex <= leftIndex) {
            return SuggestionParts(hanzi = suggestion, pinyin = null, suffix = "")
        }

        val prefix = suggestion.substring(0, leftIndex)
        val pinyin = suggestion.substring(leftIndex + 1, rightIndex)
        val suffix = suggestion.substring(rightIndex + 1)
        // Empty brackets such as "ab()c" also leave the string unsplit.
        if (prefix.isEmpty() || pinyin.isEmpty()) {
            return SuggestionParts(hanzi = suggestion, pinyin = null, suffix = "")
        }
        // For example, "ab(cd)ef" gives hanzi "ab", pinyin "cd", suffix "ef" and the brackets '('
        // and ')'.
        return SuggestionParts(
            hanzi = prefix,
            pinyin = pinyin,
            suffix = suffix,
            leftBracket = suggestion[leftIndex],
            rightBracket = suggestion[rightIndex]
        )
    }

    private fun refreshViews() {
        // Child 0 of the container is not a suggestion row, so item i lives at child i + 1. The
        // inflated layout must supply that first child, or the counts below go wrong.
        val currentItemCount = container.childCount - 1
        val targetItemCount = parts.size

        val commonCount = minOf(currentItemCount, targetItemCount)
        // Rows that already exist are reused and only have their text rewritten, so a mode change
        // re-renders without inflating views again.
        for (i in 0 until commonCount) {
            val itemView = container.getChildAt(i + 1)
            val textView = itemView.findViewById<TextView>(R.id.ai_sub_suggestion_item_title)!!
            textView.localeChina()
            textView.text = formatText(parts[i])
        }

        if (targetItemCount > currentItemCount) {
            for (i in currentItemCount until targetItemCount) {
                val itemView = inflater.inflate(R.layout.ai_sub_suggestion_item, container, false)
                val textView = itemView.findViewById<TextView>(R.id.ai_sub_suggestion_item_title)!!
                textView.localeChina()
                textView.text = formatText(parts[i])
                container.addView(itemView)
            }
        } else if (currentItemCount > targetItemCount) {
            // Surplus rows are removed from the end; for example, 5 rows shrinking to 2 removes 3
            // views starting at child 3.
            container.removeViews(1 + targetItemCount, currentItemCount - targetItemCount)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Without a lifecycle owner nothing is observed, and the display mode keeps its initial
        // value.
        val owner = findViewTreeLifecycleOwner() ?: return
        SystemDisplaySettings.textStyle.observe(owner, textStyleObserver)
        // Applies the current style right away, so a change made while the view was detached is
        // picked up on attach.
        val style = SystemDisplaySettings.textStyle.value ?: return
        val newEnabled = AppSettings.isHanziOnlyDisplay(style.display)
        if (newEnabled != displayEnabled) {
            displayEnabled = newEnabled
            refreshViews()
        }
    }

    override fun onDetachedFromWindow() {
        SystemDisplaySettings.textStyle.removeObserver(textStyleObserver)
        super.onDetachedFromWindow()
    }

    fun setSuggestions(suggestions: List<String>) {
        // An equal list, compared by content, skips parsing and all view work.
        if (this.suggestions == suggestions) return
        this.suggestions = suggestions
        parts = suggestions.map { parseSuggestion(it) }
        refreshViews()
    }
}
