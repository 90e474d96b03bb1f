/*
 * Fetches config values for the given keys from the CDN API and saves the returned map on success.
 */
package com.zalsalix.network.tasks

import com.google.gson.JsonElement
import com.teltatro.data.business.repo.AppConfigRepository
import com.zalsalix.network.api.RetrofitFactory

class GetAppConfigTask(private val keys: List<String>) : BaseTask<Map<String, JsonElement>>({
    /**
     * Duplicates are removed before joining, so [a, b, a] sends "a,b".
     */
    RetrofitFactory.cdnApi.appConfigs(keys.distinct().joinToString(","))
}) {
    init {
        successAction = {
            AppConfigRepository().saveConfigs(it)
        }
    }
}
