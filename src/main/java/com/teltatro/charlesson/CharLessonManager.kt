/*
 * Manages the character-lesson feature: it reads books, words and character components through one
 * shared CharacterRepository, and keeps each book's user state (goals, writing flag, daily tasks,
 * play settings) through UserRepository. Daily learning and review tasks are cached per book and
 * rebuilt on the first request of a new day. Each build resets that book's quiz score before
 * saving the new task. Goal and writing-mode setters save the book record first, then reload
 * today's task and grow or shrink its ids in place. Review items are identified by "prefix/suffix"
 * uids, where the prefix names a group, and limitByTopic selects and orders whole groups. Other
 * helpers launch activities with intent parameter maps and read or write per-book settings stored
 * under keys built from the book id.
 */
package com.teltatro.charlesson

import app.db.entity.UserStuff
import app.db.entity2.CollectWordEntity
import app.db.entity2.LearnStageEntity
import app.db.entity2.LearnedBookIdEntity
import app.db.entity2.PractiseHistory
import app.db.entity2.SyncTimestamp
import app.review2.ReviewModel
import com.teltatro.MainApplication
import com.teltatro.charlesson.activity.BookAllWordActivity
import com.teltatro.charlesson.activity.CharComponentDetailActivity
import com.teltatro.charlesson.activity.CharLessonDetailActivity
import com.teltatro.charlesson.activity.CharLessonReviewActivity
import com.teltatro.charlesson.activity.CharLessonStudyActivity
import com.teltatro.data.bean.unproguard.charlesson.CharPracticeWord
import com.teltatro.data.bean.unproguard.charlesson.DailyLearnTask
import com.teltatro.data.bean.unproguard.charlesson.DailyReviewTask
import com.teltatro.data.bean.unproguard.charlesson.QuizScore
import com.teltatro.data.bean.unproguard.charlesson.ReadingArticle
import com.teltatro.data.bean.unproguard.common.ComponentInfo
import com.teltatro.data.bean.unproguard.common.ComponentRef
import com.teltatro.data.bean.unproguard.common.Lesson
import com.teltatro.data.business.UserDB
import com.teltatro.data.business.repo.CharacterRepository
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.kotlin.utils.ActivityUtil
import com.teltatro.kotlin.utils.KtReviewUtils
import com.teltatro.utils.DateUtils
import com.teltatro.utils.JsonUtils
import com.teltatro.utils.LanguageUtils
import com.zalsalix.ext.splitLength
import cynevio.LessonProgressStore
import app.prefs.AppSettings
import java.util.Comparator

object CharLessonManager {


    /**
     * Uid suffix that marks a writing item; review items with this suffix are dropped whenever
     * writing is excluded for the book.
     */
    const val TYPE_WORD = "w"
    const val TYPE_PHRASE = "p"
    const val TYPE_MEANING = "m"

    const val MODE_GAME = "game"
    const val MODE_WRITE = "write"
    const val MODE_LISTEN = "listen"
    const val MODE_TYPE = "type"

    /**
     * Fallback goals used when the book has no learned-book record.
     */
    const val DEFAULT_LEARNING_GOAL = 5
    const val DEFAULT_REVIEW_GOAL = 10

// =======================================================================================================================

    fun getLessonItem(id: String, lang: String): CharPracticeWord? {
        return charRepo.getCharLesson(id, lang)
    }


    fun getLessonItems(ids: List<String>, lang: String): List<CharPracticeWord> {
        return charRepo.getCharLessons(ids, lang)
    }

    fun getAllLessonItems(lang: String): List<CharPracticeWord> {
        return charRepo.getAllCharLessons(lang)
    }

    fun getBookIds(id: String): List<String> {
        return charRepo.getBookWordIds(id)
    }

    // =======================================================================================================================

    fun getUnmappedChars(hanzi: List<String>): List<String> {
        val chars = mutableListOf<String>()
        for (item in hanzi) {
            chars.addAll(item.splitLength())
        }
        // Returns the distinct pieces, in first-seen order, that have no entry in the
        // char-to-component table.
        return chars.distinct().minus(charRepo.char2ComponentDao.getAllChars())
    }

    fun getMissingComponents(component: List<String>, lang: String): List<String> {
        // Returns the distinct requested component ids that are not stored for this language.
        return component.distinct().minus(charRepo.componentInfoDao.getIdsByLang(lang))
    }

    // =======================================================================================================================

    fun getLessonInfo(bookid: String, lang: String): ReadingArticle? {
        return charRepo.getBookSummary(bookid, lang)
    }


    fun getLanguageItems(lang: String): List<ReadingArticle> {
        return charRepo.getBookSummaries(lang)
    }

