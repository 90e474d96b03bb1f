/*
 * Builds a listening question: it plays the sentence audio, shows a fixed highlighted title with
 * the asking text, and grades a single pick among text options. Creation works as in the sibling
 * fragments, with createContentView followed by getCheckButtonMode, whose bindQuestion stores
 * currentModel and wires the normal, long-press and slow play buttons. mPlayBtnState and
 * mSlowBtnState coordinate with AudioStateEvent, which is received only between onStart and
 * onStop. A button press marks its state as requested (0). Event state 0 then animates the
 * requested button and moves it to 1, while states 1 to 3 reset both images and idle any button
 * that is not pending. onResume plays the sentence once, on first show.
 */
package com.teltatro.lesson.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.SentenceBase
import com.teltatro.data.bean.unproguard.common.TextSegment
import com.teltatro.data.bean.unproguard.common.WordEntry
import com.teltatro.data.bean.unproguard.questionmodels.AskingAnswerQuestion
import com.teltatro.databinding.QuestionPlayBinding
import com.teltatro.event.AudioStateEvent
import com.teltatro.utils.DataConverter
import com.teltatro.utils.common.ThemeResources
import com.teltatro.views.widgets.ToolTipRelativeLayout
import com.zalsalix.ext.converHelper
import com.zalsalix.ext.dp
import com.zalsalix.ext.highlight
import com.zalsalix.ext.requireHighlightColor
import app.decoration.ItemSpacingDecoration
import io.reactivex.Observable
import kotlin.math.min
import app.model3.ChooseItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.prefs.AppSettings
import app.recycler.ChooseAdapter
import app.recycler.TextItem

class KtQ58Fragment : BaseFragment() {
    lateinit var binding: QuestionPlayBinding
    /**
     * Cleared on the first onResume, so the automatic playback happens once per fragment instance.
     */
    var firstShow = true

    // -1 idle, 0 playback requested, 1 playing
    var mPlayBtnState = -1
    /**
     * Uses the same codes as mPlayBtnState, for the slow button.
     */
    var mSlowBtnState = -1
    /**
     * Set only in bindQuestion; the playback helpers below do nothing while it is null.
     */
    var currentModel: AskingAnswerQuestion? = null

    private lateinit var mAdapter: ChooseAdapter<ChooseItem<TextSegment>, TextItem>
    private val noSelection = -1
    private var selectedIndex: Int = noSelection
    private var displayedAnswer: WordEntry? = WordEntry()

