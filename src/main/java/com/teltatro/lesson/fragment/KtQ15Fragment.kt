/*
 * Shows a sentence-audio question with a list of text options, lets the learner pick one and
 * grades that pick. onCreateView inflates the binding through createContentView, then
 * getCheckButtonMode calls bindQuestion, which wires the play buttons and fills the option list; a
 * -1 from either step makes onCreateView return no view. A click on an option stores
 * selectedIndex, which getCurrentAnswer and getAnswerStatus read later. mPlayBtnState and
 * mSlowBtnState are set when a button starts playback and are advanced by onAudioStateChangeEvent,
 * which only receives events between onStart and onStop.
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
import com.teltatro.data.bean.unproguard.questionmodels.SentenceKtOptionsQuestion
import com.teltatro.databinding.PracticeBinding
import com.teltatro.event.AudioStateEvent
import com.teltatro.utils.DataConverter
import com.teltatro.utils.common.ThemeResources
import com.teltatro.views.widgets.ToolTipRelativeLayout
import com.zalsalix.ext.converHelper
import com.zalsalix.ext.dp
import app.decoration.ItemSpacingDecoration
import io.reactivex.Observable
import app.model3.ChooseItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.prefs.AppSettings
import app.recycler.ChooseAdapter
import app.recycler.TextItem
import kotlin.math.min

class KtQ15Fragment : BaseFragment() {

    /**
     * Sentinel for selectedIndex; any other value is an adapter position set by an option click.
     */
    private val noSelection = -1
    private var selectedIndex = noSelection
    private lateinit var mAdapter: ChooseAdapter<ChooseItem<TextSegment>, TextItem>
    /**
     * Replaced in bindQuestion by the model's displayed answer; if it is null, getAnswerStatus
     * shows an empty SentenceBase instead.
     */
    private var mDisplayedAnswer: WordEntry? = WordEntry()
    lateinit var binding: PracticeBinding

    /**
     * Cleared by the first onResume, so the sentence audio plays on its own only once per fragment
     * instance.
     */
    var isFirstShow = true
    /**
     * Button state: -1 idle, 0 playback requested from this button, 1 animation started by an
     * audio event.
     */
    var mPlayBtnState = -1
    var mSlowBtnState = -1

    /**
     * Returns 0 once views are bound and -1 when the fragment is detached or the model is not a
     * SentenceKtOptionsQuestion; onCreateView drops the view on -1.
     */
    private fun bindQuestion(): Int {
        if (!this.isAdded ) return -1
        if (questionModel.Model !is SentenceKtOptionsQuestion) return -1

        clearPlayUnits()

        binding.run {

            // A tap plays at normal speed and a long press plays at longSlow; both mark the
            // speaker as the button to animate.
            speaker.setOnCustomButtonClickListener {
                mPlayBtnState = 0 ;
                fragmentListener.playAudio((questionModel.Model as SentenceKtOptionsQuestion).sentence.audio, false, "", true)
            }

            speaker.setOnCustomButtonLongClickListener {
                mPlayBtnState = 0 ;
                fragmentListener.playAudioWithSpeed((questionModel.Model as SentenceKtOptionsQuestion).sentence.audio, false, "", true, longSlow)
                true
            }

            slowPlayBtn.setImgBackgroundDefaultColor(ThemeResources.getThemeAttrColor(context, R.attr.clickableBackgroundColor))
            slowPlayBtn.setImgTinit(ContextCompat.getColor(context!!, R.color.clr_text_assist))
            slowPlayBtn.setOnCustomButtonClickListener {
                mSlowBtnState = 0
                // Clearing the speaker state makes the next start event animate the slow button
                // instead of the speaker.
                mPlayBtnState = -1
                // 0.6 : very slow
                val speed = min(AppSettings.getInstance(MainApplication.getContext()).playSpeed, 0.6f)
                fragmentListener.playAudioWithSpeed((questionModel.Model as SentenceKtOptionsQuestion).sentence.audio, false, "", true, speed)
            }
            // Kept for getAnswerStatus, which shows it after grading.
            mDisplayedAnswer = questionModel.Model.displayedAnswer

            mAdapter = ChooseAdapter<ChooseItem<TextSegment>, TextItem> { TextItem(requireContext()) }
            // The adapter holds the options wrapped by converHelper; positions reported by clicks
            // index into this list.
            mAdapter.setList((questionModel.Model as SentenceKtOptionsQuestion).options.converHelper())

            mAdapter.run {
                setOnItemClickCallback { viewHolder, position, chooseOption ->
                    onUserAction()
                    // A new click replaces the earlier pick, and the check button is enabled once
                    // any option has been picked.
                    selectedIndex = position
                    changeCheckState(true)
                }
            }

            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.addItemDecoration(ItemSpacingDecoration(15.dp, true, true))
            recyclerView.adapter = mAdapter
        }
        return 0
    }


    override fun createContentView(inflater: LayoutInflater, layoutId: Int, container: ViewGroup?): View? {

        // Runs before questionModel is read below.
        loadArguments()

        binding = DataBindingUtil.inflate<PracticeBinding>(inflater, layoutId, container, false)

        // The binding is already inflated, but a missing model returns no view.
        if (questionModel == null) {
            return null
        }

        // If this throws, questionId keeps its earlier value; when that value is null,
        // getCheckButtonMode returns -1 and no view is shown.
        try {
            questionId = questionModel.MId.toString()
        } catch (e: Exception) {
            e.printStackTrace()

        }

        rootView = binding.root

        // Only a ToolTipRelativeLayout root gets this fragment as its touch callback.
        if (rootView is ToolTipRelativeLayout) {
            (rootView as ToolTipRelativeLayout).setTouchCallBack(this)
        }

        return rootView
    }

    override fun getCheckButtonMode(): Int {
        // This also binds the question, and it runs from onCreateView after the binding exists.
        return if (questionId == null) {
            -1
        } else bindQuestion()
    }


    override fun getCurrentAnswer(): String? {
        // Returns an empty string, not null, when nothing is picked.
        if (selectedIndex == noSelection) return ""
        val item = mAdapter.getItemAt(selectedIndex)!!
        return if (item.data != null) {
            item.data.Text
        } else ""
    }

    override fun onQuestionReady() {
        // play the sentence audio once the question is ready
        if ( questionModel.Model != null && (questionModel.Model as SentenceKtOptionsQuestion).sentence != null ) {
            playWithSlow( (questionModel.Model as SentenceKtOptionsQuestion).sentence.audio, true)
        }
    }


    override fun onNextStep() {
        if ( questionModel.Model != null && (questionModel.Model as SentenceKtOptionsQuestion).sentence != null ) {
            playImmediately( (questionModel.Model as SentenceKtOptionsQuestion).sentence.audio )
        }
    }

    override fun buildKpList(result: AnswerResult): MutableList<KnowledgePointState>? {

        val kpList = mutableListOf<KnowledgePointState>()
        // fromIterable without a scheduler emits synchronously, so kpList is complete before it is
        // returned; every knowledge point gets the same right or wrong state from result.
        Observable.fromIterable(questionModel.kp).subscribe { kp ->
            KnowledgePointState().run {
                state = result.isRight
                kpid = kp.Id
                kpList.add(this)
            }
        }
        return kpList
    }

    override fun getAnswerStatus() : Int {
        // The fragment is locked even when nothing was selected.
        lockFragment()
        // Status 2 is returned unchanged when no option was picked.
        var status = 2
        if ( selectedIndex != noSelection )
        {
            // calculate answer
            status = questionModel.Model.checkState(mAdapter.getItemAt(selectedIndex)!!.data)
            // The chosen row shows the same status code, and the list stops accepting clicks.
            mAdapter.getItemAt(selectedIndex)!!.setStateByCode(status)
            mAdapter.lockInteraction()
        }
        // The displayed answer is shown whether or not an option was picked; a null answer falls
        // back to an empty SentenceBase.
        setDispAnswer(mDisplayedAnswer?.let { DataConverter.toLessonAnswer(it, true, true) } ?: SentenceBase())
        return status
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = createContentView(inflater, R.layout.fragment_q15, container)
        // bindQuestion runs here and needs the binding created by createContentView.
        val init = getCheckButtonMode()
        if (init == -1) {
            return null
        }
        return view
    }


    /**
     * Registered only between onStart and onStop, so events that arrive while the fragment is
     * stopped are missed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAudioStateChangeEvent( event : AudioStateEvent) {

        when( event.state ) {

            // Animates only the button whose state is 0, checking the speaker first; moving it to
            // 1 stops later start events from replaying the animation.
            0 -> {
                if (this.mPlayBtnState == 0 ) {
                    binding.speaker.playAnimation()
                    this.mPlayBtnState = 1
                } else if( this.mSlowBtnState == 0 ) {
                    binding.slowPlayBtn.playAnimation()
                    this.mSlowBtnState = 1
                }
            }

            // A state still at 0 is kept, so a button whose playback has not started yet can still
            // animate; both images are reset either way.
            1,2,3 -> {
                if(mPlayBtnState != 0 ) {
                    mPlayBtnState = -1
                }
                if(mSlowBtnState != 0 ) {
                    mSlowBtnState = -1
                }
                binding.speaker.resetImage()
                binding.slowPlayBtn.resetImage()
            }

        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop so the subscriber is never registered twice.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Setting mPlayBtnState to 0 lets the start event animate the speaker for this automatic
        // playback.
        if(isFirstShow && questionModel != null && questionModel.Model is SentenceKtOptionsQuestion) {
            isFirstShow = false
            mPlayBtnState = 0
            fragmentListener.playAudio(
                (questionModel.Model as SentenceKtOptionsQuestion).sentence.audio, false, "", true
            )
        }
    }
}
