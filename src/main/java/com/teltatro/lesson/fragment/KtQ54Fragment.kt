/*
 * Shows a word picture above a two-column grid of word options, lets the learner pick one, and
 * grades the pick against a WordAudioQuestion. onCreateView inflates the layout through
 * createContentView, which loads the arguments and the binding. It then calls getCheckButtonMode
 * to fill the adapter, load the picture and wire up clicks; if that returns -1, the view is null.
 * The option click stores selectedIndex, which getAnswerStatus and getCurrentAnswer read later to
 * grade the pick and to report the chosen word. After the first layout pass the picture is shrunk
 * when the title, picture and grid would not fit on screen.
 */
package com.teltatro.lesson.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import app.model3.ChooseItem
import com.teltatro.R
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.SentenceBase
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.data.bean.unproguard.common.WordEntry
import com.teltatro.data.bean.unproguard.questionmodels.WordAudioQuestion
import com.teltatro.databinding.QuestionListBinding
import com.teltatro.lesson.utils.AnswerHelper
import com.teltatro.utils.DataConverter
import com.teltatro.utils.ScreenUtils
import com.teltatro.utils.common.ImageUtils
import com.teltatro.views.widgets.ToolTipRelativeLayout
import com.zalsalix.ext.addAndRemoveGlobalLayout
import com.zalsalix.ext.covertHelper
import com.zalsalix.ext.dp
import com.zalsalix.ext.screenSize
import app.decoration.GridSpacingDecoration
import io.reactivex.Observable
import kotlin.math.max
import app.recycler.ChooseAdapter
import app.recycler.ChooseWordItem

class KtQ54Fragment : BaseFragment() {

    private var currentWord: Word? = null

    lateinit var binding: QuestionListBinding

    private lateinit var mAdapter: ChooseAdapter<ChooseItem<Word>, ChooseWordItem>

    /**
     * Starts as an empty entry, but getCheckButtonMode replaces it with the model's
     * displayedAnswer, which may be null; getAnswerStatus then shows an empty SentenceBase.
     */
    private var displayedAnswer: WordEntry? = WordEntry()

    /**
     * Adapter position of the chosen option, or -1 while nothing is chosen; only the item click
     * callback sets it.
     */
    private var selectedIndex = -1

    override fun buildKpList(answer: AnswerResult?): List<KnowledgePointState> {
        val result = mutableListOf<KnowledgePointState>()
        // fromIterable with no scheduler emits synchronously, so result is complete before the
        // return. Every knowledge point gets the same isRight, and a null answer throws only when
        // the list is non-empty.
        Observable.fromIterable(questionModel.kp).subscribe {
            val kpState = KnowledgePointState()
            kpState.state = answer!!.isRight
            kpState.kpid = it.Id
            result.add(kpState)

        }
        return result
    }

    /**
     * Locks the fragment and shows the displayed answer before grading. With no option chosen it
     * returns 2 without grading; otherwise it returns the code from checkState, colours the chosen
     * item with it and locks the grid against further clicks.
     */
    override fun getAnswerStatus(): Int {
        lockFragment()
        var answer = SentenceBase()
        if (displayedAnswer != null) {
            answer = (DataConverter.toLessonAnswer(displayedAnswer!!, false, false))
        }
        setDispAnswer(answer)
        if (selectedIndex != -1) {
            val ca = mAdapter.getItemAt(selectedIndex)!!.data
            val checkResult = (questionModel.Model as WordAudioQuestion).checkState(ca)
            mAdapter.getItemAt(selectedIndex)!!.setStateByCode(checkResult)
            mAdapter.lockInteraction()
            return checkResult
        }
        return 2
    }

    /**
     * Plays the word audio through playWithSlow with true once the question is ready; onNextStep
     * uses playImmediately instead.
     */
    override fun onQuestionReady() {
        currentWord?.wordResource?.apply {
            playWithSlow(this, true)
        }
    }

