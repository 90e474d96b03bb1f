/*
 * Backs a daily review screen: at construction it loads today's knowledge points and the word,
 * grammar and character review progress from UserRepository. refreshState reloads that data and
 * publishes remaining counts, a robot title, an endless-mode state and, optionally, a reward
 * summary through LiveData. startKpDownload sorts lesson UIDs into type groups with
 * groupKpIdsByType and resolves them through KpResourceManager. It then downloads the resources on
 * the IO dispatcher and reports start and end back on the main dispatcher. The numeric type codes
 * are the same in the progress lookups and in collectKpIds: 0 for words, 1 for characters and 2
 * for grammar.
 */
package com.teltatro.review.kotlin.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.data.bean.unproguard.LessonSummary
import com.teltatro.data.business.UserLearningDataStore
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.kotlin.utils.KtReviewUtils
import com.teltatro.tt.SingleLiveEvent
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.DateUtils
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.bussiness.KpResourceManager
import com.teltatro.utils.bussiness.LessonUidHelper
import com.teltatro.utils.http.task.HttpRequest
import itemstate.ItemState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.evvilix.DownloadTask2
import ui2.VisibilityState

class ReviewRecommandViewModel : ViewModel() {

    /**
     * Holds one of the companion STATE_ values; only refreshState posts to it.
     */
    var openEndlessState = MutableLiveData<Int>()
    var robotTitle = MutableLiveData<ItemState>()
    val courseId = CourseUtils.getCurrentCourseId()
    var wordSize = MutableLiveData<Int>()
    var grammarSize = MutableLiveData<Int>()
    var charSize = MutableLiveData<Int>()
    val kpRepository = KpResourceManager(MainApplication.getContext())
    val kpCat = CourseConfig.getCourseInfoById(courseId).courseTypePrefix
    val lang = LanguageUtils.getAppCurrentLanguage()
    /**
     * Course id followed by the language captured at construction; used as the key for review
     * progress and stats.
     */
    val cl = courseId + lang

    val aireviewMissonRepository = UserRepository()
    /**
     * Loaded once for today's date at construction and reloaded by refreshState; groupKpIdsByType
     * falls back to this list when it gets null.
     */
    var kpids =
        aireviewMissonRepository.getKpsForDate(lang, courseId, DateUtils.getInstance().todayDate)

    /**
     * refreshState reads these with safe calls, so a null progress shows a remaining count of 0.
     */
    var wordProcess = aireviewMissonRepository.getReviewProcess(cl, 0)
    var grammarProcess = aireviewMissonRepository.getReviewProcess(cl, 2)
    var charProcess = aireviewMissonRepository.getReviewProcess(cl, 1)

    /**
     * Posted only from refreshState, and only when haveAllFinished is true and the open branch is
     * taken.
     */
    var rewardInfo = SingleLiveEvent<LessonSummary>()


    private fun downloadKp(
        courseId: String,
        grammarKpIds: List<String>,
        wordKpIds: List<String>,
        characterKpIds: List<String>,
        startCallback: (() -> Unit)?,
        endCallback: ((Boolean) -> Unit)?){
        // Each listener callback relaunches on Dispatchers.Main, so the caller's callbacks run on
        // the main thread and tie their delivery to viewModelScope; progress updates are ignored.
        viewModelScope.launch(Dispatchers.IO){
            kpRepository.downloadAllResources(
                kpCat,
                wordKpIds,
                0,
                characterKpIds,
                0,
                grammarKpIds,
                0,
                LanguageUtils.getAppCurrentLanguage(),
                object: DownloadTask2.DownloadListener {
                    override fun futureComplete(bundleDir: String?) {
                        viewModelScope.launch(Dispatchers.Main){
                            endCallback?.invoke(true)
                        }
                    }

                    // Cancel and error both report false, so endCallback cannot tell them apart.
                    override fun futureCancel() {
                        viewModelScope.launch(Dispatchers.Main) {
                            endCallback?.invoke(false)
                        }
                    }

                    override fun futureError(code: Int, msg: String?) {
                        viewModelScope.launch(Dispatchers.Main) {
                            endCallback?.invoke(false)
                        }

                    }

                    override fun futureInPorgress(downlaoded: Long, total: Long) {
                    }

                    override fun futureStart() {
                        viewModelScope.launch(Dispatchers.Main) {
                            startCallback?.invoke()
                        }
                    }

                })
        }

    }

