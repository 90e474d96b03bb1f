/*
 * Shows a true/false question: a sentence laid out as tappable words with a speaker button, and
 * two cards for the learner to pick between. onCreateView calls createContentView, which loads
 * arguments, inflates the binding and sets questionId; it then calls getCheckButtonMode, which
 * runs bindModel to fill the views and wire the listeners, and a -1 from that makes onCreateView
 * return null. A card tap stores the choice in currentSelect and recolors both cards.
 * getAnswerStatus then locks the fragment, grades that choice and hands a built answer to
 * setDispAnswer, while EventBus audio events drive the speaker animation through mBtnState.
 */
package com.teltatro.lesson.fragment

import android.content.res.ColorStateList
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.teltatro.R
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.KnowledgePoint
import com.teltatro.data.bean.unproguard.common.SentenceBase
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.data.bean.unproguard.common.WordEntry
import com.teltatro.data.bean.unproguard.questionmodels.RightWrongTitleQuestion
import com.teltatro.databinding.QuestionBinding4
import com.teltatro.event.AudioStateEvent
import com.teltatro.lesson.activitys.ReadingPracticeActivity
import com.teltatro.utils.DataConverter
import com.teltatro.utils.common.ThemeResources
import com.teltatro.utils.TextFlowUtils
import com.teltatro.views.widgets.ToolTipRelativeLayout
import com.zalsalix.config.TextFontSizeConfig
import com.zalsalix.ext.initStepWordLayout
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor

