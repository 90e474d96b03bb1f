/*
 * Binds a fixed list of text choices to card views, painting each card as default, selected,
 * correct or wrong from the item's flags and the chekcAnswer switch. Clicks go to callback unless
 * lockClick is set, and the adapter never changes selection itself, so the caller updates items
 * and rebinds. updateProgress sends a height as a payload, which the three-argument bind applies
 * without a full rebind.
 */
package com.teltatro.views.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.model3.ItemState
import com.teltatro.R
import com.teltatro.databinding.ChooseCardBinding4
import com.zalsalix.ext.dp
import com.zalsalix.ext.log
import kotlin.math.roundToInt

class MutipleChooseTextAdapter(val context: Context, val items: List<MutipleChooseTextAdapter.ChooseTextItem>) : RecyclerView.Adapter<MutipleChooseTextAdapter.ChooseTextViewHolder>() {

    /**
     * While true, card taps are ignored and callback is not invoked.
     */
    var lockClick = false

    /**
     * Switches binding from selected/default display to correct/wrong marking of the selected
     * items.
     */
    var chekcAnswer = false

    var callback: ((ChooseTextItem, Int) -> Unit)? = null

    init {
        // Ids are positions (see getItemId), so they stay stable only while the order of items
        // doesn't change.
        setHasStableIds(true)
    }

    class ChooseTextItem(val text: String) {
        private var selected = false
        fun isSelected() = selected
        fun setSelect(select: Boolean) {
            selected = select
        }

        /**
         * Read only while chekcAnswer is on: a selected item shows correct if answered, otherwise
         * wrong.
         */
        private var answered = false
        fun isAnswered() = answered
        fun setAnswer(answer: Boolean) {
            answered = answer
        }
    }

    class ChooseTextViewHolder(val binding: ChooseCardBinding4) : RecyclerView.ViewHolder(binding.root)

    private fun onItemClicked(item: ChooseTextItem, pos: Int, view: View) {
        if (!lockClick) {
            callback?.invoke(item, pos)
        }
    }

    fun updateProgress(progress: Int) {
        // Zero or negative progress sends no update.
        if (progress > 0) {
            // Example: progress 150 gives 150 * 0.33 = 49.5, rounded to 50, sent as the payload to
            // every item.
            val newHeight = (progress * 0.33f).roundToInt()
            notifyItemRangeChanged(0, itemCount, newHeight)
        }
    }

    override fun onBindViewHolder(holder: MutipleChooseTextAdapter.ChooseTextViewHolder, position: Int) {
        val item = items[position]
        holder.binding.cardContainer.setContent(item.text)
        // The listener captures the position from this bind, so it holds only until items move
        // without a rebind.
        holder.binding.cardContainer.setOnClickListener { onItemClicked(item, position, it) }
        if (chekcAnswer) {
            if (item.isSelected()) {
                if (item.isAnswered()) {
                    holder.binding.cardContainer.applyState(ItemState.CorrectState())
                } else {
                    holder.binding.cardContainer.applyState(ItemState.WrongState())
                }
            } else {
                holder.binding.cardContainer.applyState(ItemState.DefaultState())
            }
        } else {
            if (item.isSelected()) {
                holder.binding.cardContainer.applyState(ItemState.SelectedState())
            } else {
                holder.binding.cardContainer.applyState(ItemState.DefaultState())
            }
        }
    }

    override fun onBindViewHolder(holder: ChooseTextViewHolder, position: Int, payloads: MutableList<Any>) {
        if(payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        }else{
            // 更改大小
            log("onBindViewHolder payloads called")
            for (item in payloads) {
                // Each payload must be an Int height from updateProgress; any other payload type
                // throws ClassCastException.
                val height = item as Int
                holder.binding.cardContainer.resetRatio()
                holder.binding.cardContainer.setChooseHeight(height,100.dp)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MutipleChooseTextAdapter.ChooseTextViewHolder {
        val binding = DataBindingUtil.inflate<ChooseCardBinding4>(LayoutInflater.from(parent.context), R.layout.multiple_choose_item, parent, false)
        // Every card starts at a 1:1 ratio with a 100dp shrink height; payload binds reset the
        // ratio before applying the new height.
        binding.cardContainer.setTextParam(ChoiceAdapter.ChoiceAdapterConfig(true).apply {
            ratio = "1:1"
            shrinkHeight = 100.dp
        })
        return ChooseTextViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
