/*
 * Builds a card of three columns: total active days, this month and last month. The constructor
 * inflates the layout into the view itself and binds the column views to the fields, so the fields
 * are set before any caller can reach setActiveDays. On tablets the left column gets a fixed
 * width. After the first layout pass, a one-shot listener gives all three columns the height of
 * the tallest one. setActiveDays then writes the three counts from a Progress.
 */
package com.teltatro.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltatro.R;
import com.teltatro.data.bean.proguard.Progress;
import com.teltatro.data.business.UserLearningDataStore;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.common.DeviceUtils;

public class ActiveDaysView extends FrameLayout {
    public ActiveDaysView(Context context) {
        this(context, null);
    }

    public ActiveDaysView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so initView runs exactly once, after the FrameLayout
     * itself is set up.
     */
    public ActiveDaysView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    @BindView(R.id.tv_total_active_days)
    AppCompatTextView mActiveTotalDays;
    @BindView(R.id.row_left_layout)
    LinearLayout mActiveLayout;

    @BindView(R.id.tv_this_month_text)
    AppCompatTextView mThisMonth;
    @BindView(R.id.row_middle_layout)
    LinearLayout mThisMonthLayout;

    @BindView(R.id.tv_last_month_text)
    AppCompatTextView mLastMonth;
    @BindView(R.id.row_right_layout)
    LinearLayout mLastMonthLayout;

    @BindView(R.id.active_data_layout)
    LinearLayout mDetailLayout;

    private UserLearningDataStore dataManager;

    private void initView(Context context){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, inflate returns this view, so binding searches the inflated
        // children. It must come first, because the lines below read mActiveLayout and the other
        // fields.
        ButterKnife.bind(this, inflater.inflate(R.layout.active_days_view, this, true));


        if (DeviceUtils.isTablet(getContext())) {

            ViewGroup.LayoutParams layoutParams = mActiveLayout.getLayoutParams();
            // Only the width changes; 200 dp becomes pixels at the screen density, and the height
            // stays as the layout defines it.
            layoutParams.width = ScreenUtils.dpToPx(200);
            mActiveLayout.setLayoutParams(layoutParams);
        }

        // Give the three columns the same height once they have been measured.
        ViewTreeObserver vto = getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Removing the listener before anything else makes the equalisation run once;
                // setMinimumHeight can set off another layout pass that would call this again.
                ActiveDaysView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int h1 = mActiveLayout.getMeasuredHeight();
                int h2 = mThisMonthLayout.getMeasuredHeight();
                int h3 = mLastMonthLayout.getMeasuredHeight();
                // Measured heights of 120, 150 and 90 px give hMax 150, so every column gets a
                // minimum of 150 and the rows line up.
                int hMax = Math.max(h1, h2);
                hMax = Math.max(hMax, h3);

                mActiveLayout.setMinimumHeight(hMax);
                mThisMonthLayout.setMinimumHeight(hMax);
                mLastMonthLayout.setMinimumHeight(hMax);
            }
        });

        this.dataManager = new UserLearningDataStore(context);
    }

    /**
     * Each value is shown as plain decimal text; progress must not be null, or the first getter
     * throws.
     */
    public void setActiveDays(Progress progress) {
        mActiveTotalDays.setText(String.valueOf(progress.getTotal()));
        mThisMonth.setText(String.valueOf(progress.getCurrent()));
        mLastMonth.setText(String.valueOf(progress.getLast()));
    }

}
