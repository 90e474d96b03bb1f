/*
 * Runs a hands-free playback screen for a list of sentences or single words. onCreate builds
 * Sentence objects from the source chosen by intent extras, wraps them in a provider and hands
 * that to an audio controller driven by a WalkMan player. The player reports back through
 * callbacks that move the highlight in a RecyclerView, update the progress text, swap the play
 * icon and react to loading states. Touch and scroll listeners share the userTouching and
 * pendingJumpScroll flags with a delayed Handler: a user scroll picks a jump target, and five
 * seconds after the last touch the list returns to the highlighted row. Listening time is summed
 * into whole seconds and recorded on a background coroutine, and quitting or destroying the screen
 * unregisters the receiver, releases the player and dismisses dialogs.
 */
package com.teltatro.walkman

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.SystemClock
import android.view.ContextThemeWrapper
import android.view.MotionEvent
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teltatro.BackNavigationHandler
import com.teltatro.MainActivity
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.data.business.repo.HSKReadingRepository
import com.teltatro.data.business.repo.KpRepository
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.databinding.HomeBinding
import com.teltatro.hskreading.HskReadingUtils
import com.teltatro.immerse.business.AudioPlayController
import com.teltatro.immerse.utils.ImmerseLanguageUtils
import com.teltatro.ui.CenterLayoutManager
import com.teltatro.utils.AppSettings
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.bussiness.KpResourceManager
import com.teltatro.utils.bussiness.WordDataManager
import com.zalsalix.ext.gone
import com.zalsalix.ext.getDp
import com.zalsalix.ext.requireColor
import com.zalsalix.ext.screenSize
import com.zalsalix.ext.setOnSingleClickCallback
import com.zalsalix.ext.toCHWord
import com.zalsalix.ext.visible
import com.dorsara.cn.bean.unproguard.Sentence
import com.dorsara.cn.bean.unproguard.word.CHWord
import app.decoration.DividerDecoration
import app.decoration.FirstItemSpacingDecoration
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.prefs.AppSettings as SettingsHolder

class WalkManActivity : MainActivity(), BackNavigationHandler {
    private lateinit var walkMan: WalkMan
    private lateinit var binding: HomeBinding
    private lateinit var provider: JASentenceWalkManUnitProvider
    /**
     * Read from the intent_payload extra. It selects which data-loading branch onCreate takes and
     * is copied into the adapter, controller and every list row.
     */
    var wordMode = false

    /**
     * 0：课程
     * @see SOURCE_RESOURCE 资源
     * @see SOURCE_HSK_READING
     */
    private var sourceType = SOURCE_DEFAULT

    private lateinit var controller: JASentenceAudioController
    /**
     * Lets releaseWalkMan run only once. Once set, updateListeningTime refuses to open a new
     * listening interval.
     */
    private var released = false
    /**
     * True when the player was in state 22, 30 or 25 as the settings dialog opened. onDismiss
     * calls play only when this is false.
     */
    private var resumeAfterDialog = false
    private var closeDialog: androidx.appcompat.app.AlertDialog? = null
    var warningDialog: AlertDialog? = null
    /**
     * Set on ACTION_DOWN while the player is in state 21. While true, index changes do not
     * auto-scroll the list; the delayed handler or the play button clears it.
     */
    private var userTouching = false
    /**
     * Armed on ACTION_DOWN in any player state except 25. While armed, onScrolled records the
     * visible range, and the next idle scroll state turns the row under the screen centre into the
     * jump target.
     */
    private var pendingJumpScroll = false
    private var optionsDialog: WalkManDialog? = null
    private var sentenceAdapter = WalkManLyricAdapter()
    private var topicId = ""
    /**
     * Starts at 0, so a first callback for index 0 is not counted as a newly played item.
     */
    private var lastHighlightIndex = 0
    /**
     * currentRecord.played counts index changes. onDismiss moves the record into playedRecords and
     * starts a fresh one when the play settings changed.
     */
    private val playedRecords = mutableListOf<WalkManViewModel.PlayProcess>()
    private var currentRecord = WalkManViewModel.PlayProcess()
    private var receiverRegistered = false
    /**
     * Null whenever no listening interval is open. accumulatedListeningMillis keeps the leftover
     * under one second between flushes.
     */
    private var listeningStartMillis: Long? = null
    private var accumulatedListeningMillis = 0L
    /**
     * Snapshot of the stored shuffle setting. onDismiss compares it with the stored value to
     * detect a change made in the dialog.
     */
    var current = SettingsHolder.getInstance().walkManPlayListRandomed

