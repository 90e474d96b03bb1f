/*
 * Uploads one JPEG image as a multipart request made of a type text part, a sign text part and a
 * file part, sent through `RetrofitFactory.api.uploadImage` as the task's request block. Callers
 * build the file part with `makePart` and the sign with `makeSign`, construct the task, then pass
 * it to a `doInJava` overload. Each overload runs the task on `Dispatchers.IO` and delivers the
 * outcome to its listener on `Dispatchers.Main`.
 */
package com.zalsalix.network.tasks

import com.teltatro.utils.CryptoFileUtils
import com.teltatro.utils.bussiness.ImageBatchUploader
import com.teltatro.utils.http.task.BaseRequestTask
import com.zalsalix.network.api.RetrofitFactory
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The request block wraps `type` and `sign` as text/plain bodies, while `filePart` is sent exactly
 * as passed in.
 */
class HC3UploadImageTask(val type: String, val sign: String, val filePath: String, val filePart: MultipartBody.Part) :
    BaseTask<String>(
        requestBlock = {
            val typeBody = type.toRequestBody("text/plain".toMediaTypeOrNull())
            val signBody = sign.toRequestBody("text/plain".toMediaTypeOrNull())

            RetrofitFactory.api.uploadImage(
                typeBody,
                signBody,
                filePart
            )
        }
    ) {

    companion object {
        fun doInJava(scope: CoroutineScope, task: HC3UploadImageTask, listener: ImageBatchUploader.UploadCallback) {
            scope.launch(Dispatchers.IO) {
                task.excute({
                    val apiResult = BaseRequestTask.ApiResult()
                    // Only this overload sets a code, marking success as "0". Both failure lambdas
                    // below report null instead.
                    apiResult.code = "0"
                    apiResult.data = it
                    // Hopping to Main means the listener runs on the main dispatcher, not on the
                    // IO thread that ran the request.
                    scope.launch(Dispatchers.Main) {
                        listener.onGetResult(apiResult)
                    }
                }, {
                    scope.launch(Dispatchers.Main) {
                        listener.onGetResult(null)
                    }
                }, {
                    scope.launch(Dispatchers.Main) {
                        listener.onGetResult(null)
                    }
                })
            }
        }

        fun makePart(filePath: String): MultipartBody.Part {
            val file = File(filePath)
            val mFile = file.asRequestBody("image/jpeg".toMediaTypeOrNull())
            // The form field is always "file", and the filename is the last path segment. The
            // content type is declared image/jpeg whatever the file holds.
            return MultipartBody.Part.createFormData("file", file.name, mFile)
        }

        fun makeSign(size: Long): String {
            val type = "image/jpeg"
            // For example, size 1024 gives "image/jpegIsImage&&SizeEqualsTo1024", which is then
            // MD5-hashed and lowercased.
            val tmp = "${type}IsImage&&SizeEqualsTo${size}"
            return CryptoFileUtils.md5(tmp).lowercase()
        }

        /**
         * Unlike the other overload, this one passes a fourth, empty lambda to `excute` and builds
         * the `ApiResult` inside the Main coroutine.
         */
        fun doInJava(scope: CoroutineScope, task: HC3UploadImageTask, taskListener: BaseRequestTask.TaskListener) {
            scope.launch(Dispatchers.IO) {
                // Error callbacks report null to taskListener, and code stays unset.
                task.excute({
                    scope.launch(Dispatchers.Main) {
                        val apiResult = BaseRequestTask.ApiResult()
                        apiResult.data = it

                        taskListener.onGetResult(apiResult)
                    }
                }, {
                    scope.launch(Dispatchers.Main) {
                        taskListener.onGetResult(null)
                    }
                }, {
                    scope.launch(Dispatchers.Main) {
                        taskListener.onGetResult(null)
                    }
                }, {
                })
            }
        }
    }
}
