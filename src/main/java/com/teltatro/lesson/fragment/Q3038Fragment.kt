/*
 * Shows a character-component question: the character with its pinyin and translation above a
 * three-column grid of shuffled tiles, which mixes the character's components with random
 * distractors from options, and plays the character's pronunciation. Tile taps go through
 * onOptionChosen into selectedIndexes, keyed by tile text, which in turn enables the check button
 * through updateCheckState. getAnswerStatus locks the grid, colours the selected tiles and scores
 * the selected texts with the model's checkState. playState links play requests to AudioStateEvent
 * callbacks, received only between onStart and onStop, to switch the speaker icon between a static
 * wave and an animation.
 */
package com.teltatro.lesson.fragment

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.teltatro.R
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.SentenceBase
import com.teltatro.data.bean.unproguard.common.TextSegment
import com.teltatro.data.bean.unproguard.common.WordEntry
import com.teltatro.databinding.WordDetailBinding3
import com.teltatro.event.AudioStateEvent
import com.teltatro.utils.DataConverter
import com.teltatro.utils.PinyinUtils2
import com.zalsalix.ext.dp
import com.zalsalix.ext.highlight
import com.zalsalix.ext.localeChina
import com.zalsalix.ext.requireHighlightColor
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.decoration.GridSpacingDecoration
import app.recycler.ChooseAdapter
import app.recycler.TextItem
import app.model3.ChooseItem
import app.model3.ItemState

class Q3038Fragment : BaseFragment() {

    private lateinit var binding : WordDetailBinding3

    private var model : CharLessonModel.CharComponentListQuestion? = null
    var mAdapter: ChooseAdapter<ChooseItem<TextSegment>, TextItem>? = null
    private var answerInfo: WordEntry? = null

    private var playState = -1 //-1 空闲，0 已请求播放，1 正在播放动画
    /**
     * Maps each tile's text to its adapter position while selected, or to -1 once deselected;
     * entries are never removed, so every reader keeps only values >= 0. Tiles with the same text
     * share one key, so the later tap overwrites the earlier one.
     */
    private val selectedIndexes = mutableMapOf<String, Int>()

    override fun getAnswerStatus(): Int {
        // Locks the fragment and then the adapter before scoring, so no further tap can change
        // selectedIndexes after the result is taken.
        lockFragment()
        selectedIndexes.filterValues { it >= 0 }.values.toList().forEach { index ->
            // 选中的非答案选项标记为错误
            val stateCode = if (mAdapter!!.getItemAt(index)!!.data.isAnswer) 0 else 2
            mAdapter!!.getItemAt(index)!!.setStateByCode(stateCode)
        }
        mAdapter!!.lockInteraction()
        // checkState receives the selected tile texts (component ids or distractor texts), not
        // their grid positions.
        val status = questionModel.Model.checkState(selectedIndexes.filterValues { it >= 0 }.keys.toList())
        val answer = answerInfo

        // answerInfo is filled only by setupViews; if it is still null, an empty SentenceBase is
        // shown as the answer.
        if (answer != null) {
            setDispAnswer(DataConverter.toLessonAnswer(answer, false, false))
        } else {
            setDispAnswer(SentenceBase())
        }
        return status
    }

    override fun getCurrentAnswer(): String? {
        // Uses the default ", " separator: selecting tiles "A" and "B" gives "A, B", and selecting
        // nothing gives an empty string.
        return selectedIndexes.filterValues { it >= 0 }.keys.joinToString()
    }

