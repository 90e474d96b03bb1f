/*
 * Signs in with a Google subject id and token, sending the profile as JSON and the current user
 * version, then applies the returned login data locally. isFreshNewUser only carries meaning after
 * onResult has handled a code "0" response.
 */
package com.teltatro.utils.http.task

import com.teltatro.MainApplication
import com.teltatro.data.bean.unproguard.GoogleAccount
import com.teltatro.utils.AccountUtils
import com.teltatro.utils.JsonUtils
import com.teltatro.utils.bussiness.UserVersionUtils

class GoogleLoginTask(val sub: String, val token: String, val profile: GoogleAccount) : BaseRequestTask(MainApplication.getContext()) {
    override fun onResult(result: ApiResult?) {
        var newResult: ApiResult? = result
        // A result with any other code is passed to the listener unchanged rather than replaced
        // with null. Only a throw while applying the login data turns the result into null.
        if (newResult != null && newResult.code == "0") {
            try {
                isFreshNewUser = AccountUtils.applyLoginData(mContext, null, null, newResult.data!!, false);
            } catch (ex: Exception) {
                ex.printStackTrace()
                newResult = null
            }
        }
        taskListener?.onGetResult(newResult)
    }

    var isFreshNewUser: Boolean = false

    init {
        baseUrl = "https://api4.learnapp.example/v1/passport/google_login"
        tokenCheck = false
    }

    override fun doRequest(vararg params: String?): String? {
        val postData: LinkedHashMap<String, String> = LinkedHashMap()
        postData["sub"] = sub
        postData["token"] = token
        postData["uv"] = UserVersionUtils.userVersion.toString()
        postData["profile"] = JsonUtils.toJsonString(profile)
        return HttpRequest.post(baseUrl, postData)
    }
}
