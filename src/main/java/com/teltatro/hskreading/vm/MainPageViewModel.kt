/*
 * Feeds the reading app's main page, library, recommendations, bookshelf, continue-reading and
 * free-lesson sections through LiveData publishers. Each public update method launches a coroutine
 * on Dispatchers.Default, reads from the two repositories and the progress cache from
 * HskReadingUtils, and hands results over with postValue. SingleLiveEvent publishers carry
 * one-shot signals such as the progress spinner, alerts and toasts. Network work runs only when a
 * cached page is missing or expired; its callbacks either re-run publishFilteredPage or merge
 * freshly loaded library categories before publishing. The level filter is persisted through
 * currentFilterLvs and read again on each publish.
 */
package com.teltatro.hskreading.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lesson.LessonInfo
import app.lesson.LessonCategory
import app.lesson.LevelLessons
import app.lesson.ReadingCollection
import app.lesson.StoryCollectionInfo
import app.db.entity.UserStuff
import adapters.MixedCardAdapter
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.data.business.repo.HSKReadingRepository
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.hskreading.HskReadingUtils
import com.teltatro.reading.utils.ReadingSyncManager
import com.teltatro.tt.SingleLiveEvent
import com.teltatro.utils.common.AuthHelper
import com.teltatro.utils.http.task.BaseRequestTask
import com.teltatro.utils.http.task.HttpRequest
import com.teltatro.utils.http.task.hsk.GetLessonInfoTask
import com.teltatro.utils.http.task.hsk.GetHSKListTask as GetLessonListTask
import com.zalsalix.ext.getRandomSubListorAll
import com.zalsalix.network.legacyTask.HSKMainPageTask
import com.zalsalix.network.tasks.BunchTasks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds no cached page data of its own: every publish re-reads the repositories, so the only state
 * carried between calls is the recommand flag and the persisted level filter.
 */
class MainPageViewModel : ViewModel() {
    /**
     * Set to true before the recommendation coroutine starts and never reset here, so after the
     * first call only calls with force = true recompute recommendations.
     */
    var recommand = false

    val repo: HSKReadingRepository = HSKReadingRepository()
    val userRepo: UserRepository = UserRepository()

    /**
     * Receives the sample list from loadLevelData, or an empty list when the repository has no
     * samples.
     */
    val samplePagePublisher = MutableLiveData<List<LevelLessons>>()
    /**
     * Pairs up to ten recently read lessons with the total recent-read count, so the count can
     * exceed the list size.
     */
    val recentlyReadPublisher = MutableLiveData<Pair<List<LessonInfo>, Int>>()
    val recommendedPublisher = MutableLiveData<List<LessonInfo>>()
    val myBookShelfPublisher = MutableLiveData<List<LessonInfo>>()
    val libraryPublisher = MutableLiveData<List<LessonCategory>>()
    /**
     * Carries the init flag passed to loadLevelData, posted even when no samples are reloaded.
     */
    val samplePageUpdateProgress = MutableLiveData<Boolean>()

    val startHerePublisher = MutableLiveData<ReadingCollection?>()
    val popularSeriesPublisher = MutableLiveData<List<LessonInfo>>()
    val popularStoryPublisher = MutableLiveData<List<StoryCollectionInfo>>()

    val latestPublisher = MutableLiveData<List<LessonInfo>>()
    /**
     * Receives two rows from publishFilteredPage: single free lessons first, then up to six type-0
     * sample lessons.
     */
    val currentFreePolisher = MutableLiveData<List<List<LessonInfo>>>()
    /**
     * Receives two rows from updateFree: all free lessons sorted by level, then all sample lessons
     * sorted by level.
     */
    val innerFreePublisher = MutableLiveData<List<List<LessonInfo>>>()

    /**
     * Posted true at the start of every publishFilteredPage run, before any section data is
     * computed.
     */
    var catePublisher = SingleLiveEvent<Boolean>()
    /**
     * Carries NO_NETWORK_CODE when initUserSync finds no network.
     */
    val alertPublisher = SingleLiveEvent<Int>()
    /**
     * Carries a string resource id, REQUEST_ERROR when a batch of page tasks fails.
     */
    val toastPublisher = SingleLiveEvent<Int>()
    /**
     * True just before a blocking batch of page tasks starts, false in both its success and
     * failure callbacks.
     */
    val showProgress = SingleLiveEvent<Boolean>()