    /**
     * Both values are read once, when the activity object is constructed, and are reused for every
     * data query.
     */
    private val courseId: String = CourseUtils.getCurrentCourseId()
    private val language = LanguageUtils.getAppCurrentLanguage()

    /** 外部播放/暂停广播，恢复播放使用普通 play */
    private val externalMediaReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A broadcast can arrive before onCreate assigns walkMan. This check avoids reading
            // the uninitialised lateinit property.
            if (!this@WalkManActivity::walkMan.isInitialized) return
            val host = walkMan
            when (intent.action) {
                "com.teltatro.walkman.action.EXTERNAL_PLAY" -> {
                    // A play request is ignored in state 21, the same state in which the play
                    // button pauses instead of playing.
                    if (host.getCurrentState() == 21) return
                    host.play(true)
                }
                "com.teltatro.walkman.action.EXTERNAL_PAUSE",
                "com.teltatro.walkman.action.EXTERNAL_SYSTEM_PAUSE" -> host.pause()
            }
        }
    }

    companion object {
        /**
         * 默认来源：课程。
         */
        const val SOURCE_DEFAULT = 0

        /**
         * 资源来源。
         */
        const val SOURCE_RESOURCE = 1

        /**
         * HSK Reading 来源。
         */
        const val SOURCE_HSK_READING = 2
    }

    override fun handleBackNavigation() {
        initCloseDialog()
    }

    /**
     * Shared by the system back path and the header back button. It builds a new dialog on each
     * call and shows it only if the activity is not finishing.
     */
    fun initCloseDialog() {
        val builder = androidx.appcompat.app.AlertDialog.Builder(ContextThemeWrapper(this, R.style.AlertDialogCustom))
        builder.setTitle(R.string.access_back_btn)
            .setMessage(R.string.toast_progress_unsaved)
            .setPositiveButton(R.string.quit) { _, _ ->
                closeDialog?.dismiss()
                // The receiver is unregistered first so an external play broadcast cannot restart
                // audio during teardown. releaseWalkMan then flushes the listening time before the
                // screen finishes.
                unregisterExternalReceiver()
                releaseWalkMan()
                sendSession()
                finish(2)
            }
            .setNegativeButton(R.string.alert_button_cancel) { _, _ ->
                closeDialog?.dismiss()
            }
        closeDialog = builder.create()
        if (!isFinishing) {
            closeDialog?.show()
            closeDialog?.getButton(AlertDialog.BUTTON_POSITIVE)
                ?.setTextColor(requireColor(R.color.black3))
            closeDialog?.getButton(AlertDialog.BUTTON_NEGATIVE)
                ?.setTextColor(requireColor(R.color.black3))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_walkman)

        // Any entry still held by the shared AudioPlayController is released and
        // WalkManAudioService is stopped, so only this screen's player produces sound.
        if (AudioPlayController.getInstance(this).audioEntry != null) {
            AudioPlayController.getInstance(this).release()
        }
        stopService(Intent(this, WalkManAudioService::class.java))
        // The empty listener makes the progress bar clickable, so taps on it are consumed and do
        // not reach the views beneath it.
        binding.progressBar.setOnClickListener { }
        binding.settingBtn.setOnSingleClickCallback { openSettingsDialog() }
        binding.playBtn.setOnSingleClickCallback {
            // Pressing play or pause cancels a pending return-scroll and clears the touch flag, so
            // the list follows the highlight again.
            userTouching = false
            delayScrollHandler.removeMessages(1)
            if (walkMan.getCurrentState() != 21) {
                walkMan.play(true)
            } else walkMan.pause()
        }
        // 初始化句子数据
        val kpIds = (intent.getStringExtra("intent_kp_id") ?: "").split(",")
        sourceType = intent.getIntExtra("INTENT_IS_FROM", SOURCE_DEFAULT)
        wordMode = intent.getBooleanExtra("intent_payload", false)
        sentenceAdapter.isWordMode = wordMode
        topicId = intent.getStringExtra("intent_t_id") ?: ""
        val sentences = arrayListOf<Sentence<CHWord>>()
        if (wordMode) {
            // 词语模式：备选来源 1–词语资源模式；2–HSK Reading
            when (sourceType) {
                SOURCE_RESOURCE -> {
                    // Each word becomes a one-word Sentence with its pronunciation file as the
                    // audio and its translation text. order is left unset in this branch and in
                    // the HSK branch.
                    val words = WordDataManager(MainApplication.getContext())
                        .queryWordItems(ImmerseLanguageUtils.getCurrentProduct(MainApplication.getContext()), kpIds)
                    for (word in words) {
                        val sentence = Sentence<CHWord>()
                        sentence.words = listOf(word.toCHWord())
                        sentence.audioFilename = word.Pron
                        sentence.trans = word.Trans
                        sentences.add(sentence)
                    }
                }
                SOURCE_HSK_READING -> {
                    // Same conversion as the resource branch, but the words come from the HSK
                    // reading repository under the current database key.
                    val words = HSKReadingRepository().getWordsByIds(HskReadingUtils.getDBKey(), kpIds)
                    for (word in words) {
                        val sentence = Sentence<CHWord>()
                        sentence.words = listOf(word.toCHWord())
                        sentence.audioFilename = word.Pron
                        sentence.trans = word.Trans
                        sentences.add(sentence)
                    }
                }
                else -> {
                    // 课程来源：按 kpId 的顺序取词语资源，找不到的跳过
                    val resManager = KpResourceManager(this)
                    val entries = resManager.loadSentenceDetails(
                        CourseConfig.getCourseInfoById(courseId).courseTypePrefix,
                        language,
                        kpIds
                    )
                    // Entries are re-indexed by Uid so the result follows the kpIds order. Ids
                    // with no entry are dropped and repeated ids repeat the row: kpIds [a, b, a]
                    // with entries for a and b gives three sentences with order 0, 1, 2.
                    val entryByUid = entries.associateBy { it.Uid }
                    val found = kpIds.mapNotNull { entryByUid[it] }
                    for ((idx, entry) in found.withIndex()) {
                        val sentence = Sentence<CHWord>()
                        sentence.order = idx
                        sentence.words = listOf(entry.toCHWord())
                        sentence.audioFilename = entry.Pron
                        sentence.transAudio = entry.transAudio
                        sentence.trans = entry.Trans
                        sentences.add(sentence)
                    }
                }
            }
        } else {
            val repo = KpRepository()
            // The last argument is true only for the course source. Sentences missing either audio
            // file are dropped and order is renumbered so it stays contiguous: if five come back
            // and the second has no transAudio, the remaining four get order 0 to 3.
            val filtered = repo.getSentencesByKp(courseId, language, kpIds, sourceType == SOURCE_DEFAULT)
                .filter { it.audioFilename != null && it.transAudio != null }
            for ((idx, sentence) in filtered.withIndex()) {
                sentence.order = idx
                sentences.add(sentence)
            }
        }
        // With no data the screen finishes before provider, controller and walkMan are assigned.
        // That is why the receiver and releaseWalkMan test isInitialized.
        if (sentences.isEmpty()) {
            this.toast(R.string.image_picture_save_no_data)
            finish(2)
            return
        }
        provider =
            JASentenceWalkManUnitProvider(sentences, wordMode, sourceType)
        binding.progressText.text = AppSettings.formatProgress(0, provider.totalSize)
        controller = JASentenceAudioController(this, this, provider, false)
        controller.wordMode = wordMode
        // Every listening-state change from the controller opens or closes a timing interval in
        // updateListeningTime.
        controller.onListeningStateChanged = { listening -> updateListeningTime(listening) }

        walkMan = WalkMan(controller)
        // Registration happens only after walkMan exists. resumeIfPaused uses receiverRegistered
        // as its sign that setup finished and no quit has started.
        registerExternalReceiver()
        // When playback completes, the highlight is cleared for every row and the progress text
        // goes back to zero.
        walkMan.onCompleteCallback = {
            sentenceAdapter.currentHighlightIndex = -1
            sentenceAdapter.notifyDataSetChanged()
            binding.progressText.text = AppSettings.formatProgress(0, provider.totalSize)
        }
        // The progress text shows index + 1, so index 0 appears as item 1 of totalSize. The "part"
        // payload asks the adapter for a partial rebind of every row.
        walkMan.onIndexChangeCallback = { index, _ ->
            if (index != lastHighlightIndex) {
                lastHighlightIndex = index
                currentRecord.played++
            }
            sentenceAdapter.currentHighlightIndex = index
            sentenceAdapter.notifyItemRangeChanged(0, sentenceAdapter.itemCount, "part")
            binding.progressText.text =
                AppSettings.formatProgress(index + 1, provider.totalSize)
            if (!userTouching) {
                binding.recyclerView.smoothScrollToPosition(index)
            }
        }
        // The callback may run off the main thread, so its work is posted to the UI thread. 31
        // shows the progress bar, 32 hides it and resumes, 33 hides it and shows the warning, 34
        // replays with a null index, 35 resumes, 37 clears the jump marker and 38 scrolls to the
        // top.
        walkMan.onPrimaryPlayGroupStateCallback = { state ->
            runOnUiThread {
                when (state) {
                    31 -> {
                        binding.progressBar.visible()
                    }
                    32 -> {
                        binding.progressBar.gone()
                        resumeIfPaused()
                    }
                    33 -> {
                        binding.progressBar.gone()
                        showWarningDialog()
                    }
                    34 -> {
                        walkMan.playAt(true, null)
                    }
                    35 -> {
                        resumeIfPaused()
                    }
                    37 -> {
                        pendingJumpScroll = false
                        clearJumpIndex()
                    }
                    38 -> {
                        binding.recyclerView.scrollToPosition(0)
                    }
                }
            }
        }
        // States 21 and 23 show the pause icon, and states 22, 24 and 25 show the play icon. Any
        // other state leaves the icon unchanged.
        walkMan.onStateChangeCallback = { state ->
            val icon = when (state) {
                21, 23 -> R.drawable.walkman_pause
                22, 24, 25 -> R.drawable.walkman_play
                else -> null
            }
            icon?.let { binding.playBtn.setImgDrawable(it) }
        }

        // One row is built per item of provider.sortedData, in that order, and all rows share
        // provider.repo. shuffledCallback rebuilds the same list after a shuffle.
        sentenceAdapter.data = arrayListOf<JASentenceWalkManUnit>().also { list ->
            provider.sortedData.forEach { list.add(JASentenceWalkManUnit(provider.repo, it, wordMode,
                sourceType)) }
        }
        binding.recyclerView.setLayoutManager(CenterLayoutManager(this, RecyclerView.VERTICAL, false))
        // Tapping a row's jump control clears the highlight, plays from that index and then
        // removes the jump marker.
        sentenceAdapter.jumpClickCallback = { index ->
            sentenceAdapter.currentHighlightIndex = -1
            sentenceAdapter.notifyItemRangeChanged(0, sentenceAdapter.itemCount, "part")
            walkMan.playAt(true, index)
            clearJumpIndex()
        }
        binding.recyclerView.setAdapter(sentenceAdapter)
        // The first row is offset by 30% of the screen height minus 44dp: on a 2000 px screen at
        // 3x density this is 600 − 132 = 468 px. The divider decoration receives 55% of the screen
        // height.
        binding.recyclerView.addItemDecoration(
            FirstItemSpacingDecoration(
                (screenSize().y * 0.3f).toInt() - 44.getDp()
            )
        )
        binding.recyclerView.addItemDecoration(
            DividerDecoration((screenSize().y * 0.55f).toInt())
        )
        binding.recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // In state 25 a touch never arms jump selection, and any pending selection is
                // cancelled.
                if (walkMan.getCurrentState() != 25) {
                    if (e.action == MotionEvent.ACTION_DOWN) {
                        pendingJumpScroll = true
                    }
                } else {
                    pendingJumpScroll = false
                }
                // Touch tracking and the delayed return-scroll are scheduled only while the player
                // is in state 21.
                if (walkMan.getCurrentState() == 21) {
                    when (e.action) {
                        MotionEvent.ACTION_DOWN -> userTouching = true
                        MotionEvent.ACTION_UP,
                        MotionEvent.ACTION_CANCEL -> resetDelayedScroll()
                    }
                }
                // 返回 false，让 RecyclerView 正常处理触摸事件
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // A value of -1 means no visible range has been recorded since jump selection was last
            // armed.
            var first = -1
            var end = -1
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Selection runs once, when scrolling settles after an armed gesture. The flag is
                // cleared first so a single gesture picks at most one row.
                if (pendingJumpScroll && first >= 0 && end >= 0 && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    pendingJumpScroll = false
                    if (first < end) {
                        val rect = Rect()
                        // 有多条可见时，取第一条包含屏幕中心点的
                        for (i in first..end) {
                            val vh =
                                binding.recyclerView.findViewHolderForAdapterPosition(i) ?: continue
                            vh.itemView.getGlobalVisibleRect(rect)
                            if (rect.contains(
                                    (screenSize().x * 0.5f).roundToInt(),
                                    (screenSize().y * 0.5f).roundToInt()
                                )
                            ) {
                                sentenceAdapter.currentJumpToIndex = i
                                sentenceAdapter.notifyItemRangeChanged(0, sentenceAdapter.data.size, "jump")
                                break
                            }
                        }
                    } else {
                        // With one visible row, that row becomes the target only if it covers the
                        // screen centre.
                        val vh =
                            binding.recyclerView.findViewHolderForAdapterPosition(first)
                        if (vh != null) {
                            val rect = Rect()
                            vh.itemView.getGlobalVisibleRect(rect)
                            rect.contains(
                                (screenSize().x * 0.5f).roundToInt(),
                                (screenSize().y * 0.5f).roundToInt()
                            )
                            if (rect.contains(
                                    (screenSize().x * 0.5f).roundToInt(),
                                    (screenSize().y * 0.5f).roundToInt()
                                )
                            ) {
                                sentenceAdapter.currentJumpToIndex = first
                                sentenceAdapter.notifyItemRangeChanged(0, sentenceAdapter.data.size, "jump")
                            }
                        }
                    }
                    // The range is reset so the next armed gesture starts from fresh values.
                    first = -1
                    end = -1
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The visible range is recorded only while jump selection is armed.
                if (pendingJumpScroll) {
                    first = (binding.recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    end = (binding.recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                }
            }
        })

        provider.shuffledCallback = {
            sentenceAdapter.data = arrayListOf<JASentenceWalkManUnit>().also { list ->
                provider.sortedData.forEach { list.add(JASentenceWalkManUnit(provider.repo, it,
                    wordMode, sourceType)) }
            }
            sentenceAdapter.notifyDataSetChanged()
        }
        binding.headerBar.setBackAction { initCloseDialog() }
        walkMan.play(true)
    }

    // 用户停止触摸一段时间后，滚回当前高亮的句子
    var delayScrollHandler: Handler =
        object : Handler() {
            // Runs 5000 ms after the last touch release in state 21. It clears both flags, then
            // stops unless the player is still in state 21 and a row is highlighted. Otherwise it
            // scrolls to that row and posts the marker removal to run after the scroll begins.
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                userTouching = false
                pendingJumpScroll = false
                val host = walkMan
                if (host.getCurrentState() != 21 || sentenceAdapter.currentHighlightIndex == -1) {
                    return
                }
                // 使用 smoothScrollToPosition 平滑滚动到目标位置
                binding.recyclerView.smoothScrollToPosition(sentenceAdapter.currentHighlightIndex)
                binding.recyclerView.post {
                    clearJumpIndex()
                }
            }
        }

    /**
     * 累计收听时长，按整秒记录学习时长。
     */
    private fun updateListeningTime(isListening: Boolean) {
        // Repeated true calls keep the original start time. After release, even a true call takes
        // the flush path below.
        if (isListening && !released) {
            if (listeningStartMillis == null) {
                listeningStartMillis = SystemClock.elapsedRealtime()
            }
            return
        }
        listeningStartMillis?.let {
            // Negative differences are clamped to zero, so the total can never shrink.
            accumulatedListeningMillis += (SystemClock.elapsedRealtime() - it).coerceAtLeast(0L)
            listeningStartMillis = null
        }
        // Only whole seconds are recorded and the remainder is kept. For example, 2750 ms records
        // 2 s and keeps 750 ms, while under 1000 ms records nothing.
        val elapsedSeconds = accumulatedListeningMillis / 1000
        if (elapsedSeconds <= 0L) return
        accumulatedListeningMillis %= 1000
        GlobalScope.launch(Dispatchers.IO) {
            UserRepository().recordLearnTime(elapsedSeconds)
        }
    }


    private fun clearJumpIndex() {
        // Only the row that held the jump marker is rebound. The call does nothing when no marker
        // is set.
        if (sentenceAdapter.currentJumpToIndex != -1) {
            val index = sentenceAdapter.currentJumpToIndex
            sentenceAdapter.currentJumpToIndex = -1
            sentenceAdapter.notifyItemRangeChanged(index, 1, "jump")
        }
    }

    /**
     * 注册外部音频中断广播接收器。
     */
    private fun registerExternalReceiver() {
        // Calling this twice does not register the receiver twice. From API 33 the receiver is
        // marked not exported, so other apps cannot deliver these actions.
        if (receiverRegistered) return
        val filter = IntentFilter().apply {
            addAction("com.teltatro.walkman.action.EXTERNAL_PLAY")
            addAction("com.teltatro.walkman.action.EXTERNAL_PAUSE")
            addAction("com.teltatro.walkman.action.EXTERNAL_SYSTEM_PAUSE")
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(externalMediaReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            @Suppress("UnspecifiedRegisterReceiverFlag")
            registerReceiver(externalMediaReceiver, filter)
        }
        receiverRegistered = true
    }

    private fun unregisterExternalReceiver() {
        if (!receiverRegistered) return
        // Any exception from unregistering is ignored, and the flag is cleared regardless.
        try {
            unregisterReceiver(externalMediaReceiver)
        } catch (_: Throwable) {
        }
        receiverRegistered = false
    }

    private fun releaseWalkMan() {
        if (released) return
        released = true
        // The open listening interval is flushed and the controller's callback is detached, so
        // later controller events record no more time. The player then receives skipTrans.
        updateListeningTime(false)
        if (::controller.isInitialized) {
            controller.onListeningStateChanged = null
        }
        if (::walkMan.isInitialized) {
            walkMan.skipTrans()
        }
    }

    private fun resumeIfPaused() {
        // Resuming is skipped after a quit has begun, while finishing or destroyed, when the user
        // asked to pause, or when the player is in any state other than 30.
        if (!receiverRegistered || isFinishing || isDestroyed) return
        if (controller.userRequestPause) return
        val host = walkMan
        if (host.getCurrentState() != 30) return
        host.play(true)
    }

    private fun sendSession() {
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
            }
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside it. OK resumes and plays again, while
     * cancel runs the same quit sequence as the close dialog.
     */
    private fun showWarningDialog() {
        if (isFinishing) return
        runOnUiThread {
            val builder = AlertDialog.Builder(ContextThemeWrapper(this, R.style.AlertDialogCustom))
            builder.setTitle("")
            builder.setCancelable(false)
            builder.setMessage(R.string.walkman_download_failed)
                .setPositiveButton(R.string.alert_button_ok) { _, _ ->
                    warningDialog?.dismiss()
                    walkMan.resume()
                    walkMan.play(true)
                }
                .setNegativeButton(R.string.alert_button_cancel) { _, _ ->
                    warningDialog?.dismiss()
                    unregisterExternalReceiver()
                    releaseWalkMan()
                    sendSession()
                    finish(2)
                }
            warningDialog = builder.create()
            if (!isFinishing) {
                warningDialog?.show()
                warningDialog?.getButton(AlertDialog.BUTTON_POSITIVE)
                    ?.setTextColor(ContextCompat.getColor(this, R.color.black3))
                warningDialog?.getButton(AlertDialog.BUTTON_NEGATIVE)
                    ?.setTextColor(ContextCompat.getColor(this, R.color.black3))
            }
        }
    }

    /**
     * old is the PlaySettings built when the dialog opened. When a fresh one differs, the current
     * play record is archived and a new one starts.
     */
    private fun onDismiss(old: WalkManViewModel.PlaySettings) {
        // 根据变化的参数决定是否加新的play session
        if (WalkManViewModel.PlaySettings() != old) {
            // 判断是否添加新的Play
            playedRecords.add(currentRecord)
            currentRecord = WalkManViewModel.PlayProcess()
        }
        // 播放列表随机设置变化时停止当前播放
        val randomed = SettingsHolder.getInstance().walkManPlayListRandomed
        // A shuffle change flips the snapshot to match the stored value and stops the player.
        if (current != randomed) {
            current = !current
            walkMan.stop()
        }
        // 如果关闭设置前正在播放则恢复播放
        if (!resumeAfterDialog) {
            walkMan.play(true)
        }
    }

    private fun resetDelayedScroll() {
        // Any pending return is replaced. A release at t and another at t + 2 s moves the return
        // to t + 7 s.
        delayScrollHandler.removeMessages(1)
        val host = walkMan
        if (host.getCurrentState() == 21) {
            delayScrollHandler.sendEmptyMessageDelayed(1, 5000)
        } else {
            userTouching = false
            pendingJumpScroll = false
        }
    }

    private fun openSettingsDialog() {
        // The settings snapshot is taken before the dialog can change anything, so onDismiss can
        // compare against it.
        val old = WalkManViewModel.PlaySettings()
        val dialog = WalkManDialog.Builder(this, wordMode, sourceType)
            .buildDialog()
        optionsDialog = dialog
        dialog?.setOnDismissListener { onDismiss(old) }
        if (!isFinishing) {
            // 打开设置前的播放状态
            val host = walkMan
            // The player state is recorded before pausing. The player is left alone in state 30
            // and paused in every other state.
            resumeAfterDialog = host.getCurrentState() == 22 ||
                host.getCurrentState() == 30 ||
                host.getCurrentState() == 25
            if (!listOf(30).contains(host.getCurrentState())) {
                host.pause()
            }
            optionsDialog?.show()
        }
    }

    override fun onDestroy() {
        // The receiver is unregistered and the player released before super.onDestroy. Open
        // dialogs are dismissed so none outlives the activity window.
        unregisterExternalReceiver()
        releaseWalkMan()
        super.onDestroy()
        delayScrollHandler.removeMessages(1)
        closeDialog?.dismiss()
        optionsDialog?.dismiss()
        warningDialog?.dismiss()
    }

}
