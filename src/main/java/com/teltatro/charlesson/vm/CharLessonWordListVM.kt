/*
 * Builds the rows for a character lesson's word list on a background coroutine. It fetches the
 * lesson items for the given ids and language, pairs each one with its SRS card and its collect
 * timestamp, orders them by a numeric sort type, and posts the result to LiveData.
 * updateListBySortType is the entry point: it calls loadRawData, which replaces the two raw maps
 * that every sorting branch then reads. Each new request waits for the previous job, so loads run
 * one after another and finish by posting the save button state.
 */
package com.teltatro.charlesson.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teltatro.R
import com.teltatro.charlesson.CharLessonManager
import com.teltatro.charlesson.adapter.CharWordListAdapter.WordItem
import com.teltatro.data.bean.unproguard.charlesson.CharPracticeWord
import com.teltatro.data.bean.unproguard.charlesson.WordCard
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.utils.DateUtils
import com.teltatro.utils.bussiness.KpDownloadWithLangAlt
import app.evvilix.DownloadTask2
import itemstate.ItemState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ui2.VisibilityState
import java.text.Collator
import java.util.Locale

class CharLessonWordListVM : ViewModel() {
    /**
     * Keyed by each lesson item's uid and replaced as a whole on every load.
     */
    var rawResourceWordMap: Map<String, CharPracticeWord> = mapOf()
    /**
     * Holds only the SRS cards whose id is also a key in rawResourceWordMap, so words without a
     * card fall back to mastery 0.
     */
    var rawSRSMap: Map<String, WordCard> = mapOf()
    val dataList = MutableLiveData<List<WordItem>>()
    /**
     * Starts disabled and gone, and becomes visible once a load completes.
     */
    var buttonState = MutableLiveData(
        ItemState(
            state = ItemState.STATE_DISABLE,
            op = VisibilityState.GoneState(),
            textResId = R.string.lesson_component_save
        )
    )
    var componentBook: Boolean = false
    /**
     * Holds the most recent load, which the next call joins before doing its own work.
     */
    private var loadJob: Job? = null

    /**
     * Must set rawResourceWordMap first, because the SRS filter reads it. If uids repeat,
     * associateBy keeps the last item.
     */
    private fun loadRawData(lang: String, ids: List<String>) {
        val resItems = CharLessonManager.getLessonItems(ids, lang)
        rawResourceWordMap = resItems.associateBy { it.uid }
        val srsData = UserRepository().getAllSRSGroup().associateBy { it.id }
        rawSRSMap = srsData.filter {
            rawResourceWordMap.containsKey(it.key)
        }
    }

    fun downloadResources(
        lang: String,
        downloadKps: List<String>,
        callback: DownloadTask2.DownloadListener
    ) {
        KpDownloadWithLangAlt(lang, downloadKps, callback).start()
    }