    /**
     * Holds at most three unfinished lessons or story collections, in the order the user
     * repository returns them.
     */
    val continueReadPublisher = MutableLiveData<List<MixedCardAdapter.CardItem>>()

    /**
     * Uses one of two strategies. With fewer than ten ids in the recommendation history, it picks
     * from local lessons whose type is not 1. Otherwise it requests the user's top-scored
     * categories and fills the list in fillRecommendations. Both paths end in
     * finishRecommendations.
     */
    fun updateRecommended(force: Boolean = false) {
        if (recommand && !force) {
            return
        }
        // The flag is set before the coroutine starts, so a second call arriving while the first
        // is still running is also rejected.
        recommand = true
        viewModelScope.launch(Dispatchers.Default) {
            val recommendLessonIds = userRepo.getRecommendHistoryIds()
            // Any lesson with an entry in the progress cache counts as read for the unread filter
            // below.
            val allContentLids = HskReadingUtils.getProgressCache().keys
            val dislikedLessonIds = userRepo.getDislikedLessonIds()

            val recommendLessonList = mutableListOf<LessonInfo>()

            // On a forced refresh, each category of a disliked lesson loses one point of score.
            // Because of distinct(), two disliked lessons sharing category "c" lower "c" by 1, not
            // 2.
            if (force) {
                val dislikedLessons = repo.getLessonsByIds(ids = dislikedLessonIds)
                val categoriesToDegrade = mutableListOf<String>()
                dislikedLessons.map { // categories to degrade
                    categoriesToDegrade.addAll(it.categories)
                }
                categoriesToDegrade.distinct().forEach { categoryId ->
                    userRepo.updateCategoryScore(categoryId, -1)
                }
            }

            // Threshold is 10 history ids. For example, 9 ids take this local branch and 10 take
            // the category branch.
            if (recommendLessonIds.size < 10) {
                val allSingleLessons = repo.getLessonInfos().filter { it.type != 1 }
                val unreadSingleLessons = allSingleLessons
                    .filter {
                        !allContentLids.contains(it.lid) &&
                                !dislikedLessonIds.contains(it.lid)
                    }
                // With fewer than four unread candidates, the pick is drawn from all lessons of
                // these types, read or not.
                if (unreadSingleLessons.size < 4) {
                    recommendLessonList.addAll(allSingleLessons.getRandomSubListorAll(4))
                } else {
                    // At least four unread lessons exist here, so random() cannot be called on an
                    // empty list.
                    recommendLessonList.add(unreadSingleLessons.random())

                    var shouldFillLessons = false
                    // Makes at most three attempts (i = 1, 2, 3) to grow the list to four. Each
                    // new lesson must differ from every pick so far in id and level, and its first
                    // category must not appear among any category of the picks. After the first
                    // failure, the remaining iterations skip.
                    for (i in 1 until 4) {
                        if (shouldFillLessons) {
                            continue
                        } else {
                            val excludeLids =
                                recommendLessonList.map { it.lid }
                            val excludeCategories =
                                recommendLessonList.flatMap { it.categories }.distinct()

                            val excludeLevels =
                                recommendLessonList.map { it.level }.distinct()

                            val validCandidate = recommendLessonCandidate(
                                unreadSingleLessons,
                                excludeLids,
                                excludeCategories,
                                excludeLevels
                            )
                            if (validCandidate != null) {
                                recommendLessonList.add(validCandidate)
                            } else {
                                // no valid lesson candidate found, stop recommending
                                shouldFillLessons = true
                            }
                        }
                    }
                    // When the diversity rules run dry, the gap is filled from any unread lesson
                    // not yet picked. For example, seed plus one candidate gives needFillCount 4 -
                    // 2 = 2.
                    if (shouldFillLessons) {
                        val needFillCount = 4 - recommendLessonList.size
                        val excludeLids =
                            recommendLessonList.map { it.lid }
                        val rest = unreadSingleLessons.filter {
                            !excludeLids.contains(it.lid)
                        }
                        recommendLessonList.addAll(rest.getRandomSubListorAll(needFillCount))
                    }
                }
                val recommendResult =
                    finishRecommendations(dislikedLessonIds, recommendLessonList, force)
                recommendedPublisher.postValue(recommendResult)
            } else {
                // Only the first ten history ids are used to find the level the user is
                // recommended most often.
                val recommendHistoryLessons =
                    repo.getLessonsByIds(ids = recommendLessonIds.take(10))
                val levelFrequencyCount = mutableMapOf<Int, Int>()
                recommendHistoryLessons.forEach {
                    val oldCount = levelFrequencyCount[it.level] ?: 0
                    levelFrequencyCount[it.level] = oldCount + 1
                }

                // Picks the level with the highest count; for example, levels 3, 3, 4 give {3=2,
                // 4=1} and pick 3. Ties go to the level seen first, because the map keeps
                // insertion order and the sort is stable. If no history lesson is found, the
                // coroutine ends and nothing is posted.
                val mostFamilyLevel = levelFrequencyCount
                    .map { it.key to it.value }
                    .sortedByDescending { it.second }
                    .firstOrNull()?.first ?: return@launch

                // Takes the three highest category scores. When no scores exist, nothing is
                // requested or posted.
                val mostScoredCategories =
                    userRepo.getCategoryScores().sortedByDescending { it.score }.take(3)
                val mostCategories =
                    mostScoredCategories.map { it.id }
                if (mostCategories.isNotEmpty()) {
                    // The listener ignores the result object and reads the categories' lessons
                    // back from repo inside fillRecommendations.
                    GetLessonListTask(
                        HskReadingUtils.getDBKey(),
                        mostCategories,
                        null,
                        null,
                        null
                    ).apply {
                        setTaskListener(object : BaseRequestTask.TaskListener {
                            override fun onGetResult(result: BaseRequestTask.ApiResult?) {
                                fillRecommendations(
                                    mostCategories,
                                    recommendLessonList,
                                    dislikedLessonIds,
                                    force,
                                    mostFamilyLevel
                                )
                            }

                            // On no network, task start or invalid token, nothing is posted and
                            // the recommended list keeps its previous value.
                            override fun onNetworkNotAvailable() {}
                            override fun onTaskStart() {}
                            override fun onTokenInvalid() {}
                        })
                    }.startTask()
                }
            }
        }
    }

