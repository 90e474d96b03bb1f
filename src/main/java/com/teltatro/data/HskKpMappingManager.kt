/*
 * Answers knowledge-point queries for a course and language from lesson-to-id rows read through
 * KpMappingDao. Most lookups first run loadDbManager so the course's PreferenceStore can refresh
 * its data. They then build a map from the DAO rows inside a database transaction and store it in
 * the shared KpMappingCache under KpMappingCache.linkKey(course, lang), so later calls reuse it.
 * Three per-lesson maps hold grammar ids, word ids, and both together, and a reverse index maps
 * each id back to its lesson. The KnowledgePointFilter overrides strip lesson variants, match
 * lessons against these maps, and flatten or count the ids found.
 */
package com.teltatro.data

import android.content.Context
import android.text.TextUtils
import com.teltatro.cache.KpMappingCache
import com.teltatro.data.bean.unproguard.common.Topic
import com.teltatro.data.business.CourseDB
import com.teltatro.data.business.dao.KpMappingDao
import com.teltatro.utils.CollectionUtils
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.CourseUtils
import cynevio.KnowledgePointFilter
import cynevio.PreferenceStore

class HskKpMappingManager(val context: Context) : KnowledgePointFilter {
    private val courseDao: KpMappingDao = CourseDB.getInstance().storyDao()
    /**
     * Holds (course, lang) pairs, in that order, whose store this instance has refreshed; other
     * instances keep their own set.
     */
    private val loadedCourses = mutableSetOf<Pair<String, String>>()
    /**
     * A process-wide singleton, so maps filled here are seen by every manager instance.
     */
    private val courseCache:KpMappingCache

    init {
        courseCache = KpMappingCache.getInstance()
    }

