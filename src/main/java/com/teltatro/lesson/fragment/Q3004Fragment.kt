/*
 * Runs a character-lesson question in which the character is drawn in a CharacterView and the
 * learner picks its Trans text from a vertical list. loadModel shuffles the distractor strings
 * together with the char's Trans text, then looks up stroke data for the char by its character
 * code. The strokes are drawn only after the view reports that its page has loaded.
 * getAnswerStatus grades the selected string through the question model and passes the result code
 * to the adapter to display. Audio playback matches the grid question: slow on ready, immediate on
 * the next step.
 */
package com.teltatro.lesson.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.teltatro.R
import com.teltatro.charlesson.CharLessonManager
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.SentenceBase
import com.teltatro.data.bean.unproguard.common.WordEntry
import com.teltatro.data.business.CharacterGraphicStore
import com.teltatro.databinding.QuestionBinding3
import com.teltatro.utils.ScreenUtils
import com.teltatro.utils.common.NumberUtils
import com.teltatro.utils.common.ThemeResources
import com.teltatro.utils.toLessonAnswer
import com.teltatro.views.adapters.ChoiceAdapter
import com.teltatro.views.widgets.CharacterView
import com.zalsalix.ext.getRealText
import com.zalsalix.ext.parseDisplayAnswer

class Q3004Fragment : BaseFragment() {

    /**
     * Null until loadModel builds it; getAnswerStatus uses it with !! when a selection exists.
     */
    private var choiceAdapter: ChoiceAdapter? = null

    private val NO_SELECTION = -1
    /**
     * List position of the last tapped option, or NO_SELECTION before any tap.
     */
    private var selectedIndex = NO_SELECTION

    private lateinit var binding: QuestionBinding3
    private var model: CharLessonModel.TransChoiceQuestion? = null

    /**
     * Set in loadModel and handed to setDispAnswer after every grading.
     */
    private var displayAnswer: WordEntry? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        loadArguments()
        binding = DataBindingUtil.inflate<QuestionBinding3>(
            inflater, R.layout.fragment_q3004, container, false
        )
        rootView = binding.baseContainer

        loadModel()
        return rootView
    }

    private fun loadModel() {
        try {
            // A model of any other question type makes this throw a ClassCastException during view
            // creation.
            model = questionModel.Model as CharLessonModel.TransChoiceQuestion

            questionId = questionModel.MId.toString()
        } catch (e: ClassCastException) {
            e.printStackTrace()
            throw ClassCastException("Wrong model intalled!")
        }

        clearPlayUnits()

        model?.let {
            binding.scrollView.minimumHeight = ScreenUtils.getScreenHeight(true) - ScreenUtils.getLessonActionBarHeight()

            choiceAdapter = ChoiceAdapter(binding.recyclerView.context, ChoiceAdapter.ChoiceAdapterConfig(false,20,footerItem = false)).apply {
                // The options are plain strings, with the char's Trans text as the correct entry;
                // e.g. 3 distractors give 4 rows.
                datas = it.options.plus(it.char.Trans).shuffled(NumberUtils.getRandomSeed())

                // The position is stored and the check is enabled; a later tap replaces the
                // earlier choice.
                setOnItemClickListener { position, view, isOrigin ->
                    selectedIndex = position
                    changeCheckState(true)
                }
            }

            binding.recyclerView.apply {
                layoutManager = LinearLayoutManager(this@Q3004Fragment.context)
                adapter = choiceAdapter
            }

            displayAnswer = it.char.parseDisplayAnswer()

            // The stroke data is keyed by the code CharLessonManager derives from the char's real
            // text.
            val strokeData = CharacterGraphicStore(context)
                .findByCode(CharLessonManager.getCharCode(it.char.getRealText()))

            binding.charView.graphDatum = strokeData
            // The view is reset and handwriting is disabled, so it only displays the character.
            binding.charView.hideMask()
            binding.charView.clearListeners()
            binding.charView.resetStrokeIndex()
            binding.charView.setHandwritingEnabled(false)
            binding.charView.setPageListener(object : CharacterView.PageListener {
                // Canvas setup and stroke drawing wait for this callback; strokes are drawn in the
                // theme's writing color with the grid hidden.
                override fun onPageLoaded(webview: WebView, url: String) {
                    binding.charView.initCanvas()
                    binding.charView.hideGrid()
                    binding.charView.drawGraphStrokesInColor(ThemeResources.getWritingStrokeColor())
                }

                // Demonstration completion is ignored here.
                override fun onDemonstrationFinished(characterView: CharacterView) {
                }
            })
        }
    }
    override fun getAnswerStatus(): Int {
        lockFragment()

        var div = selectedIndex

        var result = 2

        if (div != NO_SELECTION) {
            val model = questionModel.Model
            result =
                model.checkState(choiceAdapter?.getItem(div) as String? ?: "")

            // The adapter receives the result code to display.
            choiceAdapter!!.showResult(result)
        } else {
            result = 2
        }
        val sa = SentenceBase()
        // Falls back to an empty SentenceBase when the char yielded no display answer.
        setDispAnswer(displayAnswer?.toLessonAnswer(false, false) ?: sa)

        return result
    }

    override fun buildKpList(result: AnswerResult?): List<KnowledgePointState> {
        // No knowledge points are reported for this question.
        return arrayListOf()

    }

    override fun getCurrentAnswer(): String? {
        // Returns "" when nothing is selected or the item is null.
        return if (selectedIndex == NO_SELECTION) "" else choiceAdapter?.getItem(selectedIndex) as String? ?:""
    }

    /**
     * The char's audio plays slowly once the question is ready, and nothing plays when the char is
     * null.
     */
    override fun onQuestionReady() {
        model?.let {
            if (it.char != null) {
                playWithSlow(
                    CharLessonModel.getCharResource(it.char, it.currentCid), true
                )
            }
        }

    }

    /**
     * The same resource plays immediately on the next step.
     */
    override fun onNextStep() {
        model?.let {
            if (it.char != null) {
                playImmediately(
                    CharLessonModel.getCharResource(it.char, it.currentCid))
            }
        }
    }


}
