/*
 * Shows a list of LessonInfo cards, each with an optional header title, and lets the host switch
 * every card into a removable state. Any change to the list or to the delete flag rebuilds all
 * rows through notifyDataSetChanged. Width, poster sizing and side margins are fixed when a holder
 * is created, while content, callbacks and delete state are applied on every bind.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.lesson.LessonInfo
import com.teltatro.R
import com.teltatro.databinding.HskReadingBinding4
import com.zalsalix.ext.getDp
import com.zalsalix.ext.gone
import com.zalsalix.ext.visible

/**
 * An itemWidth of -1 leaves the inflated layout's width as it is; any other value is written
 * straight into the width in pixels.
 */
class LessonListAdapter(val itemWidth : Int = -1 , val largeMode : Boolean = false): RecyclerView.Adapter<LessonListAdapter.LessonViewHolder>() {
    private val items = mutableListOf<LessonInfo>()
    class LessonViewHolder(val binding: HskReadingBinding4) : RecyclerView.ViewHolder(binding.getRoot())

    var clickCb: ((LessonInfo) -> Unit)? = null
    var onRemoveCb: ((LessonInfo) -> Unit)? = null

    /**
     * This is read only in onCreateViewHolder, so it must be set before rows are first created;
     * later changes reach only newly created holders.
     */
    var innerItemMarginHor: Int? = null

    override fun onBindViewHolder(holder: LessonViewHolder, position: Int) {
        val item = items[position]
        val headText = item.headerTxt
        if (headText != null) {
            holder.binding.title.visible()
            holder.binding.title.setInfo(headText)
        } else {
            holder.binding.title.gone()
        }
        // Delete state and both callbacks are applied again on each bind, so a recycled view never
        // keeps another row's settings.
        holder.binding.card.setRemoveLayoutVisible(deleteMode)
        holder.binding.card.setClickcb(clickCb)
        holder.binding.card.setLessonInfo(item)
        holder.binding.card.removeClickcb = onRemoveCb
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LessonViewHolder {
        val binding = DataBindingUtil.inflate<HskReadingBinding4>(
                LayoutInflater.from(parent.context),
                R.layout.iten_hor_card,
                parent,
                false
        )
        val holder = LessonViewHolder(binding)
        if (itemWidth != -1) {
            binding.mainLayout.layoutParams.width = itemWidth
        }
        if (largeMode) {
            binding.card.applyPosterRatio()
            binding.card.layoutParams.height = getDp(133)
        }
        innerItemMarginHor?.let{
            val layoutParams = binding.card.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.leftMargin = it
            layoutParams.rightMargin = it
        }
        return holder
    }

    var deleteMode = false

    fun updateDeleteMode(isDelete: Boolean) {
        this.deleteMode = isDelete
        notifyDataSetChanged()
    }

    fun replaceItems(d: List<LessonInfo>) {
        items.clear()
        items.addAll(d)
        notifyDataSetChanged()
    }

    /**
     * Returns the backing list itself, so later replaceItems or removeItem calls show through it.
     */
    fun getItems(): List<LessonInfo> {
        return this.items
    }

    override fun getItemCount() = items.size

    /**
     * Matches by equals and removes only the first match; an item that is not in the list changes
     * nothing.
     */
    fun removeItem(i: LessonInfo) {
        val index = this.items.indexOf(i)
        if (index >= 0) {
            this.items.removeAt(index)
            notifyDataSetChanged()
        }
    }
}
