/*
 * Logs WebView console messages, accumulating them in one shared buffer.
 */
package com.teltatro.utils.bussiness

import android.util.Pair
import android.webkit.ConsoleMessage
import com.teltatro.utils.ErrorLogUtils

object WebViewErrorLogger {

    var sb = StringBuilder()

    /**
     * Each call logs the whole buffer, so later calls resend earlier entries until first is true.
     */
    fun logMessage(first: Boolean, msg: ConsoleMessage) {
        if(first)
            sb.clear()
        val errorMsg = msg.message()
        val lineNumber = msg.lineNumber()
        sb.append("line:" + lineNumber + ", content:" + errorMsg)
        ErrorLogUtils.logError("WebViewError", "2402", Pair("alertInfo", sb.toString()));
    }
}
