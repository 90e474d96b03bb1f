/*
 * Caches reading content in the HSKReadingDB tables (lessons, sentences, words, categories, page
 * layouts, staff, likes, AI analyses) and reads it back. Most objects are stored as JSON text and
 * parsed again on read. Every table except the AI analyses and likes is split by a key string,
 * which defaults to HskReadingUtils.getDBKey() and is evaluated anew on each call. Main-page rows
 * use UserVersionUtils.getVersionedKey(key) while all other tables use the plain key, so a reader
 * must use the same form as the writer. saveMainPage is the main write path: it splits one
 * MainPage into lesson rows, named JSON sections, categories, staff, part-of-speech map, samples
 * and word map, and the getters later rebuild views from those pieces.
 */
package com.teltatro.data.business.repo

import app.lesson.BookContent
import app.lesson.LessonCategory
import app.lesson.LessonInfo
import app.lesson.LessonKeypoints
import app.lesson.LevelLessons
import app.lesson.MainPage
import app.lesson.ReadingArticle
import app.lesson.ReadingCollection
import app.lesson.Section
import app.lesson.StaffInfo
import app.lesson.StoryCollectionInfo
import app.review2.WordEntry
import app.room.entity.AiAnalysis
import app.room.entity.CurrentFreeLid
import app.room.entity.HskCategory
import app.room.entity.HskCollectionInfo
import app.room.entity.HskMainPageCategory
import app.room.entity.HskPopularSection
import app.room.entity.HskPos
import app.room.entity.HskReadingBase
import app.room.entity.HskReadingCategoryPage
import app.room.entity.HskReadingLevelPage
import app.room.entity.HskReadingSentence
import app.room.entity.HskSamplePage
import app.room.entity.HskStaff
import app.room.entity.HskWord
import app.room.entity.MultipleWordEntry
import app.room.entity.MultipleWordMap
import app.room.entity.SelectReviewsLikes
import app.room.entity.SerialsParentId
import com.teltatro.data.bean.unproguard.common.Sentence2
import com.teltatro.data.business.HSKReadingDB
import com.teltatro.data.business.dao.AiAnalysisDao
import com.teltatro.data.business.dao.hsk.CategoryDao
import com.teltatro.data.business.dao.hsk.CollectionInfoDao
import com.teltatro.data.business.dao.hsk.CurrentFreeLidDao
import com.teltatro.data.business.dao.hsk.HskMainPageDao
import com.teltatro.data.business.dao.hsk.HskPosDao
import com.teltatro.data.business.dao.hsk.HskPopularSecDao
import com.teltatro.data.business.dao.hsk.HskReadingBaseInfoDao
import com.teltatro.data.business.dao.hsk.HskReadingListPageDao
import com.teltatro.data.business.dao.hsk.HskReadingSamplePageDao
import com.teltatro.data.business.dao.hsk.HskReadingWordDao
import com.teltatro.data.business.dao.hsk.HskStaffDao
import com.teltatro.data.business.dao.hsk.MultipleWordEntityDao
import com.teltatro.data.business.dao.hsk.MultipleWordMapDao
import com.teltatro.data.business.dao.hsk.ReadingLevelPageDao
import com.teltatro.data.business.dao.hsk.ReadingSentenceDao
import com.teltatro.data.business.dao.hsk.ReviewLikesDao
import com.teltatro.data.business.dao.hsk.SerialsParentIdDao
import com.teltatro.hskreading.HskReadingUtils
import com.teltatro.utils.JsonUtils
import com.teltatro.utils.bussiness.UserVersionUtils
import com.teltatro.utils.http.task.hsk.GetHSKResourceTask
import com.zalsalix.ext.isExpire
import java.io.IOException

/**
 * Keeps no data of its own besides DAO references, so each call reads or writes the database and
 * sees the latest stored rows.
 */
