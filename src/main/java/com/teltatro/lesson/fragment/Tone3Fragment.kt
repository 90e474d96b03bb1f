/*
 * Plays one step of a tone lesson: a Lottie animation recoloured to the theme, together with
 * syllable audio. onCreateView reads a HighlightRange, works out whether a frame range can be
 * played and which audio file to use, attaches listeners and starts loading the animation. Once
 * the composition loads, playback is either limited to a marker range or a single still frame is
 * shown. An auto-play runs 800 ms after the composition is loaded and the fragment is resumed, and
 * taps replay the range or the audio. Pause and teardown cancel pending callbacks and release the
 * audio player, which onResume creates again.
 */
package com.teltatro.lesson.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieFrameInfo
import com.airbnb.lottie.value.LottieValueCallback
import com.teltatro.R
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.common.AnswerResult
import zalnevio.HighlightRange
import com.teltatro.databinding.ToneIntroBinding4
import com.teltatro.event.EventRegistry
import com.teltatro.zalnevio.ZalneVioAssets
import com.teltatro.zalnevio.ZalneVioConfig
import com.teltatro.utils.common.AudioPlayer
import com.teltatro.utils.common.ToastHelper
import com.zalsalix.ext.darkModeValue
import com.zalsalix.ext.highlight
import com.zalsalix.ext.requireColor
import com.zalsalix.ext.requireTextPrimaryColor

class Tone3Fragment : BaseFragment() {

    /**
     * Both runnables are posted on the binding's root view, so they have to be removed there
     * before binding is cleared.
     */
    private val autoPlayRunnable = Runnable { autoPlay() }
    private val readyRunnable = Runnable { notifyReady() }

    private var binding: ToneIntroBinding4? = null
    private var notified = false
    /**
     * Set by onLoadFailed, after which scheduleAutoPlay and finishAnimation both stop early.
     */
    private var loadFailed = false
    /**
     * Cleared when an animation starts and set when one is cancelled, so onAnimationEnd can tell a
     * cancelled run from a finished one.
     */
    private var cancelled = false
    /**
     * True only when the question has an end marker after its start marker. It decides between
     * playing a frame range and showing a still frame with audio only.
     */
    private var hasEndFrame = false
    private var audioPlayer: AudioPlayer? = null
    private var syllableName = ""

    /**
     * Recolours stroke keyframes that use the baked-in stroke colour. Whichever end of a keyframe
     * pair holds STROKE_BASE_COLOR is swapped for the given colour, and the two colours are
     * blended by keyframe progress.
     */
    private class ArgbValueCallback(
        private val evaluator: ArgbEvaluator,
        private val color: Int
    ) : LottieValueCallback<Int>() {
        override fun getValue(frameInfo: LottieFrameInfo<Int>): Int? {
            val start = frameInfo.startValue
            val end = frameInfo.endValue
            // Returns null when neither end of the keyframe holds the baked-in colour.
            if (start != STROKE_BASE_COLOR && end != STROKE_BASE_COLOR) return null

            // Progress is clamped to 0..1. For example, at 0.25 going from the baked colour to
            // another colour, the result lies a quarter of the way from the theme colour to that
            // other colour.
            val progress = frameInfo.linearKeyframeProgress.coerceIn(0f, 1f)
            val from = if (start == STROKE_BASE_COLOR) color else start
            val to = if (end == STROKE_BASE_COLOR) color else end
            return evaluator.evaluate(progress, from, to) as Int
        }
    }

    companion object {
        // Stroke colour baked into the animation, swapped for the theme's text colour
        private const val STROKE_BASE_COLOR = -14540254
        private const val layerName = "ma \u62fc\u97f3"
    }

    private fun onAnimationClick(localBinding: ToneIntroBinding4, view: View) {
        if (hasEndFrame) {
            finishAnimation()
            return
        }
        localBinding.root.removeCallbacks(autoPlayRunnable)
        playSyllableAudio()
    }

    private fun onEndClick(view: View) = finishAnimation()

