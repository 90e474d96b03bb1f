/*
 * Shows a row of seven weekday labels that start from the weekday a CalendarDelegate reports as
 * the week start and wrap around past 7. setup must run first: it stores the delegate and fills
 * the labels, and refreshDays reads that delegate without a null check. Labels use full weekday
 * names when the app language is "id" or "ar" and short names otherwise. Until setup runs,
 * onMeasure fixes the bar's height at 40 dp. getDayIndex turns a date's weekday into a column
 * index for the given week start.
 */
package com.teltatro.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.utils.DateUtils;
import com.teltatro.utils.LanguageUtils;

public class WeekBar extends LinearLayout {

    private TextView firstDayLabel;
    private TextView secondDayLabel;
    private TextView thirdDayLabel;
    private TextView fourthDayLabel;
    private TextView fifthDayLabel;
    private TextView sixthDayLabel;
    private TextView seventhDayLabel;

    private CalendarDelegate delegate;

    public WeekBar(Context context) {
        this(context, null);
    }

    public WeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.week_bar, this, true);

        firstDayLabel = findViewById(R.id.first_day_label);
        secondDayLabel = findViewById(R.id.second_day_label);
        thirdDayLabel = findViewById(R.id.third_day_label);
        fourthDayLabel = findViewById(R.id.fourth_day_label);
        fifthDayLabel = findViewById(R.id.fifth_day_label);
        sixthDayLabel = findViewById(R.id.sixth_day_label);
        seventhDayLabel = findViewById(R.id.seventh_day_label);
    }

    /**
     * Wraps values above 7 back into 1 to 6. For example, a week start of 2 yields labels 2, 3, 4,
     * 5, 6, 7 and then 8 % 7 = 1.
     */
    private int normalizeWeekday(int day) {
        if (day <= 7) {
            return day;
        } else {
            return day % 7;
        }
    }

    private void setDayText(TextView tv, int day) {
        String lang = LanguageUtils.getAppCurrentLanguage();
        if (lang.equals("id") || lang.equals("ar")) {
            tv.setText(DateUtils.getWeekdayNameRes(day));
        } else {
            tv.setText(DateUtils.getWeekdayShortNameRes(day));
        }
    }

    protected void refreshDays() {
        int firstDayWeek = delegate.getWeekStart();
        setDayText(firstDayLabel, firstDayWeek);
        setDayText(secondDayLabel, normalizeWeekday(firstDayWeek + 1));
        setDayText(thirdDayLabel, normalizeWeekday(firstDayWeek + 2));
        setDayText(fourthDayLabel, normalizeWeekday(firstDayWeek + 3));
        setDayText(fifthDayLabel, normalizeWeekday(firstDayWeek + 4));
        setDayText(sixthDayLabel, normalizeWeekday(firstDayWeek + 5));
        setDayText(seventhDayLabel, normalizeWeekday(firstDayWeek + 6));
    }

    // Maps the weekday of the date to its column for the given week start
    protected int getDayIndex(CalendarDate calendar, int day) {
        int index = calendar.getWeek() + 1;
        int result = calendar.getWeek();
        // Examples: with day 1, the result is the weekday unchanged. With day 2, weekday 3 gives 2
        // and weekday 0 gives 6. With any other day, weekday 6 gives 0 and weekday 0 gives 1.
        if (day != 1) {
            if (day != 2) {
                if (index != 7) {
                    result = index;
                } else {
                    result = 0;
                }
            } else if (index != 1) {
                result--;
            } else {
                result = 6;
            }
        }
        return result;
    }

    /**
     * Every direct child is cast to TextView, so the inflated layout must contain only TextViews
     * or this throws.
     */
    protected void setTextColor(int textColor) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(textColor);
        }
    }

    /**
     * Sizes are applied in raw pixels, not sp; the same TextView-only rule holds as in
     * setTextColor.
     */
    protected void setTextSize(int textSize) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    /**
     * Does nothing here; subclasses may override it to react to selection.
     */
    protected void onDaySelected(CalendarDate date, int weekStart, boolean hasScheme) {
    }

    protected void onWeekStartChanged(int weekStart) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width passes through unchanged while height is forced exact: the delegate's week bar
        // height once setup has run, otherwise 40 dp.
        super.onMeasure(widthMeasureSpec, delegate != null ? MeasureSpec.makeMeasureSpec(delegate.getWeekBarHeight(), MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(DisplayUtils.dipToPx(getContext(), 40.0f), MeasureSpec.EXACTLY));
    }

    public void setup(CalendarDelegate calendarDelegate) {
        this.delegate = calendarDelegate;
        refreshDays();
    }
}
