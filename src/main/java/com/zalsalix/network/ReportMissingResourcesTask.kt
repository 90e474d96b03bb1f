package com.zalsalix.network

import com.teltatro.utils.JsonUtils
import com.zalsalix.network.api.RetrofitFactory
import com.zalsalix.network.tasks.BaseTask
import economy.EventRecord

/**
 * Reports missing resource keys as a "missing_rs" event.
 */
class ReportMissingResourcesTask(val keys:String):BaseTask<Any>({
    /**
     * Serialised as a one-element JSON array; keys goes in unchanged.
     */
    RetrofitFactory.api.sendEvent(JsonUtils.toJsonString(listOf(EventRecord(type = "missing_rs", keys))))
})