    private fun onCompositionLoaded(
        localBinding: ToneIntroBinding4,
        range: HighlightRange,
        end: Int?,
        composition: LottieComposition
    ) {
        // A load that finishes after the view was recreated or destroyed belongs to an older
        // binding and is ignored.
        if (binding !== localBinding) return
        val highlight = requireTextPrimaryColor(requireContext())
        val evaluator = ArgbEvaluator()
        // Every fill under the named layer is given the theme's primary text colour as a fixed
        // value.
        localBinding.animation.addValueCallback(
            KeyPath(layerName, "**", "\u586b\u5145 1"),
            LottieProperty.COLOR,
            LottieValueCallback(highlight)
        )
        // Each of the four tone layers gets its own stroke callback, and all of them share one
        // evaluator and the same theme colour.
        for (index in 1..4) {
            localBinding.animation.addValueCallback(
                KeyPath("\u58f0\u8c03 $index", "\u5f62\u72b6 1", "\u63cf\u8fb9 1"),
                LottieProperty.STROKE_COLOR,
                ArgbValueCallback(evaluator, highlight)
            )
        }

        if (hasEndFrame) {
            // The markers are named by frame number, so start 3 and end 4 limit playback to the
            // span between markers "3" and "4".
            localBinding.animation.setMinAndMaxFrame(range.start.toString(), end.toString(), false)
            scheduleAutoPlay()
        } else {
            // Without a range, the view stays on the start marker's first frame and only the audio
            // plays. The replay button stays hidden because it has no click listener in this case.
            localBinding.animation.setFrame(composition.getMarker(range.start.toString())!!.startFrame.toInt())
            localBinding.replayBtn.visibility = View.GONE
            scheduleAutoPlay()
        }
    }

    private fun onLoadFailed(localBinding: ToneIntroBinding4, throwable: Throwable) {
        if (binding !== localBinding) return
        // Shows a short toast using a string read through the context from
        // ZalneVioConfig.wrapContext.
        loadFailed = true
        localBinding.replayBtn.visibility = View.GONE
        ToastHelper.createTextToast(
            requireContext(),
            ZalneVioConfig.wrapContext(requireContext()).getString(R.string.tone_media_load_failed),
            Toast.LENGTH_SHORT
        ).show()
    }

    private fun notifyReady() {
        if (binding == null || !isResumed || notified) return
        notified = true
        fragmentListener.startLesson()
    }

    private fun ignoreError(throwable: Throwable) = Unit

    private fun playSyllableAudio() {
        // No audio plays while the fragment is not resumed. The player is also null between
        // onPause and the next onResume.
        if (!isResumed) return
        audioPlayer?.playFileOrAsset(ZalneVioAssets.getAudioAssetPath(syllableName), true)
    }

    private fun finishAnimation() {
        val localBinding = binding ?: return
        localBinding.root.removeCallbacks(autoPlayRunnable)
        // The pending auto-play is removed before this guard, so it is cancelled even when nothing
        // is played.
        if (!hasEndFrame || loadFailed || !isResumed || localBinding.animation.composition == null) return
        localBinding.replayBtn.visibility = View.GONE
        localBinding.animation.playAnimation()
        playSyllableAudio()
    }

    private fun scheduleAutoPlay() {
        val localBinding = binding ?: return
        // Removing first keeps the auto-play from being posted twice.
        localBinding.root.removeCallbacks(autoPlayRunnable)
        // Both onCompositionLoaded and onResume call this method. Only a call made once the
        // composition is loaded and the fragment is resumed actually posts the auto-play.
        if (loadFailed || !isResumed || localBinding.animation.composition == null) return
        localBinding.root.postDelayed(autoPlayRunnable, 800L)
    }

    private fun autoPlay() {
        if (hasEndFrame) {
            finishAnimation()
            return
        }
        playSyllableAudio()
    }

    private fun sendResultEvent(success: Boolean) {
        fragmentListener.postEvent(
            EventRegistry().apply {
                putEvent(0, 0)
                // Event 1 is 3 on success and 1 otherwise.
                putEvent(1, (if (success) 2 else 0) or 1)
            }
        )
    }

    override fun onQuestionReady() {}

    override fun getAnswerStatus(): Int = 0

    override fun buildKpList(answer: AnswerResult?): List<KnowledgePointState> = mutableListOf()