class HSKReadingRepository {
    val infoDao: HskReadingBaseInfoDao
    val likesDao: ReviewLikesDao
    val categoryListDao: HskReadingListPageDao
    val categoryDao: CategoryDao
    val sampleDao: HskReadingSamplePageDao
    val mainPageDao: HskMainPageDao
    val levelListDao: ReadingLevelPageDao
    val sentenceDao: ReadingSentenceDao
    val wordDao: HskReadingWordDao
    val posDao: HskPosDao
    val staffDao: HskStaffDao
    val collectionDao: CollectionInfoDao
    val popularInfoDao: HskPopularSecDao
    val parenteDao: SerialsParentIdDao
    val freeDao: CurrentFreeLidDao
    val multipleMapDao: MultipleWordMapDao
    val multipleEntitiyDao: MultipleWordEntityDao
    val aiAnalysisDao: AiAnalysisDao

    /**
     * Each DAO is fetched from HSKReadingDB.getInstance() once, when the repository is built.
     */
    init {
        infoDao = HSKReadingDB.getInstance().baseInfoDao
        likesDao = HSKReadingDB.getInstance().likesDao
        categoryListDao = HSKReadingDB.getInstance().listPageDao
        categoryDao = HSKReadingDB.getInstance().categoryDao
        sampleDao = HSKReadingDB.getInstance().samplePageDao
        mainPageDao = HSKReadingDB.getInstance().mainPageDao
        levelListDao = HSKReadingDB.getInstance().levelPageDao
        sentenceDao = HSKReadingDB.getInstance().sentenceDao
        wordDao = HSKReadingDB.getInstance().wordDao
        posDao = HSKReadingDB.getInstance().posDao
        staffDao = HSKReadingDB.getInstance().staffDao
        collectionDao = HSKReadingDB.getInstance().collectionDao
        popularInfoDao = HSKReadingDB.getInstance().popularSectionDao
        parenteDao = HSKReadingDB.getInstance().serialDao
        freeDao = HSKReadingDB.getInstance().currentFreeLidDao
        multipleMapDao = HSKReadingDB.getInstance().multipleWordMapDao
        multipleEntitiyDao = HSKReadingDB.getInstance().multipleWordDao
        aiAnalysisDao = HSKReadingDB.getInstance().analysisDao
    }

    // <editor-fold desc="AI lesson analysis">
    fun findAiAnalysis(id: String, position: Int, version: Int = 0): AiAnalysis? {
        return aiAnalysisDao.findByIdAndVersion(id, position, version)
    }

    fun findAiAnalysisAt(id: String, position: Int): AiAnalysis? {
        // Takes the first row of findVersionsById for this id and position, so the row returned
        // depends on that query's ordering; null when it returns no rows.
        return aiAnalysisDao.findVersionsById(id, position).firstOrNull()
    }
    // </editor-fold>

    fun findCollection(cid: String, key: String = HskReadingUtils.getDBKey()): HskCollectionInfo? {
        return collectionDao.findByKeyAndCid(key, cid)
    }

    fun findCategory(key: String = HskReadingUtils.getDBKey(), cid: String): Section? {
        // Null when no category row exists for this key and cid; otherwise the stored JSON is
        // parsed into a Section.
        return categoryDao.findByKeyAndId(key, cid)?.parseCategory()
    }

    fun findLessonInfo(key: String = HskReadingUtils.getDBKey(), id: String): LessonInfo? {
        return infoDao.findByKeyAndId(key, id)?.getLessonInfo()
    }

    fun findEntity(key: String = HskReadingUtils.getDBKey(), id: String): MultipleWordEntry? {
        // First entity in the DAO's ordering for this id; findEntityAt picks a row by the index
        // given to saveMultipleEntity.
        return multipleEntitiyDao.getEntitiesOrdered(key, id).firstOrNull()
    }

    fun findEntityAt(key: String = HskReadingUtils.getDBKey(), id: String, index: Int): MultipleWordEntry? {
        return multipleEntitiyDao.getEntityAt(key, id, index)
    }

