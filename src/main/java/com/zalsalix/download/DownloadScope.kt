/*
 * Downloads one url to a local path in the background and publishes progress and status through a
 * LiveData holding a single DownloadInfo object. start() creates that object and hands the scope
 * to DorsaRaDownloader, which is expected to call launch(). launch() runs download(), which
 * streams the body into a temp file and moves it to the final path. Every status change goes
 * through change(), which updates the shared object on the main thread. remove() cancels the
 * running job and resets that same object.
 */
package com.zalsalix.download

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.teltatro.utils.common.DeviceUtils
import com.teltatro.utils.FileUtils2
import com.zalsalix.network.api.RetrofitFactory
import com.zalsalix.network.diagnostic.CdnConnectionModeManager
import com.zalsalix.utils.ResourcesMissingReportHelper
import java.io.BufferedInputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.util.concurrent.CancellationException
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Each instance owns one url and path pair and its own scope with an empty context, so launches
 * that name no dispatcher run on Dispatchers.Default.
 */
class DownloadScope(var url: String, var path: String) : CoroutineScope by CoroutineScope(EmptyCoroutineContext) {


    /**
     * This class only ever sets the flag to true, in remove(); any other value comes from
     * setOccupy callers. isWaiting() is simply its negation.
     */
    private var occupied = false
    private var downloadJob: Job? = null


    /**
     * The one DownloadInfo is mutated in place and posted again, so every observer receives the
     * same object instance.
     */
    val downloadData = MutableLiveData<DownloadInfo>()




    fun downloadInfo(): DownloadInfo? {
        return downloadData.value
    }


    fun isWaiting(): Boolean {
        return !occupied
    }

    fun isOccupy(): Boolean {
        return occupied
    }


    fun setOccupy(isOccupy: Boolean) {
        occupied = isOccupy
    }


    fun isLoading(): Boolean {
        // status 2: downloading
        return downloadData.value?.status == 2
    }



    fun observer(lifecycleOwner: LifecycleOwner, observer: Observer<DownloadInfo>) {
        downloadData.observe(lifecycleOwner, observer)
    }

    fun removeObserver(lifecycleOwner: LifecycleOwner) {
        downloadData.removeObservers(lifecycleOwner)
    }





    /**
     * observeForever delivers the value already set, so the observer fires at once and then
     * removes itself, which makes it a one-shot check. For example, a fresh info whose status is 0
     * becomes status 1 and is handed to launchScope.
     */
    fun start() {
        launch(Dispatchers.Main) {
            val downloadInfo = DownloadInfo(url, path)
            downloadData.value = downloadInfo
            // The variable starts as null so that the lambda can refer to itself when it removes
            // itself.
            var observer: Observer<DownloadInfo>? = null
            observer = Observer { info ->
                if (info != null) {
                    observer?.run { downloadData.removeObserver(this) }
                    // only statuses 0, 3 and 4 get queued again
                    if (info.status == 0 || info.status == 3 || info.status == 4) {
                        change(1)
                        DorsaRaDownloader.launchScope(this@DownloadScope)
                    }
                }
            }
            downloadData.observeForever(observer)
        }
    }

    /**
     * The job is stored so that remove() can cancel it.
     */
    fun launch(): Job {
        downloadJob = launch {
            try {
                download()
            } catch (e: Throwable) {
                val downloadInfo = downloadData.value
                downloadInfo?.let {
                    FileUtils2.deleteFile(it.tempPath)
                }
                // A cancellation comes from remove() or from the explicit throw after the copy
                // loop, and it leaves the status alone so that remove()'s reset stays visible.
                if (e is CancellationException) {
                    CdnConnectionModeManager.recordFallbackCanceled(
                        "retrofitDownload",
                        url
                    )
                } else {
                    // A 403 or 404 response raises CdnHttpStatusException, which is a
                    // FileNotFoundException. For example, a 404 reports status code 404, sends the
                    // missing-resource report and sets status 4 with isNotFoundError set to true.
                    val statusCode = (e as? CdnHttpStatusException)?.statusCode
                    CdnConnectionModeManager.reportFallbackFailure(
                        "retrofitDownload",
                        url,
                        e,
                        statusCode,
                        null,
                        downloadInfo?.currentLength
                    )
                    val notFoundError = e is FileNotFoundException
                    if (notFoundError) {
                        ResourcesMissingReportHelper.sendReport(url)
                    }
                    change(4, notFoundError)
                }
            } finally {
                // This runs after success, failure and cancellation alike, keyed by url plus path.
                DorsaRaDownloader.launchNext(url + path)
            }
        }
        return downloadJob!!
    }


    private fun cancel(exception: CancellationException) {
        downloadJob?.cancel(exception)
    }


