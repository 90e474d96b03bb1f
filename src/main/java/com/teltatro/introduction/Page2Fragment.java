/*
 * Runs one animated question page of an introduction: an intro Lottie clip plays, a title pops in,
 * and a question appears with two answer cards that hold the correct and wrong meanings in random
 * order. onCreateView fills in the texts and builds every animator. onResume starts the Lottie
 * clip, and each animator's end listener starts the next one, so the page moves forward as a chain
 * of callbacks. A correct tap runs the explode effect and then finishPage, which slides the title
 * away and swaps the question views for four follow-up lines. A wrong tap shakes the card.
 */
package com.teltatro.introduction;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.teltatro.R;
import com.teltatro.data.content.ContentLoader;
import com.teltatro.event.AnswerEvent;
import com.teltatro.introduction.event.AudioEvent;
import com.teltatro.utils.anim.LottieCycleHelper;
import com.teltatro.utils.common.AnimationUtils;
import com.teltatro.utils.common.ThemeUtils;
import com.teltatro.utils.ListUtils;
import com.teltatro.utils.DensityUtils;
import com.teltatro.utils.TextFormatter;
import com.teltatro.utils.common.RandomUtils;
import com.teltatro.views.widgets.ExplodeView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Page fragment whose fields are filled by ButterKnife in onCreateView and cleared again by
 * unbinder in onDestroyView, so view fields are null outside that window.
 */
public class Page2Fragment extends BaseFragment {

    @BindView(R.id.lottie_view)
    LottieAnimationView mLottieView;
    @BindView(R.id.tv_ren)
    TextView mTvRen;
    @BindView(R.id.tv_1)
    TextView mTv1;
    @BindView(R.id.card_1)
    CardView mCard1;
    @BindView(R.id.card_2)
    CardView mCard2;
    @BindView(R.id.tv_2)
    TextView mTv2;
    @BindView(R.id.tv_3)
    TextView mTv3;
    @BindView(R.id.tv_4)
    TextView mTv4;
    @BindView(R.id.tv_5)
    TextView mTv5;
    @BindView(R.id.tv_6)
    TextView mTv6;
    @BindView(R.id.card_1_text)
    TextView mCard1Text;
    @BindView(R.id.card_2_text)
    TextView mCard2Text;
    @BindView(R.id.explode_1)
    ExplodeView mExplode1;
    @BindView(R.id.explode_2)
    ExplodeView mExplode2;

    Unbinder unbinder;

    /**
     * Set on the first onResume so the Lottie intro is started only once per view; onDestroyView
     * resets it so a recreated view plays the intro again.
     */
    private boolean started = false;


    /**
     * Animators are fields so that onDestroyView can strip their listeners; each listener starts
     * the next step of the chain.
     */
    private ObjectAnimator renScaleAnimator;
    private ObjectAnimator renSlideAnimator;
    private ObjectAnimator tv1Animator;
    private ObjectAnimator tv2Animator;
    private ObjectAnimator card1Animator;
    private ObjectAnimator card2Animator;

    /**
     * Both sets are replaced in playEntranceAnimations, and hideOptionsAnimSet's end listener
     * starts showOptionsAnimSet, so the two always run in that order.
     */
    private AnimatorSet hideOptionsAnimSet = new AnimatorSet();
    private AnimatorSet showOptionsAnimSet = new AnimatorSet();

    /**
     * The formatted answer strings; onViewClicked compares a card's displayed text with
     * correctMeaning to decide whether the tap was right.
     */
    private String correctMeaning;
    private String wrongMeaning;

