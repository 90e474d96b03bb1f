/*
 * Lists LessonInfo items as cards in a RecyclerView. Card size, layout and margins are fixed when
 * each holder is created, while content, delete-mode visibility and callbacks are pushed on every
 * bind. removeItem, replaceData and updateDeleteMode each end with notifyDataSetChanged, so all
 * shown cards rebind.
 */
package com.teltatro.hskreading.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.teltatro.R
import com.teltatro.databinding.HskReadingCardBinding
import app.lesson.LessonInfo

class HskCategoryAdapter(
        var initMargin:Int = 0,
        val fixedWidth: Int? = null,
        val using3p4: Boolean = true,
        val isPopSerial: Boolean = false,
        val onClickCb: ((LessonInfo) -> Unit)? = null,
        val onRemoveCb: ((LessonInfo) -> Unit)? = null
): RecyclerView.Adapter<HskCategoryAdapter.CategoryViewHolder>() {

    init {
        // Stable ids are enabled, but getItemId returns the position, so an item's id shifts when
        // an earlier item is removed.
        setHasStableIds(true)
    }

    private fun onRootClick(it: View) {}

    val data = mutableListOf<LessonInfo>()

    fun removeItem(i: LessonInfo) {
        // Finds the first equal item; an item not in the list leaves the adapter unchanged.
        val index = data.indexOf(i)
        if(index >= 0) {
           this.data.removeAt(index)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {

        val info = this.data[position]
        holder.binding.card.setLessonInfo(info)
        holder.binding.card.setRemoveLayoutVisible(deleteMode)

       holder.binding.card.setClickcb(this.onClickCb)
       holder.binding.card.setRemoveClickcb(this.onRemoveCb)
    }

    /**
     * Setting this directly affects only later binds, while updateDeleteMode also rebinds the
     * shown cards.
     */
    var deleteMode = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val inf = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<HskReadingCardBinding>(inf, R.layout.layout_hsk_category_item, parent, false)
        if(this.fixedWidth != null) {
            binding.card.layoutParams.width = this.fixedWidth
        } else {
            binding.card.applyCompactLayout()
        }
        // This runs after the width branch, so with the default true even a fixed-width card gets
        // the compact layout call.
        if(using3p4) {
            binding.card.applyCompactLayout()
        }
        // Popular series show their cards in the 4:3 layout.
        if(isPopSerial) {
            binding.card.applyWideLayout()
        }
        val layoutParams = binding.card.layoutParams as ViewGroup.MarginLayoutParams
        // initMargin is read only here, so changing it affects only holders created afterwards.
        // The cast needs the card's params to be MarginLayoutParams.
        layoutParams.setMargins(initMargin, initMargin, initMargin,initMargin)
        binding.mainLayout.setOnClickListener { this.onRootClick(it)  }
        return CategoryViewHolder(binding)
    }



    fun replaceData(d:List<LessonInfo>) {
        // New data always starts outside delete mode.
        this.deleteMode = false
        data.clear()
        data.addAll(d)
        notifyDataSetChanged()
    }

    fun updateDeleteMode(enabled: Boolean) {
        this.deleteMode = enabled
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    class CategoryViewHolder(val binding: HskReadingCardBinding) : RecyclerView.ViewHolder(binding.root) {

    }
}
