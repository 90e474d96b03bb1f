/*
 * Fetches component resources for the given ids and language and turns each map entry into a
 * component row holding its timestamp and JSON-encoded info. It inserts all rows in one database
 * transaction before passing the unchanged map to onSuccess_.
 */
package com.zalsalix.network.tasks

import app.db.entity2.HC3CharComponentEntity
import com.teltatro.data.bean.unproguard.common.ComponentWrapper
import com.teltatro.data.business.CharLessonDB
import com.teltatro.utils.JsonUtils
import com.zalsalix.network.api.RetrofitFactory

class GetCharComponentResourcesTask(
    val ids: String,
    val lang: String
) : BaseTask<Map<String, ComponentWrapper>>(
    { RetrofitFactory.api.getCharComponentResources(ids, lang) }
) {
    override suspend fun excute(
        onSuccess_: ((Map<String, ComponentWrapper>) -> Unit)?, onError_: ((String) -> Unit)?,
        onException_: ((String) -> Unit)?, cb: (() -> Unit)?
    ) {
        super.excute({
            //将组件信息存入DB
            val ents = ArrayList<HC3CharComponentEntity>(it.size)
            // The map key becomes the row id, and an empty response yields an empty insert list.
            it.forEach { (comp, wrapper) ->
                ents.add(HC3CharComponentEntity(
                    id = comp,
                    lang = lang,
                    ts = wrapper.ts,
                    info = JsonUtils.toJsonString(wrapper.info)
                ))
            }
            with(CharLessonDB.getInstance()) {
                runInTransaction {
                    hc3CharComponentDao().insert(ents)
                }
            }
            onSuccess_?.invoke(it)
        }, onError_, onException_, cb)
    }
}
