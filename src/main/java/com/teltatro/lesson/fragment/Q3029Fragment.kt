/*
 * Shows a character-choice question. The word's text is displayed large and centred, and a
 * vertical list offers its correct translation shuffled among the model's distractor options.
 * onCreateView inflates the layout and then runs bindLessonModel, which casts the question model,
 * fills the views and wires the adapter. A tap on an option stores its index in selectedIndex and
 * enables checking. getCurrentAnswer and getAnswerStatus read the selected string back from the
 * adapter, and getAnswerStatus also locks the fragment and publishes the parsed display answer.
 * onQuestionReady and onNextStep play the word's pronunciation only when it has one.
 */
package com.teltatro.lesson.fragment

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.teltatro.R
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.SentenceBase
import com.teltatro.data.bean.unproguard.common.WordEntry
import com.teltatro.databinding.QuestionTipBinding2
import com.teltatro.utils.DataConverter
import com.teltatro.utils.ScreenUtils
import com.teltatro.utils.common.NumberUtils
import com.teltatro.views.adapters.ChoiceAdapter
import com.zalsalix.ext.parseDisplayAnswer
import java.util.Locale

class Q3029Fragment : BaseFragment() {
    private lateinit var binding: QuestionTipBinding2
    /**
     * Set by bindLessonModel, so it stays null until onCreateView has run.
     */
    private var lessonModel: CharLessonModel.WordChoice? = null
    private var optionAdapter: ChoiceAdapter? = null
    private var displayAnswer: WordEntry? = null
    private var hasComponent = false
    /**
     * Sentinel index meaning no option has been tapped. selectedIndex starts at it, and only the
     * click listener changes it.
     */
    private val noSelection = -1
    private var selectedIndex = noSelection

    private fun bindLessonModel() {
        try {
            // A model of any other type is rethrown as a ClassCastException, so creation stops
            // before any view is filled.
            lessonModel = questionModel.Model as CharLessonModel.WordChoice
            questionId = questionModel.MId.toString()
        } catch (e: ClassCastException) {
            e.printStackTrace()
            throw ClassCastException("Wrong model intalled!")
        }
        clearPlayUnits()
        lessonModel?.let {
            binding.title.text = binding.title.context.getText(R.string.follow_select_character_ex)
            binding.question.text = it.word.text
            binding.question.setTextLocale(Locale.CHINESE)
            binding.question.setTextSize(TypedValue.COMPLEX_UNIT_DIP,30f)
            binding.question.gravity = Gravity.CENTER
            // Keeps the scroll content at least the screen height minus the lesson action bar. For
            // example, a height of 2000 and a bar of 150 give a minimum of 1850.
            binding.scrollView.minimumHeight = ScreenUtils.getScreenHeight(true) - ScreenUtils.getLessonActionBarHeight()
            val ctx = binding.rv.context
            val config = ChoiceAdapter.ChoiceAdapterConfig(false,18,false)
            optionAdapter = ChoiceAdapter(ctx,config).apply {
                // The correct translation is mixed in with the distractors
                this.setDatas(((it.options + it.word.trans).shuffled(NumberUtils.getRandomSeed())))
                this.setOnItemClickListener { index, view, holder ->
                    this@Q3029Fragment.selectedIndex = index
                    this@Q3029Fragment.changeCheckState(true)
                }
            }
            binding.rv.layoutManager = LinearLayoutManager(context)
            binding.rv.adapter = optionAdapter
            hasComponent = it.word.checkComponent()
            displayAnswer = it.word.parseDisplayAnswer()
        }
    }

    override fun onQuestionReady() {
        lessonModel?.let {
            it.word?.apply {
                if (this.checkHasPron()) {
                    playWithSlow(CharLessonModel.getPronResource(this.pron, lessonModel!!.currentCid), true)
                }
            }
        }
    }

    override fun getCurrentAnswer(): String? {
        if(selectedIndex == noSelection) return ""
        // Falls back to an empty string when the adapter or the item is null, so callers get an
        // empty answer rather than null.
        return optionAdapter?.getItem(selectedIndex) as String? ?: ""
    }

    override fun onNextStep() {
        lessonModel?.let {
            it.word?.apply {
                if (this.checkHasPron()) {
                    playImmediately(CharLessonModel.getPronResource(this.pron, lessonModel!!.currentCid))
                }
            }
        }
    }

    override fun buildKpList(u: AnswerResult?): List<KnowledgePointState> {
        return questionModel.kp.map {
            val kLog = KnowledgePointState()
            kLog.kpid = it.Id
            // Every knowledge point gets the same state: the result's isRight, or true when no
            // result is passed. For example, two points with isRight false give two false entries.
            kLog.state = (u?.isRight ?: true)
            kLog
        }.toList()
    }

    override fun getAnswerStatus(): Int {
        lockFragment()
        var answer = ""
        val ret = if(selectedIndex!=noSelection){
            answer = optionAdapter?.getItem(selectedIndex) as String? ?: ""
            // The model grades the chosen string. The same code is passed to the adapter so the
            // list can show the outcome, and it is then returned.
            val state = questionModel.Model.checkState(answer)
            optionAdapter!!.onAnswerChecked(state)
            state
        }else{
            // With no selection the adapter is not told anything and 2 is returned.
            2
        }
        var displayAnswer = SentenceBase()
        this.displayAnswer?.let {
            displayAnswer = DataConverter.toLessonAnswer(it, false, false)
        }
        // The play button is hidden unless the word has a pronunciation; a null model or word also
        // hides it.
        displayAnswer.hidePlayBtn = !(lessonModel?.word?.checkHasPron() ?: false)
        setDispAnswer(displayAnswer)
        return ret
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        loadArguments()
        // binding must be assigned here before bindLessonModel reads its views.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_q3015, container, false)
        rootView = binding.baseContainer
        bindLessonModel()
        return rootView
    }

}
