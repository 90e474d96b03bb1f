/*
 * Keeps small, process-wide LRU caches of parsed lesson models and premium lesson id lists, keyed
 * by strings built from course id, language, lesson id, topic, product or file path. The load
 * methods read an encrypted file, decrypt it and parse it, and most of them cache the model. When
 * decryption returns null, or when anything throws, the file is deleted so it is not read again.
 * The getCached methods only read a cache, while the getX accessors return the caches themselves
 * so other code can fill or clear them. clearAll empties every cache, and clearOneTimeCoreLesson
 * empties only the cache that also holds the shortcut lesson.
 */
package com.teltatro.kotlin.utils

import android.content.Context
import android.util.Pair
import app.sentence.SceneLessonModel
import com.teltatro.MainApplication
import com.teltatro.cache.EntryCountLruCache
import com.teltatro.data.bean.unproguard.HC3LessonModel
import com.teltatro.data.bean.unproguard.ReviewSession
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel
import com.teltatro.data.bean.unproguard.common.Lesson2
import com.teltatro.data.bean.unproguard.common.TTLesson
import com.teltatro.data.bean.unproguard.reading.ReadingLessonModel
import zalnevio.ZalneVioModel
import com.teltatro.zalnevio.ToneTopicId
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.CryptoFileUtils
import com.teltatro.utils.ErrorLogUtils
import com.teltatro.utils.LanguageUtils
import com.zalsalix.utils.FileUtils
import cynevio.KnowledgePointFilter

object EvviLix {
    /**
     * Sized 2, the only cache here built with more than one slot; every other cache is sized 1.
     */
    private val topicCache = EntryCountLruCache<String, ZalneVioModel>(2)
    private val aiReviewCache = EntryCountLruCache<String, Lesson2>(1)
    private val readingEvviLix = EntryCountLruCache<String, ReadingLessonModel?>(1)
    private val practiseModeProcessCache = EntryCountLruCache<String, ReviewSession?>(1)
    private val vipIdsCache = EntryCountLruCache<String, List<String>?>(1)
    private val charEvviLix = EntryCountLruCache<String, CharLessonModel>(1)
    private val oneTimeCoreEvviLix = EntryCountLruCache<String, HC3LessonModel?>(1)
    private val coreCache = EntryCountLruCache<String, HC3LessonModel?>(1)
    private val sceneEvviLix = EntryCountLruCache<String, SceneLessonModel?>(1)

