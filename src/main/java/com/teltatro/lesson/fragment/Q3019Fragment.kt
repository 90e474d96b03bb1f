/*
 * Presents a character-component question. The character's strokes are drawn in a WebView-backed
 * CharacterView, with the asked component's strokes recoloured, and a list offers the question's
 * options plus the character's Trans text in shuffled order. onCreateView loads arguments,
 * inflates the binding and then calls initContent, which needs the binding to exist because it
 * configures the views. A tap stores the row index in selectedIndex. getCurrentAnswer and
 * getAnswerStatus read the adapter item at that index, and getAnswerStatus grades it with the
 * model's checkState and passes the status to the adapter.
 */
package com.teltatro.lesson.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.teltatro.charlesson.CharLessonManager
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.SentenceBase
import com.teltatro.data.bean.unproguard.common.WordEntry
import com.teltatro.data.business.CharacterGraphicStore
import com.teltatro.databinding.CharacterTipBinding
import com.teltatro.utils.DataConverter
import com.teltatro.utils.ScreenUtils
import com.teltatro.utils.common.NumberUtils
import com.teltatro.utils.common.ThemeResources
import com.teltatro.views.adapters.ChoiceAdapter
import com.teltatro.views.widgets.CharacterView
import com.zalsalix.ext.getRealText
import com.zalsalix.ext.gone
import com.zalsalix.ext.parseDisplayAnswer

class Q3019Fragment : BaseFragment() {

        private lateinit var binding: CharacterTipBinding


        private var lessonModel: CharLessonModel.CharOptionsQuestion2? = null
        private var optionsAdapter: ChoiceAdapter? = null

        private var displayAnswer: WordEntry? = null
        /**
         * Sentinel for "no row tapped yet"; selectedIndex starts at it and only onOptionClicked
         * changes it.
         */
        private val noSelection = -1
        private var selectedIndex = noSelection

        /**
         * The cast is checked before any view is touched, so a model of another kind stops view
         * creation with a ClassCastException carrying a fixed message.
         */
        private fun initContent() {
            try {
                    lessonModel = questionModel.Model as CharLessonModel.CharOptionsQuestion2
                    questionId = questionModel.MId.toString()
            } catch (e: ClassCastException) {
                    e.printStackTrace()
                    throw ClassCastException("Wrong model intalled!")
            }

            clearPlayUnits()

            val data = lessonModel
            if (data != null) {
                // Keeps the scroll content at least one screen minus the lesson action bar tall,
                // for example 1920 and 144 give a minimum of 1776, so short content still fills
                // the area.
                binding.scrollView.minimumHeight =
                        ScreenUtils.getScreenHeight(true) - ScreenUtils.getLessonActionBarHeight()
                optionsAdapter = ChoiceAdapter(
                        binding.recyclerView.context,
                        ChoiceAdapter.ChoiceAdapterConfig(showScaledOnly = false, extendedWidth = 20, forSelector = false)
                )
                // The correct text is appended to the distractors before shuffling, so options "a"
                // and "b" with Trans "c" give three rows in a seed-dependent order; positions
                // cannot be assumed, and the answer is always read back through getItem.
                optionsAdapter?.setDatas((data.options + data.char.Trans).shuffled(NumberUtils.getRandomSeed()))
                optionsAdapter?.setOnItemClickListener { index, _, _ ->
                        onOptionClicked(index)
                }
                binding.recyclerView.layoutManager = LinearLayoutManager(context)
                binding.recyclerView.adapter = optionsAdapter

                displayAnswer = data.char.parseDisplayAnswer()

                context?.let {
                        binding.titleText.text = it.getString(2131887501)
                        binding.meaningText.gone()
                }

                // Stroke data is looked up by the code of the character's real text; when none is
                // found the character view is left unconfigured while the options still work.
                val strokeData = CharacterGraphicStore(context)
                        .findByCode(CharLessonManager.getCharCode(data.char.getRealText()))
                if (strokeData != null) {
                    binding.characterView.setGraphDatum(strokeData)
                    // Puts the view into display-only mode and drops earlier listeners and stroke
                    // progress before the page listener below is attached.
                    binding.characterView.setHandwritingEnabled(false)
                    binding.characterView.clearListeners()
                    binding.characterView.resetStrokeIndex()

                    binding.characterView.setPageListener(object : CharacterView.PageListener {
                            override fun onPageLoaded(webview: WebView, url: String) {
                                    // Drawing waits for the page to load because the canvas is
                                    // only initialised here; all strokes are drawn first, so the
                                    // component strokes painted next appear on top in the finish
                                    // colour.
                                    binding.characterView.initCanvas()
                                    binding.characterView.showGrid()
                                    binding.characterView.drawGraphStrokesInColor(ThemeResources.getWritingStrokeColor())

                                    // highlight the strokes of the asked component
                                    val strokeIndes = lessonModel?.char?.Components?.getOrNull(data.componentIndex)?.strokeIndices
                                    // getOrNull yields null when componentIndex is outside the
                                    // component list, in which case nothing is highlighted.
                                    strokeIndes?.forEach {
                                            binding.characterView.drawStroke(it,ThemeResources.getWritingFinishColor() )
                                    }
                            }

                            override fun onDemonstrationFinished(characterView: CharacterView) {
                            }
                    })
                }

            }
        }

