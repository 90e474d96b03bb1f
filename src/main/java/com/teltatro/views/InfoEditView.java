/*
 * Adds two behaviours to an edit field: a tap-to-reveal icon in the end drawable slot whenever the
 * input type is a password variant, and a border colour pulse. Initialisation saves the theme
 * colours and the original end drawable and padding, then works out password mode; setInputType
 * works it out again, and updateIcon redraws the end slot from that state. onTouchEvent claims
 * gestures that start on the icon and flips masking on release. The pulse exists only after
 * createAnimation builds it.
 */
package com.teltatro.views;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.common.ThemeResources;

public class InfoEditView extends AppCompatEditText {

    private int baseColor;
    private int focusColor;
    private GradientDrawable borderDrawable;

    private boolean animationEnabled = false;

    private int focusDuration = 300;
    private int blurDuration = 500;
    private ArgbEvaluator colorEvaluator = new ArgbEvaluator();
    public AnimatorSet pulseAnimator;
    /**
     * False while the superclass constructor runs, so setInputType does not touch password state
     * before initAttributes has saved the original drawable and padding.
     */
    private boolean ready;
    private boolean passwordToggleEnabled;
    /**
     * True from an ACTION_DOWN inside the icon zone until the matching UP or CANCEL, so the whole
     * gesture is consumed here instead of moving the caret.
     */
    private boolean toggleTouched;
    private Drawable originalEndDrawable;
    private int originalDrawablePadding;

    public InfoEditView(Context context) {
        super(context);
        this.initAttributes(context);
    }

