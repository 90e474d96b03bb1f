/*
 * A styled button whose text, colours, elevation and click state are set from a state object
 * passed to change. change also hands the button to that state's op, and changeToFlashCardMode
 * swaps in a different colour pair. The bold, centred, all-caps 18sp text style is applied during
 * construction only when an attribute set is supplied.
 */
package com.teltatro.kotlin.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.annotation.AttrRes
import androidx.appcompat.widget.AppCompatButton
import com.teltatro.R
import itemstate.ItemState as ButtonState
import com.teltatro.utils.UiUtil
import com.teltatro.utils.font.FontHelper

class LessonButton : AppCompatButton {

    /**
     * Passes a null attribute set, so init is skipped and buttons created from code keep the
     * default text style.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(
        context,
        attributeSet,
        R.attr.materialButtonStyle
    )

    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        attrs?.let {
            init(it)
        }
    }

    /**
     * Uses the state's literal text when present, otherwise its string resource id. If the state
     * code matches none of the three presets, colours, elevation and click state stay as they
     * were.
     */
    fun change(state: ButtonState) {
        if (state.text == null) {
            text = context.getText(state.textResId)
        } else {
            text = state.text
        }
        if (state.state == ButtonState.STATE_LESSON_ENABLE) {
            setBackgroundColor(UiUtil.getAttrColor(context, R.attr.colorQuestionGreen))
            setTextColor(UiUtil.getColor(context, R.color.colorWhite))
            elevation = UiUtil.dpToPx(2).toFloat()
            isClickable = true
            isEnabled = true
        } else if (state.state == ButtonState.STATE_ENABLE) {
            setBackgroundColor(UiUtil.getColor(context, R.color.colorGreen))
            setTextColor(UiUtil.getColor(context, R.color.colorWhite))
            elevation = UiUtil.dpToPx(2).toFloat()
            isClickable = true
            isEnabled = true
        } else if (state.state == ButtonState.STATE_DISABLE) {
            setBackgroundColor(UiUtil.getAttrColor(context, R.attr.colorBtn10AlphaBlack))
            setTextColor(UiUtil.getColor(context, R.color.colorWhite))
            elevation = 0f
            isClickable = false
            isEnabled = false
        }
        // Runs after the preset, so anything it sets on the button overrides the values chosen
        // above.
        state.op.applyTo(this)
    }

    /**
     * Changes only the two colours; text, elevation and enabled state keep whatever change last
     * set.
     */
    fun changeToFlashCardMode(){
        setBackgroundColor(UiUtil.getAttrColor(context, R.attr.colorFlashCardGreen))
        setTextColor(UiUtil.getAttrColor(context, R.attr.colorDialogQuestion))
    }

    fun init(attrs: AttributeSet) {
        textSize = 18f
        isAllCaps = true
        gravity = Gravity.CENTER
        typeface = FontHelper.getInstance(context).getBoldTypeface()
    }
}
