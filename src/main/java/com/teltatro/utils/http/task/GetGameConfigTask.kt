/*
 * Fetches the level-to-knowledge-point mappings of a set of games for one course, decrypts them
 * and stores each game's mapping through GameArcadeRepository. doRequest sends a GET with the
 * course id, its COURSE_LEVELS value, a fixed gc flag and the comma-joined game ids. onResult
 * decrypts, parses and saves in the background, then posts the result to the listener on the main
 * thread. The listener gets null if the request failed or any step threw.
 */
package com.teltatro.utils.http.task

import com.teltatro.MainApplication
import com.teltatro.data.business.repo.GameArcadeRepository
import com.teltatro.newgame.GameManager
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.CryptoFileUtils
import com.teltatro.utils.bussiness.ThreadHelper
import com.teltatro.utils.http.ApiConfig
import org.json.JSONObject

/**
 * 获取游戏配置（关卡 -> 知识点映射）
 * courseId: 当前课程ID
 * gameIds: 要获取的游戏ID
 */
class GetGameConfigTask(private val courseId: String,private val gameIds: List<String> = GameManager.getSupportGameIds()) : BaseRequestTask(MainApplication.getContext()) {
    init {
        baseUrl = "https://${ApiConfig.getApiHost()}/v1/course/game_configuration"
    }

    override fun onResult(result: ApiResult?) {
        // Decryption, JSON parsing and database writes are moved off the thread that calls
        // onResult.
        ThreadHelper.runInBackground {
            var newResult = result
            if (isSuccess(newResult) && newResult?.data != null) {
                try {
                    // 关卡 -> 知识点
                    val decryptedData = CryptoFileUtils.decryptTextWithKey(newResult.data!!, 3, MainApplication.getContext())
                    val jsonObject = JSONObject(decryptedData)

                    // 解析并保存映射
                    val gameArcadeRepository = GameArcadeRepository()
                    gameIds.forEach { gameId ->
                        val mappingsJson = jsonObject.optString(gameId, "")
                        // A game that is absent from the response, or mapped to an empty string,
                        // is skipped and the rest of the result still counts.
                        if (mappingsJson.isNotEmpty()) {
                            gameArcadeRepository.saveMapping(courseId, gameId, mappingsJson)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Mappings already saved for earlier games stay stored even though the
                    // listener gets null here.
                    newResult = null
                }
            } else {
                newResult = null
            }
            val finalResult = newResult
            ThreadHelper.runOnMainThread { taskListener?.onGetResult(finalResult) }
        }
    }

    override fun doRequest(vararg params: String?): String? {
        // cv falls back to 1 when the course has no COURSE_LEVELS entry. For example, gameIds [a,
        // b] are sent as gids=a,b.
        val postData = linkedMapOf("cid" to courseId, "cv" to (CourseConfig.COURSE_LEVELS.get(courseId) ?: 1).toString(),
            "gc" to "1", "gids" to gameIds.joinToString(","))
        return HttpRequest(baseUrl, postData, "GET").responseAsString
    }
}
