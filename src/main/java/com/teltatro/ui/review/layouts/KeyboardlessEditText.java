/*
 * An EditText that takes focus and shows a cursor while keeping the system soft keyboard from
 * showing. When EditText has setShowSoftInputOnFocus, found once by reflection, that flag is set.
 * Otherwise the keyboard is hidden after it appears. Separately, focus changes and touches hide
 * the keyboard whenever allowShowKeyboard is false, which holds until setAllowShowKeyboard(true)
 * is called.
 */
package com.teltatro.ui.review.layouts;

import android.content.Context;
import android.graphics.Rect;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.teltatro.core.prefs.SettingsManager;
import com.teltatro.utils.common.ReflectionUtils;

import java.lang.reflect.Method;

public class KeyboardlessEditText extends EditText {
    /**
     * Looked up once when the class loads; a null result selects the hide-after-the-fact fallback
     * in applySoftInputVisibility.
     */
    private static final Method setShowSoftInputOnFocusMethod =
            ReflectionUtils.getMethod(EditText.class, "setShowSoftInputOnFocus", boolean.class);
    private boolean allowShowKeyboard = false;

    /**
     * Both listeners turn the cursor back on after a click or long press. The long-press one
     * returns false so EditText's own long-press handling, such as selection, still runs.
     */
    private OnClickListener cursorOnClickListener =
            new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCursorVisible(true);
                }
            };

    private OnLongClickListener cursorOnLongClickListener =
            new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    setCursorVisible(true);
                    return false;
                }
            };

    public KeyboardlessEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public KeyboardlessEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public KeyboardlessEditText(Context context) {
        super(context);
        init(context);
    }

    private void hideSoftKeyboard() {
        InputMethodManager imm =
                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive(this) limits the hide to times when this view is the one the input method is
        // serving.
        if (imm != null && imm.isActive(this)) {
            imm.hideSoftInputFromWindow(this.getApplicationWindowToken(), 0);
        }
    }

    /**
     * The input flag is OR'd in so the inflated input class stays, and then the setting from
     * SettingsManager picks the initial soft-input flag. allowShowKeyboard is still false here, so
     * touches and focus changes keep hiding the keyboard even if the setting allowed it.
     */
    private void init(Context context) {
        synchronized (this) {
            setInputType(getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            setFocusableInTouchMode(true);
        }
        setOnClickListener(cursorOnClickListener);
        setOnLongClickListener(cursorOnLongClickListener);
        boolean allowed = SettingsManager.getInstance(context).getTypingKeyboardKind();
        applySoftInputVisibility(allowed);

        // Puts the cursor after any text already set, for example from XML.
        this.setSelection(this.getText().length());
    }

    /**
     * When the method exists, the flag is written through reflection whatever allowShowKeyboard
     * holds. When it does not, a false allowShowKeyboard hides the keyboard right away.
     */
    private void applySoftInputVisibility(boolean allow) {
        if (setShowSoftInputOnFocusMethod != null) {
            if (allow) {
                ReflectionUtils.invokeMethod(setShowSoftInputOnFocusMethod, this, true);
            } else {
                ReflectionUtils.invokeMethod(setShowSoftInputOnFocusMethod, this, false);
            }
        } else {
            if (!allowShowKeyboard) {
                hideSoftKeyboard();
            }
        }
    }

    @Override
    protected void onFocusChanged(
            boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (!allowShowKeyboard) {
            hideSoftKeyboard();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The keyboard is hidden after the base handling, which is where a tap would bring it up.
        boolean success = super.onTouchEvent(event);
        if (!allowShowKeyboard) {
            hideSoftKeyboard();
        }
        return success;
    }

    /**
     * Updates the flag read by onFocusChanged and onTouchEvent, and reapplies soft-input
     * visibility to match.
     */
    public void setAllowShowKeyboard(boolean allow) {
        allowShowKeyboard = allow;
        if (allow) {
            applySoftInputVisibility(true);
        } else {
            applySoftInputVisibility(false);
        }
    }
}
