/*
 * Shows one word card with its text, meaning, pinyin and character components, in one of two
 * layouts chosen by whether the word is a component. onCreateView inflates the binding and calls
 * bindModel, which fills both layouts and wires the pronunciation taps and the expand toggle. Each
 * tap sets pronState to 0 before playing audio. AudioStateEvents, received only between onStart
 * and onStop, then swap the speaker icon between an animation and a still image. On first resume
 * the pronunciation plays once automatically; the answer status is always 0 and no knowledge
 * points are reported.
 */
package com.teltatro.lesson.fragment

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.charlesson.CharLessonManager
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel.Companion.getPronResource
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.databinding.WordComponentBinding
import com.teltatro.event.AudioStateEvent
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.gone
import com.zalsalix.ext.splitLength
import com.zalsalix.ext.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList

class Q3025Fragment : BaseFragment() {
    private var lessonModel: CharLessonModel.WordPron? = null
    private var expanded = false
    private var firstShow = true
    private var isComponent = false
    private var hasPron = false
    /**
     * Playback marker: -1 idle, 0 after this fragment asked for audio, 1 once the speaker
     * animation has started.
     */
    private var pronState: Int = -1
    /**
     * Points at componentSpeaker or btnSpeaker, whichever layout is active; it is set in every
     * case where hasPron is true.
     */
    private var speakerButton: ImageButton? = null
    /**
     * Decides which pair of component views toggleExpand swaps.
     */
    private var isSingleWord = true

    private lateinit var binding: WordComponentBinding

    private fun bindModel() {
        try {
            // A model of another type makes bindModel throw, so onCreateView fails instead of
            // showing an empty card.
            lessonModel = questionModel.Model as CharLessonModel.WordPron
            questionId = questionModel.MId.toString()
        } catch (e: ClassCastException) {
            e.printStackTrace()
            throw ClassCastException("Wrong model intalled!")
        }
        clearPlayUnits()

        lessonModel?.let { model ->

            isComponent = model.word.checkComponent()
            hasPron = model.word.checkHasPron()

            // Exactly one of the two layouts is visible at a time.
            binding.componentMain.changVisible(isComponent)
            binding.main.changVisible(!isComponent)

            binding.componentTitle.text = model.word.text
            binding.componentMeaning.text = model.word.trans

            binding.componentPron.changVisible(hasPron)
            binding.componentSpeaker.changVisible(hasPron)

            if (hasPron) {
                binding.componentPron.text = model.word.requireValidPinyin()
            }

            binding.title.text = model.word.text
            // The plain layout's pinyin is filled even when hasPron is false.
            binding.pron.text = model.word.requireValidPinyin()
            binding.meaning.text = model.word.trans

            if (isComponent) {
                if (hasPron) {
                    binding.componentPron.setOnClickListener {
                        pronState = 0
                        // Each tap calls playWithSlow and each long press calls playImmediately;
                        // both set pronState to 0 first so the next start event is treated as this
                        // fragment's own. The long-press listeners return true so the press is
                        // consumed.
                        playWithSlow(getPronResource(model.word.pron, model.currentCid), true)
                    }
                    binding.componentPron.setOnLongClickListener {
                        pronState = 0
                        playImmediately(getPronResource(model.word.pron, model.currentCid))
                        true
                    }


                    binding.componentSpeaker.setOnClickListener {
                        pronState = 0
                        playWithSlow(getPronResource(model.word.pron, model.currentCid), true)
                    }
                    binding.componentSpeaker.setOnLongClickListener {
                        pronState = 0
                        playImmediately(getPronResource(model.word.pron, model.currentCid))
                        true
                    }
                    speakerButton = binding.componentSpeaker
                }
            } else {
                // These listeners are wired even without a pronunciation, but
                // onAudioStateChangeEvent then returns early, so the icon never animates.
                binding.pron.setOnClickListener {
                    pronState = 0
                    playWithSlow(getPronResource(model.word.pron, model.currentCid), true)
                }
                binding.pron.setOnLongClickListener {
                    pronState = 0
                    playImmediately(getPronResource(model.word.pron, model.currentCid))
                    true
                }


                binding.btnSpeaker.setOnClickListener {
                    pronState = 0
                    playWithSlow(getPronResource(model.word.pron, model.currentCid), true)
                }
                binding.btnSpeaker.setOnLongClickListener {
                    pronState = 0
                    playImmediately(getPronResource(model.word.pron, model.currentCid))
                    true
                }

                speakerButton = binding.btnSpeaker

            }


            // The piece count picks the component view: one piece uses the single-character views,
            // while for example two pieces use the multiple views built from the pieces joined
            // back into one string.
            val chars = model.word.text.splitLength().toList()
            isSingleWord = chars.size == 1
            if (isSingleWord) {
                binding.multipleComponent.gone()
                binding.multipleComponentExpand.gone()

                // Both the collapsed and expanded views get the same data; the expanded one stays
                // hidden until toggleExpand.
                binding.singleComponent.visible()
                binding.singleComponentExpand.gone()
                val data = CharLessonManager.getTextComponents(chars.first())
                binding.singleComponent.setComponents(data)
                binding.singleComponentExpand.setComponents(data)
            } else {
                binding.multipleComponent.visible()
                binding.multipleComponentExpand.gone()

                binding.singleComponent.gone()
                binding.singleComponentExpand.gone()

                val data = CharLessonManager.getCharComponentPairs(chars.joinToString(""))
                binding.multipleComponent.setComponent(data)
                binding.multipleComponentExpand.setComponent(data)
            }

            // The button and the whole layout both toggle, so a tap on either expands or
            // collapses.
            binding.componentContainerBtn.setOnClickListener {
                toggleExpand()
            }
            binding.componentLayout.setOnClickListener {
                toggleExpand()
            }

            setPanelHidden(false)

            changeCheckState(true)
        }
    }

