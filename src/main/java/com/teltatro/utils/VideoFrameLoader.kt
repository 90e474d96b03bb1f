/*
 * Reads one video frame off the main thread and shows it in an ImageView. The work runs in the
 * caller's scope on the IO dispatcher, so cancelling that scope stops pending loads. The bitmap is
 * applied from a child coroutine on Main. Failures leave the view unchanged, and the retriever is
 * released on every path.
 */
package com.teltatro.utils

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Log
import android.widget.ImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object VideoFrameLoader {

    private const val TAG = "VideoFrameLoader"

    /**
     * 异步加载视频第一帧
     */
    fun loadFirstFrame(
        context: Context,
        videoPath: String,
        imageView: ImageView,
        timeUs: Long = 0, // 默认从0微秒开始
        scope: CoroutineScope
    ) {
        scope.launch(Dispatchers.IO) {
            var retriever: MediaMetadataRetriever? = null
            try {
                val videoUri = Uri.parse(videoPath)
                retriever = MediaMetadataRetriever()
                retriever.setDataSource(videoPath)
                // OPTION_CLOSEST_SYNC returns the sync frame nearest to timeUs, so the frame shown
                // may not be at exactly the requested time.
                val bitmap = retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                // Views must be updated on the main thread. A null bitmap leaves the current image
                // in place.
                launch(Dispatchers.Main) {
                    bitmap?.let { imageView.setImageBitmap(it) }
                }
            } catch (e: Exception) {
                // 加载失败时不显示帧
            } finally {
                // A failure to release is only logged, so it does not propagate out of the
                // coroutine.
                try { retriever?.release() } catch (e: Exception) { Log.w(TAG, "release retriever failed: ${e.message}") }
            }
        }
    }
}
