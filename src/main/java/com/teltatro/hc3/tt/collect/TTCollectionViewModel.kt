/*
 * Keeps the queue of collected audio units for the current course and language, downloads their
 * lesson packages and audio, and plays them one at a time on the shared AudioPlayController.
 * loadPlayListFromStore builds every card from the course topics and restores the saved queue.
 * Playback starts at playCard: a card that already has a ttModel goes to loadOrPlayUnit, which
 * plays the local audio or starts its download; a card without one goes to loadOrDownloadPackage,
 * which fetches and parses the lesson package first. Per-unit DownloadState LiveData in ttState is
 * forwarded to the UI through currentTTDownloadStateEvent. Player events reach audioListener,
 * which applies any pending pause or seek and, when a unit ends, picks the next card by loopMode.
 * Player states reach the UI through statePoster and statePosterCallback.
 */
package com.teltatro.hc3.tt.collect

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teltatro.MainApplication
import com.teltatro.data.bean.unproguard.common.TTUnitModel2
import com.teltatro.data.business.CourseDB
import com.teltatro.data.business.UserPreferenceStore
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.immerse.business.AudioPlayController
import com.teltatro.immerse.business.AudioPlayService
import com.teltatro.immerse.business.EntryObserver
import com.teltatro.immerse.items.AudioEntry
import com.teltatro.kotlin.utils.EvviLix
import com.teltatro.kotlin.utils.KtTopicUtils
import com.teltatro.tt.PlayListAudioPlayerManager.PlayerObserver
import com.teltatro.utils.JsonUtils
import com.teltatro.utils.bussiness.PlaybackSpeeds
import com.teltatro.utils.common.AuthHelper
import com.teltatro.utils.common.NumberUtils
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.ChineseTextUtils
import com.teltatro.utils.download.DownloadHelper
import com.teltatro.hc3.tt.collect.TTCollectItemCard.CollectItemModel
import com.teltatro.utils.download.DownloadHelper.DefaultDownloadRequest
import com.zalsalix.download.GeneralLessonPackageDownloader
import com.zalsalix.download.ResourceDownloader
import com.zalsalix.utils.FileUtils
import com.dorsara.cn.bean.proguard.TasksDownloadInfo
import app.course2.Hc3Unit
import app.course2.CourseTitle
import cynevio.ProgressRecorder
import app.evvilix.DownloadTask2
import app.evvilix.DownloadTask2.DownloadListener
import app.prefs.AppSettings
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TTCollectionViewModel : ViewModel() {

    /**
     * STATE_ values travel out through setStatePosterValue. LOOP_ values choose what audioListener
     * does when a unit finishes; the mode is read from AppSettings at construction and changed
     * only through setLoopMode.
     */
    companion object {
        const val STATE_IDLE = 0
        const val STATE_PLAYING = 1
        const val STATE_ERROR = 2
        const val STATE_STARTED = 3
        const val STATE_DOWNLOADING = 4
        const val STATE_PREPARED = 5
        const val STATE_VIP_UPDATED = 6
        const val STATE_STOPPED = 7
        const val STATE_COMPLETE = 8

        const val LOOP_SEQUENTIAL = 0
        const val LOOP_SINGLE = 1
        const val LOOP_LIST = 2
    }

    // general section
    var lifecycleOwner: LifecycleOwner? = null

    /**
     * Before the new selection is stored, every queued card in state 4, 5 or 6 drops back to 1,
     * while the new card keeps its own state. postValue delivers on the main thread later, so
     * observers of _currentSelect can see the change after this setter has returned.
     */
    var currentSelect : CollectItemModel? = null
        set(value) {
            playList.forEach {
                if (it.state in setOf(4, 5, 6)) {
                    it.state = 1
                }
            }
            field = value
            _currentSelect.postValue(value)
        }
    /**
     * Invoked synchronously on whatever thread calls setStatePosterValue, unlike statePoster,
     * which always delivers on the main thread.
     */
    private var statePosterCallback : ((Int) -> Unit)? = null
    private var currentEntry : AudioEntry? = null
    /**
     * Percent stored by playUnitAtProgress and applied by audioListener at the next play state 4,
     * then cleared so it fires once.
     */
    private var waitForPlayingStateToSeek : Float? = null
    /**
     * Set by playUnit so that the first play state 4 pauses the player instead of reporting
     * onPlaying, which leaves the unit loaded but paused.
     */
    private var waitForPlayingStateToPause : Boolean? = null

    /**
     * Cached at construction; updateVipState checks membership again only while this is false.
     */
    private var vip = AuthHelper.isPaidMember(MainApplication.getContext())
    /**
     * Every card built by loadPlayListFromStore, in topic order; getCurrentIndex searches this
     * list, not playList.
     */
    var wholeList = MutableLiveData<List<CollectItemModel>>()
    /**
     * Cards keyed by eid, so the saved queue can be restored by id and loadTTModel can attach
     * parsed units to their cards.
     */
    var wholeListMap = ConcurrentHashMap<String, CollectItemModel>()
    // unit play section
    var playList: MutableList<CollectItemModel> = ArrayList()
    var _currentSelect = MutableLiveData<CollectItemModel>()

    /**
     * Course and language are fixed at construction, and every lookup, download and saved queue
     * uses them.
     */
    var courseId: String = CourseUtils.getCurrentCourseId()
    var lang = LanguageUtils.getAppCurrentLanguage()
    var ttInfoMap = mapOf<String, CourseTitle>()

    var userRepo = UserPreferenceStore()
    var userRepository = UserRepository()
    /**
     * Assigned in init by reflection; loadOrDownloadPackage reads lesson package stats from it.
     */
    private lateinit var lessonPackageRepository : ProgressRecorder

    // download actions
    private val downloadTasks = ConcurrentHashMap<String, DownloadTask2>()
    /**
     * One LiveData per id. startDownload posts under the unit id and playCard reads the card's
     * eids, so the code treats the two as the same key. Entries are replaced with new LiveData
     * objects, not reset, so a binding must follow each replacement.
     */
    val ttState = ConcurrentHashMap<String, MutableLiveData<DownloadState>>()
    /**
     * The latest token returned by DownloadHelper.startDownloadTask for each id; cancelDownloads
     * cancels them all.
     */
    val tokenMap = ConcurrentHashMap<String, String>()
    /**
     * Mirrors at most one ttState source at a time, as bindStateSource arranges.
     */
    var currentTTDownloadStateEvent = MediatorLiveData<DownloadState>()
    private var stateSource : MutableLiveData<DownloadState>? = null
    /**
     * Units parsed from lesson files by loadTTModel, keyed by unit id; preloadTTModel attaches
     * from here without reading any file.
     */
    val packageRecorder = ConcurrentHashMap<String, TTUnitModel2>()

    // observers set section
    var statePoster = MutableLiveData<Int>()
    private var outerObserver: PlayerObserver? = null
    /**
     * One of the LOOP_ constants; any other value makes a finished unit stop playback.
     */
    private var loopMode = 0

    // init section
    init {
        // get title and desc map for later usage
        val ttInfo = CourseDB.getInstance().sectionDao().findByCourseAndLang(courseId, lang)

        // A missing section gives an empty map, so loadPlayListFromStore falls back to an empty
        // title and a duration of 0.
        ttInfoMap = ttInfo?.parseInfo() ?: mapOf()

        // get package operator with reflect
        try {
            // The class named in the course config must have a public constructor taking a Context
            // and must implement ProgressRecorder. Any exception here is swallowed, and the field
            // is then left unassigned.
            val className = CourseConfig.getCourseInfoById(courseId).progressClassName
            val clx = Class.forName(className)
            val constructor = clx.getConstructor(Context::class.java)
            val handler = constructor.newInstance(MainApplication.getContext())
            lessonPackageRepository = handler as ProgressRecorder
        } catch (e:Exception) {
        }

        // Default mapping from player callbacks to STATE_ values. setOutterObserver replaces the
        // whole object, and with it these mappings and the progress update in onPlaying.
        outerObserver = object : PlayerObserver {
            override fun onPaused(audioEntry: AudioEntry) {
                setStatePosterValue(STATE_STARTED)
            }

            override fun onPlaying(audioEntry: AudioEntry) {
                // Progress is stored on every playing event, before the state is posted.
                updateUserProgress(audioEntry)
                setStatePosterValue(STATE_PLAYING)
            }

            override fun onIdle() {
                setStatePosterValue(STATE_IDLE)
            }

            override fun onEmpty() {
                setStatePosterValue(STATE_STOPPED)
            }

            override fun onEntryChanged(audioEntry: AudioEntry) {
            }

            override fun onComplete() {
                // The finished card is marked 5 before STATE_COMPLETE goes out, so observers
                // reading the card see the new state.
                currentSelect?.state = 5
                setStatePosterValue(STATE_COMPLETE)
            }

            override fun onError() {
                setStatePosterValue(STATE_ERROR)
            }

            private fun updateUserProgress(entry: AudioEntry) {
                val progress =  entry.getCurrentProgressPercent()

                // The unit id is passed for both id arguments.
                userRepository.updateLessonProgress(entry.getUnitId(), entry.getUnitId(), progress)
            }
        }
        // set loop mode
        loopMode = AppSettings.getInstance().getTTLoopMode()
    }

    /**
     * Swaps the forwarded source only when a different LiveData object arrives. Removing the old
     * source first means only the latest card's download state reaches the UI. Skipping a repeat
     * of the same object avoids adding it twice, which MediatorLiveData rejects when the observer
     * differs.
     */
    private fun bindStateSource(source: MutableLiveData<DownloadState>) {
        if (stateSource != source) {
            stateSource?.let {
                currentTTDownloadStateEvent.removeSource(it)
            }
            // Forwards each change from the bound source.
            val onStateChanged: (DownloadState) -> Unit = { state: DownloadState ->
                currentTTDownloadStateEvent.postValue(state)
            }
            currentTTDownloadStateEvent.addSource(source, onStateChanged)
            stateSource = source
        }
    }

    // other listeners section
    private val audioListener: EntryObserver = object : EntryObserver {
        // The only observer left on the shared player after playUnit or playUnitAtProgress, since
        // both remove all others first. The entry is stored even when it is null.
        override fun onEntryChanged(audioEntry: AudioEntry?) {
            setCurrentEntry(audioEntry)
            if (audioEntry == null) {
                return
            }
            // Play states 4 and 5 are reported as playing and paused, 6 ends the unit, and 8 is
            // reported as an error.
            when (audioEntry.getPlayState()) {
                1 -> outerObserver?.onIdle()
                4 -> {
                    // a pending pause is applied once playback has started
                    if (getWaitForPlayingStateToPause() != null) {
                        audioPlayer.pause()
                        setWaitForPlayingStateToPause(null)
                    } else {
                        outerObserver?.onPlaying(audioEntry)
                    }
                    // The seek waits until playback is running and is cleared after use.
                    getWaitForPlayingStateToSeek()?.let {
                        audioPlayer.seekToPercent(it)
                        setWaitForPlayingStateToSeek(null)
                    }
                }
                5 -> outerObserver?.onPaused(audioEntry)
                // Resets the finished unit's saved progress to 0, so a later loadOrPlayUnit with
                // seeking starts it from the beginning.
                6 -> {
                    currentEntry?.let {
                        userRepository.updateLessonProgress(it.getUnitId(), it.getUnitId(), 0f)
                    }

                    when (loopMode) {
                        // No wraparound here. With queue [A,B,C] and C current, index 2 gives
                        // getOrNull(3) = null, so the last card is selected, marked 5, paused and
                        // reported complete.
                        LOOP_SEQUENTIAL -> {
                            val nextItem = getItemAfterCurrentPlain()
                            if (nextItem != null) {
                                // Replaying the same card directly skips playCard, which would
                                // replace the card's ttState entry and reselect it.
                                if (nextItem.eids == currentSelect?.eids) {
                                    playUnitAtProgress(nextItem, nextItem.ttModel!!, 0f)
                                } else {
                                    playCard(nextItem, fullyLoaded = true, isTriggerSequential = true, preloadNext = false)
                                }
                            } else {
                                // stop playing
                                currentSelect = playList.lastOrNull()
                                currentSelect?.state = 5
                                stopAudio()
                                outerObserver?.onComplete()
                            }
                        }
                        // Replays the current card from 0 and expects its ttModel to be loaded
                        // already.
                        LOOP_SINGLE -> {
                            currentSelect?.let {
                                playUnitAtProgress(it, it.ttModel!!, 0f)
                            }
                        }
                        // Wraps around: with [A,B,C] and C current, (2+1)%3 = 0 gives A. With a
                        // single card it returns that same card, which the eids check replays
                        // directly.
                        LOOP_LIST -> {
                            val nextItem = getNextItem()
                            if (nextItem != null) {
                                if (nextItem.eids == currentSelect?.eids) {
                                    playUnitAtProgress(nextItem, nextItem.ttModel!!, 0f)
                                } else {
                                    playCard(nextItem, fullyLoaded = true, isTriggerSequential = true, preloadNext = false)
                                }
                            }
                        }
                        else -> {
                            // Any unrecognised loop mode stops playback.
                            stopAudio()
                            outerObserver?.onComplete()
                        }
                    }
                }
                // Removes the entry's subtitle and audio files, then reports an error.
                8 -> {
                    FileUtils.deleteFile(audioEntry.subtitle)
                    FileUtils.deleteFile(audioEntry.getAudioPath())
                    outerObserver?.onError()
                }
            }
        }
    }

    // audio player control section
    private val audioPlayer : AudioPlayController = AudioPlayController.getInstance(MainApplication.getContext())

    // audio player action section
    fun pauseAudio() {
        // Pause, resume and speed changes do nothing until an entry has been set.
        if (currentEntry != null) {
            audioPlayer.pause()
        }
    }

    fun resumeAudio() {
        if (currentEntry != null) {
            audioPlayer.resume()
        }
    }

    fun rewindAudio() {
        // Allowed only in play states 4 and 5, the states audioListener reports as playing and
        // paused.
        if (currentEntry?.playState in listOf(4, 5)) {
            audioPlayer.rewind(15000)
        }
    }

    fun forwardAudio() {
        if (currentEntry?.playState in listOf(4, 5)) {
            audioPlayer.fastForward(15000)
        }
    }

    fun setPlaybackRate(rate : Float) {
        if (currentEntry != null) {
            audioPlayer.setSpeed(rate)
        }
    }

    /**
     * No entry check; the seek goes straight to the player.
     */
    fun seekAudio(percent : Float) {
        audioPlayer.seekToPercent(percent)
    }

    /**
     * Only pauses; the current entry and audioListener stay attached, so resumeAudio continues
     * from the same point.
     */
    fun stopAudio() {
        audioPlayer.pause()
    }

    // utils section
    private fun playUnitAtProgress(card: CollectItemModel, provider: TTUnitModel2, progressPercent : Float) {
        // preload the next card
        getNextItemUnlessLast()?.let {
            // Attaches the following card's cached unit before this one starts, so moving on does
            // not need another package load. A single-card queue has no following card.
            preloadTTModel(it)
        }
        // clear other state
        audioPlayer.removeAllObservers()
        audioPlayer.addAudioObserver(audioListener)
        // prepare entry
        val entry = provider.convert2AudioEntry(6, card.topicId, card.code, card.iconPath)
        // set progress
        entry.currentProgressMillis = (entry.durationMillis*min(progressPercent, 1f)).toInt()

        // The start position is duration times the clamped percent. For example, 200000 × 0.4
        // gives 80000, and a percent above 1 is cut to the full duration. The entry becomes
        // current even if it turns out to be unplayable.
        currentEntry = entry
        // An empty audio path deletes the entry's files and reports an error instead of playing.
        if  (entry.audioPath.isEmpty()) {
            val realFilePath = entry.subtitle
            FileUtils.deleteFile(realFilePath)
            FileUtils.deleteFile(entry.getAudioPath())
            outerObserver?.onError()
        }  else {
            // notify source change
            outerObserver?.onEntryChanged(entry)

            // audio source change
            audioPlayer.setAudioEntry(currentEntry)
            // Once the player service is running, the stored pod speed is used; otherwise the
            // player's defaults apply.
            if (AudioPlayService.serviceStart) {
                audioPlayer.play(entry, PlaybackSpeeds.getPodSpeed())
            } else {
                audioPlayer.playWithDefaults(entry)
            }
            // A progress NumberUtils.isWithin places between 0 and 0.001 needs no seek; any other
            // value is stored and applied when playback starts.
            if (!NumberUtils.isWithin(progressPercent, 0f, 0.001f)) {
                setWaitForPlayingStateToSeek(progressPercent)
            }
        }
    }

    /**
     * Same path as playUnitAtProgress but without a start offset or preloading. It also sets a
     * pending pause, so the unit loads and stops at its first playing state.
     */
    private fun playUnit(card: CollectItemModel, provider: TTUnitModel2) {
        // clear other state
        audioPlayer.removeAllObservers()
        audioPlayer.addAudioObserver(audioListener)
        // prepare entry
        val entry = provider.convert2AudioEntry(6, card.topicId, card.code, card.iconPath)

        currentEntry = entry
        // A null entry leaves currentEntry null, which makes pause, resume and speed calls no-ops.
        if (entry == null) {
            return
        }
        if  (entry.audioPath.isEmpty()) {
            val realFilePath = entry.subtitle
            FileUtils.deleteFile(realFilePath)
            FileUtils.deleteFile(entry.getAudioPath())
            outerObserver?.onError()
        }    else {
            // notify source change
            outerObserver?.onEntryChanged(entry)
            // audio source change
            audioPlayer.setAudioEntry(currentEntry)
            if (AudioPlayService.serviceStart) {
                audioPlayer.play(entry, PlaybackSpeeds.getPodSpeed())
            } else {
                audioPlayer.playWithDefaults(entry)
            }
            setWaitForPlayingStateToPause(true)
        }
    }

    /**
     * Plays the unit when its audio file exists locally. Otherwise it pauses any playing entry and
     * either restarts the stored download or starts a new one. When seek2CurrentUnitProgress is
     * set, saved progress such as 0.25 becomes a start at 25% through playUnitAtProgress; when it
     * is not set, playUnit loads the unit paused.
     */
    fun loadOrPlayUnit(model: CollectItemModel, tt: TTUnitModel2, fullyLoaded: Boolean, seek2CurrentUnitProgress : Boolean, preloadNext: Boolean) {
        val localPath = tt.provideAudio().path
        if (FileUtils.isExist(localPath)) {
            setStatePosterValue(STATE_DOWNLOADING)
            if (seek2CurrentUnitProgress) {
                val unitProgress = userRepository.findLessonUnit(tt.id)
                playUnitAtProgress(model, tt, unitProgress?.progress ?: 0f)
            } else {
                playUnit(model, tt)
            }
        } else {
            // Pauses whatever is playing, so the old unit does not keep sounding while the new one
            // downloads.
            if (currentEntry?.playState == 4 && currentEntry != null) {
                audioPlayer.pause()
            }
            // Nothing happens when the unit has no ttState entry. States 4, 6 and 7 (startDownload
            // posts 4 on error and 6 on cancel) restart the stored request; any other state
            // creates a new request.
            ttState[tt.id]?.let {
                val status = it.value
                if (status?.state in setOf(4, 6, 7)) {
                    observeDownloadState(tt)
                } else {
                    downloadModel(tt)
                }
            }
        }
    }

    /**
     * Resets the unit's state LiveData, restarts its stored request, and binds the new LiveData to
     * currentTTDownloadStateEvent.
     */
    fun observeDownloadState(model: TTUnitModel2) {
        prepareDownloadState(model.id)
        ttState[model.id]?.let {
            bindStateSource(it)
        }
    }

    /**
     * Removing the selected card first moves playback to the next card, wrapping from the end. The
     * removed card is then marked 2, and the asynchronous refresh sets the current selection to 1.
     */
    fun removeFromPlayList(cardModel: CollectItemModel, autoPlayNextIfPlaying: Boolean) {
        val selectedUnit = currentSelect
        if (selectedUnit != null) {
            if (selectedUnit.eids == cardModel.eids) {
                val next = getNextItem()
                if (next != null) {
                    playCard(next, fullyLoaded = autoPlayNextIfPlaying, isTriggerSequential = true, preloadNext = true)
                }
            }
        }
        cardModel.state = 2
        playList.remove(cardModel)
        refreshPlayState(isPlaying = false, isClearOld = true)
    }

    /**
     * Replaces the LiveData with a fresh (0, 5) object and overwrites the previous token with the
     * new one from DownloadHelper.
     */
    fun prepareDownloadState(id: String) {
        val task = downloadTasks[id]
        ttState[id] = MutableLiveData(DownloadState(0, 5))
        tokenMap[id] = DownloadHelper.startDownloadTask(task, true)
    }

    /**
     * Builds the cards and restores the queue off the main thread.
     */
    fun initTTList() {
        viewModelScope.launch(Dispatchers.IO) {
            loadPlayListFromStore()
        }
    }

    /**
     * The listener looks up ttState[unit.id] at each callback, so if the entry is replaced while
     * the download runs, updates go to the new LiveData. Each posted state has packageState 5.
     * Start and progress post 2, completion posts 5, error 4 and cancel 6, and progress also
     * carries the byte counts.
     */
    fun startDownload(unit: TTUnitModel2) {
        val audio = unit.provideAudio()
        val request = DefaultDownloadRequest()
        request.allowReTryTimes = 2
        request.setFutureListener(object : DownloadListener {
            override fun futureCancel() {
                ttState[unit.id]?.postValue(DownloadState(6, 5))
            }

            override fun futureComplete(location: String?) {
                ttState[unit.id]?.postValue(DownloadState(5, 5))
            }

            override fun futureError(code: Int, message: String?) {
                ttState[unit.id]?.postValue(DownloadState(4, 5))
            }

            override fun futureInPorgress(bytesRead: Long, totalSize: Long) {
                ttState[unit.id]?.let {
                    val progressState = DownloadState(2, 5)
                    progressState.progress = bytesRead
                    progressState.total = totalSize
                    it.postValue(progressState)
                }
            }

            override fun futureStart() {
                ttState[unit.id]?.postValue(DownloadState(2, 5))
            }
        })
        request.location = audio.url
        request.downLoadTarget = audio.path
        downloadTasks[unit.id] = request
        tokenMap[unit.id] = DownloadHelper.startDownloadTask(request, true)
    }

    /**
     * Stores the queue as eids plus the selected index. For example, [A,B,C] with B selected is
     * saved as list [A,B,C] and index 1. A selection missing from the queue gives -1 through
     * indexOf.
     */
    fun savePlayList() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val saved = SavedPlayList()
                saved.list = playList.map { it.eids }
                currentSelect?.let { saved.selectedIndex = playList.indexOf(it) } ?: run { saved.selectedIndex = -1}
                userRepo.setTtCollection(lang, JsonUtils.toJsonString(saved))
            } catch (e : Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Only attaches a unit already in packageRecorder; on a cache miss the card is left unchanged.
     */
    fun preloadTTModel(model: CollectItemModel) {
        viewModelScope.launch(Dispatchers.IO) {
            // attach an already loaded unit model to the card
            packageRecorder[model.eids]?.let { model.ttModel = it }
        }
    }

    /**
     * Marks every queued card 2 and empties the queue. currentSelect is left as it was.
     */
    fun clearPlayList() {
        playList.forEach {
            it.state = 2
        }
        playList.clear()
        outerObserver?.onEmpty()
    }

    /**
     * Once vip is true, later calls return at once. After an upgrade, each card in state 3 becomes
     * 0 when nothing is selected and 2 otherwise, and STATE_VIP_UPDATED is posted.
     */
    fun updateVipState() {
        if (vip) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            if (AuthHelper.isPaidMember(MainApplication.getContext())) {
                vip = true
                playList.forEach {
                    if (it.state == 3) {
                        it.state = if (currentSelect == null) 0 else 2
                    }
                }
                setStatePosterValue(STATE_VIP_UPDATED)
            }
        }
    }

    /**
     * Cards already queued are not added again. A new card lands directly after the selection when
     * index + 2 equals the size: with the selection at 1 and the size now 3, the new card at 2 is
     * preloaded. When inject is true and the queue holds exactly one card, the refresh marks the
     * selection 5; otherwise it marks it 1.
     */
    fun addToPlayList(cardModel: CollectItemModel, inject : Boolean) {
        if (!playList.contains(cardModel)) {
            cardModel.state = 1
            playList.add(cardModel)
            val selected = currentSelect
            if (selected != null) {
                val index = playList.indexOf(selected)
                if (index + 2 == playList.size) {
                    preloadTTModel(cardModel)
                }
            }
        }
        val noOld = inject && playList.size == 1
        refreshPlayState(noOld, false)
    }

    fun downloadModel(model: TTUnitModel2) {
        startDownload(model)
    }

    /**
     * Cancels every stored token but keeps them in the map. An exception ends the loop and is
     * printed.
     */
    fun cancelDownloads() {
        try {
            tokenMap.forEach {
                DownloadHelper.cancelTask(it.value)
            }
        } catch (e : Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Selects the card, then decides between joining a running download and starting over. State
     * or packageState 2 means a transfer is in progress, so the existing LiveData is just rebound.
     * Otherwise a fresh (0, 0) entry is bound; packageState 0 is one of the values
     * loadOrDownloadPackage accepts, so the package fetch can begin.
     */
    fun playCard(
        model: CollectItemModel,
        fullyLoaded: Boolean,
        isTriggerSequential : Boolean,
        preloadNext: Boolean
    ) {
        currentSelect = model
        // A card seen for the first time starts with (0, 5).
        ttState.getOrPut(model.eids) { MutableLiveData(DownloadState(0, 5)) }
        ttState[model.eids]?.let {
            val current = it.value
            // A unit or package download still running (state 2) is kept, not fetched again.
            if (current?.state == 2 || current?.packageState == 2) {
                bindStateSource(it)
                return
            }
            // Replaced with a new object rather than reset, so anything still holding the old
            // LiveData stops getting updates.
            ttState[model.eids] = MutableLiveData(DownloadState(0, 0))
            bindStateSource(ttState[model.eids]!!)

            if (model.ttModel != null) {
                loadOrPlayUnit(model, model.ttModel!!, fullyLoaded, isTriggerSequential, preloadNext)
                return
            } else {
                loadOrDownloadPackage(model, fullyLoaded, isTriggerSequential, preloadNext)
            }
        } ?: run {
            ttState[model.eids] = MutableLiveData(DownloadState(0, 0))
            bindStateSource(ttState[model.eids]!!)

            if (model.ttModel != null) {
                loadOrPlayUnit(model, model.ttModel!!, fullyLoaded, isTriggerSequential, preloadNext)
                return
            } else {
                loadOrDownloadPackage(model, fullyLoaded, isTriggerSequential, preloadNext)
            }
        }
    }

    /**
     * With nothing selected yet, the list opens at its end, where the newest collected items are
     * added.
     */
    fun shouldScrollToEnd(): Boolean = currentSelect == null && playList.isNotEmpty()

    /**
     * Without a selection, getItemAfterCurrent also returns null, so the first queued card is
     * used. The package path is always taken, with seeking to saved progress on. An empty queue
     * reports onEmpty.
     */
    fun playCurrentOrFirst() {
        val selected = currentSelect ?: getItemAfterCurrent() ?: playList.firstOrNull()
        selected?.let {
            ttState[it.eids] = MutableLiveData(DownloadState(0, 0))
            bindStateSource(ttState[it.eids]!!)
            loadOrDownloadPackage(it, true, true, true)
        } ?: run {
            outerObserver?.onEmpty()
        }
    }

    /**
     * The index is taken in wholeList, not playList. It is null before the list has loaded and -1
     * when nothing matches.
     */
    fun getCurrentIndex(): Int? {
        return wholeList.value?.indexOf(currentSelect)
    }

    /**
     * Wraps from the last card to the first. It returns null when nothing is selected or the
     * selection is not in the queue.
     */
    fun getNextItem(): CollectItemModel? {
        val existItem = currentSelect ?: return null
        val index = playList.indexOf(existItem)
        if (index < 0) {
            return null
        }
        val nextIndex = (index + 1)%playList.size
        return playList.getOrNull(nextIndex)
    }

    /**
     * Like getNextItem, but null when the wrap lands back on the selection, which happens only in
     * a one-card queue. In [A,B,C] with C selected, it still returns A.
     */
    fun getNextItemUnlessLast(): CollectItemModel? {
        val existItem = currentSelect ?: return null
        val index = playList.indexOf(existItem)
        if (index < 0) {
            return null
        }
        val nextIndex = (index + 1)%playList.size
        return if (index == nextIndex) null else playList.getOrNull(nextIndex)
    }

    /**
     * No wraparound. A selection missing from the queue gives index -1, so the first card is
     * returned.
     */
    fun getItemAfterCurrent(): CollectItemModel? {
        val existItem = currentSelect ?: return null
        val index = playList.indexOf(existItem)
        return playList.getOrNull(index+1)
    }

    fun getItemAfterCurrentPlain(): CollectItemModel? {
        val existItem = currentSelect ?: return null
        val index = playList.indexOf(existItem)
        return playList.getOrNull(index+1)
    }

    /**
     * On a cache miss, parses the whole lesson file and caches every unit in it, also attaching
     * each unit to its card in wholeListMap. It returns null when the file cannot be loaded or
     * does not contain the card's unit.
     */
    private fun loadTTModel(card: CollectItemModel, path: String): TTUnitModel2? {
        var provider = packageRecorder[card.eids]
        if (provider == null) {
            // 加载一次，然后load所有需要的
            val lessonFile = EvviLix.loadLessonFile(lang, courseId, path)
            lessonFile?.let {
                it.units.forEach { unit ->
                    wholeListMap[unit.id]?.ttModel = unit
                    packageRecorder[unit.id] = unit
                }
            }
            provider = packageRecorder[card.eids]
        }
        return provider
    }

    /**
     * Returns silently when no package stats exist for the lesson. A package already at the new
     * path is loaded and played, and a card whose unit is not in it is removed from the queue on
     * the main thread. Otherwise a download starts only for packageState 4, 7, 6 or 0; a card with
     * no ttState entry has a null packageState, which starts nothing.
     */
    fun loadOrDownloadPackage(model: CollectItemModel, fullyLoaded: Boolean, seek2CurrentUnitProgress : Boolean, preloadNext: Boolean) {
        val l = lessonPackageRepository.getStats(courseId, lang, model.lid)
        val metaData = l?: return
        val oldFile = metaData.getOldLessonFilePath(MainApplication.getContext(), courseId)
        val newFile = metaData.getNewLessonFilePath(MainApplication.getContext(), courseId)

        // The old package can serve as a fallback only if an old version is recorded (not -1) and
        // its file is present.
        val fileExit = metaData.oldVersion != -1 && FileUtils.isExist(oldFile)
        if (FileUtils.isExist(newFile)) {
            loadTTModel(model, newFile)?.let {
                model.ttModel = it
                loadOrPlayUnit(model, it, fullyLoaded, seek2CurrentUnitProgress, preloadNext)
            } ?: run {
                viewModelScope.launch(Dispatchers.Main) {
                    removeFromPlayList(model, false)
                }
            }
            return
        }
        val packageState: Int? = ttState[model.eids]?.value?.packageState
        if (packageState in setOf(4, 7, 6, 0)) {
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    val downloader = GeneralLessonPackageDownloader(lang, courseId, model.lid, metaData.version, "tt")
                    // The callback can run many times. Each 2 posts progress, while a terminal
                    // state either loads the unit or is posted as the package state.
                    downloader.startDownload { downloadState ->
                        var state = downloadState
                        var lessonPath = newFile
                        if (state == 2) {
                            ttState[model.eids]?.postValue(DownloadState(0, 2))
                        } else {
                            // fall back to the old package when the new one cannot be fetched
                            if (state in setOf(4, 7, 6) && fileExit) {
                                // A failed, cancelled or 7 result with a usable old package is
                                // treated as success using the old file.
                                lessonPath = oldFile
                                state = 5
                            }
                            if (state == 5) {
                                val loadedModel = loadTTModel(model, lessonPath)
                                if (loadedModel != null) {
                                    // Images the unit needs that are not on disk are fetched
                                    // before playing.
                                    val missingImages = loadedModel.provideHC3Image().filter {
                                        !FileUtils.isExist(it.path)
                                    }
                                    model.ttModel = loadedModel
                                    // Both branches end in a Unit value, so handled is non-null
                                    // here and the early return is taken. The removal below runs
                                    // when loadTTModel returned no unit.
                                    val handled: Unit? = if (missingImages.isEmpty()) {
                                        loadOrPlayUnit(model, loadedModel, fullyLoaded, seek2CurrentUnitProgress, preloadNext)
                                        ttState[model.eids]?.postValue(DownloadState(0, 5))
                                    } else {
                                        val resourceDownloader = ResourceDownloader(missingImages)
                                        val owner = lifecycleOwner
                                        if (owner != null) {
                                            // Playback starts when the resource download reports 2
                                            // or 3. Without a lifecycle owner, the unit plays at
                                            // once with images still missing.
                                            resourceDownloader.start(owner) { info: TasksDownloadInfo ->
                                                if (info.state == 2 || info.state == 3) {
                                                    loadOrPlayUnit(model, loadedModel, fullyLoaded, seek2CurrentUnitProgress, preloadNext)
                                                    ttState[model.eids]?.postValue(DownloadState(0, 5))
                                                }
                                            }
                                            Unit
                                        } else {
                                            loadOrPlayUnit(model, loadedModel, fullyLoaded, seek2CurrentUnitProgress, preloadNext)
                                            ttState[model.eids]?.postValue(DownloadState(0, 5))
                                        }
                                    }
                                    if (handled != null) {
                                        return@startDownload
                                    }
                                }
                                viewModelScope.launch(Dispatchers.Main) {
                                    removeFromPlayList(model, false)
                                }
                            } else {
                                // Any other terminal value is posted as the package state; 4, 6
                                // and 7 let a later playCard retry the download.
                                ttState[model.eids]?.postValue(DownloadState(0, state))
                            }
                        }
                    }
                } catch (e: Exception) {
                    // A thrown error posts packageState 4, which is in the accepted set, so the
                    // next attempt downloads again.
                    e.printStackTrace()
                    ttState[model.eids]?.postValue(DownloadState(0, 4))
                }
            }
        }
    }

    /**
     * Creates one card per eid from the first lesson of each stage with type "tt" and a non-zero
     * state, in HC3 topics with unitType 0. It then restores the saved queue and publishes all
     * cards.
     */
    private fun loadPlayListFromStore() {
        val paid = AuthHelper.isPaidMember(MainApplication.getContext())
        val topics = KtTopicUtils.getAllTopics2(courseId)

        val cards = arrayListOf<CollectItemModel>()

        // hc3 units
        topics.filter {
            it.isHC3Topic && it.unitType == 0
        }.forEach { topic ->
            topic.stages.filter { it.type == "tt" && it.state != 0 }.forEach { stage ->
                // choose first lesson available
                stage.lessons.firstOrNull()?.let { lesson ->
                    lesson.info?.eids?.forEach { eid ->
                        val ttInfo = ttInfoMap[eid]
                        val card = CollectItemModel()
                        card.iconPath = Hc3Unit.getBgFilePath(topic.id, topic.hc3BgVersion)
                        card.iconUrl = Hc3Unit.getBgUrl(topic.id, topic.hc3BgVersion)
                        card.title = ChineseTextUtils.getChineseContent(ttInfo?.title?:"", ttInfo?.titleTrad?:"")
                        card.code = topic.color
                        card.topicId = topic.id
                        card.eids = eid
                        card.lid = lesson.id
                        card.duration = ttInfo?.duration?:0L
                        // Cards in pro topics start at 3 for non-members; all others start at 0.
                        card.state = if (paid || topic.isPro.not()) 0 else 3
                        // A repeated eid overwrites the map entry, but both cards stay in the
                        // list.
                        wholeListMap[eid] = card
                        cards.add(card)
                    }
                }
            }
        }
        // 初始化已选择状态
        userRepo.getTtCollection(lang)?.let {
            // Reads the JSON written by savePlayList.
            val saved = JsonUtils.fromJson<SavedPlayList>(it, SavedPlayList::class.java)
            // With a saved queue, every available card first becomes 2, and the saved cards are
            // then raised to 1 or 5.
            if (saved.list.isNotEmpty()) {
                cards.forEach { item ->
                    if (item.isAvailable()) {
                        item.state = 2
                    }
                }
            }
            saved.list.forEachIndexed { index, eids ->
                wholeListMap[eids]?.let {
                    if (it.isAvailable()) {
                        // selectedIndex counts positions in the saved list, skipped entries
                        // included. For example, saved [B,A] with index 1 gives B state 1 and A
                        // state 5, queued as B then A. currentSelect is not set here.
                        it.state = if (index == saved.selectedIndex) 5 else 1
                        playList.add(it)
                    }
                }
            }
            wholeList.postValue(cards)
        } ?: run {
            wholeList.postValue(cards)
        }
        // With no selection yet, this refresh changes nothing.
        refreshPlayState(false, false)
    }

    /**
     * Runs the state update on the Default dispatcher, so it finishes after the caller returns.
     */
    fun refreshPlayState(isPlaying: Boolean, isClearOld: Boolean) {
        viewModelScope.launch(Dispatchers.Default) {
            updatePlayList(isPlaying, isClearOld)
        }
    }

    /**
     * Sets the selected card to 5 while playing and to 1 otherwise; with no selection nothing
     * changes.
     */
    private fun updatePlayList(isPlaying: Boolean, isClearOld: Boolean) {
        currentSelect?.state = if (isPlaying) {
            5
        } else {
            1
        }
    }

    /**
     * Takes effect at the next unit end. It is not written back to AppSettings here.
     */
    fun setLoopMode(mode : Int) {
        loopMode = mode
    }

    fun getLoopMode(): Int {
        return loopMode
    }

    fun getStatePosterCallback(): ((Int) -> Unit)? {
        return statePosterCallback
    }

    fun setStatePosterCallback(statePosterCallback: ((Int) -> Unit)?) {
        this.statePosterCallback = statePosterCallback
    }

    /**
     * Posts to statePoster for the main thread and calls the callback right away on the caller's
     * thread, which is IO for updateVipState.
     */
    fun setStatePosterValue(state : Int) {
        statePoster.postValue(state)
        statePosterCallback?.invoke(state)
    }


    fun setCurrentEntry(currentEntry: AudioEntry?) {
        this.currentEntry = currentEntry
    }

    fun setWaitForPlayingStateToPause(waitForPlayingStateToPause: Boolean?) {
        this.waitForPlayingStateToPause = waitForPlayingStateToPause
    }

    fun setWaitForPlayingStateToSeek(waitForPlayingStateToSeek: Float?) {
        this.waitForPlayingStateToSeek = waitForPlayingStateToSeek
    }

    fun getWaitForPlayingStateToPause(): Boolean? {
        return waitForPlayingStateToPause
    }

    fun getWaitForPlayingStateToSeek(): Float? {
        return waitForPlayingStateToSeek
    }

    fun getCurrentEntry(): AudioEntry? {
        return currentEntry
    }

    fun getOutterObserver(): PlayerObserver? {
        return outerObserver
    }

    /**
     * Replacing the observer drops the default mapping to STATE_ values.
     */
    fun setOutterObserver(outterObserver: PlayerObserver?) {
        this.outerObserver = outterObserver
    }

    fun isVip() : Boolean {
        return vip
    }

    /**
     * Overrides the cached membership flag; once it is true, updateVipState stops checking.
     */
    fun setP(vip: Boolean) {
        this.vip = vip
    }

    /**
     * state follows the unit audio download and packageState the lesson package download. progress
     * and total are filled only on in-progress updates, and each change is posted as a new object.
     */
    class DownloadState(val state : Int, val packageState : Int) {
        var progress : Long = 0
        var total : Long = 0
    }

    /**
     * Saved form of the queue. The no-argument constructor and the settable fields allow JsonUtils
     * to build it, and -1 marks no selection.
     */
    class SavedPlayList {
        var list : List<String> = listOf()
        var selectedIndex = -1


        constructor()

        constructor(list: List<String>, selectedIndex: Int) {
            this.list = list
            this.selectedIndex = selectedIndex
        }
    }

}