    /**
     * the word and sentence ids that are not stored yet, or null if both are stored
     */
    fun findUnmatchedIds(key: String = HskReadingUtils.getDBKey(), wordId: String, sentenceId: String): GetHSKResourceTask.ResourceIds? {
        // Blank ids are dropped after the lookup. Example: if the word is stored but the sentence
        // is not, the result is ResourceIds([], [sentenceId]); if both are stored, or both ids are
        // blank, the result is null.
        val wordIds = getMissingWordIds(key, listOf(wordId)).filter { it.isNotEmpty() }
        val sentenceIds = getMissingSentenceIds(key, listOf(sentenceId)).filter { it.isNotEmpty() }
        if (sentenceIds.isEmpty() && wordIds.isEmpty()) {
            return null
        } else {
            return GetHSKResourceTask.ResourceIds(wordIds, sentenceIds)
        }
    }

    fun isLevelListExpired(key: String = HskReadingUtils.getDBKey(), level: Int): Boolean? {
        // Update times are written in seconds (currentTimeMillis()/1000 in saveLevelLessons), and
        // 86400 seconds is a 24-hour window. The result is null when no level page is stored, so
        // null means the page is not cached, not that it is fresh.
        return levelListDao.findUpdateAtByKeyAndLevel(key, level)?.toLong()?.isExpire(86400L)
    }

    fun isMainPageExpired(key: String = HskReadingUtils.getDBKey(), level: Int, isDaily: Boolean = true): Boolean? {
        // A daily page gets a 12-hour window (12*60*60 = 43200 seconds); any other page gets 24
        // hours (86400 seconds).
        val expireTime = if (isDaily) 12L else 24L
        // Main-page rows are written under the versioned key in saveMainPage, so the lookup must
        // use the same form.
        val k = UserVersionUtils.getVersionedKey(key)
        return mainPageDao.findUpdateTimeStamp(k, level)
            ?.toLong()
            ?.isExpire(expireTime * 60 * 60)
    }

    fun isCategoryListExpired(key: String = HskReadingUtils.getDBKey(), category: String): Boolean? {
        // 21600 seconds is a 6-hour window, measured against the time saved by
        // saveCategoryLessons; null when nothing is stored for the category.
        return categoryListDao.getUpdateAt(key, category)?.toLong()?.isExpire(21600L)
    }

    fun isFreeLesson(key: String = HskReadingUtils.getDBKey(), lid: String): Boolean {
        // A lesson counts as free only while it is in the set saveFrees last wrote for this key.
        return freeDao.findByKeyAndLid(key, lid) != null
    }

    fun hasLessonInfo(key: String = HskReadingUtils.getDBKey(), id: String): Boolean {
        return findLessonInfo(key, id) != null
    }

    fun getFreeLessons(key: String = HskReadingUtils.getDBKey()): List<LessonInfo>  {
        // Reads the section saveMainPage writes from mainPage.frees; an empty list is returned
        // when that section is absent.
        return popularInfoDao.getPopularSec(key, "cf")?.json?.let { JsonUtils.fromJsonList(it, LessonInfo::class.java) } ?: emptyList()
    }

    /**
     * get the stored lessons of the given ids
     */
    fun getLessonsByIds(key: String = HskReadingUtils.getDBKey(), ids: List<String>): List<LessonInfo> {
        // Lookups run inside one transaction. The result follows the order of ids, leaves out ids
        // with no stored row, and repeats a lesson if its id appears more than once.
        var infos = emptyList<LessonInfo>()
        HSKReadingDB.getInstance().runInTransaction {
            infos = ids
                .mapNotNull { id ->
                    infoDao.findByKeyAndId(key, id)?.getLessonInfo()
                }
        }
        return infos
    }

