/*
 * Loads HSK reading lesson lists for three views (all categories with a level filter, one level,
 * or one category) and publishes them through LiveData. Each update method runs on Dispatchers.IO
 * and asks HSKReadingRepository whether the local list is missing (null), expired (true) or
 * current (false). A missing list starts a visible network fetch, and the list is posted only
 * after that fetch succeeds. Otherwise the local copy is posted at once, and expired data is
 * refreshed by a silent fetch. Two properties save the user's category and level filters as
 * comma-separated strings.
 */
package com.teltatro.hskreading.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.db.entity.UserStuff
import app.lesson.LessonInfo
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.data.business.repo.HSKReadingRepository
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.hskreading.HskReadingUtils
import com.teltatro.tt.SingleLiveEvent
import com.teltatro.utils.http.task.BaseRequestTask
import com.teltatro.utils.http.task.HttpRequest
import com.teltatro.utils.http.task.hsk.GetHSKListTask as GetLessonListTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The update methods launch in viewModelScope, so their coroutines are cancelled when the
 * ViewModel is cleared. Observers get results only through the three publishers below.
 */
class LessonInfoListViewModel : ViewModel() {

    val hskRepo = HSKReadingRepository()

    val userRepo = UserRepository()

    /**
     * Receives each filtered list, sorted newest first. postValue is needed because every load
     * runs off the main thread. If two posts arrive before the main thread handles them, observers
     * see only the latest.
     */
    val lessonListPublisher = MutableLiveData<List<LessonInfo>>()

    /**
     * Becomes true when a visible fetch starts and false when it ends for any reason. Silent
     * fetches (showMsg false) never touch it.
     */
    val progressPublisher = SingleLiveEvent<Boolean>()

    /**
     * Carries string resource IDs, either R.string.network_not_available or
     * R.string.data_saving_error, for the UI to show.
     */
    val toastPublisher = SingleLiveEvent<Int>()

    /**
     * Refreshes lessons across every category and keeps only the given levels. An empty levels
     * list falls back to HskReadingUtils.levels, so an empty filter never hides every lesson.
     */
    fun updateLastestList(onlyFilterUnlearnedLesson: Boolean, levels: List<Int> = HskReadingUtils.levels) {
        val filterLv = levels.ifEmpty { HskReadingUtils.levels }
        val categories = HskReadingUtils.getAllCategoryIds()
        val availableCategories = mutableListOf<String>()
        val downloadCategories = mutableListOf<String>()
        viewModelScope.launch(Dispatchers.IO) {
            // Sorts each category by the repository's answer. null (no local list) goes into both
            // lists, true (expired) goes only into availableCategories, and false goes into
            // neither. Example: answers A=null, B=true, C=false give available [A, B] and download
            // [A].
            categories.forEach {
                val needUpdate = hskRepo.isCategoryListExpired(category = it)

                if (needUpdate == null) {
                    availableCategories.add(it)
                    downloadCategories.add(it)
                } else {
                    if (needUpdate) {
                        availableCategories.add(it)
                    }
                }
            }

            // When nothing is missing, a silent request refreshes the expired categories and the
            // local data is posted straight away. If that request succeeds, its listener loads and
            // posts the list a second time.
            if (downloadCategories.isEmpty()) {
                fetchLessonsByCategory(this@LessonInfoListViewModel, availableCategories, onlyFilterUnlearnedLesson, categories, filterLv, false)
                // Loading always uses every category ID, not only the ones that were fetched.
                loadLessonsByCategory(onlyFilterUnlearnedLesson, this@LessonInfoListViewModel, categories, filterLv)
            } else {
                // With at least one category missing, the local data is incomplete, so nothing is
                // posted until the visible fetch succeeds. The same request also covers the
                // expired categories in availableCategories.
                fetchLessonsByCategory(this@LessonInfoListViewModel, availableCategories, onlyFilterUnlearnedLesson, categories, filterLv, true)
            }
        }
    }

