/*
 * Feeds a RecyclerView with reading rows, each holding a list of articles under a topic id.
 * updateData replaces the whole list and re-reads paid membership. For content rows,
 * onBindViewHolder hands that flag, the row's articles and a click relay to the row's reading set
 * view, so a tapped article reaches callback together with its row. Rows of TYPE_TOPIC and
 * TYPE_PLACEHOLDER use the content layout, while any other type, such as TYPE_LOCKED, gets the
 * end-line footer, which binds nothing. A content row whose topic id equals hightlightTopicId
 * shows a highlight background.
 */
package com.teltatro.reading.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.databinding.EndLineBinding
import com.teltatro.databinding.ReadingItemBinding
import com.teltatro.utils.common.AuthHelper
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.getDp
import com.zalsalix.ext.gone
import com.zalsalix.ext.visible
import app.db.entity.ReadingArticle

class ReadingAdapter(val context: Context) : RecyclerView.Adapter<ReadingAdapter.ItemViewHolder>() {

    open class ItemViewHolder(view: View): RecyclerView.ViewHolder(view)
    class ContentViewHolder(val binding: ReadingItemBinding): ItemViewHolder(binding.root) {

    }
    class FooterViewHolder(val binding: EndLineBinding): ItemViewHolder(binding.root) {

    }

    /**
     * The type is one of the constants below; extraUnlockNum only decides whether a topic row
     * keeps its unlock body visible.
     */
    class ReadingItem(val type: Int, val topicId: String, val info: List<ReadingArticle>) {
        var extraUnlockNum: Int? = null
        var colorCode: Int = 0

        companion object {
            const val TYPE_PLACEHOLDER = 0
            const val TYPE_TOPIC = 1
            const val TYPE_LOCKED = 2
        }
    }

    var hightlightTopicId: String? = null
    var callback: ((ReadingItem, ReadingArticle) -> Unit)? = null
    /**
     * Read at construction and again in updateData, so a membership change shows only after the
     * next data update.
     */
    private var isPremium: Boolean = AuthHelper.isPaidMember(MainApplication.getContext())

    private var items = listOf<ReadingItem>()

    // position of the last item with this topic id, or -1
    fun indexOfTopic(id: String): Int {
        // Because indexOfLast is used, a topic id shared by several rows resolves to the final
        // one.
        return this.items.indexOfLast { it.topicId == id }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        when (viewType) {
            ReadingItem.TYPE_TOPIC -> {
                val binding =
                    DataBindingUtil.inflate<ReadingItemBinding>(layoutInflater, R.layout.layout_reading_item, parent, false)
                return ContentViewHolder(binding)
            }

            // View type 2 is what getItemViewType returns for every row type other than
            // placeholder and topic.
            2 -> {
                val binding =
                    DataBindingUtil.inflate<EndLineBinding>(layoutInflater, R.layout.layout_reading_end, parent, false)
                return FooterViewHolder(binding)
            }

            else -> {
                throw Exception("not our support viewType $viewType")
            }
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        when (holder) {
            is ContentViewHolder -> {
                val item = items[position]
                val isTopic = item.type == ReadingItem.TYPE_TOPIC
                // The lambda captures this row's item, so the callback receives both the row and
                // the tapped article.
                holder.binding.readingSetView.bindUnits(item.info, isTopic, isPremium) { article ->
                    this.callback?.invoke(item, article)
                }
                holder.binding.highlightBg.changVisible(item.topicId == this.hightlightTopicId)
                // A topic row dims the set to half opacity and shows the unlock title, with a top
                // margin of 15dp when the list holds a single row and 35dp otherwise. The body
                // also stays shown unless extraUnlockNum is null, in which case it is cleared and
                // hidden. Placeholder rows take the else branch and hide both.
                if (item.type == ReadingItem.TYPE_TOPIC) {
                    (holder.binding.unlockTitle.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                        if (this.items.size == 1) 15.getDp() else 35.getDp()
                    holder.binding.readingSetView.alpha = 0.5f
                    holder.binding.unlockTitle.visible()
                    holder.binding.unlockBody.visible()
                    if (item.extraUnlockNum == null) {
                        holder.binding.unlockBody.text = ""
                        holder.binding.unlockBody.gone()
                    }
                } else {
                    holder.binding.readingSetView.alpha = 1f
                    holder.binding.unlockTitle.gone()
                    holder.binding.unlockBody.gone()
                }

            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return when (items[position].type) {
            ReadingItem.TYPE_PLACEHOLDER -> {
                1
            }

            ReadingItem.TYPE_TOPIC -> {
                1
            }

            else -> {
                2
            }
        }
    }

    fun updateData(data: List<ReadingItem>) {
        // Membership is refreshed before the swap so every row rebound by notifyDataSetChanged
        // uses the current flag; the new list is not diffed against the old one.
        this.isPremium = AuthHelper.isPaidMember(MainApplication.getContext())
        this.items = data
        notifyDataSetChanged()
    }
}
