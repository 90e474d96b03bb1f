/*
 * Lists the levels from HskReadingUtils.getTagSupportLevels as toggleable filter items and marks
 * those found in currentSelect. Tapping an item flips its membership in that set, updates the
 * item's look in place without a rebind, and reports the level and its new state through
 * selectChangeCallback.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.teltatro.R
import com.teltatro.databinding.HskFilterItemBinding2
import com.teltatro.hskreading.HskReadingUtils

/**
 * The set is changed in place, so the caller's own set reflects each toggle.
 */
class TagLevelAdapter(var currentSelect: MutableSet<Int>) : RecyclerView.Adapter<TagLevelAdapter.TagLevelViewHolder>() {

    /**
     * The levels are fetched once, at construction, and never fetched again.
     */
    val datas = HskReadingUtils.getTagSupportLevels()
    var selectChangeCallback : ((Int, Boolean) -> Unit)? = null

    class TagLevelViewHolder(val binding: HskFilterItemBinding2) : RecyclerView.ViewHolder(binding.getRoot())

    override fun onBindViewHolder(holder: TagLevelViewHolder, position: Int) {
        val level = datas[position]
        val isSelect = currentSelect.contains(level)
        holder.binding.filterItem.bind(level, isSelect)
        holder.binding.filterItem.setOnClickListener {
            val currentLevel = holder.binding.filterItem.itemLevel
            val curIsSelect = currentSelect.contains(currentLevel)
            if (curIsSelect) {
                this.currentSelect.remove(level)
            } else {
                this.currentSelect.add(level)
            }
            holder.binding.filterItem.applyState(!curIsSelect)
            selectChangeCallback?.invoke(level,!curIsSelect)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagLevelViewHolder {
        val binding: HskFilterItemBinding2 = DataBindingUtil.inflate(
            LayoutInflater.from(parent.getContext()),
            R.layout.item_hsk_level_filter_adapter_item,
            parent,
            false
        )
        return TagLevelViewHolder(binding)
    }

    override fun getItemCount() = datas.size
}