    /**
     * Builds the course's PreferenceStore by reflection from its configured class name, which must
     * have a Context constructor. The course and language are marked loaded only when no record
     * exists. A store that has a record, or one that throws, leaves them unmarked, so the next call
     * tries again.
     */
    private fun loadDbManager(courseLang: String, course: String) {
        if ((course to courseLang) !in loadedCourses) {
            try {
                val cc = Class.forName(CourseConfig.getCourseInfoById(course).businessClassName)
                val constructor = cc.getConstructor(Context::class.java)
                val mPreferenceStore = constructor.newInstance(context)
                if (!(mPreferenceStore as PreferenceStore).hasCourseData(courseLang,course)) {
                    mPreferenceStore.refreshCourseData(courseLang,course)
                    loadedCourses += course to courseLang
                }
            } catch (e:Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun fillKpLessonMap(manager:HskKpMappingManager, lang: String, courseId: String, cacheKey:String) {
        val datas = manager.courseDao.getByCourseAndLang(lang, courseId)
        // Each row's grammar-then-word ids are mapped to its lesson, and the per-row maps are
        // merged with earlier rows winning on a shared id. For example, L1=[g1,w1] and L2=[w1,w2]
        // give {g1:L1, w1:L1, w2:L2}. Rows with identical id lists collapse first, and the last
        // such row wins. reduce needs at least one row; with none it throws, the catch in
        // getKpLessonMap prints it, and the entry stays unset.
        manager.courseCache.stringMaps[cacheKey] = datas.associateBy({ it.grammarIds.plus(it.wordIds) }, { it.lessonId }).map { (kpIds, lessonId) -> kpIds.associateWith { lessonId } }.reduce{ total, pair ->  pair.plus(total)}
    }

    private fun fillLessonGrammarIds(manager:HskKpMappingManager, lang: String, courseId: String, cacheKey:String) {
        val datas = manager.courseDao.getByCourseAndLang(lang, courseId)
        // grammarListMaps holds lesson id -> grammar ids. If two rows share a
        // lesson id, the last row wins.
        manager.courseCache.grammarListMaps[cacheKey] = datas.associateBy({it.lessonId}, {it.grammarIds})
    }

    private fun fillLessonKpIds(manager:HskKpMappingManager, lang: String, courseId: String, cacheKey:String) {
        val datas = manager.courseDao.getByCourseAndLang(lang, courseId)
        // allKpListMaps holds lesson id -> grammar ids followed by word ids.
        manager.courseCache.allKpListMaps[cacheKey] = datas.associateBy({it.lessonId}, {it.grammarIds.plus(it.wordIds)})
    }

    private fun fillLessonWordIds(manager:HskKpMappingManager, lang: String, courseId: String, cacheKey:String) {
        val datas = manager.courseDao.getByCourseAndLang(lang, courseId)
        // wordListMaps holds lesson id -> word ids; if two rows share a lesson id, the last row
        // wins.
        manager.courseCache.wordListMaps[cacheKey] = datas.associateBy({it.lessonId}, {it.wordIds})
    }

    private fun getLessonWordIds(courseLang: String, course: String):HashMap<String, List<String>> {
        loadDbManager(courseLang, course)
        val linkKey = KpMappingCache.linkKey(course, courseLang)
        // Only a missing entry triggers a fill; a stored empty map stays cached and is returned as
        // is.
        if (courseCache.wordListMaps[linkKey] == null) {
            try {
                // Reading and writing the cache inside runInTransaction keeps all rows from one
                // transaction. An exception is printed, and the entry stays unset for the next
                // call to retry.
                CourseDB.getInstance().runInTransaction { fillLessonWordIds(this,courseLang,course,linkKey)}
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // associateBy builds a LinkedHashMap, which is a HashMap subclass, so this cast holds for
        // any entry filled above.
        return courseCache.wordListMaps[linkKey] as HashMap<String, List<String>>
    }

    private fun getLessonGrammarIds(courseLang: String, course: String):HashMap<String, List<String>> {
        loadDbManager(courseLang, course)
        val linkKey = KpMappingCache.linkKey(course, courseLang)
        if (courseCache.grammarListMaps[linkKey] == null) {
            try {
                // Same cache-miss path as getLessonWordIds, filling grammarListMaps.
                CourseDB.getInstance().runInTransaction { fillLessonGrammarIds(this,courseLang,course,linkKey)}
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return courseCache.grammarListMaps[linkKey] as HashMap<String, List<String>>
    }

    private fun getLessonKpIds(courseLang: String, course: String):HashMap<String, List<String>> {
        loadDbManager(courseLang, course)
        val linkKey = KpMappingCache.linkKey(course, courseLang)
        if (courseCache.allKpListMaps[linkKey] == null) {
            try {
                // Same cache-miss path, filling allKpListMaps with grammar ids followed by word
                // ids.
                CourseDB.getInstance().runInTransaction { fillLessonKpIds(this, courseLang,course,linkKey)}
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return courseCache.allKpListMaps[linkKey] as HashMap<String, List<String>>
    }

    // Reverse index: knowledge point id -> lesson id
    private fun getKpLessonIndex(courseLang: String, course: String):HashMap<String, String> {
        val linkKey = KpMappingCache.linkKey(course, courseLang)
        var p = courseCache.stringMaps[linkKey] as? HashMap<String, String>
        // A missing or empty cached index is rebuilt. A non-empty one is reused, whether it was
        // built here or by fillKpLessonMap under the same key.
        if (!CollectionUtils.isNotEmptyMap(p)) {
            p = HashMap()
            val lkd = getLessonKpIds(courseLang, course)
            // Lessons are walked in map order, and a later lesson overwrites an earlier one for a
            // shared id: with L1=[g1,w1] then L2=[w1], w1 maps to L2.
            for ((k, v) in lkd) {
                if (CollectionUtils.isNotEmptyCollection(v)) {
                    for (item in v) {
                        p[item] = k
                    }
                }
            }

            // Written back so the index is rebuilt only while the cached entry is missing or
            // empty.
            courseCache.stringMaps[linkKey] = p
        }
        return p ?: HashMap()
    }

    private fun getKpLessonMap(courseLang: String, course: String):Map<String, String> {
        loadDbManager(courseLang, course)
        val linkKey = KpMappingCache.linkKey(course, courseLang)
        if (courseCache.stringMaps[linkKey] == null) {
            try {
                CourseDB.getInstance().runInTransaction { fillKpLessonMap(this,courseLang,course,linkKey)}
            } catch (e:Exception) {
                e.printStackTrace()
            }
        }
        return courseCache.stringMaps[linkKey] as Map<String, String>
    }

    override fun filterByTag(lessonIds: List<String>, lang: String, courseId: String): List<String> {
        // Stripping each requested id first lets every variant of a lesson match the same map key,
        // and the set drops repeats.
        val repeatResources = lessonIds.map{r -> CourseUtils.stripLessonVariant(r)}.toSet()
        // Grammar ids of the matching lessons are flattened in map order; distinct keeps the first
        // occurrence of each id.
        return getLessonGrammarIds(lang, courseId).filter { p -> repeatResources.contains(p.key) }.flatMap { it.value }.distinct()
    }

    override fun excludeTags(lessonIds: List<String>, lang: String, courseId: String): List<String> {
        // Empty input returns before any load. Otherwise this works like filterByTag, but over
        // grammar and word ids together.
        if (lessonIds.isEmpty()) { return emptyList()}
        val repeatResources = lessonIds.map{r -> CourseUtils.stripLessonVariant(r)}.toSet()
        return getLessonKpIds(lang, courseId).filter { p -> repeatResources.contains(p.key) }.flatMap { it.value }.distinct()
    }

    override fun groupByWord(topicMap: LinkedHashMap<Topic, List<String>>?, type: Int, subType: Int, lang: String, courseId: String): LinkedHashMap<Topic, List<String>> {
        val props = LinkedHashMap<Topic, List<String>>()
        if (topicMap == null || topicMap.size == 0) {
            return props
        }
        // Type 0 keeps word ids through trimKeys, and type 2 keeps grammar ids through
        // filterByTag. Any other type returns an empty map. Topics keep their insertion order, and
        // a topic whose lookup yields no ids is left out.
        when (type) {
            0 -> {
                for (p in topicMap) {
                    var rs = p.value.map { r -> CourseUtils.stripLessonVariant(r) }.filterNotNull()
                    rs = trimKeys(rs, lang, courseId)
                    if (rs.size != 0) {
                        props[p.key] = rs
                    }
                }
            }
            2 -> {
                for (p in topicMap) {
                    var rs = p.value.map { r -> CourseUtils.stripLessonVariant(r) }.filterNotNull()
                    rs = filterByTag(rs, lang, courseId)
                    if (rs.size != 0) {
                        props[p.key] = rs
                    }
                }
            }
        }
        return props
    }

    override fun mapByKey(lessonIds: List<String>, lang: String, courseId: String): HashMap<String, List<String>> {
        val result = HashMap<String, List<String>>()
        val p = getLessonWordIds(lang, courseId)
        for (r in lessonIds) {
            val key = CourseUtils.stripLessonVariant(r)
            // Results are keyed by the caller's original id, so two variants of one lesson each
            // get that lesson's word list. Ids with no lesson entry are left out.
            if (p.containsKey(key)) {
                result[r] = p[key] ?: emptyList()
            }
        }
        return result
    }

    override fun sortItems(lessonIds: List<String>, lang: String, courseId: String): List<String> {
        return ArrayList()
    }

    override fun indexByKey(resources: List<String>?, lang: String, courseId: String): HashMap<String, List<String>> {
        // Only triggers the course store refresh; a new empty map comes back whatever the input.
        this.loadDbManager(lang, courseId)
        return HashMap<String, List<String>>()
    }

    override fun compareKeys(lang: String, courseId: String): Int {
        val ids = getLessonGrammarIds(lang, courseId)
        // Counts distinct grammar ids across all lessons: lessons [g1,g2] and [g2] give 2.
        return ids.flatMap { it.value }.distinct().size
    }

    override fun countMatches(lang: String, courseId: String): Int {
        return 0
    }

    override fun splitKeys(lang: String, courseId: String): List<String> {
        // Every grammar and word id of the course, once each, in first-seen order.
        return getLessonKpIds(lang, courseId).flatMap { it.value }.distinct()
    }

    override fun lengthOf(lang: String, courseId: String): Int {
        // Counts distinct word ids across all lessons; an id shared by two lessons counts once.
        return getLessonWordIds(lang, courseId).flatMap { it.value }.distinct().size
    }

    override fun joinKeys(kpid: String, lang: String, courseId: String): String {
        if (!TextUtils.isEmpty(kpid)) {
            // The reverse index is built, and cached, on first use for this course and language.
            val lmap = getKpLessonIndex(lang, courseId)
            if (lmap.containsKey(kpid)) {
                // Returns the part of the stored lesson id before the first '-': "L3-2" gives
                // "L3", and an id with no '-' comes back whole.
                return lmap[kpid]?.split("-")?.first() ?: ""
            }
        }
        return ""
    }

    override fun groupKeys(lessonIds: List<String>, lang: String, courseId: String): HashMap<String, List<String>> {
        val props = HashMap<String, List<String>>()

        // Empty input returns before any store load or cache fill.
        if (lessonIds.size == 0) {
            return props
        }
        val p = getLessonGrammarIds(lang, courseId)
        for (r in lessonIds) {
            val key = CourseUtils.stripLessonVariant(r)
            if (p.containsKey(key)) {
                // Keyed by the caller's unstripped id, like mapByKey, but with grammar ids.
                props[r] = p[key] ?: emptyList()
            }
        }
        return props
    }

    override fun indexOfKey(lang: String, courseId: String): Int {
        return 0
    }

    override fun filterKeys(lessonIds: List<String>, lang: String, courseId: String): List<String> {
        return ArrayList()
    }

    override fun mapKeys(resources: List<String>?, lang: String, courseId: String): HashMap<String, List<String>> {
        this.loadDbManager(lang, courseId)
        return HashMap<String, List<String>>()
    }

    override fun trimKeys(lessonIds: List<String>, lang: String, courseId: String): List<String> {
        val repeatResources = lessonIds.map{r -> CourseUtils.stripLessonVariant(r)}.toSet()
        // Same matching as filterByTag, but collects word ids; groupByWord uses it for type 0.
        return getLessonWordIds(lang, courseId).filter { p -> repeatResources.contains(p.key) }.flatMap { it.value }.distinct()
    }
}