    override fun createContentView(
        inflater: LayoutInflater,
        layoutId: Int,
        group: ViewGroup?
    ): View? {
        loadArguments()
        binding = DataBindingUtil.inflate(inflater, layoutId, group, false)
        // A null questionModel returns null without touching questionId.
        val question = questionModel
        if (question != null) {
            try {
                questionId = question.MId.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            rootView = binding.root
            (rootView as? ToolTipRelativeLayout)?.setTouchCallBack(this)
            return rootView
        }
        return null
    }

    /**
     * Play units are cleared inside bindQuestion, and only once the model is known to be a
     * AskingAnswerQuestion.
     */
    override fun getCheckButtonMode(): Int {
        if (questionId == null) {
            return -1
        }
        return bindQuestion()
    }

    override fun onQuestionReady() {
        currentModel?.run {
            // Runs only once currentModel is set, that is, after a successful bindQuestion.
            playWithSlow(Sentence.audio, true)
        }
    }

    override fun getCurrentAnswer(): String? {
        if (this.selectedIndex == noSelection) {
            // NoOption
            return ""
        }
        // Assumes the adapter still holds an item at selectedIndex; !! throws otherwise.
        val data = this.mAdapter.getItemAt(this.selectedIndex)!!.data
        return if (data != null) data.Text else ""
    }

    override fun onNextStep() {
        currentModel?.run {
            playImmediately(Sentence.audio)
        }

    }

    override fun buildKpList(answerResult: AnswerResult): List<KnowledgePointState> {
        val list: MutableList<KnowledgePointState> = mutableListOf()
        // The subscription runs synchronously, so every knowledge point is added with the same
        // isRight state before the list is returned.
        Observable.fromIterable(questionModel.kp).subscribe { el ->
            val questionPointState = KnowledgePointState()
            questionPointState.state = answerResult.isRight
            questionPointState.kpid = el.Id
            list.add(questionPointState)
        }
        return list
    }

    override fun getAnswerStatus(): Int {
        lockFragment()
        // The grade is computed before the answer is revealed: the chosen item receives the status
        // code and the list is locked, or 2 is used when nothing was picked.
        val answerStatus = if (this.selectedIndex != noSelection) {
            this.mAdapter.getItemAt(this.selectedIndex)!!.let {
                val status = questionModel.Model.checkState(it.data)
                this.mAdapter.getItemAt(this.selectedIndex)!!.setStateByCode(status)
                mAdapter.lockInteraction()
                status
            }

        } else {
            2
        }
        // The revealed answer's answerString comes from the model's Answer, and stays null if
        // currentModel is unset.
        var answerWord = displayedAnswer?.let {
            DataConverter.toLessonAnswer(it, true, true).also {
                answerWord -> answerWord.answerString = currentModel?.Answer
            }
        } ?: SentenceBase()

        setDispAnswer(answerWord)

        return answerStatus
    }

    // Returns 0 when the question was bound, -1 otherwise
    private fun bindQuestion(): Int {
        if (isAdded) {
            val question = questionModel.Model
            if (question is AskingAnswerQuestion) {
                currentModel = question
                // Play units are cleared only after the type check passes, so a mismatched model
                // leaves them untouched.
                clearPlayUnits()
                binding.title.text = requireContext().getString(R.string.q_li_ting_shuang_jie).highlight(
                    requireContext().requireHighlightColor(R.color.colorAccent)
                )
                binding.speaker.setOnCustomButtonClickListener {
                    // Marks the normal button as requested, so the next playback-start event
                    // animates it.
                    mPlayBtnState = 0
                    currentModel?.run {
                        fragmentListener.playAudio(Sentence.audio, false, "", true)
                    }

                }
                binding.speaker.setOnCustomButtonLongClickListener {
                    mPlayBtnState = 0
                    currentModel?.run {
                        // A long press plays the same audio at the longSlow speed; the lambda's
                        // final true is the listener's result.
                        fragmentListener.playAudioWithSpeed(
                            Sentence.audio,
                            false,
                            "",
                            true,
                            longSlow
                        )
                    }
                    true
                }

                binding.slowPlayButton.setImgBackgroundDefaultColor(
                    ThemeResources.getThemeAttrColor(
                        context,
                        R.attr.colorRightBg
                    )
                )
                binding.slowPlayButton.setImgTinit(
                    ContextCompat.getColor(
                        context!!,
                        R.color.colorWhite
                    )
                )
                binding.slowPlayButton.setOnCustomButtonClickListener {
                    mSlowBtnState = 0
                    // The normal button is idled because the state-0 event checks mPlayBtnState
                    // first; otherwise a stale request there would animate the wrong button.
                    mPlayBtnState = -1
                    // The speed is capped at 0.6: a setting of 1.0 plays at 0.6, while a setting
                    // of 0.5 stays 0.5.
                    val slow = min(
                        AppSettings.getInstance2(MainApplication.getContext()).playSpeed,
                        0.6f
                    )
                    currentModel?.run {
                        fragmentListener.playAudioWithSpeed(Sentence.audio, false, "", true, slow)
                    }
                }
                displayedAnswer = question.displayedAnswer
                mAdapter = ChooseAdapter<ChooseItem<TextSegment>, TextItem> {
                    TextItem(requireContext())
                }
                currentModel?.run {
                    mAdapter.setList(options.converHelper())
                    binding.question.text = Asking
                }

                // A tap reports user activity, stores the index and enables the check button; the
                // panel is not shown here.
                mAdapter.setOnItemClickCallback { viewHolder, index, chooseOption ->
                    this@KtQ58Fragment.onUserAction()
                    this@KtQ58Fragment.selectedIndex = index
                    this@KtQ58Fragment.changeCheckState(true)
                }
                binding.recyclerView.layoutManager = LinearLayoutManager(context)
                binding.recyclerView.addItemDecoration(
                    ItemSpacingDecoration(15.dp, true, true)
                )
                binding.recyclerView.adapter = mAdapter
                return 0
            }
        }
        return -1
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        val createContentView = createContentView(inflater, R.layout.fragment_q58, group)
        return if (getCheckButtonMode() == -1) null else createContentView
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAudioStateChangeEvent(event: AudioStateEvent) {
        when (event.state) {
            // For example, a tap sets mPlayBtnState to 0, event 0 raises it to 1, and a later
            // event 2 drops it to -1 and resets both images; a button still at 0 keeps its pending
            // request.
            1, 2, 3 -> {
                if (mPlayBtnState != 0) {
                    mPlayBtnState = -1
                }
                if (mSlowBtnState != 0) {
                    mSlowBtnState = -1
                }
                binding.speaker.resetImage()
                binding.slowPlayButton.resetImage()
            }
            0 -> {
                // When both buttons are pending, the normal button takes priority and the slow one
                // stays at 0.
                if (mPlayBtnState == 0) {
                    binding.speaker.playAnimation()
                    mPlayBtnState = 1
                } else if (mSlowBtnState == 0) {
                    binding.slowPlayButton.playAnimation()
                    mSlowBtnState = 1
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        if (firstShow) {
            firstShow = false
            // The request is marked before playback, so the first start event animates the
            // speaker; the cast throws if Model is not an AskingAnswerQuestion.
            mPlayBtnState = 0
            fragmentListener.playAudio((questionModel.Model as AskingAnswerQuestion).Sentence.audio, false, "", true)
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration here and unregistration in onStop bound event delivery to the started
        // lifecycle.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
