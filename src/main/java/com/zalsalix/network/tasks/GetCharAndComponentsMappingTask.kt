/*
 * Fetches the character and component resource mappings for a course id and language, and saves
 * both as mapping rows. It then replaces the in-memory cache entry and passes the response to the
 * caller. All of this runs inside the success callback handed to BaseTask's excute, so onSuccess_
 * is invoked only after the rows are inserted and the cache is updated.
 */
package com.zalsalix.network.tasks

import app.course2.MappingModel
import app.db.entity2.DownloadableResourceMappingEntity
import com.teltatro.data.business.CharLessonDB
import com.teltatro.utils.JsonUtils
import com.zalsalix.global.HC3DownloadableResourceMappingCache
import com.zalsalix.network.api.RetrofitFactory

class GetCharAndComponentsMappingTask(val cid: String, val lang: String) : BaseTask<MappingModel>(
    { RetrofitFactory.api.getCharAndComponentsMapping(cid, lang, "chs,cpns") }
) {
    override suspend fun excute(onSuccess_: ((MappingModel) -> Unit)?, onError_: ((String) -> Unit)?,
                                onException_: ((String) -> Unit)?, cb: (() -> Unit)?)  {
        super.excute({
            // A missing chs or cpns throws before anything is written, so neither the database nor
            // the cache gets only one half.
            val czMapping = it.chs?:throw IllegalArgumentException("Missing chs in downloadable resource mapping")
            val cpMapping = it.cpns?:throw IllegalArgumentException("Missing cpns in downloadable resource mapping")
            // Each mapping becomes one row keyed by cid, lang and a type tag, "hanzi" or
            // "component", with the whole map stored as JSON.
            val czMappingEnt = DownloadableResourceMappingEntity(cid, lang, "hanzi", JsonUtils.toJsonMap(czMapping))
            val cpMappingEnt = DownloadableResourceMappingEntity(cid, lang, "component", JsonUtils.toJsonMap(cpMapping))
            val ents = listOf<DownloadableResourceMappingEntity>(czMappingEnt, cpMappingEnt)
            // Both rows are inserted in one transaction; the cache afterwards receives only the
            // key sets of the two maps, not their values.
            with(CharLessonDB.getInstance()) {
                runInTransaction {
                    hc3DownloadableResourceMappingDao().insert(ents)
                }
            }
            //更新内存缓存
            HC3DownloadableResourceMappingCache.replace(cid, lang,
                czMapping.keys, cpMapping.keys)
            onSuccess_?.invoke(it)
        }, onError_, onException_, cb)
    }
}
