/*
 * Lays out and animates a row of segment indicator bars and plays one time slice of a
 * UniversalVideoView. Bar width and indicator position share the 19 dp side margins and the 2 dp
 * gap, so animateIndicatorTo needs a width from getBarWidth with the same bar count. playSegment
 * and stopPlayback share one static countDownTimer, and each cancels the previous one, so only one
 * segment is watched at a time.
 */
package com.teltatro.immerse.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.teltatro.R;
import com.teltatro.game.utils.MillisCountDownTimer;
import com.teltatro.game.utils.ViewAnimators;
import com.teltatro.immerse.layouts.UniversalVideoView;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.common.ThemeResources;

public class ImmerseProgressBar {
    private static final int RIGHT_MARGIN = 19;
    private static final int BAR_GAP = 2;
    private static final int LEFT_MARGIN = 19;
    private static MillisCountDownTimer countDownTimer;

    static MillisCountDownTimer getCountDownTimer() {
        return countDownTimer;
    }

    /**
     * Splits the screen width, minus both margins and the gaps between bars, evenly and truncates
     * the result. Example: with a 1080 px screen, and dpToPx giving 57 for 19 dp and 6 for 2 dp,
     * five bars get (1080 - 114 - 24) / 5 = 188 px. The bar count must be at least 1.
     */
    public static int getBarWidth(int indicatorBarNum, Context mContext) {
        int deviceWidth = ScreenUtils.getScreenWidth();
        int allWidth = deviceWidth - ScreenUtils.dpToPx(RIGHT_MARGIN) - ScreenUtils.dpToPx(LEFT_MARGIN);
        int gapWidth = ScreenUtils.dpToPx(BAR_GAP) * (indicatorBarNum -1);
        return (int) (1.0f * (allWidth - gapWidth) / indicatorBarNum);
    }

    public static void playSegment(final UniversalVideoView videoView, int begin, final int end, boolean isMuted) {
        if (videoView != null) {
            int duration = end - begin;
            int interval = 40;
            // The tick check below enforces the segment end, not the timer length. The timer total
            // is ten times the begin-to-end span, and it ticks every 40 units.
            int totalCount = duration * 10;
            if (isMuted) {
                videoView.setVolume(0f, 0f);
            } else {
                videoView.setVolume(1f, 1f);
            }

            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }

            // Pausing, seeking and then starting makes playback restart at begin even if the view
            // was already playing.
            videoView.pause();
            videoView.seekTo(begin);
            videoView.start();

            (countDownTimer = new MillisCountDownTimer(totalCount, interval){

                @Override
                public void onFinish() {
                    getCountDownTimer().cancel();
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    if (videoView.getCurrentPosition() >= end) {
                        videoView.pause();
                        getCountDownTimer().cancel();
                    }
                }
            }).start();
        }

    }

    public static void updateIndicatorBars(Context mContext, int destBarNum, LinearLayout llIndicator, boolean isDubbed) {
        for (int i = 0; i < llIndicator.getChildCount(); ++i) {
            // Only the child at destBarNum is recoloured and other bars keep their state. An index
            // past the last child changes nothing.
            if (i == destBarNum) {

                if (isDubbed) {
                    // destination bar dubbed
                    llIndicator.getChildAt(i).setBackgroundColor(ThemeResources.getThemeAttrColor(mContext, R.attr.OS900));
                    llIndicator.getChildAt(i).setAlpha(1);
                } else {
                    // destination bar not dubbed
                    llIndicator.getChildAt(i).setBackgroundColor(ContextCompat.getColor(mContext, R.color.GR300));
                    llIndicator.getChildAt(i).setAlpha(0.3f);
                }
            }
        }
    }

    public static void animateIndicatorTo(Context mContext, int destBarNum, ImageView mIndicator, int barWidth, Animator.AnimatorListener listener) {
        int left_margin = LEFT_MARGIN;
        int gap = BAR_GAP;
        // Places the centre of an 8 dp wide indicator over the centre of bar destBarNum. Example,
        // with a 57 px margin, a 6 px gap, 24 px for 8 dp and barWidth 188: bar 2 gives 57 + 12 +
        // 376 + 94 - 12 = 527.
        int tranX = ScreenUtils.dpToPx(left_margin) + (ScreenUtils.dpToPx(gap) * destBarNum);
        tranX = tranX + (destBarNum * barWidth + barWidth / 2 - (ScreenUtils.dpToPx(8) / 2)) ;
        ObjectAnimator animator = ViewAnimators.translateXAnimator(mIndicator, mIndicator.getTranslationX(), tranX);
        animator.setDuration(500);
        animator.start();

        if (null != listener) {
            animator.addListener(listener);
        }
    }

    public static void stopPlayback(final UniversalVideoView videoView) {
        if (videoView != null) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }

            videoView.pause();
        }
    }
}
