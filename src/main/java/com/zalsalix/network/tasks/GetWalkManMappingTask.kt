/*
 * Fetches the sentence mapping for a course and language, then replaces that course's stored
 * SentenceMapping rows with the flattened result. The response may also carry a video mapping,
 * which is saved through KpRepository. After that, a last-update time is recorded. Callers use
 * start, which launches the work in the given scope and reduces the callbacks to plain signals.
 */
package com.zalsalix.network.tasks

import app.course2.MappingModel
import app.db.entity.SentenceMapping
import com.teltatro.data.business.CourseDB
import com.teltatro.data.business.dao.SentenceMappingDao
import com.teltatro.data.business.repo.KpRepository
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.utils.JsonUtils
import com.zalsalix.network.api.RetrofitFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Description : 获取 小人 映射
 */
class GetWalkManMappingTask(
    val mainSope: CoroutineScope,
    val cid: String,
    val lang: String
    ): BaseTask<MappingModel>({
    RetrofitFactory.api.getSentenceMapping(cid, lang)
}) {
    val sentenceMappingRepo: SentenceMappingDao

    init {
        sentenceMappingRepo = CourseDB.getInstance().posDao()
    }

    fun start(cb:() -> Unit, errorCb:(() -> Unit)? = null, exceptionCb:(() -> Unit)? = null){
        // The work runs on Dispatchers.IO inside mainSope, so cancelling that scope also cancels
        // the fetch.
        mainSope.launch(Dispatchers.IO) {
            excute({ result ->
                val db = CourseDB.getInstance()
                db.runInTransaction {
                    // Deleting first clears rows that are missing from the new response for this
                    // lang and cid.
                    sentenceMappingRepo.deleteByLangAndCourseId(this@GetWalkManMappingTask.lang, this@GetWalkManMappingTask.cid)
                    val mapping: Map<String, Map<String, Map<String, Int>>> = result.ss
                    // Flattens two levels into joined keys, e.g. ss {"a":{"1":{"x":2}}} gives
                    // ("a-1", {"x":2}).
                    val allCount = mapping.entries.fold(ArrayList<Pair<String, Map<String, Int>>>()) { acc, cur ->
                        acc.addAll(cur.value.entries.map { child ->
                            Pair("${cur.key}-${child.key}", child.value)
                        })
                        acc
                    }
                    // toMap keeps the last value when joined keys collide, as with "a-b"/"c" and
                    // "a"/"b-c".
                    allCount.toMap().entries.forEach {
                        sentenceMappingRepo.insertReplace(SentenceMapping(lang, cid, it.key, JsonUtils.toJsonString(it.value)))
                    }
                }
                // 保存视频的
                if (result.vs != null) {
                    KpRepository().saveVideoMapping(cid, lang, JsonUtils.toJsonMap(result.vs))
                }
                // The time is stored in seconds under a per-language key, and only after the
                // database writes.
                UserRepository().saveLastUpdate("SentenceMapping_$lang", System.currentTimeMillis() / 1000)

                cb()
            },{
                errorCb?.invoke()
            },{
                exceptionCb?.invoke()
            })
        }
    }
}
