package com.teltatro.hskreading.vm

import app.lesson.LessonCategory
import app.lesson.LessonInfo
import app.lesson.LevelLessons
import app.lesson.StoryCollectionInfo
import app.evvilix.DownloadTask2
import app.room.entity.CategoryScore
import com.teltatro.MainApplication
import com.teltatro.hskreading.HskReadingUtils
import com.teltatro.reading.utils.ReadingSyncManager
import com.teltatro.utils.http.task.BaseRequestTask
import com.teltatro.utils.http.task.HttpRequest
import com.zalsalix.ext.isExpire

internal class MainPageViewModel {
    private class ProgressCompletionCallback(
        private val viewModel: MainPageViewModel,
        private val action: () -> Unit
    ) : DownloadTask2.DownloadListener {
        override fun futureStart() {
            viewModel.showProgress.postValue(true)
        }

        override fun futureInPorgress(l: Long, l1: Long) {
        }

        /**
         * The spinner is hidden before the action runs, and the action runs only on success, never
         * on error or cancel.
         */
        override fun futureComplete(s: String) {
            viewModel.showProgress.postValue(false)
            action.invoke()
        }

        override fun futureError(i: Int, s: String) {
            viewModel.showProgress.postValue(false)
            // A download error uses the same -103 alert code as the offline case.
            viewModel.alertPublisher.postValue(-103)
        }

        override fun futureCancel() {
        }
    }

    private class SyncCompleteCallback(private val viewModel: MainPageViewModel) : DownloadTask2.DownloadListener {
        override fun futureStart() {
        }

        override fun futureInPorgress(l: Long, l1: Long) {
        }

        /**
         * Only completion triggers afterSync; errors and cancellation are ignored.
         */
        override fun futureComplete(s: String) {
            MainPageViewModelSyncHelper.afterSync(viewModel)
        }

        override fun futureError(i: Int, s: String) {
        }

        override fun futureCancel() {
        }
    }

    private class UpdateFreeLevelComparator : Comparator<LessonInfo> {
        override fun compare(a: LessonInfo, b: LessonInfo): Int {
            return compareValues(a.level, b.level)
        }
    }

    private class UpdateFreeLevelComparatorAlt : Comparator<LessonInfo> {
        override fun compare(a: LessonInfo, b: LessonInfo): Int {
            return compareValues(a.level, b.level)
        }
    }

    private class SelfProgressComparator(private val map: Map<String, Any?>) :
        Comparator<StoryCollectionInfo> {
        override fun compare(a: StoryCollectionInfo, b: StoryCollectionInfo): Int {
            // Ascending self progress, which is recomputed from map on every comparison.
            return compareValues(a.getSelfProgress(map).progress, b.getSelfProgress(map).progress)
        }
    }

    private class LevelComparator : Comparator<LessonInfo> {
        override fun compare(a: LessonInfo, b: LessonInfo): Int {
            return compareValues(a.level, b.level)
        }
    }

    private class LevelComparatorAlt : Comparator<LessonInfo> {
        override fun compare(a: LessonInfo, b: LessonInfo): Int {
            return compareValues(a.level, b.level)
        }
    }

    private class TsDescendingComparator : Comparator<LessonInfo> {
        override fun compare(a: LessonInfo, b: LessonInfo): Int {
            // Descending ts, so the newest lesson comes first.
            return compareValues(b.ts, a.ts)
        }
    }

    private class RecommendRefreshCallback(
        private val viewModel: MainPageViewModel,
        private val idList: List<String>,
        private val lessons: List<LessonInfo>,
        private val keys: List<String>,
        private val forceRefresh: Boolean,
        private val page: Int
    ) : BaseRequestTask.TaskListener {
        override fun onTaskStart() {
        }

        /**
         * Every outcome, including a result, hands the same arguments to retryRecommendations.
         */
        override fun onNetworkNotAvailable() {
            val idList = idList
            val lessons = lessons
            val keys = keys
            MainPageViewModelRecommendHelper.retryRecommendations(viewModel, idList, lessons, keys, forceRefresh, page)
        }

        override fun onTokenInvalid() {
            val idList = idList
            val lessons = lessons
            val keys = keys
            MainPageViewModelRecommendHelper.retryRecommendations(viewModel, idList, lessons, keys, forceRefresh, page)
        }

        override fun onGetResult(result: BaseRequestTask.ApiResult) {
            val idList = idList
            val lessons = lessons
            val keys = keys
            MainPageViewModelRecommendHelper.retryRecommendations(viewModel, idList, lessons, keys, forceRefresh, page)
        }
    }

