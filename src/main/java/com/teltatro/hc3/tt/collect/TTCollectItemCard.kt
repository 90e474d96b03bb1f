/*
 * A card that shows one collected item with a topic icon, a title and a status indicator. setModel
 * fills in the title and icon, tints the icon background from the model's code, and then passes
 * the model's state to updateState. updateState records that state. For states 0 to 3 it shows a
 * static image, and for states 4 to 6 it shows a stroke path with a Lottie animation that plays in
 * state 4 and pauses in states 5 and 6. CollectItemModel is the data holder passed to setModel,
 * and TTCollectAdapter also binds it.
 */
package com.teltatro.hc3.tt.collect

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.TTUnitModel2
import com.teltatro.databinding.TopicIconStateBinding
import com.teltatro.utils.bussiness.ColorResources
import com.teltatro.utils.common.ImageUtils
import com.zalsalix.ext.alpha
import com.zalsalix.ext.gone
import com.zalsalix.ext.localeChina
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor
import com.zalsalix.ext.visible

class TTCollectItemCard : FrameLayout {
    private val binding: TopicIconStateBinding

    private var state: Int = 0
    /**
     * Animation path for color code 0. It is set on the Lottie view once, in the constructor, and
     * never changed in this class.
     */
    private var animationName: String = ColorResources.getPlayAnimationPath(0)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the inflated views become children of this FrameLayout.
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_tt_collect_item, this, true)
        binding.stateLottie.setAnimation(animationName)
        binding.title.localeChina()
    }

    fun getCard(): CardView {
        return binding.cardView
    }

    fun getStateLayout(): FrameLayout {
        return binding.stateLayout
    }

    /**
     * Returns the last value passed to updateState, even a value that matched no branch.
     */
    fun getCurrentState(): Int {
        return state
    }

    /**
     * A value outside 0 to 6 is stored, but every view is left as it was.
     */
    fun updateState(state: Int) {
        this.state = state
        when (state) {
            0 -> {
                binding.strokePath.gone()
                binding.stateLottie.gone()
                binding.stateImage.visible()
                binding.stateImage.imageTintList = ColorStateList.valueOf(
                    context.requireAttrColor(R.attr.colorSecondaryText))
                binding.stateImage.setImageResource(R.drawable.ico_lock)
            }
            1 -> {
                binding.strokePath.gone()
                binding.stateLottie.gone()
                binding.stateImage.visible()
                binding.stateImage.imageTintList = ColorStateList.valueOf(
                    context.requireAttrColor(R.attr.colorSuccess))
                binding.stateImage.setImageResource(R.drawable.ico_success)
            }
            2 -> {
                binding.strokePath.gone()
                binding.stateLottie.gone()
                binding.stateImage.visible()
                binding.stateImage.imageTintList = ColorStateList.valueOf(
                    context.requireColor(R.color.c_fd7284))
                binding.stateImage.setImageResource(R.drawable.ico_error)
            }
            3 -> {
                binding.strokePath.gone()
                binding.stateLottie.gone()
                binding.stateImage.visible()
                binding.stateImage.setImageResource(R.drawable.ico_no_access)
                // Clears any tint that an earlier state set, so the no-access icon shows its own
                // colors.
                binding.stateImage.imageTintList = null
            }
            4 -> {
                binding.strokePath.visible()
                binding.stateLottie.visible()
                binding.stateImage.gone()
                binding.stateLottie.playAnimation()
            }
            5 -> {
                binding.strokePath.visible()
                binding.stateLottie.visible()
                binding.stateImage.gone()
                binding.stateLottie.pauseAnimation()
            }
            6 -> {
                binding.strokePath.visible()
                binding.stateLottie.visible()
                binding.stateImage.gone()
                binding.stateLottie.pauseAnimation()
            }
        }
    }

    fun setModel(model: CollectItemModel) {
        binding.title.text = model.title
        // Loads the icon from iconPath and iconUrl into the image view returned by requireHC3Img.
        binding.topicIcon.requireHC3Img().let {
            ImageUtils.loadImageWithPlaceholder(it.context, it,
                model.iconPath, model.iconUrl, -1)
        }
        // The icon background is the code's color with alpha applied at 0.1f, so each code gets a
        // faint version of its own color.
        binding.topicIcon.setImageColor(
            alpha(ColorResources.getColorForCode(context, model.code), 0.1f))

        updateState(model.state)
    }

    class CollectItemModel {
        var iconUrl: String = ""
        var iconPath: String = ""
        var code: Int = 0
        var title: String = ""
        var state: Int = 0
        var topicId: String = ""
        var lid: String = ""
        var eids: String = ""
        var duration: Long = 0L
        var ttModel: TTUnitModel2? = null

        /**
         * Only state 3, shown with the no-access icon, counts as unavailable. Every other state
         * counts as available, including the locked state 0.
         */
        fun isAvailable(): Boolean = state != 3
    }
}
