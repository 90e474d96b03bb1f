/*
 * Starts background downloads of missing char resources for a language, running at most one per
 * distinct request. Each request is reduced to a key of the trimmed language and the sorted,
 * distinct, non-blank char ids. A repeat call with the same chars, in any order or with
 * duplicates, joins the job already running instead of starting another. Jobs run on an IO scope
 * with a SupervisorJob, so one failed download leaves the others running. The inFlight map,
 * guarded by lock, holds the job for each key, and each job removes its own entry when it ends.
 */
package com.zalsalix.download

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.launch

object HC3WordBubbleCharResourceRecovery {
    private val processScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val lock = Any()
    private val inFlight = mutableMapOf<RequestKey, Job>()

    fun request(lang: String, charIds: Collection<String>) {
        val normalizedLang = lang.trim()
        // For example, ["b", "a", " ", "a"] becomes ["a", "b"], so equal sets of chars give equal
        // keys.
        val normalizedCharIds = charIds.asSequence()
            .filter { it.isNotBlank() }
            .distinct()
            .sorted()
            .toList()
        // A blank language or an empty id list starts nothing.
        if (normalizedLang.isEmpty() || normalizedCharIds.isEmpty()) {
            return
        }
        val repairKey = RequestKey(normalizedLang, normalizedCharIds)
        synchronized(lock) {
            val existingJob = inFlight[repairKey]
            // While a job for this key is still active, the new request is dropped.
            if (existingJob?.isActive == true) {
                return
            }
            if (existingJob != null && inFlight[repairKey] === existingJob) {
                inFlight.remove(repairKey)
            }
            // Started lazily so the job is stored under its key before it begins work.
            val job = processScope.launch(start = CoroutineStart.LAZY) {
                loadCharResources(normalizedLang, normalizedCharIds, repairKey)
            }
            inFlight[repairKey] = job
            job.start()
        }
    }

    /**
     * Fetches the missing resources of the chars through the global char resource downloader, then
     * drops the job from inFlight unless a newer job took its key meanwhile.
     */
    private suspend fun loadCharResources(lang: String, charIds: List<String>, key: RequestKey) {
        try {
            HC3GlobalCharResourceDownloader().download(
                HC3GlobalCharResourceDownloader.Request(lang = lang, packageCharIds = charIds)
            )
        } finally {
            // This is the Job that request stored, so the identity check below removes only this
            // job's own entry.
            val self = currentCoroutineContext()[Job]
            synchronized(lock) {
                if (inFlight[key] === self) {
                    inFlight.remove(key)
                }
            }
        }
    }

    /**
     * Data class equality lets keys with the same language and id list find the same map entry.
     */
    private data class RequestKey(
        val lang: String,
        val charIds: List<String>,
    )
}