    /**
     * The job is cancelled before the info is reset and published. The temp file is deleted last,
     * on IO.
     */
    fun remove(): Job {
        return launch(Dispatchers.Main) {
            setOccupy(true)
            cancel(CancellationException("remove"))
            val downloadInfo = downloadData.value
            downloadInfo?.reset()
            setOccupy(true)
            downloadData.value = downloadInfo
            withContext(IO) {
                downloadInfo?.let { info ->
                    val downloadInfoFile = java.io.File(info.tempPath)
                    if (downloadInfoFile.exists()) {
                        downloadInfoFile.delete()
                    }
                }
            }
        }
    }



    /**
     * 下载文件
     */
    private suspend fun download(): Job {
        // All stream and file work here runs on the IO dispatcher.
        return withContext(IO) {

            var inp: InputStream?
            var `in`: BufferedInputStream? = null
            var out: RandomAccessFile? = null
            // Waits until the status is 2: the copy loop below stops at any other status.
            change(2).join()
            val info = downloadData.value ?: throw IOException("Download info is null")
            //判断文件是否存在，存在先删除
            if (FileUtils2.fileExists(info.path)) {
                FileUtils2.deleteFile(info.path)
            }
            // Only 403 and 404 are turned into an exception here. Any other response code goes on
            // to read the body, and a null body throws IOException.
            val call = RetrofitFactory.download.download(info.url)
            val response: Response<ResponseBody> = call
            if (response.code() in listOf(404, 403)) {
                throw CdnHttpStatusException(response.code())
            }
            val body: ResponseBody = response.body() ?: throw IOException("ResponseBody is null")
            // A negative value means the length is still unknown. If the body also reports -1, the
            // length check after the loop is skipped.
            if (info.contentLength < 0) {
                info.contentLength = body.contentLength()
            }
            val f = File(info.tempPath)
            if (!f.parentFile.exists())
                f.parentFile.mkdirs()
            //创建出来一个文件，rw表示对文件进行读写操作
            out = RandomAccessFile(f, "rw")
            // Writing always starts at offset 0 with the counter reset, so earlier partial data is
            // overwritten rather than resumed.
            out.seek(0)
            info.currentLength = 0
            inp = body.byteStream()
            val buffer = ByteArray(8 * 1024)
            `in` = BufferedInputStream(inp, 8 * 1024)
            try {
                var length: Int
                while (`in`.read(buffer, 0, buffer.size).also { length = it } != -1) {
                    // remove() resets the info and cancels the job, so both the status and
                    // isActive are checked on every chunk. Leaving early ends in a cancellation
                    // below.
                    if (info.status != 2 || !isActive) {
                        break
                    }
                    out.write(buffer, 0, length)
                    info.currentLength += length
                    val now = DeviceUtils.getCurrentTsInMills()
                    // Progress is posted at most about every 300 ms. With lastRefreshTime at 1000,
                    // a time of 1250 posts nothing, while 1301 posts and stores 1301.
                    if (now - info.lastRefreshTime > 300) {
                        change(2)
                        info.lastRefreshTime = now
                    }
                }
                if (info.status != 2 || !isActive) {
                    throw CancellationException("remove")
                }
                // Any mismatch with a known length deletes the temp file and throws, so the
                // failure handler sets status 4.
                if (info.contentLength >= 0 && info.contentLength != info.currentLength) {
                    FileUtils2.deleteFile(info.tempPath)
                    throw Exception("not the right filelength")
                } else {
                    // The move is reached only when the length matches or is unknown. For example,
                    // contentLength 1000 and currentLength 1000 moves the file, while 990 deletes
                    // it and throws.
                    val isSuccess = FileUtils2.moveFile(info.tempPath, info.path)
                    if (!isSuccess) {
                        throw Exception(info.tempPath + "     " + info.path + " move File Failed")

                    } else {
                        CdnConnectionModeManager.recordFallbackSuccess(
                            "retrofitDownload",
                            info.url,
                            info.currentLength
                        )
                        change(5)
                    }
                }
            } finally {
                // All three streams were opened before this try, so each is closed whether the
                // copy succeeds or throws.
                inp.close()
                out.close()
                `in`.close()
            }
        }
    }

    /**
     * The info is mutated on the main thread and then posted. If the value is null, nothing
     * changes. The returned Job lets download() wait until status 2 is actually set.
     */
    private fun change(status: Int, notFoundError: Boolean = false): Job {
        return launch(Dispatchers.Main) {
            downloadData.value?.let { downloadInfo ->
                downloadInfo.status = status
                downloadInfo.isNotFoundError = notFoundError
                downloadData.postValue(downloadInfo)
            }
        }
    }

    /**
     * The message embeds the code, for example HTTP_404.
     */
    private class CdnHttpStatusException(val statusCode: Int) : FileNotFoundException("HTTP_$statusCode")

}
