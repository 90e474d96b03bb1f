/*
 * Binds collected items to playlist rows that show a title, a formatted duration, a delete icon,
 * and either a lock icon or a Lottie play animation. The text color, lock tint and animation path
 * are resolved once from colorCode when the adapter is built. The owner supplies rows through
 * setListData, which replaces data and rebinds everything. Taps come back through closeCb for the
 * delete icon and itemClickCb for the whole row. currentSelect decides which row's title gets the
 * accent color before the state branch runs.
 */
package com.teltatro.hc3.tt.collect

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.teltatro.R
import com.teltatro.databinding.LottieStateItemBinding
import com.teltatro.immerse.utils.ImmerseUtils
import com.teltatro.utils.bussiness.ColorResources
import com.zalsalix.ext.gone
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.visible

class TTCollectAdapter(
    val context: Context,
    val colorCode: Int
) : RecyclerView.Adapter<TTCollectAdapter.CollectViewHolder>() {

    class CollectViewHolder(val binding: LottieStateItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Animation path derived from colorCode and shared by every row in the playing or paused
     * state.
     */
    private var lottieName: String = ColorResources.getPlayAnimationPath(colorCode)

    private var textColor = ColorResources.getColorForCode(context, colorCode)
    private var lockTintColor = ColorResources.getTitleColor(context, colorCode)

    var closeCb: ((TTCollectItemCard.CollectItemModel) -> Unit)? = null

    var itemClickCb: ((TTCollectItemCard.CollectItemModel) -> Unit)? = null

    var currentSelect: TTCollectItemCard.CollectItemModel? = null

    var data: List<TTCollectItemCard.CollectItemModel> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectViewHolder {
        val binding = DataBindingUtil.inflate<LottieStateItemBinding>(
            LayoutInflater.from(parent.context), R.layout.tt_playlist_item, parent, false)
        val holder = CollectViewHolder(binding)
        holder.binding.stateLockIcon.setImageResource(R.drawable.ic_lock)
        return holder
    }

    override fun getItemCount(): Int {
       return data.size
    }

    override fun onBindViewHolder(holder: CollectViewHolder, position: Int) {
        val item = data[position]
        holder.binding.let {
            it.title.text = item.title
            // Scales duration by 1000 before formatting, so a value of 90 is formatted as 90000.
            it.totalDuration.text = ImmerseUtils.formatDurationLong(item.duration * 1000)
            it.deleteIcon.setOnClickListener {
                closeCb?.invoke(item)
            }
            it.root.setOnClickListener {
                itemClickCb?.invoke(item)
            }
            it.stateLockIcon.imageTintList = ColorStateList.valueOf(lockTintColor)

            // A row with the same eids as currentSelect gets the accent color, and any other row
            // gets the primary text color. When currentSelect is null, this step is skipped.
            currentSelect?.let { select ->
                if (item.eids == select.eids) {
                    // current selected
                    it.title.setTextColor(textColor)
                } else {
                    it.title.setTextColor(context.requireAttrColor(R.attr.colorPrimaryText))
                }
            }

            // This runs after the selection coloring and sets the title color in every branch, so
            // the color chosen above is always replaced. States 4, 5 and 6 get the accent color,
            // and every other state gets the primary text color.
            when (item.state) {
                4 -> {
                    it.stateLockIcon.gone()
                    it.title.setTextColor(textColor)
                    it.animationState.visible()
                    it.animationState.setAnimation(lottieName)
                    it.animationState.playAnimation()
                }
                in arrayOf(5, 6) -> {
                    it.stateLockIcon.gone()
                    it.title.setTextColor(textColor)
                    it.animationState.visible()
                    it.animationState.setAnimation(lottieName)
                    it.animationState.pauseAnimation()
                }
                else -> {
                    it.stateLockIcon.visible()
                    it.animationState.gone()
                    it.stateLockIcon.imageTintList = ColorStateList.valueOf(lockTintColor)
                    it.stateLockIcon.setImageResource(R.drawable.ic_lock)
                    it.title.setTextColor(context.requireAttrColor(R.attr.colorPrimaryText))
                }
            }
        }
    }

    fun setListData(d: List<TTCollectItemCard.CollectItemModel>) {
        data = d
        notifyDataSetChanged()
    }
}