    /**
     * get the lessons of the targeted level category
     */
    fun getLevelLessons(key: String = HskReadingUtils.getDBKey(), level: Int): List<LessonInfo> {
        val levelPage = levelListDao.findByKeyAndLevel(key, level)
        // Lesson ids come from the level page saved by saveLevelLessons. Ids without a stored
        // lesson row are left out, so the list can be shorter than the page.
        val lids = levelPage?.parsePage()?.lessons?.map { it.lid } ?: emptyList()
        return getLessonsByIds(key, lids)
    }

    /**
     * get the lessons of the targeted home page category
     */
    fun getCategoryLessons(key: String = HskReadingUtils.getDBKey(), category: String): List<LessonInfo> {
        val categoryPage = categoryListDao.findByKeyAndCategory(key, category)
        // Same path as getLevelLessons, but starting from the category page saved by
        // saveCategoryLessons.
        val lids = categoryPage?.parsePage()?.lessons?.map { it.lid } ?: emptyList()
        return getLessonsByIds(key, lids)
    }

    fun getSentenceIds(key: String, lid: String): List<String> {
        return sentenceDao.getIdsByKeyAndLesson(key, lid)
    }

    /**
     * get the entities of the sentences
     */
    fun getSentencesByIds(key: String = HskReadingUtils.getDBKey(), ids: List<String>): List<Sentence2> {
        var entries = emptyList<Sentence2>()
        HSKReadingDB.getInstance().runInTransaction {
            // Ids with no stored sentence row are skipped, so the result can be shorter than ids.
            entries = ids.mapNotNull { id ->
                sentenceDao.getByKeyAndId(key, id)?.parseSentence()
            }
        }
        return entries
    }

    /**
     * get the entities of the words, queried in chunks of 400 ids
     */
    fun getWordsByIds(key: String = HskReadingUtils.getDBKey(), ids: List<String>): List<WordEntry> {
        val words = mutableListOf<WordEntry>()
        HSKReadingDB.getInstance().runInTransaction {
            // Each chunk becomes one DAO query. For example, 1000 ids give queries of 400, 400 and
            // 200, and the results are joined in chunk order. Ids with no stored word are simply
            // absent from the result.
            words.addAll(ids.chunked(400).map { idsChunk ->
                wordDao.findByKeyAndIds(key, idsChunk)
            }.flatMap { chunk -> chunk.map { it.parseInfo() } })
        }
        return words
    }

    fun getWord(key: String = HskReadingUtils.getDBKey(), id: String): WordEntry? {
        return wordDao.findByKeyAndId(key, id)?.parseInfo()
    }

    fun getParentLessonId(key: String = HskReadingUtils.getDBKey(), lid: String): String?  {
        return parenteDao.getParentId(key, lid)
    }

    /**
     * get collections
     */
    fun getCollections(key: String = HskReadingUtils.getDBKey()): List<StoryCollectionInfo> {
        return popularInfoDao.getPopularSec(key, "st")?.json?.let { JsonUtils.fromJsonList(it, StoryCollectionInfo::class.java) } ?: emptyList()
    }

    fun getChapters(key: String = HskReadingUtils.getDBKey()): List<BookContent> {
        return popularInfoDao.getPopularSec(key, "se")?.json?.let { JsonUtils.fromJsonList(it, BookContent::class.java) } ?: emptyList()
    }

    /**
     * get categories of lessons
     */
    fun getCategories(key: String = HskReadingUtils.getDBKey()): List<Section>  {
        return categoryDao.findAllByKey(key).mapNotNull { it.parseCategory() }
    }

    /**
     * get the lessons of the targeted categories, each lesson once
     */
    fun getSubLessonsByCategories(key: String = HskReadingUtils.getDBKey(), categorys: List<String>): List<LessonInfo> {
        val lessons = mutableListOf<LessonInfo>()
        HSKReadingDB.getInstance().runInTransaction {
            // LinkedHashSet keeps the first-seen order and removes duplicates across categories.
            // Example: categories A=[1,2] and B=[2,3] give lessons 1,2,3, and each stored lesson
            // is loaded once.
            val lids = LinkedHashSet<String>()
            categorys.forEach { category ->
                lids.addAll(categoryListDao.findByKeyAndCategory(key, category)?.parsePage()?.lessons?.map { it.lid } ?: emptyList())
            }
            lids.forEach { id ->
                infoDao.findByKeyAndId(key, id)?.getLessonInfo()?.let {
                    lessons.add(it)
                }
            }
        }
        return lessons
    }

