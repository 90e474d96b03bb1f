/*
 * Backs the home screen. It saves the home list position per course, flushes pending sync data and
 * cached logs, works out the review sidebar entry, and checks paid membership. Every method does
 * its work in a background coroutine and returns results only through the two LiveData fields,
 * which the UI observes. The review state comes from a persisted tab flag, today's progress rows
 * for three type codes, an optional "srs" sync when online, and a classification step. Each of
 * these paths ends in exactly one post to stateOfAIReview.
 */
package com.teltatro.home.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.evvilix.DownloadTask2
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.data.business.CourseSyncManager
import com.teltatro.data.business.KnowledgePointStore
import com.teltatro.data.business.UserDB
import com.teltatro.data.business.UserPreferenceStore
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.DateUtils
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.bussiness.PodLogger
import com.teltatro.utils.common.AuthHelper
import com.teltatro.utils.common.PendingDataSync
import com.teltatro.utils.http.task.HttpRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class HomeViewModel : ViewModel() {
    private val reviewRepository = UserRepository()
    private val groceriesDBManager = UserPreferenceStore()
    private val localDataManager = KnowledgePointStore(MainApplication.getContext())
    /**
     * The course id is read once, when the ViewModel is built, so later calls keep using that
     * course even if the current course changes.
     */
    private val courseId = CourseUtils.getCurrentCourseId()

    val userP = MutableLiveData<Boolean>()
    val stateOfAIReview = MutableLiveData<Pair<String, String?>>() // first: label, second: pending count, "gone" or null
    val mUserGroceriesDBManager = UserPreferenceStore()

    /**
     * JvmOverloads gives Java callers a form without lesson. A null lesson is stored as an empty
     * string.
     */
    @JvmOverloads
    fun logOffSet(cid: String, offset: Int, selectedPosition: Int, lesson: String? = null) {
        // GlobalScope is not cancelled when the ViewModel is cleared, so these three writes can
        // finish after the screen is gone.
        GlobalScope.launch(Dispatchers.IO) {
            mUserGroceriesDBManager.saveValue("hc3_top_unit_$cid", lesson ?: "")
            mUserGroceriesDBManager.setHomepageOffset(cid, offset)
            mUserGroceriesDBManager.setHomepageTopviewPosition(cid, selectedPosition)
        }
    }

    fun sendCacheSession(){
        viewModelScope.launch(Dispatchers.IO) {
            // Both steps run one after the other in the same coroutine, so cached logs are
            // uploaded only after the pending data sync returns.
            PendingDataSync.syncPending(MainApplication.getContext())
            PodLogger.uploadCachedLogs(MainApplication.getContext())
        }
    }

    fun updateAIReviewMission(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            val userLanguage = LanguageUtils.getAppCurrentLanguage()
            val cidWithLang =  courseId + userLanguage
            val todayDate = DateUtils.getInstance().todayDate
            // The flag is only ever turned on here, never reset. Once any SRS knowledge point has
            // existed, the tab stays visible.
            var showTab = groceriesDBManager.getShowReviewTab(courseId)

            // the review tab gets enabled once local SRS knowledge points exist
            if (!showTab && localDataManager.getSrsKpIds(courseId).size > 0) {
                groceriesDBManager.setShowReviewTab(courseId, true)
                showTab = true
            }

            if (showTab) {
                val wordCountDao = UserDB.getInstance().aiReviewDao
                val learnProgressDao = UserDB.getInstance().reviewMissionDao

                // Posts the label with the next session count, which is second minus first. For
                // example, stats of (3, 5) give "2". The count is null when there are no undone
                // missions, when both stats are equal, or when today is already finished.
                fun refreshReviewState() {
                    val undone = learnProgressDao.findMissionsByCourse(cidWithLang)
                    val dailyFinished = reviewRepository.isDailyFinished(userLanguage!!, courseId, DateUtils.getInstance().todayDate)
                    val missions = reviewRepository.getReviewStats(cidWithLang)
                    var nextSessionCount: String? = null
                    if (undone.size != 0 && missions.first != missions.second && !dailyFinished) {
                        val nextIndex = missions.second - missions.first
                        nextSessionCount = "$nextIndex"
                    }
                    stateOfAIReview.postValue(context.getString(R.string.sidebar_item_review) to nextSessionCount)
                }

                // Classification runs before the refresh so the posted count reflects the newly
                // classified knowledge points. It is wrapped in its own coroutine because the
                // download listeners call it from outside this coroutine.
                fun doOnEnd() {
                    viewModelScope.launch(Dispatchers.IO) {
                        reviewRepository.classifyKnowledgePoint(userLanguage!!, courseId, todayDate)
                        refreshReviewState()
                    }
                }

                // If all three lookups return null, there is no progress for today yet. That leads
                // either to a sync or straight to classification.
                val typeZeroProgress = wordCountDao.findProgress(cidWithLang, 0, todayDate)
                val typeTwoProgress = wordCountDao.findProgress(cidWithLang, 2, todayDate)
                val typeOneProgress = wordCountDao.findProgress(cidWithLang, 1, todayDate)

                if (typeZeroProgress == null && typeOneProgress == null && typeTwoProgress == null) {
                    // When offline, the sync is skipped and the code goes straight to
                    // classification and refresh.
                    if (!HttpRequest.isNetworkAvailable(MainApplication.getContext())) {
                        doOnEnd()
                    } else {
                        // Cancel and error on either listener both lead to doOnEnd. Only the
                        // second listener acts on completion, so the first listener's completion
                        // posts nothing.
                        CourseSyncManager(MainApplication.getContext(), courseId, listOf("srs")).fetchAndSync(
                            object : DownloadTask2.DownloadListener {
                                override fun futureStart() {}
                                override fun futureCancel() {
                                    doOnEnd()
                                }
                                override fun futureError(code: Int, msg: String?) {
                                    doOnEnd()
                                }
                                override fun futureComplete(data: String?) {}
                                override fun futureInPorgress(offset: Long, len: Long) {}
                            },
                            null,
                            object : DownloadTask2.DownloadListener {
                                override fun futureStart() {}
                                override fun futureCancel() {
                                    doOnEnd()
                                }
                                override fun futureError(code: Int, msg: String?) {
                                    doOnEnd()
                                }
                                override fun futureComplete(data: String?) {
                                    val syncedTypeZero = wordCountDao.findProgress(cidWithLang, 0, todayDate)
                                    val syncedTypeTwo = wordCountDao.findProgress(cidWithLang, 2, todayDate)
                                    val syncedTypeOne = wordCountDao.findProgress(cidWithLang, 1, todayDate)
                                    // If the sync still produced no progress for today,
                                    // classification runs. Otherwise the fresh rows are shown
                                    // directly, without classifying.
                                    if (syncedTypeZero == null && syncedTypeOne == null && syncedTypeTwo == null) {
                                        doOnEnd()
                                        return
                                    }
                                    refreshReviewState()
                                }
                                override fun futureInPorgress(offset: Long, len: Long) {}
                            }
                        )
                    }
                } else {
                    // Existing progress rows skip both the sync and the classification.
                    refreshReviewState()
                }
            } else {
                launch(Dispatchers.Main) {
                    // The "gone" marker tells observers to hide the review entry. postValue would
                    // also work off the main thread, so the Main launch only changes which thread
                    // posts it.
                    stateOfAIReview.postValue(context.getString(R.string.sidebar_item_review) to "gone")
                }
            }
        }
    }

    fun updateUserAuth() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // If the check throws, userP keeps its previous value and observers get no update.
                val r = AuthHelper.isPaidMember(MainApplication.getContext())
                userP.postValue(r)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