    // =======================================================================================================================

    val charRepo = CharacterRepository()

    /**
     * Recomputed on every read: learning items not yet at their last step, highest step first. For
     * example, steps 1, 3, 2 come back as 3, 2, 1.
     */
    val lawFulLearningItems: List<LearnStageEntity>
        get() = UserRepository().allLearningItem.filter { isAvailableItem(it) }.sortedWith(StepComparator())

    val allCollectWords: List<CollectWordEntity>
        get() = UserRepository().allCollectWord

    private class StepComparator : Comparator<LearnStageEntity> {
        override fun compare(left: LearnStageEntity, right: LearnStageEntity): Int {
            // Arguments are reversed so a larger step sorts first.
            return right.step.compareTo(left.step)
        }
    }


    /**
     * Loads the units for the given mode, limited to the ids from getNonSrsIds.
     */
    fun getSrsItemsForMode(bookid: String, mode: String): List<PractiseHistory> {

        return UserRepository().getCharlessonUnits(getNonSrsIds(bookid), mode)

    }

    /**
     * Returns this book's word ids that already have an SRS group, in book order, because
     * intersect keeps the receiver's order.
     */
    fun getNonSrsIds(bookid: String): List<String> {


        val bookIds = getBookIds(bookid)
        val srsgroupIds = UserRepository().allSRSGroupIds

        return (bookIds!!).intersect((srsgroupIds).toSet()).toList()

    }

    private fun isAvailableItem(it: LearnStageEntity): Boolean {
        return !it.isLastStep()
    }


    /**
     * Counts the task ids that are not yet learned and are still in-progress learning items.
     * Calling this can build and save today's task if none exists yet.
     */
    fun countRemainingItems(bookid: String): Int {

        val task = getLearningTask(bookid)
        val resutlt = (task.ids.minus(task.learnedIds)).intersect(lawFulLearningItems.map { it.id }.toSet()).size

        return resutlt


    }

    fun getLearningTask(bookid: String): DailyLearnTask {
        val userRepository = UserRepository()
        val learnTask = userRepository.findDailyLearnTask(bookid)
        // The stored task is reused only on the day it was built; a missing task or one from an
        // earlier date is replaced.
        if (learnTask == null || !DateUtils.getInstance().isToday(learnTask.date)) {
            return buildLearningTask(userRepository, bookid)
        }
        return learnTask
    }

    /**
     * Fills today's task up to the goal. It first takes this book's in-progress items that have no
     * SRS group, highest step first. Then it adds book words that are neither in progress nor SRS
     * groups. Example: goal 5 with 2 in-progress items leaves remainCount 3, so 3 new words are
     * appended.
     */
    private fun buildLearningTask(userRepository: UserRepository, bookid: String): DailyLearnTask {
        val goal = getLearningGoal(bookid)
        val allIds = lawFulLearningItems.associateBy({ it.id }, { it }).keys
        val allReviews = UserRepository().allSRSGroupIds
        val lessonIds = charRepo.getBookWordIds(bookid)
        val backupIds = allIds.intersect(lessonIds).minus(allReviews).take(goal)

        // Only the summary's sorted flag is used here. A missing summary counts as unsorted.
        val summary = charRepo.getBookSummary(bookid, normalizeLanguage(LanguageUtils.getAppCurrentLanguage()))
        val order = summary?.sorted ?: 0

        val remainCount = goal - backupIds.size
        val ids = if (remainCount > 0) {
            // sorted books keep their order, others are filled in random order
            if (order > 0) {
                backupIds + (lessonIds.minus(allIds).minus(allReviews)).take(remainCount)
            } else {
                backupIds + (lessonIds.minus(allIds).minus(allReviews)).shuffled().take(remainCount)
            }
        } else {
            backupIds
        }

        val task = DailyLearnTask(DateUtils.getInstance().todayDate, ids, goal, emptyList())
        // Building a new task also resets this book's quiz score.
        userRepository.saveCharlessonTask(bookid, QuizScore())
        userRepository.saveDailyLearnTask(bookid, task, true)

        return task
    }

