/*
 * Fetches an encrypted reading-lesson package, keeps it as a file cache, and optionally downloads
 * its audio, reporting outcomes through one DownloadTask2.DownloadListener. startDownload must run
 * first: it resets hasError and installs the listener. It then either reads the cached file, or
 * requests the package from the server, writes it to the cache and merges stored sentence data.
 * Both paths end in parseLesson, which decrypts the file, may keep the parsed model in memory and
 * may start an audio download. notifyResult turns the shared hasError flag into a single complete
 * or error callback.
 */
package com.teltatro.reading.utils

import app.db.entity.ReadingArticle
import app.evvilix.DownloadTask2
import com.teltatro.MainApplication
import com.teltatro.data.bean.unproguard.reading.ReadingLessonModel
import com.teltatro.data.business.CacheDirs
import com.teltatro.data.business.repo.HSKReadingRepository
import com.teltatro.data.business.repo.ReadingRepository
import com.teltatro.exception.DecodeException
import com.teltatro.hskreading.HskReadingUtils
import com.teltatro.kotlin.utils.EvviLix
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.CryptoFileUtils
import com.teltatro.utils.FileUtils2
import com.teltatro.utils.common.AuthHelper
import com.teltatro.utils.download.DownloadHelper
import com.teltatro.utils.http.task.BaseRequestTask
import com.teltatro.utils.http.task.HttpRequest
import com.teltatro.utils.http.task.ReadingLessonTask
import org.json.JSONObject

/**
 * updateLessonPackageWhenExist forces a server fetch even when the lesson file exists, keeping
 * that file as a fallback. cacheLessonPackage controls the in-memory copy made in parseLesson.
 */
