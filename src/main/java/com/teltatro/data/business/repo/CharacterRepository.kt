/*
 * Reads and writes character-lesson data in CharLessonDB through five DAOs taken from its
 * singleton when the repository is built. Import methods parse JSON text into per-key entries and
 * store each entry's payload re-serialized as JSON, replacing rows with the same key. Read methods
 * fetch rows by id and language and parse the payload back into beans. Characters and components
 * are stored separately: importChar2ComponentJson stores each character's component refs,
 * importComponentInfoJson stores per-language component details, and findCharacterComponents joins
 * the two. Book word lists are kept as comma-joined id strings and split again on read.
 */
package com.teltatro.data.business.repo

import app.db.entity2.BookSummaryEntity
import app.db.entity2.BookWordListEntity
import app.db.entity2.CharToComponentEntity
import app.db.entity2.CharWordEntity
import app.db.entity2.ComponentInfoEntity
import com.teltatro.data.bean.unproguard.charlesson.CharPracticeWord
import com.teltatro.data.bean.unproguard.charlesson.ReadingArticle
import com.teltatro.data.bean.unproguard.charlesson.TimestampedInfo
import com.teltatro.data.bean.unproguard.common.ComponentRef
import com.teltatro.data.bean.unproguard.common.ComponentInfo
import com.teltatro.data.bean.unproguard.common.ComponentWrapper
import com.teltatro.data.bean.unproguard.common.StrokeComponent
import com.teltatro.data.business.CharLessonDB
import com.teltatro.data.business.dao.charlesson.BookSummaryDao
import com.teltatro.data.business.dao.charlesson.BookWordListDao
import com.teltatro.data.business.dao.charlesson.Char2ComponentDao
import com.teltatro.data.business.dao.charlesson.CharWordsDao
import com.teltatro.data.business.dao.charlesson.ComponentInfoDao
import com.teltatro.utils.JsonUtils

class CharacterRepository {
    val char2ComponentDao: Char2ComponentDao = CharLessonDB.getInstance().char2ComponentDao()
    val componentInfoDao: ComponentInfoDao = CharLessonDB.getInstance().componentInfoDao()
    val charWordDao: CharWordsDao = CharLessonDB.getInstance().charWordsDao()
    val bookSummaryDao: BookSummaryDao = CharLessonDB.getInstance().bookSummaryDao()
    val bookWordListDao: BookWordListDao = CharLessonDB.getInstance().bookWordListDao()

    /**
     * Looks up the character's component refs, then the per-language info for each ref, and pairs
     * that info with the ref's stroke indices.
     */
    fun findCharacterComponents(singleText: String, lang: String): List<StrokeComponent> {
        // Kotlin length counts UTF-16 units, so a character outside the Basic Multilingual Plane
        // has length 2 and also yields an empty list.
        if (singleText.length != 1) return emptyList()
        val charEntity = char2ComponentDao.findByText(singleText)
        val rawRefs = charEntity?.parseComponents()
        // distinctBy keeps the first ref for each id, so for refs a(0,1) then a(2) only the stroke
        // indices 0,1 survive.
        val strokeComponents = rawRefs?.distinctBy { it.id } ?: emptyList()
        if (strokeComponents.isEmpty()) return emptyList()
        // mapNotNull drops components that have no info row in this language, so the result can be
        // shorter than the ref list.
        return strokeComponents.mapNotNull {
            val entity = componentInfoDao.findByIdAndLang(it.id, lang)

            if (entity != null) {
                val strokeComponent = StrokeComponent(entity.parseInfo() ,it.strokeIndices)
                strokeComponent
            } else {
                null
            }
        }
    }
    fun getCharWordIds(lang: String): List<String> {
        return charWordDao.getIdsByLang(lang)
    }
    /**
     * Returns the ids that have no component row in this language. For example, cids {a,b,c} with
     * only a stored gives [b,c].
     */
    fun filterComponentIds(cids: Set<String>, lang: String): List<String> {
        return (cids - componentInfoDao.getIdsByLang(lang)).toList()
    }
    fun getBookWordListIDs(): List<String> {
        return bookWordListDao.getBookWordListIDs()
    }

    fun getBookSummaries(lang: String): List<ReadingArticle> {
        return bookSummaryDao.findByLang(lang).map { it.parseSummary() }
    }
    /**
     * Returns the words absent from the character-to-component table. For example, {x,y} with only
     * x stored gives [y].
     */
    fun intersectWithAllChars(words: Set<String>): List<String> {
        return (words - char2ComponentDao.getAllChars()).toList()
    }

    fun getBookSummary(bid: String, lang: String): ReadingArticle? {
        val ent = bookSummaryDao.findByIdAndLang(bid, lang)
        return ent?.parseSummary()
    }

