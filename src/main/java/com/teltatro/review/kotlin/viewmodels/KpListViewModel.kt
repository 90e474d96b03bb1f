/*
 * Collects knowledge-point uids for the current course and language, sorts them into word, grammar
 * and character uids, resolves them to KP ids, and hands them to a download or a resource
 * preparer. The uids come from one of three places: lesson progress, the difficult points in the
 * review store, or the learned stage-one lessons of a topic. The filter object is built by
 * reflection in init from the course's configured class name. If that fails it stays null and
 * every lookup through it falls back to an empty list, so downloads end at once with nothing to
 * fetch. Download callbacks are moved to the main dispatcher, and onCleared cancels any pending
 * preparation.
 */
package com.teltatro.review.kotlin.viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teltatro.MainApplication
import com.teltatro.data.business.KnowledgePointStore
import com.teltatro.data.business.LessonProgressStore
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.bussiness.KpResourceManager
import com.teltatro.utils.bussiness.LessonUidHelper
import com.teltatro.utils.http.task.HttpRequest
import com.zalsalix.download.HC3KpResourcePreparer
import cynevio.KnowledgePointFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.evvilix.DownloadTask2

class KpListViewModel : ViewModel() {
    /**
     * These three values are read once when the ViewModel is created, so a later change of course
     * or app language is not seen by this instance.
     */
    val courseId = CourseUtils.getCurrentCourseId()
    val kpCat = CourseConfig.getCourseInfoById(courseId).courseTypePrefix
    val lang = LanguageUtils.getAppCurrentLanguage()

    val reviewKpDb = KnowledgePointStore(MainApplication.getContext())
    val kpRepository = KpResourceManager(MainApplication.getContext())
    val processDb = LessonProgressStore(MainApplication.getContext())
    private val resourcePreparer = HC3KpResourcePreparer()

    /**
     * Stays null when the reflective construction in init fails; every call through it uses `?:
     * emptyList()`.
     */
    var kpMappingManager: KnowledgePointFilter? = null

