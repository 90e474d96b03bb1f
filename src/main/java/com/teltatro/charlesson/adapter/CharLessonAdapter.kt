/*
 * Shows a list of ReadingArticle items as book cards in a RecyclerView and marks selected cards
 * with a highlight and hook icon. Callers replace the list through updateData, which rebinds every
 * row. onBindViewHolder then works out each row's selected state from firstSelect or
 * currentSelectId. Click callbacks are attached once per holder when it is created.
 */
package com.teltatro.charlesson.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.teltatro.R
import com.teltatro.data.bean.unproguard.charlesson.ReadingArticle
import com.teltatro.databinding.BookCardBinding
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.getDp

class CharLessonAdapter(onIntroCb: (ReadingArticle) -> Unit, onSelectCB: (ReadingArticle) -> Unit) :
    RecyclerView.Adapter<CharLessonAdapter.CharLessonViewHolder>() {

    class CharLessonViewHolder(val binding: BookCardBinding) : RecyclerView.ViewHolder(binding.root)

    var firstSelect = false
    var data = emptyList<ReadingArticle>()
    var onIntroCb: (ReadingArticle) -> Unit = onIntroCb
    var onSelectCB: (ReadingArticle) -> Unit = onSelectCB
    var currentSelectId: String? = null
    var showTag = false
    override fun onBindViewHolder(holder: CharLessonViewHolder, position: Int) {
        // firstSelect highlights only the row at position 0, regardless of its id; a card counts
        // as selected if either this or the id match holds.
        val showSelect = firstSelect && position == 0
        val isCurrent = data[position].id == currentSelectId

        //只有B2显示tag
        holder.binding.hotTag.changVisible(showTag && data[position].id == "B2")

        holder.binding.bookCard.setBook(showSelect || isCurrent, data[position])

        holder.binding.hook.changVisible(showSelect || isCurrent)
        val layoutParams = holder.binding.bookCard.layoutParams as FrameLayout.LayoutParams
        // Both branches assign the margin, so a recycled holder that last showed position 0 drops
        // its 15dp margin.
        layoutParams.bottomMargin = if (showSelect) 15.getDp else 0


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CharLessonViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<BookCardBinding>(
            layoutInflater,
            R.layout.item_charlesson_book_select,
            parent,
            false
        )
        val holder = CharLessonViewHolder(binding)
        // The callbacks are read here at creation, so reassigning onIntroCb or onSelectCB later
        // only reaches holders created afterwards.
        binding.bookCard.setIntroCb(onIntroCb)
        binding.bookCard.setItemCb(onSelectCB)
        return holder
    }

    fun updateData(firstSelect: Boolean, books: List<ReadingArticle>) {
        this.firstSelect = firstSelect
        this.data = books
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
