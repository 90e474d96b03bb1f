/*
 * Keeps a language's character-lesson data current and downloads the characters, components and
 * words a screen needs. updateMainPage compares stored per-key timestamps with fixed intervals and
 * runs each request that is due. The download path has two stages. checkAndDownload fetches
 * missing characters first, and onCharactersLoaded or resolveComponents then fetches the
 * components that are missing for the language. Either stage reports through the caller's
 * DownloadListener, and futureComplete("") means nothing more had to be fetched. resettingBook and
 * bookResetResult are written only from main-thread coroutines, which lets resetBook ignore a
 * second request while one is running.
 */
package com.teltatro.charlesson.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.evvilix.DownloadTask2
import com.teltatro.MainApplication
import com.teltatro.charlesson.CharLessonManager
import com.teltatro.charlesson.LessonSessionStarter
import com.teltatro.charlesson.SrsScopeFlag
import com.teltatro.charlesson.adapter.CharWordListAdapter
import com.teltatro.data.bean.unproguard.IdStateRecord
import com.teltatro.data.bean.unproguard.StrokeData
import com.teltatro.data.bean.unproguard.charlesson.CharPracticeWord
import com.teltatro.data.bean.unproguard.charlesson.ReadingArticle
import com.teltatro.data.business.CharacterGraphicStore
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.hc3.Hc3Flags
import com.teltatro.tt.SingleLiveEvent
import com.teltatro.utils.bussiness.KpDownloadWithLang
import com.teltatro.utils.bussiness.KpDownloadWithoutLang
import com.teltatro.utils.http.TaskResultHandler
import com.teltatro.utils.http.task.BaseRequestTask
import com.teltatro.utils.http.task.charlesson.BookListTask
import com.teltatro.utils.http.task.charlesson.BookWordIdsTask
import com.teltatro.utils.http.task.charlesson.BookWordTsTask
import com.teltatro.utils.http.task.charlesson.CharLessonTopicsTask
import com.zalsalix.ext.splitLength
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.teltatro.charlesson.vm.checkCharWord
import com.teltatro.charlesson.vm.downloadBookInfosIfNeed
import com.teltatro.charlesson.vm.wordsListResultNotifier
import java.util.concurrent.CancellationException

class CharInfoViewModel : ViewModel() {

    /**
     * True only while resetBook's work runs. resetBook reads it to drop overlapping calls, and it
     * is cleared before bookResetResult is emitted.
     */
    val resettingBook = MutableLiveData<Boolean>(false)
    val bookResetResult = SingleLiveEvent<Boolean>()

    var finishPageDataSender: SingleLiveEvent<List<CharWordListAdapter.WordItem>> =
        SingleLiveEvent<List<CharWordListAdapter.WordItem>>()

    /**
     * Uploads only when the session reports a sync is due or forceUpdate is set. The sync time is
     * reset right after upload is called, so the next check counts from this point.
     */
    fun refreshLessons(forceUpdate: Boolean = false) {
        val context = MainApplication.getContext()
        val session: LessonSessionStarter = LessonSessionStarter(viewModelScope, context)
        if (session.needsSync() || forceUpdate) {
            session.upload()
            session.resetSyncTime()
        }
    }

    /**
     * Everything runs on one IO coroutine, but runTask launches each due request as its own
     * coroutine, so the requests start without waiting for one another. Intervals are in seconds:
     * topics every 43200 (12 h), the book list and the learned books' words every 86400 (24 h),
     * and the current book's word list every 432000 (5 days).
     */
    fun updateMainPage(lang: String) {
        viewModelScope.launch(Dispatchers.IO) {
            refreshLessons(false)
            var timestamp = "CHARLESSON_STRUCT_UPDATE_TIME_${lang}"
            if (isUpdateDue(timestamp, 12 * 60 * 60)) {
                val task = CharLessonTopicsTask(lang)
                runTask(task, timestamp)
            }

            timestamp = "CHARLESSON_BOOKLIST_UPDATE_TIME_${lang}"
            if (isUpdateDue(timestamp, 24 * 60 * 60)) {
                val task = BookListTask(lang)
                runTask(task, timestamp)
            }

            timestamp = "CHARLESSON_WORD_UPDATE_TIME_${lang}"
            if (isUpdateDue(timestamp, 24 * 60 * 60)) {
                val repo: UserRepository = UserRepository()
                val bookIds = repo.getAllLearnedBookId()
                val task = BookWordTsTask(bookIds, lang)
                runTask(task, timestamp)
            }


            // This key holds the book id rather than the language, so the five-day check belongs
            // to the book whatever language asked for it.
            val bookRecord = CharLessonManager.findLearnedBookRecord(lang)
            if (bookRecord != null) {
                timestamp = "CHARLESSON_BOOK_WORD_LIST_${bookRecord.id}"
                if (isUpdateDue(timestamp, 5 * 24 * 60 * 60)) {
                    val ids: List<String> = listOf(bookRecord.id)
                    val task: BookWordIdsTask = BookWordIdsTask(ids)
                    runTask(task, timestamp)
                }
            }
        }
    }


