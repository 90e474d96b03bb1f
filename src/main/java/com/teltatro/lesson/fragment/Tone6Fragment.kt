/*
 * Builds a tone-matching question in which each word's tone, shown in a shuffled left column, must
 * be paired with the same word's pinyin in a separately shuffled right column. onCreateView checks
 * the words, wires an AudioPlayer whose callbacks feed playbackStateChange, and hands every item
 * to a MatchingController that tracks selections and records session actions. Tapping a left item
 * plays its audio. When every pair is chosen, the listener is told and finishAllItems runs 600 ms
 * later. check, getAnswerStatus and getCurrentQuestionActions then read the controller's results,
 * and onDestroyView tears down the player, the pending callback and the item animations.
 */
package com.teltatro.lesson.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.teltatro.R
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.databinding.TitleSplitLayoutBinding
import com.teltatro.event.EventRegistry
import com.teltatro.lesson.utils.MatchingController
import com.teltatro.zalnevio.ZalneVioAssets
import com.teltatro.zalnevio.ZalneVioConfig
import com.teltatro.utils.common.AudioPlayer
import com.zalsalix.ext.getDp
import com.zalsalix.ui.MatchingItem
import zalnevio.WordChoice
import app.data.session.Fragment2
import app.data.session.AnswerResult as MatchingSessionAction
import java.util.Collections

class Tone6Fragment : BaseFragment() {

    private lateinit var model: WordChoice
    private var words: List<Word> = emptyList()
    private var toneBinding: TitleSplitLayoutBinding? = null
    private var checkResult: AnswerResult? = null
    private var audioPlayer: AudioPlayer? = null
    /**
     * Created in onCreateView and set to null in onDestroyView, so every call on it is null-safe.
     */
    private var session: MatchingController? = null

    private val leftItems = mutableListOf<MatchingItem>()
    private val rightItems = mutableListOf<MatchingItem>()
    /**
     * The item whose audio indicator is on; only one item shows it at a time.
     */
    private var currentItem: MatchingItem? = null

    private val hideRunnable = Runnable {
        // Skips the finish if the view was destroyed during the 600 ms delay.
        if (toneBinding != null) {
            session?.finishAllItems()
        }
    }

    override fun getCurrentAnswer(): String? {
        return null
    }

    override fun getCurrentQuestionActions(): List<Fragment2>? {
        // Copies each recorded action into a new object with the same s, l and r fields; an
        // element of another type makes the cast throw.
        return session?.getSessionActions()?.map {
            val action = it as MatchingSessionAction
            MatchingSessionAction(action.s, action.l, action.r)
        }
    }

    override fun getAnswerStatus(): Int {
        // Locks first, then reports correct only when the correct count equals the number of
        // words; for 4 words, 3 correct pairs give false.
        lockFragment()
        return model.checkState(session?.getCorrectCount() == words.size)
    }

    override fun startRecording2() {
        forceStopPlay()
    }

    override fun forceStopPlay() {
        super.forceStopPlay()
        audioPlayer?.stop()
    }

    override fun onQuestionReady() {
        // No-op for matching tone question.
    }

    override fun toPinyinList(result: AnswerResult?): List<KnowledgePointState> {
        return mutableListOf()
    }

    override fun buildKpList(result: AnswerResult?): List<KnowledgePointState> {
        return mutableListOf()
    }

    override fun check(v: View): Any {
        // Only the first call runs super.check and sends the answer event; later calls return the
        // cached result.
        checkResult?.let { return it }
        val result = super.check(v) as AnswerResult
        checkResult = result
        v.visibility = View.GONE
        sendAnswerEvent(result.isRight)
        return result
    }