    // 更新学习目标时，待任务列表也同步更新
    private fun adjustLearningIds(bookid: String, task: DailyLearnTask, number: Int) {

        if (number >= 0) {    // 增加
            val allIds = UserRepository().allSRSGroupIds
            val lessonIds = charRepo.getBookWordIds(bookid)

            val ignoreIds = lessonIds - task.ids - allIds
            val latestIds = lawFulLearningItems.associateBy({ it.id }, { it }).keys

            var remainIds = (latestIds).intersect(ignoreIds).toList()
            remainIds = remainIds.take(number)

            val remainCount = number - remainIds.size
            if (remainCount > 0) {
                // In-progress candidates were too few, so random never-seen book words fill the
                // gap.
                val array = (ignoreIds).minus(latestIds).shuffled()

                task.ids = task.ids + (remainIds + array.take(remainCount))
            } else {
                task.ids = task.ids + remainIds
            }
        } else { // 减少
            val allIds = task.ids - task.learnedIds
            // If there are no more unlearned ids than the amount to remove, only the learned ids
            // remain.
            if (allIds.size <= Math.abs(number)) {

                task.ids = task.learnedIds
            } else {
                val removeIds = allIds.takeLast(Math.abs(number))
                task.ids = task.ids - removeIds
            }
        }
    }

    /**
     * number is the change in review size. Positive values select whole new groups from book words
     * not already in the task and save the task here. Negative values drop whole groups among
     * those not yet reviewed, and the caller saves.
     */
    private fun adjustReviewIds(bookid: String, reviewTask: DailyReviewTask, number: Int) {
        val userRepository = UserRepository()
        val allIds = reviewTask.requireTaskAllIds()
        val writingIncluded = isWritingIncluded(bookid)
        if (number >= 0) {
            val bookIds = charRepo.getBookWordIds(bookid) - allIds

            val phrases = userRepository.getCharlessonsByIds(bookIds)
            val searchResult: MutableList<ReviewModel> = mutableListOf()
            for (pair in phrases) {
                searchResult.addAll(pair.value.splitGroup())
            }

            val tempList = mutableListOf<ReviewModel>()
            for (item in searchResult) {
                if (writingIncluded != true) {    // 去掉写字的单词

                    val type = getUidSuffix(item.Uid)
                    if (type == TYPE_WORD) {
                        continue
                    }
                }

                tempList.add(item)
            }
            // Candidates go through KtReviewUtils.selectReviewItems before limitByTopic picks
            // number groups from them.
            val modelSearchResult = KtReviewUtils.selectReviewItems(tempList, tempList.size)

            val endIndex = limitByTopic(modelSearchResult, number)
            val taskUids = endIndex.map { it.Uid }

            reviewTask.ids = reviewTask.ids + taskUids
            userRepository.saveDailyReviewTask(bookid, reviewTask, true)
        } else {

            val ignoreIds = allIds - reviewTask.requireTaskReviewIds()
            if (ignoreIds.size <= Math.abs(number)) {

                reviewTask.ids = reviewTask.reviewedIds
            } else {
                // The first |number| unreviewed ids are taken as group prefixes, and every uid
                // whose prefix matches is removed, so no group is left partly in the task.
                val removeIds = ignoreIds.take(Math.abs(number))
                //移除关卡时应该把整个关卡移除掉
                val removeGroupSet = removeIds.toSet()
                val temp = mutableListOf<String>()
                for (item in reviewTask.ids) {
                    if (!removeGroupSet.contains(getUidPrefix(item))) {
                        temp.add(item)
                    }
                }
                reviewTask.ids = temp
            }
        }
    }

    /**
     * Returns the stored learning-side quiz score (reset by buildLearningTask), or a fresh unsaved
     * QuizScore when none exists.
     */
    fun getCharLessonConfig(bookid: String): QuizScore {

        var temp = UserRepository().findCharlessonTask(bookid)
        if (temp != null) {
            return temp
        } else {
            return QuizScore()
        }
    }

    /**
     * Returns the stored review-side quiz score (reset by buildReviewTask), or a fresh unsaved
     * QuizScore when none exists.
     */
    fun getCharLessonState(bookid: String): QuizScore {
        var temp = UserRepository().findBookTask(bookid)
        if (temp != null) {
            return temp
        } else {
            return QuizScore()
        }
    }

    // =======================================================================================================================

    fun getReviewTask(bookid: String): DailyReviewTask {
        val writingIncluded = isWritingIncluded(bookid)
        val taskReview = UserRepository().findDailyReviewTask(bookid)
        // Same once-per-day caching rule as getLearningTask.
        if (taskReview == null || !DateUtils.getInstance().isToday(taskReview.date)) {
            return buildReviewTask(writingIncluded, bookid)
        }
        return taskReview
    }

    /**
     * Writing is included by default when the book has no learned-book record.
     */
    fun isWritingIncluded(bookid: String): Boolean {
        var defaultValue: Boolean = true
        var temp = UserRepository().findLearnedBook(bookid)
        if (temp != null) {
            defaultValue = temp.includesWriting
        }
        return defaultValue
    }

