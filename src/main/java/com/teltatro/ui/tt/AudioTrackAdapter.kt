/*
 * Shows a list of audio tracks as rows with a title, a formatted duration and a state marker. Rows
 * in the playing or paused state show a Lottie animation, running or paused, with the title in the
 * theme color. Rows in any other state show a tinted padlock instead. Colors and the animation
 * path are worked out once from colorCode. Row and delete-icon taps are passed, with the bound
 * item, to optional callbacks, and setListData swaps the whole list and redraws every row.
 */
package com.teltatro.ui.tt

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

class AudioTrackAdapter(val context: Context, val colorCode: Int)
    : RecyclerView.Adapter<AudioTrackAdapter.TrackViewHolder>() {

    /**
     * Replaced as a whole by setListData; edits made straight to this list show up only after a
     * notify call.
     */
    var data: MutableList<AudioTrack2> = ArrayList()

    /**
     * These three are computed once when the adapter is built, so every row uses the colors for
     * the colorCode given at construction.
     */
    private var animationName = ColorResources.getPlayAnimationPath(colorCode)
    private var textColor = ColorResources.getColorForCode(context, colorCode)
    private var tintColor = ColorResources.getTitleColor(context, colorCode)

    class TrackViewHolder(val binding: LottieStateItemBinding) : RecyclerView.ViewHolder(binding.root) {

    }

    override fun onBindViewHolder(holder: TrackViewHolder, position: Int) {
        val item = data[position]
        holder.binding.title.text = item.title
        holder.binding.title.text = item.title
        // duration holds seconds and the formatter takes milliseconds, so 95 becomes 95000.
        holder.binding.totalDuration.text = ImmerseUtils.formatDurationMillis(item.duration * 1000)
        // Listeners are set again on each bind because holders are reused, and each one captures
        // the item bound now; the callback itself is read at click time, so a callback set later
        // still fires.
        holder.binding.deleteIcon.setOnClickListener {
            closeCallback?.also { c -> c(item) }
        }

        holder.binding.root.setOnClickListener {
            itemClickCallback?.also { c -> c(item) }
        }

        // Every branch sets each view it touches, since a recycled holder keeps the looks of its
        // last row; the else branch covers STATE_IDEL and any unknown value.
        if(item.state == AudioTrack2.STATE_PLAYING) {
            holder.binding.stateLockIcon.gone()
            holder.binding.title.setTextColor(textColor)
            holder.binding.animationState.visible()
            holder.binding.animationState.setAnimation(animationName)
            holder.binding.animationState.playAnimation()
        } else if(item.state == AudioTrack2.STATE_PAUSING) {
            holder.binding.stateLockIcon.gone()
            holder.binding.title.setTextColor(textColor)
            holder.binding.animationState.visible()
            holder.binding.animationState.setAnimation(animationName)
            holder.binding.animationState.pauseAnimation()
        } else {
            holder.binding.stateLockIcon.visible()
            holder.binding.animationState.gone()
            holder.binding.stateLockIcon.imageTintList = ColorStateList.valueOf(tintColor)
            holder.binding.stateLockIcon.setImageResource(R.drawable.ic_padlock)
            // Idle rows fall back to the theme's fontColor rather than the colorCode color.
            holder.binding.title.setTextColor(context.requireAttrColor(R.attr.fontColor))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrackViewHolder {
        val binding = DataBindingUtil.inflate<LottieStateItemBinding>(
                LayoutInflater.from(parent.context),
                R.layout.tt_playlist_item,
                parent,
                false)
        return TrackViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Keeps the given list itself rather than a copy, and redraws all rows.
     */
    fun setListData(d: MutableList<AudioTrack2>) {
        data = d
        notifyDataSetChanged()
    }

    /**
     * state defaults to 0, which is STATE_IDEL, so a new track draws with the padlock.
     */
    class AudioTrack2 {
        companion object TrackStates {
            val STATE_IDEL = 0
            val STATE_PLAYING = 1
            val STATE_PAUSING = 2
        }
        var title: String = ""
        var duration: Int = 0
        var filename: String = ""
        var state: Int = 0
    }

    /**
     * A null callback makes the matching tap do nothing.
     */
    private var closeCallback: ((AudioTrack2) -> Unit)? = null

    fun setCloseCb(cb: ((AudioTrack2) -> Unit)?) {
        closeCallback = cb
    }

    fun getCloseCb() = closeCallback

    private var itemClickCallback: ((AudioTrack2) -> Unit)? = null

    fun getItemClickCb() = itemClickCallback

    fun setItemClickCb(cb: ((AudioTrack2) -> Unit)?) {
        itemClickCallback = cb
    }


}
