/*
 * Reports feedback on a question together with a screenshot. The bitmap is copied and saved to a
 * temp file, then uploaded from an IO coroutine. The upload's first callback sends a
 * QuestionRecord carrying the upload result. The copy and temp file belong to this flow and are
 * released on each upload callback.
 */
package com.teltatro.lesson.utils

import android.graphics.Bitmap
import com.teltatro.data.bean.unproguard.PageViewEvent
import com.teltatro.data.bean.unproguard.QuestionRecord
import com.teltatro.utils.FileUtils2
import com.teltatro.utils.common.BitmapUtils
import com.zalsalix.network.tasks.HC3UploadImageTask
import com.zalsalix.network.tasks.QuestionReportTask
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class HC3QuestionFeedbackReporter(
  private val entity: PageViewEvent,
  private val userName: String?,
  private val modelId: Int?,
  private val source: Int
) {
  fun submit(bitmap: Bitmap?, description: String, isCountSession: Boolean) {
    // A null or recycled bitmap returns without reporting. The copy lets the caller recycle its
    // own bitmap.
    val currentBitmap = bitmap?.takeUnless { it.isRecycled }?.let { Bitmap.createBitmap(it) } ?: return
    try {
      // The file is saved on the calling thread. If saving throws, the exception is printed and
      // nothing is uploaded.
      val path = BitmapUtils.saveBitmapToTempFile(currentBitmap)
      GlobalScope.launch(Dispatchers.IO) {
        val file = File(path)
        val part = HC3UploadImageTask.makePart(path)
        // The sign is derived from the saved file's length in bytes.
        val sign = HC3UploadImageTask.makeSign(file.length())
        val uploadTask = HC3UploadImageTask("feedback", sign, path, part)
        // The first callback receives the upload result, with null turned into "". The other two
        // only release the copy and the temp file.
        uploadTask.excute({
          reportUploadedImage(isCountSession, description, currentBitmap, path, it.orEmpty())
        }, {
          currentBitmap.recycle()
          FileUtils2.deleteFile(path)
        }, {
          currentBitmap.recycle()
          FileUtils2.deleteFile(path)
        })
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  private fun reportUploadedImage(
    isCountSession: Boolean,
    description: String,
    bitmap: Bitmap,
    path: String,
    result: String
  ) {
    val record = QuestionRecord(
      entity.uid, entity.mid, userName, description, result,
      if (isCountSession) 1 else 0, modelId, source
    )
    // Released before reporting, since only the result string is needed from here on.
    bitmap.recycle()
    FileUtils2.deleteFile(path)
    GlobalScope.launch(Dispatchers.IO) {
      // The report goes out on its own IO coroutine, and its response code is ignored.
      val reportTask = QuestionReportTask(entity.cid, entity.lid, entity.pv, record)
      reportTask.getCode { }
    }
  }
}
