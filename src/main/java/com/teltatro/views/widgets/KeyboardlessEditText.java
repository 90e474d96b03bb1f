/*
 * Text field that takes focus and shows a cursor while keeping the soft keyboard away unless
 * allowShowKeyboard is set. At construction it turns off suggestions and, on newer Android,
 * automatic handwriting. It then applies the stored typing-keyboard setting through
 * setShowSoftInputOnFocus when reflection finds that method. After that, every touch and focus
 * change hides the keyboard again while showing is not allowed, and setAllowShowKeyboard switches
 * both the flag and the focus behaviour.
 */
package com.teltatro.views.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.prefs.AppSettings;

import com.teltatro.utils.common.ReflectionUtils;

import java.lang.reflect.Method;

public class KeyboardlessEditText extends EditText {

    private boolean allowShowKeyboard = false;
    /**
     * Looked up once for all instances; when it is null, updateSoftInputVisibility falls back to
     * hiding the keyboard by hand.
     */
    private static final Method SHOW_SOFT_INPUT_METHOD = ReflectionUtils.getMethod(EditText.class, "setShowSoftInputOnFocus", boolean.class);

    public KeyboardlessEditText(Context context) {
        super(context);
        initView(context);
    }

    public KeyboardlessEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public KeyboardlessEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Clicks and long clicks both make the cursor visible again.
     */
    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            setCursorVisible(true);
        }
    };

    private OnLongClickListener longClickListener = new OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {
            setCursorVisible(true);
            // Returning false lets the normal long-press handling, such as text selection, still
            // run.
            return false;
        }
    };

    private void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only while the input method is serving this view, so a keyboard shown
        // for another field is left alone.
        if (imm != null && imm.isActive(this)) {
            imm.hideSoftInputFromWindow(getApplicationWindowToken(), 0);
        }
    }

    private void initView(Context context) {
        synchronized (this) {
            setInputType(getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            setFocusableInTouchMode(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            setAutoHandwritingEnabled(false);
        }
        setOnClickListener(clickListener);
        setOnLongClickListener(longClickListener);
        // The stored typing-keyboard setting decides whether focus may show the keyboard.
        updateSoftInputVisibility(AppSettings.getInstance2(context).getTypingKeyboardKind());
        // Places the cursor after any initial text.
        setSelection(getText().length());
    }

    // Uses setShowSoftInputOnFocus via reflection when available, otherwise hides the keyboard directly.
    private void updateSoftInputVisibility(boolean cond) {
        if (SHOW_SOFT_INPUT_METHOD != null) {
            ReflectionUtils.invokeMethod(SHOW_SOFT_INPUT_METHOD, this, cond);
        } else if (!allowShowKeyboard) {
            hideSoftKeyboard();
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (!allowShowKeyboard) {
            hideSoftKeyboard();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Hiding after super lets the default touch handling, which can request the keyboard, run
        // first.
        boolean ret = super.onTouchEvent(event);
        if (!allowShowKeyboard) {
            hideSoftKeyboard();
        }
        return ret;
    }

    public void setAllowShowKeyboard(boolean v) {
        allowShowKeyboard = v;
        if (v) {
            updateSoftInputVisibility(true);
        } else {
            updateSoftInputVisibility(false);
        }

    }
}