    fun getReviewGoal(bookid: String): Int {
        var defaultValue: Int = DEFAULT_REVIEW_GOAL
        var temp = UserRepository().findLearnedBook(bookid)
        if (temp != null) {
            defaultValue = temp.reviewGoal
        }
        return defaultValue
    }

    /**
     * Splits each of the book's lessons into review models, drops writing items if needed, and
     * keeps as many whole groups as the review goal allows. It then resets the book's review quiz
     * score and saves the task dated today.
     */
    private fun buildReviewTask(writingIncluded: Boolean, bookid: String): DailyReviewTask {

        val bookIds = charRepo.getBookWordIds(bookid)

        val phrases = UserRepository().getCharlessonsByIds(bookIds)
        val searchResult: MutableList<ReviewModel> = mutableListOf()
        for (pair in phrases) {
            searchResult.addAll(pair.value.splitGroup())
        }

        val tempList = mutableListOf<ReviewModel>()
        for (item in searchResult) {
            if (writingIncluded != true) {    // 去掉写字的单词

                val type = getUidSuffix(item.Uid)
                if (type == TYPE_WORD) {
                    continue
                }
            }

            tempList.add(item)
        }
        val modelSearchResult = KtReviewUtils.selectReviewItems(tempList, tempList.size)

        val endIndex = limitByTopic(modelSearchResult, getReviewGoal(bookid))

        val taskUids = endIndex.map { it.Uid }
        val task = DailyReviewTask(DateUtils.getInstance().todayDate, taskUids, emptyList(), getReviewGoal(bookid))
        UserRepository().saveBookTask(bookid, QuizScore())
        UserRepository().saveDailyReviewTask(bookid, task, true)

        return task
    }

    // =======================================================================================================================

    fun getCharComponentPairs(text: String): List<Pair<String, List<ComponentInfo>>> {

        // Each distinct piece from splitLength is paired with its components in the normalized app
        // language.
        val ids = text.splitLength()
        return ids.distinct().map {
            it to getTextComponents(it)
        }

    }

    fun getTextComponents(text: String): List<ComponentInfo> {
        return charRepo.findCharacterComponents(text, normalizeLanguage(LanguageUtils.getAppCurrentLanguage()))
                .map {
                    it.component
                }
    }

    /**
     * True when the task holds at least one id of any kind.
     */
    fun hasTaskIds(task: DailyReviewTask): Boolean {
        return task.requireTaskAllIds().size > 0
    }

    fun getUidPrefix(uid: String): String {

        // Uids have the form "prefix/suffix", and the prefix is the group id.
        val splitArray = uid.split("/")
        return splitArray[0]

    }

    fun getUidSuffix(uid: String): String {

        val splitArray = uid.split("/")
        // A uid with no "/" yields a one-element split, so index 1 throws
        // IndexOutOfBoundsException.
        return splitArray[1]

    }

    fun isComponentUid(uid: String): Boolean {

        // Matching is case-insensitive: "R12/x" and "r12/x" both count as component uids.
        val temp = uid.lowercase()

        if (temp.indexOf("r") == 0) {
            return true
        } else {
            return false
        }

    }

    /**
     * Saves the new learning goal while keeping the review goal and writing flag, with a timestamp
     * in seconds. If today's task is still open, its goal and ids are resized to match.
     */
    fun setLearningGoal(bookid: String, number: Int) {
        val goal = getReviewGoal(bookid)
        val writingIncluded = isWritingIncluded(bookid)
        UserRepository().saveLearnedBook(bookid, LearnedBookIdEntity(bookid, writingIncluded, number, goal, System.currentTimeMillis() / 1000))

        val task = getLearningTask(bookid)
        if (isLearningTaskDone(bookid, task) == false) {
            task.goal = number
            // The check runs again because the new goal alone may already mark the task done, for
            // example when the goal drops to the learned count. In that case only the goal is
            // saved.
            if (isLearningTaskDone(bookid, task) == false) {

                // Change in size. Example: goal 8 with 5 ids gives +3 ids; goal 3 with 5 ids gives
                // -2.
                val currentStamina = number - task.ids.size
                adjustLearningIds(bookid, task, currentStamina)
            }

            UserRepository().saveDailyLearnTask(bookid, task, true)
        }
    }

    fun getLearningGoal(bookid: String): Int {
        var defaultValue: Int = DEFAULT_LEARNING_GOAL
        var temp = UserRepository().findLearnedBook(bookid)
        if (temp != null) {
            defaultValue = temp.learningGoal
        }
        return defaultValue
    }

    /**
     * Done once the learned count reaches the goal, or once no unlearned ids are left. An empty id
     * list counts as done.
     */
    public fun isLearningTaskDone(bookid: String, task: DailyLearnTask): Boolean {
        if (task.goal <= task.learnedIds.size) {
            return true
        }

        val totalIdsCount = task.ids.size
        if (totalIdsCount <= task.learnedIds.size) {
            return true
        }

        return false
    }

