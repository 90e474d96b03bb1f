/*
 * Looks up character components and words stored locally for a language through the DAOs of a
 * CharLessonDB. The timestamp methods read a whole language at once and turn its rows into
 * id-to-ts maps. The four id-based methods share one pattern: drop blank ids, remove duplicates,
 * split into chunks of BATCH_SIZE, run one DAO query per chunk and concatenate the results. Ids
 * with no stored row do not appear, and an empty or all-blank input makes no query and returns an
 * empty result.
 */
package com.teltatro.data.business.repo

import com.teltatro.data.bean.unproguard.common.CharacterInfo2
import com.teltatro.data.bean.unproguard.common.ComponentInfo
import com.teltatro.data.business.CharLessonDB
import app.db.entity2.HC3CharComponentEntity

/**
 * 汉字资源查询，默认使用 [CharLessonDB] 的实例。
 * 按 id 批量查询时会先去掉空白 id 并去重，再按 [BATCH_SIZE] 分批查询。
 */
class GlobalCharResourceRepository(
    private val db: CharLessonDB = CharLessonDB.getInstance()
) {
    /**
     * 返回指定 lang 的所有汉字 id → ts 映射
     */
    fun getIdTimestamps(lang: String): Map<String, Long> =
        db.hc3CharComponentDao().getTimestamps(lang).associate { it.id to it.ts }

    /**
     * 批量查询指定 ids 的汉字详细信息
     */
    fun fetchCharacters(lang: String, ids: Collection<String>): List<ComponentInfo> {
        val result = mutableListOf<HC3CharComponentEntity>()
        // For example 1,200 ids, of which 1,100 are distinct and non-blank, become chunks of 500,
        // 500 and 100, so getByIds runs three times.
        ids.filter { it.isNotBlank() }.toSet().toList().chunked(BATCH_SIZE).forEach { batch ->
            result += db.hc3CharComponentDao().getByIds(lang, batch)
        }
        return result.map { it.parseInfo() }
    }

    /**
     * 返回本地已有汉字的 id 集合
     */
    fun fetchCharIds(lang: String, ids: Collection<String>): Set<String> {
        val result = mutableListOf<String>()
        ids.filter { it.isNotBlank() }.toSet().toList().chunked(BATCH_SIZE).forEach { batch ->
            result += db.hc3CharComponentDao().getExistingIds(lang, batch)
        }
        // The set drops any id returned by more than one chunk, and the result order is not kept.
        return result.toSet()
    }

    /**
     * 返回本地已有词语的 id 集合（批量查询）
     */
    fun fetchWordIds(lang: String, ids: Collection<String>): Set<String> {
        val result = mutableListOf<String>()
        ids.filter { it.isNotBlank() }.toSet().toList().chunked(BATCH_SIZE).forEach { batch ->
            result += db.hc3KpCharacterDao().getExistingIds(lang, batch)
        }
        return result.toSet()
    }

    /**
     * 返回指定词语列表的完整数据
     */
    fun fetchEntries(lang: String, ids: Collection<String>): List<CharacterInfo2> {
        val result = mutableListOf<CharacterInfo2>()
        ids.filter { it.isNotBlank() }.toSet().toList().chunked(BATCH_SIZE).forEach { batch ->
            result += db.hc3KpCharacterDao().loadCharacters(lang, batch)
        }
        return result
    }

    /**
     * 获取指定 lang 所有词语的 id → ts 映射
     */
    fun getWordTimestamps(lang: String): Map<String, Long> =
        db.hc3KpCharacterDao().getIdTimestamps(lang).associate { it.id to it.ts }

    companion object {
        private const val BATCH_SIZE = 500
    }
}
