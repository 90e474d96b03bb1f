/*
 * Fetches an HSK main page and stores it locally. The request passed to BaseTask picks a CDN API
 * depending on whether the key is a V3 language. start runs that request through excute on
 * Dispatchers.Default. After a successful save it calls succ on the main thread. The second and
 * third callbacks given to excute both call error on Main.
 */
package com.zalsalix.network.legacyTask

import app.lesson.MainPage
import com.teltatro.data.business.repo.HSKReadingRepository
import com.teltatro.utils.bussiness.UserVersionUtils
import com.zalsalix.network.api.RetrofitFactory
import com.zalsalix.network.tasks.BaseTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HSKMainPageTask(val key: String, val level: Int?) :
    BaseTask<MainPage>({
        if (UserVersionUtils.instance.isV3Language(key)) {
            // A null level is sent as null here, while the save step stores it as 0.
            RetrofitFactory.cdnApi.hskMainPage(key, level?.toString(), "1")
        } else {
            RetrofitFactory.oldCDNApi.hskMainPage(key, level?.toString(), "1")
        }
    }) {
    override fun start(mainSope: CoroutineScope, succ: (() -> Unit)?, error: (() -> Unit)?) {
        mainSope.launch(Dispatchers.Default) {
            excute({
                // The save runs on Default before succ is posted, so the page is already stored
                // when succ runs.
                HSKReadingRepository().saveMainPage(key, level ?: 0, it)
                launch(Dispatchers.Main) {
                    succ?.invoke()
                }
            }, {
                launch(Dispatchers.Main) {
                    error?.invoke()
                }
            }, {
                launch(Dispatchers.Main) {
                    error?.invoke()
                }
            })
        }
    }
}
