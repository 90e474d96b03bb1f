/*
 * Works out which knowledge-point resources a request still lacks, downloads them, and reports the
 * outcome to a listener. Each request is normalized first. Its local kps are then checked on the
 * IO dispatcher. For "cat3" word requests, the global downloader is also asked. prepare runs on a
 * main-thread scope: legacy kps download first through a callback API wrapped as a suspend call
 * and are re-checked afterwards, then global word resources download and their status code is
 * mapped to listener callbacks. Each prepare call cancels the previous job, and cancel() also ends
 * the scope, so later prepare calls never run their body.
 */
package com.zalsalix.download

import app.evvilix.DownloadTask2
import com.teltatro.MainApplication
import com.teltatro.utils.bussiness.KpResourceManager
import com.teltatro.utils.http.task.HttpRequest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

class HC3KpResourcePreparer(
    private val kpResourceManager: KpResourceManager = KpResourceManager(MainApplication.getContext()),
    private val globalDownloader: HC3GlobalCharResourceDownloader = HC3GlobalCharResourceDownloader()
) {

    /**
     * A null timeoutMs forces downloadLegacyKp onto the combined multi-type download path, even
     * when only one type is missing.
     */
    data class Request @JvmOverloads constructor(
        val kpCat: String,
        val lang: String,
        val wordIds: Collection<String>,
        val grammarIds: Collection<String>,
        val charIds: Collection<String>,
        val timeoutMs: Int? = null
    ) {
        companion object {
            @JvmStatic
            fun single(kpCat: String, lang: String, type: Int, uid: String): Request = when (type) {
                0 -> Request(kpCat, lang, listOf(uid), emptyList(), emptyList(), SINGLE_TIMEOUT_MS)
                2 -> Request(kpCat, lang, emptyList(), listOf(uid), emptyList(), SINGLE_TIMEOUT_MS)
                else -> Request(kpCat, lang, emptyList(), emptyList(), listOf(uid), SINGLE_TIMEOUT_MS)
            }
        }
    }

    /**
     * Holds the id lists that collectKpIds returned for each kp type, plus the global word flag
     * that only inspect sets.
     */
    data class Inspection(
        val missingWordIds: List<String>,
        val missingGrammarIds: List<String>,
        val missingCharIds: List<String>,
        val hasMissingGlobalWordResources: Boolean
    ) {
        val hasMissingLegacyKp: Boolean
            get() = missingWordIds.isNotEmpty() || missingGrammarIds.isNotEmpty() || missingCharIds.isNotEmpty()

        /**
         * When this is false, prepare reports onComplete at once without touching the network.
         */
        val hasMissingResources: Boolean
            get() = hasMissingLegacyKp || hasMissingGlobalWordResources
    }

    /**
     * Within one prepare call, onStart fires at most once and at most one other callback follows
     * it, guarded by deliverTerminal. Cancelling the job itself delivers no callback.
     */
    interface Listener {
        fun onStart()
        fun onComplete()
        fun onNoNetwork()
        fun onError()
        /**
         * Empty by default, so implementers can ignore failures in the global phase.
         */
        fun onGlobalResourceNoNetwork() {
        }
        fun onGlobalResourceError() {
        }
        fun onCancelled()
    }

    companion object {
        private const val SINGLE_TIMEOUT_MS = 5_000
    }

    /**
     * SupervisorJob keeps one failed child from cancelling the scope. Main.immediate runs the
     * start of a launch inline when the caller is already on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var activeJob: Job? = null

    fun cancel() {
        activeJob?.cancel()
        scope.cancel()
    }

    /**
     * The request is normalized again here; normalize is idempotent, so calling this from prepare
     * changes nothing. Because of the || short-circuit, the global downloader is not queried when
     * legacy word ids are already missing.
     */
    suspend fun inspect(request: Request): Inspection {
        val normalizedRequest = request.normalized()
        val legacyInspection = inspectLegacyKp(normalizedRequest)
        // Missing legacy word kps imply missing global resources; otherwise ask the global downloader.
        val shouldCheckGlobalWords = normalizedRequest.kpCat == "cat3" &&
            normalizedRequest.wordIds.isNotEmpty() &&
            (legacyInspection.missingWordIds.isNotEmpty() ||
                globalDownloader.hasMissingResources(normalizedRequest.toGlobalRequest()))
        return legacyInspection.copy(hasMissingGlobalWordResources = shouldCheckGlobalWords)
    }

    fun prepare(request: Request, listener: Listener) {
        activeJob?.cancel()
        activeJob = scope.launch {
            // A local flag for each launch ensures that only the first terminal callback reaches
            // the listener.
            var terminalDelivered = false

            // The flag is set before the callback runs. If a listener method throws, the catch
            // below cannot deliver a second outcome.
            fun deliverTerminal(callback: () -> Unit) {
                if (terminalDelivered) return
                terminalDelivered = true
                callback()
            }

            try {
                val normalizedRequest = request.normalized()
                val inspection = inspect(normalizedRequest)
                if (!inspection.hasMissingResources) {
                    deliverTerminal { listener.onComplete() }
                    return@launch
                }
                // Network is checked only for the legacy phase. The global phase reports its own
                // lack of network through status 7.
                if (inspection.hasMissingLegacyKp &&
                    !HttpRequest.isNetworkAvailable(MainApplication.getContext())
                ) {
                    deliverTerminal { listener.onNoNetwork() }
                    return@launch
                }

                listener.onStart()

                if (inspection.hasMissingLegacyKp) {
                    when (downloadLegacyKp(normalizedRequest, inspection)) {
                        LegacyDownloadResult.CANCELLED -> {
                            deliverTerminal { listener.onCancelled() }
                            return@launch
                        }
                        LegacyDownloadResult.ERROR -> {
                            deliverTerminal { listener.onError() }
                            return@launch
                        }
                        LegacyDownloadResult.COMPLETE -> Unit
                    }

                    // A COMPLETE callback does not prove every id arrived, so the store is
                    // inspected again and any leftover id is treated as an error.
                    if (inspectLegacyKp(normalizedRequest).hasMissingLegacyKp) {
                        deliverTerminal { listener.onError() }
                        return@launch
                    }
                }

                // This uses the flag from the first inspection; it is not recomputed after the
                // legacy download.
                if (!inspection.hasMissingGlobalWordResources) {
                    deliverTerminal { listener.onComplete() }
                    return@launch
                }

                // Only 5 and 7 have dedicated outcomes; every other status becomes
                // onGlobalResourceError.
                val status = globalDownloader.download(normalizedRequest.toGlobalRequest())
                when (status) {
                    // all global resources complete
                    5 -> {
                        deliverTerminal { listener.onComplete() }
                    }
                    // no network
                    7 -> {
                        deliverTerminal { listener.onGlobalResourceNoNetwork() }
                    }
                    else -> {
                        deliverTerminal { listener.onGlobalResourceError() }
                    }
                }
            } catch (e: CancellationException) {
                // Rethrown so coroutine cancellation propagates normally and no listener method is
                // called.
                throw e
            } catch (e: Exception) {
                deliverTerminal { listener.onError() }
            }
        }
    }

    private suspend fun downloadLegacyKp(
        request: Request,
        inspection: Inspection
    ): LegacyDownloadResult = suspendCancellableCoroutine { continuation ->
        val listener = object : DownloadTask2.DownloadListener {
            override fun futureStart() = Unit

            override fun futureInPorgress(downloadedBytes: Long, totalBytes: Long) = Unit

            override fun futureComplete(filePath: String?) {
                if (continuation.isActive) {
                    continuation.resume(LegacyDownloadResult.COMPLETE)
                }
            }

            override fun futureCancel() {
                if (continuation.isActive) {
                    continuation.resume(LegacyDownloadResult.CANCELLED)
                }
            }

            override fun futureError(errorCode: Int, msg: String?) {
                if (continuation.isActive) {
                    continuation.resume(LegacyDownloadResult.ERROR)
                }
            }
        }

        // kp types: 0 = words, 1 = chars, 2 = grammar
        val onlyMissingType = when {
            // A single type is picked only when exactly one list is non-empty. For example, words
            // [w1] with empty grammar and chars yields (0, [w1]); words plus chars yields null.
            inspection.missingWordIds.isNotEmpty() &&
                inspection.missingGrammarIds.isEmpty() &&
                inspection.missingCharIds.isEmpty() -> 0 to inspection.missingWordIds
            inspection.missingGrammarIds.isNotEmpty() &&
                inspection.missingWordIds.isEmpty() &&
                inspection.missingCharIds.isEmpty() -> 2 to inspection.missingGrammarIds
            inspection.missingCharIds.isNotEmpty() &&
                inspection.missingWordIds.isEmpty() &&
                inspection.missingGrammarIds.isEmpty() -> 1 to inspection.missingCharIds
            else -> null
        }

        // The typed, timed download needs both a timeout and a single missing type. Otherwise all
        // three lists go to downloadAllResources, where empty lists are passed as they are.
        if (request.timeoutMs != null && onlyMissingType != null) {
            val (type, ids) = onlyMissingType
            kpResourceManager.downloadKps(
                request.kpCat,
                request.timeoutMs,
                0,
                type,
                request.lang,
                ids,
                listener
            )
        } else {
            kpResourceManager.downloadAllResources(
                request.kpCat,
                inspection.missingWordIds,
                0,
                inspection.missingCharIds,
                0,
                inspection.missingGrammarIds,
                0,
                request.lang,
                listener
            )
        }
    }

    /**
     * Runs the three collectKpIds lookups off the main thread. The global flag stays false here
     * and is filled in by inspect.
     */
    private suspend fun inspectLegacyKp(request: Request): Inspection = withContext(Dispatchers.IO) {
        Inspection(
            missingWordIds = kpResourceManager.collectKpIds(
                request.kpCat,
                0,
                request.lang,
                request.wordIds.toList()
            ),
            missingGrammarIds = kpResourceManager.collectKpIds(
                request.kpCat,
                2,
                request.lang,
                request.grammarIds.toList()
            ),
            missingCharIds = kpResourceManager.collectKpIds(
                request.kpCat,
                1,
                request.lang,
                request.charIds.toList()
            ),
            hasMissingGlobalWordResources = false
        )
    }

    private fun Request.normalized(): Request = copy(
        wordIds = wordIds.normalize(),
        grammarIds = grammarIds.normalize(),
        charIds = charIds.normalize()
    )

    /**
     * Blank ids are dropped, duplicates removed and the rest sorted, so ["b", "a", " ", "a"]
     * becomes ["a", "b"].
     */
    private fun Collection<String>.normalize(): List<String> =
        filterNot { it.isBlank() }.distinct().sorted()

    /**
     * Only word ids are forwarded; packageCharIds is always empty, so char and grammar ids play no
     * part in the global check or download.
     */
    private fun Request.toGlobalRequest(): HC3GlobalCharResourceDownloader.Request =
        HC3GlobalCharResourceDownloader.Request(
            lang = lang,
            packageCharIds = emptySet(),
            requiredWordKpIds = wordIds
        )

    /**
     * Maps the three terminal callbacks of the legacy download; progress and start callbacks
     * produce no result.
     */
    private enum class LegacyDownloadResult {
        COMPLETE,
        ERROR,
        CANCELLED
    }
}
