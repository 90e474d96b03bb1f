/*
 * Serialises all event records into one JSON string and posts them in a single request.
 */
package com.zalsalix.network.tasks

import com.teltatro.utils.JsonUtils
import com.zalsalix.network.api.RetrofitFactory
import economy.EventRecord

/**
 * 发送事件的网络请求
 */
class SendEventsTask(
        val events: List<EventRecord>
) : BaseTask<Any>(
        {
            val eventsString = JsonUtils.toJsonString(events)
            RetrofitFactory.api.sendEvent(eventsString)
        }
)
