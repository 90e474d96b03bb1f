/*
 * Plays an intro page on which a Lottie animation runs segment by segment, fading in one
 * highlighted title per segment. It then pops in three labels placed over the animation and
 * finally fades in a hint and an info line. Playback starts only after two gates have both opened:
 * a 3 second delay and the loading of the Lottie composition. The Lottie listener then steps
 * through segments by animationIndex until playSegment returns false, which starts the label
 * pop-in. onDestroyView cancels the pending delay and detaches listeners before unbinding the
 * views.
 */
package com.teltatro.introduction;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.teltatro.R;
import com.teltatro.data.intro.IntroTextRepository;
import com.teltatro.immerse.layouts.StateLabelText;
import com.teltatro.utils.DisplayUtils;
import com.teltatro.utils.ListUtils;
import com.teltatro.utils.TextFormatter;
import com.teltatro.utils.lottie.LottieSegmentPlayer;
import com.teltatro.utils.ui.AnimatorUtils;
import com.teltatro.utils.ui.FontManager;
import com.teltatro.utils.ui.ScreenUtils;
import com.teltatro.views.widgets.CustomTypefaceSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Page4Fragment extends BaseFragment {
    @BindView(R.id.main_container)
    FrameLayout mMainContainer;
    @BindView(R.id.tv_1)
    TextView mTv1;
    @BindView(R.id.tv_2)
    TextView mTv2;
    @BindView(R.id.lottie_view)
    LottieAnimationView mLottieView;
    @BindView(R.id.tv_3)
    TextView mTv3;
    @BindView(R.id.tv_4)
    TextView mTv4;
    @BindView(R.id.label)
    View mLabel;
    @BindView(R.id.tv_8)
    TextView mTv8;
    @BindView(R.id.tv_9)
    TextView mTv9;
    @BindView(R.id.tv_5)
    StateLabelText mTv5;
    @BindView(R.id.tv_6)
    StateLabelText mTv6;
    @BindView(R.id.tv_7)
    StateLabelText mTv7;

    Unbinder unbinder;
    /**
     * These are the two gates for starting playback. Each is set by its own event and reset in
     * onCreateView, and whichever is set second calls tryPlayLottie.
     */
    private boolean delayElapsed;
    private boolean compositionLoaded;
    /**
     * Multiplier on the dp offsets of the labels: 1 normally and 1.5 on large screens, so the
     * label at (68, 29) moves to (102, 43) dp.
     */
    private float scale = 1;

    /**
     * Index of the Lottie segment being played. It also picks which title fades in when a segment
     * starts (0, 1 or 2).
     */
    private int animationIndex = 0;

    /**
     * Runs after the 3 second delay posted in onCreateView. If the composition has not loaded yet,
     * playback still waits for it.
     */
    private Runnable delayRunnable = new Runnable() {
        @Override
        public void run() {
            delayElapsed = true;
            tryPlayLottie();
        }
    };


    /**
     * Both sets are kept as fields so onDestroyView can clear scaleSet's listeners. When scaleSet
     * ends, it starts fadeSet through fadeInHint.
     */
    private AnimatorSet scaleSet = new AnimatorSet();
    private AnimatorSet fadeSet = new AnimatorSet();

    /**
     * Centres v on a point given in dp relative to the top-left corner of the Lottie view, using
     * layout margins. It needs measured sizes and needs v to sit in a RelativeLayout, so it runs
     * only from the layout callback in setupTexts.
     */
    private void positionRelativeToLottie(View v, int px, int py) {
        int height = v.getMeasuredHeight();
        int width = v.getMeasuredWidth();
        int offsetX = mLottieView.getLeft();
        int offsetY = mLottieView.getTop();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();
        // Half the size is rounded to the nearest pixel. For example, a 41 px wide view gives
        // (int)(20.5 + 0.5) = 21; with the Lottie view's left at 10 and dpToPx(68) returning 136,
        // the left margin is 136 + 10 - 21 = 125.
        params.leftMargin = DisplayUtils.dpToPx(px) + offsetX - (int) (width * 0.5 + 0.5);
        params.topMargin = DisplayUtils.dpToPx(py) + offsetY - (int) (height * 0.5 + 0.5);
        v.setLayoutParams(params);
    }


    /**
     * Removes each pair of double asterisks from text and shows the enclosed part in bold and in
     * the given color resource. Null or empty text leaves the view unchanged.
     */
    private void setHighlightedText(TextView textView, String text, int color) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // The match is non-greedy, so "**a** and **b**" gives two matches rather than one match
        // spanning both.
        Pattern pattern = Pattern.compile("\\*{2}.+?\\*{2}");
        Matcher matcher = pattern.matcher(text);

        List<Pair<Integer, Integer>> highlights = new ArrayList<>();

        int cnt = 0;
        while (matcher.find()) {
            // Each earlier match lost four asterisks, and this match loses two before its end. For
            // "a **bc** d **ef**", the matches 2..8 and 11..17 become 2..4 and 7..9 in "a bc d
            // ef", which cover "bc" and "ef".
            highlights.add(new Pair<>(matcher.start() - cnt * 4, matcher.end() - 4 * (++cnt)));
        }

        String rawText = text.replaceAll("\\*{2}", "");

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(rawText);

        for (int i = 0; i < highlights.size(); ++i) {
            // Each range gets two spans, a bold typeface and a color. EXCLUSIVE_INCLUSIVE lets
            // text inserted right at the end of a range take on its style.
            spannableStringBuilder.setSpan(new CustomTypefaceSpan(FontManager.getInstance(getContext()).getBoldTypeface()),
                    highlights.get(i).first, highlights.get(i).second, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), color)),
                    highlights.get(i).first, highlights.get(i).second, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        textView.setText(spannableStringBuilder);
    }

    /**
     * This listener drives the sequence: the start of each segment fades in a title, and the end
     * of each segment moves on to the next one.
     */
    private void setupAnimationListener() {
        mLottieView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                fadeInNextLabel();
            }

            @Override
            public void onAnimationEnd(Animator animation) {

                // The index is increased before playing, so the next onAnimationStart sees the new
                // value in fadeInNextLabel.
                animationIndex++;
                // A false result ends segment playback and moves on to the label pop-in.
                if (!LottieSegmentPlayer.playSegment(animationIndex, mLottieView)) {
                    advanceAnimation();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Entries 0 to 8 of the "p4" list fill the views in this order: heading, three highlighted
     * titles, three labels, hint and info.
     */
    private void setupTexts() {
        List<String> introTexts = IntroTextRepository.getTexts("p4");
        mTv1.setText(TextFormatter.format(ListUtils.getSafely(introTexts, 0)));

        String title_1 = TextFormatter.format(ListUtils.getSafely(introTexts, 1));
        String title_2 = TextFormatter.format(ListUtils.getSafely(introTexts, 2));
        String title_3 = TextFormatter.format(ListUtils.getSafely(introTexts, 3));

        setHighlightedText(mTv2, title_1, R.color.colorGreen);
        setHighlightedText(mTv3, title_2, R.color.colorOrange);
        setHighlightedText(mTv4, title_3, R.color.colorPink);


        String txt_1 = TextFormatter.format(ListUtils.getSafely(introTexts, 4));
        String txt_2 = TextFormatter.format(ListUtils.getSafely(introTexts, 5));
        String txt_3 = TextFormatter.format(ListUtils.getSafely(introTexts, 6));

        mTv5.setContent(txt_1);
        mTv6.setContent(txt_2);
        mTv7.setContent(txt_3);

        String hint = TextFormatter.format(ListUtils.getSafely(introTexts, 7));
        // The hint is shown in parentheses.
        mTv8.setText("(" + hint + ")");

        String info = TextFormatter.format(ListUtils.getSafely(introTexts, 8));
        mTv9.setText(info);

        // Placing the labels needs their measured sizes and the final left and top of the Lottie
        // view, which exist only after layout.
        mMainContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the labels are placed once and not on
                // every later layout pass.
                mMainContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                positionRelativeToLottie(mTv5, (int) (68 * scale), (int) (29 * scale));
                positionRelativeToLottie(mTv6, (int) (126 * scale), (int) (162 * scale));
                positionRelativeToLottie(mTv7, (int) (192 * scale), (int) (73 * scale));

            }
        });
    }

    /**
     * Called once segment playback reports false. It pops in the three labels.
     */
    private void advanceAnimation() {
        startScaleAnimation();
    }


    /**
     * Only indices 0 to 2 have a title, so later segments start without a fade.
     */
    private void fadeInNextLabel() {
        switch (animationIndex) {
            case 0:
                fadeInView(mTv2);
                break;
            case 1:
                fadeInView(mTv3);
                break;
            case 2:
                fadeInView(mTv4);
                break;
        }
    }

    /**
     * mTv8 and mTv9 fade in together over 600 ms after a 1 s delay. AnimationHelper is told when
     * the hint starts to show.
     */
    private void fadeInHint() {
        ObjectAnimator objectAnimator8 = AnimatorUtils.buildAlphaAnimator(600, mTv8, 1);
        ObjectAnimator objectAnimator9 = AnimatorUtils.buildAlphaAnimator(600, mTv9, 1);
        objectAnimator8.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The 1 s delay can outlast the view, and unbinding sets these fields to null.
                if (mTv8 != null) {
                    mTv8.setVisibility(View.VISIBLE);
                }
                AnimationHelper.notifyHintShown();
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator9.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (mTv9 != null) {
                    mTv9.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        fadeSet.playTogether(objectAnimator8, objectAnimator9);
        fadeSet.setDuration(600);
        fadeSet.setStartDelay(1000);
        fadeSet.start();
    }


    /**
     * Each label grows from 20% to 120% of its size by the half-way point and then settles at
     * 100%. It is fully opaque by half-way. The same holders are shared by all three animators, so
     * the three labels move identically.
     */
    private void startScaleAnimation() {
        PropertyValuesHolder holderX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0, 0.2f),
                Keyframe.ofFloat(0.5f, 1.2f),
                Keyframe.ofFloat(1.0f, 1f));
        PropertyValuesHolder holderY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0, 0.2f),
                Keyframe.ofFloat(0.5f, 1.2f),
                Keyframe.ofFloat(1.0f, 1f)
        );


        PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofKeyframe(View.ALPHA,
                Keyframe.ofFloat(0, 0f),
                Keyframe.ofFloat(.5f, 1),
                Keyframe.ofFloat(1f, 1)
        );

        ObjectAnimator objectAnimator5 = ObjectAnimator.ofPropertyValuesHolder(mTv5, holderX, holderY, alphaHolder);
        ObjectAnimator objectAnimator6 = ObjectAnimator.ofPropertyValuesHolder(mTv6, holderX, holderY, alphaHolder);
        ObjectAnimator objectAnimator7 = ObjectAnimator.ofPropertyValuesHolder(mTv7, holderX, holderY, alphaHolder);

        scaleSet.playTogether(objectAnimator5, objectAnimator6, objectAnimator7);
        scaleSet.setDuration(600);
        scaleSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

                // The labels are made visible at the start, so the scale and alpha changes can be
                // seen.
                mTv5.setVisibility(View.VISIBLE);
                mTv6.setVisibility(View.VISIBLE);
                mTv7.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The hint fades in only after the pop-in has finished.
                fadeInHint();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        scaleSet.start();
    }

    /**
     * Fades target to full opacity over 600 ms and makes it visible as the fade starts.
     */
    private void fadeInView(View target) {

        ObjectAnimator animator = AnimatorUtils.buildAlphaAnimator(600, target, 1);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (target != null) {
                    target.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }


    /**
     * Plays the current segment only when both gates are open. The null check covers a call that
     * arrives after the views have been unbound.
     */
    private void tryPlayLottie() {
        if (compositionLoaded && delayElapsed) {
            if (mLottieView != null) {
                LottieSegmentPlayer.playSegment(animationIndex, mLottieView);
            }
        }
    }

    /**
     * Resets all per-view state, because a fragment can create its view again after onDestroyView.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_page_4, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // AnimationHelper.prepare runs before any animation can call notifyHintShown.
        AnimationHelper.prepare();
        animationIndex = 0;
        delayElapsed = false;
        compositionLoaded = false;
        if (ScreenUtils.isLargeScreen(getContext())) {
            scale = 1.5f;
        }

        setupTexts();
        // The listener is attached before any playback can start, so the start of the first
        // segment is not missed.
        setupAnimationListener();

        // Attempt to play the animation after 3 seconds
        mMainContainer.postDelayed(delayRunnable, 3000);

        // This is the second gate, alongside the delay posted just above. If the composition loads
        // within 3 s, playback still waits for the delay.
        mLottieView.addLottieOnCompositionLoadedListener(new LottieOnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(LottieComposition composition) {
                compositionLoaded = true;
                tryPlayLottie();
            }
        });

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mMainContainer != null) {

            // Cancelling the delay stops tryPlayLottie from running after the view is gone.
            mMainContainer.removeCallbacks(delayRunnable);
        }
        if (mLottieView != null) {
            mLottieView.removeAllAnimatorListeners();
        }
        if (scaleSet != null) {
            scaleSet.removeAllListeners();
        }
        // This runs last because unbind sets to null the view fields that the steps above use.
        unbinder.unbind();
    }
}
