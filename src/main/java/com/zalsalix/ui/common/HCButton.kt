/*
 * A card-shaped button whose look is driven by two numbers: a level from 1 to 5 that picks size,
 * corner radius, elevation and text size, and a state (enable or disable) that picks colors and
 * clickability. The constructor reads XML attributes into the fields, then initLevelButton runs
 * updateLevel before updateState, because updateLevel stores the elevation that the enabled state
 * restores. Text can be plain, or on newer platforms can start with a tinted icon span. An
 * optional left-to-right gradient is layered behind the filled levels. Presses scale the card down
 * and back up, but only while the state is enabled.
 */
package com.zalsalix.ui.common

import android.animation.Animator
import android.animation.AnimatorInflater
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingUtil

import com.teltatro.AppResources
import com.teltatro.R
import com.teltatro.databinding.RoundButtonBinding
import com.zalsalix.ext.getDp
import com.zalsalix.ext.gone
import com.zalsalix.ext.invisible
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor
import com.zalsalix.ext.visible

import itemstate.ItemState

import java.util.Locale

class HCButton : CardView {
    companion object {
        /**
         * Values stored in currentState. The XML enable attribute defaults to STATE_ENABLE, and
         * any other number matches neither branch of updateState, so only the gradient and icon
         * tint are refreshed.
         */
        const val STATE_ENABLE = 1
        const val STATE_DISABLE = 2
    }


    private val binding: RoundButtonBinding

    /**
     * Level 1 to 5 selects the geometry in updateLevel and the color scheme in updateState. Other
     * values match no branch there, so the earlier settings stay.
     */
    private var currentLevel: Int = 1
    private var currentState: Int = 1

    private var primaryColor: Int
    private var textColor: Int

    private var lessonRecordIcon: Drawable? = null
    private var backgroundGradient: GradientDrawable? = null


    /**
     * Zero is the normal text button. Any nonzero value from XML shows the icon instead of the
     * text, and 1 also forces the compact 20-radius, 40-high geometry in updateLevel whatever the
     * level.
     */
    private var mode: Int = 0

    /**
     * Elevation picked by the last updateLevel. The enabled state restores it after the disabled
     * state dropped elevation to zero, so it stays 0 until updateLevel has run.
     */
    private var evaluate: Float = 0F


    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        primaryColor = context.requireColor(R.color.blue)
        textColor = context.requireColor(R.color.colorWhite)

        val inflate = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate<RoundButtonBinding>(inflate, R.layout.layout_hc_button, this, true)

        foreground = context.getDrawable(R.drawable.lesson_finished_ripple_shape_1)
        clipChildren = false

        val ta = context.obtainStyledAttributes(attrs, AppResources.StyleableAttrs.HCButton)
        if (ta.getBoolean(AppResources.StyleableAttrs.HCButton_autoSize, false)) {
            // The label sizes to its text instead of using the layout's own size.
            binding.buttonText.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        }

        currentLevel = ta.getInt(AppResources.StyleableAttrs.HCButton_toneLevel, 1)
        currentState = ta.getInt(AppResources.StyleableAttrs.HCButton_enable, STATE_ENABLE)
        val text = ta.getString(AppResources.StyleableAttrs.HCButton_text)
        val icon = ta.getResourceId(AppResources.StyleableAttrs.HCButton_icon, -1)

        if (icon != -1) {
            binding.buttonIcon.setImageResource(icon)
        }

        mode = ta.getInt(AppResources.StyleableAttrs.HCButton_mode, 0)
        if (mode != 0) {
            binding.buttonIcon.visible()
            binding.buttonText.invisible()
        }

        // Attribute colors override the defaults set at the top of the constructor, and both fall
        // back to white text on blue.
        textColor = ta.getColor(AppResources.StyleableAttrs.HCButton_textColor, context.requireColor(R.color.colorWhite))
        primaryColor = ta.getColor(AppResources.StyleableAttrs.HCButton_primaryColor, context.requireColor(R.color.blue))

        binding.buttonText.text = text
        // Recycled only after every attribute is read, because a TypedArray must not be used after
        // recycle.
        ta.recycle()

        // Both animators target the card itself, so onTouchEvent scales the whole button.
        mScaleDownAnimator = AnimatorInflater.loadAnimator(context, R.animator.button_scale_down)
        mScaleUpAnimator = AnimatorInflater.loadAnimator(context, R.animator.button_scale_up)
        mScaleDownAnimator?.setTarget(this)
        mScaleUpAnimator?.setTarget(this)

