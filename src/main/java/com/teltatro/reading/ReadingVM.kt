/*
 * Drives one reading lesson screen: it turns the lesson model into text blocks for the view, plays
 * the lesson audio and keeps the audio icon, control panel and auto-scroll in step with it.
 * Full-lesson playback goes through the shared AudioPlayController, whose entry updates reach
 * playerListener; that listener moves the icon state machine and the segment highlight.
 * Single-segment playback in simple reading mode uses a private TimeTaskAudioPlayer instead. When
 * the audio file is missing, a tap downloads it before playing. audioState, pauseFlag,
 * pureReadingMode and allowCalculateAutoScroll are shared by all of these paths, and LiveData is
 * written with value only on the Main thread.
 */
package com.teltatro.reading

import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.data.bean.unproguard.reading.ReadingLessonModel
import com.teltatro.data.business.CourseDB
import com.teltatro.data.business.repo.HSKReadingRepository
import com.teltatro.data.business.repo.ReadingRepository
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.utils.ScreenUtils
import com.teltatro.hskreading.HskReadingUtils
import com.teltatro.immerse.business.AudioPlayController
import com.teltatro.immerse.business.EntryObserver
import com.teltatro.immerse.items.AudioEntry
import com.teltatro.reading.utils.ReadingAudioHelper
import com.teltatro.reading.utils.ReadingParagraphHelper
import com.teltatro.reading.utils.ReadingSyncManager
import com.teltatro.reading.views.ReadingView
import com.teltatro.tt.SingleLiveEvent
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.FileUtils2
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.bussiness.PlaybackSpeeds
import com.teltatro.utils.bussiness.TimeTaskAudioPlayer
import com.teltatro.utils.download.DownloadHelper
import com.teltatro.utils.download.DownloadHelper.DefaultDownloadRequest
import com.teltatro.utils.http.task.HttpRequest
import com.zalsalix.ext.getDp
import com.zalsalix.ext.parse2ResourceWord
import com.zalsalix.ext.toast
import com.zalsalix.utils.UserEncourageManager
import com.zalsalix.widget.SyncWorker
import app.evvilix.DownloadTask2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.lesson.model.IdTitle
import app.prefs.AppSettings
import app.data.session.TimestampedRecord

class ReadingVM(val model: ReadingLessonModel) : ViewModel() {

    /**
     * Immutable snapshot pushed to the icon observer; state holds one of the constants below, and
     * info carries the download percentage while downloading.
     */
    class AudioIconState(val state:Int) {

        companion object{
            const val STATE_IDLE = 0
            const val STATE_PLAYING = 1
            const val STATE_DOWNLOADING = 2
            const val STATE_ERROR = 3
            const val STATE_PREPARING = 4
        }

        /**
         * Set only by download progress callbacks, as a 0–100 percentage.
         */
        var info:Int? = null
    }

    /**
     * Setting this to false pauses the segment player if it is set up, so a running speaker
     * segment stops when full-lesson playback takes over (playCurrentSegment clears it).
     */
    var pureReadingMode = true
        set(value) {
            if(!value){
                if (audioPlayer.isSetup){
                    audioPlayer.pause()
                }
            }
            field = value
        }

    /**
     * Both heights are subtracted from the display height to get the visible content height in the
     * auto-scroll math.
     */
    var statusBarHeight:Int = 0
    var headerBarHeight:Int = 44.getDp()


    var simpleMode = false

    /**
     * Segment last highlighted by onSegmentChanged; it is compared there so an unchanged segment
     * id does not scroll again.
     */
    var currentPlaySegId: String ?= null

    /**
     * Triple of (simple mode flag, blocks to lay out, segment id to start at); initP sends an
     * empty id.
     */
    val contentInitializer = SingleLiveEvent<Triple<Boolean, List<ReadingView.ReadingBlock>, String>>()
    val audioHelper = ReadingAudioHelper(model.id, model.audio)

    /**
     * The aiMap is passed on only when the chineseDisplay setting is 0, otherwise an empty map.
     */
    val readingParagraphHelper = ReadingParagraphHelper(model, if(AppSettings.getInstance().chineseDisplay == 0) model.aiMap else emptyMap())

    var parentId :String? = null
    var lastChapter = false
    var zid:String? = null

    private var baseInfoTitle : String = ""
    private var baseInfoCover : String = ""

    /**
     * Starts as STATE_ERROR until refreshAudioState checks for the audio file on disk.
     */
    private var audioState = AudioIconState.STATE_ERROR
    /**
     * Copied from each player entry's durationMillis; stays -1 until the first entry arrives.
     */
    var totalDuration = -1

    val speakerPlayStateLiveData = SingleLiveEvent<SpeakerPlayState>()

