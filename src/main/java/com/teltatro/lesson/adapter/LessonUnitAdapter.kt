/*
 * Lists lesson units as cards whose click action and progress bar follow each UnitItem's state.
 * onBindViewHolder numbers cards from their position and, for in-progress units, reads saved video
 * progress from VideoProgressRepository by the unit's video file name. Taps are forwarded to
 * itemCb, which the host sets, and setListData replaces the whole list and rebinds every card.
 */
package com.teltatro.lesson.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.UnitSummary
import com.teltatro.data.business.VideoProgressRepository
import com.teltatro.databinding.HskItemBinding

class LessonUnitAdapter(val context: Context): RecyclerView.Adapter<LessonUnitAdapter.UnitViewHolder>() {
    // state: 0 = finished, 1 = available with saved progress, 2 = locked
    class UnitItem(var code:Int, var state: Int=2, val unit: UnitSummary)
    class UnitViewHolder(val binding: HskItemBinding) : RecyclerView.ViewHolder(binding.root)
    private var items = listOf<UnitItem>()
    /**
     * The format string is read once; onBindViewHolder fills it with position + 1 under Locale.US,
     * so the card at position 0 shows the number 1 in ASCII digits.
     */
    private var formattedTitle = context.getString(R.string.level_item_default_title)
    private val videoHelper=VideoProgressRepository(context)
    /**
     * Receives the UnitSummary of a tapped finished or in-progress card; while it is null, taps do
     * nothing.
     */
    var itemCb:((unit:UnitSummary)->Unit)?=null


    /**
     * Click handler for locked cards, replacing any callback a recycled card kept from a previous
     * unit.
     */
    private val noOp: (() -> Unit) = {
    }

    override fun onBindViewHolder(holder: UnitViewHolder, position: Int) {
        val j=position+1
        val item=items[position]
        holder.binding.hskItem.setItemColorType(item.code)
        holder.binding.hskItem.setTitle(String.format(java.util.Locale.US, formattedTitle, j))

        holder.binding.hskItem.setCurrentState(item.state)
        when(item.state) {
            0 -> {
                val f:(()->Unit)={
                    itemCb?.invoke(item.unit)
                }
                holder.binding.hskItem.setCardAnswer(f)
                holder.binding.hskItem.showProgress(100, 100)
            }

            1 -> {
                val f:(()->Unit)= {
                    itemCb?.invoke(item.unit)
                }
                holder.binding.hskItem.setCardAnswer(f)
                val pair=videoHelper.getProgress(item.unit.Video.FileName)
                // A zero second value draws an empty bar out of 100 rather than passing a zero
                // maximum; otherwise the saved pair is shown as current over total.
                if(pair.second==0){
                    holder.binding.hskItem.showProgress(0, 100)
                }else{
                    val nums = pair
                    holder.binding.hskItem.showProgress(nums.first!!, nums.second!!)

                }
            }

            2 -> {
                holder.binding.hskItem.setCardAnswer(noOp)
                holder.binding.hskItem.showProgress(0, 100)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UnitViewHolder {
        val binding: HskItemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.hsk_item_2,
                parent,
                false
        )
        return UnitViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setListData(items: List<UnitItem>) {
        this.items = items
        notifyDataSetChanged();
    }
}
