/*
 * A list header that shows a topic title and subtitle and has optional VIP, arrow and selection
 * markers. The layout is inflated once, and each setter changes one view directly, so the caller
 * sets the state piece by piece.
 */
package com.teltatro.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.TopicItemBinding3
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.visible

class TopicHeaderView  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding: TopicItemBinding3

    init {
        val inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_topic_list_select_header, this, true)
    }

    /**
     * Each of these three visibility setters controls a single icon and leaves the other views as
     * they are.
     */
    fun setVipVisible(isVisible: Boolean) {
        binding.vipIcon.changVisible(isVisible)
    }

    fun setArrowVisible(isVisible: Boolean) {
        binding.arrowIcon.changVisible(isVisible)
    }

    fun setTopicSelectVisible(isVisible: Boolean) {
        binding.topicSelect.changVisible(isVisible)
    }

    fun resetState() {

    }

    /**
     * Setting a subtitle also makes it visible; none of these methods hides it again, so it stays
     * shown from then on.
     */
    fun setTopicSubTitle(sub: String) {
        binding.subtitle.setText(sub)
        binding.subtitle.visible()
    }

    fun setTopicTitle(title: String) {
        binding.title.setText(title)
    }
}
