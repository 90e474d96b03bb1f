/*
 * Shows a choice question as a vertical list of sentence options and reacts to a single tap.
 * loadOptions mixes the question's own sentence with its wrong options, shuffles them into a
 * ChooseAdapter, and on a tap marks the chosen row, records its text in userAnswer, locks the list
 * and reports the outcome through afterCheck.
 */
package com.teltatro.scene.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.decoration.ItemSpacingDecoration
import app.model3.ChooseItem
import app.recycler.ChooseAdapter
import app.recycler.CHSentenceItem
import app.sentence.ChoiceQuestion
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.databinding.RecyclerListBinding5
import com.teltatro.utils.WordTextUtils
import com.zalsalix.ext.getDp
import com.dorsara.cn.bean.unproguard.Sentence
import com.dorsara.cn.bean.unproguard.word.CHWord

/**
 * 列表 Sentence 是一句话
 */
class OptionListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    /**
     * Inflated with attachToRoot true, so the layout becomes this FrameLayout's child; binding.rv
     * is the option list.
     */
    private val binding = DataBindingUtil.inflate<RecyclerListBinding5>(
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater),
        R.layout.layout_scene_q2,
        this,
        true,
    )
    private var optionAdapter: ChooseAdapter<ChooseItem<Sentence<CHWord>>, CHSentenceItem>? = null

    fun loadOptions(
        q: ChoiceQuestion,
        afterCheck: (Boolean, List<Word>?) -> Unit,
    ) {
        // 在 view 中创建 adapter
        val adapter: ChooseAdapter<ChooseItem<Sentence<CHWord>>, CHSentenceItem> =
            ChooseAdapter {
                CHSentenceItem(context)
            }
        // The question's own sentence is the only item created with true, and the click handler
        // treats option.flagged as correctness.
        val right = ChooseItem(q.sentence, true)
        // Each entry of q.options is a word list that becomes the words of a new Sentence and a
        // wrong item; two options plus the question's sentence give three rows.
        val wrong = q.options.map {
            val sentence = Sentence<CHWord>().apply {
                words = it
            }
            ChooseItem(sentence, false)
        }
        val all = wrong + right
        adapter.setList(all.shuffled())
        binding.rv.addItemDecoration(ItemSpacingDecoration(10.getDp(), true, true))
        binding.rv.layoutManager = LinearLayoutManager(context)
        binding.rv.adapter = adapter // 设置适配器

        adapter.setOnItemClickCallback { _, _, option ->
            if (option.flagged) {
                option.setCorrectState()
            } else {
                option.setWrongState()
                // On a wrong choice the wrong state is set first, then the adapter's selection is
                // reset.
                adapter.resetSelection()
            }
            // Set for right and wrong taps alike: each word is rendered as Chinese text and joined
            // with no separator.
            userAnswer = option.data.words.map { WordTextUtils.getChineseWordText(it.toWord()) }.joinToString("")
            adapter.lockInteraction()
            // afterCheck gets null for a correct choice and the chosen sentence's words for a
            // wrong one.
            afterCheck.invoke(option.flagged, if (option.flagged) null else option.data.words.map {
                it.toWord()
            })
        }
        this.optionAdapter = adapter
    }
    // 作答后 句子

    var userAnswer: String? = null
}
