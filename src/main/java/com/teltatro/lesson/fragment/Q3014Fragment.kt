/*
 * Runs a tracing exercise in which the learner writes a character stroke by stroke in a
 * CharacterView, and the handwriting recognizer checks each stroke. loadModel casts the question
 * model, looks up the character's stroke data, wires the eye and wipe buttons and installs page
 * and write listeners. Handwriting is enabled only once the view's page has loaded. The shared
 * mode field decides whether reference strokes are drawn and whether the current stroke is
 * demonstrated. A repeating timer flashes the first stroke until a finished write or a button
 * click cancels it, and when every stroke is accepted or given up the fragment posts events and
 * marks the question finished and checkable.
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
import com.teltatro.data.bean.unproguard.StrokeData
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.business.CharacterGraphicStore
import com.teltatro.databinding.CharacterInfoBinding
import com.teltatro.event.EventRegistry
import com.teltatro.handwriting.Recognizer
import com.teltatro.utils.common.CountDownTimer2
import com.teltatro.utils.common.ThemeResources
import com.teltatro.views.widgets.CharacterView
import com.zalsalix.ext.gone
import com.zalsalix.ext.invisible
import com.zalsalix.ext.visible

class Q3014Fragment : BaseFragment() {

    private lateinit var binding: CharacterInfoBinding

    private var model: CharLessonModel.ComponentDisplayModel? = null
    private val recognizer: Recognizer = Recognizer.getInstance()
    /**
     * Stroke data for the lesson's character, shared with the view; the write listener
     * dereferences it with !! and so requires the lookup to have found it.
     */
    private var graphDatum: StrokeData? = null

    /**
     * Starts in animation mode; the eye button cycles it animation → on → off → animation.
     */
    private var mode = MODE_ANIMATION // 0: off, 1: on, 2: animation
    /**
     * Always true, so loadModel always creates and starts the flashing timer.
     */
    private val timerEnabled = true
    private var timer: CountDownTimer2? = null

    /**
     * Called from onPageLoaded to apply the current mode once the canvas exists. Off draws
     * nothing, on draws static reference strokes, and animation also demonstrates the current
     * stroke.
     */
    private fun applyModeState() {
        updateEyeIcon()
        when (mode) {
            MODE_ANIMATION -> {
                binding.characterView.drawGraphStrokes()
                binding.characterView.demonstrateCurrentStroke()
            }
            MODE_OFF -> {}
            else -> binding.characterView.drawGraphStrokes()
        }
    }

    private fun loadModel() {
        try {
            // A model of any other type is rethrown as a ClassCastException with its own message
            // rather than being ignored.
            this.model = questionModel.Model as CharLessonModel.ComponentDisplayModel
            this.questionId = questionModel.MId.toString()
        } catch (ex: ClassCastException) {
            ex.printStackTrace()
            throw ClassCastException("Wrong model intalled!")
        }

        this.clearPlayUnits()
        this.model?.let { model ->
            binding.titleAlt.gone()
            binding.subTitleAlt.gone()
            binding.title.visible()
            binding.subTitle.invisible()
            binding.title.text = binding.title.context.getString(R.string.calligraphy_sub_title)

            // The character code comes from the component id via CharLessonManager and is used to
            // fetch the matching stroke data.
            graphDatum = CharacterGraphicStore(context).findByCode(CharLessonManager.getCharCode(model.component.id))
            binding.characterView.graphDatum = graphDatum
            // Writing stays disabled here because the canvas is not ready; onPageLoaded turns it
            // back on.
            binding.characterView.handwritingEnabled = false

            binding.wipeButton.visible()
            binding.eyeButton.visible()
            binding.eyeButton.setImgBackgroundDefaultColor(
                    ThemeResources.getThemeAttrColor(context, R.attr.CelticBlue)
            )
            binding.eyeButton.setImgTinit(
                    ContextCompat.getColor(binding.eyeButton.context, R.color.subject_white)
            )
            binding.eyeButton.setOnCustomButtonClickListener { onEyeButtonClick(it) }
            binding.wipeButton.setOnCustomButtonClickListener { onWipeButtonClick(it) }
            updateEyeIcon()

            // Clearing listeners and resetting the stroke index and failure count before new
            // listeners are attached keeps an earlier state from leaking into this question.
            binding.characterView.clearListeners()
            binding.characterView.resetStrokeIndex()
            binding.characterView.resetWriteFailedTimes()

            // The canvas can only be set up after the view's page has loaded, so initialisation,
            // grid, writing and mode are applied in that order inside this callback.
            binding.characterView.pageListener = object : CharacterView.PageListener {
                override fun onPageLoaded(webview: WebView, url: String) {
                    binding.characterView.initCanvas()
                    binding.characterView.showGrid()
                    binding.characterView.handwritingEnabled = true
                    applyModeState()
                }

                override fun onDemonstrationFinished(characterView: CharacterView) {
                }
            }

            if (timerEnabled) {
                // onFinish flashes stroke 0 and restarts this same timer, so the flash repeats
                // until a handler cancels it and sets timer to null.
                timer = object: CountDownTimer2(4000, 3000) {

                    override fun onTick(millisUntilFinished: Long) {
                    }

                    override fun onFinish() {
                        binding.characterView?.let {
                            it.twinkleStroke(0)
                        }
                        timer?.start()
                    }
                }
                timer?.start()
            }

            binding.characterView.writeListener = object : CharacterView.WriteListener {
                // Sends the current stroke's normalized points, together with the reference axis
                // points for the same stroke index and the data's scale, to the recognizer. The
                // result decides whether the stroke is accepted.
                override fun onWriteStarted() {
                    val characterCode = graphDatum!!.code
                    val strokeIndex = binding.characterView.currentStrokeIndex
                    val strokePoints = binding.characterView.normalizedPointsForRecognizer
                    val axisPoints = graphDatum!!.getNormalizedAxisPointsForRecognizer(binding.characterView.currentStrokeIndex)
                    val result = recognizer.ja(
                            characterCode,
                            strokeIndex,
                            strokePoints,
                            axisPoints,
                            graphDatum!!.scale.toDouble(),
                            context
                    )

                    // An h of 1 counts as a correct stroke; any other value takes the failure path
                    // below.
                    if (result.h == 1) {
                        binding.characterView.resetWriteFailedTimes()
                        binding.characterView.animateCurrentWritePath()
                        binding.characterView.setStrokeResult(binding.characterView.currentStrokeIndex, true)
                        
                        // The view advances to the next stroke before isAllStrokesDone is checked.
                        // In animation mode the old demonstration is cleared so that only the new
                        // current stroke is shown.
                        binding.characterView.nextStroke()
                        if(mode == MODE_ANIMATION) {
                            binding.characterView.clearDemonstrateStrokes()
                        }

                        binding.characterView.showResultHint(result)

                        // The completion sequence disables writing, shows the panel, posts two
                        // events, marks the question checked, finished and checkable, and redraws
                        // after 500 ms. The failure path repeats it when the last stroke is given
                        // up.
                        if (binding.characterView.isAllStrokesDone) {
                            binding.characterView.setHandwritingEnabled(false)
                            setPanelHidden(false)

                            val er = EventRegistry()
                            er.putEvent(0, 0)
                            er.putEvent(1, 3)
                            fragmentListener.postEvent(er)

                            changeCheckState(true)
                            fragmentListener.onQuestionFinished()
                            fragmentListener.setCheckable(true)

                            binding.characterView.postDelayed({
                                redrawAfterCorrect()
                            }, 500)
                        } else {
                            if(mode == MODE_ANIMATION) {
                                binding.characterView.demonstrateCurrentStroke()
                            }
                        }
                    } else {
                        // Each stroke gets up to four attempts. Failures 1 and 2 show nothing,
                        // failure 3 flashes the current stroke, and failure 4 resets the count,
                        // marks the stroke wrong, records it as false and moves on as if it had
                        // been written.
                        binding.characterView.incrementWriteFailedTimes()
                        // With whole-number counts, this branch fires only on exactly the third
                        // failure.
                        if (binding.characterView.writeFailedTimes >= 3 && binding.characterView.writeFailedTimes < 4) {
                            binding.characterView.twinkleCurrentStroke()
                        } else if (binding.characterView.writeFailedTimes >= 4) {
                            binding.characterView.resetWriteFailedTimes()
                            binding.characterView.markStrokeWrong()
                            binding.characterView.setStrokeResult(binding.characterView.currentStrokeIndex, false)

                            binding.characterView.nextStroke()
                            if(mode == MODE_ANIMATION) {
                                binding.characterView.clearDemonstrateStrokes()
                            }

                            if (binding.characterView.isAllStrokesDone) {
                                binding.characterView.setHandwritingEnabled(false)
                                setPanelHidden(false)

                                val er = EventRegistry()
                                er.putEvent(0, 0)
                                er.putEvent(1, 3)
                                fragmentListener.postEvent(er)

                                changeCheckState(true)
                                fragmentListener.onQuestionFinished()
                                fragmentListener.setCheckable(true)

                                binding.characterView.postDelayed({
                                    redrawAfterWrong()
                                }, 500)
                            } else {
                                if(mode == MODE_ANIMATION) {
                                    binding.characterView.demonstrateCurrentStroke()
                                }
                            }
                        }
                    }
                }

                // The first completed write stops the flashing hint for good, because timer is set
                // to null and never recreated.
                override fun onWriteFinished() {
                    if (timer != null) {
                        timer?.cancel()
                        timer = null
                    }
                }

                // Both redraw helpers run after the 500 ms delay and redraw the learner's written
                // strokes in the same way.
                private fun redrawAfterCorrect() {
                    binding.characterView?.redrawWriteStrokes()
                }

                private fun redrawAfterWrong() {
                    binding.characterView?.redrawWriteStrokes()
                }
            }
        }
    }

    /**
     * The cycle moves off to animated (draws the reference and demonstrates), on to off (clears
     * both), and animated to static (stops the demonstration but keeps the reference). Like the
     * wipe button, any click also ends the flashing timer.
     */
    private fun onEyeButtonClick(view: View) {
        if (mode == MODE_OFF) {
            binding.characterView.drawGraphStrokes()
            binding.characterView.demonstrateCurrentStroke()
            mode = MODE_ANIMATION
        } else if (mode == MODE_ON) {
            binding.characterView.clearDemonstrateStrokes()
            binding.characterView.clearGraphStrokes()
            mode = MODE_OFF
        } else {
            binding.characterView.clearDemonstrateStrokes()
            binding.characterView.drawGraphStrokes()
            mode = MODE_ON
        }

        updateEyeIcon()

        if (timer != null) {
            timer?.cancel()
            timer = null
        }
    }

    /**
     * Re-enables writing, which completion turns off, and rewinds to the first stroke with a zero
     * failure count. In animation mode the demonstration also restarts from that first stroke.
     */
    private fun onWipeButtonClick(view: View) {
        binding.characterView.handwritingEnabled = true
        binding.characterView.resetStrokeIndex()
        binding.characterView.resetWriteFailedTimes()

        if (mode != MODE_ANIMATION) {
            binding.characterView.clearWritePaths()
        } else {
            binding.characterView.clearWritePaths()
            binding.characterView.clearDemonstrateStrokes()
            binding.characterView.demonstrateCurrentStroke()
        }

        if (timer != null) {
            timer?.cancel()
            timer = null
        }
    }

    /**
     * Keeps the eye icon in step with mode; a value other than the three constants would leave the
     * icon unchanged.
     */
    private fun updateEyeIcon() {
        when (mode) {
            MODE_OFF -> binding.eyeButton.setImgDrawable(R.drawable.ic_eye_off)
            MODE_ON -> binding.eyeButton.setImgDrawable(R.drawable.ic_eye_on_static)
            MODE_ANIMATION -> binding.eyeButton.setImgDrawable(R.drawable.ic_eye_on_animation)
        }
    }

    override fun onQuestionReady() {
    }

    override fun onNextStep() {
    }

    /**
     * This question contributes no knowledge points, so the list is always empty.
     */
    override fun buildKpList(answerResult: AnswerResult?): MutableList<KnowledgePointState> {
        return ArrayList()
    }

    /**
     * Asking for the status locks the fragment, and the answer is always 0 whatever was written.
     */
    override fun getAnswerStatus(): Int {
        lockFragment()
        return 0
    }

    /**
     * The binding must be inflated before loadModel runs, because loadModel uses it throughout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        loadArguments()
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_q3007, container, false)
        this.rootView = binding.container

        loadModel()

        return this.rootView
    }

    /**
     * Cancelling the timer stops onFinish from touching the view after destruction. The
     * isInitialized check covers a fragment whose onCreateView never ran.
     */
    override fun onDestroy() {
        timer?.cancel()
        timer = null
        if (this::binding.isInitialized) {
            binding.characterView.destroyWebView()
        }
        super.onDestroy()
    }

    /**
     * Mode values are stored in mode and compared across the click handlers, applyModeState and
     * updateEyeIcon.
     */
    companion object {
        private const val MODE_OFF = 0
        private const val MODE_ON = 1
        private const val MODE_ANIMATION = 2

    }
}
