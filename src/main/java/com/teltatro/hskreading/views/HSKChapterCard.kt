/*
 * Shows one lesson row: setLessonInfo fills the title, the new-release tag and the progress icon
 * from a LessonInfo and makes a tap report that lesson through clickcb. bindLabels colours and
 * numbers the row on its own, so a list can restyle the selected row without rebinding the lesson.
 * refresh and updateArrow work from the stored info, so they only have an effect after
 * setLessonInfo. The arrow and the progress icon take turns: the arrow shows only while the
 * progress icon is GONE.
 */
package com.teltatro.hskreading.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import app.lesson.LessonInfo
import com.teltatro.R
import com.teltatro.databinding.ListItemBinding
import com.teltatro.hskreading.HskReadingUtils
import com.teltatro.utils.bussiness.ColorResources
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.gone
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.visible

import java.util.Locale

class HSKChapterCard : FrameLayout {

    private val binding : ListItemBinding

    /**
     * Read at tap time, so it may be assigned before or after setLessonInfo.
     */
    var clickcb : ((LessonInfo) -> Unit)? = null

    var info: LessonInfo? = null

    constructor(context: Context) : this(context, null) {

    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        this.binding = DataBindingUtil.inflate(mInflater, R.layout.layout_charpter_card, this, true)
        clipChildren = false
    }

    private fun bindProgress(info: LessonInfo) {
        this.info = info
        val progressInfo = HskReadingUtils.getSelfProgress(info)
        binding.progressIcon.progress = progressInfo.progress
        // Checked after the progress is set, so the arrow takes the icon's place only when the
        // icon is GONE.
        if(binding.progressIcon.visibility == View.GONE) {
            binding.arrow.visible()
        } else {
            binding.arrow.gone()
        }
    }

    fun bindLabels(colorCode: Int, index: Int,selected:Boolean) {
        if(selected){
            binding.indexTxt.setTextColor(ColorResources.getColorForCode(context, colorCode))
            binding.title.setTextColor(ColorResources.getColorForCode(context, colorCode))
            binding.arrow.imageTintList =
                ColorStateList.valueOf(ColorResources.getColorForCode(context, colorCode))
        }else{
            binding.indexTxt.setTextColor(context.requireAttrColor(R.attr.textColor2))
            binding.arrow.imageTintList =
                ColorStateList.valueOf(context.requireAttrColor(R.attr.textColor2))
            binding.title.setTextColor(context.requireAttrColor(R.attr.textColor1))
        }
        // Shows the one-based position with at least two ASCII digits whatever the device locale:
        // index 0 gives 01, index 11 gives 12, index 99 gives 100.
        binding.indexTxt.text = String.format(Locale.US, "%02d", index + 1)
    }

    fun refresh() {
        // 更新视图
        if(info != null) {
            bindProgress(info!!)
        }
    }

    fun updateArrow(selected: Boolean) {
        // A null info counts as zero here, so it is treated as not free and its progress is hidden
        // when unselected.
        val isFree = (info?.free ?:0) > 0
        if(!selected && !isFree) {
            binding.progressIcon.hideProgress()
        }
        if(binding.progressIcon.visibility == View.GONE) {
            binding.arrow.visible()
        } else {
            binding.arrow.gone()
        }
    }

    fun setLessonInfo(info: LessonInfo) {
        this.info = info

        binding.newReleaseTag.changVisible(info.isNewRelease)

        bindProgress(info)
        binding.apply {
            title.text = info.title
        }
        setOnClickListener {
            clickcb?.invoke(info)
        }
    }
}
