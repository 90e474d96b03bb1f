/*
 * Builds the daily word review for the UI. Network tasks start on a background dispatcher, and
 * their results go into LiveData that observers read. The two download methods pass each listener
 * callback back to the main thread for the caller. updateTodayMission reads today's stored review
 * and posts the ids still to review. It then calls buildMissionTask to find the word and sentence
 * ids missing from local storage. It posts the word entries at once if nothing is missing, or
 * after a download succeeds. Every lookup uses the database key and premiumType.
 */
package com.teltatro.hskreading.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.review2.WordEntry
import com.teltatro.data.business.repo.HSKReadingRepository
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.hskreading.HskReadingUtils
import com.teltatro.hskreading.PremiumUtils
import com.teltatro.utils.DateUtils
import com.teltatro.utils.common.NumberUtils
import com.teltatro.utils.http.task.BaseRequestTask
import com.teltatro.utils.http.task.hsk.GetHSKResourceTask
import com.teltatro.utils.http.task.hsk.GetLessonInfoTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HSKWordReviewVM : ViewModel() {
    /**
     * Read once, when the view model is created. downloadBaseInfo calls getDBKey again on each
     * call instead of using this field.
     */
    val key = HskReadingUtils.getDBKey()
    /**
     * Fixed at 1 and passed to every repository and PremiumUtils call in this class.
     */
    val premiumType = 1
    /**
     * Kept private and exposed through getAllEnableWordsSize. It is set with postValue because
     * updateSavedWordNum writes it from a background coroutine.
     */
    private val allEnableWordsSize = MutableLiveData<Int>()
    val reviewMissionIds = MutableLiveData<List<String>>()
    val reviewMissionWords = MutableLiveData<List<WordEntry>>()

    fun downloadBaseInfo(id: String, cb: BaseRequestTask.TaskListener) {
        viewModelScope.launch(Dispatchers.Default) {
            val task = GetLessonInfoTask(HskReadingUtils.getDBKey(), listOf(id))
            task.setTaskListener(object : BaseRequestTask.TaskListener {
                override fun onGetResult(result: BaseRequestTask.ApiResult?) {
                    // Each callback starts its own main-thread coroutine, so the caller's listener
                    // never runs on the task's thread. Once viewModelScope is cancelled, these
                    // launches do not run and the caller gets no callback.
                    viewModelScope.launch(Dispatchers.Main) {
                        cb.onGetResult(result)
                    }
                }

                override fun onNetworkNotAvailable() {
                    viewModelScope.launch(Dispatchers.Main) {
                        cb.onNetworkNotAvailable()
                    }
                }

                override fun onTaskStart() {
                    viewModelScope.launch(Dispatchers.Main) {
                        cb.onTaskStart()
                    }
                }

                override fun onTokenInvalid() {
                    viewModelScope.launch(Dispatchers.Main) {
                        cb.onTokenInvalid()
                    }
                }
            })
            task.startTask()
        }
    }

    /**
     * Uses the same callback passing as downloadBaseInfo, but requests the given resource ids with
     * the cached key.
     */
    fun downloadKps(task: GetHSKResourceTask.ResourceIds, cb: BaseRequestTask.TaskListener) {
        viewModelScope.launch(Dispatchers.Default) {
            val request = GetHSKResourceTask(key, task)
            request.setTaskListener(object : BaseRequestTask.TaskListener {
                override fun onGetResult(result: BaseRequestTask.ApiResult?) {
                    viewModelScope.launch(Dispatchers.Main) {
                        cb.onGetResult(result)
                    }
                }

                override fun onNetworkNotAvailable() {
                    viewModelScope.launch(Dispatchers.Main) {
                        cb.onNetworkNotAvailable()
                    }
                }

                override fun onTaskStart() {
                    viewModelScope.launch(Dispatchers.Main) {
                        cb.onTaskStart()
                    }
                }

                override fun onTokenInvalid() {
                    viewModelScope.launch(Dispatchers.Main) {
                        cb.onTokenInvalid()
                    }
                }
            })
            request.startTask()
        }
    }

    /**
     * Runs its lookups on the calling thread. It collects the related sentence ids of the given
     * ids, then asks the repository which word ids and which sentence ids are missing locally.
     * mergedIds holds the missing word ids and mergedWordIds the missing sentence ids, passed to
     * ResourceIds in that order.
     */
    fun buildMissionTask(ids: List<String>): GetHSKResourceTask.ResourceIds {
        val kptasks = PremiumUtils.getKpDetailsByIds(key, premiumType, ids)
        val sids = kptasks.map { it.RelatedSentenceId }.toList()
        val mergedIds = HSKReadingRepository().getMissingWordIds(key, ids)
        val mergedWordIds = HSKReadingRepository().getMissingSentenceIds(key, sids)
        return GetHSKResourceTask.ResourceIds(mergedIds, mergedWordIds)
    }

    fun getAllEnableWordsSize(): MutableLiveData<Int> {
        return allEnableWordsSize
    }

    fun getOnceReviewKpIds(): List<String> {
        val kpIds = UserRepository().getReviewKpIds(key, premiumType)
        // The order depends on the seed from NumberUtils, so the same seed gives the same shuffle.
        return kpIds.shuffled(NumberUtils.getRandomSeed())
    }

    fun updateSavedWordNum() {
        viewModelScope.launch(Dispatchers.Default) {
            val result = PremiumUtils.getKpList(key, premiumType, true)
            allEnableWordsSize.postValue(result.size)
        }
    }

    fun updateTodayMission() {
        viewModelScope.launch(Dispatchers.Default) {
            // Returns before posting anything, so observers keep their previous mission values.
            if (!HskReadingUtils.allTypedValuesNonNegative()) {
                return@launch
            }
            val word = UserRepository().getDailyReview(premiumType = premiumType, date = DateUtils().getTodayDate())
            val leftIds = PremiumUtils.getKpDetailsByIds(key, premiumType, word.word?.queue ?: emptyList())
            // The queue gets the uids of entries flagged Deprecate. If the daily review has no
            // word part, ids is empty.
            val ids = word.word?.reviewLeft(leftIds.filter { it.Deprecate }.map { it.Uid }) ?: emptyList()
            // Nothing left to review today: mark today's review as finished
            if (ids.isEmpty() && word.word?.isFinished == false) {
                word.word?.isFinished = true
                UserRepository().saveDailyReview(key, premiumType, 0, DateUtils().getTodayDate(), word.word!!)
            }
            // Posted before any download, so observers get the ids even when fetching resources
            // fails.
            reviewMissionIds.postValue(ids)
            val data = buildMissionTask(ids)
            // When nothing is missing, entries are read straight from local storage. Otherwise
            // they are posted only after a successful download. A failed request or no network
            // leaves reviewMissionWords unchanged.
            if (!data.isEmpty()) {
                val request = GetHSKResourceTask(key, data)
                request.setTaskListener(object : BaseRequestTask.TaskListener {
                    override fun onGetResult(result: BaseRequestTask.ApiResult?) {
                        if (BaseRequestTask.isSuccess(result)) {
                            reviewMissionWords.postValue(PremiumUtils.getKpInfoByIds(key, premiumType, ids))
                        }
                    }

                    override fun onNetworkNotAvailable() {
                    }

                    override fun onTaskStart() {
                    }

                    override fun onTokenInvalid() {
                    }
                })
                request.startTask()
            } else {
                reviewMissionWords.postValue(PremiumUtils.getKpInfoByIds(key, premiumType, ids))
            }

        }
    }

}
