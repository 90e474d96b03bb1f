/*
 * On a background coroutine, builds one "speak_wrong" event for each position whose score exceeds
 * countAbove. The events are sent together in a single SendEventsTask, which runs even when no
 * position qualifies.
 */
package com.zalsalix.utils

import com.zalsalix.network.tasks.SendEventsTask
import economy.EventRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object SpeakingErrorCharReporter {

    fun sendReport(sentenceText: String, chars: List<String>, indices: IntArray, countAbove: Int) {
        GlobalScope.launch(Dispatchers.Default) {

            val events = mutableListOf<EventRecord>()
            val text = chars.joinToString("")
            for ((index,i) in indices.withIndex()) {
                if (i>countAbove) {
                    // 具体到哪一个字符有问题，然后当前正在解析的内容

                    val eventExtra = "${sentenceText}/${index}/${chars.getOrNull(index)}"

                    val event = EventRecord("speak_wrong",eventExtra)

                    events.add(event)
                }
            }
            val task = SendEventsTask(events)
            task.excute()
        }
    }
}
