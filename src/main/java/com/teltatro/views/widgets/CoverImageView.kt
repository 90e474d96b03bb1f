/*
 * Shows the first frame of a video as a cover by inflating layout_video_page and handing its cover
 * view to VideoFrameLoader with a scope from the caller. loadCover records the position and path
 * only when the path differs from the last one loaded.
 */
package com.teltatro.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import com.teltatro.R
import com.teltatro.databinding.VideoCoverBinding
import com.teltatro.utils.VideoFrameLoader

import kotlinx.coroutines.CoroutineScope

class CoverImageView : FrameLayout {

    private val binding: VideoCoverBinding
    var currentPath: String = ""
    var postion: Int = -1

    constructor(context: Context) : this(context, null)

    fun loadCover(pos: Int, path: String, scope: CoroutineScope) {
        if (path != currentPath) {
            postion = pos
            VideoFrameLoader.loadFirstFrame(context, path, binding.cover, scope = scope)
            // Stored after the load is issued, so a later call with the same path starts no second
            // load and keeps the earlier postion.
            currentPath = path
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_video_page, this, true)
    }
}