    override fun toPinyinList(answer: AnswerResult?): List<KnowledgePointState> = mutableListOf()

    override fun check(v: View): Any {
        v.visibility = View.GONE
        return AnswerResult(true, 1)
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        loadArguments()
        val range = questionModel.Model as HighlightRange
        val end = range.end
        // With start 3, an end of 4 gives true, while an end of 3 or null gives false.
        hasEndFrame = end != null && end > range.start
        // Start 3 gives "ma2" and start 1 gives "ma1". With no end, the plain "ma" file is used.
        syllableName = if (end != null) "ma${(range.start + 1) / 2}" else "ma"
        questionId = questionModel.MId.toString()
        checkDisabled = true

        val localBinding = ToneIntroBinding4.inflate(inflater, group, false)
        binding = localBinding
        localBinding.animationBackground.imageTintList =
            ColorStateList.valueOf(requireColor(requireContext(), range.colorResId))
        rootView = localBinding.root
        localBinding.baseContainer.setTouchCallBack(this)

        localBinding.title.text = range.content[2]
            .highlight(requireTextPrimaryColor(requireContext()))
        localBinding.paragraphs.setTexts(range.content.drop(3))
        // Success is reported as soon as the view is built, since this page holds no answer.
        sendResultEvent(true)
        loadFailed = false
        localBinding.animation.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                cancelled = false
                localBinding.replayBtn.visibility = View.GONE
            }

            override fun onAnimationEnd(animation: Animator) {
                // The replay button appears only after a range run that finished without being
                // cancelled, while this binding is current and the fragment is resumed.
                if (hasEndFrame && !cancelled && binding === localBinding && isResumed) {
                    localBinding.replayBtn.visibility = View.VISIBLE
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
            }
        })
        localBinding.animationBackground.alpha = darkModeValue(0.06f, 0.1f)
        localBinding.animation.addLottieOnCompositionLoadedListener { composition ->
            onCompositionLoaded(localBinding, range, end, composition)
        }
        localBinding.animation.setFailureListener { throwable -> onLoadFailed(localBinding, throwable) }
        localBinding.animation.setOnClickListener { view -> onAnimationClick(localBinding, view) }
        localBinding.replayBtn.setOnClickListener(
            if (hasEndFrame) View.OnClickListener { view -> onEndClick(view) } else null
        )
        localBinding.replayBtn.visibility = View.GONE
        // The listeners are attached before loading starts so that no load result is missed.
        ZalneVioAssets.loadLottieAnimation(localBinding.animation, "ma.json")

        return localBinding.root
    }

    override fun onResume() {
        super.onResume()
        // startRecording2 releases the player on every pause, so a new one is made on each resume.
        if (audioPlayer == null) {
            audioPlayer = AudioPlayer(requireContext())
        }
        binding?.root?.post(readyRunnable)
        // Covers the case where the composition finished loading while the fragment was paused.
        scheduleAutoPlay()
    }

    override fun startRecording2() {
        binding?.root?.removeCallbacks(autoPlayRunnable)
        // Pausing keeps the current frame, whereas onDestroyView cancels the animation.
        binding?.animation?.pauseAnimation()
        audioPlayer?.stop()
        audioPlayer?.release()
        // The released player is dropped, so playSyllableAudio does nothing until onResume makes a
        // new one.
        audioPlayer = null
    }

    override fun onPause() {
        // The ready callback is removed here as well as in onDestroyView, so a pause before it
        // runs stops startLesson.
        binding?.root?.removeCallbacks(readyRunnable)
        startRecording2()
        super.onPause()
    }

    override fun onDestroyView() {
        startRecording2()
        binding?.root?.removeCallbacks(autoPlayRunnable)
        binding?.root?.removeCallbacks(readyRunnable)
        binding?.animation?.removeAllAnimatorListeners()
        binding?.animation?.removeAllLottieOnCompositionLoadedListener()
        // A load that ends after teardown goes to a listener that does nothing instead of reaching
        // onLoadFailed, which needs a context.
        binding?.animation?.setFailureListener { throwable -> ignoreError(throwable) }
        binding?.animation?.cancelAnimation()
        binding = null
        rootView = null
        super.onDestroyView()
    }

}
