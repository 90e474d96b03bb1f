/*
 * Shows one sentence option in a choice list. bindData builds the sentence views in sentenceLayout
 * through QuestionHelper only while that layout has no children, so a reused item keeps the views
 * from its first bind. Every bind then restyles each ReadingView child with the secondary text
 * color and the item's choose state. allowUpper is passed as markLeading, so it must be set before
 * the first bind to have any effect.
 */
package app.recycler

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.Sentence2
import com.teltatro.databinding.SentenceLayoutBinding2
import com.teltatro.reading.views.ReadingView
import com.zalsalix.ext.intoChooseStateUI
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.utils.QuestionHelper
import app.model3.ChooseItem
import app.view.BaseItemView

class SentenceItem2 : BaseItemView<ChooseItem<Sentence2>> {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private val binding: SentenceLayoutBinding2 = DataBindingUtil.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        R.layout.layout_t18_view, this, true
    )
    var allowUpper = true


    override fun applyLayoutParams() {
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT)
    }

    override fun bindData(value: ChooseItem<Sentence2>) {
        if(binding.sentenceLayout.childCount == 0){
            QuestionHelper.loadRichsentenceIntoOption(context,binding.sentenceLayout,value.data,markLeading = allowUpper)
        }
        // Only ReadingView children get the state styling; any other child the helper added keeps
        // its look.
        binding.sentenceLayout.children.forEach {
            if (it is ReadingView) {
                it.intoChooseStateUI(context.requireAttrColor(R.attr.secondaryTextColor),value.state)

            }
        }
    }

}
