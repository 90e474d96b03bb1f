/*
 * Plays a guided lesson screen: three word cards appear in turn and each card's audio is played, a
 * plus sign joins the first two to the third, and then a paragraph slides up with the action
 * button. The stage moves forward when an entrance animation ends or when the player reports
 * completion or error, looping through runStage and advanceStage. Once the stage is DONE, tapping
 * a card plays or stops its audio. playToken and isActive are shared by animation end actions,
 * player callbacks and posted runnables, so anything started before the latest pause or teardown
 * does nothing. check always reports a correct answer and hides the view it is given.
 */
package com.teltatro.lesson.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import com.teltatro.R
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.Word
import zalnevio.Tone8Model
import com.teltatro.databinding.ZalneVioBinding2
import com.teltatro.zalnevio.ZalneVioAssets
import com.teltatro.zalnevio.view.Tone8WordView
import com.teltatro.utils.common.AudioPlayer
import com.zalsalix.ui.common.HCButton
import kotlin.ranges.coerceAtLeast

class Tone8Fragment : BaseFragment() {

    /**
     * updateVisibility compares stages with < in declaration order, so a view shows once the stage
     * reaches its entry. For example, at PLUS both word A and word B and the plus sign are
     * visible, while card C and the paragraph stay invisible.
     */
    private enum class ToneStage {
        A, B, PLUS, C_FIRST, C_SECOND, TEXT, DONE
    }