    fun getLevelListIds(key: String = HskReadingUtils.getDBKey(), level: Int): MainPage? {
        return getMainPage(key, level)
    }

    // the latest lessons are read from the level 0 main page
    fun getLatestLessons(key: String = HskReadingUtils.getDBKey(), level: Int): List<LessonInfo> {
        // Main pages are stored under the versioned key. The lesson ids of all latest groups are
        // flattened and then resolved through the stored lesson rows.
        return mainPageDao.findByKeyAndLevel(UserVersionUtils.getVersionedKey(key), 0)?.parseCategory()?.latests
            ?.flatMap { item -> item.lessons }
            ?.map { lesson -> lesson.lid }
            ?.let { ids -> getLessonsByIds(key, ids) } ?: emptyList()
    }

    fun getMainPage(key: String = HskReadingUtils.getDBKey(), level: Int): MainPage? {
        val k = UserVersionUtils.getVersionedKey(key)
        return mainPageDao.findByKeyAndLevel(k, level)?.parseCategory()
    }

    fun getStart(key: String = HskReadingUtils.getDBKey()): ReadingCollection? {
        // Reads the section saveMainPage writes from mainPage.start.
        return popularInfoDao.getPopularSec(key, "here2")?.json?.let { JsonUtils.fromJson(it, ReadingCollection::class.java) }
    }

    fun getStaffs(key: String = HskReadingUtils.getDBKey()): Map<String, StaffInfo> {
        // If two rows share a staffKey, associate keeps the later one.
        return staffDao.findAllByKey(key).associate {
            it.staffKey to JsonUtils.fromJson(it.info, StaffInfo::class.java)
        }
    }

    fun getPosMap(key: String = HskReadingUtils.getDBKey()): Map<String, String> {
        // Returns an empty map when no part-of-speech row exists for the key.
        return posDao.findByKey(key)?.info?.let { JsonUtils.fromJsonMap(it, String::class.java) } ?: emptyMap()
    }

    fun getMultipleWordMapIds(key: String = HskReadingUtils.getDBKey()): Set<String> {
        // These are the ids written as map keys by saveMultipleMap.
        return multipleMapDao.getIdsByKey(key).toSet()
    }

    fun getMultipleMapValue(key: String = HskReadingUtils.getDBKey(), id: String): Int? {
        // Returns the Int that saveMultipleMap stored for this id, or null when the id is not in
        // the map.
        return multipleMapDao.getTsByKeyAndId(key, id)
    }

    fun getLikes(id: String): Int {
        // Returns 0 when no likes row exists, so "never stored" and "zero likes" look the same.
        return likesDao.findById(id)?.likes ?: 0
    }

    /**
     * the ids whose lessons are not stored yet
     */
    fun getMissingLessonIds(key: String = HskReadingUtils.getDBKey(), ids: List<String>): List<String>  {
        val lessons = getLessonsByIds(key, ids)
        // Stored lessons are found by lid, and saveLessonRecursive stores each row under that same
        // lid. Example: ids [a,b] with only a stored gives [b].
        return ids - lessons.map { lesson -> lesson.lid }
    }

    /**
     * the ids whose sentences are not stored yet
     */
    fun getMissingSentenceIds(key: String = HskReadingUtils.getDBKey(), ids: List<String>): List<String> {
        // Loads every stored sentence id for the key, then removes the stored ones from ids. Order
        // is kept, and an unstored id that appears twice stays twice.
        return ids - sentenceDao.getAllIds(key)
    }

