/*
 * Shows a title picture above a list of sentence options, lets the user pick one, and grades the
 * pick against a PictureSentenceQuestion model. onCreateView inflates the binding through
 * createContentView, then calls getCheckButtonMode, which builds the option list through
 * setupQuestion. A tap records the option's index, calls changeCheckState(true) and unlocks the
 * fragment. getAnswerStatus then locks the fragment, sets the displayed answer and marks the
 * chosen item with the model's check code. The question sentence's audio is played slowly in
 * onQuestionReady and at once in onNextStep.
 */
package com.teltatro.lesson.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.SentenceBase
import com.teltatro.data.bean.unproguard.common.Sentence2
import com.teltatro.data.bean.unproguard.common.WordEntry
import com.teltatro.data.bean.unproguard.questionmodels.PictureSentenceQuestion
import com.teltatro.databinding.QuestionLayoutBinding
import com.teltatro.utils.DataConverter
import com.teltatro.utils.ResourceUrlUtils
import com.teltatro.utils.TextFlowUtils
import com.teltatro.utils.common.ImageUtils
import com.teltatro.views.widgets.ToolTipRelativeLayout
import com.zalsalix.ext.dp
import com.zalsalix.ext.toPicture
import app.decoration.ItemSpacingDecoration
import io.reactivex.Observable
import app.model3.ChooseItem
import app.recycler.ChooseAdapter
import app.recycler.SentenceItem2

class KtQ71Fragment : BaseFragment() {
    private lateinit var mAdapter: ChooseAdapter<ChooseItem<Sentence2>, SentenceItem2>
    lateinit var binding: QuestionLayoutBinding
    /**
     * -1 means no option is chosen. While it stays -1, getCurrentAnswer returns "" and
     * getAnswerStatus returns 2.
     */
    private var selectedIndex = -1
    private var displayedAnswer: WordEntry? = WordEntry()

    /**
     * Returns 0 once the picture, options and click handler are in place. It returns -1 if the
     * fragment is not added or the model is not a PictureSentenceQuestion. getCheckButtonMode
     * passes this code on unchanged.
     */
    private fun setupQuestion(): Int {
        if (isAdded) {
            val model = questionModel.Model
            if (model is PictureSentenceQuestion) {
                val picFilename = model.picFilename
                if (picFilename != null) {
                    val picture = picFilename.toPicture()
                    ImageUtils.loadImage(requireContext(), binding.titlePic, picture.path, picture.url)
                }
                displayedAnswer = model.displayedAnswer
                val adapter = ChooseAdapter<ChooseItem<Sentence2>, SentenceItem2> {
                    SentenceItem2(requireContext())
                }
                // Each option is wrapped with its own IsAnswer flag. A null option throws here.
                adapter.setList(model.options.map { ChooseItem(it!!, it.IsAnswer) })
                // A tap only records the index. Grading waits until getAnswerStatus is called.
                adapter.setOnItemClickCallback { _, index, _ ->
                    selectedIndex = index
                    changeCheckState(true)
                    lockFragment(false)
                }
                mAdapter = adapter
                binding.recyclerView.layoutManager = LinearLayoutManager(context)
                binding.recyclerView.addItemDecoration(ItemSpacingDecoration(15.dp, true, true))
                binding.recyclerView.adapter = mAdapter
                return 0
            }
        }
        return -1
    }

    override fun stopRecording2() {
        super.stopRecording2()
        // mAdapter is lateinit, so this throws if setupQuestion has not yet succeeded.
        mAdapter.notifyDataSetChanged()
    }

    override fun createContentView(inflater: LayoutInflater, layoutId: Int, container: ViewGroup?): View? {
        loadArguments()
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        // With no question model after loadArguments, no view is returned, even though the binding
        // has already been inflated.
        val currentQuestion = questionModel ?: return null
        try {
            questionId = currentQuestion.MId.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val root = binding.root
        rootView = root
        if (root is ToolTipRelativeLayout) {
            root.setTouchCallBack(this)
        }
        return rootView
    }

    override fun getCheckButtonMode(): Int {
        // Without a question id, setup is skipped, so onCreateView returns null.
        if (questionId == null) {
            return -1
        }
        clearPlayUnits()
        return setupQuestion()
    }

    override fun onQuestionReady() {
        playWithSlow(ResourceUrlUtils.getSentenceAudio((questionModel.Model as PictureSentenceQuestion).Sentence, sceneType), true)
    }

    override fun getCurrentAnswer(): String {
        if (selectedIndex == -1) {
            return ""
        }
        // getItemAt may give null, in which case the answer is "". A non-null item whose display
        // sentence is null throws at the !! below.
        val item = mAdapter.getItemAt(selectedIndex)
        if (item != null) {
            val answer = TextFlowUtils.getDisplaySentence(item.data)
            return answer!!
        }
        return ""
    }

    override fun onNextStep() {
        playImmediately(ResourceUrlUtils.getSentenceAudio((questionModel.Model as PictureSentenceQuestion).Sentence, sceneType))
    }

    // One state per knowledge point of the question, each carrying this answer's result
    override fun buildKpList(answerResult: AnswerResult?): List<KnowledgePointState> {
        val list = ArrayList<KnowledgePointState>()
        // Without a scheduler, the subscription runs synchronously, so the list is full before it
        // is returned. An empty kp list gives an empty result, and a null answerResult throws only
        // when kp is not empty.
        Observable.fromIterable(questionModel.kp).subscribe { kp ->
            val state = KnowledgePointState()
            state.state = answerResult!!.isRight
            state.kpid = kp.Id
            list.add(state)
        }
        return list
    }

    override fun getAnswerStatus(): Int {
        lockFragment()
        // Without a displayed answer an empty SentenceBase is still set, so the previous one
        // is replaced.
        var floatAnswer = SentenceBase()
        val answer = displayedAnswer
        if (answer != null) {
            floatAnswer = DataConverter.toLessonAnswer(answer, true, true)
            floatAnswer.richSentence = (questionModel.Model as PictureSentenceQuestion).Sentence
        }
        setDispAnswer(floatAnswer)
        // The model's code for the chosen option is stored on its item and returned. The item is
        // then redrawn through notifyDataSetChanged.
        if (selectedIndex != -1) {
            val option = mAdapter.getItemAt(selectedIndex)?.data
            val checkState = (questionModel.Model as PictureSentenceQuestion).checkState(option)
            mAdapter.getItemAt(selectedIndex)!!.setStateByCode(checkState)
            mAdapter.notifyDataSetChanged()
            return checkState
        }
        return 2
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // the layout its binding is mapped to
        val view = createContentView(inflater, com.teltatro.R.layout.fragment_q71, container)
        // A question whose setup returned -1 shows no content, since the inflated view is
        // discarded.
        return if (getCheckButtonMode() == -1) null else view
    }
}
