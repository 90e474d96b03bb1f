/*
 * Lists LessonPosition results as cards in a RecyclerView, handing each card the click callback
 * and its lesson data when it is bound.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.teltatro.databinding.HskReadingBinding4
import app.lesson.LessonPosition

class SearchModeAdapter : RecyclerView.Adapter<SearchModeAdapter.SearchModeViewHolder>() {
    private var data : MutableList<LessonPosition> = mutableListOf()
    private var clickCb : ((LessonPosition) -> Unit)? = null

    class SearchModeViewHolder(val binding: HskReadingBinding4) : RecyclerView.ViewHolder(binding.root)
    override fun onBindViewHolder(holder: SearchModeViewHolder, position: Int) {
        val t = data[position]
        /**
         * The card receives whatever callback is set at bind time, so a callback set later reaches
         * only rows bound after the change.
         */
        holder.binding.card.setSearchClickcb(clickCb)
        holder.binding.card.setSearchModeInfo(t)
    }
    fun setClickCb(clickCb: ((LessonPosition) -> Unit)?){
        this.clickCb=clickCb
    }
    /* 点击卡片回调 */
    fun getClickCb(): ((LessonPosition) -> Unit)?{
        return clickCb
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchModeViewHolder {
        val binding = HskReadingBinding4.inflate(LayoutInflater.from(parent.context), parent, false)
        return SearchModeViewHolder(binding)
    }
    /**
     * Copies the given entries into the adapter's own list, so the caller's list can change
     * afterwards without affecting the rows, then rebinds everything.
     */
    fun replaceData(data: List<LessonPosition>) {
        this.data.clear()
        this.data.addAll(data)
        notifyDataSetChanged()
    }
    override fun getItemCount()=data.size
}