    /**
     * the ids whose words are not stored yet
     */
    fun getMissingWordIds(key: String = HskReadingUtils.getDBKey(), ids: List<String>): List<String> {
        return ids - wordDao.getAllIds(key)
    }

    fun getLibrary(key: String = HskReadingUtils.getDBKey(), level: Int): List<LessonCategory>? {
        val k = UserVersionUtils.getVersionedKey(key)
        // Replaces each library category's lesson stubs with the full stored LessonInfo, in place,
        // on the parsed copy only; stubs with no stored lesson disappear from that category.
        return mainPageDao.findByKeyAndLevel(k, level)?.parseCategory()?.library?.onEach {
            it.lessons = getLessonsByIds(key, it.lessons.map { lesson -> lesson.lid })
        }
    }

    fun getLessonInfos(key: String = HskReadingUtils.getDBKey()): List<LessonInfo> {
        return infoDao.findByKey(key).mapNotNull { it.getLessonInfo() }
    }

    fun getSamples(key: String = HskReadingUtils.getDBKey()): List<LevelLessons>? {
        return sampleDao.findByKey(key)?.parseSamplePages()
    }

    // <editor-fold desc="DB operation">
    @Throws(IOException::class)
    fun saveCollectionInfo(key: String = HskReadingUtils.getDBKey(), info: ReadingArticle) {
        // Times are stored in seconds, the same unit the expiry checks use.
        val now = System.currentTimeMillis() / 1000
        collectionDao.insertReplace(
            HskCollectionInfo(
                key = key,
                cid = info.zid,
                info = JsonUtils.toJsonString(info),
                updateTime = now
            )
        )
    }

    @Throws(IOException::class)
    fun saveCategoryLessons(key: String = HskReadingUtils.getDBKey(), category: String, categoryLessons: LessonCategory) {
        // The time saved here in seconds is what isCategoryListExpired checks.
        categoryListDao.insertReplace(
            HskReadingCategoryPage(key, category, System.currentTimeMillis() / 1000, JsonUtils.toJsonString(categoryLessons))
        )
    }

    fun saveMultipleEntity(key: String = HskReadingUtils.getDBKey(), id: String, index: Int, info: String) {
        // One row per key, id and index; findEntityAt reads it back by the same index.
        multipleEntitiyDao.insertReplace(MultipleWordEntry(key, id, index, info))
    }

    fun saveFrees(key: String = HskReadingUtils.getDBKey(), lid: List<String>) {
        try {
            HSKReadingDB.getInstance().runInTransaction {
                freeDao.deleteByKey(key)
                // Old rows for the key are deleted before the new ones are inserted, so the new
                // list replaces the old set and an empty list clears it.
                lid.map { id -> CurrentFreeLid(key, id) }.forEach { free ->
                    freeDao.insertReplace(free)
                }
            }
        } catch (e: Exception) {
            // Failures are only printed, so callers cannot tell that the free list was not saved.
            e.printStackTrace()
        }
    }

    fun saveAiAnalysis(info: LessonKeypoints, position: Int, version: Int) {
        aiAnalysisDao.insertReplace(
            AiAnalysis(
                id = info.id,
                isTrad = version,
                version = position,
                info = JsonUtils.toJsonString(info)
            )
        )
    }

    @Throws(IOException::class)
    fun saveSamples(key: String = HskReadingUtils.getDBKey(), samples: List<LevelLessons>) {
        // The whole sample list is kept as one JSON row per key and parsed back in getSamples.
        sampleDao.insertReplace(HskSamplePage(key, JsonUtils.toJsonString(samples)))
    }

    fun saveMultipleMap(key: String = HskReadingUtils.getDBKey(), map: Map<String, Int>) {
        // Unlike saveFrees, this method does not catch errors, so a failure reaches the caller.
        HSKReadingDB.getInstance().runInTransaction {
            multipleMapDao.deleteByKey(key)
            map.forEach { (lid, index) ->
                multipleMapDao.insertReplace(MultipleWordMap(key, lid, index))
            }
        }
    }