    /**
     * Shows lessons of one level that belong to at least one of the given cids. An empty cids list
     * means every category.
     */
    fun updateLessonList(onlyFilterUnlearnedLesson: Boolean, level: Int, cids: List<String>) {
        val levels = listOf(level)
        val categories = cids.ifEmpty { HskReadingUtils.getAllCategoryIds() }

        viewModelScope.launch(Dispatchers.IO) {
            // null means this level has no local list, so the visible fetch runs and the list is
            // posted only on success. Otherwise an expired list gets a silent refetch, and the
            // local list is posted immediately in either case.
            val needUpdate = hskRepo.isLevelListExpired(level = level)
            if (needUpdate == null) {
                fetchLessonsByLevel(this@LessonInfoListViewModel, levels, onlyFilterUnlearnedLesson, level, categories, true)
            } else {
                if (needUpdate) {
                    fetchLessonsByLevel(this@LessonInfoListViewModel, levels, onlyFilterUnlearnedLesson, level, categories, false)
                }
                loadLessonsByLevel(onlyFilterUnlearnedLesson, this@LessonInfoListViewModel, level, categories)
            }
        }
    }

    /**
     * Shows one category's lessons limited to levels, with the same missing/expired/current
     * handling as the level variant. An empty levels list falls back to HskReadingUtils.levels.
     */
    fun updateLessonList(onlyFilterUnlearnedLesson: Boolean, cid: String, levels: List<Int> = HskReadingUtils.levels) {

        val lvLoadFilter = levels.ifEmpty { HskReadingUtils.levels }

        viewModelScope.launch(Dispatchers.IO) {
            val needUpdate = hskRepo.isCategoryListExpired(category = cid)

            if (needUpdate == null) {
                fetchLessonsByCategoryId(this@LessonInfoListViewModel, cid, onlyFilterUnlearnedLesson, lvLoadFilter, true)
            } else {
                if (needUpdate) {
                    fetchLessonsByCategoryId(this@LessonInfoListViewModel, cid, onlyFilterUnlearnedLesson, lvLoadFilter, false)

                }
                loadLessonsByCategoryId(onlyFilterUnlearnedLesson, this@LessonInfoListViewModel, cid, lvLoadFilter)
            }
        }
    }

    /**
     * Nothing is cached in the ViewModel: every read and write goes through userRepo.
     */
    var currentFilterCategories: List<String>
        // 记录用户上一次选中的分类
        get() {
            // A missing entry or a null string value returns an empty list. Empty parts are
            // dropped, so a stored empty string reads back as [] and "a,,b" reads back as [a, b].
            val stuff = userRepo.findStuff("hsk_reading_category_filter")
            val value = stuff?.asNullableString()?.split(",") ?: return listOf()
            if (value.isEmpty()) {
                return listOf()
            }
            val list = mutableListOf<String>()
            value.forEach {
                if (it.isNotEmpty()) {
                    list.add(it)
                }
            }
            return list
        }
        set(cids) {
            // Writing an empty list stores an empty string, which the getter reads back as an
            // empty list.
            userRepo.setStuff(UserStuff("hsk_reading_category_filter", cids.joinToString(",")))
        }

    /**
     * Uses the same storage scheme as currentFilterCategories under its own key, but parses each
     * part as an Int.
     */
    var currentFilterLvs: List<Int>
        get() {
            val stuff = userRepo.findStuff("hsk_reading_lv_filter_2")
            val value = stuff?.asNullableString()?.split(",") ?: return listOf()
            if (value.isEmpty()) {
                return listOf()
            }
            val list = mutableListOf<Int>()
            value.forEach {
                if (it.isNotEmpty()) {
                    // toInt throws NumberFormatException on a non-numeric part, so the stored
                    // value must hold Ints joined by commas, as the setter writes them.
                    list.add(it.toInt())
                }
            }
            return list
        }
        set(lv) {
            userRepo.setStuff(UserStuff("hsk_reading_lv_filter_2", lv.joinToString(",")))
        }