    /**
     * Mirrors setLearningGoal for the review side, using the count of all task ids to compute the
     * change.
     */
    fun setReviewGoal(bookid: String, number: Int) {
        val learnedGoal = getLearningGoal(bookid)
        val writingIncluded = isWritingIncluded(bookid)
        UserRepository().saveLearnedBook(bookid, LearnedBookIdEntity(bookid, writingIncluded, learnedGoal, number, System.currentTimeMillis() / 1000))

        //若修改目标后，任务还没有完成，则对未完成的任务进行删减
        val task = getReviewTask(bookid)
        if (isReviewTaskDone(bookid, task) == false) {
            task.goal = number
            if (isReviewTaskDone(bookid, task) == false) {
                val currentStamina = number - task.requireTaskAllIds().size
                adjustReviewIds(bookid, task, currentStamina)
            }
            UserRepository().saveDailyReviewTask(bookid, task, true)
        }

    }

    /**
     * Done once the reviewed count reaches the goal, or once requireTaskRemaining reports nothing
     * left.
     */
    fun isReviewTaskDone(bookid: String, task: DailyReviewTask): Boolean {
        if (task.goal <= task.requireTaskReviewIds().size) {
            return true
        }

        val totalCount = task.requireTaskRemaining();
        if (totalCount <= 0) {
            return true
        }

        return false
    }

    /**
     * Strips every writing uid from both the task ids and the reviewed ids, so the reviewed count
     * still matches the ids the task holds.
     */
    private fun removeWordIds(reviewTask: DailyReviewTask) {
        val removeWordList = mutableListOf<String>()

        for (item in reviewTask.ids) {
            val type = getUidSuffix(item)
            if (type == TYPE_WORD) {
                removeWordList.add(item)
            }
        }

        reviewTask.reviewedIds = reviewTask.reviewedIds - removeWordList
        reviewTask.ids = reviewTask.ids - removeWordList
    }

    //按考核签的批次进行切割，每次取number个完整的考核签组
    fun limitByTopic(srss: List<ReviewModel>, number: Int): List<ReviewModel> {
        if (number <= 0) {
            return emptyList()
        }
        if (srss.size <= number) {
            return srss
        }
        val resultList = mutableListOf<ReviewModel>()

        val typeList = mutableListOf<String>()

        val re = mutableListOf<ReviewModel>()
        val typeSet = mutableMapOf<String, Int>()

        val tempList = mutableListOf<ReviewModel>()

        for (i in srss.indices) {
            val item = srss[i]
            val prefix = item.Uid.split("/")[0]
            if (typeSet.containsKey(prefix)) {
                // Always true, because typeSet never holds more than number prefixes; so every
                // item of an admitted group is kept.
                if (typeSet.size <= number) {
                    tempList.add(item)
                }
            } else {
                if (typeSet.size < number) {
                    tempList.add(item)
                    typeSet[prefix] = 1;
                }
            }
        }
        for (item in tempList) {
            val prefix = item.Uid.split("/")[0]
            // typeList holds at most the two most recently placed prefixes, and an item matching
            // either one is deferred to re.
            if (typeList.contains(prefix)) {
                re.add(item)
            } else {
                resultList.add(item)
                if (!typeList.isEmpty()) {
                    if (typeList.size >= 2) {
                        typeList.removeAt(0)
                    }
                }
                typeList.add(prefix)

                //对不符合要求的数据重新来计算
                if (!re.isEmpty()) {
                    val re2 = mutableListOf<ReviewModel>()
                    for (item2 in re) {
                        val prefix2 = item2.Uid.split("/")[0]
                        if (typeList.contains(prefix2)) {
                            re2.add(item2)
                        } else {
                            resultList.add(item2)
                            if (!typeList.isEmpty()) {
                                if (typeList.size >= 2) {
                                    typeList.removeAt(0)
                                }
                            }
                            typeList.add(prefix2)
                        }
                    }
                    re.clear()
                    re.addAll(re2)
                }
            }
        }
        // Items that never found a gap are appended in deferred order, so no admitted item is
        // lost.
        if (!re.isEmpty()) {
            resultList.addAll(re)
        }
        return resultList
    }


    fun updateLearningItem(item: LearnStageEntity) {
        UserRepository().saveSrsItem(item)
    }

