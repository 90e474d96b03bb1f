/*
 * Shows one word option with its hanzi, pinyin and two translations. The init block sets the
 * Chinese locale and a typeface on hanzi once. bindData then fills all four texts, joining the
 * pinyin syllables into one string, and applies the choose state to hanzi, pinyin and trans.
 * setSubtype stores a subtype and reapplies sizes, weights and margins: subtype 1 puts the
 * emphasis on pinyin, and any other value puts it on the translations.
 */
package app.recycler

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.WordInfo
import com.teltatro.databinding.WordTranslationBinding
import com.teltatro.utils.PinyinUtils2
import com.teltatro.utils.common.PinyinTypefaceHelper
import com.zalsalix.ext.dp
import com.zalsalix.ext.intoChooseStateUI
import com.zalsalix.ext.localeChina
import com.zalsalix.ext.requireAttrColor
import app.model3.ChooseItem
import app.view.BaseItemView

class WordItem : BaseItemView<ChooseItem<WordInfo>> {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private val binding: WordTranslationBinding = DataBindingUtil.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        R.layout.layout_split_inner_view, this, true
    )

    init {
        binding.hanzi.localeChina()
        PinyinTypefaceHelper.getInstance(context).setSpccTypeface(binding.hanzi)
    }


    /**
     * Starts at 1, but applySubtype runs only from setSubtype, so the views keep their layout's
     * own sizes and margins until it is called.
     */
    private var subtype = 1

    fun setSubtype(subtype: Int) {
        this.subtype = subtype
        applySubtype()
    }



    private fun applySubtype(){
        // Only 1 counts as big. Example: subtype 2 gives pinyin normal_text_size2 in NORMAL
        // weight, and gives trans and transb small_text_size2 in BOLD.
        val big = subtype == 1
        // getDimension returns pixels, which is why the unit is COMPLEX_UNIT_PX.
        binding.pinyin.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(if (big) R.dimen.small_text_size2 else R.dimen.normal_text_size2)
        )



        binding.trans.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(if (big) R.dimen.normal_text_size2 else R.dimen.small_text_size2)
        )

        binding.transb.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(if (big) R.dimen.normal_text_size2 else R.dimen.small_text_size2)
        )
        binding.pinyin.setTypeface(null,if(big) Typeface.BOLD else Typeface.NORMAL)
        binding.trans.setTypeface(null,if(big) Typeface.NORMAL else Typeface.BOLD)
        binding.transb.setTypeface(null,if(big) Typeface.NORMAL else Typeface.BOLD)

        binding.hanzi.run {
            // The cast requires hanzi to sit in a LinearLayout; assigning the edited params back
            // makes the view request a new layout.
            layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                topMargin = if(big) 15.dp else 0
            }
        }

        binding.transContainer.run {
            layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                // Big puts 15.dp above hanzi and 5.dp above the translations; small puts none
                // above hanzi and 15.dp above the translations.
                topMargin = if(big) 5.dp else 15.dp
            }
        }

    }

    override fun applyLayoutParams() {
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT)
    }

    override fun getPreferredHeight(): Int? {
        return 150.dp
    }


    override fun bindData(value: ChooseItem<WordInfo>) {
         binding.hanzi.apply {
             text = value.data.text
         }
        binding.pinyin.apply {
            text = PinyinUtils2.joinPinyinSyllables(value.data.pinyin)
        }

        binding.transb.apply {
            text = value.data.transBackup
        }

        binding.trans.apply {
            text = value.data.trans
        }

        // transb gets no choose-state styling, so it keeps its own colors whatever the state.
        binding.hanzi.intoChooseStateUI(context.requireAttrColor(R.attr.secondaryTextColor),value.state)
        binding.pinyin.intoChooseStateUI(context.requireAttrColor(R.attr.secondaryTextColor),value.state)
        binding.trans.intoChooseStateUI(context.requireAttrColor(R.attr.secondaryTextColor),value.state)
    }


}