    // picks a random lesson whose id, first category and level are all not excluded
    private fun recommendLessonCandidate(
        candidates: List<LessonInfo>,
        excludeLids: List<String>,
        excludeCategories: List<String>,
        excludeLevels: List<Int>
    ): LessonInfo? {
        val validCandidates = candidates.filter {
            // A lesson with no categories is compared as the empty string, so it is excluded only
            // if the excluded list contains an empty string.
            val category = it.categories.firstOrNull() ?: ""
            !excludeLids.contains(it.lid) && !excludeCategories.contains(category) &&
                    !excludeLevels.contains(it.level)
        }
        // A null return makes updateRecommended stop its diversity loop and switch to filling.
        if (validCandidates.isEmpty()) {
            return null
        }
        return validCandidates.random()
    }

    /**
     * Recomputes every main-page section from local data, the same way refreshMainPage does.
     */
    fun updateNewGradedContent(forceUpdate: Boolean = false) {
        viewModelScope.launch(Dispatchers.Default) {
            publishFilteredPage()
        }
    }

    /**
     * Walks all continue-read items but adds cards only while fewer than three are held. Type 2
     * items are looked up as story collections by cid; all others are looked up as lessons. Items
     * with progress 2 or higher, or with nothing found, are skipped without using a slot.
     */
    fun updateContinueRead() {
        viewModelScope.launch(Dispatchers.Default) {
            val continueItems = userRepo.getContinueReadItems()
            val progressCache = HskReadingUtils.getProgressCache()
            val items = mutableListOf<MixedCardAdapter.CardItem>()
            continueItems.forEach {
                if (items.size < 3) {
                    val continueItem = if (it.type == 2) {
                        repo.getCollections().firstOrNull { sc -> sc.cid == it.id }?.let { sc ->
                            if (sc.getSelfProgress(progressCache).progress < 2) {
                                MixedCardAdapter.StoryCollectionItem(sc)
                            } else null
                        }
                    } else {
                        val lesson = repo.findLessonInfo(id = it.id)
                        if (lesson != null) {
                            if (lesson.getSelfProgress(progressCache).progress < 2) {
                                MixedCardAdapter.LessonCardItem(lesson)
                            } else null
                        } else null
                    }
                    if (continueItem != null) {
                        items.add(continueItem)
                    }
                }
            }
            continueReadPublisher.postValue(items)
        }
    }