    /**
     * Every transition builds a new AudioIconState, so observers receive a new object even when
     * the state number repeats.
     */
    var audioIconState = MutableLiveData<AudioIconState>()

    var audioPanelState = MutableLiveData<AudioEntry>()


    /**
     * Publishes target scrollY values in pixels for the view to scroll to.
     */
    var autoScrollPublisher = MutableLiveData<Int>()

    /**
     * Set before each play, pause or resume request on the shared player (1, 4 or 0), and reset to
     * 0 when a start attempt fails.
     */
    var playerPendingState: Int = 0
    /**
     * Cleared while the user scrolls by hand (pauseAutoScrollJudgement); both scroll methods
     * return early while it is false.
     */
    var allowCalculateAutoScroll = true

    private val audioPlayer: TimeTaskAudioPlayer = TimeTaskAudioPlayer()

    /**
     * Process-wide player shared with other screens, so releaseResources releases it only when its
     * entry belongs to this lesson.
     */
    private val immersePlayer = AudioPlayController.getInstance(
        MainApplication.getContext()
    )

    /**
     * Log of reading events, each with a timestamp in seconds and a numeric type set by
     * startReading, the play paths and resetReading.
     */
    val readingProcess = mutableListOf<TimestampedRecord>()

    /**
     * 音频自然播放结束后回调（从 Main 线程调用）。
     */
    var onAudioCompleteCallback: (() -> Unit)? = null

    // 暂停标志，用于判断是否手动后台暂停。
    // Main-thread: async network callbacks hop with viewModelScope.launch(Dispatchers.Main).
    private var pauseFlag = false

    /**
     * Receives every entry update from the shared player and maps its playState onto audioState;
     * states not listed leave the icon unchanged.
     */
    private val playerListener: EntryObserver = object : EntryObserver {
        override fun onEntryChanged(entry: AudioEntry?) {
            // A null entry is ignored completely, so the panel LiveData is not updated for it.
            if (entry == null) return

            // 音频内容/进度同步
            this@ReadingVM.audioHelper.audioEntry = entry

            // The entry is handed back to the shared player so both sides hold the same object.
            immersePlayer.setAudioEntry(entry)

            this@ReadingVM.totalDuration = entry.durationMillis

            // 状态机同步
            when (entry.playState) {
                // playState 1 only resets the icon to idle.
                1 -> {
                    audioState = AudioIconState.STATE_IDLE
                    audioIconState.value = createAudioIconState()

                }
                3 -> this@ReadingVM.seekAudio(0)
                // playState 4 moves the highlight to the current position on every update, but
                // posts a new icon only on the change into playing, so repeated progress updates
                // do not re-emit the icon.
                4 -> {
                    this@ReadingVM.seekAudio(entry.currentProgressMillis.toLong())

                    if (audioState != AudioIconState.STATE_PLAYING){
                        audioState = AudioIconState.STATE_PLAYING
                        audioIconState.value = createAudioIconState()
                    }
                }
                5 -> {
                    audioState = AudioIconState.STATE_PREPARING
                    this@ReadingVM.seekAudio(entry.currentProgressMillis.toLong())
                    audioIconState.value = createAudioIconState()
                }
                // playState 6 returns the icon to idle, then runs the completion callback if one
                // is set.
                6 -> {
                    audioState = AudioIconState.STATE_IDLE
                    audioIconState.value = createAudioIconState()

                    onAudioCompleteCallback?.invoke()
                }
            }

            // postValue is used here, so the panel observer may receive only the latest entry when
            // several arrive quickly.
            audioPanelState.postValue(entry)
        }
    }

    private val screenWidth = ScreenUtils.getScreenWidth()

    /**
     * One-shot flag: set after a manual-scroll pause ends, and cleared again by the next
     * judgeWhetherScroll run.
     */
    private var centerScroll = false

    private var categoryIds = listOf<String>()

    var calculateScrollNoteFlag: SingleLiveEvent<Boolean> = SingleLiveEvent()

    private var hskReadingType = 0

    /**
     * Read fresh from PlaybackSpeeds on every access, so a speed changed elsewhere is used by the
     * next playback start.
     */
    private val playbackSpeed: Float
        get() = PlaybackSpeeds.getPodSpeed()

    /**
     * The icon is idle only when the lesson audio file exists locally; otherwise STATE_ERROR makes
     * the next tap start a download.
     */
    private fun refreshAudioState() {
        // 1. 先设置状态：本地没有音频文件时需要下载
        audioState =
            if (!FileUtils2.fileExists(model.audio.path)) {
                AudioIconState.STATE_ERROR
            } else {
                AudioIconState.STATE_IDLE
            }

        // 2. 推送变化
        audioIconState.value =
            createAudioIconState()
    }
    private fun createAudioIconState():AudioIconState{
        return AudioIconState(audioState)
    }


