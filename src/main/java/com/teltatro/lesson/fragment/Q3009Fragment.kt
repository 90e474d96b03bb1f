/*
 * Runs a stroke-by-stroke handwriting exercise for one character. It reads a stroke item from the
 * question model, looks up that character's graphic data and passes it to a CharacterView. Once
 * the view's page loads, handwriting is turned on. Each written stroke goes to the recognizer: a
 * match moves to the next stroke, and four misses mark the stroke wrong and move on. When every
 * stroke is done, the fragment shows the panel, posts an event, marks the question finished and
 * checkable, and redraws the strokes after 500 ms. The shared mode field, changed by the eye
 * button, decides whether outline strokes are drawn and whether the current stroke is
 * demonstrated; the wipe button restarts writing.
 */
package com.teltatro.lesson.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.charlesson.CharLessonManager
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.StrokeData
import com.teltatro.data.business.CharacterGraphicStore
import com.teltatro.databinding.CharacterInfoBinding
import com.teltatro.event.EventRegistry
import com.teltatro.handwriting.Recognizer
import com.teltatro.utils.common.ThemeResources
import com.teltatro.views.widgets.CharacterView
import com.zalsalix.ext.gone
import com.zalsalix.ext.visible

class Q3009Fragment : BaseFragment() {
    private lateinit var binding: CharacterInfoBinding
    /**
     * Filled in initCharacterView from questionModel.Model; the whole view setup there runs only
     * inside let, so nothing is wired when it is null.
     */
    private var charLessonModel: CharLessonModel.StrokeItem? = null
    /**
     * Must be non-null by the time a stroke is written, because the write listener dereferences it
     * with !! three times.
     */
    private var graphDatum: StrokeData? = null
    /**
     * Display mode shared by the write listener and the button handlers. 0 shows no outline, 1
     * draws the outline strokes, and 2 draws them and also demonstrates the current stroke. It
     * starts at 0.
     */
    private var mode: Int = 0
    private val recognizer: Recognizer = Recognizer.getInstance()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        loadArguments()


        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_q3007, container, false
        )
        rootView = binding.container
        initCharacterView()

        return rootView
    }

    override fun onDestroy() {

        // binding is lateinit, so this check avoids an access exception when the fragment is
        // destroyed before onCreateView inflated it.
        if (::binding.isInitialized) {
            binding.characterView.destroyWebView()
        }
        super.onDestroy()
    }

    override fun onQuestionReady() {

    }

    override fun onNextStep() {
    }

    /**
     * Always returns an empty list, so no knowledge-point states are reported whatever
     * answerResult holds.
     */
    override fun buildKpList(answerResult: AnswerResult?): MutableList<KnowledgePointState> {
        return ArrayList<KnowledgePointState>()
    }

    /**
     * Every status query locks the fragment as a side effect, and the status is always 0.
     */
    override fun getAnswerStatus(): Int {
        lockFragment()
        return 0
    }

    private fun initCharacterView() {

        try {

            // A model of another type is reported by printing the trace and then rethrowing a new
            // ClassCastException with a message.
            charLessonModel = questionModel.Model as CharLessonModel.StrokeItem
            questionId = questionModel.MId.toString()

        } catch (ex: ClassCastException) {
            ex.printStackTrace()
            throw  ClassCastException("Wrong model intalled!")
        }
        clearPlayUnits()

        charLessonModel?.let {
            // The panel stays hidden while writing and is shown again only in the two
            // all-strokes-done branches below.
            setPanelHidden(true)

            binding.titleAlt.gone()
            binding.subTitleAlt.gone()
            binding.title.visible()
            binding.subTitle.visible()
            binding.title.text = binding.title.context.getString(R.string.char_write)
            binding.subTitle.text = it.stroke.trans
            // The character code comes from the stroke text through CharLessonManager and selects
            // this character's stroke graphics.
            graphDatum = CharacterGraphicStore(context).findByCode(CharLessonManager.getCharCode(it.stroke.text))
            binding.characterView.graphDatum = graphDatum
            // Writing stays off until onPageLoaded has built the canvas, so no stroke can reach
            // the recognizer before then.
            binding.characterView.handwritingEnabled = false

            // init buttons
            binding.wipeButton.visible()
            binding.eyeButton.visible()
            binding.eyeButton.setImgBackgroundDefaultColor(ThemeResources.getThemeAttrColor(context, R.attr.colorPrimary))
            binding.eyeButton.setImgTinit(ContextCompat.getColor(binding.eyeButton.context, R.color.app_white_color))
            binding.eyeButton.setOnCustomButtonClickListener { onModeButtonClick(this, it) }
            binding.wipeButton.setOnCustomButtonClickListener { onWipeButtonClick(this, it) }
            updateEyeButtonImage()

            // Old listeners, the stroke index and the failure counter are cleared before new
            // listeners attach, so a repeated setup starts from the first stroke.
            binding.characterView.clearListeners()
            binding.characterView.resetStrokeIndex()
            binding.characterView.resetWriteFailedTimes()
            binding.characterView.setPageListener(object : CharacterView.PageListener {
                override fun onPageLoaded(webview: WebView, url: String) {
                    // The canvas and grid must exist before writing is enabled, and
                    // refreshModeButtons then redraws whatever the current mode needs on that
                    // fresh canvas.
                    binding.characterView.initCanvas()
                    binding.characterView.showGrid()
                    binding.characterView.handwritingEnabled = true
                    refreshModeButtons(this@Q3009Fragment)
                }

                override fun onDemonstrationFinished(characterView: CharacterView) {

                }
            })
            binding.characterView.setWriteListener(object : CharacterView.WriteListener {
                override fun onWriteStarted() {
                    // Compares the user's normalized points for the current stroke with the
                    // reference points at the same stroke index, using the graphic's scale; the
                    // code treats h equal to 1 as a match.
                    val result = recognizer.ja(
                        graphDatum!!.code, binding.characterView.currentStrokeIndex,
                        binding.characterView.normalizedPointsForRecognizer,
                        graphDatum!!.getNormalizedAxisPointsForRecognizer(
                            binding.characterView.currentStrokeIndex
                        ), graphDatum!!.scale.toDouble(), context
                    )

                    if (result.h == 1) {
                        binding.characterView.resetWriteFailedTimes()
                        // correct result for current stroke
                        binding.characterView.animateCurrentWritePath()

                        // The result is recorded before nextStroke, so it is stored against the
                        // stroke just written and not the next one.
                        binding.characterView.setStrokeResult(binding.characterView.currentStrokeIndex, true)
                        binding.characterView.nextStroke()
                        // In mode 2 the demonstration of the finished stroke is cleared; the next
                        // stroke is demonstrated below only if strokes remain.
                        if (mode == 2) {
                            binding.characterView.clearDemonstrateStrokes()
                        }
                        binding.characterView.showResultHint(result)

                        // have wrote all strokes
                        if (binding.characterView.isAllStrokesDone) {
                            binding.characterView.handwritingEnabled = false
                            setPanelHidden(false)
                            // The same two-entry event, key 0 with 0 and key 1 with 3, is posted
                            // on both the success path and the failure path.
                            val eb = EventRegistry()
                            eb.putEvent(0, 0)
                            eb.putEvent(1, 3)
                            fragmentListener.postEvent(eb)

                            this@Q3009Fragment.changeCheckState(true)
                            this@Q3009Fragment.fragmentListener.onQuestionFinished()

                            this@Q3009Fragment.fragmentListener.setCheckable(true)
                            // The written strokes are redrawn 500 ms later, after the current
                            // stroke's animation has been started.
                            binding.characterView.postDelayed(
                                { redrawAfterSuccess(this@Q3009Fragment) },
                                500
                            )
                        } else {
                            // demonstrate next stroke
                            if (mode == 2) {
                                binding.characterView.demonstrateCurrentStroke()
                            }
                        }
                    } else {
                        binding.characterView.incrementWriteFailedTimes()
                        // The range 3..3 matches only the third consecutive miss, which makes the
                        // current stroke twinkle as a hint. For example, misses 1 and 2 do
                        // nothing, miss 3 twinkles, and miss 4 reaches the branch below.
                        if (binding.characterView.writeFailedTimes in 3..3) {
                            binding.characterView.twinkleCurrentStroke()
                        }
                        if (binding.characterView.writeFailedTimes >= 4) {
                            // On the fourth miss the counter resets for the next stroke, and the
                            // stroke is marked wrong and skipped, just as a matched stroke is
                            // advanced.
                            binding.characterView.resetWriteFailedTimes()
                            binding.characterView.markStrokeWrong()

                            binding.characterView.setStrokeResult(binding.characterView.currentStrokeIndex, false)
                            binding.characterView.nextStroke()
                            if (mode == 2) {
                                binding.characterView.clearDemonstrateStrokes()
                            }
                            if (binding.characterView.isAllStrokesDone) {
                                binding.characterView.handwritingEnabled = false
                                setPanelHidden(false)
                                val eb = EventRegistry()
                                eb.putEvent(0, 0)
                                eb.putEvent(1, 3)
                                fragmentListener.postEvent(eb)

                                this@Q3009Fragment.changeCheckState(true)
                                this@Q3009Fragment.fragmentListener.onQuestionFinished()

                                this@Q3009Fragment.fragmentListener.setCheckable(true)
                                binding.characterView.postDelayed(
                                    { redrawAfterFailure(this@Q3009Fragment) },
                                    500
                                )
                            } else {
                                // demonstrate next stroke
                                if (mode == 2) {
                                    binding.characterView.demonstrateCurrentStroke()
                                }
                            }
                        }
                    }
                }

                override fun onWriteFinished() {
                }

                // Reached only through the postDelayed call; it redraws the written strokes
                // through the fragment's binding. It does the same work as redrawAfterFailure.
                private fun redrawAfterSuccess(fragment: Q3009Fragment) {
                    val binding = fragment.binding
                    if (binding.characterView != null) {
                        binding.characterView.redrawWriteStrokes()
                    }
                }

                private fun redrawAfterFailure(fragment: Q3009Fragment) {
                    val binding = fragment.binding
                    if (binding.characterView != null) {
                        binding.characterView.redrawWriteStrokes()
                    }
                }
            })
        }
    }

    /**
     * A mode outside 0 to 2 leaves the current image unchanged.
     */
    private fun updateEyeButtonImage() {
        when (mode) {
            0 -> {
                binding.eyeButton.setImgDrawable(R.drawable.icon_character_see_both)
            }
            1 -> {
                binding.eyeButton.setImgDrawable(R.drawable.icon_character_see_none)
            }
            2 -> {
                binding.eyeButton.setImgDrawable(R.drawable.icon_character_see_pinyin)
            }
        }
    }

    /**
     * Rebuilds the drawing for the current mode after a page load. Mode 0 needs no drawing because
     * the new canvas has no outline.
     */
    private fun updateModeButtons() {
        updateEyeButtonImage()

        when (mode) {
            0 -> {
            }
            1 -> {
                binding.characterView.drawGraphStrokes()
            }
            2 -> {
                binding.characterView.drawGraphStrokes()
                binding.characterView.demonstrateCurrentStroke()
            }
        }
    }

    companion object {

        /**
         * Each click moves the mode through 0, then 2, then 1, then back to 0. For example,
         * starting at 0, one click draws the outline, demonstrates the current stroke and sets
         * mode to 2.
         */
        private fun onModeButtonClick(fragment: Q3009Fragment, view: View) {
            when (fragment.mode) {
                0 -> {
                    fragment.binding.characterView.drawGraphStrokes()
                    fragment.binding.characterView.demonstrateCurrentStroke()
                    fragment.mode = 2
                }
                1 -> {
                    // Leaving mode 1 clears both the demonstration and the outline, which returns
                    // the view to the bare mode 0.
                    fragment.binding.characterView.clearDemonstrateStrokes()
                    fragment.binding.characterView.clearGraphStrokes()
                    fragment.mode = 0
                }
                else -> {
                    // Leaving mode 2 stops the demonstration but keeps the outline drawn, which
                    // matches mode 1.
                    fragment.binding.characterView.clearDemonstrateStrokes()
                    fragment.binding.characterView.drawGraphStrokes()
                    fragment.mode = 1
                }
            }
            fragment.updateEyeButtonImage()
        }

        private fun onWipeButtonClick(fragment: Q3009Fragment, view: View) {
            // Writing restarts from the first stroke in every mode, even after the exercise has
            // finished. The panel, the check state and the posted event are not undone here.
            fragment.binding.characterView.handwritingEnabled = true
            fragment.binding.characterView.resetStrokeIndex()
            fragment.binding.characterView.resetWriteFailedTimes()
            when (fragment.mode) {
                0 -> {
                    fragment.binding.characterView.clearWritePaths()
                }
                1 -> {
                    fragment.binding.characterView.clearWritePaths()
                }
                else -> {
                    // In mode 2 the demonstration is restarted so that it shows the first stroke
                    // again after the index reset.
                    fragment.binding.characterView.clearWritePaths()
                    fragment.binding.characterView.clearDemonstrateStrokes()
                    fragment.binding.characterView.demonstrateCurrentStroke()
                }
            }
        }

        private fun refreshModeButtons(fragment: Q3009Fragment) {
            // Called from the page listener, which has no direct access to updateModeButtons from
            // the companion.
            fragment.updateModeButtons()
        }
    }
}
