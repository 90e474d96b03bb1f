/*
 * Wraps a topic image layout with two image views: the default topicIcon, and hc3TopicIcon, which
 * is shown only after requireHC3Img switches the layout. Image resources always go to topicIcon,
 * while background colors go to both views.
 */
package com.zalsalix.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.TopicIconBinding2
import com.zalsalix.ext.getDp
import com.zalsalix.ext.gone
import com.zalsalix.ext.visible

class BasicTopicIcon: FrameLayout {

    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?)
        : super(context, attrs) {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding =
            DataBindingUtil.inflate(inflater, R.layout.layout_basic_topic, this, true)
    }

    /**
     * Assigned in the constructor body, which every constructor path reaches through the
     * two-argument constructor.
     */
    private val binding: TopicIconBinding2

    fun setImageRes(res: Int) {
        binding.topicIcon.setImageResource(res)
    }

    /**
     * Sets the same background color on both image views, so a later switch to the hc3 view keeps
     * the color.
     */
    fun setImageColor(color: Int, isDark: Boolean = false) {
        binding.run {
            topicIcon.setBackgroundColor(color)
            hc3TopicIcon.setBackgroundColor(color)
        }
    }

    fun showProgress(progress: Int = 0, max: Int = 100) {

    }

    fun hideProgress() {

    }

    fun setProgressColor(progressColor: Int, bgColor: Int) {

    }

    fun requireImg(): ImageView {
        return binding.topicIcon
    }

    /**
     * Each call switches the container from a circle to 15dp rounded corners, hides topicIcon and
     * shows hc3TopicIcon. No method here switches it back.
     */
    fun requireHC3Img(): ImageView {
        val binding = binding

        binding. topicLayout.setRoundAsCircle(false)
        binding.topicLayout.setRadius(getDp(15))

        binding.topicIcon.gone()
        binding.hc3TopicIcon.visible()

        return binding.hc3TopicIcon
    }
}