        /**
         * Each tap overwrites the previous index and passes true to changeCheckState.
         */
        private fun onOptionClicked(position: Int) {
            selectedIndex = position
            changeCheckState(true)
        }


        /**
         * Plays the character audio through the slow variant when the question appears; onNextStep
         * plays the same resource immediately instead.
         */
        override fun onQuestionReady() {
            lessonModel?.let {
                    it.char?.let { char ->
                            playWithSlow(CharLessonModel.getCharResource(char, it.currentCid), true)
                    }
            }
        }

        /**
         * Returns an empty string rather than null when nothing is selected, there is no adapter,
         * or the item is null.
         */
        override fun getCurrentAnswer(): String? {
            return if (selectedIndex == noSelection || optionsAdapter == null) {
                ""
            } else {
                (optionsAdapter?.getItem(selectedIndex) as String?) ?: ""
            }
        }

        override fun onNextStep() {
            lessonModel?.let {
                    it.char?.let { char ->
                            playImmediately(CharLessonModel.getCharResource(char, it.currentCid))
                    }
            }
        }

        override fun buildKpList(u: AnswerResult?): MutableList<KnowledgePointState> {
            return mutableListOf()
        }

        override fun getAnswerStatus(): Int {
            // The fragment is locked before grading whether or not an option was chosen.
            lockFragment()
            // status used when no option was selected
            var status = 2
            if (selectedIndex != noSelection) {
                val realAnswer = (optionsAdapter?.getItem(selectedIndex) as String?) ?: ""
                // The option's text is graded by the model, and the same status goes to the
                // adapter so the rows can reflect it.
                status = questionModel.Model.checkState(realAnswer)
                optionsAdapter!!.setCheckState(status)
            }
            // The expected answer is shown in every case; if no display answer was parsed, an
            // empty SentenceBase is passed.
            setDispAnswer(displayAnswer?.let {
                return@let DataConverter.toLessonAnswer(it, false, false)
            } ?: SentenceBase())
            return status
        }

        override fun onCreateView(
                inflater: LayoutInflater,
                container: ViewGroup?,
                savedInstanceState: Bundle?
        ): View? {
            loadArguments()
            binding = DataBindingUtil.inflate(inflater, 2131558823, container, false)
            rootView = binding.baseContainer
            initContent()
            return rootView
        }

        override fun onDestroy() {
            // binding is lateinit and only assigned in onCreateView, so this check keeps a
            // fragment destroyed without a view from throwing before the WebView is released.
            if(::binding.isInitialized){
                binding.characterView.destroyWebView()
            }
            super.onDestroy()
        }
}
