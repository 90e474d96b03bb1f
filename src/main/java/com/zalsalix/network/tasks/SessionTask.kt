/*
 * Uploads finished session info, optionally counting a passed session first. On failure,
 * saveSessionWhenError caches the request as a UserCachedNetworkSession, which
 * SendCachedSessionTask can post again, but only while uid matches the current session user.
 */
package com.zalsalix.network.tasks

import app.lesson2.Lesson
import app.prefs.AppPreferences
import app.db.entity.UserCachedNetworkSession
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.utils.JsonUtils
import com.zalsalix.network.api.RetrofitFactory
import java.util.UUID

/**
 * 提交完成session数据的上传任务
 */
class SessionTask(
        val uid: String? = AppPreferences.getInstance().sessionUserId,
        val info: String,
        private val countLocalSession: Boolean = true,
        private val sessionPath: String = "v1/session/newhsk"
) : BaseTask<Any>( {
    // 判断是否是通过的session如果是，则更新session完成的计数
    if (countLocalSession) {
        // The count is bumped before the request is sent, so a passed session is counted even if
        // the upload then fails.
        countSessionIfPassed(info)
    }

    // 此处直接构造并发送网络请求
    RetrofitFactory.api.sessionReport(info, "/$sessionPath")
}) {

    override fun saveSessionWhenError() {
        // A null uid caches nothing. Cached info is wrapped under "data", and the URL is the API
        // base joined directly to sessionPath.
        if (uid != null) {
            // 对于未成功提交的任务，将Session提交的信息缓存到数据库中
            if (uid == AppPreferences.getInstance().sessionUserId) {
                // 此提交任务仍然属于当前的Session用户
                val cacheSession = UserCachedNetworkSession(
                        JsonUtils.toJsonString(mapOf("data" to info)),
                        2, // request type of the cached session
                        (RetrofitFactory.apiBaseUrl + sessionPath),
                        uid,
                        UUID.randomUUID().toString()
                )
                val ur = UserRepository()
                ur.saveSession(cacheSession)
            }
        }
    }

    companion object {
        fun countSessionIfPassed(info: String) {
            // Any parse or repository error is swallowed, so bad info only skips the count.
            try {
                val sessionInfo = JsonUtils.fromJson(info, Lesson::class.java)
                if (sessionInfo.shouldIncreaseSessionCount()) {
                    UserRepository().increaseSessionCount()
                }
            } catch (ignored: Exception) {}
        }
    }
}
