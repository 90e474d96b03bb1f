/*
 * Shows a list of Comment rows, handing each comment and the shared likeCall callback to the row
 * view on bind; the list is only ever replaced whole, through replaceItems.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.lesson.Comment
import com.teltatro.R
import com.teltatro.databinding.ReviewItemBinding

class LikeAdapter : RecyclerView.Adapter<LikeAdapter.LikeViewHolder>() {
    private val items = mutableListOf<Comment>()

    class LikeViewHolder(val binding: ReviewItemBinding) : RecyclerView.ViewHolder(binding.getRoot())

    /**
     * Read at bind time, so it must be set before items are shown, or before the next full
     * refresh, for rows to pick it up.
     */
    var likeCall: ((String, Boolean) -> Unit)? = null

    override fun onBindViewHolder(holder: LikeViewHolder, position: Int) {
        val item = items[position]
        holder.binding.reviewItemView.bind(item,likeCall)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LikeViewHolder {
        val binding = DataBindingUtil.inflate<ReviewItemBinding>(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_hsk_reviews_adapter_item,
                parent,
                false
        )
        return LikeViewHolder(binding)
    }

    fun replaceItems(d : List<Comment>) {
        this.items.clear()
        this.items.addAll(d)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size
}