    fun updateFree() {
        viewModelScope.launch(Dispatchers.Default) {
            val currentFree = repo.getFreeLessons().sortedBy { it.level }
            // When the repository has no samples, the second row is an empty list.
            val innerFree =
                (repo.getSamples()?.flatMap { it.lessons }
                    ?.sortedBy { it.level }) ?: listOf()

            innerFreePublisher.postValue(listOf(currentFree, innerFree))
        }
    }

    /**
     * Runs on the calling coroutine's thread. Every caller launches it on Dispatchers.Default, and
     * every result is delivered with postValue.
     */
    private fun publishFilteredPage() {
        catePublisher.postValue(true)
        var lvs = currentFilterLvs
        val noFilter = lvs.isEmpty()
        if (lvs.isEmpty()) {
            lvs = listOf(0)
        }

        val lessonProgress = HskReadingUtils.getProgressCache()
        // Keeps chapters that pass requireLawful. With a filter set, a type 1 chapter needs its
        // single's level in the filter and a type 0 chapter needs its series' level in it; other
        // types are dropped. For example, filter [2, 3] drops a level-4 series.
        val sameLevelBooks = repo.getChapters().filter {
            it.requireLawful() && (if (noFilter) true else (if (it.type == 1) lvs.contains(
                it.single?.level
            ) else (it.type == 0 && lvs.contains(it.series?.level))))
        }

        // a series contributes its first unfinished lesson, or its last lesson when all are finished
        val nonSkipSingles = mutableListOf<LessonInfo>()
        // Singles whose progress is not 2 go first and finished ones go last, each group keeping
        // chapter order. A series with no lessons contributes nothing.
        val skipSingles = mutableListOf<LessonInfo>()
        sameLevelBooks.mapNotNull { book ->
            if (book.type == 1) {
                book.single?.let {
                    if (it.checkSelfProgress(lessonProgress) != 2) nonSkipSingles.add(it)
                    else skipSingles.add(it)
                }
            } else if (book.type == 0) {
                book.series?.let { series ->
                    val current =
                        series.lessons.firstOrNull { it.checkSelfProgress(lessonProgress) != 2 }
                    if (current != null) {
                        nonSkipSingles.add(current)
                    } else {
                        series.lessons.lastOrNull()?.let { last -> skipSingles.add(last) }
                    }
                }
            } else {
                null
            }
        }

        val allBooks = nonSkipSingles + skipSingles
        popularSeriesPublisher.postValue(allBooks)

        // Stories are ordered by ascending progress; sortedBy is stable, so equal progress keeps
        // repository order.
        val popularStories = repo.getCollections().filter {
            if (noFilter) true else (lvs.contains(it.level))
        }.sortedBy { it.getSelfProgress(lessonProgress).progress }

        // The latest lessons of the main page, duplicates removed, newest ts first.
        val startHere = repo.getLatestLessons(level = 0).distinct().filter {
            if (noFilter) true else (lvs.contains(it.level))
        }.sortedByDescending { it.ts }

        // The start collection is published only while at least one of its lessons is unfinished;
        // otherwise, or when there is none, null is posted.
        val sh = repo.getStart()
        val displayLesson = sh?.lessons?.firstOrNull { it.checkSelfProgress(lessonProgress) != 2 }

        val freeLessons = repo.getFreeLessons().sortedBy { it.level }
        val freeInnerLessons = (repo.getSamples()?.flatMap { it.lessons }
            ?.sortedBy { it.level } ?: listOf())

        // Takes the lowest-level free lesson that is unfinished, or the first free lesson when all
        // are finished. The flag is set on that object itself.
        val realFree = freeLessons.firstOrNull { it.checkSelfProgress(lessonProgress) != 2 }
            ?: freeLessons.firstOrNull()
        realFree?.hasLimitFreeMark = true

        // The first row is the chosen free lesson plus up to three type 1 sample lessons. For
        // example, five type 1 samples give a row of four. The second row has up to six type 0
        // samples.
        val freeCates = if (realFree != null) {
            mutableListOf(listOf(realFree) + freeInnerLessons.filter { it.type == 1 }
                .take(3))
        } else {
            mutableListOf(freeInnerLessons.filter { it.type == 1 }.take(3))
        }
        freeCates.add(freeInnerLessons.filter { it.type == 0 }
            .take(6))

        if (displayLesson != null) {
            startHerePublisher.postValue(sh)
        } else {
            startHerePublisher.postValue(null)
        }
        popularStoryPublisher.postValue(popularStories)
        latestPublisher.postValue(startHere)

        currentFreePolisher.postValue(freeCates)

    }

