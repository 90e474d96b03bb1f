/*
 * Shows a listen-and-choose question. The word's text is displayed, and a two-column grid offers
 * audio items for the correct word and up to three distractors in shuffled order. bindLessonModel
 * builds the adapter items and wires each tap to play that item's pronunciation and, while the
 * fragment is unlocked, to record the selection; a don't-know button skips the question through
 * fragmentListener. eventIndex remembers the last tapped item, so AudioStateEvent messages,
 * received only between onStart and onStop, can pass that index to the adapter or clear it.
 * getAnswerStatus replays the word, grades the selected item, marks it and locks the grid.
 */
package com.teltatro.lesson.fragment

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import app.decoration.GridSpacingDecoration
import app.model3.ChooseItem
import app.recycler.AudioChooseItem
import app.recycler.ChooseAdapter
import app.recycler.ItemResource
import com.teltatro.R
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.SentenceBase
import com.teltatro.data.bean.unproguard.common.WordEntry
import com.teltatro.databinding.QuestionTipBinding2
import com.teltatro.event.AudioStateEvent
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.utils.DataConverter
import com.teltatro.utils.ScreenUtils
import com.teltatro.utils.common.NumberUtils
import com.zalsalix.ext.getDp
import com.zalsalix.ext.getRandomSubListorAll
import com.zalsalix.ext.parseDisplayAnswer
import com.zalsalix.ext.visible
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class Q3030Fragment : BaseFragment() {
    private lateinit var binding: QuestionTipBinding2
    private var lessonModel: CharLessonModel.WordOptions? = null
    private var displayAnswer: WordEntry? = null
    var mAdapter: ChooseAdapter<ChooseItem<ItemResource>, AudioChooseItem>? = null
    private var selectedIndex = -1
    /**
     * Index of the item whose audio was last started by a tap. It is -1 when the audio was started
     * by the question itself rather than by an item.
     */
    private var eventIndex = -1

    private fun bindLessonModel() {
        try {
            lessonModel = questionModel.Model as CharLessonModel.WordOptions
            questionId = questionModel.MId.toString()
        } catch (e: ClassCastException) {
            e.printStackTrace()
            throw ClassCastException("Wrong model intalled!")
        }
        clearPlayUnits()
        lessonModel?.let { model ->
            val layoutParams = binding.rv.layoutParams as ConstraintLayout.LayoutParams
            // Sets a bottom margin of 151 dp on the grid's params object; the start and end
            // margins are set later on the same object.
            layoutParams.bottomMargin = getDp(151)
            binding.title.text = binding.title.context.getText(R.string.follow_select_listen_character)
            binding.question.text = model.word.text
            binding.question.setTextLocale(Locale.CHINESE)
            binding.question.setTextSize(TypedValue.COMPLEX_UNIT_DIP,30f)
            binding.question.gravity = Gravity.CENTER
            binding.scrollView.minimumHeight = ScreenUtils.getScreenHeight(true) - ScreenUtils.getLessonActionBarHeight()
            mAdapter = ChooseAdapter { AudioChooseItem(requireContext()) }
            // Up to three distractors plus the correct word, in random order
            val options = model.options.getRandomSubListorAll(3)
            // Distractors carry false in both ItemResource and ChooseItem. The correct word
            // appended next is the only item with true in both.
            var datas: List<ChooseItem<ItemResource>> = options.map {
                ChooseItem(
                    ItemResource(
                        CharLessonModel.getPronResource(
                            it.pron,
                            model.currentCid
                        ), false, it
                    ), false
                )
            }

            datas += ChooseItem(
                ItemResource(
                    CharLessonModel.getPronResource(
                        model.word.pron,
                        model.currentCid
                    ), true, model.word
                ), true
            )
            (datas.shuffled(NumberUtils.getRandomSeed())).apply {
                mAdapter!!.setList(this)
            }
            mAdapter!!.setOnItemClickCallback { holder, index, item ->
                if (!isInLockState()) {
                    changeCheckState(true)
                    selectedIndex = index
                }
                eventIndex = index
                playWithSlow(mAdapter!!.getItemAt(index)!!.data.resource, true)
            }
            (binding.rv.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                marginStart = getDp(5)
                marginEnd = getDp(5)
            }
            // Two-column grid with 15 dp spacing, matching the span count given to the layout
            // manager.
            binding.rv.addItemDecoration(GridSpacingDecoration(getDp(15), 2))
            binding.rv.layoutManager = GridLayoutManager(context, 2)
            binding.rv.adapter = mAdapter
            displayAnswer = model.word.parseDisplayAnswer()
            binding.notSureLayout.visible()
            binding.dontKnowBtn.setOnClickListener {
                if (!isInLockState()) {
                    fragmentListener.skipQuestion()
                }
            }
            // Runs once, after the first layout pass has measured the views
            binding.scrollView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (isAdded) {
                        binding.scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        // Removing the listener inside the callback limits this to the first
                        // layout pass that finds the fragment added. For example, main measuring
                        // 1800 and root measuring 1600 passes 200 to the adapter.
                        mAdapter?.notifyRangeChanged(binding.main.measuredHeight - rootView!!.measuredHeight)
                    }
                }
            })
        }
    }

    override fun onQuestionReady() {
        // Reset so that audio events for the question audio started next are not attributed to a
        // previously tapped item.
        eventIndex = -1
        lessonModel?.let {
            playWithSlow(CharLessonModel.getPronResource(it.word.pron, it.currentCid), true)
        }
    }

    override fun onNextStep() {
        eventIndex = -1
        lessonModel?.let {
            playImmediately(CharLessonModel.getPronResource(it.word.pron, it.currentCid))
        }
    }

    override fun buildKpList(u: AnswerResult?): List<KnowledgePointState> {
        return questionModel.kp.map {
            val kLog = KnowledgePointState()
            kLog.kpid = it.Id
            kLog.state = (u?.isRight ?: true)
            kLog
        }.toList()
    }

    override fun getAnswerStatus(): Int {
        lockFragment()
        eventIndex = -1
        // Clears the adapter's mark before grading, so no item keeps the index set by an earlier
        // state-0 event.
        mAdapter!!.eventIndex = eventIndex
        var ret = 2
        lessonModel?.let {
            playWithSlow(CharLessonModel.getPronResource(it.word.pron, it.currentCid), true)
            // With no selection ret stays 2 and only the question audio is replayed; a null
            // lessonModel gives 2 without any audio.
            if (selectedIndex != -1) {
                ret = it.checkState(mAdapter!!.getItemAt(selectedIndex)?.data)
                // Only the selected item receives the grading code, and the correct item is not
                // marked here.
                mAdapter!!.getItemAt(selectedIndex)!!.setStateByCode(ret)
                mAdapter!!.lockInteraction()
            }
        }
        val displayAnswer = this.displayAnswer?.let {
            DataConverter.toLessonAnswer(it, false, false)
        } ?: SentenceBase()
        setDispAnswer(displayAnswer)
        return ret
    }

    /**
     * Runs on the main thread because it writes adapter fields. States other than 0 to 3 leave the
     * adapter unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAudioStateChangeEvent(event: AudioStateEvent) {
        // State 0 marks the last clicked item, states 1 to 3 clear the mark
        when(event.state) {
            0 -> mAdapter!!.eventIndex = eventIndex
            1, 2, 3 ->{
                mAdapter!!.eventIndex = -1
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        loadArguments()
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_q3015, container, false)
        rootView = binding.baseContainer
        bindLessonModel()
        return rootView
    }
    override fun onStart() {
        super.onStart()
        // Registered only while started, so audio events that arrive after onStop do not reach the
        // adapter.
        EventBus.getDefault().register(this)
    }
    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