    override fun getCheckButtonMode(): Int {
        if (questionId == null) {
            return -1
        }
        // questionId is null when createContentView could not read MId; returning -1 then makes
        // onCreateView return null.
        displayedAnswer = questionModel.Model.displayedAnswer

        mAdapter = ChooseAdapter {
            ChooseWordItem(requireContext()).apply {
                applyRatio("2:2")
            }
        }

        val model = questionModel.Model as WordAudioQuestion
        currentWord = model.Word
        currentWord?.picture?.apply {
            ImageUtils.loadImage(
                requireContext(),
                binding.questionImage,
                path,
                url
            )
        }
        mAdapter.setList(model.options.covertHelper())
        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(this@KtQ54Fragment.context, 2)
            addItemDecoration(GridSpacingDecoration(15.dp, 2))
            adapter = mAdapter
        }

        // A click only records the position and enables the check button; grading waits for
        // getAnswerStatus.
        mAdapter.setOnItemClickCallback { viewHolder, position, chooseOption ->
            selectedIndex = position
            changeCheckState(true)
        }

        // Shrink the 4:3 picture when title, picture and options do not fit on screen
        binding.recyclerView.addAndRemoveGlobalLayout {
            // Height left for title, picture and grid is the screen height minus the lesson action
            // bar; the title and grid are each counted with their vertical margins.
            val temp = ScreenUtils.getScreenHeight(true) - ScreenUtils.getLessonActionBarHeight()
            val questionTitleSize = binding.questionTitle.measuredHeight +
                    ((binding.questionTitle.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) +
                    ((binding.questionTitle.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
            val rvSize = binding.recyclerView.measuredHeight +
                    ((binding.recyclerView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) +
                    ((binding.recyclerView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
            val maxImageHeight = ((requireContext().screenSize().x - 40.dp) / 4f * 3).toInt()
            val left = temp - rvSize - questionTitleSize - 40.dp
            // On a 360dp-wide screen, maxImageHeight is (360-40)/4*3 = 240dp. If left is 180dp the
            // picture becomes 240x180dp; if left is 100dp the 150dp floor gives 200x150dp. When
            // left exceeds 240dp the picture is left unchanged.
            if (left <= maxImageHeight) {
                val setImageHeight = max((200.dp / 4f * 3).toInt(), left)
                val layoutParams = binding.questionImage.layoutParams
                layoutParams.width = (setImageHeight / 3f * 4).toInt()
                layoutParams.height = setImageHeight
                binding.questionImage.layoutParams = layoutParams
            }
        }
        return 0
    }

    override fun onNextStep() {
        currentWord?.wordResource?.apply {
            playImmediately(this)
        }
    }

    /**
     * Reports the chosen word as pinyin when it has text, else its translation, else an empty
     * string; with no selection it also returns an empty string.
     */
    override fun getCurrentAnswer(): String? {
        if (selectedIndex == -1) return ""
        val word = mAdapter.getItemAt(selectedIndex)!!.data
        return when {
            !TextUtils.isEmpty(word.Txt) -> AnswerHelper.wordToPinyin(word)
            !TextUtils.isEmpty(word.Trans) -> word.Trans
            else -> ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = createContentView(inflater, R.layout.fragment_q54, container)
        if (getCheckButtonMode() == -1) {
            return null
        }
        return view
    }
    override fun createContentView(
        inflater: LayoutInflater,
        layout: Int,
        container: ViewGroup?
    ): View? {
        loadArguments()
        binding = DataBindingUtil.inflate(inflater, layout, container, false)
        // The binding is inflated before this check, so it exists even when the view is abandoned.
        // A failed MId read is only printed, leaving questionId as it was.
        questionModel ?: return null
        try {
            questionId = questionModel.MId.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        rootView = binding.root

        // Registers this fragment for touch callbacks only when the layout root is a
        // ToolTipRelativeLayout.
        if (rootView is ToolTipRelativeLayout) {
            (rootView as ToolTipRelativeLayout).setTouchCallBack(this)
        }
        return rootView
    }

}
