/*
 * Clickable sale banner holding a countdown gift box; a click opens the premium screen with the
 * source "flash_sale". The first showCountdown plays the gift box display animation, makes the
 * banner visible as it starts, and when it ends starts the countdown, which hides the banner on
 * finish.
 */
package com.teltatro.views.widgets;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltatro.R;
import com.teltatro.kotlin.utils.PremiumNavigator;
import com.zalsalix.ui.common.CountDownGiftBox;

public class OnSaleBoard extends FrameLayout {
    @BindView(R.id.gb_gift)
    CountDownGiftBox giftBox;

    /**
     * Set by the first showCountdown and never cleared, so the animation and countdown run at most
     * once per instance.
     */
    private boolean started = false;

    public OnSaleBoard(Context context) {
        this(context, null);
    }

    public OnSaleBoard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OnSaleBoard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(2131559405, this, true);
        ButterKnife.bind(this);

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PremiumNavigator.openPremiumFrom("flash_sale", false);
            }
        });
    }

    public void hide() {
        this.setVisibility(GONE);
    }

    /**
     * Later calls only make the banner visible again and ignore countdownMillis, even after hide
     * or after the countdown has finished.
     */
    public void showCountdown(final long countdownMillis) {
        if (!started) {
            this.started = true;
            AnimatorSet set = giftBox.getDisplayAnimator();
            set.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The banner appears together with the animation rather than before it.
                    setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The countdown starts only once the display animation has ended.
                    giftBox.setCountDownTime(countdownMillis, new CountDownTextView.FinishCallback() {
                        @Override
                        public void onFinish() {
                            OnSaleBoard.this.setVisibility(GONE);
                        }
                    });
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            set.start();
        } else {
            this.setVisibility(VISIBLE);
        }
    }
}
