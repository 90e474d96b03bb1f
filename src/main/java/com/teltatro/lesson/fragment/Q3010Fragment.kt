/*
 * Shows a stroke question about one character as a list of choices, with the character drawn in a
 * web-backed CharacterView and its meaning shown in bold. onCreateView loads the arguments,
 * inflates the binding and only then calls loadLesson, which reads the bound views. Tapping a
 * choice stores its position and enables checking. getAnswerStatus locks the fragment, draws the
 * strokes in strokeIndices in the finish color, grades the chosen text through the model's
 * checkState and hands the correct answer to setDispAnswer.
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
import com.teltatro.data.bean.unproguard.StrokeData
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.SentenceBase
import com.teltatro.data.bean.unproguard.common.WordEntry
import com.teltatro.data.business.CharacterGraphicStore
import com.teltatro.databinding.CharacterTipBinding
import com.teltatro.utils.common.NumberUtils
import com.teltatro.utils.common.ThemeResources
import com.teltatro.utils.DataConverter
import com.teltatro.utils.ScreenUtils
import com.teltatro.views.adapters.ChoiceAdapter
import com.teltatro.views.widgets.CharacterView
import com.zalsalix.ext.HlTagStyle
import com.zalsalix.ext.addAndRemoveGlobalLayout
import com.zalsalix.ext.dp
import com.zalsalix.ext.getRealText
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.toHtmlSpan
import kotlin.math.max

class Q3010Fragment : BaseFragment() {

    /**
     * Null until loadLesson casts questionModel.Model, so later uses go through safe calls.
     */
    private var lessonModel: CharLessonModel.StrokeAnswerQuestion? = null
    private lateinit var binding: CharacterTipBinding

    /**
     * Marks that no choice has been tapped: while selectedIndex holds it, getCurrentAnswer gives
     * "" and getAnswerStatus returns 2.
     */
    private val NO_SELECTION = -1
    private var selectedIndex = NO_SELECTION

    private var optionAdapter: ChoiceAdapter? = null
    private var answerText: WordEntry? = null

    var g: StrokeData? = null

    // Shrinks the character view by the overflow so the content fits, keeping at least 100dp.
    private fun adjustWidth() {
        // Example: mainLayout measured at 900px and baseContainer at 800px gives diff 100, so a
        // 400px character view becomes 300px; when diff is zero or negative the width is left
        // alone.
        val diff = binding.mainLayout.measuredHeight - binding.baseContainer.measuredHeight
        if (diff > 0) {
            val w = binding.characterView.measuredWidth
            val targetW = max(100.dp, w - diff)
            val lp = binding.characterView.layoutParams as ConstraintLayout.LayoutParams
            lp.width = targetW
            binding.characterView.requestLayout()
        }
    }



    /**
     * Needs binding to be inflated already, which onCreateView does before calling it.
     */
    fun loadLesson() {
        try {
            // A wrong model type is rethrown as ClassCastException, so setup stops before any view
            // is filled.
            lessonModel = questionModel.Model as CharLessonModel.StrokeAnswerQuestion
            questionId = questionModel.MId.toString()
        } catch (e: ClassCastException) {
            e.printStackTrace()
            throw ClassCastException("Wrong model intalled!")
        }

        clearPlayUnits()

        lessonModel?.let {
            // Keeps the scroll content at least as tall as the screen minus the lesson action bar.
            binding.scrollView.minimumHeight = ScreenUtils.getScreenHeight(true) - ScreenUtils.getLessonActionBarHeight()

            optionAdapter = ChoiceAdapter(binding.recyclerView.context,
                    ChoiceAdapter.ChoiceAdapterConfig(false, 24, false)).apply {

                // The answer is appended to the options and the list is shuffled with NumberUtils'
                // seed, so with 3 options there are 4 rows and the answer can land at any of them.
                setDatas(it.let {
                    (it.options + it.answer).shuffled(NumberUtils.getRandomSeed())
                })
                // position is the row in the shuffled list, and getItem later resolves it against
                // that same list.
                setOnItemClickListener { position, _, _ ->
                    onOptionClicked(position)
                }
            }

            binding.recyclerView.layoutManager = LinearLayoutManager(context)
            binding.recyclerView.adapter = optionAdapter

            // Both text fields get the answer string, and setDispAnswer shows it after grading.
            answerText = WordEntry().apply {
                Txt = it.answer
                Txt_Trad = it.answer
            }

            // Skipped when the fragment has no context, which leaves the title and meaning unset.
            context?.let { c ->
                binding.titleText.text = String.format(c.getString(R.string.msg_enter_stroke_order_for_character_s_with_meaning), it.stroke.text)
                "${c.getString(R.string.meaning)} <hl>${it.char.Trans}</hl>".apply {
                    // The <hl> tag around the translation is rendered bold in the secondary text
                    // color.
                    binding.meaningText.text = this.toHtmlSpan(c.requireAttrColor(R.attr.secondary_text_color), HlTagStyle().apply {
                        setBold(true)
                    })
                }
            }


            // Looked up by the code of the character's text; when nothing is found, the character
            // view is not set up.
            g = CharacterGraphicStore(context).findByCode(CharLessonManager.getCharCode(it.char.getRealText()))
            g?.let { graphD ->
                binding.characterView.apply {
                    this.setGraphDatum(graphD)

                    // Shows the character without accepting handwriting, and drops old listeners
                    // and the stroke position before the new page listener is added.
                    setHandwritingEnabled(false)
                    clearListeners()
                    resetStrokeIndex()

                    setPageListener(object : CharacterView.PageListener {
                        // Drawing waits for the page to load, because the canvas, grid and strokes
                        // are only drawn in this callback.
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

            // adjustWidth is called from a global layout callback, after the views have measured
            // heights to compare.
            binding.scrollView.addAndRemoveGlobalLayout {
                adjustWidth()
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
            optionAdapter?.getItem(selectedIndex) as String? ?: ""
        }
    }

    override fun onNextStep() {

    }

    /**
     * No knowledge points are reported, whatever the answer.
     */
    override fun buildKpList(answer: AnswerResult?): List<KnowledgePointState> {
        return ArrayList()
    }

    override fun getAnswerStatus(): Int {
        // Locks the fragment before it reveals the strokes and grades the choice.
        lockFragment()

        lessonModel?.strokeIndices?.let {
            for (i in it) {
                binding.characterView.drawStroke(i, ThemeResources.getWritingFinishColor())
            }
        }

        // 2 when nothing is selected; otherwise checkState's result, which is also passed to the
        // adapter so it can mark the choices.
        val res = if (selectedIndex == NO_SELECTION) {
            2
        } else {
            val answer = optionAdapter?.getItem(selectedIndex) as String? ?: ""
            questionModel.Model.checkState(answer).apply {
                optionAdapter!!.setCheckState(this)
            }
        }

        // Falls back to an empty SentenceBase when answerText was never set because loadLesson's
        // setup was skipped.
        setDispAnswer(answerText?.let { DataConverter.toLessonAnswer(it, false, false) } ?: SentenceBase())

        return res
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        loadArguments()
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_q3010, container, false)
        // baseContainer becomes the root, and adjustWidth measures it against mainLayout.
        rootView = binding.baseContainer
        loadLesson()
        return rootView
    }

    override fun onDestroy() {
        // binding is lateinit and is unset if onCreateView never ran, so the check avoids an
        // exception here.
        if (::binding.isInitialized) {
            binding.characterView.destroyWebView()
        }
        super.onDestroy()
    }
}
