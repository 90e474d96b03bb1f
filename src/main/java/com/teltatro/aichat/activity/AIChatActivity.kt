/*
 * Runs one AI speaking-practice chat lesson. Intent extras supply the lesson id and titles, an
 * intro view leads into the conversation, and AIChatViewModel LiveData drives the message list and
 * the chat button. Speech goes from AIChatRecognizer through SpeechChatController into the view
 * model. AI replies auto-play on the inherited media player, whose callbacks move pendingMessageId
 * to playingMessageId and then start or stop user recording. Leaving the chat uploads one session
 * JSON, guarded by uploadTriggered, while a finished chat saves the score and hands a payload to
 * AIChatFinishActivity. The recognizer is set up before the observers, and neither runs once the
 * daily limit is reached.
 */
package com.teltatro.aichat.activity

import app.prefs.AppSettings
import app.prefs.AppPreferences
import assistant.TextChatItem as AssistantTurn
import assistant.FeedbackSummary as ChatAnalysis
import assistant.FeedbackItem as ChatFeedback
import assistant.AIChatContextItem as ChatTurn
import assistant.AssistantReply as UserAttempt
import assistant.PracticeChatItem as UserTurn
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Pair
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.doOnPreDraw
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teltatro.MainActivity
import com.teltatro.MainApplication
import com.teltatro.aichat.AIChatDailyLimitPreference
import com.teltatro.aichat.AIChatAudioCache
import com.teltatro.aichat.AIChatFeedbackUtils
import com.teltatro.aichat.AIChatPendingFeedbackPayload
import com.teltatro.aichat.AIChatRecognizer
import com.teltatro.aichat.AIChatIssueReporter
import com.teltatro.aichat.AIChatStagePreference
import com.teltatro.aichat.AIChatViewModel
import com.teltatro.aichat.SpeechChatController
import com.teltatro.aichat.UserInputResultDisplayData as UserInputResult
import com.teltatro.aichat.adapter.AIChatAdapter
import com.teltatro.aichat.adapter.ChatAdapter
import com.teltatro.aichat.views.AIChatReportDialog
import com.teltatro.aichat.views.AIQuitQueryDialog
import com.teltatro.aichat.views.AISupportDialog
import com.teltatro.data.bean.unproguard.SentenceExample as AIChatReportInfo
import com.teltatro.data.bean.unproguard.LessonSummary
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.data.business.UserDB
import com.teltatro.data.business.UserLearningDataStore
import com.teltatro.data.business.repo.UserRepository
import cynevio.KnowledgePointFilter as IKpMappingManager
import com.teltatro.databinding.ChatHeaderBinding
import com.teltatro.ending.fragments.ExpFragment
import com.teltatro.hc3.KpLessonHelper
import com.teltatro.kotlin.utils.ActivityUtil
import com.teltatro.kotlin.utils.AppConfigUtils
import com.teltatro.mission.dailyquest.PathLessonCountTracker
import com.teltatro.statics.LessonStatistics
import com.teltatro.utils.CourseConfigs
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.FileUtils2
import com.teltatro.utils.JsonUtils
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.DateUtils
import com.teltatro.utils.TextFlowUtils
import com.teltatro.utils.WordTextUtils
import com.teltatro.utils.common.BitmapUtils
import com.teltatro.utils.PermissionUtils
import com.teltatro.utils.common.AudioPlayer
import com.teltatro.utils.common.ToastHelper
import com.teltatro.views.dialog.ReviewSettingsDialog
import com.teltatro.views.widgets.PinyinTextBuilder
import com.teltatro.views.widgets.ToolTipRelativeLayout
import com.zalsalix.ext.dp
import com.zalsalix.ext.invisible
import com.zalsalix.ext.log
import com.zalsalix.network.tasks.AIChatReportTask
import com.zalsalix.network.tasks.SessionTask
import com.zalsalix.network.tasks.HC3UploadImageTask
import com.zalsalix.utils.IntentHandleUtils
import com.zalsalix.utils.SRS2Utils
import com.zalsalix.utils.interfaces.WordSiblingCatcher
import app.decoration.ItemSpacingDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.db.entity.ChatScore as LessonProgress
import app.lesson2.ChatLesson as ChatSession
import app.lesson2.TextAssistInfo as SessionAttempt
import app.lesson2.Lesson
import app.lesson2.SpeechTurn as SessionTurn
import app.data.session.ReadingSettings as SessionSettings
import app.exercise.FunctionState
import app.exercise.TimedText as SpeechResult
import java.io.File
import java.lang.ref.WeakReference
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Relies on inherited members that are not declared here: mMediaPlayer, playOrStopSound, the
 * onPlayStart/onStopPlaying/onCompletion/onError hooks, checkPermission, setStatusBarHeight and
 * the time-engagement start and duration that go into the session JSON.
 */
class AIChatActivity : MainActivity() {

    companion object {
        private const val KEY_LID = "lid"
        private const val KEY_TITLE = "title"
        private const val KEY_SUB_TITLE = "sub_title"
        private const val KEY_HAS_PROGRESS = "has_progress"
        private const val TAG = "AIChatActivity"
        /**
         * Matches runs of punctuation, separator, invisible-format and whitespace characters.
         * normalize removes them after lowercasing, so "Hello, world!" and "hello world" both
         * become "helloworld" and compare equal.
         */
        private val PUNCTUATION_REGEX = Regex("[\\p{P}\\p{Z}\\p{Cf}\\s]+")

        /**
         * Each start overload forwards to launch with the remaining arguments left at their
         * defaults, so Java callers can choose an arity without named arguments.
         */
        @JvmStatic
        fun start(lid: String) = launch(lid)

        @JvmStatic
        fun start(lid: String, title: String?) =
            launch(lid, title = title)

        @JvmStatic
        fun start(lid: String, title: String?, subTitle: String?) =
            launch(lid, title = title, subTitle = subTitle)

        @JvmStatic
        fun start(lid: String, title: String?, subTitle: String?, hasProgress: Boolean) =
            launch(lid, title = title, subTitle = subTitle, hasProgress = hasProgress)

        /**
         * Builds the extras map read back in onCreate. The lid and has_progress extras are always
         * present. Title and subtitle are added only when non-blank, so a blank title arrives as a
         * missing extra and getTitleExtra returns null.
         */
        private fun launch(
            lid: String,
            title: String? = null,
            subTitle: String? = null,
            hasProgress: Boolean = false
        ) {
            val params = mutableMapOf<String, Any>()
            params[KEY_LID] = lid
            params[KEY_HAS_PROGRESS] = hasProgress
            if (!title.isNullOrBlank()) params[KEY_TITLE] = title
            if (!subTitle.isNullOrBlank()) params[KEY_SUB_TITLE] = subTitle
            ActivityUtil.startActivityWithParams(AIChatActivity::class.java, params)
        }
    }

    /**
     * dispatchCompletion maps COMPLETED to viewModel.startUserRecording and INTERRUPTED to
     * viewModel.stopUserRecording for the message whose audio ended.
     */
    enum class PlaybackOutcome { COMPLETED, INTERRUPTED }

    /**
     * The layout is set as content view the first time binding is read, which in onCreate is the
     * setStageId call. Any earlier view access would run before setContentView.
     */
    private val binding: ChatHeaderBinding by lazy {
        DataBindingUtil.setContentView(this, 2131558431)
    }
    /**
     * Scoped to this activity through ViewModelProvider. onCreate gives it the context and stage
     * id, and onDestroy clears the context.
     */
    internal val viewModel: AIChatViewModel by lazy {
        ViewModelProvider(this).get(AIChatViewModel::class.java)
    }
    /**
     * Read once and used only as part of the daily-limit key, together with lessonId.
     */
    private val userId: String by lazy {
        AppPreferences.getInstance().sessionUserId
    }
    /**
     * Enabled from construction and registered in onCreate. System back therefore goes through
     * exitChat, with its lock check, quit dialog and upload, instead of finishing straight away.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = exitChat("back_dispatcher")
    }
    private val wordClickListener = TextFlowUtils.WordClickListener { clickWord, clipView, _ ->
        showWordTooltip(clickWord, clipView)
    }
    /**
     * Lazy because createChatAdapter passes this activity and a playback callback built from it;
     * setupRecycler is the first reader.
     */
    internal val chatAdapter: AIChatAdapter by lazy {
        createChatAdapter()
    }

    /**
     * Empty until onCreate reads the lid extra. A blank id makes markChatLessonSkipped do nothing
     * and makes buildFinishInfo and buildSessionJson skip their score lookups and writes.
     */
    private var lessonId = ""
    private var lessonTitle: String? = null
    private var lessonSubTitle: String? = null
    /**
     * Set just before AIChatFinishActivity is started, so a second continue tap returns true
     * without rebuilding the payload or uploading again.
     */
    private var navigatedToFinish = false
    /**
     * True while SpeechChatController reports an active recording. The header actions, exitChat
     * and the continue button ignore input while it is set, and the adapter receives the same
     * flag.
     */
    private var interactionLocked = false
    private var reportDialog: AIChatReportDialog? = null
    private var quitDialog: AIQuitQueryDialog? = null
    /**
     * Bitmap owned by this field until takeScreenshot moves it out. recycleScreenshot recycles
     * whatever is still held, both before a new capture and in onDestroy.
     */
    private var reportScreenshot: Bitmap? = null
    /**
     * Taken from app config for the current app language. When it is on and there is no form link,
     * finishing builds a pending-feedback payload instead of uploading at once.
     */
    private var difficultyRateEnabled = false
    /**
     * These two flags decide in applyOpeningState whether the intro start button shows its loading
     * state. It stays loading until initRecognizer succeeds.
     */
    private var recognizerInitializing = false
    private var recognizerReady = false
    /**
     * Once set, by triggerUpload or by preparePendingFeedback, every later exit path returns
     * early. At most one session JSON is therefore uploaded or parked per activity instance.
     */
    private var uploadTriggered = false
    /**
     * Stops a second warning from being posted while the first posted runnable has not run yet.
     */
    private var hintScheduled = false
    /**
     * The intro quit button may mark the lesson skipped only once, even if it is tapped repeatedly
     * before finish takes effect.
     */
    private var introSkipped = false
    private var settingsDialog: ReviewSettingsDialog? = null
    private var chatAnalysis: ChatAnalysis? = null

