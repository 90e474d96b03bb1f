/*
 * Works out which sentence and word resources of one course and language still need fetching,
 * downloads them and reports the outcome through stateCb as an integer code. startDownload
 * launches downloadMissing on the main dispatcher of the given scope. downloadMissing records its
 * result in the private state field and sends 2 just before a download starts. Once it returns,
 * the launch block turns state into one callback. state becomes 5 when nothing is missing or the
 * downloader reports success, 4 on failure and 7 without network. cancel stops the launched job.
 */
package com.teltatro.walkman

import com.teltatro.MainApplication
import com.teltatro.data.business.CourseDB
import com.teltatro.data.business.repo.KpRepository
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.bussiness.KpResourceManager
import com.teltatro.utils.http.task.HttpRequest
import com.zalsalix.download.KpDownloader
import com.dorsara.cn.util.lessons.ILessonDownloadManager
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class WalkManDownloader(
    private val scope: CoroutineScope,
    private val lang: String,
    private val cid: String,
    private val sentenceIds: MutableList<String>,
    private val wids: MutableList<String>
) :
    ILessonDownloadManager {
    override var stateCb: ((Int) -> Unit)? = null
    private var state: Int = 0
    private val lessonDao = CourseDB.getInstance().posDao()
    private val repo = KpRepository()
    private val resourceHelper = KpResourceManager(MainApplication.getContext())
    private var job: Job? = null

    private suspend fun downloadMissing() {
        // The DAO and repository are consulted only when sentenceIds is non-empty, and the
        // resource manager only when wids is non-empty.
        val needDownloadIds = if (sentenceIds.isEmpty()) {
            emptyList()
        } else {
            // Merges the sid maps of all matching lesson rows into one id-to-version map; if two
            // rows carry the same id, associate keeps the later row's value.
            val localMaps = lessonDao.findByCourseIdAndLang(lang, cid).map { it.getSidMap() }.flatMap { it.entries }
                .associate { it.toPair() }

            val remoteSIds = repo.getTimestamps(cid, lang)
            val oldSIds = repo.filterKpIds(cid, lang, sentenceIds)
            // a sentence is fetched again when its local version is newer than the stored timestamp
            val missingIds = sentenceIds.mapNotNull { id ->
                val localVersion = localMaps[id]
                // An id with no stored timestamp counts as version 0, so any local version above 0
                // selects it; local 3 against timestamp 2 is fetched again, local 2 against
                // timestamp 2 is not.
                val remoteVersion = remoteSIds[id] ?: 0L
                if (localVersion != null && localVersion > remoteVersion) {
                    id
                } else {
                    null
                }
            }
            (oldSIds + missingIds).toList()
        }
        val needDownloadWords = if (wids.isEmpty()) {
            emptyList()
        } else {
            resourceHelper.listKpIds(
                CourseConfig.getCourseInfoById(cid).courseTypePrefix,
                0,
                lang,
                wids
            )
        }
        // With nothing to fetch, no network check or download happens and state goes straight to
        // 5.
        if (needDownloadIds.isEmpty() && needDownloadWords.isEmpty()) {
            state = 5
        } else {
            if (HttpRequest.isNetworkAvailable(MainApplication.getContext())) {
                stateCb?.invoke(2)
                KpDownloader(
                    lang,
                    cid,
                    needDownloadWords.toMutableList(),
                    null,
                    null,
                    needDownloadIds.toMutableList()
                ).startDownload { success ->
                    onDownloadResult(success)
                }
            } else {
                state = 7
            }
        }
    }

    private fun onDownloadResult(success: Boolean) {
        state = if (success) {
            5
        } else {
            4
        }
    }

    /**
     * Does nothing if startDownload has not been called yet, because job is still null.
     */
    override fun cancel() {
        job?.cancel(CancellationException("cancel all"))
    }

    override fun startDownload() {
        job = scope.launch(Dispatchers.Main) {
            downloadMissing()
            // Any state other than 5 or 7, including 4 and the initial 0, is reported as 4.
            if (state == 5) {
                stateCb?.invoke(5)
            } else if (state == 7) {
                stateCb?.invoke(7)
            } else {
                stateCb?.invoke(4)
            }
        }
    }
}
