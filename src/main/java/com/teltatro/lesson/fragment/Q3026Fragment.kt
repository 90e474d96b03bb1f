/*
 * Shows a word's characters for stroke-writing practice and configures the screen by question id
 * (3026, 3027, 3028, 302881, 30288). onCreateView inflates the binding and then calls
 * setupWordView, which reads the model, picks per-id options, loads each character's graphic and
 * wires every button. One WritingCallback is moved from page to page as the user navigates, so
 * only the page on screen reports when it is finished; once all pages are finished it shows the
 * panel and enables checking. Audio events arrive through EventBus between onStart and onStop and
 * drive the speaker icon.
 */
package com.teltatro.lesson.fragment

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.charlesson.CharLessonManager
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.KnowledgePoint
import com.teltatro.data.bean.unproguard.StrokeData
import com.teltatro.data.business.CharacterGraphicStore
import com.teltatro.databinding.CharacterWritingBinding
import com.teltatro.event.AudioStateEvent
import com.teltatro.utils.common.ThemeResources
import com.teltatro.views.charlesson.CharacterWritingView
import com.teltatro.views.widgets.CustomButton
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.gone
import com.zalsalix.ext.splitLength
import com.zalsalix.ext.visible
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import action.ActionEvent
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class Q3026Fragment : BaseFragment() {

    /**
     * Assigned by the cast at the start of setupWordView; the later callbacks and the audio hooks
     * read it.
     */
    private var charModel: CharLessonModel.WordPron? = null
    /**
     * Index of the page on screen; indexChangeCallback updates it and it selects the matching
     * entry in the word strip.
     */
    private var pageIndex: Int = 0

    private lateinit var binding: CharacterWritingBinding

    /**
     * Pending task that re-enables the auto-step button; it is kept so onDestroy can cancel it.
     */
    var hintExecutorFutrue: ScheduledFuture<*>? = null
    /**
     * Set only for id 302881. It hides the previous/next buttons and makes WritingCallback advance
     * the pages itself.
     */
    var autoStepMode = false
    /**
     * Values 0, 1 and 2 select the stroke options and the eye icon; toggleEyeState cycles them 0 →
     * 2 → 1 → 0.
     */
    var mEyeState = 0
    private var audioState = -1 // 音频状态 0已点击播放 1播放动画中 -1空闲
    private var items: MutableList<StrokeData> = mutableListOf()

    /**
     * Called from onDestroy before the executor is shut down; cancel(true) may interrupt the
     * runnable if it is running.
     */
    private fun cancelHintTask() {
        if (hintExecutorFutrue != null
            && (!hintExecutorFutrue!!.isDone || !hintExecutorFutrue!!.isCancelled)) {
            hintExecutorFutrue!!.cancel(true)
        }
    }

    /**
     * Single-thread scheduler used by onAutoStepClick; after shutdownNow in onDestroy it accepts
     * no more tasks.
     */
    var hintExecutor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    /**
     * Gives each knowledge point the same correctness taken from the one answer result.
     */
    private fun addAnswerRecord(result: AnswerResult, kpState: MutableList<KnowledgePointState>, point: KnowledgePoint) {
        val s = KnowledgePointState()
        s.state = result.isRight
        s.kpid = point.Id
        kpState.add(s)
    }

    /**
     * Makes sure setAutoPlay(true) is requested only the first time every page is finished.
     */
    var firstTimeCheck = true

    /**
     * fromIterable with a plain subscribe and no scheduler runs on the calling thread, so the list
     * is filled before it is returned. With two points and a right answer, it returns two states,
     * both true. With no points, the list is empty.
     */
    override fun buildKpList(result: AnswerResult): MutableList<KnowledgePointState> {
        val kpList = mutableListOf<KnowledgePointState>()
        Observable.fromIterable(questionModel.kp).subscribe {
            addAnswerRecord(result, kpList, it)
        }
        return kpList
    }

    /**
     * Locks the fragment and always returns 0, whatever the user has written.
     */
    override fun getAnswerStatus(): Int {
        lockFragment()
        return 0
    }

    /**
     * The cast failure is logged and then rethrown, so a wrong model type stops view creation.
     */
    private fun setupWordView(){
        try {
            charModel = questionModel.Model as CharLessonModel.WordPron
            questionId = questionModel.MId.toString()
        }
        catch(e: ClassCastException){
            e.printStackTrace()
            throw ClassCastException("Wrong model intalled!")
        }

        // Clears earlier state and hides the panel until every page is finished.
        items.clear()
        clearPlayUnits()
        setPanelHidden(true)

        charModel?.let { model ->
            val single: Boolean

            binding.lastOne.styleActionButton()
            binding.nextBtn.styleActionButton()
            binding.eyeBtn.styleActionButton()

            binding.eyeBtn.setOnCustomButtonClickListener {
                toggleEyeState()
            }

            var showHint = false
            var params = CharacterWritingView.InitParams()
            // Only 3028 turns on showHint, which drives the visibility of the hint button here, in
            // the index callback and in WritingCallback.
            when (questionId) {
                "3026" -> {
                    showHint = false
                    single = false
                    binding.title.setText(R.string.char_stroke_writing_3026_title)
                    binding.wipeBtn.setOnClickListener { onClearWriting3026(showHint) }
                }
                "3027" -> {
                    showHint = false
                    single = false
                    params.showStrokeAnimation = false
                    binding.title.setText(R.string.char_stroke_writing_3027_title)
                    binding.wipeBtn.setOnClickListener { onClearWriting3027(showHint) }
                }
                "3028" -> {
                    showHint = true
                    single = true
                    binding.hintBtn.visible()
                    params.showStrokeAnimation = false
                    params.showWaterPrint = false
                    binding.title.setText(R.string.char_stroke_writing_3028_title)
                    binding.wipeBtn.setOnClickListener { onClearWriting3028(showHint) }
                }
                "302881" -> {
                    showHint = false
                    single = true
                    params.showStrokeAnimation = false
                    params.showWaterPrint = false
                    binding.hintBtn.gone()
                    binding.title.gone()
                    binding.eyeBtn.gone()
                    binding.wipeBtn.setImgDrawable(R.drawable.lesson_q30288_auto_step)
                    // 302881 hides the title, hint and eye controls, sets a 100 writing delay, and
                    // turns the wipe button into the auto-step trigger.
                    autoStepMode = true
                    binding.characterView.writtingDelay = 100
                    binding.wipeBtn.setOnClickListener(::onAutoStepClick)
                }
                "30288" -> {
                    showHint = false
                    single = true
                    params.showStrokeAnimation = false
                    params.showWaterPrint = false
                    binding.hintBtn.gone()
                    binding.title.gone()
                    binding.eyeBtn.visible()
                    // The eye button is visible only for 30288, so its icon is set here from the
                    // current mEyeState, which starts at 0.
                    updateEyeIcon()
                    binding.wipeBtn.setOnClickListener { onClearWriting30288(showHint) }
                }
                else -> {
                    showHint = false
                    single = false
                }
            }

            // Characters with no graphic in the store are dropped by mapNotNull, so the word strip
            // and the pages stay in step. For three characters with one graphic missing, both get
            // two entries.
            val pairs = model.word.text.splitLength()
                .mapNotNull { character ->
                    val code = CharLessonManager.getCharCode(character);
                    val charGraphic = CharacterGraphicStore(context).findByCode(code)
                    (charGraphic)?.let {
                        character to it
                    }
                }
            binding.words.addWords(pairs.map { it.first }, single)
            binding.characterView.setData(pairs.map { it.second }, params)

            // The pinyin and the speaker are hidden when the word has no pronunciation.
            binding.pinyin.text = model.word.requireValidPinyin()
            binding.pinyin.changVisible(model.word.checkHasPron())
            binding.trans.text = model.word.trans
            binding.btnSpeaker.changVisible(model.word.checkHasPron())
            binding.btnSpeaker.setOnClickListener {
                // A 0 marks that the next audio events come from this click, which lets
                // onAudioStateChangeEvent start the animation.
                audioState = 0// 设置播放状态
                playWithSlow(CharLessonModel.getPronResource(model.word.pron, model.currentCid), true)
            }

            binding.btnSpeaker.setOnLongClickListener {
                audioState = 0// 设置播放状态
                playImmediately(CharLessonModel.getPronResource(model.word.pron, model.currentCid))
                return@setOnLongClickListener true
            }

            // Both navigation buttons start hidden; the index callback and WritingCallback show
            // them as pages change.
            binding.lastOne.gone()
            binding.nextBtn.gone()
            binding.words.setSelect(pageIndex)
            // Next is shown only when the page on screen is already finished, so the user must
            // complete a page before moving forward.
            binding.characterView.indexChangeCallback = { index ->
                pageIndex = index
                if (!binding.characterView.isSinglePage() && !autoStepMode){
                    val firstPage = binding.characterView.isFirstPage()
                    val lastPage = binding.characterView.isLastPage()

                    binding.lastOne.changVisible(!firstPage)
                    binding.nextBtn.changVisible(!lastPage && binding.characterView.isFinishedAt(binding.characterView.getViewPagerCurrentIndex()))
                }
                if (showHint){
                    binding.hintBtn.changVisible(!binding.characterView.getCurrentOne().nowFinished)
                }
                binding.words.setSelect(pageIndex)
            }
            // A single callback is shared; it is attached to the current page and moved whenever
            // the page changes.
            val writingCallBack = WritingCallback(binding, showHint, this)
            binding.characterView.getCurrentOne().cb = writingCallBack

            binding.hintBtn.setOnClickListener {
                binding.characterView.getCurrentOne().startHint()
            }

            binding.nextBtn.setOnCustomButtonClickListener {
                if(binding.characterView.isLastPage()){
                    return@setOnCustomButtonClickListener
                }
                // The callback is detached before the switch so the page being left no longer
                // reports completion.
                binding.characterView.getCurrentOne().cb = null
                binding.characterView.showNext().cb = writingCallBack
            }

            binding.lastOne.setOnCustomButtonClickListener {
                binding.characterView.getCurrentOne().cb = null
                binding.characterView.showPrevious().cb = writingCallBack
            }
        }
    }

    /**
     * Gives the action buttons the theme's primary colour as background and a white tint.
     */
    private fun CustomButton.styleActionButton() {
        setImgBackgroundDefaultColor(ThemeResources.getThemeAttrColor(requireContext(), R.attr.primaryColor))
        setImgTinit(ContextCompat.getColor(requireContext(), R.color.textColorWhite))
    }

    /**
     * Each state applies its stroke option pair and then moves to the next state, so three taps
     * return to state 0.
     */
    private fun toggleEyeState() {
        when (mEyeState) {
            0 -> {
                binding.characterView.setStrokeOptions(true, true)
                mEyeState = 2
            }
            1 -> {
                binding.characterView.setStrokeOptions(false, false)
                mEyeState = 0
            }
            else -> {
                binding.characterView.setStrokeOptions(false, true)
                mEyeState = 1
            }
        }
        updateEyeIcon()
    }

    /**
     * Values outside 0 to 2 leave the icon unchanged.
     */
    private fun updateEyeIcon() {
        when (mEyeState) {
            0 -> binding.eyeBtn.setImgDrawable(R.drawable.lesson_q30288_eye_visible)
            1 -> binding.eyeBtn.setImgDrawable(R.drawable.lesson_q30288_eye_hidden)
            2 -> binding.eyeBtn.setImgDrawable(R.drawable.lesson_q30288_eye_strike)
        }
    }

    /**
     * The four clear handlers are identical. They restart the current page and, for 3028, show the
     * hint button again, because onFinished hides it.
     */
    private fun onClearWriting3026(showHint: Boolean) {
        binding.characterView.getCurrentOne().restart()
        if (showHint) {
            binding.hintBtn.visible()
        }
    }

    private fun onClearWriting3027(showHint: Boolean) {
        binding.characterView.getCurrentOne().restart()
        if (showHint) {
            binding.hintBtn.visible()
        }
    }

    private fun onClearWriting3028(showHint: Boolean) {
        binding.characterView.getCurrentOne().restart()
        if (showHint) {
            binding.hintBtn.visible()
        }
    }

    private fun onClearWriting30288(showHint: Boolean) {
        binding.characterView.getCurrentOne().restart()
        if (showHint) {
            binding.hintBtn.visible()
        }
    }

    // 点击后按钮禁用3秒
    private fun onAutoStepClick(view: View) {
        // Plays the hint on the current page, asks the listener to show the result, and then
        // disables the button.
        binding.characterView.getCurrentOne().startHint()
        fragmentListener.showResult()
        binding.wipeBtn.setDisable(R.drawable.lesson_q30288_auto_step)
        binding.wipeBtn.let {
            it.isEnabled = false
            it.isClickable = false
        }
        // The runnable runs on the executor thread, so the UI changes are posted with
        // runOnUiThread; if the activity is gone by then, the button stays disabled.
        hintExecutorFutrue = hintExecutor.schedule(Runnable {
            activity?.runOnUiThread {
                binding.wipeBtn.let {
                    it.isEnabled = true
                    it.isClickable = true
                }
                binding.wipeBtn.setEnable(R.drawable.lesson_q30288_auto_step)
            }
        }, 3, TimeUnit.SECONDS)
    }

    /**
     * 音频播放事件处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAudioStateChangeEvent(event: AudioStateEvent) {
        // Events 1, 2 and 3 reset audioState to -1 unless a click is still pending (0), and they
        // show the static icon. Example: a click sets 0; event 0 starts the animation and sets 1;
        // a later event 2 sees 1 and resets it to -1.
        when (event.state) {
            1, 2, 3 -> {
                audioState = if (audioState == 0) {
                    0
                } else {
                    -1
                }
                context?.let {
                    // The drawable is not updated while the fragment is being removed.
                    if(!isRemoving) {
                        binding.btnSpeaker.setImageDrawable(it.resources.getDrawable(R.drawable.lesson_player_gif_playing))
                    }
                }
            }
            // The animation starts only for a playback the user started; other playback leaves the
            // icon alone.
            0 -> {
                if (audioState == 0) {
                    context?.let {
                        if(!isRemoving) {
                            binding.btnSpeaker.setImageDrawable(it.resources.getDrawable(R.drawable.lesson_player_gid_playing_ing))
                            // The cast requires the resource to be an AnimationDrawable; if it is
                            // not, it throws ClassCastException.
                            val animatableDrawable = binding.btnSpeaker.drawable as AnimationDrawable
                            animatableDrawable.start()
                        }
                    }
                    audioState = 1
                }
            }
        }
    }

    /**
     * The arguments are loaded before inflation, and setupWordView runs after the binding is
     * assigned because it uses the binding throughout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        loadArguments()
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_q3026 , container, false)
        rootView = binding.baseContainer
        setupWordView()
        return rootView
    }

    /**
     * Plays the word slowly when the question becomes ready, unless checkComponent() is true.
     */
    override fun onQuestionReady() {
        charModel?.word?.let { word ->
            if (!word.checkComponent()) {
                playWithSlow(CharLessonModel.getPronResource(word.pron, charModel!!.currentCid), true)
            }
        }
    }

    /**
     * Same check as onQuestionReady, but the playback starts immediately.
     */
    override fun onNextStep() {
        charModel?.word?.let { word ->
            if (!word.checkComponent()) {
                playImmediately(CharLessonModel.getPronResource(word.pron, charModel!!.currentCid))
            }
        }
    }

    /**
     * The task is cancelled before the executor is shut down, so no re-enable runs against a
     * destroyed view.
     */
    override fun onDestroy() {
        cancelHintTask()
        hintExecutor.shutdownNow()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Registering here and unregistering in onStop means audio events arrive only while the
        // fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }


    /**
     * Holds the binding and the fragment to update the UI when the page it is attached to
     * finishes.
     */
    class WritingCallback(private val binding: CharacterWritingBinding, private val showHint: Boolean, private val fragment: Q3026Fragment) : CharacterWritingView.Callback {

        override fun onLoaded() {}

        /**
         * The word for the finished page is unhighlighted, found from the current pager index.
         */
        override fun onFinished() {
            val pageIndex = binding.characterView.getViewPagerCurrentIndex()
            binding.words.unhighlight(pageIndex)
            if (showHint){
                binding.hintBtn.gone()
            }
            // In auto-step mode each finish sends action 1 to the listener. If pages remain, it
            // turns on auto-play and moves to the next page after 300 ms, moving this callback
            // along with it.
            if (fragment.autoStepMode) {
                fragment.fragmentListener.setCallback(
                    ActionEvent().apply {
                        actionId = 1
                    }
                )
                if (!binding.characterView.isAllFinished()) {//答案没写完显示下一笔答案
                    fragment.fragmentListener.setAutoPlay(true)
                    binding.characterView.postDelayed({
                        binding.characterView.getCurrentOne().cb = null
                        binding.characterView.showNext().cb = this
                    }, 300)
                }
            }

            // Once every page is finished, the panel is shown and checking is enabled; auto-play
            // is requested only on the first finish.
            if (binding.characterView.isAllFinished()) {
                if (fragment.firstTimeCheck) {
                    fragment.firstTimeCheck = false
                    fragment.fragmentListener.setAutoPlay(true)
                }
                fragment.setPanelHidden(false)
                fragment.changeCheckState(true)
            } else {
                // The current page has just finished, so Next is shown without the per-page check
                // the index callback uses.
                if (!binding.characterView.isSinglePage() && !fragment.autoStepMode) {
                    val firstPage = binding.characterView.isFirstPage()
                    val lastPage = binding.characterView.isLastPage()
                    binding.lastOne.changVisible(!firstPage)
                    binding.nextBtn.changVisible(!lastPage)
                }
            }
        }
    }
}
