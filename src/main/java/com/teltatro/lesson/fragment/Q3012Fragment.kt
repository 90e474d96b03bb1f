/*
 * Shows a multiple-choice question in which the learner picks a character's translation, with the
 * character's strokes drawn above the choices. onCreateView inflates the layout and calls
 * bindLesson, which reads the question model and fills the choice list, the title and the stroke
 * widget. It also sets up a one-off layout pass that narrows the stroke widget. A tap on an item
 * checks it at once, and only a check result of 0 locks the fragment and reports the question
 * finished. getCurrentAnswer later reads the tapped item back through selectedPosition.
 */
package com.teltatro.lesson.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.teltatro.R
import com.teltatro.charlesson.CharLessonManager
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.WordEntry
import com.teltatro.data.business.CharacterGraphicStore
import com.teltatro.databinding.CharacterTipBinding
import com.teltatro.utils.ScreenUtils
import com.teltatro.utils.common.NumberUtils
import com.teltatro.utils.common.ThemeResources
import com.teltatro.views.adapters.ChoiceAdapter
import com.teltatro.views.widgets.CharacterView
import com.zalsalix.ext.addAndRemoveGlobalLayout
import com.zalsalix.ext.getDp
import com.zalsalix.ext.getRealText
import com.zalsalix.ext.gone
import com.zalsalix.ext.parseDisplayAnswer
import kotlin.math.max

class Q3012Fragment : BaseFragment() {

    /**
     * Marker for no tap yet; selectedPosition starts at this value and getCurrentAnswer returns an
     * empty string while it holds.
     */
    private val noPosition = -1
    private var lessonModel: CharLessonModel.CharOptionsQuestion? = null
    private var selectedPosition = noPosition
    private var adapter: ChoiceAdapter? = null
    private lateinit var binding: CharacterTipBinding
    private var displayAnswer: WordEntry? = null

    /**
     * Must run after binding is inflated, because every step below writes to its views.
     */
    private fun bindLesson() {
        try {
            lessonModel = questionModel.Model as CharLessonModel.CharOptionsQuestion
            questionId = questionModel.MId.toString()
        } catch (e: ClassCastException) {
            e.printStackTrace()
            // A model of any other type stops the fragment here, so the rest of the method can
            // assume a CharOptionsQuestion.
            throw ClassCastException("Wrong model intalled!")
        }

        // The panel stays hidden until a tap passes checkAnswer in the click listener below.
        setPanelHidden(true)
        clearPlayUnits()

        lessonModel?.let { m ->

            binding.scrollView.setMinimumHeight(ScreenUtils.getScreenHeight(true) -  ScreenUtils.getLessonActionBarHeight())

            //初始化选项列表
            val config = ChoiceAdapter.ChoiceAdapterConfig(false, 20, false)
            adapter = ChoiceAdapter(binding.recyclerView.getContext(), config)
            // The correct translation is appended to the distractors before shuffling, so it
            // appears exactly once among the choices at a seeded random position.
            adapter!!.setDatas((m.options + m.char.Trans).shuffled(NumberUtils.getRandomSeed()))
            adapter?.setAutoCheckAnswer(m.char.Trans)
            // Every tap overwrites selectedPosition, even one that fails the check, so
            // getCurrentAnswer returns the last item tapped.
            adapter?.setOnItemClickListener { position, view, v ->
                selectedPosition = position

                if (adapter?.checkAnswer(selectedPosition) == 0) {
                    lockFragment()
                    fragmentListener.onQuestionFinished()
                    fragmentListener.setCheckable(true)
                    setPanelHidden(false)
                    changeCheckState(true)
                }
            }

            binding.recyclerView.setLayoutManager(LinearLayoutManager(context))
            binding.recyclerView.setAdapter(adapter)

            //主标题
            displayAnswer = m.char.parseDisplayAnswer()
            context?.let {
                binding.titleText.setText(it.getString(R.string.s_character_input_instruction_hint2))
                binding.meaningText.gone()
            }


            //笔顺组件
            val store = CharacterGraphicStore(context)
            // If no graphic exists for the character's code, the stroke widget gets no data and no
            // page listener.
            store.findByCode(CharLessonManager.getCharCode(m.char.getRealText()))?.let { g ->
                binding.characterView.setGraphDatum(g)
                binding.characterView.setHandwritingEnabled(false)
                binding.characterView.clearListeners()
                binding.characterView.resetStrokeIndex()
                binding.characterView.setPageListener(object : CharacterView.PageListener {
                    // Canvas, grid and coloured strokes are drawn only after the page has loaded,
                    // because the widget draws inside a WebView.
                    override fun onPageLoaded(view: WebView, url: String) {
                        binding.characterView.initCanvas()
                        binding.characterView.showGrid()
                        binding.characterView.drawGraphStrokesInColor(ThemeResources.getWritingStrokeColor())
                    }

                    override fun onDemonstrationFinished(widget: CharacterView) {

                    }
                })
            }

            //内容超出时缩小笔顺组件
            binding.scrollView.addAndRemoveGlobalLayout {
                val height = binding.mainLayout!!.getMeasuredHeight()
                val childHeight = binding.baseContainer.getMeasuredHeight()
                
                // The difference is taken from the width, with a floor of 100dp. Example:
                // mainLayout 1200 and baseContainer 1000 give a diff of 200, so a 600-wide widget
                // becomes 400, while a 250-wide one becomes 100dp instead of 50.
                if (height - childHeight > 0) {
                    val diff = height - childHeight
                    //计算笔顺宽度
                    val newWidth = max(getDp(100), binding.characterView.measuredWidth - diff)
                    var lyParams = binding.characterView.layoutParams as ConstraintLayout.LayoutParams
                    lyParams.width = newWidth
                    // The width is edited in place on the existing params, so requestLayout is
                    // needed to apply it.
                    binding.characterView.requestLayout()
                }
            }
        }
    }

    override fun onQuestionReady() {
    }

    override fun getCurrentAnswer(): String {
        if (selectedPosition == noPosition) {
            return ""
        }

        // A null item also yields an empty string.
        val answer = adapter?.getItem(selectedPosition) as String? ?: return ""

        return answer
    }

    override fun getAnswerStatus(): Int {
        lockFragment()
        return 0
    }

    override fun onNextStep() {

    }

    override fun buildKpList(answerResult: AnswerResult?): List<KnowledgePointState> {
        return mutableListOf<KnowledgePointState>()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        loadArguments()
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_q3010, container, false);
        rootView = binding.baseContainer
        bindLesson()

        return rootView
    }

    override fun onDestroy() {
        // If onCreateView never ran, binding is uninitialised and touching it would throw, so the
        // WebView is destroyed only when binding exists.
        if (::binding.isInitialized) {
            binding.characterView.destroyWebView()
        }
        super.onDestroy()
    }
}
