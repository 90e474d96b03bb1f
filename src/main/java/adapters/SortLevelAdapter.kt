/*
 * Renders sort options from suppot, each a level id paired with its label, and highlights the one
 * equal to nowSortBy. A row tap stores that level in nowSortBy and reports it through onClickCb.
 * The adapter does not rebind itself, so the caller refreshes the list to move the highlight.
 */
package adapters

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.teltatro.R
import com.teltatro.databinding.LevelItemBinding
import com.teltatro.utils.common.ThemeResources
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.gone
import com.zalsalix.ext.visible

class SortLevelAdapter(
    val suppot: List<Pair<Int, String>>,
    var nowSortBy: Int,
    val onClickCb: (Boolean, Int) -> Unit,

    ) : RecyclerView.Adapter<SortLevelAdapter.SortLevelViewHolder>() {
    class SortLevelViewHolder(val binding: LevelItemBinding) : RecyclerView.ViewHolder(binding.root)
    override fun onBindViewHolder(holder: SortLevelViewHolder, position: Int) {
        val context = holder.binding.root.context
        val level = suppot[position].first
        holder.binding.levelSelect.changVisible(level == nowSortBy)
        var textColorChange=false
        /**
         * The current option gets a check mark and green200 text and icon tint; other rows take
         * the theme's txt_color_1.
         */
        if (level == nowSortBy) {
            textColorChange = true
            holder.binding.levelName.setTextColor(ContextCompat.getColor(context, R.color.green200))
            holder.binding.levelIcon.imageTintList=ColorStateList.valueOf(ContextCompat.getColor(context, R.color.green200))
        }else {
            holder.binding.levelName.setTextColor(ThemeResources.getThemeAttrColor(context,R.attr.txt_color_1))
            holder.binding.levelIcon.imageTintList=ColorStateList.valueOf(ThemeResources.getThemeAttrColor(context,R.attr.txt_color_1))
        }
        /**
         * Only levels 1 and 4 have icons; any other level hides the icon view.
         */
        when (level) {
            1 -> {
                holder.binding.levelIcon.visible()
                holder.binding.levelIcon.setImageResource(R.drawable.ic_level_hsk)
            }

            4 -> {
                holder.binding.levelIcon.visible()
                holder.binding.levelIcon.setImageResource(R.drawable.ic_level_tx)
            }

            else -> {
                holder.binding.levelIcon.gone()
            }
        }
        holder.binding.levelName.text = suppot[position].second
        /**
         * The Boolean sent is whether this row was the current option when bound. With nowSortBy
         * 1, tapping level 1 sends (true, 1) and tapping level 4 sends (false, 4).
         */
        holder.binding.root.setOnClickListener {
            nowSortBy = level
            onClickCb.invoke(textColorChange, level)
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SortLevelViewHolder {
        val binding = LevelItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SortLevelViewHolder(binding)
    }

    override fun getItemCount() = suppot.size
}
