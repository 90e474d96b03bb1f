/*
 * Shows a mnemonic card for a character component that needs no answer. loadModel puts the
 * component's stroke data into the first character view and sets up the second view as a bare
 * grid. It then fills the title and intro text and loads the mnemonic image when there is one.
 * Finally it opens the check panel and reports the question finished at once. Both character views
 * draw only after their pages load, and onDestroy destroys their WebViews. onCreateView must
 * inflate binding before calling loadModel.
 */
package com.teltatro.lesson.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.charlesson.CharLessonManager
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.business.CharacterGraphicStore
import com.teltatro.databinding.CharacterCardBinding
import com.teltatro.utils.common.ImageUtils
import com.teltatro.utils.common.ThemeResources
import com.teltatro.views.widgets.CharacterView
import com.zalsalix.ext.realText

class Q3023Fragment : BaseFragment() {
    private lateinit var binding: CharacterCardBinding
    private var model: CharLessonModel.MnemonicIntro? = null

    private fun loadModel() {
        try {
            // A wrong model type is rethrown with a fixed message, and questionId is set only
            // after a successful cast.
            model = questionModel.Model as CharLessonModel.MnemonicIntro  // Mnemonic助记
            questionId = questionModel.MId.toString()
        } catch (e: ClassCastException) {
            e.printStackTrace()
            throw ClassCastException("Wrong model intalled!")
        }
        clearPlayUnits()
        model?.run {
            val charStore = CharacterGraphicStore(context)
            // getCharCode turns the component's text into a code. findByCode looks that code up in
            // the store, and the result becomes the first view's graphDatum.
            val firstCharData = charStore.findByCode(CharLessonManager.getCharCode(component.realText))

            binding.firstCharView.run {
                graphDatum = firstCharData
                hideMask()
                clearListeners()
                resetStrokeIndex()
                // The mask is hidden, listeners cleared, the stroke index reset and handwriting
                // turned off, so this view only displays strokes.
                handwritingEnabled = false

                pageListener = object : CharacterView.PageListener {
                    override fun onPageLoaded(webview: WebView, url: String) {
                        // Drawing is deferred to onPageLoaded: the canvas is initialised first,
                        // then the grid, then every stroke in the writing-finish colour, so the
                        // character appears already written.
                        binding.firstCharView.initCanvas()
                        binding.firstCharView.showGrid()
                        binding.firstCharView.drawGraphStrokesInColor(ThemeResources.getWritingFinishColor())
                    }

                    override fun onDemonstrationFinished(character: CharacterView) {
                    }
                }
            }

            // This view gets no graphDatum, so once its page loads it only shows a grid.
            binding.secondCharView.run {
                hideMask()
                clearListeners()
                resetStrokeIndex()
                handwritingEnabled = false

                pageListener = object : CharacterView.PageListener {
                    override fun onPageLoaded(webview: WebView, url: String) {
                        binding.secondCharView.initCanvas()
                        binding.secondCharView.showGrid()
                    }

                    override fun onDemonstrationFinished(character: CharacterView) {
                    }
                }
            }

            binding.titleView.text = title
            binding.subtitleView.text = intro

            // The image is loaded only when the component has a mnemonic. getMnemonicResource uses
            // currentCid to pick the path and url handed to ImageUtils.
            component.mnemonic?.let {
                val mnemonic = CharLessonModel.getMnemonicResource(it, currentCid)
                ImageUtils.loadImage(
                        binding.speakerView.context,
                        binding.speakerView,
                        mnemonic.path,
                        mnemonic.url)
            }

            // There is nothing to wait for, so the panel opens and onQuestionFinished fires while
            // onCreateView is still running.
            setPanelHidden(false)
            changeCheckState(true)

            fragmentListener.onQuestionFinished()
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        loadArguments()

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_q3023, container, false)
        rootView = binding.rootLayout

        loadModel()

        return rootView
    }

    /**
     * The isInitialized check covers an onDestroy that arrives when binding was never inflated.
     * Both WebViews are destroyed before super.onDestroy.
     */
    override fun onDestroy() {
        if (::binding.isInitialized) {
            binding.firstCharView.destroyWebView()
            binding.secondCharView.destroyWebView()
        }
        super.onDestroy()
    }

    /**
     * This card has no answer, so it reports status 0 and an empty knowledge-point list.
     */
    override fun getAnswerStatus(): Int {
        return 0
    }

    override fun buildKpList(answerResult: AnswerResult?): List<KnowledgePointState?> {
        return ArrayList()
    }

    override fun onQuestionReady() {}
}
