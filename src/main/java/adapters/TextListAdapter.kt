/*
 * Shows search history entries as tappable text rows and passes the tapped SearchHistory to
 * onClick.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.teltatro.databinding.TextLogBinding
import app.db.entity.SearchHistory

class TextListAdapter : RecyclerView.Adapter<TextListAdapter.TextViewHolder>() {
    /**
     * Public so callers can read it; changes made directly here are not announced to the
     * RecyclerView, unlike those made through replaceData.
     */
    val data: MutableList<SearchHistory> = mutableListOf()
    var onClick: ((SearchHistory) -> Unit)? = null

    class TextViewHolder(val binding: TextLogBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
        val history = data[position]
        holder.binding.log.text=history.content
        holder.binding.log.setOnClickListener { onClick?.invoke(history) }
        /**
         * Asks for a new layout pass so the recycled row is measured for its new text.
         */
        holder.binding.log.requestLayout()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextViewHolder {
        val binding = TextLogBinding.inflateWithRoot(LayoutInflater.from(parent.context), parent, false)
        return TextViewHolder(binding)
    }
    /**
     * Copies the entries into data rather than keeping the caller's list, then rebinds all rows.
     */
    fun replaceData(data: List<SearchHistory>) {
        this.data.clear()
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount() = data.size
}