        // Runs after the attributes are read, so the first layout already reflects level, state
        // and colors.
        initLevelButton()
    }

    /**
     * Property initializers run before the secondary constructor body, so this null is set first
     * and the animator loaded in the constructor is kept.
     */
    private var mScaleDownAnimator: Animator? = null

    private var mScaleUpAnimator: Animator? = null

    /**
     * Scales down on press and back up on release or cancel, only while enabled. A fake-disabled
     * button from change() stays clickable but gets no animation. The event still goes to
     * CardView, so clicks work as usual.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (currentState == STATE_ENABLE) {
                    mScaleDownAnimator?.start()
                }


            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                if (currentState == STATE_ENABLE) {
                    mScaleUpAnimator?.start()
                }
            }
        }
        return super.onTouchEvent(event)
    }

    fun setTextWithLessonRecordIcon(textResId: Int) {
        setTextWithLessonRecordIcon(context.getText(textResId))
    }

    /**
     * Resets mode to 0, shows the label centered, clears old compound drawables, then puts an icon
     * span before the upper-cased text. Below Android P, or if the drawable cannot be loaded, only
     * the upper-cased text is shown.
     */
    fun setTextWithLessonRecordIcon(text: CharSequence) {
        mode = 0
        binding.buttonIcon.gone()
        binding.buttonText.visible()
        binding.buttonText.gravity = Gravity.CENTER

        val iconSize = getDp(22)
        val padding = getDp(5)
        // mutate keeps the tint applied later from changing other users of the same drawable
        // resource.
        lessonRecordIcon = context.getDrawable(R.drawable.icon_lesson_finish)?.mutate()

        binding.buttonText.setCompoundDrawablesRelative(null, null, null, null)
        binding.buttonText.compoundDrawablePadding = 0

        val drawable = lessonRecordIcon
        if (drawable == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            binding.buttonText.text = text.toString().uppercase(Locale.getDefault())
            return
        }

        // Bounds must be set before the span measures the drawable; here the icon is a square
        // getDp(22) on each side.
        drawable.setBounds(0, 0, iconSize, iconSize)

        // Placeholder character replaced by the icon span
        val spanString = SpannableStringBuilder("\uFFFC")
        spanString.setSpan(
            CenteredDrawableSpan(drawable, padding),
            0,
            1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spanString.append(text.toString().uppercase(Locale.getDefault()))
        binding.buttonText.text = spanString
        // Tint follows the label's current text color; updateState and intoHanziSettings call the
        // same method to re-tint it.
        updateButtonTextIconTint()
    }



    /**
     * Keeps the gradient's corners equal to the card radius and shows it on the border view only
     * when enabled at level 1 or 4, the two filled levels. Any other level or the disabled state
     * clears that background. Does nothing until setBackgroundGradient has supplied a gradient.
     */
    private fun updateBackgroundGradient() {
        val gradient = backgroundGradient ?: return
        gradient.cornerRadius = radius

        val background = binding.buttonBoarder
        val applyGradient = currentState == STATE_ENABLE && (currentLevel == 1 || currentLevel == 4)
        background.background = if (applyGradient) gradient else null
    }

    /**
     * No-op when no icon is held; otherwise tints it with whatever color the label has right now.
     */
    private fun updateButtonTextIconTint() {
        lessonRecordIcon?.let { drawable ->
            DrawableCompat.setTint(drawable, binding.buttonText.currentTextColor)
        }
    }

    /**
     * Dropping the reference stops later tint updates. The setText overloads call this before
     * replacing the text, and the new text no longer carries the icon span.
     */
    fun clearLessonRecordIcon() {
        lessonRecordIcon = null
        binding.buttonText.setCompoundDrawablesRelative(null, null, null, null)
        binding.buttonText.compoundDrawablePadding = 0
    }

    fun setText(str: SpannableString) {
        clearLessonRecordIcon()
        binding.buttonText.text = str
    }

    fun setText(str: CharSequence) {
        clearLessonRecordIcon()
        binding.buttonText.text = str
    }

    fun setText(strId: Int) {
        clearLessonRecordIcon()
        binding.buttonText.setText(strId)
    }

    /**
     * Needs at least two colors, otherwise require throws IllegalArgumentException. The array is
     * copied so the drawable keeps its own colors; for example, setBackgroundGradient(a, b) paints
     * a on the left fading to b on the right.
     */
    fun setBackgroundGradient(vararg colors: Int) {
        require(colors.size >= 2)
        backgroundGradient = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            colors.copyOf()
        )
        updateBackgroundGradient()
    }

    /**
     * Switches to a flat, transparent, outlined look with mixed-case text in theme colors. A later
     * updateState or updateLevel call overwrites parts of it, such as the text color or stroke
     * width.
     */
    fun intoHanziSettings() {
        cardElevation = 0F
        binding.buttonText.isAllCaps = false
        binding.buttonBoarder.strokeWidth = getDp(2)
        setCardBackgroundColor(Color.TRANSPARENT)
        binding.buttonBoarder.strokeColor = context.requireAttrColor(R.attr.defaultDivider)
        binding.buttonText.setTextColor(context.requireAttrColor(R.attr.primaryTextMain))
        updateButtonTextIconTint()
    }


    /**
     * Any gradient is discarded first so the new solid primary color shows. The current state is
     * then reapplied to push both colors into the views.
     */
    fun setPrimaryColor(textColor: Int, primaryColor: Int) {
        if (backgroundGradient != null) {
            backgroundGradient = null
            binding.buttonBoarder.background = null
        }
        this.primaryColor = primaryColor
        this.textColor = textColor
        updateState(currentState)
    }

    /**
     * Sets the label, preferring state.text and falling back to its resource id, then maps the
     * item state onto the two button states. Fake-disable looks disabled but is made clickable and
     * enabled again afterwards. state.op.applyTo runs last, so whatever it changes wins over the
     * settings above. A state value that matches no branch leaves the button state as it was.
     */
    fun change(state: ItemState) {
        val text = state.text ?: context.getText(state.textResId)
        binding.buttonText.text = text

        when (state.state) {
            ItemState.STATE_LESSON_ENABLE -> {
                updateState(STATE_ENABLE)
            }

            ItemState.STATE_ENABLE -> {
                updateState(STATE_ENABLE)
            }

            ItemState.STATE_DISABLE -> {
                updateState(STATE_DISABLE)
            }

            ItemState.STATE_FAKE_DISABLE -> {
                updateState(STATE_DISABLE)
                isClickable = true
                isEnabled = true
            }
        }

        state.op.applyTo(this)
    }

    // Applies clickability, elevation and colors for the given state and the current level
    fun updateState(currentState: Int) {
        // Stored before the branches so updateBackgroundGradient, run at the end, sees the new
        // state.
        this.currentState = currentState

        when (currentState) {
            STATE_ENABLE -> {
                isClickable = true
                isEnabled = true
                cardElevation = evaluate
                // The icon tint uses textColor at every enabled level, even levels 2 and 5, whose
                // label uses primaryColor.
                binding.buttonIcon.imageTintList = ColorStateList.valueOf(textColor)

                when (currentLevel) {
                    1 -> {
                        setCardBackgroundColor(primaryColor)
                        binding.buttonText.setTextColor(textColor)
                    }

                    // Level 2 is an outline: transparent card, primary-colored stroke and text.
                    // For example, a blue primary gives a blue ring with blue text.
                    2 -> {
                        setCardBackgroundColor(Color.TRANSPARENT)
                        binding.buttonBoarder.strokeColor = primaryColor
                        binding.buttonText.setTextColor(primaryColor)
                    }

                    3 -> {
                        setCardBackgroundColor(Color.TRANSPARENT)
                        binding.buttonText.setTextColor(textColor)
                    }

                    4 -> {
                        setCardBackgroundColor(primaryColor)
                        binding.buttonText.setTextColor(textColor)
                    }

                    5 -> {
                        setCardBackgroundColor(context.requireAttrColor(R.attr.colorLightBlue))
                        binding.buttonBoarder.strokeColor = primaryColor
                        binding.buttonText.setTextColor(primaryColor)
                    }
                }
            }

            STATE_DISABLE -> {
                isClickable = false
                isEnabled = false
                // Elevation drops to 0 while evaluate still holds the enabled value for later.
                cardElevation = 0F
                binding.buttonIcon.imageTintList = ColorStateList.valueOf(context.requireAttrColor(R.attr.primaryTextDisabled))
                when (currentLevel) {
                    1 -> {
                        setCardBackgroundColor(context.requireAttrColor(R.attr.defaultDivider))
                        binding.buttonText.setTextColor(context.requireAttrColor(R.attr.primaryTextDisabled))
                    }

                    2 -> {
                        setCardBackgroundColor(Color.TRANSPARENT)
                        binding.buttonBoarder.strokeColor = context.requireAttrColor(R.attr.defaultDivider)
                        binding.buttonText.setTextColor(context.requireAttrColor(R.attr.primaryTextDisabled))
                    }

                    3 -> {
                        //disabled is same as enabled
                        // do nothing
                    }

                    4 -> {
                        setCardBackgroundColor(context.requireAttrColor(R.attr.defaultDivider))
                        binding.buttonText.setTextColor(context.requireAttrColor(R.attr.primaryTextDisabled))
                    }

                    5 -> {
                        setCardBackgroundColor(Color.TRANSPARENT)
                        binding.buttonBoarder.strokeColor = context.requireAttrColor(R.attr.defaultDivider)
                        binding.buttonText.setTextColor(context.requireAttrColor(R.attr.primaryTextDisabled))
                    }
                }
            }
        }

        // Run last so the gradient and icon tint reflect the colors and state just set.
        updateBackgroundGradient()
        updateButtonTextIconTint()
    }

    /**
     * Level must be applied before state, because updateLevel sets the elevation that the enabled
     * branch of updateState copies from evaluate.
     */
    fun initLevelButton() {
        updateLevel(currentLevel)
        updateState(currentState)
    }

    // Should call first if update appearance or set state
    fun updateLevel(currentLevel: Int) {
        // Only geometry is set here; colors are left to updateState.
        this.currentLevel = currentLevel

        // Mode 1 ignores the level for geometry, though currentLevel is still stored and drives
        // the colors in updateState.
        if (mode == 1) {
            cardElevation = 0F
            radius = getDp(20).toFloat()
            binding.buttonText.height = getDp(40)

            binding.buttonBoarder.strokeWidth = getDp(0)
            binding.buttonBoarder.setRadius(getDp(20))

        } else {
            when (currentLevel) {
                1 -> {
                    cardElevation = getDp(2).toFloat()
                    radius = getDp(27).toFloat()
                    binding.buttonText.height = getDp(54)

                    binding.buttonBoarder.strokeWidth = 0
                    binding.buttonBoarder.setRadius(getDp(27))
                    binding.buttonText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18F)

                }

                2 -> {
                    cardElevation = 0F
                    radius = getDp(27).toFloat()
                    binding.buttonText.height = getDp(54)

                    binding.buttonBoarder.strokeWidth = getDp(2)
                    binding.buttonBoarder.setRadius(getDp(27))
                    binding.buttonText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18F)
                }

                3 -> {
                    cardElevation = 0F
                    radius = getDp(27).toFloat()
                    binding.buttonText.height = getDp(54)

                    binding.buttonBoarder.strokeWidth = 0
                    binding.buttonBoarder.setRadius(getDp(27))

                    binding.buttonText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18F)
                }

                // Level 4 is the compact filled style: elevation getDp(2), card and border radius
                // getDp(20), label height getDp(40) and 16dip text.
                4 -> {
                    cardElevation = getDp(2).toFloat()
                    radius = getDp(20).toFloat()
                    binding.buttonText.height = getDp(40)

                    binding.buttonBoarder.strokeWidth = 0
                    binding.buttonBoarder.setRadius(getDp(20))

                    binding.buttonText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F)
                }

                5 -> {
                    cardElevation = 0F
                    radius = getDp(16).toFloat()
                    binding.buttonText.height = getDp(32)

                    binding.buttonBoarder.strokeWidth = getDp(2)
                    binding.buttonBoarder.setRadius(getDp(16))

                    binding.buttonText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
                }
            }
        }

        // Read back from cardElevation, so for a level outside 1 to 5 it keeps whatever elevation
        // the card already had.
        evaluate = cardElevation
        updateBackgroundGradient()

    }


    /**
     * Exposes the inner label for direct changes, which later updateState calls may overwrite.
     */
    fun requireText(): TextView {
        return binding.buttonText
    }


}
