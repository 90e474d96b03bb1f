/*
 * Renders ComponentInfo entries as word cards showing the id and its explanation, with the delete,
 * collect and mastery controls hidden. Pinyin appears only for entries with a pron value, and the
 * speaker button appears only when a char_lesson resource is also found. Tapping the speaker posts
 * a ResourceEvent on the default EventBus for its subscribers.
 */
package com.teltatro.views.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.teltatro.R
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel
import com.teltatro.data.bean.unproguard.common.ComponentInfo
import com.teltatro.data.bean.unproguard.common.PathUrlPair
import com.teltatro.databinding.WordCardBinding6
import com.teltatro.event.ResourceEvent
import com.teltatro.utils.PinyinUtils2
import com.teltatro.utils.common.PinyinTypefaceHelper
import com.zalsalix.ext.gone
import com.zalsalix.ext.localeChina
import com.zalsalix.ext.visible
import org.greenrobot.eventbus.EventBus

class WordListAdapter(val context: Context) : RecyclerView.Adapter<WordListAdapter.WordViewHolder>() {

    class WordViewHolder(val binding: WordCardBinding6) : RecyclerView.ViewHolder(binding.root)

    /**
     * Replacing the list rebinds everything through notifyDataSetChanged; there are no item-level
     * updates.
     */
    var data: List<ComponentInfo> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: WordListAdapter.WordViewHolder, position: Int) {
        val item = data[position]
        // Every optional part is hidden first because holders are recycled; a previous item's
        // pinyin or speaker would otherwise stay visible.
        holder.binding.kpPinyin.gone()
        holder.binding.kpTxt.text = item.id
        holder.binding.wordTrans.text = item.explanation
        holder.binding.deleteButton.gone()
        holder.binding.collectButton.gone()
        holder.binding.masteryLabel.gone()
        holder.binding.speakerButton.gone()
        // Visibility depends on pron, but the text shown comes from item.pinyin.
        if (item.pron != null) {
            val resource = CharLessonModel.getComponentResource(item, "char_lesson")
            holder.binding.kpPinyin.visible()
            holder.binding.kpPinyin.text = PinyinUtils2.joinPinyinSyllables(item.pinyin)
            if (resource != null) {
                holder.binding.speakerButton.visible()
                holder.binding.speakerButton.setOnClickListener {
                    onSpeakerClicked(resource, holder, it)
                }
            }
        }
    }

    private fun onSpeakerClicked(componentResource: PathUrlPair, holder: WordViewHolder, view: View) {
        // Sends the speaker button itself along with the resource.
        EventBus.getDefault().post(ResourceEvent("0032", componentResource, holder.binding.speakerButton))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WordListAdapter.WordViewHolder {
        val binding = DataBindingUtil.inflate<WordCardBinding6>(LayoutInflater.from(parent.context), R.layout.layout_kp_word_item, parent, false)
        // Typeface and Chinese locale are set once per created holder, not on each bind.
        PinyinTypefaceHelper.getInstance(parent.context).setSpccTypeface(binding.kpTxt)
        binding.kpTxt.localeChina()
        return WordViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return data.size
    }

}