    override fun onNextStep() {
        // No-op for matching tone question.
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        loadArguments()
        model = questionModel.Model as WordChoice
        questionId = questionModel.MId.toString()
        words = model.words.toList()

        // createItem and playTone read Pinyin and Pron directly, so missing values stop creation
        // here rather than later.
        if (words.isEmpty() || words.any { it.Pinyin.isNullOrBlank() || it.Pron.isNullOrBlank() }) {
            throw IllegalArgumentException("Tone6 requires words with Pinyin and Pron")
        }

        val binding = TitleSplitLayoutBinding.inflateView(inflater, container, false)
        toneBinding = binding

        audioPlayer = AudioPlayer(requireContext()).apply {
            setPlayListener(object : AudioPlayer.PlaybackCallback {
                override fun onPlayStart() {
                    playbackStateChange(0)
                }

                override fun onStopPlaying() {
                    playbackStateChange(2)
                }

                override fun onError() {
                    playbackStateChange(3)
                }

                override fun onCompletion() {
                    playbackStateChange(1)
                }
            })
        }

        rootView = binding.root
        binding.baseContainer.setTouchCallBack(this)
        binding.titleText.text =
            ZalneVioConfig.wrapContext(requireContext()).getString(R.string.tone_lesson_title_matching_order)

        // Resets per-view state so a recreated view starts unchecked and unlocked.
        checkResult = null
        fragmentState = 1
        checkDisabled = true
        initialized = false

        clearPlayUnits()

        session = MatchingController(requireContext()).also {
            it.setUnselecWhenReclick(true)
            it.setSessionActionFactory { left, right, isLeftClick ->
                val leftIndex = left as? Int
                // Values that are not Int, or fall outside words, produce no action.
                val rightIndex = right as? Int
                val leftWord = leftIndex?.let { index -> words.getOrNull(index) }
                val rightWord = rightIndex?.let { index -> words.getOrNull(index) }
                if (leftWord == null || rightWord == null) {
                    null
                } else {
                    // A left click records action 1 with only the left pinyin; any other click
                    // records action 2 with both pinyins.
                    val action = if (isLeftClick) {
                        1
                    } else {
                        2
                    }
                    MatchingSessionAction(
                        action,
                        leftWord.Pinyin,
                        if (!isLeftClick) rightWord.Pinyin else null
                    )
                }
            }
            it.setOnAllAnswerSelected {
                // Ignored once checked or after teardown, so the finish callback cannot fire twice
                // into a stale view.
                if (checkResult == null && toneBinding != null) {
                    fragmentListener.onQuestionFinished()
                    binding.root.postDelayed(hideRunnable, 600)
                }
            }
        }

        val leftOrder = words.indices.shuffled()
        // For example, 3 words with leftOrder [2,0,1] and an identical rightOrder become [0,2,1]
        // after the swap; a single word is never swapped.
        val rightOrder = words.indices.shuffled().toMutableList()
        // Keep the right column from matching the left column's order
        if (rightOrder.size > 1 && rightOrder == leftOrder) {
            Collections.swap(rightOrder, 0, 1)
        }

        leftItems.clear()
        rightItems.clear()
        leftOrder.indices.forEach { index ->
            val item = createItem(true, leftOrder[index], index).apply {
                setOnClickListener {
                    // A left tap plays the word's audio and then selects the item by its column
                    // position, not by its word index.
                    if (!isInAnimatingState) {
                        playTone(leftOrder[index], this)
                        session?.select(true, index)
                    }
                }
            }
            leftItems.add(item)
            binding.leftContainer.addView(item)
            session?.addLeftItems(item)
        }

        rightOrder.indices.forEach { index ->
            val item = createItem(false, rightOrder[index], index).apply {
                setOnClickListener {
                    if (!isInAnimatingState) {
                        session?.select(false, index)
                        // The audio plays only if allowAudio permits it, and the indicator goes on
                        // the left item whose tag holds the same word index.
                        if (allowAudio()) {
                            playTone(rightOrder[index], leftItems.firstOrNull { it.tag == rightOrder[index] })
                        }
                    }
                }
            }
            rightItems.add(item)
            binding.rightContainer.addView(item)
            session?.addRightItems(item)
        }

        sendAnswerEvent(false)
        return binding.root
    }

    override fun onDestroyView() {
        // The listener is cleared before release so a late callback cannot reach
        // playbackStateChange on a torn-down view.
        audioPlayer?.stop()
        audioPlayer?.setPlayListener(null)
        audioPlayer?.release()
        audioPlayer = null
        // Removes a pending finish so finishAllItems cannot run after the controller is dropped.
        toneBinding?.root?.removeCallbacks(hideRunnable)
        session?.setOnAllAnswerSelected(null)
        forceStopPlay()
        currentItem?.setToneAudioPlaying(false)
        currentItem = null
        (leftItems + rightItems).forEach {
            // Cancels running item animations and click listeners so none outlive the view.
            it.error.cancel()
            it.alphaShow.cancel()
            it.alphaCorret.cancel()
            it.correct.cancel()
            it.setOnClickListener(null)
        }
        leftItems.clear()
        rightItems.clear()
        session = null
        toneBinding = null
        rootView = null
        super.onDestroyView()
    }

    override fun onPause() {
        forceStopPlay()
        super.onPause()
        // The indicator is cleared explicitly, since playback is stopped and no new item takes
        // over.
        currentItem?.setToneAudioPlaying(false)
        currentItem = null
    }

    private fun createItem(isTone: Boolean, wordIndex: Int, index: Int): MatchingItem {
        return MatchingItem(requireContext()).apply {
            // The tag stores the word index, which the right-column click uses to find the
            // matching left item.
            tag = wordIndex
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100.getDp()).also {
                // Items are 100 dp tall, and all but the first get a 15 dp gap above them.
                if (index > 0) {
                    it.topMargin = 15.getDp()
                }
            }
            configureTonePair(isTone, words[wordIndex].Pinyin)
        }
    }

    private fun playTone(wordIndex: Int, item: MatchingItem?) {
        forceStopPlay()
        // Turns off the previous item's indicator before replacing currentItem, so only the new
        // item can show it.
        currentItem?.setToneAudioPlaying(false)
        currentItem = item
        // Clears the stop flag set by forceStopPlay so the new playback is not treated as stopped.
        forceStopped = false
        audioPlayer?.playFileOrAsset(ZalneVioAssets.getAudioAssetPath(words[wordIndex].Pron), true)
    }

    override fun playbackStateChange(state: Int) {
        super.playbackStateChange(state)
        if (toneBinding != null) {
            // The player callbacks map start to 0, completion to 1, stop to 2 and error to 3, so
            // only state 0 shows the indicator.
            when (state) {
                0 -> currentItem?.setToneAudioPlaying(true)
                1, 2, 3 -> currentItem?.setToneAudioPlaying(false)
            }
        }
    }

    private fun sendAnswerEvent(isRight: Boolean) {
        fragmentListener.postEvent(EventRegistry().apply {
            putEvent(0, 0)
            // Flags are 1 for a wrong answer or the initial event, and 3 for a right answer.
            val flags = 1 or if (isRight) {
                2
            } else {
                0
            }
            putEvent(1, flags)
        })
    }
}
