/*
 * Draws one list row with a title, a total duration, a playing animation icon and a lock icon.
 * bindItem stores the color code and the state. applyState then either delegates to setSelect for
 * STATE_ACTIVE or greys the row out with the lock shown for STATE_IDLE. setSelect derives text and
 * tint colors from the stored code and swaps the two icons. setPlaying and setResName drive the
 * animation, while setSelectOne and isSelectedItem only touch the selection flag.
 */
package com.teltatro.hc3.tt

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.LessonItemBinding4
import com.teltatro.utils.bussiness.ColorResources
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.gone
import com.zalsalix.ext.requireAttrColor

class TTItemView : FrameLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, set: AttributeSet ?) : super(context, set) {

        val inflateService = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        binding = DataBindingUtil.inflate(
            inflateService,
            R.layout.layout_tt_item,
            this,
            true
        )

        // Lets child views draw beyond this layout's bounds.
        setClipChildren(false)
    }

    /**
     * Holds the code from bindItem, not a resolved color. setSelect passes it to ColorResources,
     * so it must be set before setSelect runs, which bindItem does by assigning it first.
     */
    var color: Int = 0

    fun setPlaying(playing: Boolean) {
        if (playing) {
            binding.playingIcon.playAnimation()
        } else {
            binding.playingIcon.cancelAnimation()
        }
    }

    fun bindItem(
        title: String,
        state: Int,
        code: Int,
        selected: Boolean,
        duration: String
    ) {
        color = code
        binding.title.text = title
        binding.totalDuration.text = duration
        applyState(
            selected,
            state
        )
    }

    private fun applyState(
        selected: Boolean,
        state: Int
    ) {
        // The state is stored even for values other than the two constants, and those values leave
        // the views untouched. The local color below shadows the field.
        this.state = state
        when (state) {
            STATE_ACTIVE -> {
                setSelect(selected)
            }
            STATE_IDLE -> {
                binding.playingIcon.gone()
                val color = context.requireAttrColor(R.attr.disabledTextColor)
                binding.title.setTextColor(color)
                binding.stateLockIcon.imageTintList = ColorStateList.valueOf(color)
                binding.stateLockIcon.changVisible(true)
            }
            else -> {}
        }
    }

    fun setSelect(selected: Boolean) {
        this.selected = selected
        val textColor = ColorResources.getColorForCode(context, color)
        val tint = ColorResources.getAttrColorForLevel(context, color)
        binding.stateLockIcon.imageTintList = ColorStateList.valueOf(tint)

        binding.playingIcon.changVisible(selected)
        binding.stateLockIcon.changVisible(!selected)

        if (selected) {
            binding.title.setTextColor(textColor)
        } else {
            binding.title.setTextColor(
                context.requireAttrColor(R.attr.subTitleTextColor)
            )
        }
    }

    fun setResName(resName: String ?) {
        if (resName != null) {
            binding.playingIcon.setAnimation(resName)
        }
    }

    /**
     * Updates the flag read by isSelectedItem without recoloring or swapping icons, unlike
     * setSelect.
     */
    fun setSelectOne(selected: Boolean) {
        this.selected = selected
    }

    fun isSelectedItem(): Boolean {
        return selected
    }

    private val binding: LessonItemBinding4

    /**
     * Starts as STATE_IDLE, but the views only take the idle look once bindItem runs.
     */
    var state: Int = STATE_IDLE

    companion object {

        const val STATE_IDLE = 0

        const val STATE_ACTIVE = 1

    }

    private var selected = false
}