    fun convertCidsToIds(cids: List<String>, lang: String): List<String> {
        return CharLessonManager.excludeLanguageIds(cids, lang);
    }

    fun convertBidsToIds(bids: List<String>): List<String> {
        return CharLessonManager.excludeBookWordIds(bids);
    }


    /**
     * The name says it splits text, but the call only forwards to getUnmappedChars.
     * checkAndDownload treats any non-empty result as characters that still have to be downloaded.
     */
    fun splitHanziToComponents(hanzi: List<String>): List<String> {
        return CharLessonManager.getUnmappedChars(hanzi)
    }

    fun mapComponents(components: List<String>, lang: String): List<String> {
        return CharLessonManager.getMissingComponents(components, lang);
    }


    /**
     * The finish-page assembly runs off the main thread and is given this view model.
     */
    fun loadCharacterData(forceUpdate: Boolean, d: List<IdStateRecord>, lang: String) {
        viewModelScope.launch(Dispatchers.IO) {
            AssembleFinishPageJob(d, this@CharInfoViewModel, lang, forceUpdate).execute();
        }
    }

    /**
     * Component uids are dropped because they are not characters to fetch. distinct stops text
     * shared by several words from being requested twice. The language-free character download
     * runs first and the component stage second; when no character is missing, the component stage
     * starts at once on the caller's thread.
     */
    fun checkAndDownload(hanzi: List<CharPracticeWord>, lang: String, futureListener: DownloadTask2.DownloadListener) {
        val text = hanzi
            .filter {
                !CharLessonManager.isComponentUid(it.uid)
            }.flatMap {
                it.text.splitLength()
            }.distinct()
        val missingHanzi = splitHanziToComponents(text)
        if (missingHanzi.isNotEmpty()) {
            downloadChar2Component(futureListener, hanzi, lang, missingHanzi);
        } else {
            resolveComponents(lang, futureListener, hanzi);
        }
    }

    /**
     * Unlike checkAndDownload, this passes each word's whole text to getCharComponentIds without
     * splitting it. When no component is missing for lang, the listener completes synchronously
     * with an empty location.
     */
    private fun resolveComponents(lang: String, futureListener: DownloadTask2.DownloadListener, hanzi: List<CharPracticeWord>) {
        val hanziIds = hanzi
            .filter {
                !CharLessonManager.isComponentUid(it.uid)
            }.map {
                it.text
            }
        val components = CharLessonManager.getCharComponentIds(hanziIds)
        val missingComponents = mapComponents(components, lang)
        if (missingComponents.isNotEmpty()) {
            downloadCompnent(lang, futureListener, missingComponents)
        } else {
            futureListener.futureComplete("");
        }
    }


