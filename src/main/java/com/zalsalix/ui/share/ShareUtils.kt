/*
 * Sends share content to another app through the system chooser. It sends an image stream when a
 * path is set and plain text otherwise, adding body and title only when present.
 */
package com.zalsalix.ui.share

import android.content.ClipData
import android.content.Context
import android.content.Intent
import com.teltatro.data.bean.unproguard.common.ShareContent
import com.teltatro.utils.bussiness.FileUriHelper
import java.io.File

object ShareUtils {
    fun shareToOtherApp(mContext: Context, mShareInfo: ShareContent) {
        val intent = Intent(Intent.ACTION_SEND)

        if (mShareInfo.getBody() != null) {
            intent.putExtra(Intent.EXTRA_TEXT, mShareInfo.getBody())
        }
        if (mShareInfo.getTitle() != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, mShareInfo.getTitle())
        }
        val path = mShareInfo.getPath()
        // The file is exposed through a content URI with a read grant. The ClipData carries the
        // same URI so the grant reaches the app picked from the chooser.
        if (path != null) {
            intent.setType("image/*")
            val uri = FileUriHelper.getShareUri(File(path))
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setClipData(ClipData.newUri(mContext.contentResolver, "shared_image", uri))
        } else {
            intent.setType("text/plain")
        }

        mContext.startActivity(Intent.createChooser(intent, mShareInfo.getShareTitle()))
    }
}
