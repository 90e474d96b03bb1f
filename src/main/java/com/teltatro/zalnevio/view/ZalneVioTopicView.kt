/*
 * Displays a course topic as a square tile with a colour bar, an icon, a title and a three-star
 * progress row, inflated from item_tone_lesson_topic. init sizes the container to TopicIcon's icon
 * size and keeps references to the child views, which bindTopic then fills from a Topic and a star
 * count. A topic whose topicState is 0 is treated as locked: it gets disabled colours, a "_lock"
 * icon variant and no progress badge.
 */
package com.teltatro.zalnevio.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.Topic
import com.teltatro.zalnevio.ToneCourseStructureManager
import com.teltatro.zalnevio.ZalneVioAssets
import com.teltatro.zalnevio.ToneTopicId
import com.teltatro.utils.bussiness.ColorResources
import com.teltatro.views.widgets.TopicIcon
import com.zalsalix.ext.requireAttrColor

class ZalneVioTopicView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val colorBar: View
    private val iconView: ImageView
    private val titleView: TextView
    private val progressBadge: View
    private val starViews: List<ImageView>

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        clipChildren = false
        clipToPadding = false
        // Fixing the direction to LTR stops the tile's layout from mirroring in right-to-left
        // locales.
        layoutDirection = View.LAYOUT_DIRECTION_LTR
        LayoutInflater.from(context).inflate(R.layout.item_tone_lesson_topic, this, true)
        val size = TopicIcon.getIconSize(context)
        // The container is reassigned its own params after editing them, so the square size takes
        // effect on layout.
        findViewById<View>(R.id.container)!!.layoutParams =
            findViewById<View>(R.id.container)!!.layoutParams.apply {
                width = size
                height = size
            }
        colorBar = findViewById(R.id.color)
        iconView = findViewById(R.id.topic_icon)
        titleView = findViewById(R.id.topic_title)
        progressBadge = findViewById(R.id.topic_progress)
        starViews = listOf(
            findViewById(R.id.result_star_1),
            findViewById(R.id.result_star_2),
            findViewById(R.id.result_star_3)
        )
        isClickable = true
        isFocusable = true
    }

    /**
     * The default state is looked up from ToneCourseStructureManager on each call, which is what
     * setTopic relies on.
     */
    fun bindTopic(topic: Topic, state: Int? = ToneCourseStructureManager.getTopicState(topic.id)) {
        val parsed = ToneTopicId.parse(topic.id)
        val locked = topic.topicState == 0
        titleView.text = topic.title
        titleView.setTextColor(if (locked) context.requireAttrColor(R.attr.textDisableColor) else context.requireAttrColor(R.attr.textPrimaryColor))
        colorBar.setBackgroundColor(if (locked) context.requireAttrColor(R.attr.bdSecondaryColor) else ColorResources.getColorForCode(context, topic.color))
        // Intro topics share one image name, for example "intro.webp", or "intro_lock.webp" when
        // locked; other topics use their id, such as "<id>.webp".
        val iconFile = (if (parsed.isIntro) "intro" else topic.id) + if (locked) "_lock.webp" else ".webp"
        ZalneVioAssets.loadImage(iconView, iconFile)

        progressBadge.visibility = if (locked || parsed.isIntro || state == null) GONE else VISIBLE
        // The state value is the number of filled stars: 2 fills the first two and leaves the
        // third empty, null counts as 0, and anything above 3 fills all three.
        starViews.forEachIndexed { index, star ->
            star.setImageResource(if (index < (state ?: 0)) R.drawable.checked_icon_selected_xl else R.drawable.check_icon_unselected_xl)
        }
    }

    fun setTopic(topic: Topic) {
        bindTopic(topic)
    }
}
