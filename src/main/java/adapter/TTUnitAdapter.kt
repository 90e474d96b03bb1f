/*
 * A RecyclerView adapter for a list of units, where each row shows a title, a formatted duration,
 * a finished mark and a state icon. Colors and animation names are resolved once from colorCode
 * when the adapter is built. setUnits replaces the list and redraws every row. Binding picks the
 * row's look from the unit's downloading flag first and its curState second, then greys the title
 * if any resource file is missing. Row clicks are forwarded to onItemClicked, and binding a
 * playing or paused row updates curLastMajorState.
 */
package adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.teltatro.R
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.data.business.CacheDirs
import com.teltatro.databinding.AnimatedStateBinding
import com.teltatro.immerse.utils.ImmerseUtils
import com.teltatro.utils.FileUtils2
import com.teltatro.utils.bussiness.ColorResources
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.gone
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor
import com.zalsalix.ext.requireTextPrimaryColor
import com.zalsalix.ext.setOnSingleClickCallback
import com.zalsalix.ext.visible

/**
 * colorCode is fixed for the adapter's lifetime and chooses the palette and the animation assets
 * used by every row.
 */
class TTUnitAdapter(val context: Context, val colorCode: Int) : RecyclerView.Adapter<TTUnitAdapter.TTUnitHolder>() {

    /**
     * Both getItemCount and onBindViewHolder read this list, and assigning it directly instead of
     * through setUnits does not notify the RecyclerView.
     */
    var data: List<TTUnit> = listOf()
    var forceUpdate = false

    class TTUnitHolder(val binding: AnimatedStateBinding) : RecyclerView.ViewHolder(binding.root)

    private val accentColor: Int = requireColor(context, R.color.colorAccent)
    /**
     * These values are computed once from context and colorCode at construction and are shared by
     * all rows.
     */
    private val stateColor: Int = ColorResources.getColorForCode(context, colorCode)
    private val idleColor: Int = ColorResources.getTitleColor(context, colorCode)
    private val downloadIcon: String = ColorResources.getTTDownloadIcon(colorCode)
    private val playIcon: String = ColorResources.getTTPlayIcon(colorCode)

    /**
     * This is called with the row's unit when its root view gets a single click, and a null value
     * makes clicks do nothing.
     */
    var onItemClicked: ((TTUnit)->Unit)? = null

    /**
     * The starting value is 1, and binding sets it to 4 for a playing row and 5 for a pausing row.
     * The adapter never resets it, so it keeps the value from whichever of those rows was bound
     * last.
     */
    var curLastMajorState = 1

    class TTUnit {

        var id = ""
        var title = ""
        /**
         * Binding multiplies this by 1000 before formatting, so it is a count of seconds, for
         * example 90 becomes 90000 milliseconds.
         */
        var duration = 3000

        var curState = STATE_IDEL
        var hasFinished = false
        var filename = ""
        var exist = false
        var downloading = false

        /**
         * The path joins the media directory and filename with no separator added here, and it is
         * recomputed on every read.
         */
        val path: String
            get() = CacheDirs.getPodMediaDir() + filename

        var resource: List<MediaSource> = listOf()

        /**
         * This returns true if at least one resource file is missing and false for an empty list.
         * The loop does not stop early, so it checks the existence of every file.
         */
        fun hasMissingResource(): Boolean {
            var flag = false
            resource.forEach {
                if(!FileUtils2.fileExists(it.path)) {
                    flag = true
                }
            }
            return flag
        }

        /**
         * Any curState outside 1 to 3, including STATE_IDEL, falls into the idle branch of
         * onBindViewHolder.
         */
        companion object {
            val STATE_IDEL = 0
            val STATE_HIGHLIGHT = 1
            val STATE_PLAYING = 2
            val STATE_PAUSING = 3
        }
    }

    override fun onBindViewHolder(holder: TTUnitHolder, position: Int) {
        val item = data[position]
        holder.binding.also {
            it.title.text = item.title
            // The duration is converted from seconds to milliseconds before formatting.
            it.totalDuration.text = ImmerseUtils.formatDurationMillis(item.duration * 1000)
            it.finishedIcon.changVisible(item.hasFinished)
            // Each call sets the finished icon's background to the state color and tints the icon
            // with the accent color.
            it.finishedIcon.setBackgroundColor(stateColor)
            it.finishedIcon.imageTintList = ColorStateList.valueOf(accentColor)

            // Downloading overrides curState. Only the download animation shows, and the click
            // callback reports this item.
            if(item.downloading) {
                // show downloading
                it.stateIcon.gone()
                it.animateStateIcon.visible()
                it.animateStateIcon.setAnimation(downloadIcon)
                it.title.setTextColor(context.requireTextPrimaryColor())
                it.root.setOnSingleClickCallback {
                    onItemClicked?.invoke(item)
                }
            } else {

                // Each branch sets the visibility of both stateIcon and animateStateIcon, because
                // recycled holders may still show the other icon from an earlier item.
                when(item.curState) {
                    TTUnit.STATE_HIGHLIGHT -> {
                        it.stateIcon.visible()
                        it.animateStateIcon.gone()

                        it.stateIcon.imageTintList = ColorStateList.valueOf(stateColor)
                        it.stateIcon.setImageResource(R.drawable.ic_small_finished)
                        it.title.setTextColor(context.requireTextPrimaryColor())
                    }

                    TTUnit.STATE_PLAYING -> {
                        // This is reached only when the unit is not downloading.
                        curLastMajorState = 4
                        it.title.setTextColor(stateColor)
                        it.stateIcon.gone()
                        it.animateStateIcon.visible()
                        it.animateStateIcon.setAnimation(playIcon)
                    }

                    TTUnit.STATE_PAUSING -> {
                        curLastMajorState = 5
                        it.title.setTextColor(stateColor)
                        it.stateIcon.visible()
                        it.animateStateIcon.gone()
                        it.stateIcon.imageTintList = ColorStateList.valueOf(stateColor)
                        it.stateIcon.setImageResource(R.drawable.ic_button_resume)
                    }

                    else -> {
                        it.stateIcon.visible()
                        it.animateStateIcon.gone()

                        it.stateIcon.imageTintList = ColorStateList.valueOf(idleColor)
                        it.stateIcon.setImageResource(R.drawable.ic_button_play)
                        it.title.setTextColor(context.requireTextPrimaryColor())
                    }
                }
                // The click callback is set in both branches, so a recycled holder always reports
                // its current item rather than the one bound before.
                it.root.setOnSingleClickCallback {
                    onItemClicked?.invoke(item)
                }
            }

            // This check runs last, so the disabled color overrides every title color set above,
            // including the state color of a playing row. It runs file checks on each bind.
            if(item.hasMissingResource()) {
                it.title.setTextColor(context.requireAttrColor(R.attr.text_disabled))
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TTUnitHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val binding: AnimatedStateBinding = DataBindingUtil.inflate(LayoutInflater
                .from(parent.context), R.layout.tt_unit_item, parent, false)
        return TTUnitHolder(binding)
    }

    override fun getItemCount() = data.size


    /**
     * The given list is stored by reference, and notifyDataSetChanged rebinds every visible row,
     * not just the rows that changed.
     */
    fun setUnits(d: List<TTUnit>) {
        data = d
        notifyDataSetChanged()
    }
}