    /**
     * Plays through playImmediately without setting playState, and does nothing when the character
     * or its pron is null.
     */
    override fun onNextStep() {
        model?.let {
            it.char?.let { char ->
                char.pron?.let { thisPron ->
                    model?.also { modelv2 ->
                        playImmediately(
                            CharLessonModel.getPronResource(
                                thisPron,
                                modelv2.currentCid
                            )
                        )
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        loadArguments()
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_q3038, container, false)
        rootView = binding.baseContainer
        setupViews()
        return rootView
    }

    override fun buildKpList(result: AnswerResult?): List<KnowledgePointState> {
        // Reports no knowledge points, whatever the result.
        return mutableListOf()
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with the unregister in onStop, so audio events update the icon
        // only while the fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    private fun setupViews() {
        try {
            // Any other model type is rethrown as a ClassCastException, so this fragment can only
            // show CharComponentListQuestion.
            model = questionModel.Model as CharLessonModel.CharComponentListQuestion
            questionId = questionModel.MId.toString()
        } catch (e: ClassCastException) {
            e.printStackTrace()
            throw ClassCastException("Wrong model intalled!")
        }
        clearPlayUnits()
        model?.apply {
            binding.speakerIcon.setOnClickListener {
                playPronunciation()
            }
            // Long press plays at once rather than through playWithSlow; returning true consumes
            // the press, so the click listener does not also fire.
            binding.speakerIcon.setOnLongClickListener {
                playState = 0
                model?.also { char ->
                    char.char?.also { ch ->
                        ch.pron?.also { p ->
                            playImmediately(CharLessonModel.getPronResource(p, char.currentCid))
                        }
                    }
                }
                true
            }

            binding.titleText.text = this@Q3038Fragment.requireContext().getString(R.string.msg_drag_char_component_to_form).highlight(this@Q3038Fragment.requireContext().requireHighlightColor(R.color.colorWarningText))
            binding.transText.text = char.trans

            binding.hanziText.setOnClickListener {
                playPronunciation()
            }
            binding.hanziText.localeChina()
            binding.hanziText.text = char.text
            binding.pinyinText.text = PinyinUtils2.joinPinyinSyllables(char.pinyin)
            val answerList = char.components.map { ChooseItem(TextSegment().apply { this.Text = it.component.id; this.isAnswer = true }) }.toList()
            // Pads the grid to six tiles: 2 components give needAdd 4 and four distractors; with
            // six or more components no distractors are added. If options holds fewer than needAdd
            // entries, take returns all of them.
            val needAdd = (6 - answerList.size)
            val optionList = if (needAdd > 0) {
                options.shuffled().take(needAdd).map { ChooseItem(
                    TextSegment().apply { this.Text = it }) }
            } else emptyList()


            mAdapter = ChooseAdapter {
                TextItem(this@Q3038Fragment.requireContext()).apply {
                    this.usingLocaleCN = true
                    this.setRatio("1:1", TextItem.TextStyle2(false, 30))
                }
            }.apply {
                // Multiple selection with cancel means tapping a selected tile deselects it, which
                // onOptionChosen records as -1.
                this.setStrategy(ChooseAdapter.ChooseStrategy().apply {
                    this.mutipleSelect = true
                    this.canCancel = true
                })
                // Answers and distractors are shuffled together, so the answer tiles do not sit at
                // fixed positions.
                this.setList((answerList + optionList).shuffled())
                this.setOnItemClickCallback { holder, i, item ->
                    onOptionChosen(holder, i, item)
                }
            }
            binding.recyclerView.addItemDecoration(GridSpacingDecoration(15.dp, 3))
            binding.recyclerView.layoutManager = GridLayoutManager(this@Q3038Fragment.context, 3)
            binding.recyclerView.adapter = mAdapter
            answerInfo = WordEntry().apply {
                // Component ids are joined by spaces in component order, e.g. "a b", and the same
                // text is used as the traditional form.
                this.Txt = answerList.joinToString(" ") { it.data.Text }
                this.Txt_Trad = this.Txt
            }
            // One-shot listener: it removes itself on the first layout while the fragment is
            // added, then passes mainLayout's height minus rootView's height (e.g. 1400 - 1200 =
            // 200) to the adapter.
            binding.scrollView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (this@Q3038Fragment.isAdded) {
                        binding.scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        mAdapter?.notifyRangeChanged(binding.mainLayout.measuredHeight - rootView.measuredHeight)
                    }
                }
            })

        }
    }

    private fun updateCheckState() {
        val enabled = selectedIndexes.filterValues { it >= 0 }.isNotEmpty()
        // While the fragment is locked, the check button is left as it is.
        if (!this.isInLockState) {
            this.changeCheckState(enabled)
        }
    }

    private fun onOptionChosen(holder: ChooseAdapter.ChooseViewHolder, i: Int, item: ChooseItem<TextSegment>) {

        // A tap that leaves the tile selected stores its position; any other state stores -1.
        if (item.state is ItemState.SelectedState) {
            selectedIndexes[item.data.Text] = i
        } else {
            selectedIndexes[item.data.Text] = -1
        }

        updateCheckState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAudioStateChangeEvent(event: AudioStateEvent) {
        when (event.state) {
            // States 1 to 3 restore the static wave icon and reset playState to -1 unless a
            // request is still pending (0).
            1, 2, 3 -> {
                if (playState != 0) {
                    playState = -1
                }
                context?.also { c ->
                    if (!isRemoving) {
                        binding.speakerIcon.setImageDrawable(c.resources.getDrawable(R.drawable.audiowave))
                    }
                }
            }
            0 -> {
                // State 0 starts the animation only when a request is pending; moving to 1 stops
                // later state-0 events from restarting it.
                if (playState == 0) {
                    context?.also { c ->
                        if (!isRemoving) {
                            // The cast requires personal_icon_sound_3 to be an animation drawable,
                            // or it throws.
                            binding.speakerIcon.setImageDrawable(c.resources.getDrawable(R.drawable.personal_icon_sound_3))
                            (binding.speakerIcon.drawable as AnimationDrawable).start()
                        }
                    }
                    playState = 1
                }
            }
            else -> {
            }
        }
    }

    override fun onFirstResume() {
        // The pronunciation plays automatically on the first resume.
        playPronunciation()
    }

    fun playPronunciation() {
        // Marks a request as pending so the next state-0 audio event starts the speaker animation.
        playState = 0
        model?.also { char ->
            char.char?.also { ch ->
                ch.pron?.also { p ->
                    playWithSlow(CharLessonModel.getPronResource(p, char.currentCid), true)
                }
            }
        }
    }

    override fun onQuestionReady() {
        // Plays the same audio as playPronunciation but leaves playState unchanged, so the
        // animation starts only if a request was already pending.
        model?.also { char ->
            char.char?.also { ch ->
                ch.pron?.also { p ->
                    playWithSlow(CharLessonModel.getPronResource(p, char.currentCid), true)
                }
            }
        }
    }
}