    init {
        try {
            // The configured class needs a public constructor taking a Context and must implement
            // KnowledgePointFilter. Otherwise the resulting exception (class not found, no such
            // method, bad cast) is only printed.
            val manageClsName = CourseConfig.getCourseInfoById(courseId).dataClassName
            val manageClass = Class.forName(manageClsName)
            val constructor = manageClass.getConstructor(Context::class.java)
            kpMappingManager = constructor.newInstance(MainApplication.getContext()) as KnowledgePointFilter
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    // ── Helpers ──────────────────────────────────────────────────────────────

    /** Returns false and calls onNoNetwork() when uids exist but the device is offline. */
    private fun proceedIfOnline(
        isOnline: Boolean,
        onNoNetwork: () -> Unit,
        uids: List<String>
    ): Boolean {
        // Being offline with an empty uid list still returns true, so the caller goes ahead; only
        // real work is blocked offline.
        val hasUids = uids.isNotEmpty()
        if (!isOnline && hasUids) {
            onNoNetwork.invoke()
            return false
        }
        return true
    }

    /** Returns the ids that [kpMappingManager] gives for the learned stage-1 lessons of [topicId]; empty for non-HC3 topics. */
    private fun loadTopicKps(topicId: String): List<String> {
        val topic = CourseConfig.getCourseInfoById(courseId).dataSource
            .findItem(MainApplication.getContext(), courseId, topicId)
        if (!topic.isHC3Topic) return emptyList()

        // A lesson counts as learned when its id is a key in the course progress map. For example,
        // stage-one lessons a, b and c with progress recorded for a and c give [a, c].
        val learnedLookup = processDb.getCourseProgress(courseId)
        // Only stages typed "s1" are considered, so lessons in other stages never reach the
        // filter.
        val stageOne = topic.stages.filter { it.type == "s1" }
        val allIds = stageOne.flatMap { it.lessons }.map { it.id }
        val learnedIds = allIds.filter { learnedLookup.containsKey(it) }
        return kpMappingManager?.excludeTags(learnedIds, lang, courseId) ?: emptyList()
    }

    // ── Downloads ────────────────────────────────────────────────────────────

    fun downloadKp(
        cid: String,
        wids: List<String>,
        gids: List<String>,
        cids: List<String>,
        startCb: (() -> Unit)?,
        endCb: ((Boolean) -> Unit)?
    ) {
        // The download starts on the Default dispatcher, and each listener callback posts back to
        // Main through viewModelScope. Once the ViewModel is cleared, that scope is cancelled and
        // the callbacks no longer reach the caller.
        viewModelScope.launch(Dispatchers.Default) {
            // The argument order is words, characters, grammar, which differs from this method's
            // own parameter order. Progress updates are not passed on.
            kpRepository.downloadAllResources(kpCat, wids, 0, cids, 0, gids, 0, lang, object : DownloadTask2.DownloadListener {
                override fun futureInPorgress(completed: Long, total: Long) {}

                override fun futureComplete(key: String?) {
                    viewModelScope.launch(Dispatchers.Main) { endCb?.invoke(true) }
                }

                override fun futureError(code: Int, msg: String?) {
                    viewModelScope.launch(Dispatchers.Main) { endCb?.invoke(false) }
                }

                override fun futureCancel() {
                    viewModelScope.launch(Dispatchers.Main) { endCb?.invoke(false) }
                }

                override fun futureStart() {
                    viewModelScope.launch(Dispatchers.Main) { startCb?.invoke() }
                }
            })
        }
    }

    /** Downloads the KPs of one type (0 words, 1 grammar, 2 characters); ends at once when there is nothing to download. */
    fun downloadKpByType(
        type: Int,
        startCb: () -> Unit,
        endCb: (Boolean) -> Unit,
        noNetWorkCallback: () -> Unit
    ) {
        // Only the list for the requested type is filled. A type outside 0 to 2 gives three empty
        // lists, so endCb(true) fires without any download.
        val kps = classifyKpsByType(type)
        if ((kps.first + kps.second + kps.third).isEmpty()) {
            endCb.invoke(true)
            return
        }
        // Connectivity is checked once, after the empty check, so an offline device with nothing
        // to fetch still gets a successful end.
        val isOnline = HttpRequest.isNetworkAvailable(MainApplication.getContext())
        when (type) {
            // When offline with uids pending, only noNetWorkCallback runs; neither startCb nor
            // endCb is called.
            0 -> if (proceedIfOnline(isOnline, noNetWorkCallback, kps.first)) {
                downloadKp(courseId, kps.first, emptyList(), emptyList(), startCb, endCb)
            }
            1 -> if (proceedIfOnline(isOnline, noNetWorkCallback, kps.second)) {
                downloadKp(courseId, emptyList(), kps.second, emptyList(), startCb, endCb)
            }
            2 -> if (proceedIfOnline(isOnline, noNetWorkCallback, kps.third)) {
                downloadKp(courseId, emptyList(), emptyList(), kps.third, startCb, endCb)
            }
        }
    }

    /** Splits the given word and grammar uids that are also known to [kpMappingManager] and resolves their KP ids. */
    fun collectWordAndGrammarKpIds(wid: List<String>, gid: List<String>): Pair<List<String>, List<String>> {
        val selected = wid + gid
        // `intersect` returns a set, so duplicates across the two inputs are removed and the order
        // of first appearance in wid + gid is kept.
        val allKps = (selected intersect (kpMappingManager?.splitKeys(lang, courseId) ?: emptyList())).toList()

        val pureWords = ArrayList<String>()
        val pureGrammarPoints = ArrayList<String>()

        // Uids that are neither words nor grammar are dropped here; characters are not collected
        // by this method.
        for (uid in allKps) {
            if (LessonUidHelper.isWordUid(uid)) {
                pureWords.add(uid)
            } else if (LessonUidHelper.isGrammarUid(uid)) {
                pureGrammarPoints.add(uid)
            }
        }

        // The category codes match classifyKpsByType: 0 for words and 2 for grammar, while
        // characters use 1 there.
        val pureWordIds = kpRepository.collectKpIds(kpCat, 0, lang, pureWords)
        val pureGramIds = kpRepository.collectKpIds(kpCat, 2, lang, pureGrammarPoints)
        return Pair(pureWordIds, pureGramIds)
    }

    /**
     * Classifies every uid with progress in the course after the filter's excludeTags, then
     * resolves only the bucket for [type]. For example, type 1 returns Triple(empty, grammarIds,
     * empty).
     */
    fun classifyKpsByType(type: Int): Triple<List<String>, List<String>, List<String>> {
        val all = processDb.getCourseProgress(courseId).keys
        val allKps = kpMappingManager?.excludeTags(all.toList(), lang, courseId) ?: emptyList()

        val pureChars = ArrayList<String>()
        val pureWords = ArrayList<String>()
        val pureGrammarPoints = ArrayList<String>()

        for (uid in allKps) {
            // The word check runs first, so a uid matching several helpers lands in the earliest
            // bucket.
            if (LessonUidHelper.isWordUid(uid)) {
                pureWords.add(uid)
            } else if (LessonUidHelper.isGrammarUid(uid)) {
                pureGrammarPoints.add(uid)
            } else if (LessonUidHelper.isCharacterUid(uid)) {
                pureChars.add(uid)
            }
        }

        val pureWordIds  = if (type == 0) kpRepository.collectKpIds(kpCat,0,lang,pureWords) else emptyList()
        val pureGramIds  = if (type == 1) kpRepository.collectKpIds(kpCat,2,lang,pureGrammarPoints) else emptyList()
        val pureCharIds  = if (type == 2) kpRepository.collectKpIds(kpCat,1,lang,pureChars) else emptyList()
        return Triple(pureWordIds, pureGramIds, pureCharIds)
    }

    /**
     * Prepares all knowledge-point resources for review.
     * When [topicId] is non-null, only downloads KPs associated with that topic.
     * When [topicId] is null, uses the difficult KPs from [reviewKpDb] that are also in [kpMappingManager]'s keys.
     */
    fun prepareKpResources(topicId: String?, listener: HC3KpResourcePreparer.Listener) {
        val allKpIds = if (topicId == null) {
            // Difficult points are kept only when the filter also lists them among its split keys;
            // a null filter leaves nothing.
            val dbKps = reviewKpDb.getDifficultPoints(courseId)
            (dbKps intersect (kpMappingManager?.splitKeys(lang, courseId) ?: emptyList())).toList()
        } else {
            loadTopicKps(topicId)
        }

        val charIds = ArrayList<String>()
        val wordIds = ArrayList<String>()
        val grammarIds = ArrayList<String>()
        for (uid in allKpIds) {
            if (LessonUidHelper.isWordUid(uid)) {
                wordIds.add(uid)
            } else if (LessonUidHelper.isGrammarUid(uid)) {
                grammarIds.add(uid)
            } else if (topicId == null && LessonUidHelper.isCharacterUid(uid)) {
                // Character downloads are skipped when downloading by topic
                charIds.add(uid)
            }
        }

        // The word, grammar and character lists go in that order into the request; with a topic id
        // the character list is always empty.
        resourcePreparer.prepare(
            HC3KpResourcePreparer.Request(kpCat, lang, wordIds, grammarIds, charIds),
            listener
        )
    }

    override fun onCleared() {
        // Cancelling before super stops any preparation still running for this screen.
        resourcePreparer.cancel()
        super.onCleared()
    }
}