import io.reactivex.Observable
import io.reactivex.functions.Consumer

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class KtQ59Fragment : BaseFragment(), TextFlowUtils.WordClickListener, TextFlowUtils.WordLongClickListener {
    /**
     * Starts as an empty WordEntry and is replaced by the question's displayedAnswer in bindModel.
     * getAnswerStatus builds an answer from it only when it is non-null.
     */
    private var displayedAnswer: WordEntry? = WordEntry()
    lateinit var binding: QuestionBinding4
    var currentModel: RightWrongTitleQuestion? = null
    /**
     * Null means no card has been picked, so getAnswerStatus keeps state 2 and recolors nothing.
     * true marks the right card and false the wrong card.
     */
    var currentSelect: Boolean? = null
    /**
     * Lets onResume autoplay the sentence on the first resume only.
     */
    var firstShow = true
    /**
     * Speaker state: -1 idle, 0 means this fragment asked for playback and awaits a start event,
     * and 1 means the animation is running.
     */
    var mBtnState = -1
    override fun createContentView(inflater: LayoutInflater, layoutId: Int, container: ViewGroup?): View? {
        this.loadArguments()
        // The cast requires layoutId to be a layout whose binding class is QuestionBinding4;
        // onCreateView passes fragment_q59.
        binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, container, false) as QuestionBinding4
        val model = this.questionModel
        // With no question model there is no root view, and the fragment gets no content.
        return if (model == null) {
            null
        } else {
            // If this conversion throws, the stack trace is printed and questionId keeps its
            // earlier value, which may be null.
            try {
                this.questionId = model.MId.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            this.rootView = binding.root
            if (this.rootView is ToolTipRelativeLayout) {
                (this.rootView as ToolTipRelativeLayout).setTouchCallBack(this)
            }

            this.rootView
        }
    }

    override fun getCheckButtonMode(): Int {
        // With no questionId the views are never bound, and -1 tells onCreateView to drop the
        // view.
        return if (questionId == null) -1 else bindModel()
    }

    fun bindModel(): Int {
        // bindModel returns -1 if the fragment is detached or the model has another type, and 0
        // once the views are bound.
        if (!isAdded) {
            return -1
        } else {
            val model = questionModel.Model
            if (model !is RightWrongTitleQuestion) {
                return -1
            } else {
                val question = model as RightWrongTitleQuestion?
                currentModel = question
                if (question != null) {
                    this.displayedAnswer = question.displayedAnswer
                    binding.ask.text = question.displayTile
                    val step = binding.step
                    step.initStepWordLayout()
                    val wco = TextFlowUtils.WordClickOptions()
                    wco.clickListener = this@KtQ59Fragment
                    val sentence = question.Sentence
                    val titleLayout = binding.title
                    // The sentence text color comes from a theme attribute given by its raw
                    // resource id.
                    val textColor = ThemeResources.getThemeAttrColor(this.context, 2130969030)
                    val hint = showHint
                    // With hints on, both display modes are 3; with hints off, both are 4.
                    val firstDisplayMode = if (hint) 3 else 4
                    val secondDisplayMode = if (hint) 3 else 4
                    // Lays the sentence out word by word in the title layout. Through wco, taps on
                    // words come back to onWordClick.
                    TextFlowUtils.fillFlowLayout(
                            sentence,
                            titleLayout,
                            textColor,
                            -1,
                            -1,
                            firstDisplayMode,
                            secondDisplayMode,
                            wco,
                            null,
                            -1,
                            false,
                            true,
                            true,
                            this.context,
                            -1,
                            false,
                            TextFontSizeConfig.StrandardSize()
                    )
                    // Sets mBtnState to 0 before playing, so the next start event in
                    // onAudioStateChangeEvent starts the speaker animation.
                    binding.speaker.setOnCustomButtonClickListener {
                                this.onUserAction()
                        mBtnState = 0
                         playWithSlow(question.Sentence.audio, true)
                    }
                    // A long press plays the same audio at the longSlow speed through
                    // fragmentListener. Returning true consumes the long press.
                    binding.speaker.setOnCustomButtonLongClickListener {
                                this.onUserAction()
                        mBtnState = 0
                         fragmentListener.playAudioWithSpeed(question.Sentence.audio, false, "", true, longSlow)
                        true
                    }
                    // Taps are ignored once the fragment is locked, which getAnswerStatus does.
                    // The chosen card gets the STATE_RIGHT colors and the other card gets the
                    // STATE_WRONG colors, and changeCheckState(true) is then called.
                    binding.rightCard.setOnClickListener {
                        if (!isInLockState) {
                            currentSelect = true
                            updateCardColors(binding.rightCard, binding.rightIcon, STATE_RIGHT)
                            updateCardColors(binding.wrongCard, binding.wrongIcon, STATE_WRONG)
                             this.changeCheckState(true)
                        }
                    }
                    binding.wrongCard.setOnClickListener {
                        if (!isInLockState) {
                            currentSelect = false
                             updateCardColors(binding.rightCard, binding.rightIcon, STATE_WRONG)
                             updateCardColors(binding.wrongCard, binding.wrongIcon, STATE_RIGHT)
                             this.changeCheckState(true)
                        }
                    }
                }
                return 0
            }
        }
    }

    /**
     * Sets the icon tint and card background for a status. Without a context, nothing changes.
     */
    fun updateCardColors(view: CardView, icon: ImageView, status: Int) {
        val context = this.context
        if (context != null) {
            var iconColor = 0
            var cardColor = 0
            when (status) {
                STATE_RIGHT -> {
                    iconColor = context.requireColor(R.color.theme_word_correct)
                    cardColor = context.requireAttrColor(2130969007)
                }
                STATE_WRONG -> {
                    iconColor = context.requireAttrColor(2130969007)
                    cardColor = context.requireAttrColor(R.attr.color_red_6)
                }
                STATE_NONE -> {
                    iconColor = context.requireColor(R.color.theme_word_correct)
                    cardColor = context.requireAttrColor(R.attr.color_gray_6)
                }
                else -> {
                    iconColor = context.requireAttrColor(R.color.theme_word_correct)
                    cardColor = context.requireAttrColor(R.attr.color_red_6)
                }
            }
            icon.imageTintList = ColorStateList.valueOf(iconColor)
            view.setCardBackgroundColor(cardColor)
        }
    }

    /**
     * onQuestionReady and onNextStep do nothing until bindModel has set currentModel.
     */
    override fun onQuestionReady() {
        this.currentModel?.let {
            this.playWithSlow(it.Sentence.audio, true)
        }
    }

    override fun onNextStep() {
        this.currentModel?.let {
            this.playImmediately(it.Sentence.audio)
        }
    }

    /**
     * Gives one state per knowledge point, each marked with the same result.isRight.
     * Observable.fromIterable with no scheduler emits at once on subscribe, so the list is full
     * before it is returned. An empty kp list gives an empty result.
     */
    override fun buildKpList(result: AnswerResult): List<KnowledgePointState> {
        val list: MutableList<KnowledgePointState> = ArrayList()
        Observable.fromIterable(questionModel.kp).subscribe(object : Consumer<KnowledgePoint> {
            override fun accept(kp: KnowledgePoint) {
                val kpState: KnowledgePointState = KnowledgePointState()
                kpState.state = result.isRight
                kpState.kpid = kp.Id
                list.add(kpState)
            }
        })
        return list
    }

    override fun getAnswerStatus(): Int {
        lockFragment()
        // 2 is returned when no card was chosen.
        var state = 2
        if (currentSelect != null) {
            // The model grades the choice, and 0 counts as correct here.
            state = questionModel.Model.checkState(currentSelect!!)
            val card: CardView
            val icon: ImageView
            if (currentSelect == true) {
                card = binding.rightCard
                icon = binding.rightIcon
            } else {
                card = binding.wrongCard
                icon = binding.wrongIcon
            }

            // Only the chosen card is recolored: STATE_RIGHT colors if it was correct, and the
            // gray STATE_NONE colors if not. The other card keeps the colors it got from the tap.
            if (state == 0) {
                updateCardColors(card, icon, STATE_RIGHT)
            } else {
                updateCardColors(card, icon, STATE_NONE)
            }
        }

        // An empty SentenceBase is passed on if displayedAnswer is null. Otherwise the converted
        // answer carries the model's right value and sentence.
        var currentAnswer: SentenceBase = SentenceBase()
        if (displayedAnswer != null) {
            currentAnswer = DataConverter.toLessonAnswer(displayedAnswer, true, true)
            currentAnswer.answerString = this.currentModel?.right
            currentAnswer.richSentence = this.currentModel?.Sentence
        }
        setDispAnswer(currentAnswer)
        return state
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAudioStateChangeEvent(event: AudioStateEvent) {
        val state = event.state
        // Example: a speaker tap sets 0, then event 0 starts the animation and sets 1, and event
        // 1, 2 or 3 resets the image and sets -1. If a stop event comes while the state is still
        // 0, the state stays 0, so a later start event still animates.
        when(state) {
            0 -> {
                if (this.mBtnState == 0) {
                    binding.speaker.playAnimation()
                    this.mBtnState = 1
                }
            }
            1, 2, 3 -> {
                if (this.mBtnState != 0) {
                    this.mBtnState = -1
                }

                binding.speaker.resetImage()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = this.createContentView(inflater, R.layout.fragment_q59, container)
        // A null view is returned whenever bindModel could not bind.
        return if (this.getCheckButtonMode() == -1) null else view
    }

    override fun onResume() {
        super.onResume()
        // Sets mBtnState to 0 before the first autoplay, so that playback also animates the
        // speaker.
        if (firstShow) {
            firstShow = false
            mBtnState = 0
            this.currentModel?.let {
                this.fragmentListener.playAudio(it.Sentence.audio, false, "", true)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The registration is paired with onStop, so audio events arrive only while the fragment
        // is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onWordClick(word: Word?, view: View?, callback: BaseFragment.PlayCallback?) {
        // Nothing happens while the fragment is being removed. The callback runs before play, and
        // in shortcut mode the word is not checked.
        if (!isRemoving) {
            callback?.onBeforePlay()
            if (!isShortcut) {
                this.onCheckWord(word, view)
            }
        }
    }

    override fun onWordLongClick(word: Word?, view: View?) {
        // Resets the player, then opens ReadingPracticeActivity with the word under the
        // key_parctice_word extra, using a slide-from-bottom transition.
        if (!isRemoving && !isShortcut) {
            this.notifyPlayerReset()
            val intent = Intent(this.activity, ReadingPracticeActivity::class.java)
            intent.putExtra("key_parctice_word", word)
            startActivity(intent)
            this.activity!!.overridePendingTransition(R.anim.bottom_in, R.anim.bottom_out2)
        }
    }

    companion object {
        /**
         * Status codes passed to updateCardColors.
         */
        const val STATE_RIGHT = 0
        const val STATE_WRONG = 1
        const val STATE_NONE = 2
    }
}
