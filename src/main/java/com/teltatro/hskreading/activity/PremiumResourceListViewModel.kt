/*
 * Backs a screen that lists the word or grammar knowledge points of one resource, selected by a
 * type code (0 or 1) and specificId. The load helpers fill Uid-keyed maps from review models and
 * resource data. The sort methods then build adapter items on Dispatchers.Default and post them to
 * LiveData. A delete selection is kept in deleteCache and re-posted through wannaDelete, and
 * deleteSelected deprecates those uids through the store chosen by type. rawSRSMap is shared by
 * the word and grammar loads, so whichever load ran last determines its contents.
 */
package com.teltatro.hskreading.activity

import adapters.GrammarEditAdapter
import adapters.PremiumWordListAdapter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.evvilix.DownloadTask2
import app.review2.LessonEntry
import app.review2.ReviewModel
import app.review2.WordEntry
import com.teltatro.MainApplication
import com.teltatro.data.business.ImmerseLocalStore
import com.teltatro.data.business.repo.HSKReadingRepository
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.hskreading.PremiumUtils
import com.teltatro.hskreading.ReadingKpDownloader
import com.teltatro.kotlin.utils.ActivityUtil
import com.teltatro.utils.DateUtils
import com.teltatro.utils.bussiness.LessonUidHelper
import com.teltatro.utils.bussiness.ResourceDownloader2
import com.teltatro.utils.bussiness.WordDataManager
import com.teltatro.utils.http.task.hsk.GetHSKResourceTask
import com.teltatro.walkman.WalkManActivity
import java.text.Collator
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Suppress("FunctionName")
class PremiumResourceListViewModel : ViewModel() {
    /**
     * Word entries keyed by Uid from the last loadWordData call; openWalkManPage reads its keys,
     * so it reflects the most recent word load only.
     */
    var rawResourceWordMap: Map<String, WordEntry> = emptyMap()
    val dataList: MutableLiveData<List<PremiumWordListAdapter.PremiumWordItem>> = MutableLiveData()

    /**
     * Review models keyed by Uid, overwritten by both loadWordData and loadGrammarData; with
     * associateBy a duplicate Uid keeps the last model.
     */
    var rawSRSMap: Map<String, ReviewModel> = emptyMap()

    var rawResourceGrammarMap: Map<String, LessonEntry> = emptyMap()
    val dataGrammarList: MutableLiveData<List<GrammarEditAdapter.ListItem>> = MutableLiveData()

    /**
     * Always posted with the deleteCache instance itself, so observers receive the same mutable
     * map reference on every update.
     */
    val wannaDelete = MutableLiveData<MutableMap<String, Boolean>>()
    var deleteCache: MutableMap<String, Boolean> = mutableMapOf()

    /**
     * Only type 0 has grammar data here; for any other type both maps keep whatever an earlier
     * load left in them.
     */
    private fun loadGrammarData(type: Int, specificId: String) {
        if (type != 0) {
            return
        }
        rawSRSMap = PremiumUtils.getKpList(specificId, type, true)
                .filter { LessonUidHelper.isGrammarUid(it.Uid) }
                .associateBy { it.Uid }
        // Examples are requested only for uids that already have a grammar review model, so a
        // resource entry without one never appears.
        rawResourceGrammarMap = WordDataManager(MainApplication.getContext())
                .queryExamples(specificId, rawSRSMap.keys.toList()).associateBy { it.Uid }
    }

    private fun loadWordData(type: Int, specificId: String) {
        rawSRSMap = PremiumUtils.getKpList(specificId, type, true)
                .filter { LessonUidHelper.isWordUid(it.Uid) }
                .associateBy { it.Uid }
        // For types other than 0 and 1, rawSRSMap has already been replaced but rawResourceWordMap
        // keeps its previous contents.
        when(type) {
            0 -> {
                rawResourceWordMap = WordDataManager(MainApplication.getContext()).queryWordItems(specificId, rawSRSMap.keys.toList()).associateBy { it.Uid }
            }
            1 -> {
                rawResourceWordMap = HSKReadingRepository().getWordsByIds(specificId, rawSRSMap.keys.toList()).associateBy { it.Uid }
            }
            else -> return
        }
    }

