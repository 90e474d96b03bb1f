/*
 * Shows a question about a character's stroke groups as a list of choices, with the character
 * drawn in a web-backed CharacterView and its meaning shown in bold. The flow matches the
 * single-stroke screen: onCreateView inflates the binding and then calls loadLesson, tapping a
 * choice stores its position, and getAnswerStatus locks the fragment and grades the choice. Here
 * strokeIndices is a list of groups, and each group is drawn in a color picked by its position.
 * The title is a fixed string, and the character view's width is not adjusted.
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
import com.teltatro.databinding.CharacterTipBinding
import com.teltatro.utils.common.ThemeResources
import com.teltatro.utils.DataConverter
import com.teltatro.utils.ScreenUtils
import com.teltatro.views.adapters.ChoiceAdapter
import com.teltatro.views.widgets.CharacterView
import com.zalsalix.ext.HlTagStyle
import com.zalsalix.ext.getRealText
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.toHtmlSpan
import com.teltatro.utils.common.NumberUtils

class Q3011Fragment : BaseFragment() {

    /**
     * Null until loadLesson casts questionModel.Model, so later uses go through safe calls.
     */
    private var lessonModel: CharLessonModel.NestedStrokeIndexQuestion? = null
    private lateinit var binding: CharacterTipBinding

    /**
     * Marks that no choice has been tapped: getCurrentAnswer then gives "" and getAnswerStatus
     * returns 2.
     */
    private val NO_SELECTION = -1
    private var selectedIndex = NO_SELECTION

    private var optionAdapter: ChoiceAdapter? = null
    private var answerText: WordEntry? = null

    /**
     * Reads the bound views, so it must run after onCreateView has inflated the binding.
     */
    private fun loadLesson() {
        try {
            // A wrong model type is rethrown as ClassCastException, so no views are filled.
            lessonModel = questionModel.Model as CharLessonModel.NestedStrokeIndexQuestion
            questionId = questionModel.MId.toString()
        } catch (e: ClassCastException) {
            e.printStackTrace()
            throw ClassCastException("Wrong model intalled!")
        }

        clearPlayUnits()

        lessonModel?.let {
            binding.scrollView.minimumHeight = ScreenUtils.getScreenHeight(true) - ScreenUtils.getLessonActionBarHeight()

            optionAdapter = ChoiceAdapter(binding.recyclerView.context,
                    ChoiceAdapter.ChoiceAdapterConfig(false, 20, false)).apply {

                // The answer joins the options before the seeded shuffle, so 4 options give 5 rows
                // in an order that varies by seed.
                setDatas(it.let {
                    (it.options + it.answer).shuffled(NumberUtils.getRandomSeed())
                })
                // The stored position refers to the shuffled list that getItem later reads.
                setOnItemClickListener { position, _, _ ->
                    onOptionClicked(position)
                }
            }

            binding.recyclerView.layoutManager = LinearLayoutManager(context)
            binding.recyclerView.adapter = optionAdapter

            // The answer string fills both text fields and is shown after grading through
            // setDispAnswer.
            answerText = WordEntry().apply {
                Txt = it.answer
                Txt_Trad = it.answer
            }

            // Without a context, the title and meaning are left unset.
            context?.let { c ->
                binding.titleText.text = c.getString(R.string.msg_order_stroke_expanded)

                "${c.getString(R.string.meaning)} <hl>${it.char.Trans}</hl>".apply {
                    binding.meaningText.text = this.toHtmlSpan(c.requireAttrColor(R.attr.secondary_text_color), HlTagStyle().apply {
                        setBold(true)
                    })
                }
            }


            // When no graphic exists for the character's code, the character view keeps its
            // earlier state and nothing is drawn.
            CharacterGraphicStore(context).findByCode(CharLessonManager.getCharCode(it.char.getRealText()))?.let { graphD ->
                binding.characterView.apply {
                    this.setGraphDatum(graphD)

                    // Display only: handwriting is off, and old listeners and the stroke position
                    // are cleared before the page listener is added.
                    setHandwritingEnabled(false)
                    clearListeners()
                    resetStrokeIndex()

                    setPageListener(object : CharacterView.PageListener {
                        // Canvas, grid and base strokes are drawn only after the page has loaded.
                        override fun onPageLoaded(webview: WebView, url: String) {
                            binding.characterView.initCanvas()
                            binding.characterView.showGrid()
                            binding.characterView.drawGraphStrokesInColor(ThemeResources.getWritingStrokeColor())
                        }

                        override fun onDemonstrationFinished(characterView: CharacterView) {
                        }
                    })
                }
            }
        }
    }

    override fun onQuestionReady() {

    }

    private fun onOptionClicked(index: Int) {
        selectedIndex = index
        changeCheckState(true)
    }



    override fun getCurrentAnswer(): String? {
        return if (selectedIndex == NO_SELECTION) {
            ""
        } else {
            // A null item at the stored position also yields "".
            optionAdapter?.getItem(selectedIndex) as String? ?: ""
        }
    }

    override fun onNextStep() {

    }

    /**
     * Reports no knowledge points, whatever the answer.
     */
    override fun buildKpList(answer: AnswerResult?): List<KnowledgePointState> {
        return ArrayList()
    }

    override fun getAnswerStatus(): Int {
        lockFragment()

        // Each stroke group is drawn in its own color.
        lessonModel?.strokeIndices?.let {
            // Example: groups [[0, 1], [2]] draw strokes 0 and 1 in the color for index 0 and
            // stroke 2 in the color for index 1.
            for ((idx, guys) in it.withIndex()) {
                val color = CharLessonModel.getCharExpodeColor(binding.characterView.context, idx)
                for (i in guys) {
                    binding.characterView.drawStroke(i, color)
                }
            }
        }

        // 2 when nothing is selected; otherwise checkState's result, which also goes to the
        // adapter to mark the choices.
        val res = if (selectedIndex == NO_SELECTION) {
            2
        } else {
            val answer = optionAdapter?.getItem(selectedIndex) as String? ?: ""
            questionModel.Model.checkState(answer).apply {
                optionAdapter!!.setCheckState(this)
            }
        }

        // Uses an empty SentenceBase when answerText was never set.
        setDispAnswer(answerText?.let { DataConverter.toLessonAnswer(it, false, false) } ?: SentenceBase())

        return res
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        loadArguments()
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_q3010, container, false)
        rootView = binding.baseContainer
        loadLesson()
        return rootView
    }

    override fun onDestroy() {
        // Guards the lateinit binding, which is unset if onCreateView never ran.
        if (::binding.isInitialized) {
            binding.characterView.destroyWebView()
        }
        super.onDestroy()
    }
}