    /**
     * Saves the writing flag with the current goals. Turning writing off strips writing items from
     * today's unfinished review task. Turning it on adds nothing to today's task; only later
     * builds include writing items again.
     */
    fun updateWritingMode(bookid: String, writingIncluded: Boolean) {
        val review = getReviewGoal(bookid)
        val study = getLearningGoal(bookid)
        UserRepository().saveLearnedBook(bookid, LearnedBookIdEntity(bookid, writingIncluded, study, review, System.currentTimeMillis() / 1000))

        //若课程中原本就包含写字的单词，但当前课程与学习模式却不包含，则需要删除它们
        if (writingIncluded == false) {
            val task = getReviewTask(bookid)
            if (isReviewTaskDone(bookid, task) == false) {
                removeWordIds(task)
                UserRepository().saveDailyReviewTask(bookid, task, true)
            }
        }
    }
    //================================= UI ===============================================================================

    fun startReviewFromBook(bookid: String) {
        // intent_int_value is 0 here. startReviewActivity passes 2 together with an explicit id
        // list.
        val paramMap = mapOf<String, Any>("intent_int_value" to 0, "intent_payload" to bookid)
        ActivityUtil.startActivityWithParams(CharLessonReviewActivity::class.java, paramMap)
    }

    fun startStudyFromBook(bookid: String) {
        val paramMap = mapOf<String, Any>("intent_payload" to bookid)
        ActivityUtil.startActivityWithParams(CharLessonStudyActivity::class.java, paramMap)
    }

    fun startStudyActivity(bookid: String, ids: List<String>) {
        // Ids are passed as one comma-joined string, so the ids themselves must not contain
        // commas.
        val paramMap = mapOf<String, Any>("intent_payload" to bookid, "intent_kp_id" to ids.joinToString(","))
        ActivityUtil.startActivityWithParams(CharLessonStudyActivity::class.java, paramMap)
    }

    fun startReviewActivity(ids: List<String>, bookid: String) {
        val paramMap = mapOf<String, Any>("intent_payload" to bookid, "intent_int_value" to 2, "intent_kp_id" to ids.joinToString(","))
        ActivityUtil.startActivityWithParams(CharLessonReviewActivity::class.java, paramMap)
    }


    fun startBookAllWordActivity(bookid: String) {
        val paramMap = mapOf<String, Any>(
                "intent_payload" to bookid
        )
        ActivityUtil.startActivityWithParams(BookAllWordActivity::class.java, paramMap)
    }

    //=======================================================================================================================

    fun getGameMode(bookid: String): Int {

        // Falls back to 2 when no value is stored.
        var defaultValue = 2

        var temp = UserRepository().findStuff(bookid + "_cl_game_mode")
        if (temp != null) {
            defaultValue = temp.asInt()
        }

        return defaultValue
    }

    fun setGameMode(bookid: String, mode: Int) {

        // Only 3 is kept as given; every other mode is stored as 2.
        val value = if (mode != 3) 2 else mode
        val stuff = UserStuff(bookid + "_cl_game_mode", value.toString())
        UserRepository().setStuff(stuff)
    }

    fun setTypingAmount(bookid: String, number: Int) {

        val value = number.toString() + ""
        val stuff = UserStuff("" + bookid + "_cl_typing_amount", value + "")
        UserRepository().setStuff(stuff)
    }

    fun getTypingAmount(bookid: String): Int {

        // Falls back to 10 when no value is stored. setTypingAmount stores any value without range
        // checks.
        var defaultValue = 10

        var temp = UserRepository().findStuff(bookid + "_cl_typing_amount")
        if (temp != null) {
            defaultValue = temp.asInt()
        }

        return defaultValue
    }

    fun setListenLoop(bookid: String, value: Boolean) {

        val value = value.toString() + ""
        val stuff = UserStuff("" + bookid + "_cl_listen_loop", value + "")
        UserRepository().setStuff(stuff)
    }

    fun isListenLoop(bookid: String): Boolean {

        var defaultValue = false

        var temp = UserRepository().findStuff(bookid + "_cl_listen_loop")
        if (temp != null) {
            defaultValue = temp.asBoolean()
        }

        return defaultValue
    }

    fun getListenInterval(bookid: String): Int {

        var defaultValue = 2

        var temp = UserRepository().findStuff(bookid + "_cl_listen_interval")
        if (temp != null) {
            defaultValue = temp.asInt()
        }

        return defaultValue
    }

    fun setListenInterval(bookid: String, number: Int) {

        // Only 1 to 10 is accepted; values outside that range are ignored without error and the
        // old value stays.
        val goodNumber = 1 <= number && number < 11
        if (goodNumber) {
            val value = number.toString()
            val stuff = UserStuff(bookid + "_cl_listen_interval", value)
            UserRepository().setStuff(stuff)
        }
    }