    /**
     * Type 0 filters the locally active uids to words or grammar and asks for kp ids with kind 0
     * for words or 2 for grammar; the !! throws if that query returns null. Type 1 returns the
     * word ids the repository reports as missing for the reviewed words; grammar on type 1 and all
     * other types yield an empty list.
     */
    fun getEnabledKpIds(type: Int, specificId: String, isWord: Boolean = true): List<String> {
        return when(type) {
            0 -> {
                val allActiveModels = ImmerseLocalStore(MainApplication.getContext()).getActiveUids(specificId)
                WordDataManager(MainApplication.getContext()).queryKpids(specificId, if (isWord) 0 else 2,
                        allActiveModels.filter { if (isWord) LessonUidHelper.isWordUid(it) else LessonUidHelper.isGrammarUid(it) }
                )!!
            }
            1 -> {
                if(isWord) {
                    // Get Uids list from ReviewModel collection
                    val kpFilter = PremiumUtils.getKpList(specificId, 1, true)
                        .filter { LessonUidHelper.isWordUid(it.Uid) }
                        .map { it.Uid }

                    HSKReadingRepository().getMissingWordIds(specificId, kpFilter)
                } else {
                    listOf()
                }
            }
            else -> listOf()
        }
    }

    /**
     * Only type 1 words produce ids: the non-empty RelatedSentenceId values of word review models,
     * deduplicated, are narrowed to those the repository reports as missing.
     */
    fun getRelatedSentenceIds(type: Int, specificId: String, isWord: Boolean = true): List<String> {
        return when(type) {
            1 -> {
                if(isWord) {
                    // Get relatedSentenceId list from ReviewModel collection
                    val kpFilter = PremiumUtils.getKpList(specificId, 1, true)
                        .filter { LessonUidHelper.isWordUid(it.Uid) && it.RelatedSentenceId.isNotEmpty() }
                        .map { it.RelatedSentenceId }
                        .distinct()

                    HSKReadingRepository().getMissingSentenceIds(specificId, kpFilter)
                } else {
                    listOf()
                }
            }
            else -> listOf()
        }
    }

    /**
     * Type 0 deprecates all selected uids in one batch, while type 1 issues one deprecateSrs call
     * per uid. Any other type deletes nothing, but the selection is still cleared.
     */
    fun deleteSelected(type: Int, specificId: String) {
        when(type) {
            0 -> {
                ImmerseLocalStore(MainApplication.getContext()).deprecateModels(specificId, deleteCache.keys.toList())
            }
            1 -> {
                deleteCache.keys.forEach {
                    UserRepository().deprecateSrs(uid = it)
                }
            }
        }
        resetDeleteCache()
        wannaDelete.value = deleteCache
    }

    /**
     * Type 1 completes the listener at once with an empty string and downloads nothing; type 0
     * passes the kp list as the third downloader argument.
     */
    fun startDownload(type: Int, specificId: String, downloadKps: List<String>, callback: DownloadTask2.DownloadListener) {
        when(type) {
            1 -> {
                callback.futureComplete(String())
            }
            0 -> {
                ResourceDownloader2(specificId, null, downloadKps, -1, callback).start()
            }
            else -> return
        }
    }

    /**
     * Runs on Dispatchers.Default, so the listener may be called off the main thread. Unlike
     * startDownload, type 0 passes the kp list as the second downloader argument here.
     */
    fun downloadWordKpAndSentence(type: Int, specificId: String, downloadKps: List<String>, senctenceIds: List<String>, callback: DownloadTask2.DownloadListener) {
        viewModelScope.launch(Dispatchers.Default) {
            when(type) {
                1 -> {
                    ReadingKpDownloader(specificId, GetHSKResourceTask.ResourceIds(downloadKps, senctenceIds), callback).start()
                }
                0 -> {
                    ResourceDownloader2(specificId, downloadKps, null, -1, callback).start()
                }
                else -> callback.futureComplete(String())
            }
        }
    }