    private class RecommendScoreComparator : Comparator<Pair<*, Int>> {
        override fun compare(a: Pair<*, Int>, b: Pair<*, Int>): Int {
            // Highest score first; the first element of the pair is never compared.
            return compareValues(b.second, a.second)
        }
    }

    private class ScoreDescendingComparator : Comparator<CategoryScore> {
        override fun compare(a: CategoryScore, b: CategoryScore): Int {
            return compareValues(b.score, a.score)
        }
    }

    private suspend fun fetchFirstPageTask(syncFirst: Boolean, refreshOnly: Boolean) {
        var filteredPage: List<LevelLessons>?
        if (syncFirst) {
            // When every typed value is non-negative, the local refresh runs at once with no
            // server round trip and no progress indicator.
            if (HskReadingUtils.allTypedValuesNonNegative()) {
                syncUserData()
                updateBookShelf()
                updateRecentlyRead()
                updateHSKMainPage()
                return
            }

            // With no network, nothing is refreshed; the page keeps what it shows and only the
            // -103 alert is posted.
            if (!HttpRequest.isNetworkAvailable(MainApplication.getContext())) {
                alertPublisher.postValue(-103)
                return
            }

            // Server sync comes before any page refresh, so the four updates run only once it
            // completes; a failed sync posts the same -103 alert as having no network.
            ReadingSyncManager(MainApplication.getContext(), HskReadingUtils.getDBKey()).syncToServer(object : DownloadTask2.DownloadListener {
                override fun futureStart() {
                    showProgress.postValue(true)
                }

                override fun futureInPorgress(l: Long, l1: Long) {
                }

                override fun futureComplete(s: String) {
                    showProgress.postValue(false)
                    syncUserData()
                    updateBookShelf()
                    updateRecentlyRead()
                    updateHSKMainPage()
                }

                override fun futureError(i: Int, s: String) {
                    showProgress.postValue(false)
                    alertPublisher.postValue(-103)
                }

                override fun futureCancel() {
                }
            })
            return
        }

        if (refreshOnly) {
            updateHSKMainPage()
            return
        }

        // A sample page that is already published is not reloaded; the spinner is hidden and
        // samplePageUpdateProgress signals that an update is pending.
        val value = samplePagePublisher.value
        if (value != null && value.isNotEmpty()) {
            showProgress.postValue(false)
            samplePageUpdateProgress.postValue(true)
            return
        }

        showProgress.postValue(true)
        // A cached sample page is shown first, and level 0 is then refreshed behind it only when
        // the expiry check does not return false.
        filteredPage = HskReadingUtils.getSamplePage()
        if (filteredPage != null) {
            samplePagePublisher.postValue(filteredPage)
            showProgress.postValue(false)
            // a null result also triggers a refresh
            if (repo.isLevelListExpired(0, false) != false) {
                refreshLevel(0, false, false)
            }
            return
        }

        refreshLevel(0, true, true)
    }

    private suspend fun syncHskDataTask() {
        if (HskReadingUtils.allTypedValuesNonNegative() &&
            isExpire(HskReadingUtils.getHSKLastSyncTime(), 43200L)
        ) {
            ReadingSyncManager(MainApplication.getContext(), HskReadingUtils.getDBKey()).syncToServer(null)
        }
    }

    private suspend fun hskMainPageUpdateTask() {
        refreshFilteredPage()
    }

    private suspend fun hskMainPageRetryUpdateTask() {
        refreshFilteredPage()
    }

    private suspend fun updateLibraryPageTask(
        categoryIds: List<Int>,
        categoryMap: MutableMap<String, LessonCategory>
    ) {
        val catIdArr = categoryIds
        for (i in catIdArr) {
            val categories = repo.getCategories(i)
            if (categories == null) continue
            for (category in categories) {
                val existing = categoryMap[category.categoryId]
                if (existing != null) {
                    // Categories with the same categoryId are merged: the first object is kept and
                    // later lessons are appended, in categoryIds order. For example, ids [1, 2]
                    // both returning category "a" with lessons [x] and [y] give "a" the lessons
                    // [x, y].
                    existing.lessons = existing.lessons + category.lessons
                    continue
                }

                categoryMap[category.categoryId] = category
            }
        }

        val sortedCategories = categoryMap
        MainPageViewModelLibraryHelper.sortCategories(sortedCategories)
        // The spinner is hidden before the list is published, so it clears even when the list is
        // empty.
        showProgress.postValue(false)
        val result = sortedCategories.values?.toList()
        libraryPublisher.postValue(result)
    }
}
