/*
 * Fetches character resources for ids and lang through the API call given to BaseTask, then wraps
 * the success callback so the returned map is first saved to CharLessonDB and only then passed to
 * the caller's onSuccess. The error, exception and completion callbacks are passed through
 * unchanged.
 */
package com.zalsalix.network.tasks

import app.db.entity2.HC3KpCharacterEntity
import com.teltatro.data.bean.unproguard.common.TimestampedCharacterInfo
import com.teltatro.data.business.CharLessonDB
import com.teltatro.utils.JsonUtils
import com.zalsalix.network.api.RetrofitFactory

/**
 * Description : 先把取到的汉字资源写入本地数据库，再交给回调。
 */
class GetHanziCharResourcesTask(val ids:String, val lang:String) :
    BaseTask<Map<String, TimestampedCharacterInfo>>({
        RetrofitFactory.api.getHanziCharResources(ids, lang)
    }) {

    override suspend fun excute(onSuccess: ((result: Map<String, TimestampedCharacterInfo>) -> Unit)?,
                       onError: ((msg: String) -> Unit)?,
                       onException: ((msg: String) -> Unit)? , onComplete: (() -> Unit)?) {

        super.excute({ result ->
            val list = ArrayList<HC3KpCharacterEntity>(result.size)
            for ((hid, model) in result) {
                // Each entry becomes one row keyed by hid and lang, keeping model.ts and
                // model.info as a JSON string.
                list.add(HC3KpCharacterEntity(hid,lang,   model.ts,JsonUtils.toJsonString(model.info)))
            }
            val db = CharLessonDB.getInstance()
            // Room's transaction makes the batch insert all-or-nothing before onSuccess runs.
            db.runInTransaction {
                db.hc3KpCharacterDao().insertAll(list)
            }
            onSuccess?.invoke(result)
        }, onError,onException,onComplete)
    }
}
