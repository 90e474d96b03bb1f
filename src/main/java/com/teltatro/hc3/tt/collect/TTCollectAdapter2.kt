package com.teltatro.hc3.tt.collect

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.teltatro.R
import com.teltatro.databinding.TTCollectCardBinding

/**
 * Rows of the collected-TT list of HC3TTCollectionActivity, one TTCollectItemCard each. A tap on
 * the card hands its item to bodyCallback, a tap on its state button to btnCallback; the card
 * shows the item's state, so notifyDataSetChanged repaints state changes.
 */
class TTCollectAdapter2 : RecyclerView.Adapter<TTCollectAdapter2.CollectHolder>() {

    class CollectHolder(val binding: TTCollectCardBinding) : RecyclerView.ViewHolder(binding.root)

    @set:JvmName("assignData")
    var data: List<TTCollectItemCard.CollectItemModel> = emptyList()
    var bodyCallback: ((TTCollectItemCard.CollectItemModel) -> Unit)? = null
    var btnCallback: ((TTCollectItemCard.CollectItemModel) -> Unit)? = null

    fun setData(list: List<TTCollectItemCard.CollectItemModel>) {
        data = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectHolder {
        val binding = DataBindingUtil.inflate<TTCollectCardBinding>(
            LayoutInflater.from(parent.context), R.layout.item_tt_collect, parent, false)
        return CollectHolder(binding)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: CollectHolder, position: Int) {
        val item = data[position]
        val card = holder.binding.card
        card.setModel(item)
        card.getCard().setOnClickListener { bodyCallback?.invoke(item) }
        card.getStateLayout().setOnClickListener { btnCallback?.invoke(item) }
    }
}
