/*
 * Shows a sentence-choice question with two options: the model's Sentence and one sentence picked
 * at random from its Options, in shuffled order, under an asking sentence laid out as clickable
 * words. Tapping an option stores its position and enables the check button. getAnswerStatus then
 * locks the fragment and the list, marks the chosen item with the question's check code and sets
 * the answer to display. After answering, a floating icon opens a translation-only dialog of the
 * asking sentence. onCreateView must run setupQuestion first, because adapter is lateinit and
 * every answer method reads it.
 */
package com.teltatro.lesson.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.decoration.ItemSpacingDecoration
import app.model3.ChooseItem
import app.recycler.ChooseAdapter
import app.recycler.SentenceItem2
import com.teltatro.R
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.Sentence2
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.data.bean.unproguard.questionmodels.AskingSentenceQuestion2
import com.teltatro.databinding.ChoiceQuestionBinding
import com.teltatro.lesson.utils.AnswerHelper
import com.teltatro.lesson.view.FloatingEntryPositioner
import com.teltatro.lesson.view.addCloseIcon
import com.teltatro.lesson.view.setOutsideTouchListener
import com.teltatro.utils.DataConverter
import com.teltatro.utils.TextFlowUtils
import com.teltatro.utils.common.NumberUtils
import com.teltatro.utils.common.ThemeResources
import com.teltatro.views.widgets.PowerFlowLayout
import com.teltatro.views.widgets.ToolTipRelativeLayout
import com.zalsalix.config.TextFontSizeConfig
import com.zalsalix.ext.getDp
import com.zalsalix.ext.getRandomSubListorAll
import io.reactivex.Observable
import java.util.Collections

class KtQ74Fragment : BaseFragment(), TextFlowUtils.WordClickListener {
    private lateinit var binding: ChoiceQuestionBinding

    private var question: AskingSentenceQuestion2? = null
    private var option: Sentence2? = null
    private var hasAnswered: Boolean = false
    private var hintView: ImageView? = null
    private var tooltipHelper: FloatingEntryPositioner? = null
    /**
     * Stays -1 until an option is tapped; getAnswerStatus sets an item's state only when this is 0
     * or higher.
     */
    private var selectedIndex: Int = -1
    private lateinit var adapter: ChooseAdapter<ChooseItem<Sentence2>, SentenceItem2>

    /**
     * Lays the sentence out as clickable words in the theme's primary color, and each word click
     * comes back to onWordClick on this fragment. Two arguments are 3 when showHint is set and 4
     * otherwise.
     */
    private fun layoutSentence(sentence: Sentence2, layout: PowerFlowLayout) {
        // 设置点击监听
        TextFlowUtils.fillFlowLayout(
            sentence,
            layout,
            ThemeResources.getThemeAttrColor(context, R.attr.colorPrimary),
            -1,
            -1,
            if (showHint) 3 else 4,
            if (showHint) 3 else 4,
            TextFlowUtils.WordClickOptions().also {
                it.clickListener = this
            }, null, -1, false, true, true,
            this.context, -1, false,
            TextFontSizeConfig.StrandardSize()
        )
    }

    private fun initTooltip() {
        // Guard so a repeated answer check adds no second icon; onDestroyView clears hintView so a
        // recreated view gets its own icon.
        if (hintView != null) return
        val icon = binding.baseContainer.addCloseIcon {
            showLockDialog()
        }
        hintView = icon
        tooltipHelper = FloatingEntryPositioner(binding.baseContainer, binding.questionLayout, icon,
            10.getDp(), 10.getDp(), 10.getDp()
        )
    }

    private fun showLockDialog() {
        removeToolTip()
        // The tooltip is removed on every tap, but the dialog opens only once an answer was
        // checked and the fragment is locked.
        if (hasAnswered && isInLockState()) {
            NewQuestionContentDialogFragment.newSentenceDialog(
                NewQuestionContentDialogFragment.DisplayMode.TRANSLATION_ONLY,
                question!!.Asking
            ).show(parentFragmentManager)
        }
    }

