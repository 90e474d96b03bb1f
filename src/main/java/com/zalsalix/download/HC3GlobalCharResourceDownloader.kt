/*
 * Downloads the character resources a package needs and reports whether any are still missing.
 * Both download and hasMissingResources resolve the same id set: package character ids plus
 * character ids from required word entries, kept only when the course's downloadable snapshot
 * lists them, then expanded through each character's composition tree into more hanzi and
 * component ids. download requests only the ids the repository lacks, in batches of
 * NETWORK_BATCH_SIZE, then rereads the repository to choose its status code. hasMissingResources
 * runs the same lookups without any network call and stops at the first gap.
 */
package com.zalsalix.download

import com.teltatro.MainApplication
import com.teltatro.data.bean.unproguard.common.CharacterInfo2
import com.teltatro.data.business.repo.GlobalCharResourceRepository
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.bussiness.KpResourceManager
import com.teltatro.utils.http.task.HttpRequest
import com.zalsalix.global.HC3DownloadableResourceMappingCache
import com.zalsalix.network.tasks.GetCharComponentResourcesTask
import com.zalsalix.network.tasks.GetHanziCharResourcesTask
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import app.review2.WordEntry

class HC3GlobalCharResourceDownloader(
    internal val repository: GlobalCharResourceRepository = GlobalCharResourceRepository(),
    private val kpResourceManager: KpResourceManager = KpResourceManager(MainApplication.getContext()),
) {
    /**
     * Blank and duplicate ids are allowed here because both collections are normalized before use.
     * An empty requiredWordKpIds skips word resolution.
     */
    data class Request(
        val lang: String,
        val packageCharIds: Collection<String>,
        val requiredWordKpIds: Collection<String> = emptySet(),
    )

    companion object {
        /**
         * Largest number of ids joined into one comma-separated request.
         */
        private const val NETWORK_BATCH_SIZE = 100
    }

    /**
     * Returns 5 when nothing downloadable is requested or everything is present at the end.
     * Returns 4 when word details are incomplete, a final check fails while the network is up, or
     * an exception occurs. Returns 7 when a final check fails with no network. The result comes
     * from rereading the repository, not only from the download flags.
     */
    suspend fun download(request: Request): Int = withContext(Dispatchers.IO) {
        try {
            val currentCourseId = CourseUtils.getCurrentCourseId()
            val snapshot = HC3DownloadableResourceMappingCache.getSnapshot(currentCourseId, request.lang)
            // An empty hanzi list means nothing is downloadable for this course and language, so
            // the call counts as done.
            if (snapshot.hanziIds.isEmpty()) {
                return@withContext 5
            }
            val requiredWordKpIds = normalize(request.requiredWordKpIds)
            // A null result means the word details are incomplete, and the call fails before any
            // network request.
            val resourceWordCharIds = resolveResourceWordCharIds(request.lang, requiredWordKpIds) ?: return@withContext 4
            val directHanziIds = filterDownloadableIds(
                ids = request.packageCharIds + resourceWordCharIds,
                downloadableIds = snapshot.hanziIds,
            )
            if (directHanziIds.isEmpty()) {
                return@withContext 5
            }
            // Only ids that have no word file yet are requested.
            val missingHanziIds = directHanziIds - repository.fetchWordIds(request.lang, directHanziIds)
            val hanziComplete = downloadMissingHanzi(request.lang, missingHanziIds)

            // Entries are read after the first download so that compositions of the characters
            // just fetched are included.
            val directGlobalChars = repository.fetchEntries(request.lang, directHanziIds)
            val compositionIds = collectCompositionResourceIds(directGlobalChars, snapshot)
            // Composition hanzi that are already direct ids were handled above. Example: direct
            // [a, b] and composition hanzi [b, c] give [c].
            val hanziIds = compositionIds.hanziIds - directHanziIds.toSet()
            val missingAdditionalHanziIds = hanziIds - repository.fetchWordIds(request.lang, hanziIds)
            val componentIds = compositionIds.componentIds
            val missingComponentIds = componentIds - repository.fetchCharIds(request.lang, componentIds)
            val compositionComplete = downloadCompositionResources(
                lang = request.lang,
                hanziIds = missingAdditionalHanziIds,
                componentIds = missingComponentIds,
            )

            // The union is normalized so that each direct or composition hanzi is checked once.
            val allHanziIds = normalize(directHanziIds + hanziIds)
            val downloadedHanziIds = repository.fetchEntries(request.lang, allHanziIds)
                .map(CharacterInfo2::id)
                .toSet()
            val componentFiles = repository.fetchCharIds(request.lang, componentIds)
            // A hanzi counts as ready only if its entry is stored. A component also needs a file
            // id and a character record, and the records are compared by count.
            val hanziReady = hanziComplete && downloadedHanziIds.containsAll(allHanziIds)
            val componentReady = componentFiles.containsAll(componentIds) &&
                repository.fetchCharacters(request.lang, componentIds).size == componentIds.size

            if (compositionComplete && hanziReady && componentReady) 5 else failureStatus()
        } catch (error: CancellationException) {
            // Rethrown so that coroutine cancellation is not turned into a status code.
            throw error
        } catch (_: Exception) {
            4
        }
    }

    /**
     * Read-only counterpart of download. Returns true as soon as any word file, entry, component
     * file or component record is absent, or when word details are incomplete or an exception
     * occurs. Returns false when the snapshot has no hanzi.
     */
    suspend fun hasMissingResources(request: Request): Boolean = withContext(Dispatchers.IO) {
        try {
            val currentCourseId = CourseUtils.getCurrentCourseId()
            val snapshot = HC3DownloadableResourceMappingCache.getSnapshot(currentCourseId, request.lang)
            if (snapshot.hanziIds.isEmpty()) {
                return@withContext false
            }
            val requiredWordKpIds = normalize(request.requiredWordKpIds)
            val resourceWordCharIds = resolveResourceWordCharIds(request.lang, requiredWordKpIds) ?: return@withContext true
            val directHanziIds = filterDownloadableIds(
                ids = request.packageCharIds + resourceWordCharIds,
                downloadableIds = snapshot.hanziIds,
            )
            val hanziWordFileIds = repository.fetchWordIds(request.lang, directHanziIds)
            if (!hanziWordFileIds.containsAll(directHanziIds)) {
                return@withContext true
            }

            val directGlobalChars = repository.fetchEntries(request.lang, directHanziIds)
            // Any entry count that differs from the number of requested ids is treated as missing
            // data.
            if (directGlobalChars.size != directHanziIds.size) {
                return@withContext true
            }

            val compositionIds = collectCompositionResourceIds(directGlobalChars, snapshot)
            val hanziIds = compositionIds.hanziIds - directHanziIds.toSet()
            val hanziWordIds = repository.fetchWordIds(request.lang, hanziIds)
            if (!hanziWordIds.containsAll(hanziIds)) {
                return@withContext true
            }

            val allGlobalChars = repository.fetchEntries(request.lang, hanziIds)
            if (allGlobalChars.size != hanziIds.size) {
                return@withContext true
            }

            val componentIds = compositionIds.componentIds
            if (!repository.fetchCharIds(request.lang, componentIds).containsAll(componentIds)) {
                return@withContext true
            }

            repository.fetchCharacters(request.lang, componentIds).size != componentIds.size
        } catch (error: CancellationException) {
            throw error
        } catch (_: Exception) {
            true
        }
    }

    /**
     * Walks each composition tree depth-first and recurses into the nested splits of every split.
     * Type 1 adds a component id, type 2 adds a hanzi id, and other types only pass on their
     * children. The linked sets drop repeats across characters, and the snapshot filter removes
     * ids that are not downloadable.
     */
    internal fun collectCompositionResourceIds(
        globalChars: List<CharacterInfo2>,
        snapshot: HC3DownloadableResourceMappingCache.Snapshot,
    ): CompositionResourceIds {
        val hanziIds = linkedSetOf<String>()
        val componentIds = linkedSetOf<String>()

        fun collect(composition: CharacterInfo2.Composition?) {
            composition?.splits.orEmpty().forEach { split ->
                when (split.type) {
                    1 -> componentIds += split.id
                    2 -> hanziIds += split.id
                }
                collect(split.composition)
            }
        }

        globalChars.forEach { globalChar -> collect(globalChar.composition) }
        return CompositionResourceIds(
            hanziIds = filterDownloadableIds(hanziIds, snapshot.hanziIds),
            componentIds = filterDownloadableIds(componentIds, snapshot.componentIds),
        )
    }

    /**
     * Returns the blank-free, distinct, sorted ids found in downloadableIds. An empty allow-set
     * gives an empty list.
     */
    private fun filterDownloadableIds(ids: Collection<String>, downloadableIds: Set<String>): List<String> {
        if (downloadableIds.isEmpty()) {
            return emptyList()
        }
        return normalize(ids).filter(downloadableIds::contains)
    }

    /**
     * supervisorScope keeps one failing child from cancelling the other. A child exception counts
     * as false, so the result is true only when both downloads succeed.
     */
    private suspend fun downloadCompositionResources(
        lang: String,
        hanziIds: List<String>,
        componentIds: List<String>,
    ): Boolean = supervisorScope {
        val tasks = listOf(
            async { downloadMissingHanzi(lang, hanziIds) },
            async { downloadMissingComponents(lang, componentIds) },
        )
        tasks.map { task ->
            try {
                task.await()
            } catch (error: CancellationException) {
                throw error
            } catch (_: Exception) {
                false
            }
        }
            .all { it }
    }

    private fun normalize(ids: Collection<String>): List<String> {
        // Example: [b, "", a, b] becomes [a, b], which gives a stable order for batching.
        return ids.filterNot(String::isBlank).distinct().sorted()
    }

    /**
     * Returns an empty set when no word ids are given. Returns null when collectKpIds reports any
     * match or when the loaded details lack a requested id. Otherwise returns the character ids of
     * all details in first-seen order.
     */
    private fun resolveResourceWordCharIds(lang: String, requiredWordKpIds: List<String>): Set<String>? {
        if (requiredWordKpIds.isEmpty()) {
            return emptySet()
        }

        val cachedMatches = kpResourceManager.collectKpIds("cat3", 0, lang, requiredWordKpIds)
        if (cachedMatches.isNotEmpty()) {
            return null
        }

        val details = kpResourceManager.loadSentenceDetails("cat3", lang, requiredWordKpIds)
        val completeDetailKpIds = details.mapNotNull(WordEntry::Uid).toSet()
        if (!completeDetailKpIds.containsAll(requiredWordKpIds)) {
            return null
        }
        return details
            .flatMap(WordEntry::provideCharIds)
            .toCollection(linkedSetOf())
    }

    private suspend fun downloadMissingComponents(
        lang: String,
        componentIds: List<String>,
    ): Boolean {
        if (componentIds.isEmpty()) {
            return true
        }
        if (!HttpRequest.isNetworkAvailable(MainApplication.getContext())) {
            return false
        }
        // Batches run one after another, and the callback flag is read right after excute returns.
        // The first batch whose response lacks a requested key, or that ends in any other
        // callback, stops the loop with false.
        componentIds.chunked(NETWORK_BATCH_SIZE).forEach { batch ->
            var succeeded = false
            GetCharComponentResourcesTask(batch.joinToString(","), lang).excute(
                {
                    succeeded = it?.keys?.containsAll(batch) == true
                },
                {
                    succeeded = false
                },
                {
                    succeeded = false
                },
                {
                    succeeded = false
                },
            )
            // Throws if the coroutine was cancelled during the request, before the next batch
            // starts.
            coroutineContext.ensureActive()
            if (!succeeded) {
                return false
            }
        }
        return true
    }

    private suspend fun downloadMissingHanzi(
        lang: String,
        hanziIds: List<String>,
    ): Boolean {
        if (hanziIds.isEmpty()) {
            return true
        }
        if (!HttpRequest.isNetworkAvailable(MainApplication.getContext())) {
            return false
        }
        // A hanzi batch whose response lacks some keys does not stop the loop. Later batches still
        // run, and the final result becomes false.
        var allRequestsSucceeded = true
        hanziIds.chunked(NETWORK_BATCH_SIZE).forEach { batch ->
            var requestSucceeded = false
            var batchComplete = false
            GetHanziCharResourcesTask(batch.joinToString(","), lang).excute(
                {
                    requestSucceeded = true
                    // Example: a batch [a, b] with response keys {a} marks the request as
                    // succeeded but the batch as incomplete.
                    batchComplete = it?.keys?.containsAll(batch) == true
                },
                {
                    requestSucceeded = false
                },
                {
                    requestSucceeded = false
                },
                {
                    requestSucceeded = false
                },
            )
            coroutineContext.ensureActive()
            // A failed request skips the remaining batches.
            if (!requestSucceeded) {
                return false
            }
            if (!batchComplete) {
                allRequestsSucceeded = false
            }
        }
        return allRequestsSucceeded
    }

    /**
     * Separates a failure with the network up (4) from a failure with no network (7).
     */
    private fun failureStatus(): Int {
        return if (HttpRequest.isNetworkAvailable(MainApplication.getContext())) {
            4
        } else {
            7
        }
    }

    /**
     * Composition ids after snapshot filtering, each list distinct and sorted.
     */
    data class CompositionResourceIds(
        val hanziIds: List<String>,
        val componentIds: List<String>,
    )
}