    private fun postBookShelf(lessons: List<LessonInfo>) {
        myBookShelfPublisher.postValue(lessons)
    }

    fun refreshMainPage() {
        viewModelScope.launch(Dispatchers.Default) {
            publishFilteredPage()
        }
    }

    /**
     * Orders lessons by ascending checkSelfProgress, breaking ties newest ts first. For example,
     * (progress 0, ts 5), (progress 0, ts 9) and (progress 2, ts 1) sort to ts 9, ts 5, then the
     * progress-2 lesson.
     */
    private fun sortByProgress(pm: Map<String, Int>, list: List<LessonInfo>): List<LessonInfo> {

        val comparator = Comparator<LessonInfo> { op1, op2 ->
            (op1.checkSelfProgress(pm) compareTo op2.checkSelfProgress(pm))
        }
        return list.sortedWith(Comparator { i1, i2 ->
            val r = comparator.compare(i1, i2)
            if (r != 0) r else (i2.ts compareTo i1.ts)
        })
    }

    /**
     * Without network, posts NO_NETWORK_CODE and never calls succCb. Otherwise succCb runs from
     * the sync manager's completion callback.
     */
    fun initUserSync(succCb: () -> Unit) {
        viewModelScope.launch(Dispatchers.Default) {
            val ctx = MainApplication.getContext()
            if (HttpRequest.isNetworkAvailable(ctx).not()) {
                alertPublisher.postValue(NO_NETWORK_CODE); return@launch
            }
            ReadingSyncManager(ctx, HskReadingUtils.getDBKey()).syncToServer {
                succCb()
            }
        }
    }

    /**
     * Always loads level 0.
     */
    fun syncUserData(forceFetch: Boolean, resetPage: Boolean = false) {
        viewModelScope.launch(Dispatchers.Default) {
            loadLevelData(0, forceFetch, resetPage)
        }
    }

    /**
     * Starts a second coroutine inside the caller's. Samples are posted only when update is true,
     * and a null sample list becomes an empty list.
     */
    private fun loadLevelData(lv: Int, update: Boolean, init: Boolean) {
        viewModelScope.launch(Dispatchers.Default) {
            samplePageUpdateProgress.postValue(init)
            if (update) {
                samplePagePublisher.postValue(repo.getSamples()?.toList() ?: listOf())
            }
        }
    }