    private var binding: ZalneVioBinding2? = null
    /**
     * This is posted from onResume, so it checks the state again in case the fragment paused
     * before the post ran.
     */
    private val stageRunnable = Runnable {
        if (isActive && isResumed) {
            runStage()
        }
    }
    private val introRunnable = Runnable { showIntroIfReady() }
    private var words = listOf<Word>()
    private var stage = ToneStage.A
    private var isActive = false
    // Bumped on resume and on teardown so that callbacks from an older session are ignored.
    private var playToken = 0
    private var audioPlayer: AudioPlayer? = null
    private var playingView: Tone8WordView? = null
    /**
     * This is a field of the fragment instance, so onQuestionFinished is reported at most once,
     * even though both TEXT and DONE run introRunnable and DONE runs again on each resume.
     */
    private var introShown = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        loadArguments()
        val model = questionModel.Model as Tone8Model
        questionId = questionModel.MId.toString()
        checkDisabled = true
        val content = ZalneVioBinding2.inflate(inflater, container, false)
        binding = content
        rootView = content.root
        content.baseContainer.setTouchCallBack(this)
        // Index 1 fills the title and every entry from index 2 on fills the paragraph. Index 0 is
        // not read here.
        content.titleText.text = model.content[1]
        content.paragraphText.setTexts(model.content.drop(2))
        words = model.getWords()
        // Cards A, B and C bind to words 0, 1 and 2, so getWords must return at least three words.
        // Only the third card uses the lite binding.
        listOf(content.wordAView, content.wordBView, content.wordCView).forEachIndexed { index, view ->
            view.bindWord(words[index], lite = index == 2)
            view.setOnClickListener { onWordClicked(index, view) }
        }
        updateVisibility()
        // This keeps card A hidden until the first runStage, which makes it visible again and
        // fades it in from alpha 0.
        content.wordAView.visibility = View.INVISIBLE
        return content.root
    }

    override fun toPinyinList(answer: AnswerResult?): MutableList<KnowledgePointState> = mutableListOf()

    override fun check(v: View): Any {
        v.visibility = View.GONE
        return AnswerResult(true, 1)
    }

    override fun onQuestionReady() = Unit

    override fun buildKpList(answer: AnswerResult?): MutableList<KnowledgePointState> = mutableListOf()

    override fun getAnswerStatus(): Int = 0

    override fun onDestroyView() {
        // Audio is stopped and pending runnables and animations are cancelled while the binding
        // views still exist, because those callbacks are held by those views.
        startRecording2()
        binding = null
        rootView = null
        super.onDestroyView()
    }

    override fun onPause() {
        startRecording2()
        super.onPause()
    }

    private fun onWordClicked(index: Int, wordView: Tone8WordView) {
        // Taps are ignored during the guided sequence so they cannot cut into the automatic
        // playback.
        if (stage != ToneStage.DONE) {
            return
        }
        playWord(words[index], wordView)
    }

    override fun onResume() {
        super.onResume()
        isActive = true
        // The listener captures this token. The next pause bumps playToken, so late callbacks from
        // this player do nothing.
        val token = ++playToken
        audioPlayer = AudioPlayer(requireContext()).apply {
            setPlayListener(object : AudioPlayer.PlaybackCallback {
                override fun onPlayStart() {
                    if (isActive && token == playToken) {
                        playingView?.setPlaying(true)
                    }
                }

                override fun onCompletion() {
                    if (isActive && token == playToken) {
                        advanceStage()
                    }
                }

                override fun onStopPlaying() {
                    // This is not gated by the token, so any stop clears the highlight.
                    playingView?.setPlaying(false)
                }

                override fun onError() {
                    if (isActive && token == playToken) {
                        // During the guided stages a failed clip still advances, so the sequence
                        // cannot stall. In DONE only the highlight is cleared.
                        if (stage != ToneStage.DONE) {
                            advanceStage()
                        } else {
                            clearPlayingView()
                        }
                    }
                }
            })
        }
        // This runs the stage that was current at pause again. For example, a pause during B
        // resumes by fading B in again and replaying word B.
        binding?.root?.post(stageRunnable)
    }

    override fun startRecording2() {
        // Returns early when already stopped, so calling it from onPause and then from
        // onDestroyView does the work once.
        if (!isActive && audioPlayer == null) {
            return
        }
        isActive = false
        playToken++
        binding?.let { content ->
            content.root.removeCallbacks(introRunnable)
            content.root.removeCallbacks(stageRunnable)
            // End actions are removed before cancelling, so no animateIn callback can drive a
            // stage after a pause.
            listOf(
                content.wordAView,
                content.wordBView,
                content.plusText,
                content.wordCCardView,
                content.paragraphText
            ).forEach { view ->
                view.animate().withEndAction(null).cancel()
            }
        }
        // The button belongs to the activity and may be left mid-fade from TEXT, so it is reset to
        // fully shown.
        findActionButton()?.let { button ->
            button.animate().withEndAction(null).cancel()
            button.alpha = 1f
            button.translationY = 0f
            button.visibility = View.VISIBLE
        }
        // The listener is detached before stop and release, so this player's callbacks can no
        // longer reach the fragment.
        audioPlayer?.setPlayListener(null)
        audioPlayer?.stop()
        audioPlayer?.release()
        audioPlayer = null
        clearPlayingView()
    }

    private fun runStage() {
        val content = binding ?: return
        // This resets alpha and translation and shows every view whose stage has been reached, so
        // a rerun after resume starts from a consistent layout.
        updateVisibility()

        when (stage) {
            ToneStage.A -> animateIn(content.wordAView, delay = 500) {
                playCurrentWord()
            }

            ToneStage.B -> animateIn(content.wordBView) {
                playCurrentWord()
            }

            // PLUS has no audio, so it goes straight to C_FIRST once the sign has faded in.
            ToneStage.PLUS -> animateIn(content.plusText) {
                stage = ToneStage.C_FIRST
                runStage()
            }

            ToneStage.C_FIRST -> animateIn(content.wordCCardView) {
                playCurrentWord()
            }

            // This replays the third word without an animation. Both C stages map to index 2.
            ToneStage.C_SECOND -> playCurrentWord()

            ToneStage.TEXT -> {
                introRunnable.run()
                val paragraphLocation = IntArray(2)
                val rootLocation = IntArray(2)
                content.paragraphText.getLocationInWindow(paragraphLocation)
                // For example, a window top of 0, a height of 1920 and a paragraph top of 1200
                // give a 720 px start offset. coerceAtLeast keeps the offset at 0 if the paragraph
                // already starts below the bottom edge.
                content.root.rootView.getLocationInWindow(rootLocation)
                // Start the paragraphs below the bottom edge of the window so they slide up into place.
                content.paragraphText.translationY = (
                    rootLocation[1] + content.root.rootView.height - paragraphLocation[1]
                ).coerceAtLeast(0).toFloat()
                findActionButton()?.let { animateIn(it) }
                // Only the paragraph's end action sets DONE, which enables taps. It does not call
                // runStage.
                animateIn(content.paragraphText) {
                    stage = ToneStage.DONE
                }
            }

            // On a resume in DONE, updateVisibility has already shown everything, with the button
            // at alpha 1, so only the one-time finish report remains.
            ToneStage.DONE -> introRunnable.run()
        }
    }

    private fun advanceStage() {
        // The highlight is cleared before the activity check, so it cannot stay lit after a pause.
        clearPlayingView()
        if (!isActive || !isResumed) {
            return
        }
        // The else branch covers PLUS, which the animation advances, and TEXT and DONE. A
        // completion after a tap in DONE therefore changes nothing.
        stage = when (stage) {
            ToneStage.A -> ToneStage.B
            ToneStage.B -> ToneStage.PLUS
            ToneStage.C_FIRST -> ToneStage.C_SECOND
            ToneStage.C_SECOND -> ToneStage.TEXT
            else -> return
        }
        runStage()
    }

    private fun playCurrentWord() {
        if (!isActive || !isResumed) {
            return
        }
        val content = binding ?: return
        val index = getStageIndex()
        val view = listOf(content.wordAView, content.wordBView, content.wordCView)[index]
        playWord(words[index], view)
    }

    private fun playWord(word: Word, wordView: Tone8WordView) {
        // Between a pause and the next resume there is no player, so calls here do nothing.
        val player = audioPlayer ?: return
        // Tapping the word that is currently playing only stops it.
        val wasSelected = playingView === wordView
        val shouldStopCurrent = wasSelected && player.isPlaying()
        player.stop()
        clearPlayingView()
        if (shouldStopCurrent) {
            return
        }
        playingView = wordView
        player.playFileOrAsset(ZalneVioAssets.getAudioAssetPath(word.Pron), true)
    }

    private fun getStageIndex(): Int = when (stage) {
        ToneStage.A -> 0
        ToneStage.B -> 1
        else -> 2
    }

    private fun clearPlayingView() {
        playingView?.setPlaying(false)
        playingView = null
    }

    /**
     * The token is captured when the animation starts and compared when it ends. A pause in
     * between bumps it and skips the action.
     */
    private fun animateIn(view: View, delay: Long = 0L, action: () -> Unit = {}) {
        val token = playToken
        // translationY(0f) animates from any offset already set, such as the paragraph's start
        // offset below the window.
        view.alpha = 0f
        view.animate()
            .setStartDelay(delay)
            .alpha(1f)
            .translationY(0f)
            .setDuration(500)
            .setInterpolator(AccelerateInterpolator())
            .withEndAction {
                if (isActive && token == playToken && isResumed) {
                    action()
                }
            }
            .start()
    }

    private fun updateVisibility() {
        val content = binding ?: return
        val orderedViews = listOf(
            content.wordAView,
            content.wordBView,
            content.plusText,
            content.wordCCardView,
            content.paragraphText
        )
        orderedViews.forEach { view ->
            view.alpha = 1f
            view.translationY = 0f
        }
        content.wordAView.visibility = View.VISIBLE
        content.wordBView.visibility = View.INVISIBLE.takeIf { stage < ToneStage.B } ?: View.VISIBLE
        content.plusText.visibility = View.INVISIBLE.takeIf { stage < ToneStage.PLUS }
            ?: View.VISIBLE
        content.wordCCardView.visibility = View.INVISIBLE.takeIf { stage < ToneStage.C_FIRST }
            ?: View.VISIBLE
        content.paragraphText.visibility = View.INVISIBLE.takeIf { stage < ToneStage.TEXT }
            ?: View.VISIBLE
        findActionButton()?.also { button ->
            button.visibility = View.INVISIBLE.takeIf { stage < ToneStage.TEXT }
                ?: View.VISIBLE
            // The button stays transparent until DONE. On the TEXT run, animateIn fades it in
            // alongside the paragraph.
            button.alpha = if (stage == ToneStage.DONE) 1f else 0f
        }
    }

    private fun showIntroIfReady() {
        if (binding == null || !isActive || !isResumed || introShown) {
            return
        }
        introShown = true
        fragmentListener.onQuestionFinished()
    }

    /**
     * The button lives in the host activity's layout, so this is null when the fragment is
     * detached.
     */
    private fun findActionButton(): HCButton? = activity?.findViewById(R.id.lesson_action)
}