    private fun setupQuestion(): Int {
        if (!isAdded) {
            return -1
        }
        val model = questionModel.Model as? AskingSentenceQuestion2 ?: return -1
        question = model
        // The picked option lives in a fragment field, so a recreated view shows the same option.
        // If Options is empty, setup returns -1 and onCreateView returns null.
        if (option == null) {
            option = model.Options.getRandomSubListorAll(1).firstOrNull() ?: return -1
        }
        // Starts with checking disabled until the item click callback below turns it on.
        changeCheckState(false)

        // 设置 Asking 句子
        layoutSentence(model.Asking, binding.questionLayout)

        // 准备选项
        val sentences = mutableListOf<Sentence2>(model.Sentence, option!!)
        // Shuffles so the model's Sentence is not always first; with two items the order is one of
        // two.
        Collections.shuffle(sentences, NumberUtils.getRandomSeed())

        // 初始化 adapter
        adapter = ChooseAdapter { SentenceItem2(requireContext()) }
        // Each item carries its sentence's IsAnswer flag.
        val chooseItems = sentences.map { ChooseItem(it, it.IsAnswer) }
        adapter.setList(chooseItems)
        adapter.setOnItemClickCallback { _, position, _ ->
            selectedIndex = position
            changeCheckState(true)
        }

        // 设置 RecyclerView
        binding.optionsList.layoutManager = LinearLayoutManager(context)
        val dp = 20.getDp()
        binding.optionsList.addItemDecoration(ItemSpacingDecoration(dp, true, true))
        binding.optionsList.adapter = adapter
        return 0
    }

    override fun buildKpList(result: AnswerResult): List<KnowledgePointState> {
        val list = ArrayList<KnowledgePointState>()
        // fromIterable with subscribe emits synchronously here, so the list is full before return.
        // It holds one entry per knowledge point, each with the same isRight.
        Observable.fromIterable(questionModel.kp).subscribe { kp ->
            val collectAnswerAndSaveKP = KnowledgePointState().also {
                it.state = result.isRight
                it.kpid = kp.Id
            }
            list.add(collectAnswerAndSaveKP)
        }
        return list
    }

    override fun onQuestionReady() {
        question?.let { playWithSlow(it.Asking.audio, true) }
    }

    override fun getCurrentAnswer(): String {
        // Falls back to an empty string when no item or data is found at selectedIndex.
        val answer = adapter.getItemAt(selectedIndex)?.data?.let { AnswerHelper.joinPinyinWithSettings(it.Words) }
        return answer ?: ""
    }

    override fun onNextStep() {
        question?.let { playImmediately(it.Sentence.audio) }
    }

    override fun getCheckButtonMode(): Int {
        return 0
    }

    override fun getAnswerStatus(): Int {
        // Order matters: lock and set hasAnswered before creating the icon, so a tap on it can
        // open the dialog.
        removeToolTip()
        lockFragment()
        hasAnswered = true
        initTooltip()
        tooltipHelper?.show()
        val selectedData = adapter.getItemAt(selectedIndex)?.data
        // Without a loaded question the answer counts as state 2
        val answerResult = question?.checkState(selectedData) ?: 2
        if (selectedIndex >= 0) {
            // For example, with selectedIndex 1 the second shuffled item shows the code that
            // checkState returned.
            adapter.getItemAt(selectedIndex)?.setStateByCode(answerResult)
        }
        // Locks the list so a later tap cannot change selectedIndex after the result is shown.
        adapter.lockInteraction()
        val dispAnswer = DataConverter.toLessonAnswer(question!!.DisplayedAnswer, true, true)
        dispAnswer.richSentence = question!!.Sentence
        dispAnswer.hidePlayBtn = false
        setDispAnswer(dispAnswer)
        return answerResult
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        loadArguments()
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_q74, container, false)
        rootView = binding.root
        val view = rootView as? ToolTipRelativeLayout
        view?.setTouchCallBack(this)
        binding.baseContainer.setOutsideTouchListener(this::removeToolTip)
        questionId = questionModel.MId.toString()
        // A failed setup returns no view at all, rather than an empty question.
        if (setupQuestion() == -1) {
            return null
        }
        return rootView
    }

    override fun onDestroyView() {
        // Hides the positioner and drops it and the icon, since both are tied to the destroyed
        // view.
        tooltipHelper?.hide()
        tooltipHelper = null
        hintView = null
        super.onDestroyView()
    }

    override fun onWordClick(word: Word?, v: View?, callback: BaseFragment.PlayCallback?) {
        // Ignores clicks while the fragment is being removed; in shortcut mode the callback still
        // fires, but onCheckWord is skipped.
        if (!isRemoving) {
            callback?.onBeforePlay()
            if (!isShortcut) {
                onCheckWord(word, v)
            }
        }
    }
}
