/*
 * Shows topics in a RecyclerView, one row per Topic with an icon, a background colour taken from
 * the topic's colour code, and a formatted title. The list lives in a mutable property;
 * updateTopics swaps it and redraws every row.
 */
package com.teltatro.newgame.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.Topic
import com.teltatro.databinding.TopicItemBinding
import com.teltatro.utils.ChineseTextUtils
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.bussiness.ColorResources
import com.teltatro.utils.bussiness.TopicUtils

class TopicAdapter(var topic: List<Topic>): RecyclerView.Adapter<TopicAdapter.TopicViewHolder>() {
    class TopicViewHolder(val binding: TopicItemBinding): RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder {
        val binding: TopicItemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_game_node_pop, parent, false)
        return TopicViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return topic.size
    }

    override fun onBindViewHolder(holder: TopicViewHolder, position: Int) {
        // This local shadows the list property, so inside this method topic means the single item
        // at position.
        val topic = topic[position]
        TopicUtils.loadTopicIcon(TopicUtils.getTopicIconPath(CourseUtils.getCurrentCourseId(),
        topic.icon, false), holder.binding.topicIcon)

        // The colour code is resolved through the icon view's own context, so the background
        // matches the theme of the inflated row.
        holder.binding.topicIcon.setBackgroundColor(ColorResources.getColorForCode(holder.binding.topicIcon.context, topic.color))
        holder.binding.topicTitle.text = ChineseTextUtils.formatTitle(topic.title, true)



    }

    fun updateTopics(newTopics: List<Topic>) {
        topic = newTopics
        // This rebinds every row because no diff is computed; assigning the list without it would
        // leave the RecyclerView showing stale rows and counts.
        notifyDataSetChanged()
    }

}