    /**
     * Builds and wires all animators but starts none of them; the chain begins when onResume's
     * Lottie listener starts renScaleAnimator. Order is renScale, then tv1/card1/card2 together,
     * then tv2 after card2 ends, which enables the answer cards.
     */
    private void playEntranceAnimations() {

        // Over the 600 ms run, scale goes from 0.2 to 1.2 at the halfway point (300 ms) and
        // settles at 1.0, giving an overshoot pop. Alpha reaches full opacity by the halfway
        // point.
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0f, 0.2f),
                Keyframe.ofFloat(.5f, 1.2f),
                Keyframe.ofFloat(1f, 1f));

        PropertyValuesHolder pvhY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0f, 0.2f),
                Keyframe.ofFloat(.5f, 1.2f),
                Keyframe.ofFloat(1f, 1f));

        PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofKeyframe(View.ALPHA,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(.5f, 1f),
                Keyframe.ofFloat(1f, 1f));

        renScaleAnimator = ObjectAnimator.ofPropertyValuesHolder(mTvRen, pvhX, pvhY, pvhAlpha);
        renScaleAnimator.setDuration(600);
        renScaleAnimator.setInterpolator(new DecelerateInterpolator());
        // Making the view visible on start lets the layout keep it hidden until its animation
        // begins. At the end, the question text and both cards are started together.
        renScaleAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mTvRen.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                tv1Animator.start();
                card1Animator.start();
                card2Animator.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // The second argument differs per view (0, 50, 100) and is passed as-is to
        // AnimationHelper.createEntranceAnimator.
        tv1Animator = AnimationHelper.createEntranceAnimator(mTv1, 0);
        tv1Animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mTv1.setVisibility(View.VISIBLE);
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

        card1Animator = AnimationHelper.createEntranceAnimator(mCard1, 50);
        card1Animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mCard1.setVisibility(View.VISIBLE);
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

        card2Animator = AnimationHelper.createEntranceAnimator(mCard2, 100);
        card2Animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mCard2.setVisibility(View.VISIBLE);
            }

            // tv2 is chained to card2, not card1, because card2 is the last of the three entrance
            // animators started together.
            @Override
            public void onAnimationEnd(Animator animation) {
                tv2Animator.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        tv2Animator = AnimationUtils.createAlphaAnimator(300, mTv2, 1.0f);
        tv2Animator.setInterpolator(new AccelerateInterpolator());
        tv2Animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mTv2.setVisibility(View.VISIBLE);
            }

            // Cards become clickable only here, after every entrance step has ended; loadQuestion
            // disables them so a tap during the entrance does nothing.
            @Override
            public void onAnimationEnd(Animator animation) {
                mCard1Text.setClickable(true);
                mCard2Text.setClickable(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        hideOptionsAnimSet = AnimationHelper.createAlphaAnimatorSet(1.0f, 0.0f, 400, mTv1,  mTv2, mCard1, mCard2);
        hideOptionsAnimSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            // Views are set to GONE only after the 400 ms fade ends so they stop taking layout
            // space. The follow-up lines are then faded in.
            @Override
            public void onAnimationEnd(Animator animation) {
                mTv1.setVisibility(View.GONE);
                mTv2.setVisibility(View.GONE);
                mCard2.setVisibility(View.GONE);
                mCard1.setVisibility(View.GONE);
                showOptionsAnimSet.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });


        showOptionsAnimSet = AnimationHelper.createAlphaAnimatorSet(0.0f, 1.0f, 600, mTv3, mTv4, mTv5, mTv6);
        showOptionsAnimSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mTv3.setVisibility(View.VISIBLE);
                mTv4.setVisibility(View.VISIBLE);
                mTv5.setVisibility(View.VISIBLE);
                mTv6.setVisibility(View.VISIBLE);
            }

            // Last step of the page's animation chain; reports completion through
            // AnimationHelper.onPageFinished.
            @Override
            public void onAnimationEnd(Animator animation) {
                AnimationHelper.onPageFinished();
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
     * Reads the "p2" text list, whose positions are fixed: 0 is the question, 1 the correct
     * meaning, 2 the wrong meaning, and 3 to 6 the follow-up lines shown after a correct answer.
     * It then builds the animators, so it must run after views are bound.
     */
    private void loadQuestion() {
        List<String> question = ContentLoader.getTexts("p2");
        mTv1.setText(TextFormatter.format(ListUtils.getItem(question, 0)));

        correctMeaning = TextFormatter.format(ListUtils.getItem(question, 1));
        wrongMeaning = TextFormatter.format(ListUtils.getItem(question, 2));

        // put the correct meaning on a random card
        if(RandomUtils.randomInt(0, 1) == 0) {
            mCard1Text.setText(wrongMeaning);
            mCard2Text.setText(correctMeaning);
        }else{
            mCard1Text.setText(correctMeaning);
            mCard2Text.setText(wrongMeaning);
        }

        // Needs an attached Context, which holds here because this runs from onCreateView.
        String hint = "(" + getContext().getResources().getString(R.string.hint_select_meaning) + ")";
        mTv2.setText(hint);

        mTv3.setText(TextFormatter.format(ListUtils.getItem(question, 3)));
        mTv4.setText(TextFormatter.format(ListUtils.getItem(question, 4)));
        mTv5.setText(TextFormatter.format(ListUtils.getItem(question, 5)));
        mTv6.setText(TextFormatter.format(ListUtils.getItem(question, 6)));

        mCard1Text.setClickable(false);
        mCard2Text.setClickable(false);

        playEntranceAnimations();
    }

    /**
     * Can be reached from the explode end callback after the view was destroyed; unbind has then
     * nulled mTvRen, so returning early avoids touching released views. Lottie segment 1 plays
     * alongside the title slide.
     */
    private void finishPage() {
        if(mTvRen == null) {
            return;
        }
        slideRenAway();
        LottieCycleHelper.play(1, mLottieView);
    }

    /**
     * Moves the title upward by a computed distance, then hides it and starts fading out the
     * question. Example: measured height 100, dpToPx(30) giving 90, and screen width 1080 give
     * 1080 × 0.6 + 0.5 = 648.5, which truncates to 648 and halves to 324. The total is 50 + 90 +
     * 324 = 464, so translationY runs from 0 to -464 over 600 ms.
     */
    private void slideRenAway() {
        float mTvRenY = mTvRen.getMeasuredHeight() * 0.5f + DensityUtils.dpToPx(30.0F) + (int) (DensityUtils.getScreenWidth() * 0.6F + 0.5F) * 0.5F;
        renSlideAnimator = ObjectAnimator.ofFloat(mTvRen, View.TRANSLATION_Y, 0, mTvRenY * -1);
        renSlideAnimator.setDuration(600);

        renSlideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            // The title is set INVISIBLE rather than GONE, so it still takes its layout space
            // while the question views fade out.
            @Override
            public void onAnimationEnd(Animator animation) {
                hideOptionsAnimSet.start();
                mTvRen.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        renSlideAnimator.start();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: views must be bound before loadQuestion, which sets their texts and
        // passes them to the animator factories.
        View view = inflater.inflate(R.layout.fragment_page_2, container, false);
        unbinder = ButterKnife.bind(this, view);
        AnimationHelper.onPageCreated();
        loadQuestion();
        return view;
    }

    /**
     * Listeners are removed before unbind so that animators still running cannot fire callbacks
     * that start the next step or touch the fields unbind is about to null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        started = false;
        if(renScaleAnimator != null) {
            renScaleAnimator.removeAllListeners();
        }
        if(renSlideAnimator != null) {
            renSlideAnimator.removeAllListeners();
        }
        if(tv1Animator != null) {
            tv1Animator.removeAllListeners();
        }
        if(tv2Animator != null) {
            tv2Animator.removeAllListeners();
        }
        if(card1Animator != null) {
            card1Animator.removeAllListeners();
        }
        if(card2Animator != null) {
            card2Animator.removeAllListeners();
        }
        if(showOptionsAnimSet != null) {
            showOptionsAnimSet.removeAllListeners();
        }
        if(hideOptionsAnimSet != null) {
            hideOptionsAnimSet.removeAllListeners();
        }
        if(mLottieView != null) {
            mLottieView.removeAllAnimatorListeners();
        }
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guards against repeat resumes, for example returning from the background, which would
        // otherwise add another Lottie listener and replay the intro.
        if(started) {
            return;
        }
        started = true;

        mLottieView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            // The listener removes itself first, so the later LottieCycleHelper.play(1) in
            // finishPage does not post the audio event or restart the title animation again.
            @Override
            public void onAnimationEnd(Animator animation) {
                mLottieView.removeAllAnimatorListeners();
                AudioEvent event = new AudioEvent(null, "introduction/ren2.mp3", null);
                EventBus.getDefault().post(event);
                renScaleAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });


        // Segment 0 is played only once the composition has loaded, and its end triggers the
        // listener above.
        mLottieView.addLottieOnCompositionLoadedListener(new LottieOnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(LottieComposition composition) {
                LottieCycleHelper.play(0, mLottieView);
            }
        });
    }


    /**
     * Both card texts share one handler, and each case mirrors the other for its own card. A
     * correct tap turns the card green, resets the other card's color, disables both cards and
     * posts AnswerEvent(0), then runs finishPage after the explode effect ends. A wrong tap turns
     * the card red and shakes it.
     */
    @OnClick({R.id.card_1_text, R.id.card_2_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.card_1_text:
                if(mCard1Text.getText().equals(correctMeaning)) {
                    mCard2.setCardBackgroundColor(ThemeUtils.getAttrColor(getContext(), R.attr.colorQuestionCardBackground));
                    mCard1.setCardBackgroundColor(ThemeUtils.getAttrColor(getContext(), R.attr.colorQuestionGreen));
                    // Disabling both cards before the explode effect stops a second tap from
                    // posting another AnswerEvent or starting finishPage twice.
                    mCard1Text.setClickable(false);
                    mCard2Text.setClickable(false);
                    EventBus.getDefault().post(new AnswerEvent(0));
                    mExplode1.explode(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            finishPage();
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                }else{
                    mCard1.setCardBackgroundColor(ThemeUtils.getAttrColor(getContext(), R.attr.colorQuestionRed));
                    // Shake: translationX passes through -50, 0, 50, 0 over 300 ms. The end
                    // listener puts back the normal card background, so the red only lasts as long
                    // as the shake.
                    ObjectAnimator anim = ObjectAnimator.ofFloat(
                            mCard1,
                            View.TRANSLATION_X,
                            -50, 0, 50, 0
                    );
                    anim.setDuration(300);
                    anim.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            mCard1.setCardBackgroundColor(ThemeUtils.getAttrColor(getContext(), R.attr.colorQuestionCardBackground));
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(final Animator animation) {

                        }
                    });
                    anim.start();
                }
                break;

            case R.id.card_2_text:
                if(mCard2Text.getText().equals(correctMeaning)) {
                    mCard1.setCardBackgroundColor(ThemeUtils.getAttrColor(getContext(), R.attr.colorQuestionCardBackground));
                    mCard2.setCardBackgroundColor(ThemeUtils.getAttrColor(getContext(), R.attr.colorQuestionGreen));
                    mCard1Text.setClickable(false);
                    mCard2Text.setClickable(false);
                    EventBus.getDefault().post(new AnswerEvent(0));
                    mExplode2.explode(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            finishPage();
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                }else{
                    mCard2.setCardBackgroundColor(ThemeUtils.getAttrColor(getContext(), R.attr.colorQuestionRed));
                    ObjectAnimator anim = ObjectAnimator.ofFloat(
                            mCard2,
                            View.TRANSLATION_X,
                            -50, 0, 50, 0
                    );
                    anim.setDuration(300);
                    anim.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            mCard2.setCardBackgroundColor(ThemeUtils.getAttrColor(getContext(), R.attr.colorQuestionCardBackground));
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(final Animator animation) {

                        }
                    });
                    anim.start();
                }
                break;
            default:
                break;
        }
    }
}
