/*
 * Shows a fixed list of prebuilt views, giving each position its own view type so
 * onCreateViewHolder hands back exactly views[position]; binding does nothing.
 */
package com.teltatro.views.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class ViewListAdapter(val views: List<View>) : RecyclerView.Adapter<ViewListAdapter.ViewListHolder>() {

    inner class ViewListHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onBindViewHolder(holder: ViewListHolder, position: Int) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewListHolder {
        return ViewListHolder(views[viewType])
    }

    override fun getItemCount(): Int {
        return views.size
    }

    override fun getItemViewType(position: Int): Int {
        // A unique type per position keeps any view from being reused for another slot.
        return position
    }
}
