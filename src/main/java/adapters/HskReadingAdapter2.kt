/*
 * Shows lessons as fixed-width cards with a thumbnail, a title and progress, and passes the tapped
 * LessonInfo to onClick. updateItems replaces the backing list and rebinds all rows. When
 * countInSeason is set, titles become numbered season labels instead of the lesson's own title,
 * and the title height wraps its content. Progress comes from HskReadingUtils.getSelfProgress and
 * is shown either as text or as the progress icon.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.lesson.LessonInfo
import com.teltatro.R
import com.teltatro.databinding.ProgressIconBinding
import com.teltatro.hskreading.HskReadingUtils
import com.teltatro.utils.common.ImageUtils
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.gone
import com.zalsalix.ext.visible

class HskReadingAdapter2(val context: Context, val countInSeason: Boolean, val itemWidth: Float)
    : RecyclerView.Adapter<HskReadingAdapter2.ReadingItemHolder>() {

    var onClick: ((LessonInfo) -> Unit)? = null

    private val items = mutableListOf<LessonInfo>()

    class ReadingItemHolder(val binding: ProgressIconBinding) : RecyclerView.ViewHolder(binding.root)

    private fun dispatchClick(item: LessonInfo, v: View) {
        onClick?.invoke(item)
    }

    private fun bindProgress(binding: ProgressIconBinding, item: LessonInfo) {
        // Text mode is chosen whenever the result supplies progressTxt; otherwise the icon shows
        // the numeric progress and the text view is hidden.
        val progressResult = HskReadingUtils.getSelfProgress(item)
        if (progressResult.progressTxt != null) {
            binding.progressIcon.changVisible(false)
            // a zero count hides the progress text entirely
            if (progressResult.current?.second == 0) {
                binding.progressText.gone()
                return
            }
            binding.progressText.visible()
            binding.progressText.requireText().text = progressResult.progressTxt
        } else {
            binding.progressText.gone()
            binding.progressIcon.changVisible(true)
            binding.progressIcon.setUnshadowProgress(progressResult.progress)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReadingItemHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The layout is inflated as a generic binding and then cast, so it must produce a
        // ProgressIconBinding or the cast throws.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.item_popular_collection_adapter_item, parent, false) as ProgressIconBinding
        val holder = ReadingItemHolder(binding)
        // The width is set once, when the holder is created, so every card uses itemWidth
        // truncated to whole pixels, for example 120.7 becomes 120.
        holder.binding.mainLayout.layoutParams.let {
            it.width = itemWidth.toInt()
        }

        if (countInSeason) {
            (holder.binding.title.getLayoutParams() as ViewGroup.MarginLayoutParams).let {
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: ReadingItemHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        if (countInSeason) {
            // Numbering is 1-based from the adapter position, so the row at position 2 gets "3"
            // formatted into the season string.
            binding.title.text = context.getString(R.string.lessons_in_season_title).format((position + 1).toString())
        } else {
            binding.title.text = item.title
        }
        ImageUtils.loadImage(context, binding.thumb, item.path, item.url)
        bindProgress(binding, item)
        // The listener is reattached on every bind so a recycled holder reports its current
        // lesson.
        binding.mainLayout.setOnClickListener { v -> dispatchClick(item, v) }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun updateItems(d: List<LessonInfo>) {
        // The elements are copied into the adapter's own list, so later changes to the caller's
        // list do not show up until updateItems is called again.
        items.clear()
        items.addAll(d)
        notifyDataSetChanged()
    }
}
