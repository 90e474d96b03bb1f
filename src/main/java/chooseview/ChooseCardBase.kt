package chooseview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.model3.ItemState
import com.teltatro.R
import com.zalsalix.ext.getDp
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor

/**
 * The frame of one option card: a rounded outline (cardRoot, the card itself) around a content
 * container (id card_content), with a content line and a hint line at its foot (contentView,
 * hintView). Both lines start empty and GONE; a page that shows them hides them again once the
 * option is revealed. The outline follows the option's state: blue when selected, green when
 * correct or hinted, red when wrong. With the animation enabled, a state change to correct or
 * wrong gives the card a short pulse.
 */
open class ChooseCardBase @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /** The card's views, named as the subclasses and pages use them. */
    class Views(
        val cardRoot: ConstraintLayout,
        val container: FrameLayout,
        val contentView: TextView,
        val hintView: TextView
    )

    val binding: Views

    private var animationEnabled = true
    private var lastState: ItemState? = null

    private val outline = GradientDrawable().apply {
        cornerRadius = getDp(12).toFloat()
        setColor(Color.TRANSPARENT)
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
        // The hint line sits at the card's foot and the content line just above it, both centred.
        val hintView = TextView(context).apply {
            id = View.generateViewId()
            gravity = Gravity.CENTER
            visibility = View.GONE
            layoutParams = LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.WRAP_CONTENT).apply {
                startToStart = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
            }
        }
        val contentView = TextView(context).apply {
            id = View.generateViewId()
            gravity = Gravity.CENTER
            visibility = View.GONE
            layoutParams = LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.WRAP_CONTENT).apply {
                startToStart = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.PARENT_ID
                bottomToTop = hintView.id
            }
        }
        addView(contentView)
        addView(hintView)
        binding = Views(this, container, contentView, hintView)
        background = outline
        // The default state's outline, drawn here rather than through applyState: a subclass's
        // override runs before the subclass's own views exist.
        outline.setStroke(getDp(2), context.requireAttrColor(R.attr.bg_disable))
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
