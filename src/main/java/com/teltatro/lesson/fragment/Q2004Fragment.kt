/*
 * Runs a fill-in-the-gap sentence question: the answer span of the model's sentence becomes one
 * blank in a word flow, and the user picks the span's words from a list of sentence options.
 * loadModel builds both the blanked display sentence and the option list from the same answer
 * indices. A tap on an option only records its position and enables checking. getAnswerStatus
 * grades that option, marks it, locks the list and shows the full sentence as the displayed
 * answer.
 */
package com.teltatro.lesson.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.teltatro.R
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.Sentence2
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.data.bean.unproguard.reading.ReadingLessonModel
import com.teltatro.databinding.SentenceTipBinding
import com.teltatro.utils.DataConverter
import com.teltatro.utils.ScreenUtils
import com.teltatro.utils.TextFlowUtils
import com.teltatro.utils.common.ThemeResources
import com.zalsalix.config.TextFontSizeConfig
import com.zalsalix.ext.dp
import com.zalsalix.ext.highlight
import com.zalsalix.ext.process1NOTone
import com.zalsalix.ext.requireHighlightColor
import com.zalsalix.utils.QuestionHelper
import app.decoration.ItemSpacingDecoration
import app.model3.ChooseItem
import app.recycler.ChooseAdapter
import app.recycler.SentenceItem2

class Q2004Fragment : BaseFragment(), TextFlowUtils.WordLongClickListener{

    private var readingModel: ReadingLessonModel.SentenceOptionsQuiz? = null
    private var binding: SentenceTipBinding? = null
    private var optionAdapter: ChooseAdapter<ChooseItem<Sentence2>, SentenceItem2>? = null
    /**
     * Position of the tapped option in optionAdapter, or -1 while nothing has been chosen; written
     * by the click callback and read by getCurrentAnswer and getAnswerStatus.
     */
    private var selectedIndex: Int = -1

    /**
     * Needs binding to be inflated already, because every view step runs inside binding?.let and
     * is skipped when binding is null.
     */
    private fun loadModel() {
        try {
            // A model of any other type is rethrown as a ClassCastException, so a mismatched
            // question fails while the view is being created.
            this.readingModel = questionModel.Model as ReadingLessonModel.SentenceOptionsQuiz
            this.questionId = questionModel.MId.toString()
        } catch (e: ClassCastException) {
            e.printStackTrace()
            throw ClassCastException("Wrong model intalled!")
        }
        this.clearPlayUnits()

        this.readingModel?.let {
            binding?.let {
                it.scrollView.minimumHeight = ScreenUtils.getScreenHeight(true) - ScreenUtils.getLessonActionBarHeight()
                val sentences = readingModel!!.options.map{NodeItem->
                    val tempSentence = Sentence2()
                    tempSentence.IsAnswer = false
                    tempSentence.Words = NodeItem
                    tempSentence.process1NOTone()
                }

                // answerIndex needs at least two entries: the first is where the blank starts, and
                // the second is a count that sets where the answer span ends.
                val startIndex = readingModel!!.answerIndex.firstOrNull()
                val endIndex = readingModel!!.answerIndex.getOrNull(1)
                // With fewer than two entries the method returns here, so optionAdapter stays null
                // and the sentence view is never filled.
                if(startIndex==null || endIndex==null) return

                // Last word index of the answer span; for example, with startIndex 1 and endIndex
                // 3 this gives 3, so the span is words 1..3.
                val spacingIndex = startIndex+endIndex-1
                // Copies each word field by field so that blanking a word below leaves the words
                // of readingModel.sentence unchanged; the answer option and the displayed answer
                // still use those words; CharIds is copied into a new list.
                val displayWords = ArrayList<Word>().apply{
                    readingModel!!.sentence.Words.forEach {
                        val temp:Word = Word().apply{
                            Txt_Trad = it.Txt_Trad
                            Txt = it.Txt
                            Type = it.Type
                            Trans = it.Trans
                            Trans_Trad = it.Trans_Trad
                            Pinyin = it.Pinyin
                            Id = it.Id
                            Pron = it.Pron
                            ShortTrans = it.ShortTrans
                            isForeign = it.isForeign
                            CharIds = it.CharIds?.toMutableList()

                        }
                        this.add(temp)
                    }
                }
                val displaySentence = Sentence2()
                displaySentence.Words = ArrayList<Word>().apply{
                    displayWords.forEachIndexed { word_Idx,item->
                        if(word_Idx == startIndex){
                            item.Type = 2 //2为空白
                            item.IsHidden = true
                        }
                        // Keeps the blank word at startIndex and drops the rest of the span; for a
                        // 6-word sentence with span 1..3 the display keeps words 0, 1 (blank), 4
                        // and 5.
                        if(word_Idx <= startIndex || word_Idx > spacingIndex){
                            this.add(item)
                        }
                    }
                }

                // Builds the correct option from the original, unblanked words of the span and
                // places it after all distractor options in the list.
                val answerSentences = Sentence2().apply{
                    this.IsAnswer = true
                    this.Words = ArrayList<Word>().apply{
                        readingModel!!.sentence.Words.forEachIndexed {word_Idx, word ->
                            if(word_Idx in startIndex.. spacingIndex){
                                add(word)
                            }
                        }
                    }
                }

                val unifiedItems = (sentences + answerSentences).map{it.process1NOTone()}
                // The factory creates each row as a SentenceItem2 with allowUpper turned off.
                optionAdapter = ChooseAdapter<ChooseItem<Sentence2>, SentenceItem2>({
                    val itemView = SentenceItem2(this@Q2004Fragment.requireContext())
                    itemView.allowUpper = false
                    itemView
                })
                optionAdapter!!.setList(QuestionHelper.wrapSentence(unifiedItems))
                binding?.let{
                    val itemDecoration = ItemSpacingDecoration(15.dp, true, true)
                    it.recyclerView.addItemDecoration(itemDecoration)

                    it.recyclerView.layoutManager = LinearLayoutManager(this@Q2004Fragment.context)
                    it.recyclerView.adapter = optionAdapter

                    // A tap only records the index and enables checking, so the choice can change
                    // until getAnswerStatus locks the adapter.
                    optionAdapter!!.setOnItemClickCallback {holder,index,option->
                        selectedIndex = index
                        changeCheckState(true)
                    }
                }

                // Draws the blanked sentence into sentenceView, with the blank coloured from the
                // theme's text_question_to_be_filled attribute.
                val displayParam = TextFlowUtils.WordClickOptions()
                binding?.let {
                    TextFlowUtils.fillFlowLayout(
                        displaySentence,
                        it.sentenceView,
                        ThemeResources.getThemeAttrColor(context, R.attr.text_question_to_be_filled),
                        -1,
                        -1,
                        4,
                        4,
                        displayParam,
                        null,
                        -1,
                        false,
                        true,
                        true,
                        context,
                        -1,
                        false,
                        TextFontSizeConfig.StrandardSize()
                    )
                }

            }
        }
    }