    fun setPlaySpeed(speed:Float){
        immersePlayer.setSpeed(speed)
    }

    /**
     * Plays one segment on the private player; a speed of zero or less falls back to the stored
     * playback speed.
     */
    private fun playAudioSegment(segmentId: String, speed: Float) {
        val targetSpeed = if (speed > 0) speed else playbackSpeed
        // When the player is already set up the segment starts at once; otherwise the decoded file
        // is prepared first and the segment starts in the prepare callback, with the range read
        // before preparing.
        if (audioPlayer.isSetup) {
            val (start, end) = audioHelper.getSegmentRange(segmentId)
            audioPlayer.playFrom(segmentId, start, end, targetSpeed)
        } else {
            // With no decoded audio path there is nothing to prepare, so the call does nothing.
            val decodePath = audioHelper.decodeAudioPath ?: return
            val range = audioHelper.getSegmentRange(segmentId)
            audioPlayer.prepareAndPlay(decodePath) {
                audioPlayer.playFrom(segmentId, range.first, range.second, targetSpeed)
            }
        }
    }

    /**
     * Starts the whole lesson on the shared foreground player and returns false, without changing
     * any state, when the helper cannot build an entry.
     */
    private fun playCurrentSegment(progressMillis: Int = 0,
        playWhenReady: Boolean = true): Boolean {
        // Title and cover come from repository or database lookups in the calling thread.
        val entry = audioHelper.buildAudioEntry(getBaseInfoTitle(), getBaseInfoCover()) ?: return false
        pureReadingMode = false
        // Closing the shared player from its own UI runs resetReading, returning the screen to
        // pure reading mode.
        immersePlayer.onCloseCallback = {
            resetReading()
        }

        // 启动前台服务加载播放器引擎
        immersePlayer.addAudioObserver(playerListener)
        immersePlayer.startForegroundPlayback(entry, playbackSpeed, 0, progressMillis, playWhenReady)
        return true
    }

    /**
     * Records a start event (type 11 for simple mode, 12 otherwise) and sends the matching block
     * list with the segment the view should start from.
     */
    fun startReading(firstSegmentId: String, simpleMode: Boolean) {
        this.simpleMode = simpleMode

        readingProcess.add(TimestampedRecord().apply {
            ts = System.currentTimeMillis() / 1000
            t = if (simpleMode) 11 else 12
        })

        if (simpleMode) {
            contentInitializer.value = Triple(
                this.simpleMode,
                readingParagraphHelper.simpleReadingContentRect,
                firstSegmentId
            )
        } else {
            contentInitializer.value = Triple(
                this.simpleMode,
                readingParagraphHelper.contentRect,
                firstSegmentId
            )
        }
    }

    /**
     * Re-enables auto-scroll and signals the view to recalculate at once.
     */
    fun resetAutoScroll() {
        allowCalculateAutoScroll = true
        calculateScrollNoteFlag.postValue(true)
    }

    /**
     * Builds an overlay view sized to rect, placed by top-left margins inside a FrameLayout; the
     * left margin comes from where, not from rect.left.
     */
    fun createHighlightView(
        context: Context,
        rect: Rect,
        where: Int
    ): View {
        return View(context).apply {
            layoutParams =
                FrameLayout.LayoutParams(rect.width(), rect.height()).apply {
                    gravity = Gravity.TOP or Gravity.LEFT
                    leftMargin = where
                    topMargin = rect.top
                }
            // 0 is View.LAYOUT_DIRECTION_LTR, so the margins are always measured from the left
            // edge.
            layoutDirection = 0
        }
    }

    /**
     * Must run before the screen is shown: it builds the blocks, hooks up the segment player, sets
     * the first icon state and sends the initial content.
     */
    fun initP() {
        // Blocks are built before the content lists are read from the same helper at the end of
        // this method.
        readingParagraphHelper.buildReadingBlocks(hskReadingType == 0)
        audioPlayer.mPlayerListener = object : TimeTaskAudioPlayer.MPlayerListener {
            // The player pauses itself when a segment reaches its end.
            override fun onPause(param: String?) {
                // Player callbacks may come from another thread; they hop to Main because the
                // LiveData is written with value.
                viewModelScope.launch(Dispatchers.Main) {
                    speakerPlayStateLiveData.value =
                        SpeakerPlayState(
                            4,
                            param ?: ""
                        )
                }
            }

            override fun onStop(param: String?) {}

            override fun onPlay(param: String?) {
                viewModelScope.launch(Dispatchers.Main) {
                    speakerPlayStateLiveData.value =
                        SpeakerPlayState(
                            1,
                            param ?: ""
                        )
                }
            }

            override fun onPrepared() {}
        }

        // The icon becomes idle or error according to whether the audio file exists.
        refreshAudioState()

        contentInitializer.value = Triple(
            this.simpleMode,
            if(simpleMode) readingParagraphHelper.simpleReadingContentRect else readingParagraphHelper.contentRect,
            ""
        )
    }