    /**
     * Clears the selection and posts it so observers can drop every checked mark.
     */
    fun resetDeleteCache() {
        deleteCache.clear()
        wannaDelete.value = deleteCache
    }

    fun clearDeleteCache() {
        deleteCache.clear()
        wannaDelete.value = deleteCache
    }

    /**
     * The stored value is always true; deselecting removes the key instead of storing false.
     */
    fun updateDeleteSelection(uid: String, add: Boolean) {
        if(add) {
            deleteCache[uid] = add
        } else {
            deleteCache.remove(uid)
        }
        wannaDelete.value = deleteCache
    }

    /**
     * Deselecting clears the whole selection, not only the given uids.
     */
    fun updateDeleteSelectionAll(uids: List<String>, add: Boolean) {
        if(add) {
            // Adds to the existing selection, e.g. uids [a, b] over {c} leave {a, b, c}.
            deleteCache.putAll(uids.map { it to true })
        } else {
            deleteCache.clear()
        }
        wannaDelete.value = deleteCache
    }

    fun openWalkManPage(type: Int) {
        // Type 1 maps to 2 and every other type maps to 1.
        val intParam = if (type == 1) 2 else 1
        // Word uids are comma-joined, e.g. keys x and y give "x,y".
        val params = mapOf("intent_payload" to true, "intent_kp_id" to rawResourceWordMap.keys.joinToString(","), "intent_t_id" to "", "INTENT_IS_FROM" to intParam)

        ActivityUtil.startActivityWithParams(WalkManActivity::class.java, params)
    }

    /**
     * Reloads the word data and then merges the two key sets into one Set, so a shared uid is
     * visited once. Only ids that have a word entry become items, and mastery falls back to 0f
     * when the id has no review model.
     */
    fun updateListBySortType(type: Int, specificId: String, sortType: Int) {
        viewModelScope.launch(Dispatchers.Default) {
            val result = mutableListOf<PremiumWordListAdapter.PremiumWordItem>()
            var nowTitle: String? = null
            // Store the result from db, for further use
            loadWordData(type, specificId)

            (rawSRSMap.keys + rawResourceWordMap.keys).let {
                // Sort types other than 0, 1, 2 and 4 post nothing, so the list keeps its previous
                // value.
                when(sortType) {
                    // 0 = Pinyin from A to Z
                    0 -> {
                        val tempResult = mutableListOf<PremiumWordListAdapter.PremiumWordItem>()
                        it.forEach{ id ->
                            val model = rawSRSMap[id]
                            rawResourceWordMap[id]?.let { res ->
                                val wordItem = PremiumWordListAdapter.PremiumWordItem(type, res)
                                wordItem.mastery = model?.mastery ?: 0f
                                // The title is the first character of the trimmed pronunciation in
                                // upper case, e.g. " ni" gives "N"; an empty or blank Pron throws
                                // here.
                                wordItem.title = res.Pron.trim().substring(0, 1).uppercase(Locale.ENGLISH)
                                tempResult.add(wordItem)
                            }
                        }
                        // The collator compares the untrimmed Pron, while the title is taken from
                        // the trimmed one.
                        val comparator = Collator.getInstance(Locale.ENGLISH);
                        tempResult.sortWith { o1, o2 -> comparator.compare(o1.res.Pron, o2.res.Pron); }
                        // Flags the first item of each run of equal titles, e.g. titles A, A, B
                        // flag the first and third items so the adapter can draw a header.
                        tempResult.forEach { wordItem ->
                            if (nowTitle != wordItem.title) {
                                wordItem.firstDiffirentTitle = true
                                nowTitle = wordItem.title
                            }
                        }
                        dataList.postValue(tempResult)
                    }
                    // 1 = Create time old to new
                    //4 = Create time new to old
                    1, 4 -> {
                        val tempResult = mutableListOf<PremiumWordListAdapter.PremiumWordItem>()
                        it.forEach { id ->
                            val model = rawSRSMap[id]
                            rawResourceWordMap[id]?.let { res ->
                                val wordItem = PremiumWordListAdapter.PremiumWordItem(type, res)
                                wordItem.mastery = model?.mastery ?: 0f
                                // CreateAt is treated as seconds and multiplied by 1000 for
                                // millisecond formatting; without a review model it is 0, so the
                                // title becomes the epoch date.
                                wordItem.createAt = model?.CreateAt ?: 0
                                wordItem.title = DateUtils.formatMillis("yyyy-MM-dd", (model?.CreateAt  ?: 0) * 1000)
                                tempResult.add(wordItem)
                            }
                        }
                        (if (sortType == 4) tempResult.sortedByDescending { it.createAt } else tempResult.sortedBy { it.createAt }).apply {
                            // Items are grouped under one header per formatted day, in the sorted
                            // direction.
                            forEach { wordItem ->
                                if (nowTitle != wordItem.title) {
                                    wordItem.firstDiffirentTitle = true
                                    nowTitle = wordItem.title
                                }
                            }
                            dataList.postValue(this)
                        }
                    }
                    // 2 is Familiarity
                    2 -> {
                        val tempResult = mutableListOf<PremiumWordListAdapter.PremiumWordItem>()
                        it.forEach{ id ->
                            val model = rawSRSMap[id]
                            rawResourceWordMap[id]?.let { res ->
                                val wordItem = PremiumWordListAdapter.PremiumWordItem(type, res)
                                wordItem.mastery = model?.mastery ?: 0f
                                tempResult.add(wordItem)
                            }
                        }
                        // Ascending mastery with no titles set, so no header flags are raised.
                        dataList.postValue(tempResult.sortedBy { it.mastery })
                    }
                }
            }
        }
    }

