/*
 * Shows lesson cards and story-collection cards in one card layout. replaceItems swaps the whole
 * list and redraws. onBindViewHolder chooses the setup by item subtype and routes taps to clickCb
 * or collectionCb. The width and margin overrides apply only when a holder is created, so
 * innerItemMarginHor must be set before rows are first created.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.teltatro.databinding.HskReadingBinding4
import com.zalsalix.ext.gone
import app.lesson.LessonInfo
import app.lesson.StoryCollectionInfo

/**
 * An itemWidth of -1 keeps the layout's own width. Any other value is set in pixels on each new
 * row.
 */
class MixedCardAdapter(val itemWidth : Int = -1) : RecyclerView.Adapter<MixedCardAdapter.CardHolder>() {
    var innerItemMarginHor : Int? = null
    open class CardItem
    class LessonCardItem(val info: LessonInfo) : CardItem()
    class StoryCollectionItem(val info: StoryCollectionInfo) : CardItem()
    class CardHolder(val binding: HskReadingBinding4) : RecyclerView.ViewHolder(binding.root)

    private var items = mutableListOf<CardItem>()
    var clickCb : ((LessonInfo) -> Unit)? = null
    var collectionCb : ((StoryCollectionInfo) -> Unit)? = null

    fun replaceItems(d : List<CardItem>) {
        items.clear()
        items.addAll(d)
        notifyDataSetChanged()
    }

    /**
     * This returns the live backing list, so later replaceItems calls change what a caller holds.
     */
    fun currentItems() : List<CardItem> = items

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        val item = items[position]
        holder.binding.apply {
            // The title is hidden on every bind, for both item types.
            title.gone()
            when (item) {
                is LessonCardItem -> {
                    card.setClickcb(clickCb)
                    card.setLessonInfo(item.info)
                }
                is StoryCollectionItem -> {
                    card.setCollectionClickcb(collectionCb)
                    card.setStoryCollectionInfo(item.info)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder {
        val binding = HskReadingBinding4.inflate(LayoutInflater.from(parent.context), parent, false)
        val d = CardHolder(
            binding )
        if (itemWidth != -1) {
            binding.mainLayout.layoutParams.width = itemWidth
        }
        // This sets equal left and right margins on the card. The cast requires the card's layout
        // params to be MarginLayoutParams.
        innerItemMarginHor?.let {
            (binding.card.layoutParams as ViewGroup.MarginLayoutParams).apply {
                this.leftMargin = it
                this.rightMargin = it
            }
        }

        return d
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
