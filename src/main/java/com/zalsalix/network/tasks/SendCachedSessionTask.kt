/*
 * Replays a cached session by posting its stored params to its stored URL. On error, the session
 * is saved back only while its uid matches the current session user.
 */
package com.zalsalix.network.tasks

import app.db.entity.UserCachedNetworkSession
import app.prefs.AppPreferences
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.utils.JsonUtils
import com.zalsalix.network.api.RetrofitFactory

class SendCachedSessionTask(val session: UserCachedNetworkSession) : BaseTask<Any>({
    val url = session.url
    val params = session.params

    /**
     * The stored params JSON is parsed back into a map, which becomes the request body.
     */
    val request = JsonUtils.fromJsonMap(params, String::class.java)
    RetrofitFactory.api.univeralPost(url, request)
}) {
    override fun saveSessionWhenError() {
        if (session.uid == AppPreferences.getInstance().sessionUserId) {
            // 此提交任务仍然属于当前的Session用户
            UserRepository().saveSession(session)
        }
    }
}
