/*
 * Runs one video question: a clip plays in leftView, and the user then picks a sentence from the
 * option list in recyclerView. onCreateView casts the question model, fills the adapter with the
 * options, picks one clip at random, wires the callbacks and calls loadVideo. After layout,
 * layoutDialogs sizes the left view and slides both panels in, and the clip starts when the left
 * slide ends. The first time the clip finishes, the left view expands and the option list slides
 * in. A click on an option stores selectedIndex, which getCurrentAnswer and getAnswerStatus both
 * read. A missing clip shows the error view, whose retry downloads through the view model and then
 * calls loadVideo again.
 */
package com.teltatro.lesson.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.decoration.ItemSpacingDecoration
import app.evvilix.DownloadTask2
import app.model3.ChooseItem
import app.recycler.ChooseAdapter
import app.recycler.SentenceItem2
import com.teltatro.R
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.KnowledgePoint
import com.teltatro.data.bean.unproguard.common.RoledSentence2
import com.teltatro.data.bean.unproguard.common.Sentence2
import com.teltatro.data.bean.unproguard.common.SentenceBase
import com.teltatro.data.bean.unproguard.common.WordEntry
import com.teltatro.data.bean.unproguard.questionmodels.SentenceMissingQuestion
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.databinding.VideoQuestionBinding9
import com.teltatro.event.DismissEvent
import com.teltatro.event.HideEvent
import com.teltatro.kotlin.utils.AnimatorUtils
import com.teltatro.lesson.utils.AnswerHelper
import com.teltatro.lesson.vm.VideoDownloadViewModel
import com.teltatro.utils.DataConverter
import com.teltatro.utils.FileUtils2
import com.teltatro.utils.VideoFrameLoader
import com.teltatro.views.widgets.CheckPanel
import com.teltatro.views.widgets.VideoView
import com.zalsalix.ext.addAndRemoveGlobalLayout
import com.zalsalix.ext.getDp
import com.zalsalix.ext.gone
import com.zalsalix.ext.highlight
import com.zalsalix.ext.requireHighlightColor
import com.zalsalix.ext.screenSize
import com.zalsalix.ext.toast
import com.zalsalix.ext.visible
import com.zalsalix.utils.QuestionHelper
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements VideoStateChangeListener so the player inside leftView reports play, stop,
 * completion, error and first-frame events to this fragment.
 */
class KtQ45Fragment : BaseFragment(), VideoView.VideoStateChangeListener {

