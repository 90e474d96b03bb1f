package com.teltatro.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltatro.R;

import java.util.Locale;

/**
 * In the check panel of a typing question: what the learner typed, and, when it was wrong
 * (status 2 or 4), the expected answer below it. A pinyin answer is shown in a Latin locale.
 */
public class CheckPanelInputAnswerView extends LinearLayout {
    private static final int COLOR_WRONG = Color.parseColor("#F14141");
    private static final int COLOR_RIGHT = Color.parseColor("#2BAF2C");

    private final TextView userAnswer;
    private final TextView standardAnswer;

    public CheckPanelInputAnswerView(Context context) {
        this(context, null);
    }

    public CheckPanelInputAnswerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckPanelInputAnswerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        userAnswer = new TextView(context);
        standardAnswer = new TextView(context);
        addView(userAnswer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(standardAnswer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAnswerState(boolean usingPinyin, String standard, CharSequence userInput, int displaySetting, int status) {
        boolean wrong = status == 2 || status == 4;
        Locale locale = usingPinyin ? Locale.ENGLISH : Locale.CHINESE;
        userAnswer.setTextLocale(locale);
        standardAnswer.setTextLocale(locale);
        userAnswer.setText(getContext().getString(R.string.check_panel_your_answer, userInput == null ? "" : userInput));
        userAnswer.setTextColor(wrong ? COLOR_WRONG : COLOR_RIGHT);
        if (wrong && standard != null && !standard.isEmpty()) {
            standardAnswer.setVisibility(View.VISIBLE);
            standardAnswer.setText(getContext().getString(R.string.check_panel_correct_answer, standard));
        } else {
            standardAnswer.setVisibility(View.GONE);
        }
    }
}
