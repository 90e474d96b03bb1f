package com.teltatro.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltatro.R;
import com.zalsalix.ext.Ext2Kt;

import app.prefs.AppSettings;

/**
 * The bottom bar of the typing questions: a button that switches between answering by voice and
 * by typing (its icon shows the mode in use), and the check button, enabled once there is an
 * answer to check (config 3).
 */
public class InputModeCheckButton extends LinearLayout {
    private final ImageView changeButton;
    private final TextView checkButton;
    private boolean fixedInputMode;

    public InputModeCheckButton(Context context) {
        this(context, null);
    }

    public InputModeCheckButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputModeCheckButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        changeButton = new ImageView(context);
        addView(changeButton, new LayoutParams(size, size));
        checkButton = new TextView(context);
        checkButton.setGravity(Gravity.CENTER);
        // The label's own colour: a plain TextView's disabled colour, dimmed below, did not show.
        checkButton.setTextColor(Ext2Kt.requireAttrColor(context, R.attr.primaryTextMain));
        checkButton.setText(R.string.input_mode_check);
        LayoutParams lp = new LayoutParams(0, size, 1f);
        addView(checkButton, lp);
        setConfig(1);
    }

    public void setChangeListener(View.OnClickListener listener) {
        changeButton.setOnClickListener(listener);
    }

    public void setCheckClickListener(View.OnClickListener listener) {
        checkButton.setOnClickListener(listener);
    }

    /** 3: there is an answer and the check button can be pressed; any other value: it cannot. */
    public void setConfig(int config) {
        boolean canCheck = config == 3;
        checkButton.setEnabled(canCheck);
        checkButton.setAlpha(canCheck ? 1f : 0.4f);
    }

    /** Shows the mode stored in the settings (after the change button flipped it). */
    public void refreshInputMode() {
        applyInputMode(AppSettings.getInstance2(getContext()).getInputQuestionMode());
    }

    public void applyInputMode(boolean inputMode) {
        changeButton.setImageResource(inputMode ? R.drawable.ic_input_mode_speaking : R.drawable.ic_input_mode_typing);
    }

    /** A question that can only be typed: the mode cannot be switched. null leaves it open. */
    public void setFixedInputMode(Boolean fixed) {
        fixedInputMode = Boolean.TRUE.equals(fixed);
        changeButton.setVisibility(fixedInputMode ? View.GONE : View.VISIBLE);
    }

    public void setChangeButtonVisible(boolean visible) {
        changeButton.setVisibility(visible && !fixedInputMode ? View.VISIBLE : View.GONE);
    }

    public void updateInputViewVisibility(boolean visible) {
        checkButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
