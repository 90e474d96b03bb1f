/*
 * Shows a character component with optional pinyin and a speaker button, and asks the learner to
 * pick its explanation from a vertical list. The list mixes the distractor options with the
 * correct explanation in shuffled order. The audio resource is resolved once in setupViews and
 * reused by speaker taps, onQuestionReady and onNextStep. audioState together with EventBus audio
 * events decides when the speaker icon animates, and events only arrive between onStart and
 * onStop. Answers are plain strings: the selected string is checked by the model, and the parsed
 * display answer is shown afterwards.
 */
package com.teltatro.lesson.fragment

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.teltatro.R
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.SentenceBase
import com.teltatro.data.bean.unproguard.common.WordEntry
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.databinding.ReadingPracticeBinding
import com.teltatro.event.AudioStateEvent
import com.teltatro.utils.PinyinUtils2
import com.teltatro.utils.ScreenUtils
import com.teltatro.utils.common.NumberUtils
import com.teltatro.utils.toLessonAnswer
import com.teltatro.views.adapters.ChoiceAdapter
import com.zalsalix.ext.localeChina
import com.zalsalix.ext.parseDisplayAnswer
import com.zalsalix.ext.getRealText
import com.zalsalix.ext.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class Q3016Fragment : BaseFragment() {

    private lateinit var binding: ReadingPracticeBinding

    private var model: CharLessonModel.ExplanationOptionsQuestion? = null
    private val noSelection = -1
    private var selectedIndex = -1
    private var adapter: ChoiceAdapter? = null
    private var displayAnswer: WordEntry? = null
    /**
     * Null disables every playback path, and the pinyin and speaker are then never made visible.
     */
    private var componentResource: MediaSource? = null
    /**
     * -1 when idle, 0 after a speaker tap until a start event arrives, and 1 while the animation
     * started by that event runs.
     */
    private var audioState = -1

    override fun getCurrentAnswer(): String {
        return if(selectedIndex == noSelection){
            ""
        }else{
            // Items are plain strings, so the row text itself is the answer passed to checkState.
            adapter?.getItem(selectedIndex) as String? ?: ""
        }
    }

    override fun getAnswerStatus(): Int {
        lockFragment()
        // With no selection this returns 2 and skips checkState, but the display answer is still
        // set.
        val answerSate = if (selectedIndex != noSelection) {
            val status = questionModel.Model.checkState(getCurrentAnswer())
            adapter!!.onAnswerChecked(status)
            status
        } else {
            // no option selected
            2
        }
        setDispAnswer(displayAnswer?.toLessonAnswer(false, false) ?: SentenceBase())
        return answerSate
    }

    override fun buildKpList(answerResult: AnswerResult?): MutableList<KnowledgePointState> {
        return mutableListOf()
    }

    override fun onNextStep() {
        val resource = componentResource
        if (resource != null) {
            playImmediately(resource)
        }
    }

    override fun onQuestionReady() {
        val resource = componentResource
        if (resource != null) {
            playWithSlow(resource, true)
        }
    }

    private fun setupViews() {
        try {
            model = questionModel.Model as CharLessonModel.ExplanationOptionsQuestion
            questionId = questionModel.MId.toString()
        } catch (e: ClassCastException) {
            e.printStackTrace()
            throw ClassCastException("Wrong model intalled!")
        }

        model?.apply {
            clearPlayUnits()
            binding.title.text = binding.title.context.getText(R.string.question_char_q3016)
            binding.hanzi.text = component.getRealText()
            binding.hanzi.localeChina()
            // When this is null, no click listeners are attached and the views keep their layout
            // visibility.
            val resource = CharLessonModel.getComponentResource(component, currentCid)
            componentResource = resource
            if (resource != null) {
                binding.pinyin.visible()
                binding.btnSpeaker.visible()
                binding.pinyin.text = PinyinUtils2.joinPinyinSyllables(component.pinyin)
                binding.btnSpeaker.setOnClickListener {
                    // Marks the playback as started from the speaker, so the next state-0 event
                    // animates the icon.
                    audioState = 0
                    playWithSlow(resource, true)
                }
                binding.btnSpeaker.setOnLongClickListener {
                    audioState = 0
                    playImmediately(resource)
                    true
                }
            }

            binding.scrollView.minimumHeight = ScreenUtils.getScreenHeight(true) - ScreenUtils.getLessonActionBarHeight()
            val config = ChoiceAdapter(context = binding.rv.context,
                config = ChoiceAdapter.ChoiceAdapterConfig(false, 20, false)).also { adapter = it }
            // The explanation is appended to the options before shuffling, so three options give
            // four rows; if the explanation equals an option, two rows carry the same string and
            // getCurrentAnswer returns it for either row.
            config.setDatas((this.options + component.explanation).shuffled(NumberUtils.getRandomSeed()))
            config.setOnItemClickListener { index, _, _ ->
                selectedIndex = index
                changeCheckState(true)
            }

            binding.rv.layoutManager = LinearLayoutManager(context)
            binding.rv.adapter = config
            displayAnswer = component.parseDisplayAnswer()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        loadArguments()
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_q3016, container, false)
        rootView = binding.baseContainer
        setupViews()
        return rootView
    }

    /**
     * Delivered on the main thread, so the view updates below run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAudioStateChangeEvent(event: AudioStateEvent) {
        // All events are ignored when the component has no audio.
        if (componentResource != null) {
            when (event.state) {
                0 -> {
                    // animate the speaker only for playback started from it
                    if (audioState == 0) {
                        context?.apply {
                            // Skips the icon change while the fragment is being removed, but
                            // audioState still advances.
                            if (!isRemoving) {
                                binding.btnSpeaker.setImageDrawable(resources.getDrawable(R.drawable.listening_icon))
                                (binding.btnSpeaker.drawable as AnimationDrawable).start()
                            }
                        }
                        // Moving to 1 means a later start event, such as playback from
                        // onQuestionReady, does not restart the animation unless the speaker is
                        // tapped again.
                        audioState = 1
                    }
                }
                1, 2, 3 -> {
                    // An end event that arrives before any start event leaves the state at 0, so
                    // the pending start still animates; otherwise the state returns to -1.
                    if (audioState != 0) {
                        audioState = -1
                    }
                    context?.apply {
                        if (!isRemoving) {
                            binding.btnSpeaker.setImageDrawable(resources.getDrawable(R.drawable.stop_listening_icon))
                        }
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration is tied to onStart/onStop, so audio events fired while the fragment is
        // stopped are not received and the icon can keep its last image.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
