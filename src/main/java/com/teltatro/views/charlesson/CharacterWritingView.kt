/*
 * Runs a stroke-by-stroke handwriting exercise on a CharacterView. loadGraph hands over the
 * StrokeData and attaches listeners, and once the page loads, the grid, the optional watermark,
 * the demonstration and the first-stroke guide are shown. Each written stroke is checked by the
 * Recognizer: accepted strokes advance, repeated misses mark the stroke wrong and also advance,
 * and after the last stroke writing is disabled and Callback.onFinished fires. A hint mode,
 * tracked in hintShowing and started by startHint or startHide, holds back the guide until
 * resetWriting, the timer or the delayed runnable ends it.
 */
package com.teltatro.views.charlesson

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.bean.unproguard.StrokeData
import com.teltatro.databinding.CharacterViewBinding
import com.teltatro.handwriting.Recognizer
import com.teltatro.utils.common.CountDownTimer2
import com.teltatro.views.widgets.CharacterView
import kotlin.jvm.JvmOverloads

class CharacterWritingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        private const val HIDE_DELAY = 1000L
    }

    interface Callback {
        fun onLoaded()
        fun onFinished()
    }

    var cb: Callback? = null
    /**
     * Set false by loadGraph and restart and true when the last stroke is done. everFinished is
     * also set true at that point, but nothing in this class sets it back to false.
     */
    var nowFinished = false
    var everFinished = false

    private val recognizer = Recognizer.getInstance()
    /**
     * Posted by startHide; when it runs it ends the hint and brings the first-stroke guide back.
     */
    private val hintRunnable = Runnable { resumeGuide() }

    private var graphDatum: StrokeData? = null
    private var hintTimer: CountDownTimer2? = null
    private var hintShowing = false
    var initParams = InitParams()

    var showWrittenDelay = 500L

    private val binding: CharacterViewBinding =
        DataBindingUtil.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.character_wiringting_view,
            this,
            true
        )

    /**
     * showWaterPrint gates drawGraphStrokes in playStrokes, showStrokeAnimation gates the stroke
     * demonstrations, and showFirstStrokeGuide gates both the guide and the resetWriting call in
     * restart.
     */
    class InitParams(
        var showWaterPrint: Boolean = true,
        var showStrokeAnimation: Boolean = true,
        var showFirstStrokeGuide: Boolean = false
    )

    private fun resumeGuide() {
        hintShowing = false
        startFirstStrokeGuide()
    }

    /**
     * The guide is shown at once only if the CharacterView is laid out with no layout pending.
     * Otherwise it waits for the next layout pass through a listener that removes itself, so it
     * fires once. In both paths the guide is skipped while a hint is showing.
     */
    private fun startFirstStrokeGuide() {
        if (!initParams.showFirstStrokeGuide) {
            return
        }
        if (binding.characterView.isLaidOut && !binding.characterView.isLayoutRequested) {
            if (!isHintShowing()) {
                binding.characterView.showStrokeGuide()
            }
        } else {
            binding.characterView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    binding.characterView.removeOnLayoutChangeListener(this)
                    if (!isHintShowing()) {
                        binding.characterView.showStrokeGuide()
                    }
                }
            })
        }
    }

    /**
     * Only one hint runs at a time: the early return ignores repeated calls, and removeCallbacks
     * before postDelayed leaves a single pending hintRunnable, which clears hintShowing after
     * HIDE_DELAY (1000 ms).
     */
    fun startHide() {
        if (hintShowing) {
            return
        }
        hintShowing = true
        binding.characterView.removeStrokeGuide()
        binding.characterView.twinkleAllStrokes()
        binding.characterView.removeCallbacks(hintRunnable)
        binding.characterView.postDelayed(hintRunnable, HIDE_DELAY)
    }

    fun isHintShowing(): Boolean {
        return hintShowing
    }

    fun setHintShowing(showing: Boolean) {
        hintShowing = showing
    }

    fun playStrokes() {
        if (initParams.showStrokeAnimation) {
            binding.characterView.demonstrateCurrentStroke()
        }
        if (initParams.showWaterPrint) {
            binding.characterView.drawGraphStrokes()
        }
    }

    /**
     * Draws the watermark and the current stroke's demonstration regardless of InitParams. When
     * the timer finishes, it calls the optional callback and then resetWriting. The call is
     * ignored while another hint is showing.
     */
    fun startHint(callback: (() -> Unit)? = null) {
        if (hintShowing) {
            return
        }
        hintTimer = object : CountDownTimer2(3000, 2000) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                callback?.invoke()
                resetWriting()
            }
        }.also { it.start() }
        binding.characterView.drawGraphStrokes()
        binding.characterView.demonstrateCurrentStroke()
        hintShowing = true
    }

    fun loadGraph(graphicDatum: StrokeData, p: InitParams) {
        this.initParams = p
        this.graphDatum = graphicDatum
        nowFinished = false
        hintShowing = false
        binding.characterView.graphDatum = graphicDatum
        binding.characterView.handwritingEnabled = true
        // Old listeners are cleared before the new ones are attached, so closures over an earlier
        // graph stop receiving events.
        binding.characterView.clearListeners()
        binding.characterView.resetStrokeIndex()
        binding.characterView.resetWriteFailedTimes()
        binding.characterView.pageListener = object : CharacterView.PageListener {
            // Canvas setup, the grid and playback wait for the page to load; cb.onLoaded is called
            // last, after the demonstration and the guide have started.
            override fun onPageLoaded(webview: WebView, url: String) {
                binding.characterView.initCanvas()
                binding.characterView.showGrid()
                binding.characterView.handwritingEnabled = true
                playStrokes()
                startFirstStrokeGuide()
                cb?.onLoaded()
            }

            override fun onDemonstrationFinished(characterView: CharacterView) {}
        }
        binding.characterView.writeListener = object : CharacterView.WriteListener {
            override fun onWriteStarted() {
                // Starting a stroke ends any running hint, cancelling its timer and runnable and
                // clearing the hint strokes before the stroke is judged.
                resetWriting()
                val strokeDatum = binding.characterView
                val result = recognizer.ja(
                    graphicDatum.code,
                    strokeDatum.currentStrokeIndex,
                    strokeDatum.normalizedPointsForRecognizer,
                    graphicDatum.getNormalizedAxisPointsForRecognizer(strokeDatum.currentStrokeIndex),
                    graphicDatum.scale.toDouble(),
                    context
                )
                // A result whose h is 1 is taken as an accepted stroke. setStrokeResult runs
                // before nextStroke so that it records the index of the stroke just written, not
                // the next one.
                if (result.h == 1) {
                    strokeDatum.resetWriteFailedTimes()
                    strokeDatum.animateCurrentWritePath()
                    strokeDatum.setStrokeResult(strokeDatum.currentStrokeIndex, true)
                    strokeDatum.nextStroke()
                    startFirstStrokeGuide()
                    strokeDatum.showResultHint(result)
                    if (initParams.showStrokeAnimation) {
                        strokeDatum.clearDemonstrateStrokes()
                    }
                    // Checked after nextStroke. cb.onFinished is called at once, while the written
                    // strokes are redrawn showWrittenDelay ms later (500 by default).
                    if (strokeDatum.isAllStrokesDone) {
                        nowFinished = true
                        everFinished = true
                        strokeDatum.handwritingEnabled = false
                        strokeDatum.postDelayed({
                            binding.characterView?.redrawWriteStrokes()
                        }, showWrittenDelay)
                        cb?.onFinished()
                    } else {
                        if (initParams.showStrokeAnimation) {
                            strokeDatum.demonstrateCurrentStroke()
                        }
                    }
                } else {
                    // The first and second misses only raise the count; nothing is shown for them.
                    strokeDatum.incrementWriteFailedTimes()
                    // The third miss blinks the stroke; from the fourth on it is marked wrong and skipped.
                    if (strokeDatum.writeFailedTimes >= 3 && strokeDatum.writeFailedTimes < 4) {
                        strokeDatum.twinkleCurrentStroke()
                    } else if (strokeDatum.writeFailedTimes >= 4) {
                        // The count is reset so the next stroke starts with no misses. The wrong
                        // stroke then follows the same completion path as an accepted one.
                        strokeDatum.resetWriteFailedTimes()
                        strokeDatum.markStrokeWrong()
                        strokeDatum.setStrokeResult(strokeDatum.currentStrokeIndex, false)
                        strokeDatum.nextStroke()
                        startFirstStrokeGuide()
                        if (initParams.showStrokeAnimation) {
                            strokeDatum.clearDemonstrateStrokes()
                        }
                        if (strokeDatum.isAllStrokesDone) {
                            nowFinished = true
                            everFinished = true
                            strokeDatum.handwritingEnabled = false
                            strokeDatum.postDelayed({
                                binding.characterView?.redrawWriteStrokes()
                            }, showWrittenDelay)
                            cb?.onFinished()
                        } else {
                            if (initParams.showStrokeAnimation) {
                                strokeDatum.demonstrateCurrentStroke()
                            }
                        }
                    }
                }
            }

            override fun onWriteFinished() {
            }
        }
    }

    /**
     * Stops all pending hint work and destroys the CharacterView's web view. With cb set to null,
     * no further onLoaded or onFinished calls reach the old owner.
     */
    fun reset() {
        hintShowing = false
        cb = null
        binding.characterView.clearListeners()
        binding.characterView.removeCallbacks(hintRunnable)
        hintTimer?.cancel()
        hintTimer = null
        binding.characterView.clearDemonstrateStrokes()
        binding.characterView.clearGraphStrokes()
        binding.characterView.destroyWebView()
    }

    /**
     * Starts the same character again from its first stroke without reloading the graph;
     * everFinished keeps its value.
     */
    fun restart() {
        if (initParams.showFirstStrokeGuide) {
            resetWriting()
        }
        nowFinished = false
        binding.characterView.handwritingEnabled = true
        binding.characterView.resetStrokeIndex()
        binding.characterView.resetWriteFailedTimes()
        binding.characterView.clearWritePaths()
        if (initParams.showStrokeAnimation) {
            binding.characterView.clearDemonstrateStrokes()
            binding.characterView.demonstrateCurrentStroke()
        }
        startFirstStrokeGuide()
    }

    /**
     * Does nothing unless a hint is showing. Then it cancels both the runnable and the timer,
     * removes the hint's demonstration and watermark strokes, and restarts the first-stroke guide
     * that the hint had been holding back.
     */
    fun resetWriting() {
        if (hintShowing) {
            binding.characterView.removeCallbacks(hintRunnable)
            binding.characterView.clearDemonstrateStrokes()
            binding.characterView.clearGraphStrokes()
            hintShowing = false
            hintTimer?.cancel()
            hintTimer = null
            startFirstStrokeGuide()
        }
    }
}
