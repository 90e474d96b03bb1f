/*
 * Runs a stroke-by-stroke character writing exercise in which the learner traces each stroke of
 * one character in a CharacterView, and the recognizer checks each attempt before the view moves
 * on. onCreateView inflates the binding and then calls loadModel, which casts the question model,
 * looks up the character's graph data and installs page and write listeners on the view.
 * Handwriting stays off until the view's page has loaded and the canvas is drawn. Once every
 * stroke is done, either accepted or marked wrong after four failed tries, the fragment shows its
 * panel, posts an event and reports the question finished and checkable.
 */
package com.teltatro.lesson.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.charlesson.CharLessonManager
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.StrokeData
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.business.CharacterGraphicStore
import com.teltatro.databinding.CharacterInfoBinding
import com.teltatro.event.EventRegistry
import com.teltatro.handwriting.Recognizer
import com.teltatro.views.widgets.CharacterView
import app.prefs.AppPreferences
import com.zalsalix.ext.gone
import com.zalsalix.ext.visible

class Q3008Fragment : BaseFragment() {
    private lateinit var binding: CharacterInfoBinding
    /**
     * Set by loadModel from the question model, and read with !! throughout the rest of that
     * method.
     */
    private var charModel: CharLessonModel.StrokeDrawModel? = null
    /**
     * Shared by the view and the write listener, which reads this object's code, scale and
     * per-stroke axis points on every attempt.
     */
    private var graphDatum: StrokeData? = null
    private val recognizer: Recognizer = Recognizer.getInstance()

    private fun loadModel() {
        try {
            // A model of any other type is rethrown as a ClassCastException with a fixed message,
            // so loading stops here and questionId is left unset.
            charModel = questionModel.Model as CharLessonModel.StrokeDrawModel
            questionId = questionModel.MId.toString()
        } catch (e: ClassCastException) {
            e.printStackTrace()
            throw ClassCastException("Wrong model intalled!")
        }

        clearPlayUnits()

        if (charModel != null) {
            // The panel stays hidden while the learner writes and is shown again only when the
            // last stroke is finished.
            setPanelHidden(true)

            binding.titleAlt.gone()
            binding.subTitleAlt.gone()
            binding.title.visible()
            binding.subTitle.visible()

            binding.title.text = binding.title.context.getString(R.string.str_characters_please_write)
            binding.subTitle.text = charModel!!.stroke.trans

            val store = CharacterGraphicStore(context)
            val code = CharLessonManager.getCharCode(charModel!!.stroke.text)
            graphDatum = store.findByCode(code)
            binding.characterView.graphDatum = graphDatum
            // Handwriting stays off until onPageLoaded has set up the canvas, grid and strokes, so
            // no attempt is checked against a view that is not ready.
            binding.characterView.handwritingEnabled = false

            binding.wipeButton.visible()
            binding.eyeButton.gone()

            // Drops old listeners and resets the stroke index and failure count, so a reload
            // starts at the first stroke with no failures.
            binding.characterView.clearListeners()
            binding.characterView.resetStrokeIndex()
            binding.characterView.resetWriteFailedTimes()

            binding.characterView.pageListener = object : CharacterView.PageListener {
                override fun onPageLoaded(webview: WebView, url: String) {
                    binding.characterView.initCanvas()
                    binding.characterView.showGrid()
                    binding.characterView.drawGraphStrokes()
                    binding.characterView.demonstrateCurrentStroke()
                    // The guide finger appears only on the first stroke, and only while the
                    // preference is unset; onDestroy sets it.
                    if (binding.characterView.currentStrokeIndex == 0 && !AppPreferences.getInstanceWithContext(context).isWritingFingerShowed) {
                        binding.characterView.showGuideFinger(0)
                    }
                    binding.characterView.handwritingEnabled = true
                }

                override fun onDemonstrationFinished(characterView: CharacterView) {

                }

            }

            binding.characterView.writeListener = object : CharacterView.WriteListener {
                override fun onWriteStarted() {
                    // Sends the character code, the current stroke index, the learner's normalized
                    // points, that stroke's expected axis points and the scale.
                    val result = recognizer.ja(
                        graphDatum!!.code,
                        binding.characterView.currentStrokeIndex,
                        binding.characterView.normalizedPointsForRecognizer,
                        graphDatum!!.getNormalizedAxisPointsForRecognizer(binding.characterView.currentStrokeIndex),
                        graphDatum!!.scale.toDouble(),
                        context
                    )

                    // The attempt counts as correct only when a result is returned and its h field
                    // equals 1; everything else goes to the failure branch.
                    if (result != null && result.h == 1) {
                        // The failure count is kept per stroke, so a correct stroke clears it for
                        // the next one.
                        binding.characterView.resetWriteFailedTimes()

                        if (!AppPreferences.getInstanceWithContext(context).isWritingFingerShowed) {
                            binding.characterView.removeGuideFinger()
                        }
                        binding.characterView.animateCurrentWritePath()
                        binding.characterView.setStrokeResult(binding.characterView.currentStrokeIndex, true)
                        binding.characterView.showResultHint(result)
                        binding.characterView.clearDemonstrateStrokes()
                        // nextStroke advances the index, so the isAllStrokesDone check below sees
                        // the state after this stroke.
                        binding.characterView.nextStroke()

                        if (binding.characterView.isAllStrokesDone) {
                            binding.characterView.handwritingEnabled = false

                            setPanelHidden(false)

                            // These completion steps are repeated in the four-failure branch, and
                            // both copies must be kept the same when either one changes.
                            val eventRegistry = EventRegistry()
                            eventRegistry.putEvent(0, 0)
                            eventRegistry.putEvent(1, 3)
                            fragmentListener.postEvent(eventRegistry)
                            changeCheckState(true)
                            fragmentListener.onQuestionFinished()
                            fragmentListener.setCheckable(true)

                            // The written strokes are redrawn 500 ms after completion, which
                            // happens after the success path has animated and cleared its strokes.
                            binding.characterView.postDelayed({ binding.characterView.redrawWriteStrokes() }, 500)
                        } else {
                            binding.characterView.demonstrateCurrentStroke()
                        }
                    } else {
                        // Worked example: the first and second failures only increment the count,
                        // the third sets it to 3 and makes the stroke twinkle, and the fourth
                        // reaches 4, which resets the count to 0, marks the stroke wrong and
                        // advances. Each stroke therefore takes at most four tries.
                        binding.characterView.incrementWriteFailedTimes()

                        // third failed attempt: hint the current stroke
                        if (binding.characterView.writeFailedTimes in 3..3) {
                            binding.characterView.twinkleCurrentStroke()
                        }

                        // fourth failed attempt: mark the stroke wrong and move on
                        if (binding.characterView.writeFailedTimes >= 4) {
                            binding.characterView.resetWriteFailedTimes()

                            binding.characterView.clearDemonstrateStrokes()
                            binding.characterView.markStrokeWrong()
                            binding.characterView.setStrokeResult(binding.characterView.currentStrokeIndex, false)

                            binding.characterView.nextStroke()

                            if (binding.characterView.isAllStrokesDone) {
                                binding.characterView.handwritingEnabled = false

                                setPanelHidden(false)

                                val eventRegistry = EventRegistry()
                                eventRegistry.putEvent(0, 0)
                                eventRegistry.putEvent(1, 3)
                                fragmentListener.postEvent(eventRegistry)
                                changeCheckState(true)
                                fragmentListener.onQuestionFinished()
                                fragmentListener.setCheckable(true)

                                binding.characterView.postDelayed({ binding.characterView.redrawWriteStrokes() }, 500)
                            } else {
                                binding.characterView.demonstrateCurrentStroke()
                                // The guide finger is removed when a stroke is skipped, just as it
                                // is when a stroke is accepted.
                                if (!AppPreferences.getInstanceWithContext(context).isWritingFingerShowed) {
                                    binding.characterView.removeGuideFinger()
                                }
                            }
                        }
                    }
                }

                override fun onWriteFinished() {

                }
            }

            // Wiping starts the character over from its first stroke, and it works even after the
            // question has been completed.
            binding.wipeButton.setOnCustomButtonClickListener { view -> resetCharacter(view) }
        }
    }

