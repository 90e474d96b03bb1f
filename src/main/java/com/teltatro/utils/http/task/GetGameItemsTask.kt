/*
 * Downloads the unit items of one game node for a course and language, parses them into
 * GameUnitItem objects and saves them with KpRepository2 under the game id, node id and language.
 * The listener gets the result only when the request succeeded and both parsing and saving
 * finished without throwing; otherwise it gets null. Unlike GetGameConfigTask, the parsing and
 * saving run on the thread that calls onResult.
 */
package com.teltatro.utils.http.task

import com.teltatro.MainApplication
import com.teltatro.data.business.repo.KpRepository2
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.JsonUtils
import com.teltatro.utils.http.ApiConfig
import app.game.GameUnitItem

/*
 * 获取游戏节点数据
 * */
class GetGameItemsTask(private val courseId:String, private val language:String,
                       private val gameId: String,
                       private val nodeId: String
): BaseRequestTask(MainApplication.getContext()) {
    init {
        baseUrl = "https://${ApiConfig.getApiHost()}/v1/course/game_items"
    }


    override fun doRequest(vararg params: String?): String? {
        // cv defaults to 1 when COURSE_LEVELS has no entry for the course. The parameters keep the
        // insertion order of the linked map.
        val postData = linkedMapOf("cid" to courseId, "cv" to (CourseConfig.COURSE_LEVELS.get(courseId) ?: 1).toString(),
            "lang" to language, "gid" to gameId, "node" to nodeId)
        return HttpRequest(baseUrl, postData, "GET").responseAsString
    }

    override fun onResult(result: ApiResult?) {
        var newResult: ApiResult? = result
        if (isSuccess(newResult) && newResult?.data != null) {
            try {
                val list =  JsonUtils.fromJsonList(newResult.data!!, GameUnitItem::class.java)
                val kpRepository2 = KpRepository2()
                kpRepository2.saveKpEntities(gameId, nodeId, language, list)
            } catch (e:Exception) {
                e.printStackTrace()
                newResult = null
            }
        } else {
            newResult = null
        }
        taskListener?.onGetResult(newResult)
    }
}