    /**
     * Swaps at most one pick for an unread new release of the same level, then saves the final ids
     * as recommendation history before returning.
     */
    private fun finishRecommendations(
        excludeIds: List<String>,
        resultLessons: List<LessonInfo>,
        force: Boolean
    ): List<LessonInfo> {
        val progressCache = HskReadingUtils.getProgressCache()
        val levels = resultLessons.map { it.level }.distinct()
        // Candidates are type 1 lessons that are not excluded, share a level with some pick, are
        // marked new releases, and have progress 0.
        val newReleases = repo.getLessonInfos().filter {
            it.type == 1 && !excludeIds.contains(it.lid) && levels.contains(it.level) &&
                    it.isNewRelease && it.checkSelfProgress(progressCache) == 0
        }
        // A forced refresh shuffles the candidates. Otherwise they are ordered by the descending
        // ratio current.first / current.second, for example 3/10 = 0.3, with a null current
        // counting as 0.
        val candidates = if (force) newReleases.shuffled() else newReleases.sortedByDescending {
            val current = it.getSelfProgress(progressCache).current
            if (current != null) current.first.toFloat() * 1.0f / current.second.toFloat() else 0.0f
        }

        // at most one lesson is swapped for an unread new release of the same level
        val finalLessons = ArrayList<LessonInfo>()
        var replacedCount = 0
        // Picks are walked in order, and the first pick whose level has a candidate is replaced by
        // that level's top candidate. For example, pick levels [2, 3, 3, 4] with candidates only
        // at level 3 replace the second pick.
        resultLessons.forEach { lesson ->
            if (replacedCount < 1) {
                val newRelease = candidates.firstOrNull { it.level == lesson.level }
                if (newRelease != null) {
                    finalLessons.add(newRelease)
                    replacedCount++
                } else {
                    finalLessons.add(lesson)
                }
            } else {
                finalLessons.add(lesson)
            }
        }
        userRepo.saveRecommendedIds(finalLessons.map { it.lid })
        return finalLessons.toList()
    }

    fun updateRecentlyRead() {
        viewModelScope.launch(Dispatchers.Default) {
            // Fetches at most ten ids for display, while the total is counted separately.
            val recentReadLessonIds = userRepo.getRecentReadIds(10)
            val total = userRepo.getRecentReadCount()
            recentlyReadPublisher.postValue(repo.getLessonsByIds(ids = recentReadLessonIds) to total)
        }
    }

    /**
     * Precondition: alternativeCates is non-empty, since first() throws otherwise;
     * updateRecommended checks this before calling. resultLessons arrives empty from that caller.
     */
    private fun fillRecommendations(
        alternativeCates: List<String>,
        resultLessons: MutableList<LessonInfo>,
        dislikedLids: List<String>,
        force: Boolean,
        level: Int
    ) {
        val allOfficalSingles = repo.getLessonInfos().filter { it.type != 1 }
        val listSel = alternativeCates.first()
        // Each category list is narrowed to the most frequent level and to lessons the user has
        // not disliked.
        val listA = repo.getCategoryLessons(category = listSel)
            .filter { it.level == level && !dislikedLids.contains(it.lid) }
        val listSel2 = alternativeCates.getOrNull(1)
        val listB = listSel2?.run {
            repo.getCategoryLessons(category = listSel2)
                .filter { it.level == level && !dislikedLids.contains(it.lid) }
        }
        val listSel3 = alternativeCates.getOrNull(2)
        val listC = listSel3?.run {
            repo.getCategoryLessons(category = listSel3)
                .filter { it.level == level && !dislikedLids.contains(it.lid) }
        }
        // When the first category has no match, four random lessons of non-1 type are added,
        // without the level or dislike filters.
        if (listA.isEmpty()) {
            // nothing in the first category: fall back to random lessons
            resultLessons.addAll(allOfficalSingles.getRandomSubListorAll(4))
        } else {
            // Takes two from the first category, then one each from the second and third that is
            // not already picked, giving at most four lessons.
            resultLessons.addAll(listA.getRandomSubListorAll(2))
            if (listB != null) {
                val listB1 = listB.filter { lesson ->
                    !resultLessons.map { it.lid }.contains(lesson.lid)
                }
                resultLessons.addAll(listB1.getRandomSubListorAll(1))
            }
            if (listC != null) {
                val listC1 = listC.filter { lesson ->
                    !resultLessons.map { it.lid }.contains(lesson.lid)
                }
                resultLessons.addAll(listC1.getRandomSubListorAll(1))
            }
        }
        val recommendResult = finishRecommendations(dislikedLids, resultLessons, force)
        recommendedPublisher.postValue(recommendResult)
    }

