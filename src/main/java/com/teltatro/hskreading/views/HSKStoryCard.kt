/*
 * Thumbnail card for one LessonInfo. setLessonInfo sets the tag visibility, image, title and
 * progress, and connects a tap on the card to the click callback. refreshProgress and updateLock
 * later reuse the stored info, which stays null until the first setLessonInfo.
 */
package com.teltatro.hskreading.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.CardThumbBinding
import com.teltatro.hskreading.HskReadingUtils
import com.teltatro.utils.common.ImageUtils
import com.zalsalix.ext.changVisible
import app.lesson.LessonInfo

class HSKStoryCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val binding: CardThumbBinding = DataBindingUtil.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        R.layout.layout_story_card,
        this,
        true
    )
    var info:LessonInfo? = null
    /**
     * Called with the lesson bound at the time of the tap; when it is null, taps do nothing.
     */
    private var clickcb: ((LessonInfo) -> Unit)? = null
    fun setClickcb(cb: ((LessonInfo) -> Unit)?) {
        clickcb = cb
    }
    init {
        clipChildren = false
    }


    private fun onCardClick(info:LessonInfo, v: View) {
        clickcb?.invoke(info)
    }

    private fun updateProgress(info:LessonInfo) {
        this.info = info
        // getSelfProgress computes the progress from the lesson, and only its progress value
        // reaches the icon.
        val progress = HskReadingUtils.getSelfProgress(info)
        binding.progressIcon.setProgress(progress.progress)
    }

    fun refreshProgress(){
        // Does nothing until setLessonInfo has stored a lesson.
        info?.let {
            updateProgress(it)
        }

    }

    fun updateLock(isNL:Boolean){
        // The lock shows only when isNL is false and free is zero or less. A null info counts as
        // free 0. This method can show the lock but never hides it.
        if(!isNL&&(info?.free?:0)<=0){
           binding.progressIcon.showLock()
        }
    }

    fun setLessonInfo(info: LessonInfo) {
        this.info = info
        binding.newReleaseTag.changVisible(info.isNewRelease)
        // The chapter label is visible only for lessons with type 1.
        binding.chapterLabel.changVisible(info.type==1)
        ImageUtils.loadImage(context,binding.thumb,info.path,info.url)
        updateProgress(info)
        binding.title.text = info.title
        // The listener captures this call's info, so a tap reports this lesson even if the public
        // info property is reassigned later.
        binding.card.setOnClickListener { v-> onCardClick(info,v) }
    }

}