    private lateinit var recognizer: AIChatRecognizer
    private lateinit var speechController: SpeechChatController
    /**
     * pendingMessageId names the message whose audio was just requested. onPlayStart promotes it
     * to playingMessageId, and the end callbacks clear both.
     */
    internal var playingMessageId: String? = null
    internal var pendingMessageId: String? = null
    internal var pendingManualPlay = false
    /**
     * The image views are held through WeakReference, so these fields do not keep a row view alive
     * after the adapter drops it.
     */
    internal var pendingImage: WeakReference<ImageView>? = null
    internal var playingImage: WeakReference<ImageView>? = null
    /**
     * Id of the opening AI reply, set in autoPlayLatest through isOpeningReply. Only the
     * completion of this message can lead to the support dialog in handleCompletion.
     */
    private var autoPlayedId: String? = null
    /**
     * Last id handed to auto-play. A later list submission with the same newest AI message does
     * not replay it.
     */
    private var lastAutoPlayedId: String? = null
    /**
     * Set the first time the opening reply's completion is processed. Later completions skip the
     * support-dialog path, and isOpeningReply stops matching.
     */
    private var supportCompletionHandled = false
    /**
     * True while the support dialog is open. Further completions of the opening reply are dropped
     * until the dialog's confirm callback clears it.
     */
    private var supportDialogShown = false
    /**
     * Starts true and becomes false only in opening state 3. While true, updateButtons hides both
     * bottom buttons whatever the view-model flags say.
     */
    private var inputHidden = true
    /**
     * Previous message list from the view model. The observer compares ids against it to find new
     * messages, and the report and finish builders read from it.
     */
    private var chatMessages: List<AIChatViewModel.ChatMessageUi> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts the engagement timer whose start time and duration are later written into the
        // session JSON.
        enableTimeEngagementStatic()
        // Clears temporary chat audio and the shared pending-feedback slot before this chat can
        // fill it again in navigateToFinishIfReady.
        AIChatAudioCache.clearTempAudio()
        IntentHandleUtils.aiChatPendingFeedback = null
        setHasPlayListener(true)
        lessonId = getLessonIdExtra()
        lessonTitle = getTitleExtra()
        lessonSubTitle = getSubTitleExtra()
        difficultyRateEnabled =
            AppConfigUtils.isAiChatEnabledFor(LanguageUtils.getAppCurrentLanguage())
        log("onCreate difficultyRateEnabled=$difficultyRateEnabled, lang=${LanguageUtils.getAppCurrentLanguage()}", TAG)

        viewModel.setContext(this)
        viewModel.stageID = lessonId
        // Evaluated once per creation for this user and lesson. When it is true, applyOpeningState
        // shows the over-limit view, and onCreate returns before the recognizer and the observers
        // are created.
        viewModel.isDailyLimitReached = AIChatDailyLimitPreference.hasReachedDailyLimit(userId, lessonId)
        binding.chatButton.setStageId(lessonId)

        // Runs after isDailyLimitReached is set, because setupIntro calls applyOpeningState, which
        // checks that flag first.
        initBackground()
        setupHeader()
        setupRecordButton()
        setupRecycler()
        setupIntro()
        onBackPressedDispatcher.addCallback(this, backPressCallback)

