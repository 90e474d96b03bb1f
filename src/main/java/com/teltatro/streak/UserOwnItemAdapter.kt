/*
 * Shows a list of item ids in a RecyclerView, one UserOwnItemView per id, each wired to the
 * callback passed in. In vertical use, each item's width is set from the screen width so a set
 * number of items fit across it.
 */
package com.teltatro.streak

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.teltatro.R
import com.teltatro.databinding.UserOwnItemBinding
import com.teltatro.streak.view.UserOwnItemView
import com.teltatro.utils.common.DeviceUtils
import com.zalsalix.ext.getDp
import com.zalsalix.ext.screenSize

class UserOwnItemAdapter(val callback: UserOwnItemView.UserOwnItemListener, val usingInVertical: Boolean = false) :
        RecyclerView.Adapter<UserOwnItemAdapter.ItemViewHolder>() {

    /**
     * Replaced as a whole by submitItems; positions index into this list.
     */
    private var itemIds = listOf<Int>()

    init {
        setHasStableIds(true)
    }

    class ItemViewHolder(val binding: UserOwnItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<UserOwnItemBinding>(inflater, R.layout.layout_user_item_adapter, parent, false)
        return ItemViewHolder(binding).apply {
            binding.itemView.setUpCallback(callback)
            if (usingInVertical) {
                binding.itemView.apply {
                    // Tablets fit more items across the screen width
                    val factor = if (DeviceUtils.isTablet(context)) 3.2f else 2.2f
                    // The width is the screen width minus getDp(40), divided by the factor: a
                    // width of 1000 minus 120 gives 880, and 880 / 2.2 gives 400.
                    layoutParams.width = ((context.screenSize().x - getDp(40)) / factor).toInt()
                }
            }
        }
    }

    fun submitItems(items: List<Int>) {
        itemIds = items
        // Redraws every row, since the old and new lists are not compared.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val itemId = itemIds[position]
        holder.binding.itemView.bindItem(itemId)
    }

    override fun getItemCount(): Int = itemIds.size

    /**
     * Each id equals its position in the list.
     */
    override fun getItemId(position: Int): Long = position.toLong()
}
