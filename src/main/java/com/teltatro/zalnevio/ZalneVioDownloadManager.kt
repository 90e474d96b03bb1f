/*
 * Loads a lesson model on the IO dispatcher, caches it, finds which of its resource files are not
 * on disk, then either finishes at once or downloads them with ResourceDownloader. State 2 is sent
 * when a download begins. Every final state (4, 5, 6 or 7) passes through finishWithState, whose
 * finished flag lets only the first one reach stateCb.
 */
package com.teltatro.zalnevio

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.teltatro.kotlin.utils.EvviLix
import com.teltatro.utils.http.task.HttpRequest
import com.zalsalix.download.ResourceDownloader
import com.zalsalix.utils.FileUtils
import com.dorsara.cn.util.lessons.ILessonDownloadManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import zalnevio.ZalneVioModel

/**
 * Prepares a tone lesson model and downloads its missing resources, reporting the result once through [stateCb].
 */
class ZalneVioDownloadManager(
    context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val scope: CoroutineScope,
    private val topicId: String,
    private val productId: String,
    private val localOnly: Boolean = false,
) : ILessonDownloadManager {

    private val appContext: Context = context.applicationContext
    /**
     * Intro topics load through the package converter and, when offline, accept any number of
     * missing resources; other topics build a question set.
     */
    private val isOnlineTopic: Boolean = ToneTopicId.parse(topicId).isIntro

    override var stateCb: ((Int) -> Unit)? = null
    private var downloader: ResourceDownloader? = null
    private var downloadJob: Job? = null
    /**
     * Set only by finishWithState; the download callback and cancel check it so that no state
     * follows the final one.
     */
    private var finished = false

    override fun startDownload() {
        // The job is never cleared, so each manager starts at most one load.
        if (downloadJob != null) return
        downloadJob = scope.launch {
            // Holds the intro model once it is cached, so a later failure can still report it as
            // ready.
            var preparedIntro: ZalneVioModel? = null
            try {
                val model = withContext(Dispatchers.IO) {
                    val cached = if (localOnly) {
                        null
                    } else {
                        EvviLix.getCachedTopic(topicId, productId)
                    }
                    val loaded = cached ?: if (isOnlineTopic) {
                        ZalneVioPackageConverter.loadIntro(appContext, topicId, productId)
                    } else {
                        ToneQuestionManager.buildQuestionSet(appContext, topicId)
                    }
                    // A mismatched id throws here, and the generic catch then reports 4 because
                    // preparedIntro is still null.
                    require(loaded.lid == topicId)
                    // The cached copy stays not ready until its resources are checked below.
                    loaded.resourcesReady = false
                    EvviLix.putTopic(topicId, productId, loaded)
                    loaded
                }
                preparedIntro = model.takeIf { isOnlineTopic }

                val resources = withContext(Dispatchers.IO) {
                    model.provideResources().filter { !FileUtils.isExist(it.path) }
                }
                // Without network, local lessons may still be used with up to two missing resources
                val requiredCount = when {
                    !isOnlineTopic -> 2
                    else -> resources.size
                }

                when {
                    resources.isEmpty() -> {
                        model.resourcesReady = true
                        finishWithState(5)
                    }
                    !HttpRequest.isNetworkAvailable(appContext) -> {
                        model.resourcesReady = resources.size <= requiredCount
                        finishWithState(if (model.resourcesReady) 5 else 7)
                    }
                    else -> {
                        model.resourcesReady = false
                        // Sent directly rather than through finishWithState, so it is not a final
                        // state.
                        stateCb?.invoke(2)
                        val resourceDownloader = ResourceDownloader(resources)
                        resourceDownloader.start(lifecycleOwner) { downloadInfo ->
                            if (finished) return@start
                            when (downloadInfo.state) {
                                2 -> {
                                    model.resourcesReady = downloadInfo.isDownloadSucc(requiredCount)
                                    finishWithState(
                                        if (model.resourcesReady) 5
                                        else 4
                                    )
                                }
                                // Downloader state 3 is reported as 6, the same state cancel uses.
                                3 -> finishWithState(6)
                                else -> Unit
                            }
                        }
                        downloader = resourceDownloader
                    }
                }
            } catch (e: CancellationException) {
                // Rethrowing keeps the coroutine cancelled after 6 has been reported.
                finishWithState(6)
                throw e
            } catch (e: Exception) {
                preparedIntro?.resourcesReady = true
                finishWithState(if (preparedIntro != null) 5 else 4)
            }
        }
    }

    override fun cancel() {
        if (finished) return
        // Taken before finishWithState clears the field, so the downloader can still be cancelled.
        val d = downloader
        finishWithState(6)
        d?.cancel()
        downloadJob?.cancel()
    }

    private fun finishWithState(state: Int) {
        if (finished) return
        finished = true
        stateCb?.invoke(state)
        downloader = null
    }
}