    /**
     * Steps run in a fixed order: group and resolve the IDs, return early when there is nothing to
     * fetch, check the network, then download.
     */
    fun startKpDownload(
        lessons: List<String>?,
        startCb: () -> Unit,
        endCb: (Boolean) -> Unit,
        noNetWorkCallback: () -> Unit
    ) {
        val (wordKpIds, charKpIds, grammarKpIds) = groupKpIdsByType(lessons)

        // The check runs on the resolved IDs, not on the input. For example, lessons whose UIDs
        // match no type give three empty lists, so endCb(true) fires without startCb and without
        // any network check.
        if ((wordKpIds + charKpIds + grammarKpIds).isEmpty()) {
            endCb.invoke(true)
            return
        }

        // Because this check comes after the empty check, the nothing-to-download case still
        // succeeds offline.
        if (!HttpRequest.isNetworkAvailable(MainApplication.getContext())) {
            noNetWorkCallback.invoke()
            return
        }
        downloadKp(
            courseId,
            grammarKpIds,
            wordKpIds,
            charKpIds,
            startCb,
            endCb
        )
    }

    fun hasAireviewMission():Boolean{
        return aireviewMissonRepository.isCharReviewEnabled()
    }

    /**
     * Normalizes a list of mixed-type Knowledge Point (KP) IDs into categorized sets
     * based on their UID format and course context.
     *
     * ### Logic Flow:
     * 1. **Categorization:**
     *    - If an input `list` is provided, the method iterates through it and maps each UID
     *      to Word, Grammar, or Character sets using [LessonUidHelper].
     *    - If the input `list` is null, it defaults to processing the
     *      IDs already stored in the class state (`kpids`).
     *
     * 2. **Resolution:**
     *    - Each categorized UID set is passed to [kpRepository.collectKpIds] together with its type.
     *
     * 3. **Final Grouping:**
     *    - Returns a [Triple] containing the resolved KP IDs for Words, Characters, and Grammar.
     *
     * **Note:** This method is used by [startKpDownload] to prepare the download
     * of learning resources.
     *
     * @param list Optional list of UIDs to categorize. If null, the method processes the current `kpids` state.
     * @return A [Triple] holding the resolved KP IDs in the order: (Words, Characters, Grammar).
     */
    fun groupKpIdsByType(list: List<String>?): Triple<List<String>, List<String>, List<String>> {
        val charKpIds = arrayListOf<String>()
        val wordKpIds = arrayListOf<String>()
        val grammarKpIds = arrayListOf<String>()
        val lang = LanguageUtils.getAppCurrentLanguage()

        // The checks go word, then grammar, then character, so a UID matching more than one type
        // lands in the first group that matches; UIDs matching none are dropped.
        if (list != null) {
            for (lesson in list) {
                if (LessonUidHelper.isWordUid(lesson)) {
                    wordKpIds.add(lesson)
                } else if (LessonUidHelper.isGrammarUid(lesson)) {
                    grammarKpIds.add(lesson)
                } else if (LessonUidHelper.isCharacterUid(lesson)) {
                    charKpIds.add(lesson)
                }
            }
        } else {
            for (kp in kpids) {
                if (LessonUidHelper.isWordUid(kp.uid)) {
                    wordKpIds.add(kp.uid)
                } else if (LessonUidHelper.isGrammarUid(kp.uid)) {
                    grammarKpIds.add(kp.uid)
                } else if (LessonUidHelper.isCharacterUid(kp.uid)) {
                    charKpIds.add(kp.uid)
                }
            }
        }

        // collectKpIds is called for every type even when its input list is empty.
        val wordsKps = kpRepository.collectKpIds(
            kpCat,
            0,
            lang,
            wordKpIds
        )
        val grammarKps = kpRepository.collectKpIds(
            kpCat,
            2,
            lang,
            grammarKpIds
        )
        val charKps = kpRepository.collectKpIds(
            kpCat,
            1,
            lang,
            charKpIds
        )

        // The order is (words, characters, grammar). startKpDownload destructures it by position,
        // so reordering here silently swaps the download groups.
        return Triple(wordsKps, charKps, grammarKps)
    }
    
