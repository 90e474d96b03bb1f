/*
 * Runs the first introduction page. On the first resume of each view, a Lottie animation plays.
 * Two seconds after it starts, an audio event is posted on the default EventBus, and when it ends,
 * two text lines slide up into place. Each created view calls AnimationHelper.onPageAnimationStart
 * once and, through the pageAnimationEnded flag, onPageAnimationEnd once. The end call comes
 * either from the second text animation or from onDestroyView. Teardown removes listeners and the
 * pending audio callback before unbinding.
 */
package com.teltatro.introduction;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.R;
import com.teltatro.util.DensityUtils;
import com.teltatro.util.ListUtils;
import com.teltatro.util.TextFormatter;
import com.teltatro.introduction.event.PlayAudioEvent;
import com.teltatro.content.text.ContentLoader;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Page1Fragment extends BaseFragment {

    @BindView(R.id.lottie_view)
    LottieAnimationView mLottieView;
    @BindView(R.id.tv_1)
    TextView mTv1;
    @BindView(R.id.tv_2)
    TextView mTv2;

    /**
     * This is reset in onDestroyView so that a recreated view plays again, while repeated onResume
     * calls on the same view do not.
     */
    private boolean animationStarted = false;
    private ObjectAnimator tv1Animator;
    private ObjectAnimator tv2Animator;
    /**
     * This keeps onPageAnimationEnd to a single call per view, matching the onPageAnimationStart
     * call in onCreateView.
     */
    private boolean pageAnimationEnded = false;

    /**
     * Holding the runnable as a field lets onDestroyView remove this exact instance from the
     * Lottie view's queue.
     */
    private Runnable playAudioRunnable = new Runnable() {
        @Override
        public void run() {
            EventBus.getDefault().post(new PlayAudioEvent(null, "introduction/ni3-hao3_m.mp3", null));
        }
    };

    Unbinder unbinder;

    private void initTextAnimations() {
        List<String> texts = ContentLoader.getTexts("p1");

        mTv1.setText(TextFormatter.format(ListUtils.safeGet(texts, 0)));
        mTv2.setText(TextFormatter.format(ListUtils.safeGet(texts, 1)));

        // "TranslationY" resolves to setTranslationY. Each line starts pushed down by the screen
        // height from DensityUtils and decelerates to 0 over 600 ms.
        this.tv1Animator = ObjectAnimator.ofFloat(mTv1, "TranslationY", DensityUtils.getScreenHeight(true), 0);
        this.tv1Animator.setInterpolator(new DecelerateInterpolator());
        this.tv1Animator.setDuration(600);
        this.tv1Animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mTv1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override public void onAnimationCancel(Animator animation) { }

            @Override public void onAnimationRepeat(Animator animation) { }
        });

        this.tv2Animator = ObjectAnimator.ofFloat(mTv2, "TranslationY", DensityUtils.getScreenHeight(true), 0);
        this.tv2Animator.setInterpolator(new DecelerateInterpolator());
        // The 50 ms delay makes the second line trail the first and finish last, at 650 ms; that
        // is why only its end callback signals the page end.
        this.tv2Animator.setStartDelay(50L);
        this.tv2Animator.setDuration(600);
        this.tv2Animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mTv2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                pageAnimationEnded = true;
                AnimationHelper.onPageAnimationEnd();
            }

            @Override public void onAnimationCancel(Animator animation) { }

            @Override public void onAnimationRepeat(Animator animation) { }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_page_1, container, false);
        this.unbinder = ButterKnife.bind(this, v);

        // The fragment can outlive its views, so the flag is reset for each new view before the
        // start notice.
        this.pageAnimationEnded = false;
        AnimationHelper.onPageAnimationStart();
        this.initTextAnimations();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Listeners are removed first, so a later end callback cannot touch unbound views or
        // report the page end a second time; the check below makes the one remaining call.
        if (this.tv1Animator != null) {
            this.tv1Animator.removeAllListeners();
        }
        if (this.tv2Animator != null) {
            this.tv2Animator.removeAllListeners();
        }
        if (!this.pageAnimationEnded) {
            this.pageAnimationEnded = true;
            AnimationHelper.onPageAnimationEnd();
        }
        this.animationStarted = false;
        if (mLottieView != null) {
            mLottieView.removeAllAnimatorListeners();
            mLottieView.removeCallbacks(playAudioRunnable);
        }
        // Unbinding comes last because the steps above still use mLottieView.
        this.unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.animationStarted) {
            return;
        }
        this.animationStarted = true;
        // The onResume guard keeps this listener from being added more than once per view.
        mLottieView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The audio event is posted 2000 ms after the Lottie animation starts, independent
                // of the text animations.
                mLottieView.postDelayed(playAudioRunnable, 2000);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The text animators exist here because initTextAnimations ran in onCreateView;
                // the second one applies its own 50 ms delay.
                tv1Animator.start();
                tv2Animator.start();
            }

            @Override public void onAnimationCancel(Animator animation) { }

            @Override public void onAnimationRepeat(Animator animation) { }
        });
        mLottieView.playAnimation();
    }
}