    fun updateListBySortType(
        lang: String,
        ids: List<String>,
        sortType: Int,
        useCollect: Boolean = false) {
        // Captured before loadJob is reassigned, so the new coroutine waits on the earlier job and
        // not on itself.
        val previousJob = loadJob
        loadJob = viewModelScope.launch(Dispatchers.Default) {
            // Loads run one at a time, in the order they were requested.
            previousJob?.join()
            // Maps word id to collect timestamp, and a row is marked selected when its key is in
            // this collection.
            val allCollectWords = CharLessonManager.allCollectWords
            val collectWordMap = allCollectWords.associateBy({ it.id }, { it.ts })
            val collectWordIds = collectWordMap.keys
            val finalList = mutableListOf<WordItem>()
            loadRawData(lang, ids)
            // Keeps map iteration order, which for associateBy's LinkedHashMap is the order
            // CharLessonManager returned the items in.
            if (sortType == 3) { // keep order
                for ((key, value) in rawResourceWordMap) {
                    val srs = rawSRSMap[key]
                    value?.let { resItem ->
                        val item = WordItem(resItem).apply {
                            mastery = srs?.requireMastery() ?: 0f
                            setSelect(collectWordIds.contains(key))
                        }
                        finalList.add(item)
                    }
                }
                dataList.postValue(finalList)
            } else if (sortType == 0) { // first letter a -> z
                for ((key, value) in rawResourceWordMap) {
                    val srs = rawSRSMap[key]
                    value?.let { resItem ->
                        val item = WordItem(resItem).apply {
                            mastery = srs?.requireMastery() ?: 0f
                            // Title is the first character of the trimmed pron, upper-cased, so "
                            // apple" gives "A". An empty pron gives an empty title.
                            title = if (resItem.pron.isNotEmpty()) {
                                resItem.pron.trim().substring(0, 1).uppercase(Locale.ENGLISH)
                            } else ""
                            setSelect(collectWordIds.contains(key))
                        }
                        finalList.add(item)
                    }
                }
                // Sorts on the whole pron with an English collator, so the order follows locale
                // rules rather than raw character codes.
                val collator = Collator.getInstance(Locale.ENGLISH)
                finalList.sortWith { s1, s2 ->
                    collator.compare(s1.res.pron, s2.res.pron)
                }
                // Flags the first row of each run of equal titles for a section header. This only
                // works because the sort has already grouped equal titles together.
                var lastTitle: String? = null
                finalList.forEach {
                    if (lastTitle != it.title) {
                        it.setFirstDiffirentTitle(true)
                        lastTitle = it.title
                    }
                }
                dataList.postValue(finalList)
            } else if (sortType in listOf(1, 4)) { // date
                for ((key, value) in rawResourceWordMap) {
                    val srs = rawSRSMap[key]
                    // With useCollect the collect timestamp is used, otherwise the SRS creation
                    // time, and a missing value becomes 0.
                    val createTime = if (useCollect) {
                        // time the word was collected
                        collectWordMap[key] ?: 0L
                    } else {
                        srs?.createdAt ?: 0L
                    }
                    val item = WordItem(value).apply {
                        mastery = srs?.requireMastery() ?: 0f
                        createAt = createTime
                        // createAt is treated as seconds and multiplied by 1000 for milliseconds,
                        // so rows from the same calendar day share a title and a header.
                        title = DateUtils.formatMillis("yyyy-MM-dd", createAt * 1000L)
                        setSelect(collectWordIds.contains(key))
                    }
                    finalList.add(item)
                }
                // Type 4 sorts newest first and type 1 oldest first. Both sorts are stable, so
                // equal times keep the map order.
                if (sortType == 4) {
                    if (finalList.size > 1) {
                        // new-to-earliest
                        finalList.sortWith(compareByDescending { it.createAt })
                    }
                } else {
                    if (finalList.size > 1) {
                        // earliest-to-new
                        finalList.sortWith(compareBy { it.createAt })
                    }
                }
                var lastTitle: String? = null
                finalList.forEach {
                    if (lastTitle != it.title) {
                        it.setFirstDiffirentTitle(true)
                        lastTitle = it.title
                    }
                }
                dataList.postValue(finalList)
            } else if (sortType == 2) { // mastery
                for ((key, value) in rawResourceWordMap) {
                    val srs = rawSRSMap[key]
                    value?.let { resItem ->
                        val item = WordItem(resItem).apply {
                            mastery = srs?.requireMastery() ?: 0f
                            setSelect(collectWordIds.contains(key))
                        }
                        finalList.add(item)
                    }
                }
                if (finalList.size > 1) {
                    // lowest mastery first
                    finalList.sortWith(compareBy { it.mastery })
                }
                dataList.postValue(finalList)
            }
            // Posted after every sort type, even one that matches no branch and posts no list. The
            // button is enabled only when at least one lesson item loaded.
            buttonState.postValue(
                ItemState(
                    state = if (rawResourceWordMap.isNotEmpty()) {
                        ItemState.STATE_ENABLE
                    } else {
                        ItemState.STATE_DISABLE
                    },
                    op = VisibilityState.VisibleState(),
                    textResId = R.string.lesson_component_save
                )
            )
        }
    }
}
