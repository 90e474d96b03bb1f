/*
 * Shows a lesson's state as a foreground icon (stateIcon) over a tinted backdrop (stateIcon2),
 * using one of five states held in currentState. Each public setter stores a state or colors and
 * then calls updateUI, which picks the drawable and both tints from the current state, so the view
 * reflects the latest call. The constructor reads one boolean styleable attribute to start in the
 * VIP state; otherwise the state starts at 0, which is DONE.
 */
package com.zalsalix.ui.common

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.AppResources
import com.teltatro.R
import com.teltatro.databinding.StateBackgroundBinding
import com.zalsalix.ext.darkModeValue
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor

class LessonStateIcon : FrameLayout {

    /**
     * primaryColor and holoColor start from resources and are read only inside updateUI, so
     * assigning them directly shows nothing until a setter triggers a redraw.
     */
    var primaryColor = 0
    var holoColor = 0
    /**
     * Drawable shown for UNLOCK; a new value appears only on the next state or color update.
     */
    var unlockRes = 0
    private lateinit var binding: StateBackgroundBinding
    /**
     * Holds one of the companion constants; values outside 0 to 4 match no branch in updateUI, so
     * the icon keeps whatever it showed before.
     */
    var currentState = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        primaryColor = requireColor(context, R.color.colorPrimary)
        holoColor = requireColor(context, darkModeValue<Int>(R.color.material_gray_200, R.color.material_gray_700))
        unlockRes = R.drawable.ic_play_arrow_24dp
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflates with attachToRoot true, so the layout's views become children of this
        // FrameLayout and binding is ready before updateUI runs below.
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_lesson_state_icon, this, true)


        // Index 0 of the styleable array is read as the VIP flag; true sets state 4, the value of
        // VIP. recycle releases the array once it has been read.
        val typedArray = context.obtainStyledAttributes(attrs, AppResources.StyleableAttrs.LessonStateIcon)
        val isVipLesson = typedArray.getBoolean(0, false)
        if (isVipLesson) {
            currentState = 4
        }
        typedArray.recycle()

        // Applies the initial state, so the icon is drawn even if no setter is ever called.
        updateUI()

    }

    private fun updateUI() {
        when (currentState) {
            DONE -> {
                binding.stateIcon.setImageResource(R.drawable.ic_lesson_finish)
                binding.stateIcon.imageTintList = ColorStateList.valueOf(primaryColor)
                binding.stateIcon2.imageTintList = ColorStateList.valueOf(holoColor)
            }
            UNLOCK -> {
                binding.stateIcon.setImageResource(unlockRes)
                binding.stateIcon.imageTintList = ColorStateList.valueOf(requireAttrColor(context, R.attr.colorOnPrimarySurface))
                binding.stateIcon2.imageTintList = ColorStateList.valueOf(primaryColor)
            }
            LOCK -> {
                binding.stateIcon.setImageResource(R.drawable.ic_lock_24dp)
                binding.stateIcon.imageTintList = ColorStateList.valueOf(requireAttrColor(context, R.attr.colorOnPrimarySurface))
                binding.stateIcon2.imageTintList = ColorStateList.valueOf(requireAttrColor(context, R.attr.colorSecondary))
            }
            DONE_SOMEHOW -> {
                binding.stateIcon.setImageResource(R.drawable.ic_lesson_finish)
                binding.stateIcon.imageTintList = ColorStateList.valueOf(Color.WHITE)
                binding.stateIcon2.imageTintList = ColorStateList.valueOf(primaryColor)
            }
            VIP -> {
                // darkPurple and lightPurple take the same two grays from darkModeValue in swapped
                // order, so the icon and its backdrop always get opposite shades of the pair.
                val darkPurple = requireColor(context, darkModeValue(R.color.material_gray_900, R.color.material_gray_100))
                val lightPurple = requireColor(context, darkModeValue(R.color.material_gray_100, R.color.material_gray_900))
                binding.stateIcon.setImageResource(R.drawable.ic_vip_stamp)
                binding.stateIcon.imageTintList = ColorStateList.valueOf(lightPurple)
                binding.stateIcon2.imageTintList = ColorStateList.valueOf(darkPurple)
            }
        }
    }

    fun done() {
        updateState(DONE)
    }

    fun doneSomeHow() {
        updateState(DONE_SOMEHOW)
    }

    fun lock() {
        updateState(LOCK)
    }

    fun unlock() {
        updateState(UNLOCK)
    }

    /**
     * Stores the new state and redraws at once; done, doneSomeHow, lock, unlock and vip each pass
     * one constant here.
     */
    fun updateState(currentState: Int) {
        this.currentState = currentState
        updateUI()
    }

    fun vip() {
        updateState(VIP)
    }

    /**
     * Replaces both tints and reapplies the current state; LOCK and VIP don't read these colors,
     * so they look unchanged, and holoColor is used only by DONE.
     */
    fun setPrimaryColor(primaryColor: Int, holoColor: Int) {
        this.primaryColor = primaryColor
        this.holoColor = holoColor
        updateUI()
    }

    /**
     * State codes; the XML VIP flag writes the literal 4, which must stay equal to VIP.
     */
    companion object {
        private const val DONE = 0
        private const val UNLOCK = 1
        private const val LOCK = 2
        private const val DONE_SOMEHOW = 3
        private const val VIP = 4
    }

}