    private lateinit var binding: VideoQuestionBinding9
    /**
     * Set in onCreateView from the question model and stays null until then.
     */
    private var model: SentenceMissingQuestion? = null
    /**
     * Taken from the model; when it is null, getAnswerStatus shows an empty SentenceBase instead.
     */
    private var displayedAnswer: WordEntry? = null
    /**
     * Marks that no option is chosen. selectedIndex starts at this value and only an item click
     * changes it.
     */
    private val defaultIndex = -1
    private var selectedIndex = -1
    private lateinit var adapter: ChooseAdapter<ChooseItem<Sentence2>, SentenceItem2>
    private val viewModel by viewModels<VideoDownloadViewModel>()
    /**
     * Start offset that createSlideAnimator reads each time it is called. It is set near the end
     * of onCreateView to half the screen height, so a 1920 px tall screen gives 960.
     */
    var slideBegin = 0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here and unregistering in onDestroy means events can arrive while no view
        // exists, which is why the handlers check binding first.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        loadArguments()
        // Without a question model, no view is created.
        val questionModel = questionModel ?: return null
        try {
            // A failure here is only logged, and the view is still built.
            questionId = questionModel.MId.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_q45_new, container, false)
        binding.toolMain?.setTouchCallBack(this)
        // A model of any other type is rethrown as ClassCastException, so view creation fails.
        model = try {
            questionModel.Model as SentenceMissingQuestion
        } catch (e: ClassCastException) {
            e.printStackTrace()
            throw ClassCastException("Wrong model intalled!")
        }
        clearPlayUnits()
        displayedAnswer = model?.displayedAnswer
        val titleContent = requireContext().getString(R.string.main_task)
        binding.title.text = titleContent.highlight(requireContext().requireHighlightColor(R.color.colorPrimary))
        adapter = ChooseAdapter { SentenceItem2(requireContext()) }
        model?.run {
            // Each option is wrapped together with its IsAnswer flag.
            val options = model!!.options.map {
                ChooseItem(it, it.IsAnswer)
            }
            adapter.setList(options)
            // The position becomes the answer that getCurrentAnswer and getAnswerStatus read, and
            // the check control and panel are shown; the translation argument is unused.
            adapter.setOnItemClickCallback { holder, position, translation ->
                selectedIndex = position
                changeCheckState(true)
                setPanelHidden(false)
            }
            val videoList = model!!.Video2
            // A new clip is drawn on every view creation, and an empty Video2 list makes random()
            // throw NoSuchElementException.
            viewModel.video = videoList.random()
        }
        // Setup video player callbacks
        binding.leftView.videoView.mVideoStateChangeListener = this
        binding.leftView.controlView.apply {
            setPlayCb {
                binding.leftView.videoView.play()
            }
            setSlowPlayCb {
                binding.leftView.videoView.playAtSpeed()
            }
        }
        binding.errorView.apply {
            setSkipCb { fragmentListener.skipQuestion() }
            setRetryCb { loadOptionsVideo() }
        }
        // A transition reporting true hides the option list, and false shows it again.
        binding.leftView.transitionEndCallback = { isAnimEnd ->
            if (isAnimEnd) {
                binding.recyclerView.gone()
            } else {
                binding.recyclerView.visible()
            }
        }
        binding.rightView.setOnClickListener {
            // Taps are ignored once the fragment is locked; otherwise a hidden list is reopened
            // and the left view is expanded.
            if (isInLockState) return@setOnClickListener
            if (binding.recyclerView.visibility == View.GONE) {
                binding.leftView.ensureExpanded()
                binding.recyclerView.visible()
            }
        }
        binding.leftView.videoView.setOnClickListener {
            binding.leftView.videoView.play()
        }
        binding.recyclerView.adapter = adapter
        val itemSpacing = 15.getDp()
        binding.recyclerView.addItemDecoration(ItemSpacingDecoration(itemSpacing, true, true))
        // The panel stays hidden until an option is clicked.
        setPanelHidden(true)
        // This only prepares the path and thumbnail; playback starts from the left slide's end
        // callback in layoutDialogs.
        loadVideo()
        // addAndRemoveGlobalLayout
        binding.leftView.addAndRemoveGlobalLayout {
            layoutDialogs()
        }
        slideBegin = requireContext().screenSize().y * 0.5F // 滑动起始距离：屏幕高度的一半
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReleaseShot(event: HideEvent?) {
        // Runs on the main thread. It is ignored while the fragment is detached or being removed.
        // HideEvent hides the thumbnail and DismissEvent shows it. Both are ignored without a view.
        if (this::binding.isInitialized && isAdded && !isRemoving) {
            binding.leftView.hideThumbNail()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTakeShot(event: DismissEvent?) {
        if (this::binding.isInitialized && isAdded && !isRemoving) {
            binding.leftView.showThumbNail()
        }
    }

    /**
     * Uses measured heights, so the results are only meaningful after layout. For example, with
     * main 1600, title 100, title margins 20+20, right view 300, left top margin 10 and the fixed
     * spacing at 104 px, the left view gets 1600-100-40-300-10-104 = 1046.
     */
    private fun layoutDialogs() {
        // layout main view children
        val mainViewHeight = binding.toolMain.measuredHeight
        val titleHeight = binding.title.measuredHeight
        val titleV = (binding.title.layoutParams as? MarginLayoutParams)?.topMargin ?: 0
        val titleH = (binding.title.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0
        val titleTotalMargin = titleV + titleH
        val rightViewHeight = binding.rightView.measuredHeight
        val leftTopMargin = (binding.leftView.layoutParams as? MarginLayoutParams)?.topMargin ?: 0
        // Fixed spacing of 54, 30 and 20 dp converted to pixels.
        val wholeMarginAndPadding = 54.getDp() + 30.getDp() + 20.getDp()
        // remaining height of the container for the left dialog
        val newSize = mainViewHeight - titleHeight - titleTotalMargin - rightViewHeight - leftTopMargin - wholeMarginAndPadding
        binding.leftView.setInitSize(newSize)
        val sinkAnim = createSlideAnimator(binding.leftView)
        // The set has a 250 ms delay and this slide adds another 200 ms, so the left view moves at
        // 250 ms and the right view at 450 ms, each for 400 ms.
        val recyclerAnim = createSlideAnimator(binding.rightView).apply {
            startDelay = 200L
        }
        // The clip starts only after the left view has finished sliding in.
        sinkAnim.doOnEnd {
            binding.leftView.videoView.play()
        }
        recyclerAnim.doOnEnd {
            // The right view accepts input only after its slide has finished.
            binding.rightView.isEnabled = true
        }
        AnimatorSet().apply {
            playTogether(sinkAnim, recyclerAnim)
            startDelay = 250L
            start()
        }
    }

    /**
     * Builds a 400 ms slide from slideBegin to 0 through AnimatorUtils.createSlide with an
     * ease-in-out curve, and makes the view visible when it starts so it can stay hidden until
     * then.
     */
    fun createSlideAnimator(view: View): ObjectAnimator {
        val animator = AnimatorUtils.createSlide(400, view, false, slideBegin, 0F)
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.doOnStart { view.visible() }
        return animator
    }

    override fun startRecording2() {
        try {
            super.startRecording2()
            // The player is released when recording starts, and any exception from the super call
            // or the release is only logged.
            binding.leftView.videoView.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPlay(videoView: VideoView) {
        binding.leftView.controlView.showPlaying()
    }

    override fun stopRecording2() {
        super.stopRecording2()
    }

    override fun onBuffering(videoView: VideoView) {

    }

    /**
     * Only the first completion expands the left view and slides the list in; later completions
     * just show the paused state.
     */
    var firstEnd = true

    override fun onCompletion(videoView: VideoView) {
        if (firstEnd) {
            firstEnd = false
            binding.leftView.expand()
            binding.leftView.controlView.showFirstEnd(true)
            createSlideAnimator(binding.recyclerView).start()
        }
        binding.leftView.controlView.showPaused()
    }

    override fun onError(what: Int, videoView: VideoView) {
        hideLoading()
        // For error codes 0 and 1, the stored clip file is deleted; other codes keep it, and the
        // player is released in every case.
        if (listOf(0, 1).contains(what)) {
            viewModel?.video?.path?.let {
                FileUtils2.deleteFile(it)
            }
        }
        videoView.releasePlayer()
    }

    override fun onStop(videoView: VideoView) {
        binding.leftView.controlView.showPaused()
    }

    override fun onFirstFrameRendered(videoView: VideoView) {
        binding.leftView.hideThumbNail()
    }

    /**
     * Plays the missing sentence's audio only when it exists.
     */
    override fun onNextStep() {
        model?.run {
            if (MissingSentence != null) {
                playImmediately(MissingSentence!!.audio)
            }
        }
    }

    override fun reloadQuestion() {
        binding.leftView.videoView.playSlow(longSlow)
    }

    override fun onQuestionReady() {
        model?.run {
            if (MissingSentence != null) {
                playWithSlow(MissingSentence!!.audio, true)
            }
        }
    }

    /**
     * Button 0 controls the clip and every other button the missing sentence audio. A long press
     * plays the clip slowly at longSlow but plays the audio immediately, while a short press plays
     * the clip normally and the audio through playWithSlow.
     */
    override fun onIndexPlay(index: Int, isLong: Boolean) {
        if (index == 0) {
            if (isLong) {
                binding.leftView.videoView.playSlow(longSlow)
            } else {
                binding.leftView.videoView.play()
            }
        } else {
            if (isLong) {
                playImmediately(model!!.MissingSentence!!.audio)
            } else {
                playWithSlow(model!!.MissingSentence!!.audio, true)
            }
        }
    }

    /**
     * When the view is a CheckPanel, its buttons are wired to onIndexPlay; the long-click listener
     * returns true, so Android does not also deliver a click.
     */
    override fun check(view: View?): Any? {
        val result = super.check(view)
        if (view is CheckPanel) {
            view.t68View.btns.forEachIndexed { index, button ->
                button.setOnClickListener {
                    onIndexPlay(index, false)
                }
                button.setOnLongClickListener {
                    onIndexPlay(index, true)
                    return@setOnLongClickListener true
                }
            }
        }
        return result
    }

    override fun setEnabled(enabled: Boolean) {
        // Enabling hides the option list before the left view animates, and the flag is passed on
        // as the expanded state.
        if (enabled) binding.recyclerView.gone()
        binding.leftView.animateExpanded(enabled)
    }

    /**
     * Returns an empty string when nothing is selected or no item exists at the index; otherwise
     * it joins the chosen sentence's Words through AnswerHelper.
     */
    override fun getCurrentAnswer(): String {
        return if (selectedIndex == defaultIndex) {
            ""
        } else {
            val line = adapter.getItemAt(selectedIndex)
            if (line != null) {
                AnswerHelper.joinPinyinWithSettings(line.data.Words)
            } else {
                ""
            }
        }
    }

    override fun getAnswerStatus(): Int {
        // Controls are reset only on the first call, and lockFragment runs every time.
        if (!isInLockState) {
            binding.leftView.controlView.resetState()
            binding.leftView.ensureExpanded()
        }
        lockFragment()
        val lessonAnswer = displayedAnswer?.let {
            // The converted answer has its text fields cleared and replaced by a two-line
            // dialogue: role A holds Sentence, and role B holds MissingSentence highlighted.
            DataConverter.toLessonAnswer(it, true, true).apply {
                richSentence = null
                text = null
                pinyin = null
                trans = null
                literalTrans = null
                authenticTrans = null
                HC3AuthenticTrans = null
                hanyueci = null
                model!!.run {
                    val r1 = RoledSentence2().apply {
                        role = "A"
                        usingIcon = R.drawable.ic_talk
                        sentence = QuestionHelper.copySentence(Sentence)
                    }
                    val r2 = RoledSentence2().apply {
                        role = "B"
                        sentence = QuestionHelper.copySentence(MissingSentence)
                        isHighlighted = true
                    }
                    roledSentence = mutableListOf(r1, r2)
                }
            }
        } ?: SentenceBase()
        lessonAnswer.usingPlayBtn = true
        lessonAnswer.displaySizeChangeBtn = true
        setDispAnswer(lessonAnswer)
        // With no selection the status is 2. Otherwise the code from checkState is applied to the
        // chosen item, the adapter is locked, and codes 0, 1 and 3 also record a video through
        // UserRepository.
        return if (selectedIndex != defaultIndex) {
            val item = adapter.getItemAt(selectedIndex)
            val checkCode = model!!.checkState(item?.data)
            adapter.getItemAt(selectedIndex)!!.setStateByCode(checkCode)
            adapter.lockInteraction()
            when (checkCode) {
                0, 1, 3 -> {
                    UserRepository().recordNativeVideo()
                    checkCode
                }
                else -> checkCode
            }
        } else {
            2
        }
    }

    /**
     * This is the retry path from the error view. Each callback checks canUpdateUi first because
     * the download can finish after the view is gone.
     */
    fun loadOptionsVideo() {
        binding.progress.visible()
        viewModel.downloadVideo(object : DownloadTask2.DownloadListener {
            override fun futureComplete(thePath: String) {
                if (!canUpdateUi()) return
                binding.progress.gone()
                binding.errorView.gone()
                // On success, loadVideo checks the file again and sets up the player.
                loadVideo()
            }

            override fun futureCancel() {
                if (!canUpdateUi()) return
                hideLoading()
            }

            override fun futureStart() {}

            override fun futureInPorgress(progress: Long, max: Long) {}

            override fun futureError(code: Int, message: String) {
                if (!canUpdateUi()) return
                // Code 102 adds the no-space toast. Every error hides the loading state and shows
                // the error view again, which the retry tap hid.
                if (code == 102) {
                    context?.toast(R.string.download_no_space)
                }
                binding.progress.gone()
                binding.errorView.showError()
            }
        })
    }

    private fun canUpdateUi(): Boolean {
        // The binding must exist, the fragment must be attached and not being removed, and a view
        // must be present.
        return this::binding.isInitialized && isAdded && !isRemoving && view != null
    }

    private fun hideLoading() {
        binding.progress.gone()
        binding.errorView.hide()
    }

    fun loadVideo() {
        // Nothing is downloaded here. A missing file hides loading and shows the error view, and
        // downloading starts from the error view's retry callback.
        if (viewModel.isVideoDownloaded(viewModel.video)) {
            // The first frame at time 0 is loaded as the thumbnail, which onFirstFrameRendered or
            // a HideEvent hides later.
            viewModel?.video?.path?.let { video ->
                if (lifecycleScope != null) {
                    VideoFrameLoader.loadFirstFrame(
                        requireContext(),
                        video,
                        binding.leftView.thumbNail,
                        0L,
                        lifecycleScope!!
                    )
                }
            }
            binding.leftView.videoView.setVideoPath(viewModel?.video?.path)
        } else {
            binding.progress.gone()
            binding.errorView.visible()
        }
    }

    override fun buildKpList(answer: AnswerResult?): List<KnowledgePointState> {
        val kpList = mutableListOf<KnowledgePointState>()
        // fromIterable with no scheduler runs subscribe synchronously, so the list is full before
        // return. Every knowledge point gets the same answer.isRight state.
        Observable.fromIterable(questionModel!!.kp).subscribe { kp: KnowledgePoint ->
            run {
                kpList.run {
                    add(KnowledgePointState().apply {
                        state = answer!!.isRight
                        kpid = kp.Id
                    })
                }
            }
        }
        return kpList
    }
}