    /**
     * Lessons missing from the local repository are fetched first. The shelf is posted only after
     * that fetch reports a result; on no network or an invalid token, nothing is posted.
     */
    private fun loadBookShelf() {
        val myBookShelfIds = userRepo.getBookShelfIds()
        val missingBookLessonIds = repo.getMissingLessonIds(ids = myBookShelfIds)
        if (missingBookLessonIds.isNotEmpty()) {
            GetLessonInfoTask(HskReadingUtils.getDBKey(), missingBookLessonIds).apply {
                setTaskListener(object : BaseRequestTask.TaskListener {
                    override fun onGetResult(result: BaseRequestTask.ApiResult?) {
                        val lessons = repo.getLessonsByIds(ids = myBookShelfIds)
                        postBookShelf(lessons)
                    }

                    override fun onNetworkNotAvailable() {}
                    override fun onTaskStart() {}
                    override fun onTokenInvalid() {}
                })
            }.startTask()
        } else {
            // All shelf lessons are local, so they are posted without a request.
            val lessons = repo.getLessonsByIds(ids = myBookShelfIds)
            postBookShelf(lessons)
        }
    }

    /**
     * When allTypedValuesNonNegative reports false, a server sync runs first and the shelf loads
     * in its completion callback.
     */
    fun updateBookShelf() {
        viewModelScope.launch(Dispatchers.Default) {
            if (HskReadingUtils.allTypedValuesNonNegative().not()) {
                ReadingSyncManager(
                    MainApplication.getContext(),
                    HskReadingUtils.getDBKey()
                ).syncToServer { loadBookShelf() }
            } else {
                loadBookShelf()
            }
        }
    }

    /**
     * Handles only level 0. A cached but expired page triggers a background task without a
     * spinner, while a missing page triggers a blocking batch with the spinner. In every case
     * except the blocking batch, local data is published at once.
     */
    fun updateHSKMainPage() {
        viewModelScope.launch(Dispatchers.Default) {
            val isLifetime = AuthHelper.isLifetimeMember(MainApplication.getContext())
            val levelsToLoad = mutableListOf<Int>()
            val levelsToRefresh = mutableListOf<Int>()
            val mainPage = repo.getMainPage(level = 0)
            // Comparing with false treats a null expiry result as expired.
            if (repo.isMainPageExpired(level = 0, isDaily = isLifetime) != false) {
                levelsToLoad.add(0)
            }
            if (mainPage == null) {
                levelsToRefresh.add(0)
            }

            if (levelsToLoad.isNotEmpty() && HttpRequest.isNetworkAvailable(MainApplication.getContext())) {
                levelsToLoad.forEach {
                    // Levels that also need a blocking refresh are skipped here, so no level is
                    // requested twice.
                    if (!levelsToRefresh.contains(it)) {
                        HSKMainPageTask(HskReadingUtils.getDBKey(), null).start(viewModelScope)
                    }
                }
            }

            // With no missing page, or no network, whatever is cached is published directly.
            if (levelsToRefresh.isNotEmpty() && HttpRequest.isNetworkAvailable(MainApplication.getContext())) {
                showProgress.postValue(true)
                val runners = levelsToRefresh.map {
                    HSKMainPageTask(HskReadingUtils.getDBKey(), null)
                }
                BunchTasks(runners, {
                    onMainPageTasksDone()
                }, {
                    onMainPageTasksFailed()
                }).start(viewModelScope)
            } else {
                viewModelScope.launch(Dispatchers.Default) {
                    publishFilteredPage()
                }
            }
        }
    }

    /**
     * After the blocking batch succeeds, the spinner is cleared and the main page is rebuilt from
     * the refreshed repository.
     */
    private fun onMainPageTasksDone() {
        showProgress.postValue(false)
        viewModelScope.launch(Dispatchers.Default) {
            publishFilteredPage()
        }
    }

    private fun onMainPageTasksFailed() {
        showProgress.postValue(false)
        toastPublisher.postValue(R.string.REQUEST_ERROR)
    }