    /**
     * The helpers take the ViewModel as a parameter, and the task listeners built in the fetch
     * helpers capture that reference.
     */
    companion object {
        /**
         * Reads the local sub-lessons of the given categories and keeps those whose level is in
         * levels. It then optionally drops lessons that have progress and posts the rest sorted by
         * ts descending. Example: ts values 100, 300, 200 are posted as 300, 200, 100.
         */
        private fun loadLessonsByCategory(
            onlyFilterUnlearnedLesson: Boolean,
            viewModel: LessonInfoListViewModel,
            categories: List<String>,
            levels: List<Int>
        ) {
            val canFilterByLevel = levels
            // The progress cache is read only when the unlearned filter is on. Otherwise the empty
            // map is never consulted.
            val progressCache = if (onlyFilterUnlearnedLesson) {
                HskReadingUtils.getProgressCache()
            } else mapOf()

            var list = viewModel.hskRepo.getSubLessonsByCategories(categorys = categories).filter {
                canFilterByLevel.contains(it.level)
            }

            if (onlyFilterUnlearnedLesson) {
                list = list.filter {
                    // A lesson counts as unlearned when checkSelfProgress against the cache
                    // returns zero or less.
                    it.checkSelfProgress(progressCache) <= 0
                }
            }

            list = list.sortedByDescending {
                it.ts
            }

            viewModel.lessonListPublisher.postValue(list)
        }

        /**
         * Unlike the other loaders, this one filters by category instead of level. A lesson stays
         * if its categories share at least one ID with categories: lesson categories [a, c] and
         * filter [c, d] intersect in [c], so that lesson is kept.
         */
        private fun loadLessonsByLevel(
            onlyFilterUnlearnedLesson: Boolean,
            viewModel: LessonInfoListViewModel,
            level: Int,
            categories: List<String>
        ) {
            val progressCache = if (onlyFilterUnlearnedLesson) {
                HskReadingUtils.getProgressCache()
            } else mapOf()

            var list = viewModel.hskRepo.getLevelLessons(level = level).filter {
                val intersectWith = it.categories.intersect(categories)
                intersectWith.isNotEmpty()
            }

            if (onlyFilterUnlearnedLesson) {
                list = list.filter {
                    it.checkSelfProgress(progressCache) <= 0
                }
            }

            list = list.sortedByDescending {
                it.ts
            }

            viewModel.lessonListPublisher.postValue(list)
        }

        /**
         * Runs the same pipeline as loadLessonsByCategory for one category, with
         * getCategoryLessons as the source and lvLoadFilter as the level filter.
         */
        private fun loadLessonsByCategoryId(
            onlyFilterUnlearnedLesson: Boolean,
            viewModel: LessonInfoListViewModel,
            cid: String,
            lvLoadFilter: List<Int>
        ) {
            val canFilterByLevel = lvLoadFilter
            val progressCache = if (onlyFilterUnlearnedLesson) {
                HskReadingUtils.getProgressCache()
            } else mapOf()

            var list = viewModel.hskRepo.getCategoryLessons(category = cid).filter {
                canFilterByLevel.contains(it.level)
            }

            if (onlyFilterUnlearnedLesson) {
                list = list.filter {
                    it.checkSelfProgress(progressCache) <= 0
                }
            }

            list = list.sortedByDescending {
                it.ts
            }

            viewModel.lessonListPublisher.postValue(list)
        }

        /**
         * Requests availableCategories from the server and, only on success, reloads from the
         * repository using targetCategory and levels. When showMsg is false, progress changes and
         * failures never reach the UI.
         */
        private fun fetchLessonsByCategory(
            viewModel: LessonInfoListViewModel,
            availableCategories: List<String>,
            onlyFilterUnlearnedLesson: Boolean,
            targetCategory: List<String>,
            levels: List<Int>,
            showMsg: Boolean
        ) {
            // The network check runs before any task is built. A silent caller simply returns, and
            // the list it already posted stays in place.
            if (!HttpRequest.isNetworkAvailable(MainApplication.getContext())) {
                if (showMsg) {
                    viewModel.progressPublisher.postValue(false)
                    viewModel.toastPublisher.postValue(R.string.network_not_available)
                }
                return
            }

            val task = GetLessonListTask(HskReadingUtils.getDBKey(), availableCategories, null, null, null)
            task.setTaskListener(object : BaseRequestTask.TaskListener {
                override fun onGetResult(result: BaseRequestTask.ApiResult?) {
                    // The listener never reads the response itself. It reloads through
                    // loadLessonsByCategory, so the posted list always comes from the repository.
                    if (BaseRequestTask.isSuccess(result)) {
                        if (showMsg) {
                            viewModel.progressPublisher.postValue(false)
                        }
                        loadLessonsByCategory(onlyFilterUnlearnedLesson, viewModel, targetCategory, levels)
                    } else {
                        if (showMsg) {
                            viewModel.progressPublisher.postValue(false)
                            viewModel.toastPublisher.postValue(R.string.data_saving_error)
                        }
                    }
                }

                override fun onTaskStart() {
                    if (showMsg) {
                        viewModel.progressPublisher.postValue(true)
                    }
                }

                override fun onNetworkNotAvailable() {
                    if (showMsg) {
                        viewModel.progressPublisher.postValue(false)
                        viewModel.toastPublisher.postValue(R.string.network_not_available)
                    }
                }

                // An invalid token only hides the progress indicator and shows no message.
                override fun onTokenInvalid() {
                    if (showMsg) {
                        viewModel.progressPublisher.postValue(false)
                    }
                }
            })
            task.startTask()
        }

        /**
         * Requests every category ID restricted to levels, with setLevelPage(true) applied before
         * the listener is attached and the task is started. On success it reloads lessons of
         * level, filtered by categories.
         */
        private fun fetchLessonsByLevel(
            viewModel: LessonInfoListViewModel,
            levels: List<Int>,
            onlyFilterUnlearnedLesson: Boolean,
            level: Int,
            categories: List<String>,
            showMsg: Boolean
        ) {
            if (!HttpRequest.isNetworkAvailable(MainApplication.getContext())) {
                if (showMsg) {
                    viewModel.progressPublisher.postValue(false)
                    viewModel.toastPublisher.postValue(R.string.network_not_available)
                }
                return
            }
            val task = GetLessonListTask(
                HskReadingUtils.getDBKey(),
                HskReadingUtils.getAllCategoryIds(),
                levels,
                null,
                null
            )
            task.setLevelPage(true)
            task.setTaskListener(object : BaseRequestTask.TaskListener {
                override fun onGetResult(result: BaseRequestTask.ApiResult?) {
                    if (BaseRequestTask.isSuccess(result)) {
                        if (showMsg) {
                            viewModel.progressPublisher.postValue(false)
                        }
                        loadLessonsByLevel(onlyFilterUnlearnedLesson, viewModel, level, categories)
                    } else {
                        if (showMsg) {
                            viewModel.progressPublisher.postValue(false)
                            viewModel.toastPublisher.postValue(R.string.data_saving_error)
                        }
                    }
                }

                override fun onTaskStart() {
                    if (showMsg) {
                        viewModel.progressPublisher.postValue(true)
                    }
                }

                override fun onNetworkNotAvailable() {
                    if (showMsg) {
                        viewModel.progressPublisher.postValue(false)
                        viewModel.toastPublisher.postValue(R.string.network_not_available)
                    }
                }

                override fun onTokenInvalid() {
                    if (showMsg) {
                        viewModel.progressPublisher.postValue(false)
                    }
                }
            })

            task.startTask()
        }

        /**
         * Single-category counterpart of fetchLessonsByCategory. It requests only cid and, on
         * success, posts that category's lessons limited to lvLoadFilter. Its network check and
         * failure handling match the other fetch helpers.
         */
        private fun fetchLessonsByCategoryId(
            viewModel: LessonInfoListViewModel,
            cid: String,
            onlyFilterUnlearnedLesson: Boolean,
            lvLoadFilter: List<Int>,
            showMsg: Boolean
        ) {
            if (!HttpRequest.isNetworkAvailable(MainApplication.getContext())) {
                if (showMsg) {
                    viewModel.progressPublisher.postValue(false)
                    viewModel.toastPublisher.postValue(R.string.network_not_available)
                }
                return
            }
            val task = GetLessonListTask(HskReadingUtils.getDBKey(), listOf(cid), null, null, null)
            task.setTaskListener(object : BaseRequestTask.TaskListener {
                override fun onGetResult(result: BaseRequestTask.ApiResult?) {
                    if (BaseRequestTask.isSuccess(result)) {
                        if (showMsg) {
                            viewModel.progressPublisher.postValue(false)
                        }
                        loadLessonsByCategoryId(onlyFilterUnlearnedLesson, viewModel, cid, lvLoadFilter)
                    } else {
                        if (showMsg) {
                            viewModel.progressPublisher.postValue(false)
                            viewModel.toastPublisher.postValue(R.string.data_saving_error)
                        }
                    }
                }

                override fun onTaskStart() {
                    if (showMsg) {
                        viewModel.progressPublisher.postValue(true)
                    }
                }

                override fun onNetworkNotAvailable() {
                    if (showMsg) {
                        viewModel.progressPublisher.postValue(false)
                        viewModel.toastPublisher.postValue(R.string.network_not_available)
                    }
                }

                override fun onTokenInvalid() {
                    if (showMsg) {
                        viewModel.progressPublisher.postValue(false)
                    }
                }
            })
            task.startTask()
        }
    }


}
