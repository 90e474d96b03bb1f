/*
 * Feeds DiffUtil two lists of topic groups, old and updateOne, where each position holds a whole
 * list of topics; DiffUtil reads both sizes, then asks about each old and new position pair in
 * turn.
 */
package com.zalsalix.diff

import androidx.recyclerview.widget.DiffUtil

import com.teltatro.data.bean.unproguard.common.Topic

class TopicListDiffCallback(
        val old: List<List<Topic>>,
        val updateOne: List<List<Topic>>) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldIdList = old[oldItemPosition].map { it.id }
        val updateOneIdList = updateOne[newItemPosition].map { it.id }
        return oldIdList.size == updateOneIdList.size
    }

    override fun getOldListSize() = old.size

    override fun getNewListSize() = updateOne.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = TODO("Not yet implemented")
}
