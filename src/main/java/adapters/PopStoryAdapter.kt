/*
 * Shows StoryCollectionInfo cards whose size and margins are set once per holder when it is
 * created, then filled with content and a click handler on each bind. Clicks are forwarded to the
 * constructor's onClickCb, and the data is replaced whole through replaceData.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.lesson.StoryCollectionInfo
import com.teltatro.R
import com.teltatro.databinding.HskReadingCardBinding

class PopStoryAdapter(var initMargin: Int = 0, val fixedWidth: Int? = null, val onClickCb: ((StoryCollectionInfo) -> Unit)? = null) : RecyclerView.Adapter<PopStoryAdapter.PopStoryViewHolder>() {
    val data = mutableListOf<StoryCollectionInfo>()

    class PopStoryViewHolder(val binding: HskReadingCardBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: PopStoryViewHolder, position: Int) {
        val storyInfo = data[position]
        holder.binding.card.setLessonInfo2(storyInfo)
        // A null info from the card is dropped, so onClickCb only ever receives a non-null item.
        holder.binding.card.setClickcb2 { info -> info?.let { onClickCb?.invoke(it) } }
    }

    init {
        // RecyclerView requires stable IDs to be declared before any observer is registered, which
        // is why this happens in init; the IDs themselves come from getItemId.
        this.setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PopStoryViewHolder {
        val binding: HskReadingCardBinding = DataBindingUtil.inflate<HskReadingCardBinding>(
                LayoutInflater.from(parent.context),
                R.layout.layout_hsk_category_item,
                parent,
                false
        )
        if (fixedWidth != null) {
            binding.card.layoutParams.width = fixedWidth
        } else {
            // Without a fixed width the card falls back to its compact layout; applyWideLayout is
            // then applied in both cases.
            binding.card.applyCompactLayout()
        }
        binding.card.applyWideLayout()
        (binding.card.layoutParams as ViewGroup.MarginLayoutParams).setMargins(initMargin, initMargin, initMargin, initMargin)

        // Empty listener so clicks on the container are consumed here
        binding.mainLayout.setOnClickListener { }

        return PopStoryViewHolder(binding)
    }

    fun replaceData(d: List<StoryCollectionInfo>) {
        data.clear()
        data.addAll(d)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun getItemId(position: Int): Long {
        // The ID is the position, so it identifies a slot rather than a particular story.
        return position.toLong()
    }
}
