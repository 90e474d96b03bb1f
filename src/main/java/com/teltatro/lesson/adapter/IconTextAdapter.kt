/*
 * Shows a list of icon-and-title rows in a RecyclerView, each row inflated from the image_title
 * layout and filled from one IconTextItem. Callers hand over the whole list through setData, which
 * rebinds every row, and getData returns the list currently held.
 */
package com.teltatro.lesson.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.teltatro.R
import com.teltatro.databinding.ImageTitleBinding

class IconTextAdapter : RecyclerView.Adapter<IconTextAdapter.IconTextViewHolder>() {
    /**
     * iconRes and strRes are resource ids passed straight to setImageResource and setText, so each
     * must name an existing drawable and string.
     */
    class IconTextItem(val color: Int = 0, val iconRes: Int, val strRes: Int) {}
    class IconTextViewHolder(val binding:ImageTitleBinding) : RecyclerView.ViewHolder(binding.root)
    private var items = listOf<IconTextItem>()


    override fun onBindViewHolder(holder: IconTextViewHolder, position: Int) {
        val item=items[position]
        holder.binding.image.setImageResource(item.iconRes)
        holder.binding.title.setText(item.strRes)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconTextViewHolder {
        val binding: ImageTitleBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.image_title,
                parent,
                false
        )
        return IconTextViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setData(data: List<IconTextItem>) {
        this.items = data
        notifyDataSetChanged();
    }
    fun getData():List<IconTextItem>{
        return items
    }
}