    /**
     * importBookWordListJson stores the ids joined with ",", and the split here undoes that join.
     * A missing row gives an empty list.
     */
    fun getBookWordIds(bid: String): List<String> {
        val row = bookWordListDao.findById(bid)
        val ids = row?.ids
        return ids?.split(",") ?: emptyList()
    }

    /**
     * Returns null both when no row exists and when the row's payload parses to null.
     */
    fun getCharLesson(id: String, lang: String): CharPracticeWord? {
        val lesson = charWordDao.findByIdAndLang(id, lang)?.parseInfo()
        if (lesson != null) {
            return lesson
        } else {
            return null
        }
    }

    fun getAllCharLessons(lang: String): List<CharPracticeWord> {
        val result = mutableListOf<CharPracticeWord>()
            // Rows whose payload parses to null are skipped.
            val entities = charWordDao.getAllByLang(lang).mapNotNull {
                it.parseInfo()
            }
        result.addAll(entities)
        return result
    }

    fun getComponentInfo(componentId: String, lang: String): ComponentInfo? {
        return componentInfoDao.findByIdAndLang(componentId, lang)?.parseInfo()
    }

    /**
     * All lookups run in one transaction, so they see one database state. The result follows the
     * order of ids, skips ids with no parsable row, and repeats lessons for repeated ids.
     */
    fun getCharLessons(ids: List<String>, lang: String): List<CharPracticeWord> {
        val result = mutableListOf<CharPracticeWord>()
        CharLessonDB.getInstance().runInTransaction {
            ids.forEach { id ->
                charWordDao.findByIdAndLang(id, lang)?.parseInfo()?.let {
                    result.add(it)
                }
            }
        }
        return result
    }

    /**
     * The map is keyed by the requested id, so ids without a row are absent and repeated ids
     * collapse to one entry.
     */
    fun getCharWordTimestamps(ids: List<String>, lang: String): Map<String, Long> {
        val timestampMap = mutableMapOf<String, Long>()
        CharLessonDB.getInstance().runInTransaction {
            ids.forEach { id ->
                charWordDao.findByIdAndLang(id, lang)?.let {
                    timestampMap[id] = it.parseTs()
                }
            }
        }
        return timestampMap
    }

    fun importComponentInfoJson(lang: String, json: String) {
        // Any exception, including malformed JSON, is only printed, so callers get no sign that
        // the import failed.
        try {
            CharLessonDB.getInstance().runInTransaction {
                // Parsing happens inside the transaction but before any write, so a parse failure
                // stores nothing.
                val wrappers = JsonUtils.fromJsonMap(json, ComponentWrapper::class.java)
                wrappers.forEach {
                    val id = it.key
                    val wrapper = it.value
                    // ComponentInfoEntity takes lang before id, while CharWordEntity takes id
                    // first.
                    componentInfoDao.insertReplace(ComponentInfoEntity(lang, id, JsonUtils.toJsonString(wrapper)))
                }
            }
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun importCharWordJson(lang: String, json: String) {
        try {
            CharLessonDB.getInstance().runInTransaction {
                val wrappers = JsonUtils.fromJsonMap(json, TimestampedInfo::class.java)
                wrappers.forEach {
                    val id = it.key
                    val wrapper = it.value
                    charWordDao.insertReplace(CharWordEntity(id, lang, JsonUtils.toJsonString(wrapper)))
                }
            }
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Replaces every summary of this language: the old rows are deleted and the new list is
     * inserted within the same transaction block.
     */
    fun importBookSummaryJson(lang: String, json: String) {
        try {
            CharLessonDB.getInstance().runInTransaction {
                bookSummaryDao.deleteByLang(lang)
                val wrappers = JsonUtils.fromJsonList(json, ReadingArticle::class.java)
                wrappers.forEach {
                    bookSummaryDao.insertReplace(BookSummaryEntity(it.id, lang,  JsonUtils.toJsonString(it)))
                }
            }
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun importBookWordListJson(json: String) {
        try {
            CharLessonDB.getInstance().runInTransaction {
                val wrappers = JsonUtils.fromJsonMap(json, List::class.java)
                wrappers.forEach {
                    // Each value is joined with "," for storage, which is the form getBookWordIds
                    // splits.
                    val wordIds = it.value as List<String>
                    bookWordListDao.insertReplace(
                        BookWordListEntity(it.key, 0, wordIds.joinToString(","))
                    )
                }
            }
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Stores each character key with its component refs as JSON, which findCharacterComponents
     * later reads through parseComponents.
     */
    fun importChar2ComponentJson(json: String) {
        try {
            CharLessonDB.getInstance().runInTransaction {
                val wrappers = JsonUtils.fromJsonMap(json, List::class.java)
                wrappers.forEach {
                    val chars = it.key
                    val comps = it.value as List<ComponentRef>
                    char2ComponentDao.insertReplace(
                        CharToComponentEntity(chars,  JsonUtils.toJsonString(comps))
                    )
                }
            }
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
