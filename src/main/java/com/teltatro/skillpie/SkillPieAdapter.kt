/*
 * Displays skill pies in a RecyclerView: each row shows a badge, a name, progress text and an
 * optional red dot, and tapping the badge or the row opens SkillPieDetailActivity with the pie id
 * under "intent_payload". Callers swap in data through updateListAndRedDots, replaceList or
 * updateShowRed, and each of them rebinds every row. showRed holds the ids that show a red dot. A
 * tap removes its id from showRed, so the dot stays hidden on later binds. After
 * updateListAndRedDots has run, taps also record the id through SkillPieUtils.addRecentUpdate.
 */
package com.teltatro.skillpie

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.teltatro.R
import com.teltatro.databinding.SkillPieBinding3
import com.teltatro.kotlin.utils.ActivityUtil
import com.teltatro.utils.AppSettings
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ui.skillpie.SkillPieView

class SkillPieAdapter(
    val context: Context,
    val showDivide: Boolean = false,
) : RecyclerView.Adapter<SkillPieAdapter.SkillPieViewHolder>() {

    /**
     * Replaced as a whole, never changed in place, and indexed directly by adapter position.
     */
    var list: List<SkillPieView.SkillPieParams> = emptyList()
    /**
     * Ids whose red dot is visible; it is read on each bind and shrunk by the click handlers.
     */
    var showRed: MutableList<String> = mutableListOf()
    /**
     * Only updateListAndRedDots sets this to true, and nothing here sets it back to false.
     */
    var deleteUserStuffWhenClickRedType = false

    init {
        // Stable ids come from getItemId, which returns the position itself.
        setHasStableIds(true)
    }

    override fun onBindViewHolder(holder: SkillPieViewHolder, position: Int) {
        val params = list[position]
        val binding = holder.binding
        // Never-obtained pies use the dimmer textBase65 color for both texts; otherwise the name
        // uses textBase and the progress uses textBase75.
        if (params.isNeverGet()) {
            binding.spName.setTextColor(context.requireAttrColor(R.attr.textBase65))
            binding.divideName.setTextColor(context.requireAttrColor(R.attr.textBase65))
        } else {
            binding.spName.setTextColor(context.requireAttrColor(R.attr.textBase))
            binding.divideName.setTextColor(context.requireAttrColor(R.attr.textBase75))
        }
        binding.divideName.changVisible(showDivide)
        // The badge and the row container get the same handler: record the id, clear the dot, then
        // open the detail screen.
        binding.skillPieHolder.bindBadge(params) {
            if (deleteUserStuffWhenClickRedType) {
                SkillPieUtils.addRecentUpdate(params.id)
            }
            showRed.remove(params.id)
            binding.redDot.changVisible(false)
            ActivityUtil.startActivityWithParams(
                SkillPieDetailActivity::class.java,
                mapOf("intent_payload" to params.id)
            )
        }
        binding.spName.text = params.name
        val earned = params.requireEarned()
        val total = params.requireTotalSize()
        binding.divideName.text = AppSettings.formatProgress(earned, total)
        // Visibility is set on every bind because recycled views keep the state of their previous
        // row.
        binding.redDot.changVisible(showRed.contains(params.id))
        binding.spContainer.setOnClickListener {
            if (deleteUserStuffWhenClickRedType) {
                SkillPieUtils.addRecentUpdate(params.id)
            }
            showRed.remove(params.id)
            binding.redDot.changVisible(false)
            ActivityUtil.startActivityWithParams(
                SkillPieDetailActivity::class.java,
                mapOf("intent_payload" to params.id)
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SkillPieViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val binding = DataBindingUtil.inflate<SkillPieBinding3>(LayoutInflater.from(parent.context),
            R.layout.layout_skill_pie_adapter_item, parent, false)!!
        return SkillPieViewHolder(binding)
    }

    class SkillPieViewHolder(
        val binding: SkillPieBinding3,
    ) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = list.size

    override fun getItemId(position: Int) = position.toLong()

    /**
     * The red ids are replaced before the list, so a single notifyDataSetChanged covers both; this
     * also turns on recent-update recording for taps.
     */
    fun updateListAndRedDots(b: List<SkillPieView.SkillPieParams>, redDotType: List<String>) {
        deleteUserStuffWhenClickRedType = true
        this.showRed.clear()
        this.showRed.addAll(redDotType)
        this.list = b
        notifyDataSetChanged()
    }

    /**
     * Leaves showRed and the recording flag unchanged.
     */
    fun replaceList(b: List<SkillPieView.SkillPieParams>) {
        this.list = b
        notifyDataSetChanged()
    }

    fun updateShowRed(redDotType: List<String>) {
        this.showRed.clear()
        this.showRed.addAll(redDotType)
        notifyDataSetChanged()
    }
}
