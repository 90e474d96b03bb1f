/*
 * Binds a list of video file names to a RecyclerView, using one full-size CoverImageView per item.
 * Each cover is loaded through the supplied coroutine scope, and long presses are reported by
 * adapter position. findItemView asks the same RecyclerView for a position's on-screen view.
 */
package com.teltatro.ending.fragments

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.teltatro.views.widgets.CoverImageView
import kotlinx.coroutines.CoroutineScope

class VideoListAdapter(
    val longPressCallback: (Int) -> Unit,
    val scope: CoroutineScope,
    private val videos: List<String>,
    val recyclerView: RecyclerView
) : RecyclerView.Adapter<VideoListAdapter.VideoViewHolder>() {
    inner class VideoViewHolder(val videoView: CoverImageView) : RecyclerView.ViewHolder(videoView)

    fun getVideo(position: Int): String{
        return videos[position]
    }
    fun findItemView(pos: Int): View? {
        val v = recyclerView.findViewHolderForAdapterPosition(pos)
        // Returns null when the position has no attached holder, such as when it is scrolled off
        // screen or not yet laid out.
        return if(v is VideoListAdapter.VideoViewHolder) v.itemView else null
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        // run makes the adapter's CoroutineScope the receiver, so this passes that scope to
        // loadCover.
        scope.run {
            videos[position].also {filename->
                holder.videoView.loadCover(position,filename,this)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val videoView = CoverImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        return VideoViewHolder(videoView).apply {
            videoView.setOnLongClickListener {
                // Reads the position at press time rather than at creation, so a recycled holder
                // reports its current item. NO_POSITION, which occurs while an item is being
                // removed, skips the callback.
                val pos = adapterPosition
                if (pos != RecyclerView.NO_POSITION) longPressCallback(pos)
                // Returning true consumes the long press, so no ordinary click follows it.
                true
            }
        }
    }

    override fun getItemCount(): Int = videos.size
}
