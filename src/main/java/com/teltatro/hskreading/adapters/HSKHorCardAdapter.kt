package com.teltatro.hskreading.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.lesson.LessonInfo
import com.teltatro.hskreading.views.HSKReadingHorCard

/**
 * One horizontal reading card per lesson; a tap on a card hands its lesson to clickCb.
 */
class HSKHorCardAdapter : RecyclerView.Adapter<HSKHorCardAdapter.CardHolder>() {

    var clickCb: ((LessonInfo) -> Unit)? = null

    private val items = mutableListOf<LessonInfo>()

    fun setItems(lessons: List<LessonInfo>) {
        items.clear()
        items.addAll(lessons)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder {
        val card = HSKReadingHorCard(parent.context)
        card.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return CardHolder(card)
    }

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        holder.card.setLessonInfo(items[position])
        holder.card.setClickcb(clickCb)
    }

    override fun getItemCount(): Int = items.size

    class CardHolder(val card: HSKReadingHorCard) : RecyclerView.ViewHolder(card)
}