    fun getListenTimesPerWord(bookid: String): Int {

        var defaultValue = 2

        var temp = UserRepository().findStuff(bookid + "_cl_listen_times_per_word")
        if (temp != null) {
            defaultValue = temp.asInt()
        }

        return defaultValue
    }

    fun setListenTimesPerWord(bookid: String, count: Int) {

        // Only 1 to 4 is accepted; values outside that range are ignored without error.
        val goodCount = 1 <= count && count < 5
        if (goodCount) {
            val value = count.toString() + ""
            val stuff = UserStuff("" + bookid + "_cl_listen_times_per_word", value + "")
            UserRepository().setStuff(stuff)
        }
    }

    fun importCharData(json: String) {
        charRepo.importBookWordListJson(json)
    }

    fun hasCharData(lang: String): Boolean {
        return charRepo.getBookSummaries(lang).isNotEmpty()
    }

    fun hasNewWords(bookid: String): Boolean {
        // True if the book has any word id with no SRS group yet.
        return (charRepo.getBookWordIds(bookid) - UserRepository().allSRSGroupIds).isNotEmpty()
    }

    fun getCharComponentIds(hanzi: List<String>): List<String> {

        val chars = mutableListOf<String>()
        for (item in hanzi) {
            chars.addAll(item.splitLength())
        }

        val componentList = mutableListOf<ComponentRef>()
        val testList = chars.distinct()

        for (item in testList) {
            // A piece with no stored mapping contributes no components.
            val items = charRepo.char2ComponentDao.findByText(item)?.parseComponents() ?: listOf()

            componentList.addAll(items)
        }

        val ids = componentList.map {
            it.id
        }.distinct()
        return ids

    }

    fun excludeBookWordIds(ids: List<String>): List<String> {
        // Returns the given ids that do not appear in any book word list.
        val wordSet = charRepo.getBookWordListIDs()
        return ids.minus(wordSet)
    }

    fun removeBookRecord(id: String) {
        UserRepository().deleteBookRecord(id)
    }

    fun removeCharRecord(id: String) {
        UserRepository().deleteCollectWord(id)
    }

    /** Adds the word to the user's collection, stamped now; removeCharRecord takes it out. */
    fun addCharRecord(id: String) {
        val now = System.currentTimeMillis() / 1000
        UserDB.getInstance().charLessonDao.insertAllReplace(listOf(CollectWordEntity(id, now)))
        UserRepository().saveSyncTime(SyncTimestamp.TYPE_COLLECT_WORD, now)
    }

    fun openCharDetail(uid: String) {
        var paramMap = hashMapOf<String, Any>()
        paramMap.apply {
            put("intent_kp_id", uid)
        }
        // The uid prefix decides which detail screen opens: component uids go to the component
        // screen, all others to the lesson detail screen.
        if (CharLessonManager.isComponentUid(uid)) {
            ActivityUtil.startActivityWithParams(CharComponentDetailActivity::class.java, paramMap)
        } else {
            ActivityUtil.startActivityWithParams(CharLessonDetailActivity::class.java, paramMap)
        }
    }

    fun updateLanguageData(lang: String, json: String) {
        charRepo.importBookSummaryJson(lang, json)
    }

    /**
     * The JSON maps word id to timestamp. Only ids already stored for this language are compared,
     * and those whose new timestamp is larger are returned. Example: new {a:5, b:3}, stored {a:4,
     * b:3} gives [a]. Ids not stored yet are found by excludeLanguageIds instead.
     */
    fun getChangedIds(lang: String, json: String): List<String> {
        val newVersion = JsonUtils.fromJsonMap(json, Long::class.javaObjectType)
        val oldVersion = charRepo.getCharWordTimestamps(newVersion.keys.toList(), lang)
        val ids = mutableListOf<String>()
        for ((id, oldTimeStamp) in oldVersion) {
            val newTimeStamp = newVersion[id]
            if (newTimeStamp != null && newTimeStamp > oldTimeStamp) {
                ids.add(id)
            }
        }
        return ids
    }

    fun importLanguageData(lang: String, json: String) {
        charRepo.importCharWordJson(lang, json)
    }

    fun excludeLanguageIds(ids: List<String>, lang: String): List<String> {
        return ids.minus(charRepo.getCharWordIds(lang))
    }

    fun hasStoredData(): Boolean {
        return UserRepository().isSyncComplete()
    }

    /**
     * Returns the summary of the first learned book, in repository order, that exists in the given
     * language, or null if none does.
     */
    fun findLearnedBookRecord(lang: String): ReadingArticle? {

        val list = UserRepository().allLearnedBookId

        if (list.isNotEmpty()) {
            for (bookid in list) {
                var temp = charRepo.getBookSummary(bookid, lang)
                if (temp != null) {
                    return temp
                }
            }
        }
        return null
    }

