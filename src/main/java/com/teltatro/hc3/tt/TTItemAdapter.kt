/*
 * Shows a list of TTItem rows in a RecyclerView, marking the row whose position equals index as
 * selected and also as playing when the playing flag is set. Callers push state through setItem,
 * setIndex, setPlayIconName and updatePlaying, and each of these rebinds every row.
 * onBindViewHolder reads those shared fields for each row and sends a tap to one of three
 * callbacks.
 */
package com.teltatro.hc3.tt

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.teltatro.R
import com.teltatro.databinding.TTItemViewBinding

class TTItemAdapter : RecyclerView.Adapter<TTItemAdapter.ItemViewHolder>() {

  private var items: List<TTItem> = listOf()

  var onSelectCallBack: ((Int, String) -> Unit)? = null

  var notAllow: (() -> Unit)? = null

  var sameIdCallBack: (() -> Unit)? = null

  /**
   * -1 means no row is selected, because no position can equal it.
   */
  private var index: Int = -1

  private var playing: Boolean = false

  var resName: String? = null

  /**
   * Rebinds the rows only when the flag changes. setPlaying stores the flag without rebinding.
   */
  fun updatePlaying(value: Boolean) {
    if (playing != value) {
      playing = value
      notifyDataSetChanged()
    }
  }

  fun isPlaying(): Boolean {
    return playing
  }

  override fun getItemCount(): Int = items.size

  class TTItem(
      val id: String,
      var itemState: Int,
      var title: String,
      val code: Int,
      val duration: String
  )

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
    val binding = DataBindingUtil.inflate<TTItemViewBinding>(
        LayoutInflater.from(parent.context),
        R.layout.item_tt_item_adapter,
        parent, false
    )
    return ItemViewHolder(binding)
  }

  override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
    val item = items[position]
    holder.binding.itemView.bindItem(
        item.title,
        item.itemState,
        item.code,
        index == position,
        item.duration
    )
    holder.binding.itemView.setResName(resName)
    if (playing && index == position) {
      holder.binding.itemView.setPlaying(true)
    } else {
      holder.binding.itemView.setPlaying(false)
    }
    // A tap on the selected row fires sameIdCallBack. Otherwise, a row whose view reports state 0
    // fires notAllow, and any other row passes its position and id to onSelectCallBack.
    holder.binding.itemView.setOnClickListener {
      if (index == position) {
        sameIdCallBack?.invoke()
      } else if (holder.binding.itemView.state == 0) {
        notAllow?.invoke()
      } else {
        onSelectCallBack?.invoke(position, item.id)
      }
    }
  }

  fun setIndex(value: Int) {
    index = value
    notifyDataSetChanged()
  }

  fun setItem(data: List<TTItem>) {
    items = data
    notifyDataSetChanged()
  }

  fun setPlayIconName(name: String?) {
    resName = name
    notifyDataSetChanged()
  }

  /**
   * Stores the flag without notifying, so rows show the new value only on their next bind.
   */
  fun setPlaying(value: Boolean) {
    playing = value
  }

  class ItemViewHolder(val binding: TTItemViewBinding) : RecyclerView.ViewHolder(binding.root)
}
