package com.zalsalix.ui.common;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.teltatro.R;
import com.teltatro.views.widgets.CountDownTextView;

/**
 * The discount gift: a gift box over the time left on the offer. It pops in with the display
 * animator, then the countdown runs; the "total last" animator shakes the box while it waits.
 */
public class CountDownGiftBox extends LinearLayout {
    private final ImageView giftImage;
    private final CountDownTextView countDownText;
    private AnimatorSet mTotalLastset;

    public CountDownGiftBox(Context context) {
        this(context, null);
    }

    public CountDownGiftBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownGiftBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        giftImage = new ImageView(context);
        giftImage.setImageResource(R.drawable.ic_gift_box);
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        addView(giftImage, new LayoutParams(size, size));
        countDownText = new CountDownTextView(context);
        countDownText.setGravity(Gravity.CENTER);
        addView(countDownText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Pops the box in from nothing; the caller starts it and listens for its end. */
    public AnimatorSet getDisplayAnimator() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(this, "scaleX", 0f, 1.1f, 1f),
                ObjectAnimator.ofFloat(this, "scaleY", 0f, 1.1f, 1f),
                ObjectAnimator.ofFloat(this, "alpha", 0f, 1f));
        set.setDuration(500);
        return set;
    }

    /** Shows the time left and calls back when it has run out. */
    public void setCountDownTime(long millis, CountDownTextView.FinishCallback callback) {
        countDownText.setOnCountDownCallback(callback);
        countDownText.startCountDown(millis);
    }

    /** The endless shake of the box while the offer lasts (made once, started by the caller). */
    public AnimatorSet getMTotalLastset() {
        if (mTotalLastset == null) {
            ObjectAnimator shake = ObjectAnimator.ofFloat(giftImage, "rotation", 0f, -12f, 12f, -8f, 8f, 0f);
            shake.setDuration(800);
            shake.setStartDelay(2000);
            shake.setRepeatCount(ValueAnimator.INFINITE);
            mTotalLastset = new AnimatorSet();
            mTotalLastset.play(shake);
        }
        return mTotalLastset;
    }
}