    public InfoEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initAttributes(context);
    }

    private void initAttributes(Context context) {

        baseColor = ThemeResources.getThemeAttrColor(context, 2130968943);
        focusColor = ContextCompat.getColor(context, 2131100011);
        // Index 2 of the relative drawables is the end slot; it must be read before
        // updatePasswordMode below can replace it.
        originalEndDrawable = getCompoundDrawablesRelative()[2];
        originalDrawablePadding = getCompoundDrawablePadding();
        ready = true;
        updatePasswordMode();
    }

    private boolean isInIconArea(MotionEvent event) {
        // The hit zone spans the wider of the end compound padding and 48dp, measured from the end
        // edge, which is the left edge in right-to-left layout. Example: a 600 px width and a 144
        // px zone in left-to-right layout accept x from 456 to 600.
        int touchSlop = Math.max(getCompoundPaddingEnd(), ScreenUtils.dpToPx(48.0F));

        boolean inRange;

        if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            inRange = event.getX() >= 0 && event.getX() <= touchSlop;
        } else {
            inRange = event.getX() >= getWidth() - touchSlop && event.getX() <= getWidth();
        }

        inRange = inRange && event.getY() >= 0 && event.getY() <= getHeight();
        return inRange;
    }

    private void togglePasswordVisibility() {

        // The selection and typeface are saved before the transformation swap and reapplied after
        // it, so toggling keeps the caret and font as they were.
        int selectionStart =  getSelectionStart();
        int selectionEnd = getSelectionEnd();
        Typeface typeface = getTypeface();
        setTransformationMethod(
                (getTransformationMethod() instanceof PasswordTransformationMethod) ? null
                : PasswordTransformationMethod.getInstance()
        );
        setTypeface(typeface);

        if (selectionStart >= 0 && selectionEnd >=0) {
            setSelection(selectionStart, selectionEnd);
        }
        updateIcon();
    }

    private void updatePasswordMode() {
        // Masking the class and variation bits lets the check match only these three password
        // variations; any other class or variation gets no toggle.
        int type = getInputType() & EditorInfo.TYPE_MASK_CLASS;
        int variation = getInputType() & EditorInfo.TYPE_MASK_VARIATION;
        passwordToggleEnabled = (
                (type == EditorInfo.TYPE_CLASS_TEXT && (
                        variation == EditorInfo.TYPE_TEXT_VARIATION_PASSWORD ||
                        variation == EditorInfo.TYPE_TEXT_VARIATION_WEB_PASSWORD)
                )
                || (type == EditorInfo.TYPE_CLASS_NUMBER &&
                        variation == EditorInfo.TYPE_NUMBER_VARIATION_PASSWORD)
        );
        toggleTouched = false;
        updateIcon();
    }

    private void updateIcon() {
        Drawable[] relativeDrawables = getCompoundDrawablesRelative();
        Drawable endDrawable = originalEndDrawable;
        if (passwordToggleEnabled) {
            boolean masked = getTransformationMethod() instanceof PasswordTransformationMethod;
            int iconRes = masked ? 2131231891 : 2131231892;
            // Wrapping and mutating gives this field its own drawable state, so the tint does not
            // spread to other users of the same resource.
            endDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(getContext(), iconRes)).mutate();
            DrawableCompat.setTint(
                    endDrawable,
                    ThemeResources.getThemeAttrColor(getContext(), 2130969032)
            );
            int iconSize = ScreenUtils.dpToPx(24.0F);
            // setCompoundDrawablesRelative draws each drawable at its existing bounds, so the icon
            // needs explicit 24dp bounds to appear at all.
            endDrawable.setBounds(0, 0, iconSize, iconSize);
        }

        setCompoundDrawablesRelative(
                relativeDrawables[0],
                relativeDrawables[1],
                endDrawable,
                relativeDrawables[3]
        );
        // In password mode the gap between text and icon is at least 12dp; otherwise the saved
        // padding comes back unchanged.
        setCompoundDrawablePadding(
                passwordToggleEnabled
                ? Math.max(originalDrawablePadding, ScreenUtils.dpToPx(12.0F))
                : originalDrawablePadding
        );
    }

    public void resetAnimation() {
        if (pulseAnimator != null && pulseAnimator.isRunning()) {
            pulseAnimator.cancel();
        }
        if (borderDrawable != null) {
            try {
                borderDrawable.setColor(baseColor);
            } catch (Exception ex) {

            }
        }
    }

    /** Flags a wrong entry with the border pulse. */
    public void showError() {
        startAnimation();
    }

    public void startAnimation() {
        // Does nothing before createAnimation, and does not restart a pulse that is already
        // playing.
        if (pulseAnimator != null && !pulseAnimator.isRunning()) {
            pulseAnimator.start();
        }
    }

    public void createAnimation () {
        // Only a GradientDrawable background can be recoloured; with any other background the
        // animators still run but change nothing. mutate keeps the colour change from reaching
        // other views that share the background's state.
        if (getBackground() instanceof GradientDrawable) {
            borderDrawable = (GradientDrawable) getBackground().mutate();
        }
        // ArgbEvaluator interpolates each colour channel separately; the colours are read now, so
        // the fade in takes 300 ms and the fade out 500 ms, 800 ms in all.
        ValueAnimator in = ValueAnimator.ofObject(colorEvaluator, baseColor, focusColor);
        in.setDuration(focusDuration);
        in.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int animatedValue = (int)valueAnimator.getAnimatedValue();
                if (borderDrawable != null) {
                    try {
                        borderDrawable.setColor(animatedValue);
                    } catch (Exception ex) {

                    }
                }
            }
        });

        ValueAnimator out = ValueAnimator.ofObject(colorEvaluator, focusColor, baseColor);
        out.setDuration(blurDuration);
        out.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int animatedValue = (int)valueAnimator.getAnimatedValue();
                if (borderDrawable != null) {
                    try {
                        borderDrawable.setColor(animatedValue);
                    } catch (Exception ex) {

                    }
                }
            }
        });

        pulseAnimator = new AnimatorSet();
        pulseAnimator.playSequentially(in, out);
    }

    /**
     * Acts only when the toggle is active and the field is enabled. A DOWN in the icon zone claims
     * the gesture and every later event is swallowed until UP or CANCEL; only an UP still inside
     * the zone flips masking and reports a click.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (passwordToggleEnabled && isEnabled()) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN && isInIconArea(event)) {
                toggleTouched = true;
                return true;
            }
            if (toggleTouched) {
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    toggleTouched = false;
                    if (isInIconArea(event)) {
                        togglePasswordVisibility();
                        performClick();
                    }
                } else if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    toggleTouched = false;
                }
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setInputType(int type) {
        super.setInputType(type);
        if (ready) {
            updatePasswordMode();
        }
    }
}