    companion object {
        const val STATE_CLOSED = 0
        const val STATE_OPEN = 1
        const val STATE_COMPLETED = 2
    }

    /**
     * This reloads the state fields before posting, so later calls to groupKpIdsByType with null
     * see the fresh kpids.
     */
    fun refreshState(context: Context, haveAllFinished: Boolean = false){
        kpids =
            aireviewMissonRepository.getKpsForDate(lang, courseId, DateUtils.getInstance().todayDate)

        wordProcess = aireviewMissonRepository.getReviewProcess(cl, 0)
        grammarProcess = aireviewMissonRepository.getReviewProcess(cl, 2)
        charProcess = aireviewMissonRepository.getReviewProcess(cl, 1)
        // postValue delivers these counts asynchronously, while robotTitle below uses setValue,
        // which requires the caller to be on the main thread.
        wordSize.postValue(wordProcess?.getInfoEntity()?.reviewLeft()?:0)
        grammarSize.postValue(grammarProcess?.getInfoEntity()?.reviewLeft()?:0)
        charSize.postValue(charProcess?.getInfoEntity()?.reviewLeft()?:0)
        val leftCount = aireviewMissonRepository.getReviewStats(cl)

        val todayFinished = aireviewMissonRepository.isDailyFinished(lang, courseId, DateUtils.getInstance().todayDate)
        // leftCount is a pair. When its first value is 0 the v3 description is shown, otherwise
        // the v2 one; for example, a first value of 3 selects ai_review_desc_v2.
        robotTitle.setValue(ItemState(ItemState.STATE_LESSON_ENABLE, VisibilityState.VisibleState(), if (leftCount.first == 0) R.string.ai_review_desc_v3 else R.string.ai_review_desc_v2 ))
        // Decision: if today is finished and the second value is non-zero, post STATE_OPEN (with a
        // reward first when haveAllFinished). Otherwise a second value of 0 gives STATE_COMPLETED
        // and any other value gives STATE_CLOSED. So finished today with a second value of 0 still
        // yields COMPLETED.
        if (todayFinished && leftCount.second != 0){
            if (haveAllFinished){
                val localUserInfoMgr =
                    UserLearningDataStore(
                        MainApplication.getContext()
                    )
                var successPracticeCount = KtReviewUtils.getReviewMissionCount(CourseUtils.getCurrentCourseId())
                val dailyGoal = localUserInfoMgr.getCurrentDailyGoal()
                val targetXpGoal = dailyGoal.xp
                // The mission count is both recorded as daily-goal progress and reported in the
                // summary; the returned value fills today's earned XP.
                val todayEarnedXp = localUserInfoMgr.recordDailyGoalProgress(successPracticeCount)
                val defaultxp = localUserInfoMgr.getDefaultXp()
                val sumData = LessonSummary(targetXpGoal, successPracticeCount, 0, todayEarnedXp, defaultxp)
                rewardInfo.postValue(sumData)
            }
            openEndlessState.postValue(STATE_OPEN)

        }else{
            if (leftCount.second == 0){
                openEndlessState.postValue(STATE_COMPLETED)
            }
            else{
                openEndlessState.postValue(STATE_CLOSED)
            }
        }

    }

    /**
     * Builds the same course-plus-language key as cl, but reads the language at call time. It
     * calls the two repository methods in order, then refreshes with haveAllFinished set so a
     * reward summary can be posted.
     */
    fun resetAndRefresh(context: Context) {
        val cacheKey = courseId + LanguageUtils.getAppCurrentLanguage()
        aireviewMissonRepository.reviewCharlesson(cacheKey, courseId)
        aireviewMissonRepository.getReviewCounts(cacheKey)
        refreshState(context, true)

    }

}
