/*
 * Binds the question's CharMnemonicResources to mnemonicView and uses autoPlayState, together with
 * audio-state events from EventBus, to decide when that view shows as playing. When the view asks
 * for audio, autoPlayState becomes 0 and the resource is played through fragmentListener. A later
 * state-0 event switches the view to playing, and states 1 to 3 switch it off. The subscription
 * lasts from onStart to onStop, and onStop also clears the playing display and the pending state.
 */
package com.teltatro.lesson.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel.CharMnemonicResources
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.databinding.CharMnemonicBinding2
import com.teltatro.event.AudioStateEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class Q3046Fragment : BaseFragment() {
    private lateinit var binding: CharMnemonicBinding2
    private var model: CharMnemonicResources? = null
    /**
     * Holds -1 when nothing is pending, 0 after the view's callback has started audio, and 1 once
     * a state-0 event has arrived for that audio.
     */
    private var autoPlayState = -1

    private fun setUpView() {
        clearPlayUnits()
        val mnemonicModel = requireNotNull(model)
        binding.mnemonicView.bindChar(
            char = mnemonicModel.char,
            cid = mnemonicModel.currentCid,
        ) { _, resource ->
            autoPlayState = 0
            fragmentListener.playAudio(resource, false, "", true)
        }
        setPanelHidden(false)
        changeCheckState(true)
    }

    override fun onFirstResume() {
        super.onFirstResume()
        // Starts the mnemonic on the first resume, through playIfVisible.
        binding.mnemonicView.playIfVisible()
    }

    override fun onQuestionReady() {
    }

    override fun onNextStep() {
    }

    override fun buildKpList(result: AnswerResult?): List<KnowledgePointState> {
        return mutableListOf()
    }

    override fun getAnswerStatus(): Int {
        return 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        loadArguments()
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_q3046, container, false)
        rootView = binding.container
        val question = questionModel
        model = (question.Model as? CharMnemonicResources) ?: throw ClassCastException("Wrong model installed for Q3046Fragment")
        questionId = question.MId.toString()
        setUpView()
        return rootView
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAudioStateChangeEvent(event: AudioStateEvent) {
        when (event.state) {
            0 -> {
                // Only the first state-0 event after a request turns playing on. Later state-0
                // events find the value 1 and do nothing.
                if (autoPlayState == 0) {
                    binding.mnemonicView.setPlaying(true)
                    autoPlayState = 1
                }
            }

            1,
            2,
            3 -> {
                binding.mnemonicView.setPlaying(false)
                // A pending request (value 0) survives a 1, 2 or 3 event, so a later state 0 still
                // turns playing on. From value 1, an event of 2 gives setPlaying(false) and a
                // value of -1. Other states are ignored.
                if (autoPlayState != 0) {
                    autoPlayState = -1
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // EventBus rejects registering the same subscriber twice, so registration happens only if
        // it isn't already in place.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // After the subscription is dropped, no event can clear the playing display, so it is
        // cleared here along with any pending request.
        binding.mnemonicView.setPlaying(false)
        autoPlayState = -1
        super.onStop()
    }
}
