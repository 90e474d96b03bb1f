/*
 * Shows one Chinese sentence as a choice option, laying out each word as its own view inside
 * `sentenceLayout`. `bindValue` builds the word views through `QuestionHelper` only when the bound
 * sentence object changes. On every call it then recolours each `ReadingView` child to match the
 * item's choose state. `boundSentence` and `shouldUpperWordPinyin` are the state kept between
 * binds.
 */
package app.recycler

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import app.model3.ChooseItem
import app.view.BaseItemView
import com.teltatro.R
import com.teltatro.databinding.SentenceLayoutBinding2
import com.teltatro.reading.views.ReadingView
import com.zalsalix.config.TextFontSizeConfig
import com.zalsalix.ext.dp
import com.zalsalix.ext.intoChooseStateUI
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.utils.QuestionHelper
import com.dorsara.cn.bean.unproguard.Sentence
import com.dorsara.cn.bean.unproguard.word.CHWord

class CHSentenceItem :
    BaseItemView<ChooseItem<Sentence<CHWord>>> {

    private val binding: SentenceLayoutBinding2
    /**
     * Compared by identity (`!==`), so an equal but distinct sentence object still triggers a
     * rebuild.
     */
    private var boundSentence: Sentence<CHWord>? = null
    /**
     * Passed to the loader only when word views are built, so changing it affects just the next
     * sentence that gets built.
     */
    var shouldUpperWordPinyin = true
    constructor(
        context: Context,
    ) : this(context, null)

    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_t18_view, this, true)

        // Reuses the layout params from the inflated XML and sets a 10dp margin on all four sides
        // in place.
        val layoutParams = binding.sentenceLayout.layoutParams as ViewGroup.MarginLayoutParams

        val margin = 10.dp
        layoutParams.setMargins(margin, margin, margin, margin)
    }

    override fun applyLayoutParams() {
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
    }

    override fun bindValue(value: ChooseItem<Sentence<CHWord>>) {
         // Word views are built only when a different sentence is bound, so later binds of the
         // same sentence only restyle the existing words.
         if (binding.sentenceLayout.childCount == 0 || boundSentence !== value.data) {
             // Clears the old word views first; otherwise the loader would append a second copy of
             // the sentence.
             binding.sentenceLayout.removeAllViews()
             boundSentence = value.data
             QuestionHelper.loadRichsentenceIntoOption(context, binding.sentenceLayout, 
                 value.data.toRichSentence(), TextFontSizeConfig.MiniSize(), shouldUpperWordPinyin)
         }
        for (word in binding.sentenceLayout.children) {
            // The loader may add children that are not words; only `ReadingView` children get the
            // state colours.
            if (word !is ReadingView) {
                continue
            }
            word.intoChooseStateUI(context.requireAttrColor(R.attr.color_main), value.state)
        }
    }

}