    override fun onQuestionReady() {

    }

    /**
     * Starting from collapsed, one call sets expanded to true, rotates the arrow to 180 degrees,
     * hides the collapsed view and shows the expanded one; a second call reverses all three.
     */
    fun toggleExpand() {
        expanded = !expanded

        binding.expand.rotation = if (expanded) 180f else 0f

        if (isSingleWord) {
            binding.singleComponent.changVisible(!expanded)
            binding.singleComponentExpand.changVisible(expanded)
        } else {
            binding.multipleComponent.changVisible(!expanded)
            binding.multipleComponentExpand.changVisible(expanded)
        }
    }

    override fun getAnswerStatus(): Int = 0

    override fun buildKpList(result: AnswerResult?): MutableList<KnowledgePointState> {
        return ArrayList()
    }

    /**
     * Delivered on the main thread. State 0 animates the icon only if pronState is 0, then moves
     * it to 1; states 1 to 3 restore the still icon and reset pronState to -1 unless it is still
     * 0. Trace: tap gives 0, a start event gives 1, an end event gives -1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAudioStateChangeEvent(event: AudioStateEvent) {
        if (!hasPron) {
            return
        }
        when (event.state) {
            0 -> {
                if (pronState == 0) {
                    context?.let {
                        // The isRemoving check avoids touching views of a fragment that is being
                        // removed.
                        if (!isRemoving) {
                            speakerButton?.setImageDrawable(
                                it.resources.getDrawable(R.drawable.speaker_icon_anim)
                            )
                            val drawable = speakerButton?.drawable as AnimationDrawable
                            drawable.start()
                        }
                    }
                    pronState = 1
                }
            }
            1, 2, 3 -> {
                if (pronState != 0) {
                    pronState = -1
                }
                context?.let {
                    if (!isRemoving) {
                        speakerButton?.setImageDrawable(
                            it.resources.getDrawable(R.drawable.speaker_icon_1)
                        )
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        loadArguments()
        // binding must be assigned before bindModel, which writes to its views; loadArguments runs
        // before both.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_q3025, container, false)
        rootView = binding.baseContainer
        bindModel()
        return rootView
    }

    override fun onResume() {
        super.onResume()
        // Autoplays once: firstShow is cleared here, so later resumes stay silent unless
        // setFirstShow re-arms it.
        if (firstShow && hasPron) {
            pronState = 0
            firstShow = false
            lessonModel?.let { model ->
                playWithSlow(
                    getPronResource(model.word.pron, model.currentCid),
                    true
                )
            }

        }
    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart and unregistering in onStop limits audio events to the time the
        // fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    fun setFirstShow(show: Boolean) {
        firstShow = show
    }

    fun getFirstShow(): Boolean {
        return firstShow
    }

}
