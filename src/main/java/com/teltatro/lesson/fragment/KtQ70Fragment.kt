/*
 * Shows a sentence-choice question as a vertical list of sentence tiles and grades the one the
 * learner picks. The setup path matches the word question: createContentView loads arguments and
 * sets questionId, getCheckButtonMode calls setupView, and -1 makes onCreateView return null. A
 * tap stores the index in selectedIndex, which getAnswerStatus grades and getCurrentAnswer turns
 * into joined pinyin. The question sentence's audio is resolved from the model and sceneType on
 * each playback call instead of being cached.
 */
package com.teltatro.lesson.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.decoration.ItemSpacingDecoration
import app.model3.ChooseItem
import app.recycler.ChooseAdapter
import app.recycler.SentenceItem2
import com.teltatro.R
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.KnowledgePoint
import com.teltatro.data.bean.unproguard.common.Sentence2
import com.teltatro.data.bean.unproguard.common.SentenceBase
import com.teltatro.data.bean.unproguard.common.WordEntry
import com.teltatro.data.bean.unproguard.questionmodels.SentenceOptionsQuestion
import com.teltatro.databinding.ScrollListBinding
import com.teltatro.lesson.utils.AnswerHelper
import com.teltatro.utils.DataConverter
import com.teltatro.utils.ResourceUrlUtils
import com.teltatro.views.widgets.ToolTipRelativeLayout
import com.zalsalix.ext.dp
import io.reactivex.Observable

class KtQ70Fragment : BaseFragment() {

    lateinit var binding: ScrollListBinding
    /**
     * The value -1 marks both "no option chosen" and, as a return from setupView, a failed setup.
     */
    private var selectedIndex = -1
    private var displayedAnswer: WordEntry? = WordEntry()

    private lateinit var mAdapter: ChooseAdapter<ChooseItem<Sentence2>, SentenceItem2>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = createContentView(inflater, R.layout.fragment_q70, container)
        // Null is returned when setup fails, as -1 marks: no question id, not attached, or the
        // model is not a SentenceOptionsQuestion.
        return if (getCheckButtonMode() == -1) null else v
    }

    /**
     * mAdapter is assigned only in setupView, so this override requires that setup succeeded. When
     * recording stops, every sentence tile is rebound.
     */
    override fun stopRecording2() {
        super.stopRecording2()
        mAdapter.notifyDataSetChanged()
    }

    override fun buildKpList(answerResult: AnswerResult?): MutableList<KnowledgePointState> {
        return ArrayList<KnowledgePointState>().apply {
            Observable.fromIterable(questionModel!!.kp).subscribe { kp: KnowledgePoint ->
                val kpState = KnowledgePointState()
                // The !! runs only when a knowledge point is emitted, so a null result gets
                // through when kp is empty.
                kpState.state = answerResult!!.isRight
                kpState.kpid = kp.Id
                add(kpState)
            }
        }
    }

    override fun getAnswerStatus(): Int {
        lockFragment()

        // The answer shown is built before grading, with both flags true, and it also carries the
        // question's gid and its Sentence.
        val sentenceBase: SentenceBase = displayedAnswer?.run { DataConverter.toLessonAnswer(this, true, true).apply {
            showGrammarExplainBtn = (questionModel!!.Model as SentenceOptionsQuestion).gid
            richSentence = (questionModel!!.Model as SentenceOptionsQuestion).Sentence
        } } ?: SentenceBase()
        setDispAnswer(sentenceBase)

        // With no selection, 2 is returned and no tile is marked. Otherwise the chosen sentence is
        // graded, its tile shows the code and taps are locked.
        return if (selectedIndex != -1) {
            val checkedOption = mAdapter.getItemAt(selectedIndex)?.data
            val result = (questionModel!!.Model as SentenceOptionsQuestion).checkState(checkedOption)
            mAdapter.getItemAt(selectedIndex)!!.setStateByCode(result)
            mAdapter.lockInteraction()
            result
        } else 2
    }

    override fun getCheckButtonMode(): Int {
        if (questionId == null) {
            return -1
        } else {
            clearPlayUnits()
        }
        return setupView()
    }

    override fun getCurrentAnswer(): String {
        if (selectedIndex == -1) return ""
        // AnswerHelper joins the selected sentence's Words into pinyin; no selection, or no item
        // at the index, gives an empty string.
        return mAdapter.getItemAt(selectedIndex)?.let { AnswerHelper.joinPinyinWithSettings(it.data.Words) } ?: ""
    }

    override fun onQuestionReady() {
        // The cast throws unless the model is a SentenceOptionsQuestion, which is what setupView
        // checks before returning 0.
        val sq = questionModel!!.Model as SentenceOptionsQuestion
        playWithSlow(ResourceUrlUtils.getSentenceAudio(sq.Sentence, sceneType), true)
    }

    override fun onNextStep() {
        val sq = questionModel!!.Model as SentenceOptionsQuestion
        playImmediately(ResourceUrlUtils.getSentenceAudio(sq.Sentence, sceneType))
    }

    private fun setupView(): Int {
        if (!isAdded) return -1
        (questionModel!!.Model as? SentenceOptionsQuestion)?.run {
            // The left side is qualified so the question's displayedAnswer is copied into the
            // fragment's field.
            this@KtQ70Fragment.displayedAnswer = displayedAnswer
            mAdapter = ChooseAdapter<ChooseItem<Sentence2>, SentenceItem2>({ SentenceItem2(requireContext()) }).apply {
                setList(options.map { ChooseItem(it, it.IsAnswer) }.toList())
                // A tap records the index, enables checking and unhides the panel; unlike the word
                // question, it plays no audio.
                setOnItemClickCallback { _, index, _ ->
                    selectedIndex = index
                    changeCheckState(true)
                    setPanelHidden(false)
                }
            }
            binding.recyclerView.run {
                layoutManager = LinearLayoutManager(this@KtQ70Fragment.context)
                addItemDecoration(ItemSpacingDecoration(15.dp, true, true))
                adapter = this@KtQ70Fragment.mAdapter
            }
            return 0
        }
        return -1
    }

    override fun createContentView(inflater: LayoutInflater, viewId: Int, container: ViewGroup?): View? {
        loadArguments()
        binding = DataBindingUtil.inflate(inflater, viewId, container, false)
        // With no model, null is returned before questionId or rootView is set, so
        // getCheckButtonMode later reports -1.
        questionModel ?: return null

        try {
            // An exception is only logged, leaving questionId as it was.
            questionId = questionModel!!.MId.toString()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        rootView = binding.root
        if (rootView is ToolTipRelativeLayout) {
            (rootView as ToolTipRelativeLayout).setTouchCallBack(this)
        }

        return rootView
    }
}
