/*
 * Shows the characters listed in the question's TextListResource as a grid of display-only
 * CharacterView tiles, two per row, each drawing its strokes in the theme writing color once its
 * page has loaded. onCreateView loads the arguments, inflates the layout, checks the model type
 * and calls setUpView, which builds the rows and wires the start button. characterViews keeps
 * every tile built by the latest render. resetCharacterViews uses it to clear listeners and
 * destroy web views before re-rendering, in startRecording2 and in onDestroyView.
 */
package com.teltatro.lesson.fragment

import action.ActionEvent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.charlesson.CharLessonManager
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel.TextListResource
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.business.CharacterGraphicStore
import com.teltatro.databinding.IntroStartBinding
import com.teltatro.utils.common.ThemeResources
import com.teltatro.views.widgets.CharacterView
import com.zalsalix.ext.getDp
import com.zalsalix.ext.invisible
import com.zalsalix.ext.setOnSingleClickCallback

class Q3044Fragment : BaseFragment() {
    /**
     * Assigned in onCreateView, so setUpView and the teardown methods must run after it.
     */
    private lateinit var binding: IntroStartBinding
    private var model: TextListResource? = null
    private val characterViews: MutableList<CharacterView> = mutableListOf()

    private companion object {
        // Chunk size for rows: five codes give rows of 2, 2 and 1 tiles.
        const val itemsPerRow = 2

        // Value in dp, converted with getDp for both width and height of every tile.
        const val characterViewSize = 160

        // Used both as the top margin between rows and as the start margin between tiles in a row.
        const val itemSpacing = 15
    }

    /**
     * Tied to one view: when its page loads, it sets up the canvas and grid and then draws the
     * strokes. The end of a demonstration is ignored.
     */
    class CharacterPageListener(private val view: CharacterView) : CharacterView.PageListener {
        override fun onPageLoaded(webview: WebView, url: String) {
            view.initCanvas()
            view.showGrid()
            view.drawGraphStrokesInColor(ThemeResources.getWritingStrokeColor())
        }

        override fun onDemonstrationFinished(characterView: CharacterView) {
        }
    }

    private fun renderRows(list: List<String>) {
        // Tiles from an earlier render get their listeners cleared and their web views destroyed,
        // rather than only being detached by removeAllViews.
        resetCharacterViews()
        binding.charactersContainer.removeAllViews()
        // For ["a","b","c"], row 0 holds two tiles and row 1 holds one centred tile with a top
        // margin of itemSpacing dp.
        list.chunked(itemsPerRow).forEachIndexed { rowIndex, rowItems ->
            val rowLayout = LinearLayout(requireContext()).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // The first row gets no top margin, so spacing appears only between rows.
                    if (rowIndex > 0) {
                        topMargin = getDp(itemSpacing)
                    }
                }
            }

            rowItems.forEachIndexed { itemIndex, item ->
                val characterView = createCharacterView(item)
                val params = LinearLayout.LayoutParams(
                    getDp(characterViewSize),
                    getDp(characterViewSize)
                )
                // The first tile in a row gets no start margin, so the gap only separates
                // neighbouring tiles.
                if (itemIndex > 0) {
                    params.marginStart = getDp(itemSpacing)
                }
                characterView.layoutParams = params
                // Tracked so that resetCharacterViews can release it later.
                characterViews.add(characterView)
                rowLayout.addView(characterView)
            }

            binding.charactersContainer.addView(rowLayout)
        }
    }

    private fun createCharacterView(code: String): CharacterView {
        // A new store is built for each tile and is queried by the code returned from
        // CharLessonManager.getCharCode. An unknown code throws, which aborts the whole render.
        val graphDatum = CharacterGraphicStore(requireContext()).findByCode(CharLessonManager.getCharCode(code))
            ?: throw IllegalStateException("Missing character graphic data for Q3044: $code")
        return CharacterView(requireContext()).apply {
            // Tiles only display strokes and take no handwriting input.
            handwritingEnabled = false
            clearListeners()
            resetStrokeIndex()
            setPageListener(CharacterPageListener(this))
            this.graphDatum = graphDatum
        }
    }

    private fun resetCharacterViews() {
        // Each tracked tile loses its listeners before its web view is destroyed, and then the
        // list is emptied.
        characterViews.forEach { characterView ->
            characterView.clearListeners()
            characterView.destroyWebView()
        }
        characterViews.clear()
    }

    private fun setUpView() {
        setPanelHidden(true)
        // requireNotNull throws if the model is unset. onCreateView assigns it before calling this
        // method.
        renderRows(requireNotNull(model).text)

        binding.startButton.setOnSingleClickCallback {
            // Hides the button, intro text and guide image.
            binding.startButton.invisible()
            binding.introText.invisible()
            binding.guideImage.invisible()
            // Posting defers sending the action event until the current click handling has
            // returned.
            binding.startButton.post {
                fragmentListener.setCallback(ActionEvent().apply { actionId = 2 })
            }
        }

        changeCheckState(true)
    }

    override fun onQuestionReady() {
    }

    override fun onNextStep() {
    }

    /**
     * No knowledge points are reported, whatever the result.
     */
    override fun buildKpList(result: AnswerResult?): List<KnowledgePointState> {
        return mutableListOf()
    }

    override fun getAnswerStatus(): Int {
        return 0
    }

    override fun startRecording2() {
        // Tears down every tile.
        resetCharacterViews()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        loadArguments()
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_q3044, container, false)
        rootView = binding.baseContainer
        val question = questionModel
        // A model of any other type throws ClassCastException with this message.
        model = (question.Model as? TextListResource) ?: throw ClassCastException("Wrong model installed for Q3044Fragment")
        questionId = question.MId.toString()
        setUpView()
        return rootView
    }

    override fun onDestroyView() {
        // Tiles are released before the base class tears the view down.
        resetCharacterViews()
        super.onDestroyView()
    }
}