class ReadingLessonDownloader(val readingBaseInfoEntity: ReadingArticle,
                              var updateLessonPackageWhenExist: Boolean = false,
                              val cacheLessonPackage: Boolean = true) {
    /**
     * Passed unchanged to ReadingLessonTask as its last argument.
     */
    var type = 0
    /**
     * Sticky failure flag read by notifyResult; only startDownload clears it.
     */
    var hasError = false
    var downloadListener: DownloadTask2.DownloadListener? = null
    /**
     * Course id and language key are captured once at construction, so later course or language
     * changes do not affect this instance's cache paths or keys.
     */
    val cid = CourseUtils.getCurrentCourseId()
    val lang = HskReadingUtils.getDBKey()

    /**
     * Reports error 101 to the listener when offline, so callers only need to stop on false.
     */
    private fun checkNetwork(): Boolean {
        if (!HttpRequest.isNetworkAvailable(MainApplication.getContext())) {
            downloadListener?.futureError(101, "")
            return false
        }
        return true
    }

    /**
     * Only DecodeException is handled here. A decrypt failure deletes the file, so the next
     * startDownload finds no cache and fetches the package again instead of rereading the bad
     * copy.
     */
    private fun parseLesson(lessonPath: String, forceDownloadAudio: Boolean) {
        try {
            val packageData = CryptoFileUtils.decryptFileText(lessonPath, 3, MainApplication.getContext())
            val lessonPackage = ReadingLessonModel.parse(JSONObject(packageData))
            if (cacheLessonPackage) {
                EvviLix.getReadingLesson().put(cid + lang, lessonPackage)
            }

            val audio = lessonPackage.audio
            // A missing audio file without forceDownloadAudio still completes successfully. The
            // audio download's complete and error callbacks both end in notifyResult, so the final
            // result goes through the same flag either way.
            if (!FileUtils2.fileExists(audio.path) && forceDownloadAudio) {
                // On the network path, startDownload has already sent futureStart, so the listener
                // can receive it a second time here.
                downloadListener?.futureStart()
                val ar = DownloadHelper.DefaultDownloadRequest()
                ar.setAllowReTryTimes(1)
                ar.setLocation(audio.url)
                ar.setDownLoadTarget(audio.path)
                ar.setFutureListener(object : DownloadTask2.DownloadListener {
                    override fun futureComplete(result: String) {
                        notifyResult()
                    }

                    override fun futureError(errorType: Int, message: String) {
                        hasError = true
                        notifyResult()
                    }

                    override fun futureCancel() {
                        downloadListener?.futureCancel()
                    }

                    override fun futureInPorgress(progress: Long, total: Long) {
                        downloadListener?.futureInPorgress(progress, total)
                    }

                    // Left empty because futureStart was already sent to the outer listener just
                    // before this download started.
                    override fun futureStart() {
                    }
                })
                DownloadHelper.startDownloadTask(ar, true)
            } else {
                notifyResult()
            }
        } catch (e: DecodeException) {
            FileUtils2.deleteFile(lessonPath)
            hasError = true
            notifyResult()
            // Code 303 additionally logs through AuthHelper, after the error has been reported.
            if (e.code == 303) {
                AuthHelper.logInfo("readingLessonDownload")
            }
        }

    }

    private fun notifyResult() {
        if (hasError) {
            downloadListener?.futureError(101, "")
        } else {
            downloadListener?.futureComplete("")
        }
    }

    /**
     * Notifies the listener before calling DownloadHelper.cancelAllDownloads, so the listener
     * hears of the cancel even when no download is running.
     */
    fun cancel() {
        downloadListener?.futureCancel()
        DownloadHelper.cancelAllDownloads()
    }

    /**
     * True only when the lesson file exists, decrypts, parses and its audio file is present. A
     * DecodeException also deletes the unreadable file; any other exception just yields false.
     */
    fun hasCachedPackage(): Boolean {
        val lessonPath = CacheDirs.getReadingLessonFile(lang, readingBaseInfoEntity.lid, 1)
        if (!FileUtils2.fileExists(lessonPath)) {
            return false
        }
        try {
            val packageData = CryptoFileUtils.decryptFileText(lessonPath, 3, MainApplication.getContext())
            val lessonPackage = ReadingLessonModel.parse(JSONObject(packageData))
            val audio = lessonPackage.audio
            return FileUtils2.fileExists(audio.path)
        } catch (e: Exception) {
            if (e is DecodeException) {
                FileUtils2.deleteFile(lessonPath)
            }
        }

        return false
    }

    fun startDownload(forceDownloadAudio: Boolean, includePremium: Boolean, listener: DownloadTask2.DownloadListener) {
        hasError = false
        downloadListener = listener

        val lessonPath = CacheDirs.getReadingLessonFile(lang, readingBaseInfoEntity.lid, 1)
        val cacheExists = FileUtils2.fileExists(lessonPath)
        // With a cached file and no forced update, the server is not contacted at all and no
        // futureStart is sent from here.
        if (cacheExists && !updateLessonPackageWhenExist) {
            this.parseLesson(lessonPath, forceDownloadAudio)
            return
        }

        if (!checkNetwork()) return

        // includePremium or a positive free value requests the premium package, e.g. free = 0 with
        // includePremium false gives premium = 0.
        val premium = if (includePremium || readingBaseInfoEntity.free > 0) 1 else 0
        downloadListener?.futureStart()
        val task = ReadingLessonTask(lang, readingBaseInfoEntity.lid, premium, readingBaseInfoEntity.pv, this.type)

        task.setTaskListener(object : BaseRequestTask.TaskListener {
            override fun onGetResult(result: BaseRequestTask.ApiResult?) {
                if (BaseRequestTask.isSuccess(result)) {
                    val data = result?.data

                    if (data != null) {
                        var lessonPackage: ReadingLessonModel? = null
                        try {
                            // The response is decrypted here only to validate it. The file below
                            // stores the raw response, which parseLesson decrypts again.
                            val decodedTextData = CryptoFileUtils.decryptTextWithPermissionCheck(false, data, 3, MainApplication.getContext())
                            lessonPackage = ReadingLessonModel.parse(JSONObject(decodedTextData))
                        } catch (e: DecodeException) {
                            e.printStackTrace()
                        }

                        // If decrypting or parsing failed, lessonPackage is null and control falls
                        // through to the cache fallback at the end of onGetResult.
                        if (lessonPackage != null) {
                            //如果能顺利解析，则清楚本地缓存，重新写入
                            FileUtils2.deleteFile(lessonPath)
                            FileUtils2.writeStringToFile(lessonPath, data)

                            val readingRepo = ReadingRepository()
                            readingRepo.saveProgress(cid, lang, readingBaseInfoEntity.lid, readingBaseInfoEntity.pv)

                            // merge sentences data
                            try {
                                // original lists the sentence ids already stored for this lesson.
                                // For each sentence in the new package with one of those ids, the
                                // stored copy's ParentLesson is carried over before saving.
                                // Failures here are only printed, so the new package is still
                                // parsed.
                                val original = HSKReadingRepository().getSentenceIds(cid, readingBaseInfoEntity.lid)

                                val newSentences = HSKReadingRepository().getSentencesByIds(cid, original).associate { it.Id to it }
                                newSentences.let { newOne ->
                                    if (original.isNotEmpty()) {
                                        val allSentences = lessonPackage.content.paragraphs.flatMap { it.content.provideSentences() }.filterNotNull()
                                        allSentences.filter { item ->
                                            original.contains(item.Id)
                                        }.forEach { cur ->
                                            val targetSentence = newOne[cur.Id]

                                            targetSentence?.let {
                                                val saveRepo = HSKReadingRepository()
                                                cur.ParentLesson = it.ParentLesson
                                                saveRepo.saveSentence(cid, cur)
                                            }
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }


                            // The return skips the fallback below, so parseLesson runs once per
                            // response.
                            parseLesson(lessonPath, forceDownloadAudio)
                            return
                        }

                    }
                }

                // A failed request or an unusable response falls back to the existing cached file
                // when there is one; otherwise error 100 is reported.
                if (cacheExists) {
                    parseLesson(lessonPath, forceDownloadAudio)
                } else {
                    downloadListener?.futureError(100, "")
                }
            }

            override fun onNetworkNotAvailable() {
                downloadListener?.futureError(101, "")
            }

            override fun onTaskStart() {

            }

            // An invalid token is reported with the same error code 100 as a failed request
            // without a cache.
            override fun onTokenInvalid() {
                downloadListener?.futureError(100, "")
            }
        })

        task.startTask()
    }
}