    /**
     * Mirrors the word sort for grammar. Because loadGrammarData only loads for type 0, other
     * types reuse stale maps, and only ids that have a grammar entry produce items.
     */
    fun updateGrammarListBySortType(type: Int, specificId: String, sortType: Int) {
        viewModelScope.launch(Dispatchers.Default) {
            val result = mutableListOf<GrammarEditAdapter.ListItem>()
            var nowTitle: String? = null
            // Store the result from db, for further use
            loadGrammarData(type, specificId)

            (rawSRSMap.keys + rawResourceGrammarMap.keys).let {
                // Sort type 0 has no grammar branch; it and any value other than 1, 2 or 4 post
                // nothing.
                if (listOf(1, 4).contains(sortType)) {
                    val tempResult = mutableListOf<GrammarEditAdapter.ListItem>()
                    it.forEach { id ->
                        val model = rawSRSMap[id]
                        rawResourceGrammarMap[id]?.let { res ->
                            val wordItem = GrammarEditAdapter.ListItem(type, res)
                            wordItem.mastery = model?.mastery ?: 0f
                            wordItem.createAt = model?.CreateAt ?: 0
                            // Same seconds-to-milliseconds conversion as the word list, giving one
                            // header per creation day.
                            wordItem.title = DateUtils.formatMillis("yyyy-MM-dd", (model?.CreateAt ?: 0) * 1000)
                            tempResult.add(wordItem)
                        }
                    }
                    (if (sortType == 4) tempResult.sortedByDescending { it.createAt } else tempResult.sortedBy { it.createAt }).apply {
                        forEach { wordItem ->
                            if (nowTitle != wordItem.title) {
                                wordItem.isFirstDiffirentTitle = true
                                nowTitle = wordItem.title
                            }
                        }
                        dataGrammarList.postValue(this)
                    }
                } else if(sortType == 2) {
                    val tempResult = mutableListOf<GrammarEditAdapter.ListItem>()
                    it.forEach { id ->
                        val model = rawSRSMap[id]
                        rawResourceGrammarMap[id]?.let { res ->
                            val wordItem = GrammarEditAdapter.ListItem(type, res)
                            wordItem.mastery = model?.mastery ?: 0f
                            tempResult.add(wordItem)
                        }
                    }
                    // Lowest mastery first, without header flags.
                    dataGrammarList.postValue(tempResult.sortedBy { it.mastery })
                }
            }
        }
    }
}
