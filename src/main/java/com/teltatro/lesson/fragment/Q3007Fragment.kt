/*
 * Shows a single stroke for study. bindModel casts the model to StrokeDisplayQ, writes the stroke
 * id and translation into the alternate titles, and looks up graphics by the code of stroke.text.
 * If graphics are found, CharacterView is made read-only and, once its page loads, draws the grid
 * and the strokes before revealing the panel and enabling checking. Without graphics, the question
 * is reported finished straight away. getAnswerStatus always returns 0 after locking, and no
 * knowledge points are produced.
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
import com.teltatro.data.bean.unproguard.StrokeData
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.business.CharacterGraphicStore
import com.teltatro.databinding.CharacterInfoBinding
import com.teltatro.utils.common.ThemeResources
import com.teltatro.views.widgets.CharacterView
import com.zalsalix.ext.invisible
import com.zalsalix.ext.visible

open class Q3007Fragment : BaseFragment() {

    private lateinit var binding: CharacterInfoBinding

    private var model: CharLessonModel.StrokeDisplayQ? = null

    /**
     * Null when the store has no entry for the stroke's character code.
     */
    private var graphDatum: StrokeData? = null
    private fun bindModel() {
        try {
            model = questionModel.Model as CharLessonModel.StrokeDisplayQ
            questionId = questionModel.MId.toString()
        } catch (e: ClassCastException) {
            e.printStackTrace()
            throw ClassCastException("Wrong model intalled!")
        }
        clearPlayUnits()
        model?.run {
            // The alternate title views replace the standard ones for this question type.
            binding.titleAlt.visible()
            binding.title.invisible()
            binding.subTitleAlt.visible()
            binding.subTitle.invisible()
            binding.titleAlt.text = stroke.id ?: ""
            binding.subTitleAlt.text = stroke.trans

            graphDatum = CharacterGraphicStore(context).findByCode(CharLessonManager.getCharCode(stroke.text))

            graphDatum?.run {
                binding.characterView.setGraphDatum(this)
                binding.characterView.setHandwritingEnabled(false)
                binding.wipeButton.invisible()
                binding.eyeButton.invisible()
                // Old listeners and the stroke position are cleared before the new page listener
                // is attached.
                binding.characterView.clearListeners()
                binding.characterView.resetStrokeIndex()
                binding.characterView.setPageListener(object : CharacterView.PageListener {
                    override fun onDemonstrationFinished(characterView: CharacterView) {

                    }

                    override fun onPageLoaded(webview: WebView, url: String) {
                        // The canvas is initialised before the grid and strokes are drawn on it;
                        // the panel and checking only become available after this point.
                        binding.characterView.initCanvas()
                        binding.characterView.showGrid()
                        binding.characterView.drawGraphStrokesInColor(ThemeResources.getWritingStrokeColor())
                        setPanelHidden(false)
                        changeCheckState(true)
                    }
                })
            } ?: run {
                // Without graphics there is nothing to draw, so the question finishes at once and
                // checking is enabled directly.
                fragmentListener.onQuestionFinished()
                setPanelHidden(false)
                changeCheckState(true)
            }
        }
    }

    override fun onQuestionReady() {

    }

    override fun onNextStep() {

    }

    /**
     * Any answer counts as 0; the call only locks the fragment.
     */
    override fun getAnswerStatus(): Int {
        lockFragment()
        return 0
    }

    override fun buildKpList(answerResult: AnswerResult?): MutableList<KnowledgePointState> {
        return mutableListOf()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        loadArguments()
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_q3007, container, false)
        rootView = binding.container
        bindModel()
        return rootView
    }

    override fun onDestroy() {
        // onCreateView may never have run, and reading an uninitialised lateinit binding would
        // throw.
        if (::binding.isInitialized) {
            binding.characterView.destroyWebView()
        }
        super.onDestroy()
    }
}
