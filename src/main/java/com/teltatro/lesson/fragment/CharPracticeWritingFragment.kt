/*
 * Base for character writing-practice screens that wires a pronunciation speaker button, a
 * mnemonic button and a one-time answered step. Subclasses must call setupSpeakerAndMnemonic
 * before the first resume, because onFirstResume reads speakerButton unchecked and clicks it to
 * autoplay. The speaker animation follows audioState: a click records a request, then
 * AudioStateEvent values received over EventBus between onStart and onStop start or stop the
 * animation.
 */
package com.teltatro.lesson.fragment

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageButton
import com.teltatro.R
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel
import com.teltatro.data.bean.unproguard.common.CharacterInfo2
import com.teltatro.event.AudioStateEvent
import com.teltatro.event.EventRegistry
import com.teltatro.views.dialog.CharMnemonicDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class CharPracticeWritingFragment : BaseFragment() {
    private lateinit var speakerButton: ImageButton
    /**
     * Reset by setupSpeakerAndMnemonic, so markCharAnswered runs its steps once per setup.
     */
    private var answered = false
    private var mnemonicDialog: CharMnemonicDialog? = null
    // -1: idle, 0: playback requested by the speaker button, 1: speaker animation running
    private var audioState = -1

    protected fun setupSpeakerAndMnemonic(
            charInfo: CharacterInfo2,
            cid: String,
            speakerButton: ImageButton,
            mnemonicButton: ImageButton
    ) {
        this.speakerButton = speakerButton
        answered = false
        speakerButton.visibility = if (charInfo.pron.isBlank()) View.GONE else View.VISIBLE
        mnemonicButton.visibility = if (hasMnemonicContent(charInfo)) View.VISIBLE else View.GONE

        speakerButton.setOnClickListener { p ->
            audioState = 0
            fragmentListener.playAudio(CharLessonModel.getCharResource(charInfo, cid), false, "", true)
        }
        // Opening the mnemonic closes any earlier dialog, stops audio and resets audioState, so a
        // late event with state 0 does not start the animation behind the dialog.
        mnemonicButton.setOnClickListener { p ->
            mnemonicDialog?.dismiss()
            fragmentListener.forceStopPlay()
            stopSpeakerAnimation()
            audioState = -1
            mnemonicDialog = CharMnemonicDialog(requireContext(), charInfo, cid).also {
                it.show()
            }
        }
    }

    override fun onFirstResume() {
        super.onFirstResume()
        if (speakerButton.visibility == View.VISIBLE) {
            speakerButton.performClick()
        }
    }

    protected fun markCharAnswered() {
        // Repeated calls return here, so the event is posted and checking enabled only once.
        if (answered) return
        answered = true
        setPanelHidden(false)

        val event = EventRegistry()
        event.putEvent(0, 0)
        event.putEvent(1, 3)
        fragmentListener.postEvent(event)
        changeCheckState(true)
        fragmentListener.forceStopPlay()
        fragmentListener.setCheckable(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAudioStateChangeEvent(event: AudioStateEvent) {
        when (event.state) {
            // States 1, 2 and 3 always stop the animation but keep a pending request (0); for
            // example, a click sets 0, a state 2 for the earlier clip arrives, and a following
            // state 0 still starts the animation.
            1, 2, 3 -> {
                stopSpeakerAnimation()
                if (audioState != 0) {
                    audioState = -1
                }
            }
            0 -> {
                // Only a state 0 that follows a speaker click animates; the autoplay through
                // performClick also counts as a click.
                if (audioState == 0) {
                    setSpeakerAnimating(true)
                    audioState = 1
                }
            }
        }
    }

    private fun setSpeakerAnimating(isAnimating: Boolean) {
        // Events may arrive while the lateinit button is still unset, so it is checked first.
        if (!::speakerButton.isInitialized) return
        val button = speakerButton
        if (!isAnimating) {
            (button.drawable as? AnimationDrawable)?.stop()
            button.setImageResource(R.drawable.sound2f)
            return
        }

        button.setImageResource(R.drawable.speaker_an)
        (button.drawable as? AnimationDrawable)?.start()
    }

    private fun stopSpeakerAnimation() {
        if (!::speakerButton.isInitialized) return
        val button = speakerButton
        (button.drawable as? AnimationDrawable)?.stop()
        button.setImageResource(R.drawable.sound2f)
    }

    private fun hasMnemonicContent(charInfo: CharacterInfo2): Boolean {
        return !charInfo.mnemonic.image.isNullOrBlank() || !charInfo.mnemonic.text.isNullOrBlank()
    }

    override fun onDestroyView() {
        mnemonicDialog?.dismiss()
        mnemonicDialog = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws when an object registers twice, hence the guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Clearing audioState as well means events after a restart do not animate until the next
        // click.
        stopSpeakerAnimation()
        mnemonicDialog?.dismiss()
        mnemonicDialog = null
        audioState = -1
        super.onStop()
    }
}