    // Ids of the course's premium normal lessons, passed through the course's kp mapping; cached per course and language
    fun getKpIds(courseId: String, lang: String = LanguageUtils.getAppCurrentLanguage()): List<String> {
        // The key is a plain concatenation, so course "c1" with language "en" gives "c1en".
        var vipIds = vipIdsCache[courseId + lang]
        if (vipIds == null) {
            try {
                val kptagClz =
                    Class.forName(CourseConfig.getCourseInfoById(courseId).dataClassName)
                val kpTag = kptagClz.getConstructor(Context::class.java)
                    .newInstance(MainApplication.getContext()) as KnowledgePointFilter
                val category = CourseConfig.getCourseInfoById(CourseUtils.getCurrentCourseId()).dataSource
                    .listItems(MainApplication.getContext(), courseId)
                // Flattens the lessons of every page into one sequence and keeps the ids of
                // lessons that have type 0 and need premium. For example, pages [[A type 0
                // premium, B type 1]] give [A].
                val vipLessonIds = category.asSequence().flatMap { page ->
                    page.lessons.asSequence()
                }
                    .filter {
                        it.type == 0 && it.needPremium()
                    }.map { it.id }.toList()
                vipIds = kpTag.excludeTags(vipLessonIds, LanguageUtils.getAppCurrentLanguage(), courseId)
                // The list is cached only when every step above succeeded. On an exception nothing
                // is stored, the stack trace is printed and the next call tries again.
                vipIdsCache.put(courseId + lang, vipIds)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // When the list could not be built, or vipIds is null, the caller gets an empty list,
        // never null.
        return vipIds ?: emptyList()
    }

    /**
     * Puts a bar between the parts, so topic "t1" and product "p1" give "t1|p1". putTopic,
     * getCachedTopic and removeTopic all build their keys here, so the keys match.
     */
    private fun joinKey(topicId: String, productId: String): String = "$topicId|$productId"
    fun clearAll() {
        topicCache.evictAll()
        aiReviewCache.evictAll()
        readingEvviLix.evictAll()
        practiseModeProcessCache.evictAll()
        vipIdsCache.evictAll()
        charEvviLix.evictAll()
        coreCache.evictAll()
        oneTimeCoreEvviLix.evictAll()
        sceneEvviLix.evictAll()
    }

    /**
     * Also drops the shortcut lesson, because setShortCutLesson stores it in this same cache under
     * "sc".
     */
    fun clearOneTimeCoreLesson() {
        oneTimeCoreEvviLix.evictAll()
    }
    fun getCachedAiReview(courseId: String, lang: String): Lesson2? {
        return aiReviewCache[courseId + lang]
    }
    fun getCachedCharLesson(lang: String): CharLessonModel? {
        return charEvviLix[lang]
    }
    /**
     * Each accessor returns the live cache object. Writes made through it are seen by the
     * getCached and load methods that read the same cache.
     */
    fun getAiReview() = aiReviewCache
    fun getCharLesson() = charEvviLix
    fun getCore() = coreCache

    fun getOneTimeCoreLesson() = oneTimeCoreEvviLix
    fun getPractiseModeProcess() =practiseModeProcessCache
    fun getReadingLesson() =readingEvviLix
    fun getSceneLesson() = sceneEvviLix
    fun getShortCutLesson(): HC3LessonModel? {
        return if (oneTimeCoreEvviLix["sc"] == null) {
            null
        } else {
            oneTimeCoreEvviLix["sc"]
        }
    }

    fun getVipIds() = vipIdsCache
    /**
     * Unlike loadSceneLesson, this reads and decrypts the file on every call, even when the key is
     * already cached. A successful parse overwrites the entry.
     */
    fun loadCore(lang: String, courseId: String, path: String): HC3LessonModel? {
        // The key includes the path: language "en", course "c1" and path "/d/l.dat" give
        // "en-c1-/d/l.dat". The same lesson stored at another path is cached separately.
        val key = "$lang-$courseId-$path"
        try {
            val content = FileUtils.read(path)
            // When the read returns null, the cache and the file are both left alone.
            if (null != content) {
                val realContent =
                    CryptoFileUtils
                        .decryptTextWithPermissionCheck(false, content, 3, MainApplication.getContext())
                if (realContent != null) {
                    coreCache.put(key, HC3LessonModel.parse(realContent))
                }
                if (null == realContent) {
                    FileUtils.deleteFile(path)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The error is logged only when the exception has a message. A failure inside logging
            // is caught, so the file is still deleted below.
            e.message?.let { msg ->
                try {
                    ErrorLogUtils.logError(
                        "mainCourse", "100000",
                        Pair("s", msg),
                        Pair("lang", lang),
                        Pair("path", path)
                    )
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            FileUtils.deleteFile(path)
        }
        // The result comes from the cache, not from the fresh parse. After a failed reread, a
        // model cached earlier under the same key is still returned.
        return coreCache[key]
    }

    fun getCachedPractiseModeProcess(courseId: String, lang: String): ReviewSession? {
        return practiseModeProcessCache[courseId + lang]
    }

    fun getCachedReadingLesson(courseId: String, lang: String): ReadingLessonModel? {
        return readingEvviLix[courseId + lang]
    }

    fun loadSceneLesson(lang: String, lid: String, path: String): SceneLessonModel? {
        val key = "$lang-$lid-$path"
        // Only a cache miss reads the file; a hit returns the cached model directly.
        if (sceneEvviLix[key] == null) {
            try {
                val content = FileUtils.read(path)
                if (null == content) {
                    return null
                }
                val realContent = CryptoFileUtils
                    .decryptTextWithPermissionCheck(false, content, 3, MainApplication.getContext())
                if (realContent != null) {
                    sceneEvviLix.put(
                        key,
                        SceneLessonModel.parse(realContent)
                    )
                }
                if (null == realContent) {
                    FileUtils.deleteFile(path)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                e.message?.let { msg ->
                    try {
                        ErrorLogUtils.logError(
                            "sceneLesson",
                            "100001",
                            Pair("s", msg),
                            Pair("lang", lang),
                            Pair("lid", lid)
                        )
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
                FileUtils.deleteFile(path)
            }
        }
        return sceneEvviLix[key]
    }

    /**
     * Uses the same read, decrypt and delete-on-failure flow as the other loaders. The parsed
     * lesson is returned without caching, so every call rereads the file.
     */
    fun loadLessonFile(lang: String, courseId: String, path: String): TTLesson? {
        try {
            val content = FileUtils.read(path)
            if (null == content) {
                return null
            }
            var realContent = CryptoFileUtils
                .decryptTextWithPermissionCheck(false, content, 3, MainApplication.getContext())
            if (realContent != null) {
                return TTLesson.parse(realContent)
            }
            if (null == realContent) {
                FileUtils.deleteFile(path)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            e.message
            FileUtils.deleteFile(path)
        }
        return null
    }

    fun getCachedTopic(topicId: String, productId: String): ZalneVioModel? =
        topicCache[joinKey(topicId, productId)]

    /**
     * Evicts the whole char cache before reading. At most one language stays cached, and a failed
     * load leaves nothing cached.
     */
    fun loadCharLesson(lang: String, path: String): CharLessonModel? {
        val lacMap =charEvviLix
        lacMap.evictAll()
        var model: CharLessonModel? = null
        try {
            val content = FileUtils.read(path)
            if (null == content) {
                return null
            }
            val realContent =
                CryptoFileUtils.decryptTextWithPermissionCheck(false, content, 3, MainApplication.getContext())
            if (realContent != null) {
                // Parsed with the fixed arguments false and "newhsk". The model is then cached
                // under the language alone, not under the path.
                model = CharLessonModel.parse(realContent, false, "newhsk")
                lacMap.put(lang, model)
                return model
            }
            if (null == realContent) {
                FileUtils.deleteFile(path)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            e.message
            FileUtils.deleteFile(path)
        }
        return model
    }

    /**
     * Stored under the fixed key "sc". clearAll and clearOneTimeCoreLesson both remove it.
     */
    fun setShortCutLesson(model: HC3LessonModel) {
        oneTimeCoreEvviLix.put("sc", model)
    }

    fun putTopic(topicId: String, productId: String, model: ZalneVioModel) {
        ToneTopicId.parse(topicId)
        // Throws IllegalArgumentException before anything is stored when the model's lid differs
        // from topicId or productId is blank.
        require(model.lid == topicId && productId.isNotBlank())
        topicCache.put(joinKey(topicId, productId), model)
    }

    fun removeTopic(topicId: String, productId: String) {
        topicCache.remove(joinKey(topicId, productId))
    }
}