    private fun downloadChar2Component(
        futureListener: DownloadTask2.DownloadListener,
        hanzi: List<CharPracticeWord>,
        lang: String,
        missingHanzi: List<String>
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // The listener is handed the caller's futureListener, words and language, which the
            // component stage needs to go on from here.
            KpDownloadWithoutLang(
                missingHanzi,
                CheckDownloadListener(this@CharInfoViewModel, futureListener, hanzi, lang)
            ).start()
        }
    }

    private fun downloadCompnent(lang: String, futureListener: DownloadTask2.DownloadListener, missingComponents: List<String>) {
        viewModelScope.launch(Dispatchers.IO) {
            KpDownloadWithLang(
                lang,
                missingComponents,
                DownloadComponentListener(this@CharInfoViewModel, futureListener)
            ).start()
        }
    }

    /**
     * Re-enters the component stage for words whose characters are now present.
     */
    fun onCharactersLoaded(lang: String, futureListener: DownloadTask2.DownloadListener, hanzi: List<CharPracticeWord>) {
        resolveComponents(lang, futureListener, hanzi)
    }


    /**
     * An empty id list completes at once on the caller's thread and starts no coroutine. Otherwise
     * checkCharWord runs on IO and reports to the listener.
     */
    fun loadComponentData(cid: List<String>, lang: String, futureListener: DownloadTask2.DownloadListener) {
        val ids = convertCidsToIds(cid, lang)
        if (ids.isNotEmpty()) {
            viewModelScope.launch(Dispatchers.IO) {
                checkCharWord(lang, ids, futureListener)
            }
        } else {
            futureListener.futureComplete("");
        }

    }

    /** Result of loadComponentData for callers that want the loaded words rather than a path. */
    interface DataLoadCallback {
        fun onSuccess(ary: Array<CharPracticeWord>)
        fun onFailed()
    }

    /** Told whether syncQuestion left the char lesson data of the language ready. */
    interface SyncQuestionCallback {
        fun onSyncQuestionCallback(isSucc: Boolean)
    }

    /**
     * Same download as the listener form; once it completes, the words of cid that are stored for
     * lang are handed to callback. A cancel or an error reports onFailed.
     */
    fun loadComponentData(cid: List<String>, lang: String, callback: DataLoadCallback) {
        loadComponentData(cid, lang, object : DownloadTask2.DownloadListener {
            override fun futureStart() {}
            override fun futureInPorgress(completedSize: Long, totalSize: Long) {}
            override fun futureComplete(location: String?) {
                // Lesson items are read only after the download has completed, so words fetched by
                // it are included.
                callback.onSuccess(CharLessonManager.getLessonItems(cid, lang).toTypedArray())
            }
            override fun futureError(code: Int, message: String?) {
                callback.onFailed()
            }
            override fun futureCancel() {
                callback.onFailed()
            }
        })
    }

    /**
     * Same check as isLessonDataReady.
     */
    fun isQuestionSynced(lang: String): Boolean {
        return isLessonDataReady(lang)
    }

    /** Loads the lesson structure of lang if it is not stored yet, then reports the outcome. */
    fun syncQuestion(lang: String, callback: SyncQuestionCallback) {
        loadLessonStructure(lang, object : DownloadTask2.DownloadListener {
            override fun futureStart() {}
            override fun futureInPorgress(completedSize: Long, totalSize: Long) {}
            override fun futureComplete(location: String?) {
                callback.onSyncQuestionCallback(true)
            }
            override fun futureError(code: Int, message: String?) {
                callback.onSyncQuestionCallback(false)
            }
            override fun futureCancel() {
                callback.onSyncQuestionCallback(false)
            }
        })
    }

    fun loadLessonStructure(
        lang: String,
        futureListener: DownloadTask2.DownloadListener
    ) {
        // When the data is already stored, completion is reported synchronously and nothing is
        // downloaded.
        if (isLessonDataReady(lang)) {
            futureListener.futureComplete("");
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                downloadBookInfosIfNeed(lang, futureListener)
            }
        }
    }


    fun downloadLackWords(lackWids: List<String>, lang: String, futureListener: DownloadTask2.DownloadListener) {
        // No task is created for an empty list, and completion is reported on the caller's thread.
        if (lackWids.isEmpty()) {
            futureListener.futureComplete("");
            return;
        }

        val task = BookWordIdsTask(lackWids);
        task.setTaskListener(object : BaseRequestTask.TaskListener {

            // Every task callback is moved onto Main through viewModelScope. Once the view model
            // is cleared, these launches never run and the listener hears nothing.
            override fun onGetResult(result: BaseRequestTask.ApiResult?) {
                viewModelScope.launch(Dispatchers.Main) {
                    wordsListResultNotifier(result, futureListener);
                }
            }

            override fun onNetworkNotAvailable() {
                viewModelScope.launch(Dispatchers.Main) {
                    NetworkUnavailableCallback(futureListener)();
                }
            }

            // Left empty because futureStart is posted below, before the task starts.
            override fun onTaskStart() {
            }

            override fun onTokenInvalid() {
                viewModelScope.launch(Dispatchers.Main) {
                    TokenInvalidCallback(futureListener)();
                }
            }

        })

        // Launched before startTask, so futureStart is queued on Main ahead of any result
        // callback.
        viewModelScope.launch(Dispatchers.Main) {
            FutureStartCallback(futureListener)();
        }
        task.startTask();

    }

    /**
     * Returns at once, and the request runs later on IO. userStuffStr is the same timestamp key
     * that updateMainPage checked with isUpdateDue.
     */
    fun runTask(task: BaseRequestTask, userStuffStr: String) {
        viewModelScope.launch(Dispatchers.IO) {
            ExecuteBaseHttpTask(task, userStuffStr)();
        }
    }

    /**
     * Learned books come first, in learned-id order, followed by the remaining books in map order.
     * Learned ids with no matching book are skipped by mapNotNullTo. With the fixed-order flag,
     * only ids in standardOrder survive, in that order. For example, books B1, B2 and B4 with
     * learned [B4] give [B4, B2, B1].
     */
    fun getBooksForLanguage(lang: String): Pair<ReadingArticle?, List<ReadingArticle>> {
        val currentBook = CharLessonManager.findLearnedBookRecord(lang);
        val remainBooks = CharLessonManager.getLanguageItems(lang);
        val bookMap = if (Hc3Flags.isFixedBookOrder()) {
            val map = remainBooks.associateBy { it.id }
            val standardOrder = listOf("B2", "B1", "B4", "B7", "B8", "B9", "B10", "B5", "B6", "B3")
            val ordered = LinkedHashMap<String, ReadingArticle>()
            standardOrder.forEach { key ->
                map[key]?.let { ordered[key] = it }
            }
            ordered
        } else {
            remainBooks.associateBy { it.id }
        }
        val learnedBooks = UserRepository().getAllLearnedBookId()
        val result = learnedBooks.mapNotNullTo(ArrayList()) { bookMap[it] }
        val others = bookMap.values.minus(result)
        result.addAll(others)
        return Pair(
            currentBook,
            result
        )
    }

    /**
     * A new CharacterGraphicStore is built for every string. Strings with no stored stroke data
     * are skipped, so the result can be shorter than text and its indexes need not match.
     */
    fun getStrokeData(text: List<String>): List<StrokeData> {
        val ret: MutableList<StrokeData> = ArrayList<StrokeData>()
        for (string in text) {
            val data: StrokeData? =
                CharacterGraphicStore(MainApplication.getContext()).findByCode(
                    CharLessonManager.getCharCode(string)
                )
            if (data != null) {
                ret.add(data)
            }
        }
        return ret
    }

    fun getLearnedBookIdsFor(lang: String): List<String> {
        // intersect returns a set in the receiver's order, so duplicate learned ids collapse and
        // ids from other languages are dropped.
        return UserRepository().getAllLearnedBookId()
            .intersect(CharLessonManager.getLanguageIds(lang)).toList()
    }

    fun isLessonDataReady(lang: String): Boolean {
        return CharLessonManager.hasCharData(lang)
    }

    /**
     * True when getBookIds returns at least one id for this id.
     */
    fun hasComponents(id: String): Boolean {
        return CharLessonManager.getBookIds(id).isNotEmpty()
    }

    /**
     * Times are in whole seconds. For example, with last = 1000, interval = 43200 and now = 44300,
     * 1000 + 43200 = 44200 is less than 44300, so the update is due. When last + interval equals
     * now exactly, it is not due yet. Nothing here writes the timestamp.
     */
    fun isUpdateDue(userStuffStr: String, interval: Long): Boolean {
        val repo = UserRepository()
        repo.getSyncUpdateTime(userStuffStr)
        val lastUpdate = repo.getSyncUpdateTime(userStuffStr)
        val now = System.currentTimeMillis() / 1000
        // Check for clock anomalies: if last update is in the future, force refresh
        return lastUpdate > now || lastUpdate + interval < now
    };

    /**
     * viewModelScope.launch runs on the main thread, which the .value writes need. NonCancellable
     * lets the reset finish even if the scope is cancelled. Cancellation is rethrown so it is not
     * reported as a failed reset, and any other exception yields false.
     */
    fun resetBook(bookId: String) {
        if (resettingBook.value == true) return
        resettingBook.value = true;

        viewModelScope.launch {
            val result = try {
                withContext(NonCancellable + Dispatchers.IO) {
                    ResetBookSuccessCheck(bookId)()
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                false
            } finally {
                // Cleared in finally so a failure or cancellation cannot leave the guard stuck
                // true.
                resettingBook.value = false;
            }
            bookResetResult.value = result;
        }
    }

    /**
     * Unlike refreshLessons, this uploads whether or not a sync is due. The session is limited by
     * SrsScopeFlag to the given lesson types, and handler receives the upload result.
     */
    fun syncLessonTypes(types: List<String>, handler: TaskResultHandler?) {
        val context = MainApplication.getContext()
        val session: LessonSessionStarter = LessonSessionStarter(viewModelScope, context, SrsScopeFlag(), types)
        session.upload(handler)
        session.resetSyncTime()
    }

}