    override fun onQuestionReady() {
    }

    override fun onNextStep() {
    }

    /**
     * No knowledge points are reported for this question, whatever the answer result is.
     */
    override fun buildKpList(answerResult: AnswerResult?): List<KnowledgePointState> {
        return ArrayList()
    }

    /**
     * Reading the status also locks the fragment, and the value returned is 0 on every call.
     */
    override fun getAnswerStatus(): Int {
        lockFragment()
        return 0
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        loadArguments()
        // The binding must be assigned before loadModel runs, because every step in that method
        // goes through it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_q3007, group, false)
        rootView = binding.container
        loadModel()
        return rootView
    }

    override fun onDestroy() {
        // The guard covers a fragment that is destroyed before onCreateView has assigned the
        // binding.
        if (::binding.isInitialized) {
            binding.characterView.destroyWebView()
        }

        // The preference is set on any destroy, so the guide finger appears only until the first
        // time this fragment is destroyed.
        if (!AppPreferences.getInstanceWithContext(MainApplication.getContext()).isWritingFingerShowed) {
            AppPreferences.getInstanceWithContext(MainApplication.getContext()).isWritingFingerShowed = true
        }

        super.onDestroy()
    }

    /**
     * Turns handwriting back on, returns to stroke 0 with no failures, clears the written and
     * demonstration strokes and then demonstrates the first stroke again.
     */
    private fun resetCharacter(view: View?) {
        binding.characterView.handwritingEnabled = true
        binding.characterView.resetStrokeIndex()
        binding.characterView.resetWriteFailedTimes()

        binding.characterView.clearWritePaths()
        binding.characterView.clearDemonstrateStrokes()
        binding.characterView.demonstrateCurrentStroke()
    }
}