    /**
     * Merges categories across every filtered level (level 0 when no filter is set). Levels
     * without a cached library are loaded in a blocking batch and merged into the same map in the
     * success callback; expired but cached levels refresh in the background.
     */
    fun updateLibraryPage() {
        viewModelScope.launch(Dispatchers.Default) {
            val isLifetime = AuthHelper.isLifetimeMember(MainApplication.getContext())
            val currentLvs = currentFilterLvs

            val categories = mutableMapOf<String, LessonCategory>()
            val levelsToLoad = mutableListOf<Int>()
            val levelsToRefresh = mutableListOf<Int>()

            // An empty filter means level 0.
            val appliedFilters = if (currentLvs.isEmpty()) listOf(0) else currentLvs

            appliedFilters.forEach { levelId ->
                val cates = repo.getLibrary(level = levelId)
                if (repo.isMainPageExpired(level = levelId, isDaily = isLifetime) != false) {
                    levelsToLoad.add(levelId)
                }
                if (cates == null) {
                    levelsToRefresh.add(levelId)
                } else {
                    // Categories with the same id are merged by concatenating lessons. For
                    // example, "c" at levels 1 and 2 becomes one entry holding both lists. The
                    // first LessonCategory object seen for an id is modified in place.
                    cates.forEach { lc ->
                        val categoryInfo = categories[lc.categoryId]
                        if (categoryInfo != null) {
                            categoryInfo.lessons = categoryInfo.lessons + lc.lessons
                        } else {
                            categories[lc.categoryId] = lc
                        }
                    }
                }
            }

            if (levelsToLoad.isNotEmpty() && HttpRequest.isNetworkAvailable(MainApplication.getContext())) {
                levelsToLoad.forEach {
                    if (!levelsToRefresh.contains(it)) {
                        HSKMainPageTask(HskReadingUtils.getDBKey(), it).start(viewModelScope)
                    }
                }
            }

            if (levelsToRefresh.isNotEmpty() && HttpRequest.isNetworkAvailable(MainApplication.getContext())) {
                showProgress.postValue(true)
                val runners = levelsToRefresh.map {
                    HSKMainPageTask(HskReadingUtils.getDBKey(), it)
                }
                // Only levels whose library was null above are merged in the callback, so no
                // level's lessons are added twice.
                BunchTasks(runners, {
                    showLibraryTasksDone(levelsToRefresh, categories)
                }, {
                    showLibraryTasksFailed()
                }).start(viewModelScope)
            } else {
                sortLibraryLessons(categories)
                libraryPublisher.postValue(categories.values.toList())
            }
        }
    }

    private fun showLibraryTasksDone(
        ids: List<Int>,
        categories: MutableMap<String, LessonCategory>
    ) {
        showProgress.postValue(false)
        viewModelScope.launch(Dispatchers.Default) {
            // Reads each refreshed level's library again; a level still missing after the tasks is
            // skipped.
            ids.forEach { levelId ->
                repo.getLibrary(level = levelId)?.forEach { lc ->
                    val categoryInfo = categories[lc.categoryId]
                    if (categoryInfo != null) {
                        categoryInfo.lessons = categoryInfo.lessons + lc.lessons
                    } else {
                        categories[lc.categoryId] = lc
                    }
                }
            }
            sortLibraryLessons(categories)
            libraryPublisher.postValue(categories.values.toList())
        }
    }


    private fun showLibraryTasksFailed() {
        showProgress.postValue(false)
        toastPublisher.postValue(R.string.REQUEST_ERROR)
    }

    /**
     * Each category is cut to its first eight lessons after sorting by progress, so unfinished and
     * newest lessons are the ones kept.
     */
    private fun sortLibraryLessons(categories: MutableMap<String, LessonCategory>) {
        val lPM = HskReadingUtils.getProgressCache()
        categories.forEach {
            it.value.lessons = sortByProgress(lPM, it.value.lessons).take(8)
        }
    }

    /**
     * Stored as a comma-joined list under a user-stuff key, for example [1, 3] becomes "1,3". An
     * empty list is stored as "", which reads back as an empty list because empty pieces are
     * dropped. A missing entry also reads as empty. Each access goes to userRepo.
     */
    var currentFilterLvs: List<Int>
        get() {
            val rs = userRepo.findStuff("hsk_reading_lv_filter_2")?.asNullableString()?.split(",")
            return rs?.mapNotNull { if (it.isEmpty()) null else it.toInt() } ?: listOf()
        }
        set(lv) {
            userRepo.setStuff(UserStuff("hsk_reading_lv_filter_2", lv.joinToString(",")))
        }

    companion object {

        /**
         * Posted to alertPublisher by initUserSync.
         */
        const val NO_NETWORK_CODE = -103
    }
}