        // Observers are registered only after initRecognizer succeeds, because updateSpeechBlocked
        // reads the lateinit speechController with no isInitialized check. Registering them
        // earlier would throw on the first emission.
        if (viewModel.isDailyLimitReached) return
        if (!initRecognizer()) return
        observeLiveData()
    }

    /**
     * Acts only on playback that this activity queued through pendingMessageId; any other play
     * start returns early. It moves the pending id and image to the playing slots and marks that
     * row as playing with the manual-play flag.
     */
    override fun onPlayStart() {
        super.onPlayStart()
        val messageId = pendingMessageId ?: return
        log("onPlayStart messageId=$messageId", TAG)
        pendingMessageId = null
        playingMessageId = messageId
        playingImage = pendingImage
        pendingImage = null
        chatAdapter.setPlayingAudio(messageId, pendingManualPlay)
        pendingManualPlay = false
    }

    /**
     * An external stop ends the turn as INTERRUPTED for the message that was playing. If nothing
     * had started yet, messageId is null and handleCompletion returns at once.
     */
    override fun onStopPlaying() {
        super.onStopPlaying()
        log("onStopPlaying pending=${pendingMessageId != null}", TAG)
        val messageId = playingMessageId
        pendingMessageId = null
        playingMessageId = null
        pendingManualPlay = false
        playingImage = null
        chatAdapter.clearPlayingAudio()
        handleCompletion(messageId, PlaybackOutcome.INTERRUPTED)
    }

    /**
     * A natural end reports COMPLETED, so the view model starts user recording for that message,
     * unless the support dialog intervenes first.
     */
    override fun onCompletion() {
        super.onCompletion()
        log("onCompletion", TAG)
        val messageId = playingMessageId
        pendingMessageId = null
        playingMessageId = null
        pendingManualPlay = false
        pendingImage = null
        playingImage = null
        chatAdapter.clearPlayingAudio()
        handleCompletion(messageId, PlaybackOutcome.COMPLETED)
    }

    /**
     * Falls back to the pending id, so a failure before playback starts still closes that
     * message's turn as INTERRUPTED.
     */
    override fun onError() {
        super.onError()
        log("onError(media)", TAG)
        val messageId = playingMessageId ?: pendingMessageId
        pendingMessageId = null
        playingMessageId = null
        pendingManualPlay = false
        pendingImage = null
        playingImage = null
        chatAdapter.clearPlayingAudio()
        handleCompletion(messageId, PlaybackOutcome.INTERRUPTED)
    }

    /**
     * Any new touch anywhere closes the word tooltip before normal dispatch. The event is still
     * passed on, so the tap also reaches its target.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            hideTooltip()
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Resets the playback and support-dialog state, unlocks interaction, dismisses the dialogs,
     * recycles the held screenshot and releases speech resources before super.onDestroy.
     */
    override fun onDestroy() {
        pendingMessageId = null
        playingMessageId = null
        pendingManualPlay = false
        pendingImage = null
        playingImage = null
        autoPlayedId = null
        supportCompletionHandled = false
        supportDialogShown = false
        hideTooltip()
        setInteractionLocked2(false)
        reportDialog?.dismiss()
        reportDialog = null
        quitDialog?.dismiss()
        quitDialog = null
        recycleScreenshot()
        settingsDialog?.dismiss()
        // The isInitialized checks are needed because onCreate returns before initRecognizer when
        // the daily limit is reached.
        if (::speechController.isInitialized) {
            speechController.cancelIfActive()
        }
        if (::recognizer.isInitialized) {
            recognizer.release()
        }
        viewModel.clearContext()
        super.onDestroy()
    }

    private fun initBackground() {
        binding.chatBackground.applyPrimaryGradient()
    }

    private fun setupHeader() {
        setStatusBarHeight(binding.step)
        binding.headerBar.setLeftDrawable(2131231806)
        binding.headerBar.setRightOneDrawable(2131232009)
        binding.headerBar.setRightOneTint(2130969057)
        binding.headerBar.setRightTwoDrawable(2131231757)
        binding.headerBar.setRightTwoTintColor(2131100011)
        binding.headerBar.showRightTwo()
        binding.headerBar.showRightOne()
        binding.headerDivider.visibility = View.GONE
        binding.headerTitle.setText(2131887219)
        // The close action goes through exitChat. The settings and report actions also return
        // early while a recording holds interactionLocked.
        binding.headerBar.setLeftAction { if (!interactionLocked) exitChat("header_close") }
        binding.headerBar.setRightOneAction {
            if (interactionLocked) return@setRightOneAction
            log("header setting clicked", TAG)
            stopSpeech()
            showSettingsDialog()
        }
        binding.headerBar.setRightTwoAction {
            if (interactionLocked) return@setRightTwoAction
            log("header report clicked", TAG)
            // The screenshot is taken before the report dialog is shown, so the image shows the
            // chat screen rather than the dialog.
            captureScreenshot()
            stopSpeech()
            showReportDialog()
        }
    }

    /**
     * The continue button leads to the finish screen only when continueTarget is exactly 1. A null
     * or any other value just logs, and navigateToFinishIfReady checks the target again.
     */
    private fun setupRecordButton() {
        binding.continueButton.resetState()
        binding.continueButton.setOnClickListener {
            hideTooltip()
            val target = viewModel.continueTarget.value
            if (target == null || target != 1) {
                log("continue clicked -> NONE", TAG)
                return@setOnClickListener
            }
            log("continue clicked -> FINISH", TAG)
            navigateToFinishIfReady()
        }
    }

    /**
     * The list is padded at the bottom by the chat button's height plus its margin, so the last
     * message can scroll clear of the button.
     */
    private fun setupRecycler() {
        binding.chatList.layoutManager = LinearLayoutManager(this)
        binding.chatList.adapter = chatAdapter
        binding.chatList.addItemDecoration(ItemSpacingDecoration(20.dp))
        adjustBottomPadding()
        // Padding is recomputed only when the button's top or bottom edge moved, not on every
        // layout pass.
        binding.chatButton.addOnLayoutChangeListener { _, _, top, _, bottom, _, oldTop, _, oldBottom ->
            if (top == oldTop && bottom == oldBottom) return@addOnLayoutChangeListener
            adjustBottomPadding(binding.chatButton.measuredHeight)
        }
        // RecyclerView also calls onScrolled with zero deltas after a layout. Those calls are
        // ignored, so only real scrolling closes the tooltip.
        binding.chatList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dx == 0 && dy == 0) return
                hideTooltip()
            }
        })
    }

    // role: 0 为 AI 消息，1 为用户消息
    private fun observeLiveData() {
        // Messages are new when their id is absent from the previous list. For example, old ids
        // [a, b] and new ids [a, b, c], with c from the user, set hasNewUserMessage and clear the
        // result panel. If c also has chatBarState 4, or the stage's assistant is disabled, the
        // chat button resets to its tap layout.
        viewModel.chatMessages.observe(this) { messages ->
            log("observe chatMessages size=${messages.size}", TAG)
            hideTooltip()
            val oldItems = chatMessages
            chatMessages = messages
            val hasNewUserMessage = messages.any { item ->
                item.role == 1 && oldItems.none { old -> old.id == item.id }
            }
            val hasNewUserErrorMessage = messages.any { item ->
                item.role == 1 &&
                    item.chatBarState == 4 &&
                    oldItems.none { old -> old.id == item.id }
            }
            if (hasNewUserMessage) {
                binding.chatButton.clearResultPanel()
            }
            if (hasNewUserErrorMessage ||
                (hasNewUserMessage &&
                    !AIChatStagePreference.isAssistantEnabled(viewModel.stageID))
            ) {
                binding.chatButton.resetToTapLayout()
            }
            // Each new adapter item keeps buttonsState and isMenuExpanded from the current adapter
            // item with the same id, so expanded menus and button states survive resubmission.
            // Only new items get a fresh FunctionState, with user actions enabled for role 1.
            val list = chatAdapter.currentList
            val oldMap = list.associateBy { item -> item.id }
            val adapterItems = messages.map { message ->
                val old = oldMap[message.id]
                var buttonsState = old?.buttonsState
                if (buttonsState == null) {
                    buttonsState = FunctionState()
                    if (message.role == 1) {
                        buttonsState.enableUserActions()
                    }
                }
                AIChatAdapter.AiChatUiModel(
                    role = message.role,
                    data = message.replyData,
                    id = message.id,
                    buttonsState = buttonsState,
                    isMenuExpanded = old?.isMenuExpanded ?: false,
                    chatBarState = message.chatBarState,
                    durationSec = message.durationSec,
                    errorMessage = message.errorMessage,
                    endState = message.endState
                )
            }
            // Scrolling and auto-play run in the commit callback, after the diff is applied, so
            // lastIndex and the new rows exist when they run.
            chatAdapter.submitList(adapterItems) {
                if (adapterItems.isNotEmpty()) {
                    binding.chatList.smoothScrollToPosition(adapterItems.lastIndex)
                }
                autoPlayLatest(messages, oldItems)
            }
        }
        viewModel.chatAnalysis.observe(this) {
            log("observe chatAnalysis score=${it?.score}, hasData=${it != null}", TAG)
            hideTooltip()
            chatAnalysis = it
            updateButtons()
        }
        // A null opening state is treated as 0, the waiting-to-start state.
        viewModel.openingState.observe(this) {
            log("observe openingState=$it", TAG)
            hideTooltip()
            applyOpeningState(it ?: 0)
        }
        // A null result hides the result panel only when no warning is showing, so clearing the
        // input does not remove a visible warning. A non-null result changes the button's height,
        // so the list padding is refreshed.
        viewModel.pendingUserInputResult.observe(this) {
            log("observe pendingUserInputResult hasData=${it != null}", TAG)
            hideTooltip()
            if (it == null) {
                if (!binding.chatButton.isWarningShowing()) {
                    binding.chatButton.hideResult()
                }
                return@observe
            }
            binding.chatButton.showResult(it, true)
            refreshChatButtonLayout()
        }
        // The safety warning passes its block count to the retry prompt; a null warning leaves the
        // button as it is.
        viewModel.safetyBlockWarning.observe(this) {
            log("observe safetyBlockWarning hasData=${it != null}, count=${it?.safetyBlockCount}", TAG)
            hideTooltip()
            if (it == null) return@observe
            binding.chatButton.showRetryPrompt(it, it.safetyBlockCount)
            refreshChatButtonLayout()
        }
        // Only a non-blank error shows the warning; a null or blank value leaves the button
        // unchanged.
        viewModel.userInputError.observe(this) {
            if (!it.isNullOrBlank()) {
                hideTooltip()
                binding.chatButton.showErrorWarning()
                refreshChatButtonLayout()
            }
        }
        // These four observers recompute the speech block from all current flags through
        // updateSpeechBlocked, not just from the emitted value.
        viewModel.loadingState.observe(this) {
            log("observe isLoading=$it", TAG)
            updateSpeechBlocked()
        }
        viewModel.inputEnabled.observe(this) {
            log("observe isAiReplyDispatching=$it", TAG)
            updateSpeechBlocked()
            updateButtons()
        }
        viewModel.chatBusy.observe(this) {
            log("observe isConversationEnded=$it", TAG)
            hideTooltip()
            updateSpeechBlocked()
            updateButtons()
        }
        viewModel.showContinueButton.observe(this) {
            val targetType = viewModel.continueTarget.value
            log("observe showContinueButton=$it, continueTarget=$targetType", TAG)
            updateButtons()
        }
        // Every emission re-evaluates the block, so clearing the error back to blank can unblock
        // speech again.
        viewModel.latestError.observe(this) {
            if (!it.isNullOrBlank()) {
                ToastHelper.createTextToast(this, it, 0).show()
            }
            updateSpeechBlocked()
        }
    }

    /**
     * The adapter gets this activity, a playback callback wrapping it, the word-tap listener, and
     * a callback that scrolls an expanded message into view.
     */
    private fun createChatAdapter(): AIChatAdapter {
        return AIChatAdapter(this, AudioPlaybackCallback(this), wordClickListener) { expandedId ->
            scrollToMessage(expandedId)
        }
    }

    /**
     * The over-limit back button calls finish directly, bypassing exitChat and its upload.
     */
    private fun setupIntro() {
        binding.overLimit.goBack.setOnClickListener { finish() }
        binding.introView.setTexts(lessonTitle, lessonSubTitle)
        // The cannot-speak button is hidden when the launcher passed hasProgress = true.
        binding.introView.setCannotSpeakButtonVisible(!intent.getBooleanExtra(KEY_HAS_PROGRESS, false))
        binding.introView.setOnStartClickListener {
            log("intro start clicked", TAG)
            hideTooltip()
            viewModel.getOpening()
        }
        // The quit path records the lesson as skipped with score -1 before exiting, and reuses the
        // back-press source label.
        binding.introView.setOnQuitClickListener {
            if (introSkipped) {
                log("intro skip clicked more than once", TAG)
                return@setOnQuitClickListener
            }
            introSkipped = true
            markChatLessonSkipped()
            exitChat("back_dispatcher")
        }
        // The current state is applied immediately because the openingState observer may never be
        // registered, for example when the daily limit is reached.
        applyOpeningState(viewModel.openingState.value ?: 0)
    }

    // 开场状态：0、2 等待开始，1 生成中，3 已进入对话
    private fun applyOpeningState(state: Int) {
        // The daily limit overrides every opening state. It shows only the over-limit view and
        // keeps the input hidden.
        if (viewModel.isDailyLimitReached) {
            inputHidden = true
            binding.overLimit.root.visibility = View.VISIBLE
            binding.introView.visibility = View.GONE
            binding.headerIdentity.visibility = View.GONE
            binding.chatList.visibility = View.GONE
            binding.chatBottomMask.visibility = View.GONE
            updateButtons()
            return
        }
        // States outside 0 to 3 leave the views unchanged. Only state 3 reveals the chat list and
        // the input buttons.
        when (state) {
            0, 2 -> {
                inputHidden = true
                binding.introView.visibility = View.VISIBLE
                // The start button keeps its loading state until the recognizer is ready and no
                // longer initializing; initRecognizer re-applies the state when either flag
                // changes.
                if (!recognizerInitializing && recognizerReady) {
                    binding.introView.hideStartLoading()
                } else {
                    binding.introView.showStartLoading()
                }
                binding.headerIdentity.visibility = View.GONE
                binding.chatList.visibility = View.GONE
                updateButtons()
            }
            1 -> {
                inputHidden = true
                binding.introView.visibility = View.VISIBLE
                binding.introView.showStartLoading()
                binding.headerIdentity.visibility = View.GONE
                binding.chatList.visibility = View.GONE
                updateButtons()
            }
            3 -> {
                inputHidden = false
                binding.introView.visibility = View.GONE
                binding.headerIdentity.visibility = View.VISIBLE
                binding.chatList.visibility = View.VISIBLE
                updateButtons()
            }
        }
    }

    /**
     * With input visible, the continue button follows showContinueButton. The chat button is
     * hidden with invisible() when continue is shown or the chat has ended, and the continue
     * button is disabled while interaction is locked.
     */
    private fun updateButtons() {
        if (inputHidden) {
            binding.continueButton.visibility = View.GONE
            binding.chatButton.visibility = View.GONE
            return
        }
        val ended = viewModel.chatBusy.value == true
        val showRecord = viewModel.showContinueButton.value == true
        binding.continueButton.visibility = if (showRecord) View.VISIBLE else View.GONE
        if (showRecord || ended) {
            binding.chatButton.invisible()
        } else {
            binding.chatButton.visibility = View.VISIBLE
        }
        binding.continueButton.isEnabled = !interactionLocked
    }

    /**
     * The recognizer flags are set first and the state re-applied, so the start button shows
     * loading during setup. The chat-button callbacks and the speech controller are then created.
     * Either recognizer check failing reports the issue, blocks requests, shows a toast, finishes
     * and returns false, so onCreate registers no observers.
     */
    private fun initRecognizer(): Boolean {
        recognizerInitializing = true
        recognizerReady = false
        applyOpeningState(viewModel.openingState.value ?: 0)
        binding.chatButton.onExpandedStateChanged = {
            refreshChatButtonLayout()
        }
        binding.chatButton.onBottomMaskAnimationRequested = { visible, durationMs ->
            animateBottomMask(visible, durationMs)
        }

        recognizer = AIChatRecognizer()
        speechController = SpeechChatController(
            binding.chatButton,
            recognizer,
            lifecycleScope,
            object : SpeechChatController.ChatListener {
                // Blank text is dropped. For a real result, requests are blocked before the
                // submit, so no second capture starts until the LiveData-driven
                // updateSpeechBlocked clears the block.
                override fun onResult(result: SpeechResult) {
                    if (result.text.isBlank()) {
                        log("onSpeechResult ignored: blank text", TAG)
                        return
                    }
                    log("onSpeechResult len=${result.text.length}, duration=${result.duration}", TAG)
                    speechController.setRequestBlocked(true)
                    viewModel.submitSpeechResultObject(result)
                }

                override fun onIdleLongPress() {
                    log("onSpeechLongPressHint", TAG)
                    ToastHelper.createResToast(this@AIChatActivity, 2131887843, 0).show()
                }

                override fun onEmptyResult() {
                    log("onSpeechNoMatch", TAG)
                    showSpeechHint(2131887610)
                }

                // Called once per recording start, so every attempt is counted, including ones
                // that later produce no text.
                override fun onRecordingStart() {
                    viewModel.incrementAttemptCount()
                }

                // Codes 1, 2, and the pair 3 and 6 each pick their own hint. Code 99 and any
                // unlisted code share the default hint; code 6, for example, shows the same hint
                // as 3.
                override fun onError(errorCode: Int) {
                    log("onSpeechError code=$errorCode", TAG)
                    val noMatchRes = if (errorCode == 99) {
                        2131887610
                    } else {
                        when (errorCode) {
                            1 -> 2131887612
                            2 -> 2131886311
                            3, 6 -> 2131887611
                            else -> 2131887610
                        }
                    }
                    showSpeechHint(noMatchRes)
                }

                // An active recording locks the header actions, the continue button and the
                // adapter rows until the controller reports it is inactive.
                override fun setRecordingState(active: Boolean) {
                    log("onSpeechInteractionStateChanged active=$active", TAG)
                    setInteractionLocked2(active)
                }
            },
            { onGranted ->
                checkPermission(
                    PermissionUtils.PermissionCallback {
                        // The permission result can arrive after the user has left, so onGranted
                        // runs only while the activity is neither finishing nor destroyed.
                        if (!isFinishing && !isDestroyed) {
                            onGranted()
                        } else {
                            log("requestMicPermission granted but activity already finishing/destroyed", TAG)
                        }
                    },
                    Pair("android.permission.RECORD_AUDIO", "android:record_audio")
                )
            }
        )
        // Listen replays the audio of the pending user input through playListenAudio.
        binding.chatButton.onResultListenClick = {
            playListenAudio(viewModel.pendingUserInputResult.value)
        }
        // Retry clears both the pending input and the result state before starting a new capture.
        // The two warning actions clear only the pending input.
        binding.chatButton.onResultRetryClick = {
            viewModel.clearPendingUserInput()
            binding.chatButton.clearResultState()
            speechController.start()
        }
        binding.chatButton.onSafetyWarningActionClick = {
            viewModel.clearPendingUserInput()
            speechController.start()
        }
        binding.chatButton.onCustomWarningActionClick = {
            viewModel.clearPendingUserInput()
            speechController.start()
        }
        binding.chatButton.onAssistantWarningRetryClick = {
            viewModel.retryLastUserAnalysis()
        }
        // Send switches the button to its sending state before the view model confirms the pending
        // input.
        binding.chatButton.onResultSendClick = {
            binding.chatButton.startSending()
            viewModel.confirmPendingUserInput()
        }

        // The system check runs before the recognizer is initialized, so a device without speech
        // support exits before any setup.
        if (!recognizer.diagnoseSystem()) {
            AIChatIssueReporter.reportSpeechUnavailable(viewModel.stageID)
            log("recognizer diagnoseSystem failed", TAG)
            speechController.setRequestBlocked(true)
            ToastHelper.createResToast(this, 2131887612, 0).show()
            finish()
            return false
        }

        // isInitialized is checked only after both initRecognizer and setUpListener, so a failure
        // in either step is caught.
        recognizer.initRecognizer(this)
        recognizer.setUpListener()
        if (!recognizer.isInitialized()) {
            AIChatIssueReporter.reportSpeechStartFailed(viewModel.stageID)
            log("recognizer init failed after initRecognizer/setUpListener", TAG)
            speechController.setRequestBlocked(true)
            ToastHelper.createResToast(this, 2131887612, 0).show()
            finish()
            return false
        }

        log("recognizer init success", TAG)
        recognizerInitializing = false
        recognizerReady = true
        applyOpeningState(viewModel.openingState.value ?: 0)
        return true
    }

    /**
     * Speech is blocked while loading, while inputEnabled is true, after the chat ends, or while
     * an error is present. For example, loading false with inputEnabled true still blocks.
     */
    private fun updateSpeechBlocked() {
        val blocked = viewModel.loadingState.value == true ||
            viewModel.inputEnabled.value == true ||
            viewModel.chatBusy.value == true ||
            !viewModel.latestError.value.isNullOrBlank()
        log("updateSpeechBlockedState blocked=$blocked", TAG)
        speechController.setRequestBlocked(blocked)
    }

    /**
     * The locked flag is stored and also pushed to the continue button and the adapter, so every
     * input surface follows it.
     */
    private fun setInteractionLocked2(locked: Boolean) {
        interactionLocked = locked
        binding.continueButton.isEnabled = !locked
        chatAdapter.setInteractionLocked(locked)
    }

    /**
     * Skipped when a hint is already queued or a warning is visible. The posted block checks
     * again, because a warning may appear before it runs, and clears hintScheduled on both paths
     * so later hints are not stuck.
     */
    private fun showSpeechHint(messageRes: Int) {
        if (hintScheduled || binding.chatButton.isWarningShowing()) return
        hintScheduled = true
        binding.chatButton.post {
            if (!isFinishing && !isDestroyed) {
                if (!binding.chatButton.isWarningShowing()) {
                    binding.chatButton.showWarningMessage(getString(messageRes))
                }
                hintScheduled = false
                return@post
            }
            hintScheduled = false
        }
    }

    // 开场消息播放结束后，按需弹出一次支持弹窗，关闭后再继续后续流程
    internal fun handleCompletion(messageId: String?, outcome: PlaybackOutcome) {
        // Blank ids are ignored. While the support dialog is open, further completions of the
        // opening reply are dropped. Any other message, or the opening reply after its first
        // completion, goes straight to dispatchCompletion.
        if (messageId.isNullOrBlank()) return
        if (supportDialogShown && messageId == autoPlayedId) return

        if (messageId != autoPlayedId || supportCompletionHandled) {
            dispatchCompletion(messageId, outcome)
            return
        }

        supportCompletionHandled = true
        val stageId = viewModel.stageID.trim()
        // The dialog appears only on the first entry to a non-blank stage. The stage is marked
        // entered before the assistant check, so a stage with the assistant disabled also never
        // shows it later.
        if (stageId.isEmpty() || AIChatStagePreference.isStageEntered(stageId)) {
            dispatchCompletion(messageId, outcome)
            return
        }

        AIChatStagePreference.markStageEntered(stageId)
        if (!AIChatStagePreference.isAssistantEnabled(stageId)) {
            dispatchCompletion(messageId, outcome)
            return
        }

        supportDialogShown = true
        // The completion is held until the user confirms the dialog. If the dialog cannot be
        // shown, it is dispatched immediately, so the recording flow does not stall.
        val shown = showSupportDialog {
            supportDialogShown = false
            dispatchCompletion(messageId, outcome)
        }
        if (!shown) {
            supportDialogShown = false
            dispatchCompletion(messageId, outcome)
        }
    }

    /**
     * Completion starts recording the user's answer to that message, while an interruption stops
     * recording for it.
     */
    private fun dispatchCompletion(messageId: String, outcome: PlaybackOutcome) {
        when (outcome) {
            PlaybackOutcome.COMPLETED -> viewModel.startUserRecording(messageId)
            PlaybackOutcome.INTERRUPTED -> viewModel.stopUserRecording(messageId)
        }
    }

    /**
     * Returns false rather than showing the dialog when the activity is finishing, destroyed or
     * has saved its state, where a fragment transaction would fail. runCatching turns any
     * exception from show into false as well.
     */
    private fun showSupportDialog(onConfirmed: () -> Unit): Boolean {
        if (isFinishing || isDestroyed || supportFragmentManager.isStateSaved) return false
        val dialog = AISupportDialog()
        dialog.setOnConfirmed(onConfirmed)
        return runCatching {
            dialog.show(supportFragmentManager)
            true
        }.getOrDefault(false)
    }

    /**
     * Plays the newest AI message only when its chatBarState is 0. With no audio path, the turn is
     * closed through stopUserRecording if the view model reports the message as rendered. Returns
     * early when that message was already auto-played.
     */
    private fun autoPlayLatest(
        items: List<AIChatViewModel.ChatMessageUi>,
        oldItems: List<AIChatViewModel.ChatMessageUi>
    ) {
        if (items.isEmpty()) return
        val target = items.lastOrNull { it.role == 0 } ?: return
        val preparedPath = target.replyData.audioPath.trim()
        if (target.chatBarState != 0) return
        if (preparedPath.isBlank()) {
            // 没有可播放的音频时，直接按播放中断收尾
            if (viewModel.isRenderedMessage(target.id)) {
                viewModel.stopUserRecording(target.id)
            }
            return
        }
        if (target.id == lastAutoPlayedId) return
        // The opening check runs before lastAutoPlayedId is updated, and it marks the one reply
        // whose completion may show the support dialog.
        if (isOpeningReply(items, target)) {
            autoPlayedId = target.id
        }
        pendingMessageId = target.id
        pendingManualPlay = false
        pendingImage = null
        // Any current playback is stopped before the new one, and errors from the player are
        // swallowed, so playback still starts.
        try {
            mMediaPlayer?.let {
                if (it.isPlaying()) {
                    it.stop()
                }
            }
        } catch (_: Throwable) {
        }
        log("auto play ai message id=${target.id}, duration=${target.durationSec}, pathLen=${preparedPath.length}", TAG)
        lastAutoPlayedId = target.id
        playOrStopSound(preparedPath, "", true, true, 0.9f)
    }

    /**
     * True only for the first AI message, in opening state 3, before any user message exists, and
     * only until an opening reply has been recorded. For example, [ai1] matches ai1, while [ai1,
     * user1, ai2] matches nothing.
     */
    private fun isOpeningReply(
        items: List<AIChatViewModel.ChatMessageUi>,
        target: AIChatViewModel.ChatMessageUi
    ): Boolean {
        if (autoPlayedId != null || supportCompletionHandled) return false
        if (viewModel.openingState.value != 3) return false
        if (items.any { it.role == 1 }) return false
        val firstReply = items.firstOrNull { it.role == 0 }
        return firstReply?.id == target.id
    }

    private fun hideTooltip() {
        findViewById<ToolTipRelativeLayout>(2131364002)?.dismissAll()
    }

    /**
     * Returns true at once when already navigated. Otherwise it needs continueTarget 1 and
     * chatBusy true. It then picks the upload path, builds the finish payload and experience
     * bundle, stores them in IntentHandleUtils, starts the finish screen and finishes this one.
     */
    private fun navigateToFinishIfReady(): Boolean {
        if (navigatedToFinish) {
            log("navigateToFinishIfReady already navigated", TAG)
            return true
        }
        val target = viewModel.continueTarget.value
        if (target == null || target != 1) {
            log("navigateToFinishIfReady blocked: continueTarget=${viewModel.continueTarget.value}", TAG)
            return false
        }
        if (viewModel.chatBusy.value != true) {
            log("navigateToFinishIfReady blocked: conversation not ended", TAG)
            return false
        }
        val finishAnalysis = chatAnalysis
        val useGoogleForm = hasFormLink()
        // A form link takes priority over the difficulty rating: deferral applies only when rating
        // is enabled and there is no unsubmitted form.
        val shouldDeferRate = difficultyRateEnabled && !useGoogleForm
        if (useGoogleForm) {
            IntentHandleUtils.aiChatGoogleFormUrl = getFormLink()
            IntentHandleUtils.aiChatGoogleFormVersionCode = chatAnalysis?.formLinkInfo?.versionCode
            IntentHandleUtils.aiChatStageID = viewModel.stageID
            // On the form path, the pending payload carries an empty session string, while the
            // real session is uploaded immediately by tryUploadOnExit.
            IntentHandleUtils.aiChatPendingFeedback = AIChatPendingFeedbackPayload("", 1)
            tryUploadOnExit("navigate_finish_google_form")
        } else if (shouldDeferRate) {
            // If the pending JSON cannot be built, the slot stays null and the session is uploaded
            // now, so it is not lost.
            preparePendingFeedback(1)
            if (IntentHandleUtils.aiChatPendingFeedback == null) {
                log("navigateToFinishIfReady defer build failed, fallback to immediate upload", TAG)
                tryUploadOnExit("navigate_finish_defer_fallback")
            }
        } else {
            IntentHandleUtils.aiChatPendingFeedback = null
            tryUploadOnExit("navigate_finish")
        }
        // finishAnalysis was read before the upload branches, so the finish list and header use
        // the same analysis that was uploaded.
        val finishItems = buildReplyDisplayList(chatMessages, finishAnalysis)
        val finishHeader = buildFinishHeader(finishAnalysis)
        // A blank key takeaway is passed as null. Without any analysis, the takeaway is null and
        // the header shows no stars.
        val finishData = if (finishAnalysis != null) {
            val keyTakeaway = finishAnalysis.keyTakeaway
            AIChatFinishActivity.FinishPayload(
                finishHeader.stars,
                finishHeader.title,
                finishHeader.showLottie,
                if (!keyTakeaway.isBlank()) keyTakeaway else null,
                finishItems
            )
        } else {
            AIChatFinishActivity.FinishPayload(
                finishHeader.stars,
                finishHeader.title,
                finishHeader.showLottie,
                null,
                finishItems
            )
        }
        // buildFinishInfo also records XP and may write the new score, so reaching this line
        // changes stored progress.
        val finishInfo = buildFinishInfo()
        val expBundle = ExpFragment.PageConfig()
        expBundle.lessonStatic = finishInfo
        expBundle.title = lessonTitle
        expBundle.subTitle = lessonSubTitle
        IntentHandleUtils.expBundle = expBundle
        IntentHandleUtils.largeIntentHandler = finishData
        navigatedToFinish = true
        log("navigateToFinishIfReady success -> AIChatFinishActivity, chats=${finishItems.size}, analysis=${finishAnalysis != null}", TAG)
        ActivityUtil.startActivityWithParams(AIChatFinishActivity::class.java)
        finish(0)
        return true
    }

    /**
     * Returns the trimmed link only when it passes isHttpUrl; otherwise null, also when no
     * analysis or form info exists.
     */
    private fun getFormLink(): String? {
        val link = chatAnalysis?.formLinkInfo?.link ?: return null
        val trimmed = link.trim()
        return trimmed.takeIf { AIChatFeedbackUtils.isHttpUrl(it) }
    }

    private fun hasFormLink(): Boolean {
        val link = getFormLink()
        return !link.isNullOrBlank() && !isGoogleFormSubmitted()
    }

    /**
     * A missing or empty version code counts as submitted, so no form is offered. Otherwise the
     * stored record keyed by prefix, version and stage id must be exactly "true".
     */
    private fun isGoogleFormSubmitted(): Boolean {
        val versionCode = chatAnalysis?.formLinkInfo?.versionCode ?: ""
        if (versionCode.isEmpty()) return true
        val record = UserRepository()
            .getStuff("AI_CHAT_GOOGLE_FORM_PREFIX_" + versionCode + viewModel.stageID)
        return record?.stuffValue == "true"
    }

    private fun isDifficultyRateEnabled(): Boolean {
        return difficultyRateEnabled
    }

    /**
     * Lists every installed speech-recognition service as package/class, joined by ", ", with one
     * known component replaced by a short label. Returns an empty string when none are found.
     */
    fun getAndroidVoiceEngine(context: Context): String {
        val intent = Intent("android.speech.RecognitionService")
        val packageManager = context.packageManager
        val services = packageManager.queryIntentServices(intent, 0)
        val pkgNameList: MutableList<String> = ArrayList()
        for (resolveInfo in services) {
            val serviceInfo = resolveInfo.serviceInfo
            var pkgName: String? = null
            if (serviceInfo != null) {
                pkgName = serviceInfo.packageName + "/" + serviceInfo.name
                if (pkgName == "com.google.android.tts/com.google.android.apps.speech.tts.googletts.service.GoogleTTSRecognitionService") pkgName =
                    "google"
            }
            pkgName?.let { pkgNameList.add(it) }
        }
        return pkgNameList.joinToString()
    }

    /**
     * Builds the upload JSON from the current turns, the filtered analysis, the reading settings
     * and the engagement timer. Any exception, including one from toTurnDtos, is logged and yields
     * null, so the caller skips the upload.
     */
    private fun buildSessionJson(rating: Int?, endState: Int, timeout: Boolean): String? {
        val lid = lessonId
        val snapshot = viewModel.getCurrentChatTurnsSnapshot()
        // The daily count is incremented at most once per view model, and only when there are
        // turns, even if the JSON is built more than once.
        if (!viewModel.dailyLimitRecorded && snapshot.isNotEmpty()) {
            viewModel.dailyLimitRecorded = AIChatDailyLimitPreference.incrementDailyCount(userId, lid)
        }
        val exportedAnalysis = filterAnalysis(chatAnalysis)
        val difficultyLevel = AIChatFeedbackUtils.describeDifficulty(rating)
        val previousScore = if (lid.isNotBlank()) {
            UserDB.getInstance()
                .chatScoreDao
                .getScoreByStageId(lid)
        } else {
            null
        }
        return runCatching {
            // A timeout exit sends no turns and a duration of 0, while the start and end times are
            // still filled in.
            val turns = if (timeout) emptyList() else snapshot.toTurnDtos()
            val setting = AppSettings.getInstanceFromContext(applicationContext)
            val updateTime = System.currentTimeMillis() / 1000
            val session = ChatSession().apply {
                this.lid = lid
                state = endState
            }
            val info = Lesson.LessonInfo().apply {
                // re is 1 when a stored score is 0 or more. A skipped lesson, stored as -1, or no
                // row at all gives 0.
                re = if ((previousScore ?: -1) >= 0) 1 else 0
                aiRes = exportedAnalysis
                tags = difficultyLevel?.let { listOf(it) }
                // A failure while reading the voice engine leaves that field unset instead of
                // failing the whole session JSON.
                try {
                    val context = MainApplication.getContext()
                    android_voiceEngine = getAndroidVoiceEngine(context)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            session.info = info
            session.settings = (
                SessionSettings()
                    .setDisplay(setting.displaySetting)
                    .setChineseDisplay(setting.chineseDisplay)
                    .setWritePermission(if (setting.characterSetting) 1 else 0)
                    .setSpeakingPermission(if (setting.speakSetting) 1 else 0)
                    .setListeningPermission(if (setting.listeningSetting) 1 else 0)
                    .setAudioSpeed(setting.getPlaySpeed())
            )
            session.start_time = getTimeEngagementStaticStartAt()
            session.end_time = updateTime
            session.duration = if (timeout) 0L else getTimeEngagementStaticDuration()
            session.process = turns
            JsonUtils.toJsonString(session)
        }.onFailure {
            log("buildAiChatSessionJson failed err=${it.message}", TAG)
        }.getOrNull()
    }

    // 上报前去掉 result 为 1 的反馈
    private fun filterAnalysis(analysis: ChatAnalysis?): ChatAnalysis? {
        // Builds a new summary instead of editing the input, so chatAnalysis keeps its result-1
        // entries for buildReplyDisplayList and buildEndingFeedback.
        if (analysis == null) return null
        val filtered = ChatAnalysis()
        filtered.feedbackList = analysis.feedbackList.filter { it.result != 1 }
        filtered.score = analysis.score
        filtered.keyTakeaway = analysis.keyTakeaway
        filtered.formLinkInfo = analysis.formLinkInfo
        return filtered
    }

    /**
     * AI turns become role 0 with their text, and user turns become role 1 with their attempts in
     * order, only the last one flagged as latest. Any other turn type throws, which makes
     * buildSessionJson return null.
     */
    private fun List<ChatTurn>.toTurnDtos(): List<SessionTurn> {
        return map { turn ->
            when (turn) {
                is AssistantTurn -> SessionTurn().apply {
                    setRole(0)
                    setText(turn.text)
                }
                is UserTurn -> SessionTurn().apply {
                    setRole(1)
                    setAttempts(
                        turn.attempts.mapIndexed { index, attempt ->
                            attempt.toTurnDto(index == turn.attempts.lastIndex)
                        }
                    )
                }
                else -> throw IllegalStateException("Unsupported AI Chat turn: ${turn::class.java.name}")
            }
        }
    }

    private fun UserAttempt.toTurnDto(latestAttempt: Boolean): SessionAttempt {
        return SessionAttempt().apply {
            text = this@toTurnDto.text
            originalText = pickDifferentText(this@toTurnDto.originalText, this@toTurnDto.text)
            correctedText = pickDifferentText(
                if (latestAttempt) this@toTurnDto.correctedText else null,
                this@toTurnDto.text
            )
            assistCode = this@toTurnDto.assistCode
            // The assistant message is included only when assistCode is nonzero,
            // assistantInfo.code is 2 or 3, and the message is not blank.
            assistMsg = this@toTurnDto.assistantInfo.message?.takeIf {
                this@toTurnDto.assistCode != 0 &&
                    this@toTurnDto.assistantInfo.code in 2..3 &&
                    it.isNotBlank()
            }
        }
    }

    /**
     * Returns null for a blank value or one equal to comparedText after normalization, so only
     * real changes are sent.
     */
    private fun pickDifferentText(
        value: String?,
        comparedText: String?
    ): String? {
        if (value.isNullOrBlank()) return null
        if (normalize(value) == normalize(comparedText)) return null
        return value
    }

    /**
     * A null text normalizes to an empty string, so a null and a punctuation-only value compare
     * equal.
     */
    private fun normalize(text: String?): String {
        return text.orEmpty()
            .lowercase(Locale.ROOT)
            .replace(PUNCTUATION_REGEX, "")
    }

    /**
     * One-shot guard: the flag is set before building the JSON, so even a failed build is not
     * retried by later exit paths.
     */
    private fun triggerUpload(endState: Int, timeout: Boolean) {
        if (uploadTriggered) return
        uploadTriggered = true
        log("triggerSessionUploadIfNeeded state=$endState", TAG)
        uploadSession(null, endState, timeout)
    }

    /**
     * The upload runs on GlobalScope with Dispatchers.Default, which is not tied to the activity
     * lifecycle, so finish() right after does not cancel it. All three result callbacks are empty.
     */
    private fun uploadSession(rating: Int?, endState: Int, timeout: Boolean) {
        val sessionJson = buildSessionJson(rating, endState, timeout)
        if (!sessionJson.isNullOrBlank()) {
            GlobalScope.launch(Dispatchers.Default) {
                SessionTask(info = sessionJson).getCode({ }, { }, { })
            }
            return
        }
        log("uploadAiChatSession skip because sessionJson is blank", TAG)
    }

    /**
     * Sets uploadTriggered, so no later exit uploads separately, and parks the JSON in the shared
     * pending-feedback slot. A failed build leaves the slot null, which the caller treats as a cue
     * to upload.
     */
    private fun preparePendingFeedback(endState: Int) {
        val sessionJson = buildSessionJson(null, endState, false)
        if (!sessionJson.isNullOrBlank()) {
            uploadTriggered = true
            IntentHandleUtils.aiChatPendingFeedback = AIChatPendingFeedbackPayload(sessionJson)
            return
        }
        log("preparePendingFeedbackForEnding skip because sessionJson is blank", TAG)
        IntentHandleUtils.aiChatPendingFeedback = null
    }

    /**
     * Nothing is sent once uploaded, or when there are no turns unless timeout is set. For
     * example, a direct back exit mid-chat passes timeout true and sends endState 0 with empty
     * turns and zero duration.
     */
    private fun tryUploadOnExit(source: String, timeout: Boolean = false) {
        if (uploadTriggered) return
        val snapshot = viewModel.getCurrentChatTurnsSnapshot()
        if (snapshot.isEmpty() && !timeout) {
            log("tryUploadSessionOnUserExit skip source=$source reason=no_turns", TAG)
            return
        }
        // endState is 1 only for a non-timeout exit after the chat has ended; every other exit
        // sends 0.
        val endState = if (!timeout && viewModel.chatBusy.value == true) 1 else 0
        triggerUpload(endState, timeout)
    }

    /**
     * Over the daily limit the activity just finishes, with no upload. A locked screen ignores the
     * request. Otherwise speech stops, and either the quit dialog opens or the session is uploaded
     * as a timeout and the activity finishes.
     */
    private fun exitChat(source: String) {
        if (viewModel.isDailyLimitReached) {
            finish()
            return
        }
        if (interactionLocked) return
        stopSpeech()
        if (viewModel.shouldShowQuitQuery()) {
            showQuitDialog(source)
            return
        }
        tryUploadOnExit("${source}_direct", true)
        finishDirectly("${source}_direct")
    }

    private fun finishDirectly(source: String) {
        log("exitAiChatDirectly source=$source", TAG)
        finish()
    }

    // 进入退出反馈链路：显示反馈弹窗 -> 提交反馈 -> 关闭弹窗并退出。
    private fun showQuitDialog(source: String) {
        if (isFinishing || isDestroyed) return

        quitDialog?.dismiss()
        captureScreenshot()
        val dialog = AIQuitQueryDialog()
        quitDialog = dialog
        dialog.setFeedbackContext(lessonId)
        dialog.setQuitCallback {
            tryUploadOnExit("${source}_quit_query")
            finishDirectly("${source}_quit_query")
        }
        dialog.setOnFeedbackTaskReady { feedbackTask ->
            log("quit feedback payload tags=${feedbackTask.tags?.size ?: 0}, lid=${feedbackTask.lid}, inputLen=${feedbackTask.userInput?.length ?: 0}", TAG)
            submitQuitFeedback(feedbackTask)
        }
        dialog.setSubmitCompleteCallback {
            tryUploadOnExit("${source}_quit_submit")
            finishDirectly("${source}_quit_submit")
        }
        if (!dialog.isAdded) {
            dialog.show(this)
        }
    }

    /**
     * Stores -1 as the chat score. buildSessionJson then treats the lesson as not previously
     * scored, and buildFinishInfo counts any later score of 0 or more as an improvement and a
     * first stage completion.
     */
    private fun markChatLessonSkipped() {
        if (lessonId.isBlank()) {
            log("markChatLessonSkipped ignored: lid is blank", TAG)
            return
        }
        val courseId = CourseUtils.getCurrentCourseId()
        UserDB.getInstance().chatScoreDao.insertReplace(LessonProgress(lessonId, -1))
        UserLearningDataStore(this).touchUpdateTime("newhsk/progress", courseId)
        CourseConfigs.get(courseId).dataSource.clearLesson(this, courseId)
        CourseUtils.pendingAnimationInfo = (
            CourseUtils.AnimationInfo(CourseUtils.getLastLessonSegment(lessonId), lessonId, "skip_now")
        )
        log("markChatLessonSkipped lid=$lessonId", TAG)
    }

    /**
     * A missing lid extra becomes an empty string rather than null.
     */
    private fun getLessonIdExtra(): String {
        return intent?.getStringExtra(KEY_LID).orEmpty()
    }

    private fun getTitleExtra(): String? {
        return intent?.getStringExtra(KEY_TITLE)
    }

    private fun getSubTitleExtra(): String? {
        // Falls back to a "subtitle" extra when sub_title is absent.
        return intent?.getStringExtra(KEY_SUB_TITLE) ?: intent?.getStringExtra("subtitle")
    }

    /**
     * Id of the last topic whose topicState is not 0, or an empty string when there is none or the
     * lookup throws.
     */
    private fun findLastTopicId(courseId: String): String {
        return runCatching {
            val topics = CourseConfigs.get(courseId).dataSource.listItems(this, courseId)
            topics.lastOrNull { it.topicState != 0 }?.id.orEmpty()
        }.getOrDefault("")
    }

    /**
     * The dialog is rebuilt each time, so it reflects the current settings, and it is shown only
     * if the activity is not finishing.
     */
    private fun showSettingsDialog() {
        settingsDialog?.dismiss()
        settingsDialog = null
        createSettingsDialog()
        if (!isFinishing) {
            settingsDialog?.show()
        }
    }

    private fun createSettingsDialog() {
        // Either listener forces a full adapter rebind when a setting changed, because every row
        // can render differently. The display listener also hides the dialog.
        val builder = ReviewSettingsDialog.SettingsDialogBuilder(523, this)
        builder.setDisplayListener { dialog, changed ->
            if (changed) {
                chatAdapter.notifyDataSetChanged()
            }
            dialog.hide()
        }
        builder.setChangeListener { _, changed ->
            if (changed) {
                chatAdapter.notifyDataSetChanged()
            }
        }
        settingsDialog = builder.build()
    }

    /**
     * The report sentences are gathered when the dialog opens. The screenshot, taken by the header
     * action before this call, is handed over only when the report is submitted.
     */
    private fun showReportDialog() {
        if (isFinishing || isDestroyed) return

        val createdDialog = AIChatReportDialog()
        reportDialog = createdDialog
        createdDialog.setReportData(lessonId, collectReportSentences())
        createdDialog.onFeedbackTaskReady = { feedbackTask ->
            log("report payload optionIndices=${feedbackTask.optionIndices}, optionDisplayIndices=${feedbackTask.optionDisplayIndices}, tags=${feedbackTask.tags}, lid=${feedbackTask.lid}, sentenceCount=${feedbackTask.plainSentences.size}, inputLen=${feedbackTask.userInput.length}", TAG)
            ToastHelper.createResToastStyled(
                this@AIChatActivity,
                2131886558,
                0,
                true
            ).show()
            submitReport(feedbackTask)
        }
        if (!createdDialog.isAdded) {
            createdDialog.show(this)
        }
    }

    /** A tap on a chat row closes the word tooltip and ends any recording in progress. */
    internal fun pauseForInteraction() {
        hideTooltip()
        stopSpeech()
    }

    /**
     * Exposes the inherited player to other classes in this module.
     */
    internal val mediaPlayer: AudioPlayer?
        get() = mMediaPlayer

    /**
     * Safe to call before or without recognizer setup, because of the isInitialized check.
     */
    private fun stopSpeech() {
        if (::speechController.isInitialized) {
            speechController.cancelIfActive()
        }
    }

    /**
     * An empty listen path shows a toast instead of playing. Otherwise the user message id is
     * queued as pending, so onPlayStart marks that row, and the audio plays at the current play
     * speed.
     */
    private fun playListenAudio(result: UserInputResult?) {
        val path = result?.listenAudioPath?.trim().orEmpty()
        if (path.isBlank()) {
            ToastHelper.createResToast(this, 2131887315, 0).show()
            return
        }
        pendingMessageId = result?.userMessageId
        pendingManualPlay = false
        pendingImage = null
        try {
            mMediaPlayer?.let { player ->
                if (player.isPlaying()) {
                    player.stop()
                }
            }
        } catch (_: Throwable) {
        }

        playOrStopSound(path, "", true, false, getCurrentPlaySpeed())
    }

    /**
     * Takes AI and user messages in order, skips chatBarState 1, and drops messages whose sentence
     * renders to blank text.
     */
    private fun collectFinishAnswers(): List<AIChatReportInfo.ContextLine> {
        return chatMessages
            .asSequence()
            .filter { it.role == 0 || it.role == 1 }
            .filter { it.chatBarState != 1 }
            .mapNotNull { toRichText(it) }
            .toList()
    }

    /**
     * Searches from the newest message, so the result is the latest AI line with text, or null
     * when none exists.
     */
    private fun collectLastAiSentence(): List<AIChatReportInfo.ContextLine>? {
        val line = chatMessages
            .reversed()
            .asSequence()
            .filter { it.role == 0 }
            .filter { it.chatBarState != 1 }
            .mapNotNull { toRichText(it) }
            .firstOrNull() ?: return null
        return listOf(line)
    }

    /**
     * A rendering failure counts as blank text, so the message is skipped rather than breaking
     * report collection.
     */
    private fun toRichText(message: AIChatViewModel.ChatMessageUi): AIChatReportInfo.ContextLine? {
        val text = runCatching {
            message.replyData.sentence.toRichSentence(needHint = false)
                .text.orEmpty().trim()
        }.getOrDefault("")
        if (text.isBlank()) return null
        return AIChatReportInfo.ContextLine(message.role, text)
    }

    /**
     * Quit feedback attaches only the last AI sentence and takes ownership of the held screenshot,
     * which takeScreenshotAndUpload recycles afterwards.
     */
    private fun submitQuitFeedback(payload: AIQuitQueryDialog.Payload) {
        val tags = payload.tags
        val userText = payload.userInput.orEmpty()
        submitReport(
            tags = tags,
            description = userText,
            lid = payload.lid,
            sentences = collectLastAiSentence(),
            screenshot = takeScreenshot(),
            source = "quit"
        )
    }

    /**
     * Empty tags and empty sentence lists are sent as null rather than as empty lists.
     */
    private fun submitReport(payload: AIChatReportDialog.FeedbackTaskPayload) {
        val sentences = collectFinishAnswers()
        val screenshot = takeScreenshot()
        val tags = payload.tags
        submitReport(
            tags = if (tags.isNotEmpty()) tags else null,
            description = payload.userInput,
            lid = payload.lid,
            sentences = if (sentences.isNotEmpty()) sentences else null,
            screenshot = screenshot,
            source = "report"
        )
    }

    /**
     * The course id is read on the calling thread. The screenshot upload and the report task then
     * run in order on a GlobalScope coroutine, whose three callbacks only log.
     */
    private fun submitReport(
        tags: List<String>?,
        description: String,
        lid: String?,
        sentences: List<AIChatReportInfo.ContextLine>?,
        screenshot: Bitmap?,
        source: String
    ) {
        val courseId = CourseUtils.getCurrentCourseId()
        GlobalScope.launch(Dispatchers.Default) {
            val screenshotUrl = takeScreenshotAndUpload(screenshot)
            val context = AIChatReportInfo(
                tags,
                description,
                sentences,
                screenshotUrl
            )
            val task = AIChatReportTask(courseId, lid.orEmpty(), -1, context)
            task.getCode(
                { _ ->
                    log(
                        "submitAIChatReport success source=$source lid=$lid, pv=-1, tags=${tags?.size ?: 0}, contextSize=${sentences?.size ?: 0}, hasScreenshot=${!screenshotUrl.isNullOrBlank()}",
                        TAG
                    )
                },
                {
                    log(
                        "submitAIChatReport fail source=$source lid=$lid, pv=-1, hasScreenshot=${!screenshotUrl.isNullOrBlank()}, err=$it",
                        TAG
                    )
                },
                {
                    log(
                        "submitAIChatReport exception source=$source lid=$lid, pv=-1, hasScreenshot=${!screenshotUrl.isNullOrBlank()}, err=$it",
                        TAG
                    )
                }
            )
        }
    }

    private fun collectReportSentences(): List<String> {
        return collectFinishAnswers().map { it.text }
    }

    /**
     * The previous bitmap is recycled first. A failed or recycled capture leaves reportScreenshot
     * null.
     */
    private fun captureScreenshot() {
        recycleScreenshot()
        val bitmap = runCatching { BitmapUtils.takeScreenshot(this) }.getOrNull()
        if (bitmap != null && !bitmap.isRecycled) {
            reportScreenshot = bitmap
            log("captureReportScreenshotForFeedback success width=${bitmap.width}, height=${bitmap.height}", TAG)
            return
        }
        log("captureReportScreenshotForFeedback failed", TAG)
    }

    /**
     * Moves ownership to the caller by clearing the field, so a later recycleScreenshot cannot
     * recycle a bitmap that is still being uploaded.
     */
    private fun takeScreenshot(): Bitmap? {
        val source = reportScreenshot
        reportScreenshot = null
        return source
    }

    /**
     * Recycles only the bitmap this activity still holds; a bitmap already handed out is not
     * touched.
     */
    private fun recycleScreenshot() {
        val screenshot = takeScreenshot() ?: return
        if (!screenshot.isRecycled) {
            screenshot.recycle()
        }
    }

    /**
     * Saves the bitmap to a file, checks that the file is non-empty, builds the upload part and a
     * size-based sign, and runs the upload. It returns whatever URL the success callback stored by
     * the time excute returned, and null on any check failure or exception.
     */
    private suspend fun takeScreenshotAndUpload(source: Bitmap?): String? {
        if (source == null || source.isRecycled) return null
        var screenshotPath: String? = null
        try {
            screenshotPath = BitmapUtils.saveToFile(source)
            if (screenshotPath.isNullOrBlank()) {
                log("uploadFeedbackScreenshot skip because path is blank", TAG)
                return null
            }
            val file = File(screenshotPath)
            if (!file.exists() || file.length() <= 0L) {
                log("uploadFeedbackScreenshot skip because file invalid path=$screenshotPath", TAG)
                return null
            }
            val part = HC3UploadImageTask.makePart(screenshotPath)
            val sign = HC3UploadImageTask.makeSign(file.length())
            var uploadedUrl: String? = null
            val uploadTask = HC3UploadImageTask("feedback", sign, screenshotPath, part)
            uploadTask.excute(
                {
                    uploadedUrl = it
                    log("uploadFeedbackScreenshot success", TAG)
                },
                {
                    log("uploadFeedbackScreenshot fail err=$it", TAG)
                },
                {
                    log("uploadFeedbackScreenshot exception err=$it", TAG)
                }
            )
            return uploadedUrl
        } catch (error: Exception) {
            log("uploadFeedbackScreenshot throwable=${error.message}", TAG)
            return null
        } finally {
            // The temp file is deleted and the bitmap recycled on every path, so the caller must
            // not use the bitmap after this call.
            screenshotPath?.takeIf { it.isNotBlank() }?.let { FileUtils2.deleteFile(it) }
            if (!source.isRecycled) {
                source.recycle()
            }
        }
    }

    /**
     * Nothing is shown for a missing word or view, or for a word with neither a translation nor a
     * related word. Pinyin is added only when the pinyin setting is visible.
     */
    private fun showWordTooltip(clickWord: Word?, clipView: View?) {
        if (clickWord == null || clipView == null) return
        if (clickWord.Trans == null && clickWord.relativeWord == null) return
        val tip = PinyinTextBuilder().apply { setText(WordTextUtils.getTranslation(clickWord)) }
        if (com.teltatro.utils.AppSettings.isPinyinVisible()) {
            tip.setPinyin(clickWord.getSepPinyin(true))
        }
        // Sibling words are available only when the tapped view's parent implements
        // WordSiblingCatcher; otherwise the list is empty.
        val siblings = (clipView.parent as? WordSiblingCatcher)
            ?.findSibling(clickWord)
            .orEmpty()
        findViewById<ToolTipRelativeLayout>(2131364002)?.showToolTipInternal(tip, clipView, false, siblings)
    }

    /**
     * Feedback is grouped by index after dropping negative indices. The index counts kept user
     * messages only, so for [ai, user, ai in state 1, user] the two users get feedback indices 0
     * and 1.
     */
    private fun buildReplyDisplayList(
        items: List<AIChatViewModel.ChatMessageUi>,
        result: ChatAnalysis?
    ): List<ChatAdapter.ChatMessage> {
        val feedbackMap = result
            ?.feedbackList
            ?.filter { it.index >= 0 }
            ?.groupBy { it.index }
            ?: emptyMap()
        val displayList = ArrayList<ChatAdapter.ChatMessage>()
        // Starts at -1 and is incremented before use, so the first user message looks up index 0.
        var userMessageIndex = -1
        for (message in items) {
            if ((message.role != 0 && message.role != 1) || message.chatBarState == 1) continue
            val feedbackState = if (message.role == 1) {
                userMessageIndex++
                buildEndingFeedback(feedbackMap[userMessageIndex].orEmpty())
            } else {
                EndingFeedback()
            }
            displayList.add(
                ChatAdapter.ChatMessage(
                    message.role,
                    feedbackState.result,
                    feedbackState.messages,
                    message.replyData.sentence.toRichSentence(),
                    message.replyData.audioPath,
                    message.chatBarState
                )
            )
        }
        return displayList
    }

    /**
     * Without an analysis, the header shows no stars, a generic title and the animation. Otherwise
     * the stars come from the score, stars 2 and 3 pick their own titles, and any other count uses
     * the default title.
     */
    private fun buildFinishHeader(result: ChatAnalysis?): FinishHeaderUi {
        if (result == null) {
            return FinishHeaderUi(
                stars = null,
                title = getString(2131887347),
                showLottie = true
            )
        }
        val stars = LessonProgress.toStars(result.score)
        val title = getString(
            when (stars) {
                2 -> 2131887839
                3 -> 2131887840
                else -> 2131887838
            }
        )
        return FinishHeaderUi(stars, title, false)
    }

    /**
     * Result 2 wins over 3, and 3 over 1. Messages come from both 2 and 3 entries. For example, [3
     * "a", 2 "b"] gives result 2 with ["a", "b"], while [1] alone gives result 1 with no messages.
     */
    private fun buildEndingFeedback(feedback: List<ChatFeedback>): EndingFeedback {
        if (feedback.isEmpty()) return EndingFeedback()
        val messages = feedback
            .asSequence()
            .filter { it.result == 2 || it.result == 3 }
            .mapNotNull { it.message?.trim() }
            .filter { it.isNotEmpty() }
            .toList()
        if (feedback.any { it.result == 2 }) return EndingFeedback(result = 2, messages = messages)
        if (feedback.any { it.result == 3 }) return EndingFeedback(result = 3, messages = messages)
        if (feedback.any { it.result == 1 }) return EndingFeedback(result = 1, messages = emptyList())
        return EndingFeedback()
    }

    // 写入本课成绩并生成结算页所需的经验信息
    private fun buildFinishInfo(): LessonSummary {
        val courseId = CourseUtils.getCurrentCourseId()
        val expManager = UserLearningDataStore(this)
        val goalXp = expManager.currentDailyGoal.xp
        val gainedXp = expManager.recordDailyGoalProgress(20)
        val streakDays = expManager.getStreakDays(DateUtils.getInstance().getTodayDate())
        if (lessonId.isNotBlank()) {
            val progressDao = UserDB.getInstance().chatScoreDao
            val previousScore = progressDao.getScoreByStageId(lessonId)
            // A null score becomes 0, and values are clamped to the range 0 to 100.
            val score = clampPercent(chatAnalysis?.score)
            val wasLegendary = if (previousScore != null) LessonProgress.isPerfect(previousScore) else false
            val becameLegendary = !wasLegendary && LessonProgress.isPerfect(score)
            // The score is stored only when there was none before or the new one is strictly
            // higher. For example, previous 60 and new 60 writes nothing, while previous -1 and
            // new 0 writes the score and counts as a first completion.
            val improved = previousScore == null || score > previousScore
            if (previousScore == null) {
                LessonStatistics.logFirstComplete(courseId, lessonId)
            }
            if (improved) {
                progressDao.insertReplace(LessonProgress(lessonId, score))
                PathLessonCountTracker.onSpeakStageDone(
                    courseId,
                    lessonId,
                    "chat",
                    previousScore == null || previousScore < 0
                )
                expManager.touchUpdateTime("newhsk/progress", courseId)
                CourseConfigs.get(courseId).dataSource.clearLesson(this, courseId)
                val topicId = CourseUtils.getLastLessonSegment(lessonId)
                // The animation is legendary on first reaching perfect, a refresh when a real
                // score of 0 or more existed, and a change otherwise, including after a skip.
                val animationType = if (becameLegendary) {
                    "button_legendary"
                } else if (previousScore != null && previousScore >= 0) {
                    "refresh_point"
                } else {
                    "change"
                }
                CourseUtils.pendingAnimationInfo = (
                    CourseUtils.AnimationInfo(topicId, lessonId, animationType)
                )
            }
        }
        return LessonSummary(goalXp, 20, 0, gainedXp, streakDays, 0)
    }

    /**
     * Does nothing until both the list and the button have a height. The padding and the mask
     * height become the button's height plus its bottom margin; for example, 160 px plus 24 px
     * gives 184 px.
     */
    private fun adjustBottomPadding(bottomHeight: Int = binding.chatButton.measuredHeight) {
        if (binding.chatList.height <= 0 || bottomHeight <= 0) return
        // Measured before the padding changes, so a list already at the bottom is scrolled to stay
        // pinned there.
        val shouldFollowBottom = !binding.chatList.canScrollVertically(1)
        val bottomExtra = (binding.chatButton.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        val nextPadding = bottomHeight + bottomExtra
        if (binding.chatList.paddingBottom == nextPadding) return
        binding.chatList.setPadding(
            binding.chatList.paddingLeft,
            binding.chatList.paddingTop,
            binding.chatList.paddingRight,
            nextPadding
        )
        binding.chatBottomMask.layoutParams = binding.chatBottomMask.layoutParams.apply {
            height = nextPadding
        }
        if (shouldFollowBottom) {
            scrollToBottom()
        }
    }

    /**
     * Waits for the next pre-draw, so the measured height reflects the button's new content.
     */
    private fun refreshChatButtonLayout() {
        binding.chatButton.doOnPreDraw {
            adjustBottomPadding(it.measuredHeight)
        }
    }

    /**
     * Posted, so the padding change has been laid out. It lines up the last item's decorated
     * bottom with the list's content bottom and does nothing if that item is not laid out.
     */
    internal fun scrollToBottom() {
        binding.chatList.post {
            val layoutManager = binding.chatList.layoutManager as? LinearLayoutManager ?: return@post
            val lastIndex = chatAdapter.itemCount - 1
            if (lastIndex < 0) return@post
            val lastView = layoutManager.findViewByPosition(lastIndex) ?: return@post
            val recyclerBottom = binding.chatList.height - binding.chatList.paddingBottom
            val needScroll = layoutManager.getDecoratedBottom(lastView) - recyclerBottom
            if (needScroll != 0) {
                binding.chatList.scrollBy(0, needScroll)
            }
        }
    }

    // 滚动到指定消息底部，首次滚动后再校正一次
    private fun scrollToMessage(messageId: String, retry: Boolean = true) {
        // A message id the adapter does not know is ignored. An off-screen item is scrolled to
        // first, and at most one extra posted pass corrects the position.
        binding.chatList.post {
            val layoutManager = binding.chatList.layoutManager as? LinearLayoutManager ?: return@post
            val index = chatAdapter.indexOfId(messageId)
            if (index == -1) return@post
            val itemView = layoutManager.findViewByPosition(index)
            // Only downward corrections are applied; an item whose bottom is already visible is
            // left in place.
            if (itemView == null) {
                binding.chatList.smoothScrollToPosition(index)
                if (retry) {
                    scrollToMessage(messageId, false)
                }
            } else {
                val recyclerBottom = binding.chatList.height - binding.chatList.paddingBottom
                val needScroll = itemView.bottom - recyclerBottom
                if (needScroll > 0) {
                    binding.chatList.smoothScrollBy(0, needScroll)
                    if (retry) {
                        scrollToMessage(messageId, false)
                    }
                }
            }
        }
    }

    /**
     * Cancels any running fade. A zero or negative duration applies the final alpha and visibility
     * at once. A fade-in starts from alpha 0 only when the mask was hidden.
     */
    private fun animateBottomMask(visible: Boolean, durationMs: Long) {
        val mask = binding.chatBottomMask
        mask.animate().cancel()
        if (durationMs <= 0L) {
            mask.alpha = if (visible) 1f else 0f
            mask.visibility = if (visible) View.VISIBLE else View.GONE
            return
        }
        if (visible) {
            if (mask.visibility != View.VISIBLE) {
                mask.alpha = 0f
                mask.visibility = View.VISIBLE
            }
            mask.animate()
                .alpha(1f)
                .setDuration(durationMs)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .start()
            return
        }
        // Fading out a mask that is not visible only resets its alpha to 0.
        if (mask.visibility != View.VISIBLE) {
            mask.alpha = 0f
            return
        }
        mask.animate()
            .alpha(0f)
            .setDuration(durationMs)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .withEndAction {
                // The mask is set to GONE only if alpha actually reached 0.
                if (mask.alpha == 0f) {
                    mask.visibility = View.GONE
                }
            }
            .start()
    }

    /**
     * A null value becomes 0, and values are clamped, so 130 gives 100 and -5 gives 0.
     */
    private fun clampPercent(value: Int?): Int {
        val safeValue = value ?: 0
        return safeValue.coerceIn(0, 100)
    }

    /**
     * Collects the ids of lessons with lessonState 1 in the topic's core stages. It then creates
     * the course's mapping class by reflection through a Context constructor and looks up its ids'
     * mastery, rounded and clamped to 0 to 100. A blank topic or any failed step returns an empty
     * map.
     */
    private fun buildMasteryMap(courseId: String, topicId: String): Map<String, Int> {
        if (topicId.isBlank()) return emptyMap()
        val lessonIds = runCatching {
            CourseConfigs.get(courseId).dataSource.listItems(this, courseId)
                .asSequence()
                .firstOrNull { it.id == topicId }
                ?.stages
                ?.filter { it.isCoreLesson() }
                ?.flatMap { it.lessons }
                ?.filter { it.lessonState == 1 }
                ?.map { it.id }
                ?.filter { !it.isBlank() }
                ?.toList()
                .orEmpty()
        }.getOrDefault(emptyList())
        if (lessonIds.isEmpty()) return emptyMap()
        var db: IKpMappingManager? = null
        try {
            // The class name comes from the course config and must have a constructor taking a
            // Context; any failure leaves db null.
            db = Class.forName(CourseConfigs.get(courseId).dataClassName)
                .getConstructor(Context::class.java)
                .newInstance(MainApplication.getContext()) as IKpMappingManager
        } catch (e: Exception) {
            // 无法创建映射管理器时不计算掌握度
        }
        var words: List<String> = emptyList()
        if (db != null) {
            words = KpLessonHelper.getKpIds(db, lessonIds)
        }
        if (words.isEmpty()) return emptyMap()
        val masteryMps = SRS2Utils.getMasteryMps(courseId, words)
        return words.associateWith {
            (masteryMps[it] ?: 0f).roundToInt().coerceIn(0, 100)
        }
    }

    /**
     * A null stars value means no rating is shown; showLottie is true only in the no-analysis
     * header.
     */
    private data class FinishHeaderUi(
        val stars: Int? = null,
        val title: String,
        val showLottie: Boolean
    )

    /**
     * The defaults, result 0 with no messages, are used for AI rows and for user rows without
     * matching feedback.
     */
    private data class EndingFeedback(
        val result: Int = 0,
        val messages: List<String> = emptyList()
    )
}