    fun isAudioPlaying() = audioState == AudioIconState.STATE_PLAYING

    /**
     * The ViewModel takes a constructor argument, so it needs this factory; create always returns
     * a ReadingVM for the stored model.
     */
    class ReadingVMFactory(private val model:ReadingLessonModel):
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ReadingVM(model) as T
        }
    }

    fun getHSKReading(): Int {
        return hskReadingType
    }

    fun setHSKReading(type: Int) {
        hskReadingType = type
    }


    /**
     * Read from and written to AppSettings each time, so the setting persists beyond this
     * ViewModel.
     */
    val isLoopMode: Boolean
        get() = AppSettings.getInstanceFromContext(MainApplication.getContext()).readingLoopMode

    val isLastChapter: Boolean
        get() = lastChapter

    val isSimpleMode get() = simpleMode


    /**
     * Checks whether the current blocks lie outside the visible area and, if so, publishes a
     * scroll target; it does nothing in pure reading mode or while auto-scroll is paused.
     */
    fun judgeWhetherScroll(r: List<ReadingView.ReadingBlock>, scrollView: NestedScrollView) {
        if (pureReadingMode || !allowCalculateAutoScroll) return
        viewModelScope.launch(Dispatchers.Default) {

            // screenHeight is the content area below the status and header bars; screenHeight2
            // also leaves out the control bar at the bottom.
            val controlBarHeight = 133.getDp()
            val rectList = r.map { it.rect }
            val totalRect = ReadingParagraphHelper.unionRect(rectList)
            val screenHeight =
                (scrollView.resources.displayMetrics.heightPixels - statusBarHeight) - headerBarHeight
            val screenHeight2 =
                (scrollView.resources.displayMetrics.heightPixels - controlBarHeight) - headerBarHeight - statusBarHeight
            val scrollY = scrollView.scrollY
            val bottomLocation = totalRect.bottom - scrollY
            val topLocation = totalRect.top - scrollY
            // Blocks below the control bar, or above the top of the viewport, trigger a scroll;
            // blocks already visible publish nothing.
            if (bottomLocation > screenHeight2) {
                if (centerScroll) {
                    // After a manual scroll, a block shorter than the view is placed half a screen
                    // lower: with top 2000 and screenHeight 1600 the target is 2000 - 800 = 1200.
                    // Taller blocks, or no centering, scroll the block's top to the top of the
                    // view.
                    if (totalRect.height() < screenHeight) {
                        autoScrollPublisher.postValue(
                            (totalRect.top - screenHeight * 0.5f).toInt()
                        )
                    } else {
                        autoScrollPublisher.postValue(totalRect.top)
                    }
                } else {
                    autoScrollPublisher.postValue(totalRect.top)
                }
            } else if (topLocation < 0) {
                if (centerScroll) {
                    if (totalRect.height() < screenHeight) {
                        autoScrollPublisher.postValue(
                            (totalRect.top - screenHeight * 0.5f).toInt()
                        )
                    } else {
                        autoScrollPublisher.postValue(totalRect.top)
                    }
                } else {
                    autoScrollPublisher.postValue(totalRect.top)
                }
            }
            // Centering applies to one judgement only, whether or not a scroll was published.
            centerScroll = false
        }
    }

    /**
     * With compare true the current segment is applied again; otherwise only a new segment id is
     * recorded and applied, so repeated reports of the same id do nothing.
     */
    fun onSegmentChanged(compare: Boolean,
                         segId: String,
                         readingView: ReadingView,
                         scrollView: NestedScrollView){
        if (compare || currentPlaySegId != segId) {

            val playId = if (compare) currentPlaySegId else {
                currentPlaySegId = segId
                segId
            }

            // Scrolling to the segment happens only in simple mode; a segment with no block area
            // gives a null rect, and autoScrollTo ignores it.
            if (playId != null && simpleMode) {
                val rect = readingView.segmentToBlockAera[playId]
                autoScrollTo(rect, scrollView)
            }
        }
    }

    /**
     * Centers rect in the area between the header and the control bar: top 1000, bottom 1200 and a
     * visible height of 800 give (2200 - 800) / 2 = 700, so the rect's center 1100 sits 400 px
     * below the new scrollY.
     */
    fun autoScrollTo(rect: Rect?, scrollView: NestedScrollView) {
        if ( rect == null || pureReadingMode || !allowCalculateAutoScroll ) return
        val controlBarHeight = 133.getDp()
        val screenHeight2 =
            (scrollView.resources.displayMetrics.heightPixels - controlBarHeight) - headerBarHeight - statusBarHeight

        scrollView.scrollY

        // 让目标区域居中于可视区域
        autoScrollPublisher.postValue(((rect.top + rect.bottom - screenHeight2) * 0.5f).toInt())
    }

    /**
     * Stops auto-scroll, for example while the user scrolls by hand; with needRestore it comes
     * back after 3 seconds with centering on for the next judgement.
     */
    fun pauseAutoScrollJudgement(needRestore: Boolean = false) {
        allowCalculateAutoScroll = false

        if(!needRestore) return

        viewModelScope.launch(Dispatchers.Default) {
            delay(3000)
            centerScroll = true
            allowCalculateAutoScroll = true

            // The flag tells the view to call judgeWhetherScroll again now that it is allowed.
            calculateScrollNoteFlag.postValue(true)
        }
    }


    /**
     * Sets pauseFlag so a download that finishes while the screen is paused does not start
     * playback, and pauses whichever player is running.
     */
    fun onPause() {
        pauseFlag = true
        if(isAudioPlaying()) {
            pausePlayer()
        }
        if(isSpeakerPlaying) {
            stopPlayer()
        }
    }

    fun pausePlayer(){
        playerPendingState = 4
        immersePlayer.pause()
    }

    fun stopPlayer(){
        // The segment player is paused with false rather than stopped, so it stays set up for the
        // next segment.
        audioPlayer.pause(false)
    }

    /**
     * Final teardown: the completion callback, downloads and the segment player listener are
     * cleared before the players stop, and each player step sits in its own try so one failure
     * does not skip the rest.
     */
    fun releaseResources() {
        onAudioCompleteCallback = null
        releaseDownloads()
        audioPlayer.mPlayerListener = null
        try {
            if (audioPlayer.isSetup) {
                audioPlayer.stop()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            audioPlayer.timer.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            audioPlayer.mMediaPlayer.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        immersePlayer.onCloseCallback = null

        // 共享播放器仍在播放本课时才释放，否则只移除观察者
        if (immersePlayer.audioEntry?.lessonId == model.id) {
            immersePlayer.release()
        } else {
            immersePlayer.removeAudioObserver (playerListener)
        }

        audioHelper.release()
        // Cancelling viewModelScope is the last step; after it, no coroutine launched by this
        // ViewModel runs, so it cannot be reused.
        viewModelScope.cancel()
    }


    /**
     * Starts the lesson on the shared player without playing at once, passing segmentIndex,
     * clamped to at least 0, as the start-progress argument.
     */
    fun playSegmentByIndex(segmentIndex: Int):Boolean {
        pauseFlag = false
        playerPendingState = 4
        return playCurrentSegment(segmentIndex.coerceAtLeast(0), false)
    }

    fun resumePlayer(){
        pauseFlag = false
        playerPendingState = 1
        immersePlayer.resume()
    }

    fun setVolume(float: Float){
        immersePlayer.seekToPercentAndPlay(float)
    }

    fun setSpeedValue(float: Float){
        immersePlayer.setSpeed(float)
    }

    fun seekTo(value: Long){
        // The position is converted to Int milliseconds and playback continues after the seek.
        immersePlayer.seekToMillis(value.toInt(),true)
    }

    /**
     * Moves the segment highlight to the given position; resetReading passes -1.
     */
    fun seekAudio(progressMillis: Long) {
        audioHelper.updateByPosition(progressMillis)
    }

    /**
     * Adds progress to every category of the lesson; only HSK lessons have categories, so for
     * other types this does nothing.
     */
    fun addCategoryProgress(progress: Int) {
        for (categoryId in getCategoryIds()) {
            UserRepository().addCategoryProgress(categoryId = categoryId, progress = progress)
        }
    }

    /**
     * The sentence is looked up and the word converted in the calling thread; the saving runs on
     * the Default dispatcher. The word is always saved, while the sentence is saved only if found,
     * after its ParentLesson is set to this lesson's id and resolved title.
     */
    fun addWordAndSentenceIntoDB(context:Context,
                               key:String,
                               wid:String,
                               sentenceId: String,
                               word:Word){
        val sentence = readingParagraphHelper.sentenceById(sentenceId)
        val w = word.parse2ResourceWord()
        viewModelScope.launch(Dispatchers.Default) {
            val repo = HSKReadingRepository()
            sentence?.let {
                val idTitle = IdTitle()
                idTitle.Id = model.id ?: ""
                val title = getBaseInfoTitle()
                val lessonName = model.id ?: ""
                idTitle.Title = HskReadingUtils.resolveTitle(context, title, lessonName)
                it.ParentLesson = idTitle
                repo.saveSentence(key,it)
            }
            repo.saveWord(key,w)
        }
    }

    /**
     * Icon tap state machine: playing pauses, preparing or idle resumes or starts playback,
     * downloading ignores the tap, and error starts a download when the network is available.
     */
    fun answerAudioItemClick(context: Context) {
        pauseFlag = false
        when (audioState) {
            AudioIconState.STATE_PLAYING -> {
                resetAutoScroll()
                playerPendingState = 4
                immersePlayer.pause()
            }
            AudioIconState.STATE_ERROR -> {
                // With no network the method returns before the state changes, so the icon stays
                // in error and the next tap tries again.
                if (!HttpRequest.isNetworkAvailable(context)) {
                    context.toast(R.string.wgr_network_not_available)
                    return
                }
                audioState = AudioIconState.STATE_DOWNLOADING

                audioIconState.value = createAudioIconState()
            }
            AudioIconState.STATE_DOWNLOADING -> {
                return
            }
            AudioIconState.STATE_PREPARING -> {
                resetAutoScroll()
                playerPendingState = 1
                immersePlayer.resume()
            }
            AudioIconState.STATE_IDLE -> {
                resetAutoScroll()
                playerPendingState = 1
                // A failed start undoes the pending state; only a successful start logs a type 0
                // event.
                if (!playCurrentSegment()) {
                    playerPendingState = 0
                } else {
                    readingProcess.add(TimestampedRecord().apply {
                        t = 0
                        ts = System.currentTimeMillis() / 1000
                    })
                }
            }
        }
        // Only the error branch can reach this point in the downloading state, since the
        // downloading branch returns.
        if (audioState == AudioIconState.STATE_DOWNLOADING) {

            viewModelScope.launch(Dispatchers.Default) {
                val audio = model.audio
                val request = DefaultDownloadRequest().apply {
                    setAllowReTryTimes(1)
                    setLocation(audio.url)
                    setDownLoadTarget(audio.path)
                    setFutureListener(object : DownloadTask2.DownloadListener {
                        override fun futureStart() {
                        }

                        override fun futureInPorgress(completedSize: Long, totalSize: Long) {
                            viewModelScope.launch(Dispatchers.Main) {
                                // A total size of 0 is skipped to avoid dividing by zero;
                                // otherwise 512 of 2048 bytes gives info = 25.
                                if (totalSize == 0L) return@launch
                                audioState = AudioIconState.STATE_DOWNLOADING
                                audioIconState.value =
                                    createAudioIconState().apply {
                                        info = (completedSize * 100 / totalSize).toInt()
                                    }
                            }
                        }

                        override fun futureComplete(location: String) {
                            viewModelScope.launch(Dispatchers.Main) {
                                // pauseFlag set by onPause means the screen went to the background
                                // during the download, so the file is marked ready but not played.
                                if (pauseFlag) {
                                    audioState = AudioIconState.STATE_IDLE
                                    playerPendingState = 0
                                    audioIconState.value = createAudioIconState()
                                } else {
                                    playerPendingState = 1
                                    if(!playCurrentSegment()){
                                        playerPendingState = 0
                                    }else{
                                        readingProcess.add(TimestampedRecord().apply {
                                            t = 0
                                            ts = System.currentTimeMillis() / 1000
                                        })
                                    }
                                }
                            }
                        }

                        // Errors and cancellation both return the icon to STATE_ERROR, so a later
                        // tap retries the download.
                        override fun futureError(code: Int, message: String) {
                            viewModelScope.launch(Dispatchers.Main) {
                                audioState = AudioIconState.STATE_ERROR
                                audioIconState.value = createAudioIconState()
                            }
                        }

                        override fun futureCancel() {
                            viewModelScope.launch(Dispatchers.Main) {
                                audioState = AudioIconState.STATE_ERROR
                                audioIconState.value = createAudioIconState()
                            }
                        }
                    })
                }
                DownloadHelper.startDownloadTask(request, true)
            }
        }
    }


    /**
     * Runs when the shared player is closed from its own UI: it logs a type 2 event, returns to
     * pure reading mode, releases the shared player and the audio helper, and resets the panel,
     * icon and highlight.
     */
    fun resetReading() {
        readingProcess.add(TimestampedRecord().apply {
            t = 2
            ts = System.currentTimeMillis() / 1000
        })

        pureReadingMode = true

        resetAutoScroll()
        playerPendingState = 0
        immersePlayer.release()


        // A blank entry with playState 7 is posted so the panel observer can clear itself.
        val state = AudioEntry(
            "","","",0
        )
        state.playState = 7
        audioPanelState.postValue(state)

        audioState = AudioIconState.STATE_IDLE
        audioIconState.value = createAudioIconState()
        seekAudio(-1)
        audioHelper.release()
    }

    /**
     * Like answerAudioItemClick, but in error or downloading states it does nothing and it logs no
     * event.
     */
    fun resumeOnPlayStateChange() {
        pauseFlag = false
        when(audioState){
            AudioIconState.STATE_IDLE -> {
                resetAutoScroll()
                playerPendingState = 1
                if (!playCurrentSegment()) {
                    playerPendingState = 0
                }
            }
            AudioIconState.STATE_PREPARING -> {
                resetAutoScroll()
                playerPendingState = 1
                immersePlayer.resume()
            }
            AudioIconState.STATE_PLAYING -> {
                resetAutoScroll()
                playerPendingState = 4
                immersePlayer.pause()
            }
        }
    }

    /**
     * Moves the audio helper to the next or previous segment and re-enables auto-scroll.
     */
    fun updatePlayState(isNext: Boolean) {
        resetAutoScroll()
        audioHelper.moveToAdjacent(isNext)
    }

    val isSpeakerPlaying: Boolean
        get() = audioPlayer.isPlaying

    /**
     * The speaker button works only in simple mode while no full-lesson playback is active; the
     * audio is downloaded first if it is missing.
     */
    fun answerSpeakerButtonClicked(context : Context, segId: String, speed: Float) {
        if( !simpleMode || !pureReadingMode ) return
        pauseFlag = false

        val currentState = audioState
        when (currentState) {
            AudioIconState.STATE_DOWNLOADING -> return
            AudioIconState.STATE_ERROR -> {
                if( HttpRequest.isNetworkAvailable(context)){
                    audioState = AudioIconState.STATE_DOWNLOADING
                    audioIconState.value = createAudioIconState()
                    viewModelScope.launch(Dispatchers.Default) {


                        val audio = model.audio
                        val request = DefaultDownloadRequest().apply {
                            setAllowReTryTimes(1)
                            setLocation(audio.url)
                            setDownLoadTarget(audio.path)
                            setFutureListener(object : DownloadTask2.DownloadListener {
                                override fun futureStart() {
                                }

                                override fun futureInPorgress(completedSize: Long, totalSize: Long) {
                                    viewModelScope.launch(Dispatchers.Main) {
                                        if (totalSize == 0L) return@launch
                                        audioState = AudioIconState.STATE_DOWNLOADING
                                        audioIconState.value =
                                            createAudioIconState().apply {
                                                info = (completedSize * 100 / totalSize).toInt()
                                            }
                                    }
                                }

                                override fun futureComplete(location: String) {
                                    viewModelScope.launch(Dispatchers.Main) {
                                        // After the download, a paused screen only marks the audio
                                        // ready; in simple mode the requested segment plays on the
                                        // segment player, otherwise the whole lesson starts on the
                                        // shared player.
                                        if (pauseFlag) {
                                            audioState = AudioIconState.STATE_IDLE

                                            audioIconState.value = createAudioIconState()
                                        } else if (isSimpleMode) {
                                            audioState = AudioIconState.STATE_IDLE

                                            audioIconState.value = createAudioIconState()

                                            playAudioSegment(segId, speed)
                                        } else {
                                            playerPendingState = 1
                                            if(!playCurrentSegment()){
                                                playerPendingState = 0
                                                audioState = AudioIconState.STATE_IDLE
                                                audioIconState.value = createAudioIconState()
                                            }
                                        }
                                    }
                                }

                                override fun futureError(code: Int, message: String) {
                                    viewModelScope.launch(Dispatchers.Main) {
                                        audioState = AudioIconState.STATE_ERROR

                                        audioIconState.value = createAudioIconState()
                                    }
                                }

                                override fun futureCancel() {
                                    viewModelScope.launch(Dispatchers.Main) {
                                        audioState = AudioIconState.STATE_ERROR
                                        audioIconState.value = createAudioIconState()
                                    }
                                }
                            })
                        }
                        DownloadHelper.startDownloadTask(request, true)
                    }
                }else{
                    context.toast(R.string.wgr_network_not_available)
                }
            }
            else -> playAudioSegment(segId, speed)
        }

    }

    /**
     * HSK readings (type 0) sync through ReadingSyncManager with the HSK database key; every other
     * type starts a one-time SyncWorker run.
     */
    fun syncProgress(context: Context) {
        viewModelScope.launch(Dispatchers.Default) {
            if (getHSKReading() == 0) {
                ReadingSyncManager(context, HskReadingUtils.getDBKey()).syncToServer(null)
            } else {
                SyncWorker.oneTimeUnsupervisedSync(context)
            }
        }
    }

    fun releaseDownloads() {
        // Cancels every download through DownloadHelper, not only the ones this ViewModel started.
        DownloadHelper.cancelAllDownloads()
    }
    /**
     * Stops the segment player only if it is set up; any exception is printed.
     */
    fun pausePlayerSafely() {
        try {
            if (audioPlayer.isSetup) {
                audioPlayer.stop()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 获取播放状态信息，用于 UI 同步
    fun getAudioProgressState(): Pair<Boolean, Int> {
        // Progress is shown only outside pure reading mode and only when the shared player's entry
        // belongs to this lesson; otherwise the result is (false, 0). Negative progress is clamped
        // to 0.
        val currentEntry = immersePlayer.audioEntry

        val isSameLesson = currentEntry?.lessonId == model.id
        val shouldShowProgress = !pureReadingMode && isSameLesson

        val progress = if (shouldShowProgress && currentEntry != null) {
            currentEntry.currentProgressMillis.coerceAtLeast(0)
        } else {
            0
        }

        // 返回：是否显示进度条, 当前进度
        return Pair(shouldShowProgress, progress)
    }

    fun setBaseInfoCover(value: String) {
        baseInfoCover = value
    }

    fun setBaseInfoTitle(value: String) {
        baseInfoTitle = value
    }

    /**
     * Source depends on hskReadingType: 0 uses the HSK lesson info found by the resolved uid, 1
     * uses the reading lesson for the current course and language, and any other value uses the
     * story info entry for zid. A missing record gives an empty string.
     */
    fun getBaseInfoCover(): String {
        return when(hskReadingType){
            0 -> {
                HskReadingUtils.resolveUid(HskReadingUtils.getDBKey(), model.id ?: "")
                    ?.let { HSKReadingRepository().findLessonInfo(id = it) }
                    ?.path ?: ""
            }
            1 -> {
                ReadingRepository().getLessonsByIds(CourseUtils.getCurrentCourseId(), LanguageUtils.getAppCurrentLanguage(), listOf(model.id ?: ""))
                    .firstOrNull()
                    ?.getPath() ?: ""
            }
            else ->{
                CourseDB.getInstance().lessonDao().getStoryInfo(CourseUtils.getCurrentCourseId(), LanguageUtils.getAppCurrentLanguage())?.parseInfo()?.get(zid)?.let { it.cover.title.trans } ?: ""
            }
        }
    }

    fun getBaseInfoTitle(): String {

        return when(hskReadingType){
            0 -> {
                // 1. 获取 key
                val key = HskReadingUtils.getDBKey()

                // 2. 获取 lesson ID
                val lessonId = model.id ?: ""

                // 3. 统一解析数据库 uid
                val parentUid: String = HskReadingUtils.resolveUid(key, lessonId) ?: return ""

                // 4. 查库
                val parentInfo = HSKReadingRepository()
                    .findLessonInfo(id = parentUid)

                // 5. 父课程不匹配 → 查子课程
                if (parentUid != model.id) {
                    // When the resolved uid is a parent lesson, the title comes from its
                    // sub-lesson whose lid equals this lesson's id.
                    parentInfo?.subs
                        ?.firstOrNull { it.lid == model.id }
                        ?.title
                        ?: ""
                } else {
                    parentInfo?.title ?: ""
                }
            }

            1 -> {
                ReadingRepository().getLessonsByIds(
                    CourseUtils.getCurrentCourseId(),
                    LanguageUtils.getAppCurrentLanguage(),
                    listOf(model.id ?: "")
                ).firstOrNull()?.title ?: ""
            }

            else -> {
                val info = CourseDB.getInstance().lessonDao()
                    .getStoryInfo(
                        CourseUtils.getCurrentCourseId(),
                        LanguageUtils.getAppCurrentLanguage()
                    )
                    ?.parseInfo()
                info?.get(zid)?.let { it.cover.title.trans } ?: ""
            }
        }
    }

    /**
     * Looked up from the HSK lesson info only for type 0; every other type gives an empty list.
     */
    fun getCategoryIds(): List<String> {
        return if (hskReadingType == 0) {
            HSKReadingRepository()
                .findLessonInfo(id = model.id ?: "")
                ?.categories
                ?: emptyList()
        } else {
            emptyList()
        }
    }


    fun setCategoryIds(value: List<String>) {
        categoryIds = value
    }

    /**
     * For HSK readings the pair is worked out from this lesson's and its parent lesson's info;
     * other types use the fixed stroyReadingSelection pair.
     */
    fun getXp2PageTitlePair():Pair<Int, Int>  {
        if( hskReadingType == 0 ){
            val id = model.id ?: ""
            return UserEncourageManager.getHSKStoryEndingPair(
                id,
                HSKReadingRepository().findLessonInfo(id = model.id ?: ""),
                HSKReadingRepository().findLessonInfo(id = parentId ?: "")
            )
        }
        return UserEncourageManager.stroyReadingSelection
    }

    fun setLoopMode(b: Boolean){
        AppSettings.getInstanceFromContext(MainApplication.getContext()).readingLoopMode = b
    }

    /**
     * Segment player event sent to the view: state is 1 from onPlay or 4 from onPause, and segId
     * is the player's parameter, or empty when it is null.
     */
    class SpeakerPlayState(
        val state: Int,
        val segId: String
    )

}
