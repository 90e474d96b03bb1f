/*
 * Lists daily quest definitions as checkboxes, each titled with the quest's target for the current
 * user group. Ticking a box writes the new state back into its TaskRow and reports the quest id
 * and state through onCheckedChange. setData replaces the rows and the group together. setGroup
 * rebinds only when the group actually changes, since titles depend on it.
 */
package com.teltatro.mission.dailyquest.activity

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.teltatro.R
import com.teltatro.mission.dailyquest.DailyQuestDefinition
import com.teltatro.mission.dailyquest.DailyQuestMetaResolver
import com.teltatro.mission.dailyquest.DailyQuestProgressCalculator
import com.teltatro.mission.dailyquest.UserGroup

class QuestCheckAdapter(
    private val context: Context,
    private val onCheckedChange: (questId: String, checked: Boolean) -> Unit
) : RecyclerView.Adapter<QuestCheckAdapter.CheckBoxViewHolder>() {

    /**
     * checked is mutable because the checkbox listener updates it, so a recycled row rebinds with
     * the user's last choice.
     */
    data class TaskRow(
        val definition: DailyQuestDefinition,
        var checked: Boolean
    )

    private val items = mutableListOf<TaskRow>()
    /**
     * Titles use Basic until setData or setGroup supplies another group.
     */
    private var group: UserGroup = UserGroup.Basic

    fun setData(data: List<TaskRow>, group: UserGroup) {
        items.clear()
        // Rows are kept by reference, so the checked updates change the caller's TaskRow objects
        // too.
        items.addAll(data)
        this.group = group
        notifyDataSetChanged()
    }

    fun setGroup(group: UserGroup) {
        if (this.group == group) return
        this.group = group
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckBoxViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.b_admin_quest_check_item, parent, false)
        return CheckBoxViewHolder(view)
    }

    override fun onBindViewHolder(holder: CheckBoxViewHolder, position: Int) {
        val item = items[position]
        // The group's target goes through DailyQuestProgressCalculator.atLeastOne before it is
        // formatted into the title.
        val target = DailyQuestProgressCalculator.atLeastOne(item.definition.getTargetFor(group))
        val title = DailyQuestMetaResolver.formatQuestTitle(context, item.definition.questId, target)
        // The old listener is cleared before isChecked is set, otherwise a recycled holder would
        // report the previous row's quest id with the new row's state.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.text = title
        holder.checkBox.isChecked = item.checked
        // The listener captures this position's row, so the callback always carries the id of the
        // quest shown.
        holder.checkBox.setOnCheckedChangeListener { _, isChecked ->
            item.checked = isChecked
            onCheckedChange(item.definition.questId, isChecked)
        }
    }

    override fun getItemCount(): Int = items.size

    class CheckBoxViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val checkBox: CheckBox = itemView.findViewById(R.id.adminQuestCheckBox)
    }
}
