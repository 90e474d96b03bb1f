/*
 * Sends a report string off the calling thread: empty input is dropped, otherwise the download
 * base URL is stripped from it and a ReportMissingResourcesTask is run on the IO dispatcher.
 */
package com.zalsalix.utils

import com.zalsalix.network.ReportMissingResourcesTask
import com.zalsalix.network.api.RetrofitFactory
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object ResourcesMissingReportHelper {

    val host:String=RetrofitFactory.downloadBaseUrl

    @OptIn(DelicateCoroutinesApi::class)
    fun sendReport(str:String){
        if (str.isEmpty()){
            return
        }
        GlobalScope.launch(Dispatchers.IO) {
            val task= ReportMissingResourcesTask(str.replace(host,""))
            task.excute()
        }
    }

}
