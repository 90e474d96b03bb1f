/*
 * Displays a flat list of rows, each either a quest task bound into a DailyQuestItem view or a
 * blank placeholder. Callers replace the whole list through setRows, which triggers a full rebind.
 * getItemViewType maps each row to one of two view-type constants, onCreateViewHolder inflates the
 * matching binding, and onBindViewHolder fills task rows and sets their top margin from the row
 * before. The rows list is the only state these methods share.
 */
package com.teltatro.mission.dailyquest.activity

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.teltatro.databinding.DailyQuestItemBinding
import com.teltatro.databinding.PlaceholderBinding2
import com.teltatro.mission.dailyquest.view.DailyQuestItem
import kotlin.math.roundToInt

class DailyQuestDisplayAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    sealed class Row {
        data class Task(val model: DailyQuestItem.UiModel) : Row()
        object Blank : Row()
    }

    private val rows = mutableListOf<Row>()

    /**
     * Multiplies by the display density and rounds to the nearest pixel; for example, 30 dp at
     * density 2.75 gives 82.5, which rounds to 83 px.
     */
    private fun Context.dpToPx(dp: Int): Int {
        return (dp * resources.displayMetrics.density).roundToInt()
    }

    // A row that follows a task gets extra spacing above it.
    private fun rowTopMargin(context: Context, position: Int): Int {
        // The first row has nothing before it, and this early return also keeps rows[position - 1]
        // in range.
        if (position == 0) {
            return 0
        }
        return when (rows[position - 1]) {
            is Row.Task -> context.dpToPx(30)
            Row.Blank -> 0
        }
    }

    /**
     * Copies the given rows into the adapter's own list, so later changes to the caller's list do
     * not reach the adapter.
     */
    fun setRows(data: List<Row>) {
        rows.clear()
        rows.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return rows.size
    }

    override fun getItemViewType(position: Int): Int {
        return when (rows[position]) {
            is Row.Task -> VIEW_TYPE_TASK
            Row.Blank -> VIEW_TYPE_PLACEHOLDER
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TaskViewHolder -> {
                // This cast holds because only Task rows map to VIEW_TYPE_TASK, and only that type
                // creates a TaskViewHolder.
                val row = rows[position] as Row.Task
                holder.binding.questItem.bind(row.model)
                // The margin is set on every bind because holders are recycled, so a holder that
                // had 30 dp at one position must be reset to 0 at position 0.
                holder.binding.root.updateLayoutParams<RecyclerView.LayoutParams> {
                    topMargin = rowTopMargin(holder.binding.root.context, position)
                }
            }
            is PlaceholderViewHolder -> {
                holder.binding.root.updateLayoutParams<RecyclerView.LayoutParams> { }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than the placeholder produces a task holder.
        return if (viewType == VIEW_TYPE_PLACEHOLDER) {
            val binding = PlaceholderBinding2.inflate(inflater, parent, false)
            PlaceholderViewHolder(binding)
        } else {
            val binding = DailyQuestItemBinding.inflate(inflater, parent, false)
            TaskViewHolder(binding)
        }
    }

    class TaskViewHolder(val binding: DailyQuestItemBinding) : RecyclerView.ViewHolder(binding.root)
    class PlaceholderViewHolder(val binding: PlaceholderBinding2) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val VIEW_TYPE_TASK = 1
        private const val VIEW_TYPE_PLACEHOLDER = 2
    }
}
