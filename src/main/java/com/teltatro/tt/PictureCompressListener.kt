/*
 * Adapts the image compressor's callbacks to the picture selector's key-value callback: success
 * reports the source with the compressed file's absolute path, and failure reports it with null.
 */
package com.teltatro.tt

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import top.zibin.luban.OnNewCompressListener
import java.io.File

class PictureCompressListener(
    private val listener: OnKeyValueResultCallbackListener?
) : OnNewCompressListener {

    override fun onStart() {
    }

    override fun onError(source: String?, e: Throwable?) {
        listener?.onCallback(source, null)
    }

    override fun onSuccess(source: String?, compressFile: File?) {
        listener?.onCallback(source, compressFile?.absolutePath)
    }
}
