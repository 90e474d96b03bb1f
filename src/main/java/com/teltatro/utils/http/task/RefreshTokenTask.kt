/*
 * Exchanges a refresh token for new login data with an encrypted POST request. On result code "0",
 * the login data is applied off the main thread and the listener is then called on the main
 * thread. On any other result, when isAutoLogin is set, a restart broadcast is sent before the
 * listener gets the result.
 */
package com.teltatro.utils.http.task

import com.teltatro.MainApplication
import com.teltatro.data.bean.unproguard.TokenRequest
import com.teltatro.utils.AccountUtils
import com.teltatro.utils.CryptoFileUtils
import com.teltatro.utils.JsonUtils
import com.teltatro.utils.bussiness.InvalidStateRestarter
import com.teltatro.utils.bussiness.ThreadHelper
import com.teltatro.utils.bussiness.UserVersionUtils
import java.io.IOException

class RefreshTokenTask(val uid: String, val refreshToken: String?, var isAuto: Boolean): BaseRequestTask(MainApplication.getContext()) {

    var isAutoLogin = false

    init {
        mBaseUrl = "https://" + "api3.app.example" + "/v1/passport/dl"
    }

    override fun onResult(result: ApiResult?) {
        if (result != null && result.code == "0") {
            try {
                // login data is stored in the background, the listener is notified on the main thread
                ThreadHelper.runInBackground {
                    // Stays null unless data is present and applying it succeeds, so the listener
                    // gets null when the login data could not be stored.
                    var localResult: ApiResult? = null
                    try {
                        val data = result.data
                        if (data != null) {
                            // Passes the isAuto flag from the constructor, which is separate from
                            // isAutoLogin.
                            AccountUtils.applyLoginData(mContext, null, null, data, isAuto)
                            localResult = result
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    val resultFinal = localResult
                    ThreadHelper.runOnMainThread { taskListener?.onGetResult(resultFinal) }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                taskListener?.onGetResult(null)
            }
        } else {
            if (result != null && isAutoLogin) {
                // Code "109" and all other failure codes send different restart broadcasts. The
                // code is appended to the message, giving for example "refreshTokenError109".
                if (result.code == "109") {
                    InvalidStateRestarter.sendRestartBroadcast(2, "refreshTokenError" + result.code)
                } else {
                    InvalidStateRestarter.sendRestartBroadcast(3, "refreshTokenError" + result.code)
                }

            }
            taskListener?.onGetResult(result)
        }
    }

    override fun doRequest(vararg params: String?): String? {
        val data = LinkedHashMap<String, String>()
        val t = TokenRequest(uid, refreshToken, UserVersionUtils.userVersion)
        // If JSON conversion throws, this empty string is still encrypted and sent.
        var requestString = ""
        try {
            requestString = JsonUtils.toJsonString(t)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        data["data"] = CryptoFileUtils.encryptText(requestString, 1, MainApplication.getContext())
        return HttpRequest.post(mBaseUrl, data)
    }
}