    fun replaceCategories(key: String = HskReadingUtils.getDBKey(), cates: List<Section>) {
        try {
            HSKReadingDB.getInstance().runInTransaction {
                // Clears every category for the key before inserting, so categories missing from
                // cates are removed.
                categoryDao.deleteByKey(key)
                categoryDao.insertAllReplace(cates.map { cate ->
                    HskCategory(
                        key = key,
                        id = cate.id,
                        info = JsonUtils.toJsonString(cate)
                    )
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun saveLessonInfos(key: String = HskReadingUtils.getDBKey(), infos: List<LessonInfo>) {
        HSKReadingDB.getInstance().runInTransaction {
            // All lessons, together with their parent links and likes, are written in one
            // transaction.
            infos.forEach { info ->
                saveLessonRecursive(key, info)
            }
        }
    }

    fun saveStaffMap(key: String = HskReadingUtils.getDBKey(), infoMap: Map<String, StaffInfo>) {
        try {
            HSKReadingDB.getInstance().runInTransaction {
                // Entries are inserted or replaced one by one; staff rows already stored under
                // other staffKeys are not deleted.
                infoMap.forEach { (id, staff) ->
                    staffDao.insertReplace(
                        HskStaff(key = key, staffKey = id, info = JsonUtils.toJsonString(staff))
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun saveSentence(key: String = HskReadingUtils.getDBKey(), sentence: Sentence2) {
        // lessonId comes from the sentence's parent lesson, which lets getSentenceIds list a
        // lesson's sentences.
        sentenceDao.insertReplace(
            HskReadingSentence(
                key = key,
                lessonId = sentence.ParentLesson.Id,
                id = sentence.Id,
                json = JsonUtils.toJsonString(sentence)
            )
        )
    }

    fun saveWord(key: String = HskReadingUtils.getDBKey(), w: WordEntry) {
        // The word row keeps its save time in seconds alongside the JSON.
        wordDao.insertReplace(HskWord(key, w.Uid, System.currentTimeMillis() / 1000, JsonUtils.toJsonString(w)))
    }

    fun saveLikes(id: String, likes: Int) {
        try {
            likesDao.insertReplace(SelectReviewsLikes(id, likes))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun removeByKey(key: String = HskReadingUtils.getDBKey(), id: String) {
        try {
            HSKReadingDB.getInstance().runInTransaction {
                // Removes both the word-map entry and every indexed entity for this id in the same
                // transaction; errors are only printed.
                multipleMapDao.deleteByKeyAndId(key, id)
                multipleEntitiyDao.deleteByKeyAndId(key, id)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun saveMainPage(key: String = HskReadingUtils.getDBKey(), level: Int, mainPage: MainPage) {
        // Lessons are gathered from every part of the page (library, samples, latests, start,
        // frees, collections and chapters) so each can be saved as its own lesson row.
        val lessonsOfMainPage = mainPage.library.map {
            it.lessons
        }.flatten()
        val lessons = mainPage.samples?.flatMap { it.lessons } ?: emptyList()
        val categories = mainPage.categories ?: emptyList()
        val pos = mainPage.posMap
        val staff = mainPage.staff
        val start = mainPage.start
        val collections = mainPage.collections
        val chapters = mainPage.chapters

        // Despite its name, this variable holds the lessons of the latests groups, not the
        // library.
        val library = mainPage.latests.flatMap { it.lessons }
        val freeLessons = mainPage.frees
        // saveFrees is called only when the page lists free lessons, so an empty list keeps the
        // previously stored free set.
        if (freeLessons.isNotEmpty()) {
            saveFrees(key, freeLessons.map { lesson -> lesson.lid })
        }

        // Each chapter adds its single lesson, if any, and the lessons of its series, if any.
        val chapterc = chapters.map {
            val items = mutableListOf<LessonInfo>()
            it.single?.apply { items.add(this) }
            it.series?.let {
                items.addAll(it.lessons)
            }
            items.toList()
        }.flatten()
        // distinct() drops lessons that are equal under LessonInfo's equals, so a lesson listed in
        // several parts is written once.
        val items = (lessonsOfMainPage + lessons + library + (start?.lessons ?: emptyList()) + freeLessons + collections.flatMap { it.lessons } + chapterc).distinct()
        items.forEach { lesson ->
            saveLessonRecursive(key, lesson)
        }

        // Each JSON section is rewritten only when the page has content for it. An empty or
        // missing part leaves the earlier stored section in place.
        start?.let { entry ->
            saveJson(key, "here2", JsonUtils.toJsonString(entry))
        }

        if (freeLessons.isNotEmpty()) {
            saveJson(key, "cf", JsonUtils.toJsonString(freeLessons))
        }

        if (collections.isNotEmpty()) {
            saveJson(key, "st", JsonUtils.toJsonString(collections))
        }

        if (chapters.isNotEmpty()) {
            saveJson(key, "se", JsonUtils.toJsonString(chapters))
        }

        pos?.let {
            savePosMap(key, JsonUtils.toJsonString(it))
        }

        staff?.let {
            saveStaffMap(key, staff)
        }

        mainPage.samples?.let {
            saveSamples(key, it)
        }

        if (categories.isNotEmpty()) {
            replaceCategories(key, categories)
        }

        // The word map is replaced only when polyVers is non-empty; otherwise the old map stays.
        if (mainPage.polyVers.isNotEmpty()) {
            saveMultipleMap(key, mainPage.polyVers)
        }
        // The page row, with its timestamp in seconds, is written last, under the versioned key
        // that getMainPage and isMainPageExpired read.
        mainPageDao.insertReplace(HskMainPageCategory(UserVersionUtils.getVersionedKey(key), level, JsonUtils.toJsonString(mainPage), System.currentTimeMillis() / 1000))
    }

    @Throws(IOException::class)
    fun saveLevelLessons(key: String = HskReadingUtils.getDBKey(), level: Int, levelLessons: LevelLessons) {
        levelListDao.insertReplace(
            HskReadingLevelPage(
                key = key,
                level = level,
                updateAt = System.currentTimeMillis() / 1000,
                info = JsonUtils.toJsonString(levelLessons)
            )
        )
    }

    fun savePosMap(key: String = HskReadingUtils.getDBKey(), info: String) {
        try {
            posDao.insertReplace(HskPos(key, info))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun saveJson(key: String = HskReadingUtils.getDBKey(), type: String, json: String) {
        // One row per key and type; the getters read these rows back with the same type strings
        // that saveMainPage uses.
        popularInfoDao.insertReplace(HskPopularSection(key, type, json))
    }
    // </editor-fold>

    private fun saveLessonRecursive(key: String, lesson: LessonInfo) {
        // For type 1 lessons, each sub lesson id is linked to this lesson's lid, which
        // getParentLessonId later reads. Only the links are written here, not the sub lessons' own
        // rows.
        if (lesson.type == 1) {
            val lids = lesson.subs?.map { it.lid }
            lids?.forEach { lid ->
                parenteDao.insertReplace(SerialsParentId(lid = lid, key = key, parentId = lesson.lid))
            }
        }
        // Stores the likes count of every item requireReviewItems returns, so getLikes can read it
        // later by item id.
        val words = lesson.requireReviewItems()
        words.forEach { word ->
            likesDao.insertReplace(
                SelectReviewsLikes(
                    id = word.id,
                    likes = word.likes
                )
            )
        }
        // The lesson row is stored under lesson.lid, the id that getLessonsByIds and
        // getMissingLessonIds look up.
        infoDao.insertReplace(
            HskReadingBase(
                key = key,
                id = lesson.lid,
                info = JsonUtils.toJsonString(lesson)
            )
        )
    }

}
