/*
 * A two-option question fragment in which the learner picks the form of a character that matches
 * the question's subtype: the traditional form when subtype is 1, the simplified form otherwise.
 * onCreateView inflates the layout and calls bindModel, which fills the character header, wires
 * audio playback and builds two ChooseItem options from the first two splits, flagging the one
 * whose type equals the subtype. Tapping a card selects it, resets the other and enables checking.
 * getAnswerStatus grades the selection, locks the fragment and builds the styled answer.
 * audioState links the speaker taps to AudioStateEvent posts, which are received only between
 * onStart and onStop.
 */
package com.teltatro.lesson.fragment

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.model3.ChooseItem
import app.model3.ItemState
import app.recycler.WordItem
import com.teltatro.R
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.StyledSentence
import com.teltatro.data.bean.unproguard.common.WordEntry
import com.teltatro.data.bean.unproguard.common.WordInfo
import com.teltatro.databinding.ChooseQuestionBinding
import com.teltatro.event.AudioStateEvent
import com.zalsalix.ext.highlight
import com.zalsalix.ext.requireHighlightColor
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class Q3036Fragment : BaseFragment() {
    private lateinit var binding: ChooseQuestionBinding
    private var model: CharLessonModel.CharSubtypeQuestion? = null

    var chooseOption1: ChooseItem<WordInfo>? = null
    var chooseOption2: ChooseItem<WordInfo>? = null

    var answer: String? = null

    /**
     * Playback marker: -1 idle, 0 once a tap on this fragment's character has requested audio, 1
     * after the start event has begun the speaker animation.
     */
    private var audioState: Int = -1
    /**
     * Filled from the character first, then overwritten by whichever split matches subType, so it
     * ends up holding the correct option shown after grading.
     */
    var mDisplayedAnswer = WordEntry()
    /**
     * Compared with each split's type to decide which option is correct; it also picks the title
     * and which answer line gets highlighted.
     */
    var subType = 1

    override fun getCurrentAnswer(): String? {
        return answer
    }

    /**
     * Fires the character's click listener, which bindModel has already installed, so the
     * pronunciation plays on first resume.
     */
    override fun onFirstResume() {
        binding.hanzi.performClick()
    }

    /**
     * Cards redraw from their ChooseItem state, so this must follow every state change on
     * chooseOption1 or chooseOption2.
     */
    private fun resetChooseCards() {
        binding.card1.updateView()
        binding.card2.updateView()
    }

    fun bindModel() {
        try {
            // A question model of any other type fails here and is rethrown as a
            // ClassCastException, so the view is never half bound.
            model = questionModel.Model as CharLessonModel.CharSubtypeQuestion
            questionId = questionModel.MId.toString()
        } catch (e: ClassCastException) {
            e.printStackTrace()
            throw ClassCastException("Wrong model intalled!")
        }

        if (model != null) {
            subType = model!!.subtype

            // Set title
            binding.title.text = (if (subType == 1) {
                requireContext().getString(R.string.pick_traditional)
            } else {
                requireContext().getString(R.string.pick_simplified)
            }).highlight(requireContext().requireHighlightColor(R.color.mainThemeColor))

            // Set character display type
            binding.hanzi.setDisplayType(subType)
            mDisplayedAnswer.Txt = model!!.char.text
            mDisplayedAnswer.Pinyin = model!!.char.pinyin
            mDisplayedAnswer.Trans = model!!.char.trans
            // Pinyin and translation must be non-null; a missing pron only leaves the audio
            // resource null, and the click listeners then do nothing.
            binding.hanzi.setContent(model!!.char.text, model!!.char.pinyin!!, model!!.char.trans!!,
                    if (model!!.char.pron != null) CharLessonModel.getPronResource(model!!.char.pron!!, model!!.currentCid) else null)

            // Each tap sets audioState to 0 first, so the next start event animates the speaker; a
            // long press plays at once instead of going through playWithSlow.
            binding.hanzi.setOnClickListener {
                if (binding.hanzi.res != null) {
                    audioState = 0
                    playWithSlow(binding.hanzi.res!!, true)
                }
            }
            binding.hanzi.speakerView.setOnClickListener {
                if (binding.hanzi.res != null) {
                    audioState = 0
                    playWithSlow(binding.hanzi.res!!, true)
                }
            }
            binding.hanzi.speakerView.setOnLongClickListener {
                if (binding.hanzi.res != null) {
                    audioState = 0
                    playImmediately(binding.hanzi.res!!)
                }
                true
            }

            // Expects at least two splits; with fewer, the index 1 access throws.
            val splits = model!!.char.splits.take(2)
            val part1 = splits[0]
            val part2 = splits[1]

            // Each split keeps the other's translation in transBackup.
            part1.transBackup = part2.trans
            part2.transBackup = part1.trans

            // flagged marks the correct option: with subtype 1, a part2 of type 1 makes option 2
            // correct and option 1 wrong.
            chooseOption1 = ChooseItem(part1, part1.type == model!!.subtype)
            chooseOption2 = ChooseItem(part2, part2.type == model!!.subtype)

            // If neither split matches, mDisplayedAnswer keeps the character's own text, pinyin
            // and translation.
            if (part1.type == subType) {
                mDisplayedAnswer.Txt = part1.text
                mDisplayedAnswer.Pinyin = part1.pinyin
                mDisplayedAnswer.Trans = part1.trans
            } else if (part2.type == subType) {
                mDisplayedAnswer.Txt = part2.text
                mDisplayedAnswer.Pinyin = part2.pinyin
                mDisplayedAnswer.Trans = part2.trans
            }

            resetChooseCards()

            // Taps are ignored once locked; selecting one card sets the other to default, so at
            // most one option is selected.
            binding.card1.setOnClickListener {
                if (isInLockState()) {
                    return@setOnClickListener
                }
                chooseOption1?.setSelectedState()
                chooseOption2?.setDefaultState()
                resetChooseCards()

                setPanelHidden(false)
                changeCheckState(true)
            }

            val wordItem1 = WordItem(requireContext())
            wordItem1.setSubtype(subType)
            wordItem1.applyLayoutParams()
            binding.card1.setChooseView(wordItem1)
            binding.card1.setData(chooseOption1!!)

            val wordItem2 = WordItem(requireContext())
            wordItem2.setSubtype(subType)
            wordItem2.applyLayoutParams()
            binding.card2.setChooseView(wordItem2)
            binding.card2.setData(chooseOption2!!)
            binding.card2.setOnClickListener {
                if (isInLockState()) {
                    return@setOnClickListener
                }
                chooseOption2?.setSelectedState()
                chooseOption1?.setDefaultState()
                resetChooseCards()
                setPanelHidden(false)
                changeCheckState(true)
            }


        }

    }

    override fun onQuestionReady() {
        model?.apply {
            char?.pron?.apply {
                playWithSlow(CharLessonModel.getPronResource(this, currentCid), true)
            }
        }
    }

    override fun buildKpList(answerResult: AnswerResult?): MutableList<KnowledgePointState> {
        return ArrayList()
    }

    /**
     * Returns 0 only when the selected option is flagged; an unflagged selection, or no selection,
     * returns 2.
     */
    override fun getAnswerStatus(): Int {

        // 0 when the selected option is the right one, 2 otherwise
        var results = 2
        // Option 1 is checked first; with nothing selected, answer keeps its previous value and no
        // card changes state.
        when {
            chooseOption1?.state is ItemState.SelectedState -> {
                answer = chooseOption1?.data?.text
                if (chooseOption1?.flagged == true) {
                    results = 0
                    chooseOption1?.setCorrectState()
                } else {
                    chooseOption1?.setWrongState()
                }
                // The card is redrawn with its correct or wrong state only if the fragment was not
                // already locked before this call.
                if (!isInLockState()) {
                    binding.card1.updateView()
                }
            }
            chooseOption2?.state is ItemState.SelectedState -> {
                answer = chooseOption2?.data?.text
                if (chooseOption2?.flagged == true) {
                    results = 0
                    chooseOption2?.setCorrectState()
                } else {
                    chooseOption2?.setWrongState()
                }
                if (!isInLockState()) {
                    binding.card2.updateView()
                }
            }
            else -> {
            }
        }

        // After this, isInLockState makes the card listeners return early, so the answer cannot be
        // changed after grading.
        lockFragment()

        val ss = StyledSentence()
        val t1 = SpannableStringBuilder()
        t1.append(mDisplayedAnswer.Txt)
        ss.setStyledSpannableTxt(t1)

        // Subtype 2 highlights the whole translation and leaves the pinyin plain; any other
        // subtype highlights the whole pinyin instead, each span running from 0 to the string's
        // length.
        if (subType == 2) {
            val ta = SpannableStringBuilder()
            ta.append(mDisplayedAnswer.Trans)
            ta.setSpan(ForegroundColorSpan(requireContext().requireHighlightColor(R.color.mainThemeColor)),
                    0, mDisplayedAnswer.Trans.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ss.mStyledSpannableTrans = ta
            val tp = SpannableStringBuilder()
            tp.append(mDisplayedAnswer.Pinyin)
            ss.setStyledSpannablePinyin(tp)
        } else {
            ss.setTrans(mDisplayedAnswer.Trans)
            val tp = SpannableStringBuilder()
            tp.append(mDisplayedAnswer.Pinyin)
            tp.setSpan(ForegroundColorSpan(requireContext().requireHighlightColor(R.color.mainThemeColor)),
                    0, mDisplayedAnswer.Pinyin.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ss.setStyledSpannablePinyin(tp)
        }

        setDispAnswer(ss)

        return results
    }

    /**
     * Replays the character's pronunciation without going through playWithSlow, and only when a
     * pron is set.
     */
    override fun onNextStep() {

        model?.apply {
            char?.pron?.apply {
                playImmediately(CharLessonModel.getPronResource(this, currentCid))
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAudioStateChangeEvent(event: AudioStateEvent) {
        // State 0 starts the frame animation only for audio this fragment requested; states 1 to 3
        // restore the static icon.
        when (event.state) {
            0 -> {
                if (audioState == 0) {
                    context?.let {
                        // Skips icon changes while the fragment is being removed.
                        if (!this.isRemoving) {
                            binding.hanzi.speakerView.setImageDrawable(it.resources.getDrawable(R.drawable.play_icon_anim))
                            val frameAnimation = binding.hanzi.speakerView.drawable as AnimationDrawable
                            frameAnimation.start()
                        }
                    }
                    audioState = 1
                }
            }
            1, 2, 3 -> {
                // Keeps a pending request at 0, so a stop event that arrives before the start
                // event still lets the start animate the icon.
                if (audioState != 0) {
                    audioState = -1
                }
                context?.let {
                    if (!this.isRemoving) {
                        binding.hanzi.speakerView.setImageDrawable(it.resources.getDrawable(R.drawable.play_icon))
                    }
                }
            }
            else -> {
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        loadArguments()

        // binding must be assigned before bindModel, which writes into its views and sets their
        // listeners.
        val dataBinding: ChooseQuestionBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_q3036, container, false)
        binding = dataBinding
        rootView = dataBinding.baseContainer

        bindModel()

        return rootView
    }

    override fun onStart() {
        super.onStart()
        // Registered here and unregistered in onStop, so audio events reach this fragment only
        // while it is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

}
