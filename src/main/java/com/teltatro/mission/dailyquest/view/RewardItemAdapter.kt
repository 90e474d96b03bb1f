/*
 * Binds reward entries to icon rows, choosing the icon and name from the reward type and adding
 * the amount and a source label. submitList replaces the backing list's contents in place and
 * redraws every row.
 */
package com.teltatro.mission.dailyquest.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.teltatro.R
import com.teltatro.databinding.RewardIconBinding
import com.teltatro.ending.RewardDisplayItem
import com.teltatro.ending.RewardType
import com.teltatro.utils.bussiness.UserItemUtils

/**
 * The constructor list is the same list that submitList clears and refills, so whoever passed it
 * in sees the same contents.
 */
class RewardItemAdapter(
    private val data: MutableList<RewardDisplayItem> = mutableListOf()
) : RecyclerView.Adapter<RewardItemAdapter.RewardItemViewHolder>() {

    class RewardItemViewHolder(val binding: RewardIconBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RewardItemViewHolder {
        val binding = RewardIconBinding.inflateView(LayoutInflater.from(parent.context), parent, false)
        return RewardItemViewHolder(binding)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: RewardItemViewHolder, position: Int) {
        val item = data[position]
        val context = holder.binding.root.context
        val itemName = when (item.rewardType) {
            RewardType.COIN -> {
                holder.binding.rewardIcon.setImageResource(R.drawable.icon_coin)
                context.getString(R.string.title_coin)
            }

            RewardType.ITEM -> {
                val resolvedItemType = item.itemType
                // Item rewards fall back to a default shield icon and a default name when itemType
                // is null or its lookup gives null.
                val titleRes = resolvedItemType?.let { UserItemUtils.getItemDescRes(it) }
                holder.binding.rewardIcon.setImageResource(
                    resolvedItemType?.let { UserItemUtils.getShieldIconRes(it) } ?: R.drawable.item_shield_s
                )
                titleRes?.let(context::getString) ?: context.getString(R.string.quest_reward_item_default)
            }
        }
        // Shows the name followed by the amount, for example the name and then x3 for an amount of
        // 3.
        holder.binding.rewardName.text = "$itemName x${item.amount}"
        holder.binding.sourceType.setText(item.sourceType.labelRes)
    }

    fun submitList(items: List<RewardDisplayItem>) {
        data.clear()
        data.addAll(items)
        // Every row is rebound, because the new list is not compared with the old one.
        notifyDataSetChanged()
    }
}
