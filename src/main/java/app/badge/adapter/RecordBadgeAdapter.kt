/*
 * Shows record badges as cards. Each card's width is fixed when its holder is created: 160dp on
 * tablets, otherwise smallSize. Every bind sets the margins, badge art, title and status texts.
 * Never-earned badges hide both status texts. Earned ones show the earned time, and a progress
 * text when BadgeUtils returns one. updateBadges replaces the list and redraws all rows. A tap
 * opens RecordBadgeDetailActivity with the badge type.
 */
package app.badge.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.badge.RecordBadge
import com.teltatro.R
import com.teltatro.badge.BadgeUtils
import com.teltatro.badge.activity.RecordBadgeDetailActivity
import com.teltatro.databinding.BadgeCardBinding
import com.teltatro.kotlin.utils.ActivityUtil
import com.teltatro.utils.common.DeviceUtils
import com.zalsalix.ext.getDp
import com.zalsalix.ext.invisible
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.screenSize
import com.zalsalix.ext.visible

class RecordBadgeAdapter(
    val context: Context,
    val mode: Int
) : RecyclerView.Adapter<RecordBadgeAdapter.RecordBadgeViewHolder>() {

    private var badges: List<RecordBadge> = listOf()

    val maxCount = 2.34f
    //屏幕宽度减去左右边距后，按 maxCount 张卡片的宽度计算单张卡片宽度。
    val smallSize = ((context.screenSize().x - 20.getDp() - 16.getDp() * 2) * 1f / maxCount).toInt()

    class RecordBadgeViewHolder(
        val binding: BadgeCardBinding
    ) : RecyclerView.ViewHolder(binding.root)

    init {
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordBadgeViewHolder {
        val binding: BadgeCardBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context),
            R.layout.layout_record_badge_item, parent, false)
        // The width is set at creation, not at bind, so a recycled holder keeps the width it was
        // given.
        binding.cardContainer.layoutParams.width = if (DeviceUtils.isTablet(context)) 160
            .getDp()
        else smallSize
        return RecordBadgeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecordBadgeViewHolder, position: Int) {
        val layoutParams = holder.binding.cardContainer.layoutParams as FrameLayout.LayoutParams
        // Margins are set on every bind. Outer edges get 20dp and gaps between cards get 8dp. With
        // a single badge, position 0 matches first and gets the first-card margins.
        when (position) {
            0 -> {
                layoutParams.marginStart = 20.getDp()
                layoutParams.marginEnd = 8.getDp()
            }
            badges.size - 1 -> {
                layoutParams.marginStart = 8.getDp()
                layoutParams.marginEnd = 20.getDp()
            }
            else -> {
                layoutParams.marginStart = 8.getDp()
                layoutParams.marginEnd = 8.getDp()
            }
        }

        val b = badges[position]
        holder.binding.badgeView.setRecordBadge(b)

        holder.binding.badgeName.setText(b.title)
        holder.binding.cardContainer.setOnClickListener {
            ActivityUtil.startActivityWithParams(RecordBadgeDetailActivity::class.java,
                mapOf("intent_payload" to b.type))
        }
        if (b.isNeverGet()) {
            holder.binding.badgeName.setTextColor(context.requireAttrColor(com.teltatro.R.attr.text0))
            holder.binding.rankingText.invisible()
            holder.binding.gotAtText.invisible()
        } else {
            holder.binding.badgeName.setTextColor(context.requireAttrColor(com.teltatro.R.attr.text2))
            //隐藏排名
            holder.binding.rankingText.invisible()
            holder.binding.gotAtText.visible()
            val ps = BadgeUtils.getBadgeProgressText(context, b)
            if (ps != null) {
                holder.binding.rankingText.visible()
                holder.binding.rankingText.text = ps
            }
            holder.binding.gotAtText.text = b.requireProcessedGotAt(context)
        }
    }

    override fun getItemCount(): Int {
        return badges.count()
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    fun updateBadges(badges: List<RecordBadge>) {
        this.badges = badges
        notifyDataSetChanged()
    }
}