    override fun stopRecording2() {
        super.stopRecording2()
        // Rebinds every option row after recording stops so the rows are redrawn.
        optionAdapter?.notifyDataSetChanged()
    }

    override fun onQuestionReady() {
    }

    /**
     * Returns the display text of the selected option, or an empty string when no option item is
     * found.
     */
    override fun getCurrentAnswer(): String {
        val selectedAnswer = optionAdapter?.getItemAt(selectedIndex)
        if(selectedAnswer!=null){
            return TextFlowUtils.getDisplaySentence(selectedAnswer.data)?:""
        }
        else{
            return ""
        }
    }

    override fun onNextStep() {
    }

    override fun buildKpList(result: AnswerResult?): MutableList<KnowledgePointState> {
        return ArrayList()
    }

    override fun getAnswerStatus(): Int {
        this.lockFragment()
        // Stays 2 when nothing was selected; otherwise it takes the model's checkState code, which
        // also sets the selected item's state.
        var answerStatus = 2
        if (this.selectedIndex != -1){
            answerStatus = questionModel.Model.checkState(optionAdapter!!.getItemAt(selectedIndex)?.data)
            optionAdapter!!.getItemAt(selectedIndex)!!.setStateByCode(answerStatus)
            optionAdapter!!.lockInteraction()
        }

        this.readingModel?.let {
            val answer = DataConverter.toLessonAnswer(it.displayedAnswer, true, true)
            // The displayed answer carries the full original sentence, with no blank, as its rich
            // sentence.
            answer.richSentence = it.sentence
            this.setDispAnswer(answer)
        }

        return answerStatus
    }

    /**
     * Arguments are loaded before inflation, and binding and rootView are set before loadModel,
     * which reads both the model and binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.loadArguments()

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_q2004, container, false)


        binding?.let {
            it.title.text = requireContext().getString(R.string.qt_2004_title).highlight(
                requireContext().requireHighlightColor(R.color.color_primary)
            )
        }
        this.rootView = binding?.baseContainer
        this.loadModel()
        return this.rootView
    }

    override fun onWordLongClick(word: Word?, view: View?) {

    }
}