    fun isBookCompleted(id: String): Boolean {

        return UserRepository().hasCollectWord(id)
    }

    fun hasCharInLanguage(id: String, lang: String): Boolean {
        return charRepo.getBookSummary(id, lang) != null
    }

    fun getLanguageIds(lang: String): List<String> {
        return charRepo.getBookSummaries(lang).map { it.id }
    }

    fun normalizeLanguage(lang: String): String {
        // Any unsupported language code falls back to "en".
        return if (isSupportedLanguage(lang)) lang else "en"
    }

    fun shouldShowChinese(lang: String): Boolean {
        // Requires both a supported language and the stored Chinese display setting to be 0.
        return isSupportedLanguage(lang) && AppSettings.getInstance2(MainApplication.getContext()).getChineseDisplay() == 0
    }

    fun isSupportedLanguage(lang: String): Boolean {
        return listOf("en", "th", "vi", "ko", "fr", "ja", "de", "ru").contains(lang)
    }

    /**
     * Reads the current app language directly, without normalizing it.
     */
    fun isSpecialLanguage(): Boolean {
        return listOf("fr", "de", "ru").contains(LanguageUtils.getAppCurrentLanguage())
    }

    /**
     * One specific two-unit string returns a fixed code. Any other string returns the UTF-16 code
     * of its first char, so an empty string throws.
     */
    fun getCharCode(str: String): Int {
        // this surrogate pair is mapped to a fixed code instead of its first char
        if (str == "\uD840\uDCCD") {
            return 12757
        } else {
            return str[0].code
        }
    }

    /**
     * Sets the show-intro and block-next-topic flags when the current lesson is the last type-0
     * lesson of a specific topic. That topic is the fourth type-0 topic for cat2_main, or the
     * fifth for cat1_main when the app language is fr, de or ru.
     */
    fun updateLessonIntroFlags(manager: LessonProgressStore, cid: String, mTopicId: String, mCurrentLessonId: String) {
        if (cid == "cat2_main") {
            val categoryDetail = manager.listItems(MainApplication.getContext(), cid)
            val detailTopics = categoryDetail.filter {
                it.topicType == 0
            }

            // A category with too few topics ends the method without setting anything.
            val targetTopic = detailTopics.getOrNull(3)
            if (targetTopic == null) {
               return
            }
            val lessons = targetTopic.lessons
            // Walks backwards from the end to find the last lesson whose type is 0.
            val it = lessons.listIterator(lessons.size)
            var prevLesson: Lesson? = null
            while (it.hasPrevious()) {
                val lesson = it.previous()
                if (lesson.type == 0) {
                    prevLesson = lesson
                    break
                } else {
                    continue
                }
            }

            // If no type-0 lesson exists, prevLesson stays null, which never equals the non-null
            // current id, so nothing is set.
            if (prevLesson?.id != mCurrentLessonId) {
                return
            }
            //如果当前的课程是前一个课程的最后一课
            //展示学习笔顺的简介
            val userRepository = UserRepository()
            val stuff = UserStuff("SHOW_CHAR_LESSON_INTRO", "true")
            userRepository.setStuff(stuff)
            userRepository.setStuff(UserStuff("BLOCK_CHAR_LESSON_INTRO_NEXT_TOPIC", "true"))
        } else if (cid == "cat1_main" && CharLessonManager.isSpecialLanguage()) {
            val categoryDetail = manager.listItems(MainApplication.getContext(), cid)
            val detailTopics = categoryDetail.filter {
                it.topicType == 0
            }

            // Same flow as the cat2_main branch, but it picks the fifth type-0 topic.
            val targetTopic = detailTopics.getOrNull(4)
            if (targetTopic == null) {
                return
            }
            val lessons = targetTopic.lessons
            val it = lessons.listIterator(lessons.size)
            var prevLesson: Lesson? = null
            while (it.hasPrevious()) {
                val lesson = it.previous()
                if (lesson.type == 0) {
                    prevLesson = lesson
                    break
                } else {
                    continue
                }
            }

            if (prevLesson?.id != mCurrentLessonId) {
                return
            }
            //如果当前的课程是前一个课程的最后一课
            //展示学习笔顺的简介
            val userRepository = UserRepository()
            val stuff = UserStuff("SHOW_CHAR_LESSON_INTRO", "true")
            userRepository.setStuff(stuff)
            userRepository.setStuff(UserStuff("BLOCK_CHAR_LESSON_INTRO_NEXT_TOPIC", "true"))
        } else {
            return
        }

    }

}
