package chooseview

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.model3.ItemState
import com.teltatro.R
import com.zalsalix.ext.getDp
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor

/**
 * The frame of one option card: a rounded outline (cardRoot, the card itself) around a content
 * container (id card_content). The outline follows the option's state: blue when selected, green
 * when correct or hinted, red when wrong. With the animation enabled, a state change to correct or
 * wrong gives the card a short pulse.
 */
open class ChooseCardBase @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /** The card's two views, named as the subclasses use them. */
    class Views(val cardRoot: ConstraintLayout, val container: FrameLayout)

    val binding: Views

    private var animationEnabled = true
    private var lastState: ItemState? = null

    private val outline = GradientDrawable().apply {
        cornerRadius = getDp(12).toFloat()
        setColor(0)
    }

    init {
        val container = FrameLayout(context).apply {
            id = R.id.card_content
            layoutParams = LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.WRAP_CONTENT).apply {
                startToStart = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.PARENT_ID
                topToTop = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
            }
        }
        addView(container)
        binding = Views(this, container)
        background = outline
        applyState(ItemState.DefaultState())
    }

    fun enableAnimation(enable: Boolean) {
        animationEnabled = enable
    }

    open fun applyState(data: ItemState) {
        val color = when (data) {
            is ItemState.SelectedState -> context.requireColor(R.color.blue_prima)
            is ItemState.CorrectState, is ItemState.HintState -> context.requireColor(R.color.green_prima)
            is ItemState.WrongState -> context.requireColor(R.color.red_prima)
            else -> context.requireAttrColor(R.attr.bg_disable)
        }
        outline.setStroke(getDp(2), color)
        val changed = lastState?.javaClass != data.javaClass
        lastState = data
        if (animationEnabled && changed && (data is ItemState.CorrectState || data is ItemState.WrongState)) {
            animate().cancel()
            animate().scaleX(1.05f).scaleY(1.05f).setDuration(120).withEndAction {
                animate().scaleX(1f).scaleY(1f).setDuration(120).start()
            }.start()
        }
    }
}
