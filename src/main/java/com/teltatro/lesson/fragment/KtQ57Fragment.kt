/*
 * Shows an asking-sentence question as a highlighted title above a list of sentence options, lets
 * the learner pick one, then grades that pick. onCreateView first calls createContentView, which
 * loads the arguments, inflates the binding and records questionId. It then calls
 * getCheckButtonMode, which clears play units and binds the question; a -1 result discards the
 * view. selectedIndex is shared by the click callback, getCurrentAnswer and getAnswerStatus.
 * mAdapter is assigned only in bindQuestion, so the members that use it rely on binding having
 * succeeded.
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
import com.teltatro.data.bean.unproguard.common.SentenceBase
import com.teltatro.data.bean.unproguard.common.WordEntry
import com.teltatro.data.bean.unproguard.questionmodels.AskingSentenceQuestion
import com.teltatro.databinding.RecyclerPageBinding2
import com.teltatro.lesson.utils.AnswerHelper
import com.teltatro.utils.DataConverter
import com.teltatro.utils.ResourceUrlUtils
import com.teltatro.views.widgets.ToolTipRelativeLayout
import com.zalsalix.ext.dp
import com.zalsalix.ext.highlight
import com.zalsalix.ext.requireHighlightColor
import app.decoration.ItemSpacingDecoration
import io.reactivex.Observable
import app.model3.ChooseItem
import app.recycler.ChooseAdapter
import app.recycler.SentenceItem2

class KtQ57Fragment : BaseFragment() {
    lateinit var binding: RecyclerPageBinding2
    private lateinit var mAdapter: ChooseAdapter<ChooseItem<Sentence2>, SentenceItem2>
    /**
     * -1 means no option is chosen; the adapter click callback replaces it with the tapped
     * position.
     */
    private var selectedIndex = -1
    /**
     * bindQuestion replaces this with the question's displayedAnswer; if that is null,
     * getAnswerStatus shows an empty SentenceBase instead.
     */
    private var displayedAnswer: WordEntry? = WordEntry()

    override fun stopRecording2() {
        super.stopRecording2()
        // Redraws every option row once recording stops, so the item views reflect the current
        // state.
        mAdapter.notifyDataSetChanged()
    }

    override fun createContentView(
        inflater: LayoutInflater,
        layoutId: Int,
        group: ViewGroup?
    ): View? {
        loadArguments()
        binding = DataBindingUtil.inflate(inflater, layoutId, group, false)
        val question = questionModel
        // With no questionModel, nothing is set here and null is returned; questionId then stays
        // as it was, which decides whether getCheckButtonMode returns -1.
        if (question != null) {
            try {
                // A failure while reading MId is only printed, so the root view is still returned.
                questionId = question.MId.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            rootView = binding.root
            (rootView as? ToolTipRelativeLayout)?.setTouchCallBack(this)
            return rootView
        }
        return null
    }

    override fun getCheckButtonMode(): Int {
        if (questionId == null) {
            return -1
        }
        clearPlayUnits()
        return bindQuestion()
    }

    override fun onQuestionReady() {
        // The as-cast throws ClassCastException if Model is not an AskingSentenceQuestion.
        playWithSlow(ResourceUrlUtils.getSentenceAudio((questionModel.Model as AskingSentenceQuestion).Sentence, sceneType), true)
    }

    override fun getCurrentAnswer(): String {
        if (this.selectedIndex == -1) {
            return ""
        }
        val textChooseOptionChooseItem = this.mAdapter.getItemAt(this.selectedIndex)
        // Gives "" when nothing is selected or the adapter has no item at that position; otherwise
        // it joins the pinyin of the chosen option's Words.
        return textChooseOptionChooseItem?.let { AnswerHelper.joinPinyinWithSettings(it.data.Words) } ?: ""
    }

    override fun onNextStep() {
        playImmediately(ResourceUrlUtils.getSentenceAudio((questionModel.Model as AskingSentenceQuestion).Sentence, sceneType))
    }

    override fun buildKpList(answerResult: AnswerResult?): List<KnowledgePointState> {
        val list: MutableList<KnowledgePointState> = mutableListOf()
        // fromIterable with no scheduler emits synchronously, so the list is complete before
        // return; every knowledge point gets the same isRight value, and answerResult!! throws if
        // the result is null.
        Observable.fromIterable(questionModel.kp).subscribe { el ->
            val questionPointState = KnowledgePointState()
            questionPointState.state = answerResult!!.isRight
            questionPointState.kpid = el.Id
            list.add(questionPointState)
        }
        return list
    }

    override fun getAnswerStatus(): Int {
        lockFragment()
        // The converted answer carries the question's Sentence as richSentence, so the revealed
        // answer shows the full sentence.
        var answerWord = displayedAnswer?.let {
            DataConverter.toLessonAnswer(it, true, true).also {
                answerWord -> answerWord.richSentence = (questionModel.Model as AskingSentenceQuestion).Sentence
            }
        } ?: SentenceBase()

        setDispAnswer(answerWord)
        return if (this.selectedIndex != -1) {
            // For example, with selectedIndex 1 the code from checkState marks item 1 and locks
            // the list; with no selection, 2 is returned and no item changes.
            val answerStatus = (questionModel.Model as AskingSentenceQuestion).checkState(mAdapter.getItemAt(selectedIndex)?.data)
            mAdapter.getItemAt(selectedIndex)!!.setStateByCode(answerStatus)
            mAdapter.lockInteraction()
            answerStatus
        } else {
            2
        }
    }

    // Returns 0 when the question was bound, -1 otherwise
    private fun bindQuestion(): Int {
        if (isAdded) {
            val question = questionModel.Model
            if (question is AskingSentenceQuestion) {
                binding.title.text = question.asking.highlight(
                    requireContext().requireHighlightColor(R.color.colorAccent)
                )
                displayedAnswer = question.displayedAnswer
                mAdapter = ChooseAdapter<ChooseItem<Sentence2>, SentenceItem2> {
                    SentenceItem2(requireContext())
                }.apply {
                    // Each option is wrapped together with its IsAnswer flag.
                    setList(question.options.map { ChooseItem(it, it.IsAnswer) })
                    // A tap records the position, enables the check button and shows the panel.
                    setOnItemClickCallback { _, pos, textChooseOption ->
                        this@KtQ57Fragment.selectedIndex = pos
                        this@KtQ57Fragment.changeCheckState(true)
                        this@KtQ57Fragment.setPanelHidden(false)
                    }
                }
                binding.recyclerView.layoutManager = LinearLayoutManager(context)
                binding.recyclerView.addItemDecoration(
                    ItemSpacingDecoration(15.dp, true, true)
                )
                binding.recyclerView.adapter = mAdapter
                return 0
            }
        }
        return -1
    }


    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        val createContentView = createContentView(inflater, R.layout.fragment_q57, group)
        // The view is kept only when bindQuestion succeeded.
        return if (getCheckButtonMode() == -1) null else createContentView
    }
}
