/*
 * Custom card view that inflates a course item layout into itself and exposes properties whose
 * setters push each value straight into the bound child views. Initial values come from XML
 * attributes read once in init, and each is assigned through its setter so the same update paths
 * run. The selection and version setters both refresh the version label's visibility. The
 * decoration type picks one of three background drawables, which are mirrored horizontally in
 * right-to-left layouts. setCounts and setCardData are batch helpers that route through the same
 * setters.
 */
package app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.teltatro.AppResources
import com.teltatro.R
import com.teltatro.databinding.CourseItemBinding
import com.teltatro.utils.LanguageUtils
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor

class SummaryCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Attached with attachToParent true, so the layout root becomes a child of this FrameLayout;
     * it is declared first so it exists before init assigns the properties below through their
     * setters.
     */
    private val binding: CourseItemBinding = CourseItemBinding.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        this,
        true
    )

    var selectedState: Boolean = false
        set(value) {
            field = value
            updateSelectIndicator()
            updateVersionVisibility()
        }

    var titleText: String = ""
        set(value) {
            field = value
            binding.courseTitle.setText(value)
        }

    var descriptionText: String = ""
        set(value) {
            field = value
            binding.courseDescription.setText(value)
        }

    var versionText: String = ""
        set(value) {
            field = value
            updateVersionVisibility()
        }

    /**
     * Negative values clamp to zero before display, e.g. -5 shows 0.
     */
    var wordsCount: Int = DEFAULT_WORDS_COUNT
        set(value) {
            field = value.coerceAtLeast(0)
            binding.wordsLabel.setWordsCount(field)
        }

    var grammarCount: Int = DEFAULT_GRAMMAR_COUNT
        set(value) {
            field = value.coerceAtLeast(0)
            binding.grammarLabel.setGrammarCount(field)
        }

    /**
     * Only 1, 2 or 3 are kept; any other value, e.g. 7, falls back to 2 before the icon updates.
     */
    var decorationType: Int = DECORATION_TYPE_2
        set(value) {
            field = if (value == DECORATION_TYPE_1 || value == DECORATION_TYPE_2 || value == DECORATION_TYPE_3) {
                value
            } else {
                DECORATION_TYPE_2
            }
            updateDecorationIcon()
        }

    init {
        binding.versionLabel.foreground = null
        binding.versionLabel.setTagBackground(context.requireAttrColor(R.attr.colorTagBackground))
        binding.versionLabel.setTagTextColor(context.requireColor(R.color.sky))

        // Every attribute is assigned through its setter, so each view update runs; missing
        // attributes yield the defaults, and absent strings become empty. recycle must come after
        // the last read.
        context.obtainStyledAttributes(attrs, AppResources.StyleableAttrs.PK).apply {
            selectedState = getBoolean(AppResources.StyleableAttrs.SummaryCardView_PK_selected, false)
            titleText = getString(AppResources.StyleableAttrs.SummaryCardView_PK_title_text).orEmpty()
            descriptionText = getString(AppResources.StyleableAttrs.SummaryCardView_PK_description_text).orEmpty()
            versionText = getString(AppResources.StyleableAttrs.SummaryCardView_PK_version_text).orEmpty()
            wordsCount = getInt(AppResources.StyleableAttrs.SummaryCardView_PK_words_count, DEFAULT_WORDS_COUNT)
            grammarCount = getInt(AppResources.StyleableAttrs.SummaryCardView_PK_grammar_count, DEFAULT_GRAMMAR_COUNT)
            decorationType = getInt(AppResources.StyleableAttrs.SummaryCardView_PK_decoration_type, DECORATION_TYPE_2)
            recycle()
        }

        // Re-applies the view state after attribute loading.
        updateSelectIndicator()
        updateVersionVisibility()
        updateDecorationIcon()

        // Mirrors the decoration drawable for right-to-left languages; this is checked once, at
        // construction.
        if (LanguageUtils.isRtl()) {
            binding.courseBgIcon.scaleX = -1f
        } else {
            binding.courseBgIcon.scaleX = 1f
        }
    }

    private fun updateDecorationIcon() {
        binding.courseBgIcon.setImageResource(
            when (decorationType) {
                DECORATION_TYPE_1 -> R.drawable.card_shape_1
                DECORATION_TYPE_3 -> R.drawable.card_shape_3
                else -> R.drawable.card_shape_2
            }
        )
    }

    private fun updateSelectIndicator() {
        binding.selectBorder.visibility = if (selectedState) View.VISIBLE else View.GONE
        // This indicator background is given the inverse of the state that the border and check
        // receive.
        binding.selectIndicatorBg.changVisible(!selectedState)
        binding.selectIndicatorCheck.visibility = if (selectedState) View.VISIBLE else View.GONE
    }

    private fun updateVersionVisibility() {
        // Blank text, including whitespace only, hides the label and skips setContent.
        val shouldShow = versionText.isNotBlank()
        binding.versionLabel.visibility = if (shouldShow) View.VISIBLE else View.GONE
        if (shouldShow) {
            binding.versionLabel.setContent(versionText)
        }
    }

    /**
     * Each count is clamped by its own setter.
     */
    fun setCounts(wordsCount: Int, grammarCount: Int) {
        this.wordsCount = wordsCount
        this.grammarCount = grammarCount
    }

    /**
     * Version defaults to the current versionText, so omitting it keeps the shown version.
     */
    fun setCardData(
        title: String,
        description: String,
        version: String = versionText
    ) {
        titleText = title
        descriptionText = description
        versionText = version
    }

    companion object {
        const val DECORATION_TYPE_1 = 1
        const val DECORATION_TYPE_2 = 2
        const val DECORATION_TYPE_3 = 3
        private const val DEFAULT_WORDS_COUNT = 300
        private const val DEFAULT_GRAMMAR_COUNT = 133
    }
}
