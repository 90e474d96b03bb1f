package com.teltatro.ui.comment.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * The row under a comment that loads more of its replies: it shows how many replies are not loaded
 * yet ("+3" with a down arrow) and, while they load, the dots animation instead.
 */
public class CommentsLoadMoreReplyView extends LinearLayout {
    private final TextView countText;
    private LineDotsLoadingView loadingView;
    private final int dotsWidth;
    private final int dotsHeight;

    public CommentsLoadMoreReplyView(Context context) {
        this(context, null);
    }

    public CommentsLoadMoreReplyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        countText = new TextView(context);
        countText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        countText.setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.arrow_down_float, 0);
        loadingView = new LineDotsLoadingView(context);
        dotsWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42, getResources().getDisplayMetrics());
        dotsHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        addView(countText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(loadingView, new LayoutParams(dotsWidth, dotsHeight));
        resetState();
    }

    /** count: the replies not loaded yet. */
    public void setReply(int count) {
        countText.setText("+" + Math.max(count, 0));
    }

    /** A fresh dots view each time, since a dots view animates from its first draw on. */
    public void showLoading() {
        countText.setVisibility(GONE);
        loadingView.stopTimer();
        removeView(loadingView);
        loadingView = new LineDotsLoadingView(getContext());
        addView(loadingView, new LayoutParams(dotsWidth, dotsHeight));
        setClickable(false);
    }

    public void resetState() {
        loadingView.stopTimer();
        loadingView.setVisibility(GONE);
        countText.setVisibility(VISIBLE);
        setClickable(true);
    }
}
