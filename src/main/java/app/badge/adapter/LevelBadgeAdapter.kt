/*
 * Shows each badge in a list row with a bitmap thumbnail drawn from a detached LevelBadgeView,
 * plus a red dot when its type is in showRed. updateList, setListAndShowRed and updateShowRed
 * replace the data and redraw every row. A tap hides that row's dot and opens
 * LevelBadgeDetailActivity with the badge type as payload.
 */
package app.badge.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.badge.Badge
import com.teltatro.R
import com.teltatro.badge.BadgeUtils
import com.teltatro.badge.activity.LevelBadgeDetailActivity
import com.teltatro.badge.view.LevelBadgeView
import com.teltatro.databinding.LevelBadgeBinding3
import com.teltatro.kotlin.utils.ActivityUtil
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.requireAttrColor

class LevelBadgeAdapter(
    val context: Context
) : RecyclerView.Adapter<LevelBadgeAdapter.LevelBadgeViewHolder>() {

    var list: List<Badge> = listOf()
    /**
     * Only setListAndShowRed sets this, and nothing here clears it; once set, every tap also
     * passes the badge type to BadgeUtils.addRecentUpdateBadge.
     */
    var deleteUserStuffWhenClickRedType = false
    /**
     * A tap removes the type here as well as hiding the view, so the dot stays hidden when the row
     * is rebound after scrolling.
     */
    var showRed: MutableList<String> = ArrayList()

    class LevelBadgeViewHolder(val binding: LevelBadgeBinding3) : RecyclerView.ViewHolder(binding.root)

    init {
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LevelBadgeViewHolder {
        val binding: LevelBadgeBinding3 = DataBindingUtil.inflate(LayoutInflater.from(parent.context),
            R.layout.layout_level_badge_item, parent, false)
        return LevelBadgeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LevelBadgeViewHolder, position: Int) {
        val item = list[position]
        val binding = holder.binding
        // A new view on each bind that is never attached to the hierarchy; it only supplies the
        // pixels for the thumbnail bitmap.
        val badgeView = LevelBadgeView(context)
        if (item.isNeverGet()) {
            binding.badgeName.setTextColor(context.requireAttrColor(com.teltatro.R.attr.text0))
            badgeView.updateBadge(item, false, 1)
        } else {
            binding.badgeName.setTextColor(context.requireAttrColor(com.teltatro.R.attr.text2))
            badgeView.setBadge(item)
        }
        binding.badgeName.setText(item.config.titleRes)
        //在 showRed 中的显示小红点，点击进去查看过之后小红点隐藏。
        binding.redDot.changVisible(showRed.contains(item.type))

        binding.badgeContainer.setOnClickListener {
            if (deleteUserStuffWhenClickRedType) {
                BadgeUtils.addRecentUpdateBadge(item.type)
            }
            showRed.remove(item.type)
            binding.redDot.changVisible(false)
            ActivityUtil.startActivityWithParams(LevelBadgeDetailActivity::class.java,
                mapOf("intent_payload" to item.type))
        }
        // UNSPECIFIED lets the detached view pick its own size. Measure and layout must run before
        // createBitmap and draw, because an unmeasured view reports 0 size and createBitmap
        // rejects 0 dimensions.
        badgeView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        badgeView.layout(0, 0, badgeView.measuredWidth, badgeView.measuredHeight)
        val bitmap = Bitmap.createBitmap(badgeView.measuredWidth, badgeView.measuredHeight, Bitmap.Config.ARGB_8888)
        badgeView.draw(Canvas(bitmap))
        binding.badgeThumb.setImageBitmap(bitmap)
    }

    override fun getItemCount(): Int {
        return list.count()
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    fun updateList(b: List<Badge>) {
        this.list = b
        notifyDataSetChanged()
    }

    fun setListAndShowRed(b: List<Badge>, redDotType: List<String>) {
        deleteUserStuffWhenClickRedType = true
        this.showRed.clear()
        this.showRed.addAll(redDotType)
        this.list = b
        notifyDataSetChanged()
    }

    fun updateShowRed(redDotType: List<String>) {
        this.showRed.clear()
        this.showRed.addAll(redDotType)
        notifyDataSetChanged()
    }
}
