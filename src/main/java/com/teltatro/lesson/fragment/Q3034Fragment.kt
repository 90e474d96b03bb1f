/*
 * Shows a word-choice question: the word's translation is the prompt, and a two-column grid of
 * shuffled text options holds the choices. onCreateView inflates the layout and sets rootView,
 * then bindModel casts the question model and fills the title, prompt and option grid. After the
 * first layout pass, bindModel gives the adapter the height left for the options. A click stores
 * the option's index in selectedIndex and enables checking, and getCurrentAnswer and
 * getAnswerStatus both read the option text back through the adapter with that index. If the word
 * has a pronunciation, it plays when the question becomes ready and plays again on the next step.
 */
package com.teltatro.lesson.fragment

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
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
import com.teltatro.views.adapters.BaseViewHolder
import com.teltatro.views.adapters.ChoiceAdapter
import com.teltatro.views.adapters.ChoiceAdapter.ChoiceAdapterConfig
import com.zalsalix.ext.dp
import com.zalsalix.ext.parseDisplayAnswer

class Q3034Fragment : BaseFragment() {
    private lateinit var binding: QuestionTipBinding2
    private var model: CharLessonModel.WordOptionsQuestion? = null
    /**
     * selectedIndex starts at this sentinel, so getCurrentAnswer returns "" and getAnswerStatus
     * skips grading until an option has been clicked.
     */
    private val noSelectionIndex = -1
    private var selectedIndex = -1

    private var optionAdapter:ChoiceAdapter? = null

    private var hasComponent = false
    private var displayAnswer: WordEntry? = null

    private fun bindModel() {
        try {
            // A failed cast is rethrown, so a mismatched model stops here instead of leaving model
            // null.
            this.model = this.questionModel.Model as CharLessonModel.WordOptionsQuestion
            this.questionId = questionModel.MId.toString()
        }
        catch (ex: ClassCastException) {
            ex.printStackTrace()
            throw ClassCastException("Wrong model intalled!")
        }

        this.clearPlayUnits()

        this.model?.let {model ->
            hasComponent = model.word.checkComponent()
            // The component check wins over fromHanziBook, so a hanzi-book word that has
            // components still gets the components title.
            if (hasComponent) {
                binding.title.setText(R.string.compare_components_title)
            } else if (model.fromHanziBook) {
                binding.title.setText(R.string.compare_hanzis_title)
            } else {
                binding.title.setText(R.string.compare_words_title)
            }

            binding.question.apply {
                text = model.word.trans
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24f)
            }

            binding.scrollView.apply {
                // The minimum height is the screen height minus the lesson action bar, so the
                // scroll content at least fills the visible area.
                minimumHeight = ScreenUtils.getScreenHeight(true) - ScreenUtils.getLessonActionBarHeight()
            }

            binding.rv.apply {
                optionAdapter = ChoiceAdapter(this.context, ChoiceAdapterConfig(false, 30 ,true).apply {
                    this.shrinkHeight = 100.dp
                    this.enableTextSizeAdjust = true
                })
                // The word's own text is taken out of the options and added back once before
                // shuffling with NumberUtils.getRandomSeed().
                optionAdapter!!.datas =(model.options- model.word.text + model.word.text).shuffled(NumberUtils.getRandomSeed())
                optionAdapter!!.onItemClickListener = this@Q3034Fragment::onOptionClicked

                this.layoutManager = GridLayoutManager(this@Q3034Fragment.context, 2)
                this.adapter = this@Q3034Fragment.optionAdapter
            }
            displayAnswer = model.word.parseDisplayAnswer()

            // Once laid out, give the options the height left below the question.
            binding.scrollView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (isAdded) {
                        binding.scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        // The listener removes itself on the first call made while the fragment is
                        // attached, so the height is set only once. Calls made while the fragment
                        // is detached leave it registered.
                        optionAdapter?.setAvailableHeight(binding.main.measuredHeight - rootView!!.measuredHeight)
                    }
                }
            })
        }
    }

    private  fun onOptionClicked(idx:Int, view: View, holder: BaseViewHolder) {
        // idx is the position in the adapter; the answer text is looked up later from this
        // position.
        selectedIndex = idx
        changeCheckState(true)
    }

    override fun onQuestionReady() {
        this.model?.let {model ->
            model.word?.let {word ->
                if (word.checkHasPron()) {
                    val correct = word.pron
                    playWithSlow(CharLessonModel.getPronResource(correct, model.currentCid), true)
                }
            }
        }
    }

    override fun getCurrentAnswer(): String {
        if (selectedIndex != noSelectionIndex) {
            // The item is cast to String, and a missing adapter gives "".
            return (optionAdapter?.getItem(selectedIndex) ?: "") as String
        }
        return ""
    }

    override fun onNextStep() {
        this.model?.let {model ->
            model.word?.let {word ->
                if (word.checkHasPron()) {
                    val correct = word.pron
                    playImmediately(CharLessonModel.getPronResource(correct, model.currentCid))
                }
            }
        }
    }

    override fun buildKpList(answer: AnswerResult?): List<KnowledgePointState> {
        val list = ArrayList<KnowledgePointState>(10)
        for(k in questionModel.kp) {
            list.add(KnowledgePointState().apply {
                this.kpid = k.Id
                // With no answer, every point is marked true; otherwise each point takes
                // answer.isRight.
                this.state = answer?.isRight ?: true
            })
        }
        return list.toList()
    }

    override fun getAnswerStatus(): Int {
        this.lockFragment()
        // With nothing selected, 2 is returned as is. Otherwise the result comes from the model's
        // checkState and is also passed to the adapter so it can mark the options.
        var result = 2
        if (selectedIndex != noSelectionIndex) {
            val ans = this.optionAdapter?.getItem(selectedIndex) as String? ?: ""
            result = this.questionModel.Model.checkState(ans)
            optionAdapter!!.onAnswerChecked(result)
        }
        var ret = SentenceBase()
        displayAnswer?.let {
            ret = DataConverter.toLessonAnswer(it, false, false)
        }

        // The play button is hidden when the model or the word is null, or when the word has no
        // pronunciation.
        ret.hidePlayBtn = !(model?.word?.checkHasPron() ?: false)
        this.setDispAnswer(ret)
        return result
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.loadArguments()
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_q3015, container, false)
        rootView = binding.baseContainer

        // bindModel runs after binding and rootView are assigned, because it writes into the
        // binding's views and its layout listener reads rootView.
        bindModel()
        return rootView
    }
}
