/*
 * Builds and plays the drum-game feedback animations inside a layout sized by width. These are
 * expanding, fading rings around the drum, a star burst, a horizontal shake, a small vertical
 * bounce and a pair of hammers that strike in several stages. Each child ImageView is created on
 * demand, placed by fractions of the current width and height, animated with ObjectAnimator and
 * AnimatorSet, then hidden and removed when its round ends. Stages are chained through
 * onAnimationEnd callbacks and postDelayed runnables, so the view must be laid out before any
 * public start method runs. Four listener fields report wave end, answer end, shake end and game
 * start or pass to callers.
 */
package com.teltatro.game.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.teltatro.R;

/**
 * Children are placed with RelativeLayout.LayoutParams margins, so every position is a fraction of
 * getWidth() or getHeight() read at the moment a view is added.
 */
public class DrumLayout extends CustomByWidthLayout {

    /**
     * The rings are centred horizontally at half the width and vertically at RING_TOP_RATIO of the
     * height.
     */
    public static final float CENTER_RATIO = 0.5f;
    public static final float RING_TOP_RATIO = 0.3267f;

    /**
     * Starting diameters of the three rings as fractions of the width. The scale factors in
     * startWaves bring each ring to about 0.8 of the width: 0.40 × 2.0, 0.38 × 2.1052632 and 0.28
     * × 2.857143 all give 0.80.
     */
    public static final float WAVE_SIZE_LARGE_RATIO = 0.40f;
    public static final float WAVE_SIZE_MEDIUM_RATIO = 0.38f;
    public static final float WAVE_SIZE_SMALL_RATIO = 0.28f;

    /**
     * These match the sizes the scale factors reach: wave rings end at 0.8 of the width and
     * star-burst rings at 1.2, for example 0.40 × 3.0 = 1.2 and 0.28 × 4.2857146 ≈ 1.2.
     */
    public static final float SCALE_TARGET_RATIO = 0.8f;
    public static final float OVERSCALE_RATIO = 1.2f;

    /**
     * Hammer size and placement fractions for layoutHammers. The left hammer's right edge sits at
     * 0.4579 of the width and the right hammer's left edge at 0.5421, so the pair is mirrored
     * about the centre.
     */
    public static final float HAMMER_WIDTH_RATIO = 0.2f;
    public static final float HAMMER_HEIGHT_RATIO = 0.4222f;
    public static final float HAMMER_PIVOT_RATIO = 0.1391f;
    public static final float HAMMER_LEFT_X_RATIO = 0.4579f;
    public static final float HAMMER_Y_RATIO = 0.8467f;

    public static final float STRIKE_OFFSET_A = 0.1769f;
    public static final float STRIKE_OFFSET_B = 0.3544f;
    public static final float STRIKE_OFFSET_C = 0.2192f;
    public static final float STRIKE_OFFSET_D = 0.7311f;
    public static final float STRIKE_OFFSET_E = 0.2269f;
    public static final float STRIKE_OFFSET_F = 0.4044f;
    public static final float STRIKE_OFFSET_G = 0.2069f;
    public static final float STRIKE_OFFSET_H = 0.8311f;

    public static final float STAR_OFFSET_A = 0.1769f;
    public static final float STAR_OFFSET_B = 0.4511f;
    public static final float STAR_OFFSET_C = 0.3031f;
    public static final float STAR_OFFSET_D = 0.6822f;


    /**
     * Created by addHammers and spared by clearDrumViews. The strike animations move them only
     * through translation, rotation and alpha, never through layout params.
     */
    private ImageView hammerLeft;
    private ImageView hammerRight;
    /**
     * Reassigned with fresh ImageViews on every addWaveViews call. animateWave and animateStar
     * compare against the view currently held in waveView3 to detect the last ring of a round.
     */
    private ImageView waveView1;
    private ImageView waveView2;
    private ImageView waveView3;
    /**
     * Created by playStarExplosion and removed by removeAllWaves.
     */
    private ImageView starView;


    /**
     * Optional callbacks, each null-checked before use. waveListener is also assigned and later
     * cleared inside playHammerStrike, which replaces whatever a caller set through
     * setWaveAnimatorListener.
     */
    private AnswerAnimatorListener answerListener;
    private GamePassedAnimatorListener gamePassedListener;
    private VibrateAnimatorListener vibrateListener;
    private WaveAnimatorListener waveListener;

    public DrumLayout(Context context) {
        super(context);
    }

    public DrumLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrumLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Adds a square of side fraction × width, centred on (half width, RING_TOP_RATIO × height).
     * For a 1000×900 layout and 0.40 the side is 400, topMargin is (int)(294.03 − 200) = 94 and
     * leftMargin is 500 − 200 = 300. Insertion at child index 2 puts the view above the first two
     * children in drawing order, and it needs at least two children already present.
     */
    private void addWaveView(ImageView waveView, float width) {

        int w = (int)(getWidth() * width);
        int h = (int)(getWidth() * width);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(w, h);
        layoutParams.topMargin = (int) ((getHeight() * RING_TOP_RATIO) - (h / 2));
        layoutParams.leftMargin = (int) (getWidth() * CENTER_RATIO - (w / 2));
        addView(waveView, 2, layoutParams);
    }


    /**
     * Creates three new rings per round, each hidden until animateWave shows it. Because each one
     * is inserted at index 2, the later, smaller rings end up beneath the earlier, larger ones;
     * the final order is small, medium, then large on top.
     */
    private void addWaveViews() {

        waveView1 = new ImageView(getContext());
        waveView2 = new ImageView(getContext());
        waveView3 = new ImageView(getContext());

        addWaveView(waveView1, WAVE_SIZE_LARGE_RATIO);
        addWaveView(waveView2, WAVE_SIZE_MEDIUM_RATIO);
        addWaveView(waveView3, WAVE_SIZE_SMALL_RATIO);

        waveView1.setVisibility(View.GONE);
        waveView2.setVisibility(View.GONE);
        waveView3.setVisibility(View.GONE);

        waveView1.setBackgroundResource(R.drawable.bg_voice_recall_wave);
        waveView2.setBackgroundResource(R.drawable.bg_voice_recall_wave);
        waveView3.setBackgroundResource(R.drawable.bg_voice_recall_wave);
    }


    /**
     * Both hammers start GONE; playHammerStrike makes them visible and fades them in from alpha 0.
     */
    private void addHammers() {

        hammerLeft = new ImageView(getContext());
        hammerRight = new ImageView(getContext());

        layoutHammers();

        hammerLeft.setVisibility(View.GONE);
        hammerRight.setVisibility(View.GONE);

        hammerLeft.setBackgroundResource(R.drawable.bg_voice_recall_drum_hammer_left);
        hammerRight.setBackgroundResource(R.drawable.bg_voice_recall_drum_hammer_right);
    }


    /**
     * Worked example for a 1000×900 layout: each hammer is 200×379 and both tops are at
     * (int)(762.03 − 379) = 383. The left hammer starts at x 257 and the right at x 542, so their
     * inner edges lie at 457.9 and 542.1, symmetric about 500.
     */
    private void layoutHammers() {

        int width = (int)(getWidth() * HAMMER_WIDTH_RATIO);
        int height = (int)(getHeight() * HAMMER_HEIGHT_RATIO);

        RelativeLayout.LayoutParams left = new RelativeLayout.LayoutParams(width, height);
        left.topMargin = (int)(getHeight() * HAMMER_Y_RATIO - height);
        left.leftMargin = (int)(getWidth() * HAMMER_LEFT_X_RATIO - width);
        addView(hammerLeft, left);

        RelativeLayout.LayoutParams right = new RelativeLayout.LayoutParams(width, height);
        right.topMargin = (int)(getHeight() * HAMMER_Y_RATIO - height);
        right.leftMargin = (int)(getWidth() * 0.5421f);
        addView(hammerRight, right);

        // Pivots sit at each hammer's inner bottom corner, so each hammer rotates about the corner
        // nearest the centre line. The negated angles in rightHammerAnimation then mirror the left
        // hammer's swing.
        hammerLeft.setPivotX(width);
        hammerLeft.setPivotY(height);
        hammerRight.setPivotX(0);
        hammerRight.setPivotY(height);
    }


    /**
     * Starts the three rings staggered by a quarter and a half of duration. With 600 ms they start
     * at 0, 150 and 300 ms, and the last ends near 900 ms. The end of waveView3's animation fires
     * waveListener and clears the drum views, which is how playHammerStrike moves to its next
     * stage.
     */
    public void startWaves(final long duration) {

        addWaveViews();
        animateWave(waveView1, 2.0f, duration);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                animateWave(waveView2, 2.1052632f, duration);
            }
        }, duration / 4);

        postDelayed(new Runnable() {
            @Override
            public void run() {
                animateWave(waveView3, 2.857143f, duration);
            }
        }, duration / 2);
    }

    /**
     * Fades the view to 0.2 alpha while scaling it about its centre, the default pivot, by the
     * given factor over the given duration.
     */
    private void animateWave(final ImageView view, float scale, long duration) {
        // animate wave waves
        view.setVisibility(View.VISIBLE);
        ObjectAnimator alpha     = ObjectAnimator.ofFloat(view, "alpha",   1.0f,           0.20f);
        ObjectAnimator scaleX    = ObjectAnimator.ofFloat(view, "scaleX",  1.0f,           scale);
        ObjectAnimator scaleY    = ObjectAnimator.ofFloat(view, "scaleY",  1.0f,           scale);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alpha, scaleX, scaleY);
        animatorSet.setDuration(duration);
        animatorSet.start();

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                // The view is restored to natural size and full opacity before being hidden, so it
                // is not left shrunken or faded.
                view.setAlpha(1.0f);
                view.setScaleY(1.0f);
                view.setScaleX(1.0f);
                view.setVisibility(View.GONE);

                // Only the last-started ring closes the round: it notifies waveListener, then
                // clearDrumViews removes the rings and every other non-hammer, non-ring ImageView.
                if (view == waveView3) {
                    if (waveListener != null) {
                        waveListener.onWaveEnd();
                    }
                    clearDrumViews();
                }

            }
        });
    }

    /**
     * Same sequence as startWaves(1200): rings start at 0, 300 and 600 ms and last 1200 ms each,
     * so the round ends near 1800 ms and then fires waveListener.
     */
    public void startDefaultWaves() {

        addWaveViews();
        animateWave(waveView1, 2.0f, 1200);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                animateWave(waveView2, 2.1052632f, 1200);
            }
        }, 300);

        postDelayed(new Runnable() {
            @Override
            public void run() {
                animateWave(waveView3, 2.857143f, 1200);
            }
        }, 600);
    }

    /**
     * Same fade-and-grow as animateWave, but the end of waveView3 reports to answerListener and
     * calls removeAllWaves, which also drops starView. Any other view only hides at its end.
     */
    private void animateStar(final ImageView view, float scale, long duration) {
        view.setVisibility(View.VISIBLE);
        ObjectAnimator alpha     = ObjectAnimator.ofFloat(view, "alpha",   1.0f,           0.20f);
        ObjectAnimator scaleX    = ObjectAnimator.ofFloat(view, "scaleX",  1.0f,           scale);
        ObjectAnimator scaleY    = ObjectAnimator.ofFloat(view, "scaleY",  1.0f,           scale);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alpha, scaleX, scaleY);
        animatorSet.setDuration(duration);
        animatorSet.start();

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                view.setAlpha(1.0f);
                view.setScaleY(1.0f);
                view.setScaleX(1.0f);
                view.setVisibility(View.GONE);

                if (view == waveView3) {
                    if (answerListener != null) {
                      answerListener.onAnswerAnimationEnd();
                    }
                    removeAllWaves();
                }

            }
        });
    }


    /**
     * Combines the left animation and the mirrored right animation into one set. Callers set
     * duration and interpolator on the returned set, and AnimatorSet passes them on to its
     * children.
     */
    public AnimatorSet playHammers(float alphaStart, float alpahEnd, float hammerXStart, float hammerXEnd, float hammerYStart, float hammerYEnd, float rotateStart, float rotateEnd) {

        AnimatorSet animatorSet = new AnimatorSet();
        AnimatorSet leftAnimatorSet = leftHammerAnimation(alphaStart, alpahEnd, hammerXStart, hammerXEnd, hammerYStart, hammerYEnd, rotateStart, rotateEnd);
        AnimatorSet rightAnimatorSet = rightHammerAnimation(alphaStart, alpahEnd, hammerXStart, hammerXEnd, hammerYStart, hammerYEnd, rotateStart, rotateEnd);
        animatorSet.playTogether(leftAnimatorSet, rightAnimatorSet);
        return animatorSet;

    }

    /**
     * Runs the hammer stages in sequence through end callbacks: fade in and lift to −45° (300 ms),
     * then an overshooting strike to 30° (200 ms), then a bounce, a wave round and onGameStart.
     * Each stage starts from the previous stage's end values, so the trans* pairs must stay
     * matched across stages.
     */
    private void playHammerStrike() {

        hammerLeft.setVisibility(View.VISIBLE);
        hammerRight.setVisibility(View.VISIBLE);

        // Translations are fractions of the current size, so the path scales with the layout. The
        // right hammer receives the negated X and angle inside rightHammerAnimation.
        final float transX0 = getWidth() * -0.281f;
        final float transY0 = getHeight() * -0.4923f;
        AnimatorSet animatorSet0 = playHammers(0f, 1.0f, 0, transX0, 0, transY0, 0, -45f);
        animatorSet0.setDuration(300);
        animatorSet0.start();

        animatorSet0.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {

                final float transX1 = getWidth() * -0.23869999f;
                final float transY1 = getHeight() * -0.11559999f;
                AnimatorSet animatorSet1 = playHammers(1.0f, 1.0f, transX0, transX1, transY0, transY1, -45f, 30f);
                animatorSet1.setDuration(200);
                animatorSet1.setInterpolator(new OvershootInterpolator());
                animatorSet1.start();

                animatorSet1.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        bounce();
                        startWaves(600);

                        if (gamePassedListener != null) {
                            gamePassedListener.onGameStart();
                        }

                        // Assigned just after startWaves(600). That round's last ring ends about
                        // 900 ms later, so this listener is in place in time to drive the
                        // alternating second strike.
                        waveListener = new WaveAnimatorListener() {
                            @Override
                            public void onWaveEnd() {

                                // Alternating strike: the right hammer lifts at once and the left
                                // 100 ms later, each over 500 ms to −30°. Each then drops back to
                                // 30° with overshoot in 200 ms.
                                final float transX2 = getWidth() * -0.23099999f;
                                final float transY2 = getHeight() * -0.44230002f;
                                final AnimatorSet animatorSet2 = leftHammerAnimation(1.0f, 1.0f, transX1, transX2, transY1, transY2, 30f, -30f);
                                animatorSet2.setDuration(500);
                                postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        animatorSet2.start();
                                    }
                                }, 100);

                                AnimatorSet animatorSet3 = rightHammerAnimation(1.0f, 1.0f, transX1, transX2, transY1, transY2, 30f, -30f);
                                animatorSet3.setDuration(500);
                                animatorSet3.start();

                                animatorSet3.addListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {

                                        final float transX3 = getWidth() * -0.251f;
                                        final float transY3 = getHeight() * -0.015600026f;
                                        AnimatorSet animatorSet4 = rightHammerAnimation(1.0f, 1.0f, transX2, transX3, transY2, transY3, -30f, 30f);
                                        animatorSet4.setDuration(200);
                                        animatorSet4.setInterpolator(new OvershootInterpolator());
                                        animatorSet4.start();
                                    }
                                });

                                // Only the left hammer's drop continues the sequence. It started
                                // 100 ms later, so it ends after the right hammer has already
                                // landed.
                                animatorSet2.addListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {

                                        final float transX3 = getWidth() * -0.251f;
                                        final float transY3 = getHeight() * -0.015600026f;
                                        AnimatorSet animatorSet4 = leftHammerAnimation(1.0f, 1.0f, transX2, transX3, transY2, transY3, -30f, 30f);
                                        animatorSet4.setDuration(200);
                                        animatorSet4.setInterpolator(new OvershootInterpolator());
                                        animatorSet4.start();

                                        animatorSet4.addListener(new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                bounce();
                                                startWaves(600);

                                                // Clearing the listener lets the wave round just
                                                // started end without re-entering onWaveEnd. The
                                                // remaining stages run only from their own
                                                // callbacks.
                                                if (waveListener != null) {
                                                    waveListener = null;
                                                }


                                                // Double strike: both hammers lift to −30° in 300 ms
                                                // and drop to 30° in 200 ms, again followed by a
                                                // bounce and a wave round.
                                                final float transX4 = getWidth() * -0.281f;
                                                final float transY4 = getHeight() * -0.39560002f;
                                                AnimatorSet animatorSet5 = playHammers(1.0f, 1.0f, transX3, transX4, transY3, transY4, 30f, -30f);
                                                animatorSet5.setDuration(300);
                                                animatorSet5.setInterpolator(new OvershootInterpolator());
                                                animatorSet5.start();

                                                animatorSet5.addListener(new AnimatorListenerAdapter() {
                                                    @Override
                                                    public void onAnimationEnd(Animator animation) {
                                                        final float transX5 = getWidth() * -0.23869999f;
                                                        final float transY5 = getHeight() * -0.11559999f;
                                                        AnimatorSet animatorSet6 = playHammers(1.0f, 1.0f, transX4, transX5, transY4, transY5, -30f, 30f);
                                                        animatorSet6.setDuration(200);
                                                        animatorSet6.setInterpolator(new OvershootInterpolator());
                                                        animatorSet6.start();

                                                        animatorSet6.addListener(new AnimatorListenerAdapter() {
                                                            @Override
                                                            public void onAnimationEnd(Animator animation) {
                                                                super.onAnimationEnd(animation);
                                                                bounce();
                                                                startWaves(600);

                                                                // Waits 600 ms after that wave round starts before
                                                                // the final swing.
                                                                postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {

                                                                        final float transX6 = getWidth() * -0.1548f;
                                                                        final float transY6 = getHeight() * -0.1645f;

                                                                        // The three-value translationX swings the left
                                                                        // hammer out to −width and the right to +width, then
                                                                        // back to transX6, within 500 ms while rotation
                                                                        // reverses. The right values are negated by hand to
                                                                        // mirror the left, as rightHammerAnimation does.
                                                                        ObjectAnimator left0 = ObjectAnimator.ofFloat(hammerLeft, "translationX",   transX5, -getWidth(), transX6);
                                                                        ObjectAnimator left1 = ObjectAnimator.ofFloat(hammerLeft, "translationY",   transY5, transY6);
                                                                        ObjectAnimator left2 = ObjectAnimator.ofFloat(hammerLeft, "rotation",   30f, -30f);

                                                                        ObjectAnimator right0 = ObjectAnimator.ofFloat(hammerRight, "translationX",   -transX5, getWidth(), -transX6);
                                                                        ObjectAnimator right1 = ObjectAnimator.ofFloat(hammerRight, "translationY",   transY5, transY6);
                                                                        ObjectAnimator right2 = ObjectAnimator.ofFloat(hammerRight, "rotation",   -30f, 30f);

                                                                        AnimatorSet animatorSet7 = new AnimatorSet();
                                                                        animatorSet7.playTogether(left0, left1, left2, right0, right1, right2);
                                                                        animatorSet7.setDuration(500);
                                                                        animatorSet7.start();

                                                                        animatorSet7.addListener(new AnimatorListenerAdapter() {
                                                                            @Override
                                                                            public void onAnimationEnd(Animator animation) {
                                                                                bounce();
                                                                                startWaves(600);
                                                                                if (waveListener != null) {
                                                                                    waveListener = null;
                                                                                }

                                                                                // Hide hammers
                                                                                AnimatorSet animatorSet8 = playHammers(1.0f, 0f, transX6, 0, transY6, 0, -30f, 0);
                                                                                // Returns both hammers to zero translation and
                                                                                // rotation while fading them out. Only after this
                                                                                // fade does gamePassedListener receive onGamePassed.
                                                                                animatorSet8.setDuration(500);
                                                                                animatorSet8.start();

                                                                                animatorSet8.addListener(new AnimatorListenerAdapter() {
                                                                                    @Override
                                                                                    public void onAnimationEnd(Animator animation) {
                                                                                        if (gamePassedListener != null) {
                                                                                            gamePassedListener.onGamePassed();
                                                                                        }
                                                                                    }
                                                                                });
                                                                            }
                                                                        });

                                                                    }
                                                                }, 600);

                                                            }
                                                        });

                                                    }
                                                });

                                            }
                                        });
                                    }
                                });
                            }
                        };
                    }
                });

            }
        });

    }

    /**
     * Builds an unstarted set of four parallel property animations on hammerLeft; duration,
     * interpolator and start are left to the caller.
     */
    public AnimatorSet leftHammerAnimation(float alphaStart, float alpahEnd, float hammerXStart, float hammerXEnd, float hammerYStart, float hammerYEnd, float rotateStart, float rotateEnd) {

        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator alpha = ObjectAnimator.ofFloat(hammerLeft, "alpha",   alphaStart,           alpahEnd);
        ObjectAnimator lft   = ObjectAnimator.ofFloat(hammerLeft, "translationX", hammerXStart,    hammerXEnd);
        ObjectAnimator top   = ObjectAnimator.ofFloat(hammerLeft, "translationY",   hammerYStart,       hammerYEnd);
        ObjectAnimator rot   = ObjectAnimator.ofFloat(hammerLeft, "rotation", rotateStart, rotateEnd);
        animatorSet.playTogether(alpha, lft, top, rot);
        return animatorSet;
    }

    /**
     * Takes the same arguments as the left version but negates X translation and rotation,
     * mirroring across the vertical axis. For example, a left move to −281 px at −45° becomes +281
     * px at 45°.
     */
    public AnimatorSet rightHammerAnimation(float alphaStart, float alpahEnd, float hammerXStart, float hammerXEnd, float hammerYStart, float hammerYEnd, float rotateStart, float rotateEnd) {

        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator alpha = ObjectAnimator.ofFloat(hammerRight, "alpha",   alphaStart,           alpahEnd);
        ObjectAnimator lft   = ObjectAnimator.ofFloat(hammerRight, "translationX", -hammerXStart,    -hammerXEnd);
        ObjectAnimator top   = ObjectAnimator.ofFloat(hammerRight, "translationY",   hammerYStart,       hammerYEnd);
        ObjectAnimator rot   = ObjectAnimator.ofFloat(hammerRight, "rotation", -rotateStart, -rotateEnd);
        animatorSet.playTogether(alpha, lft, top, rot);
        return animatorSet;
    }


    /**
     * The hammers must exist before playHammerStrike reads them. Each call adds a new pair and
     * reassigns the fields.
     */
    public void startHammerAnimation() {

        addHammers();
        playHammerStrike();
    }

    /**
     * Removes the current rings, then every other ImageView child except the ring found by
     * R.id.iv_voice_recall_drum_ring and the two hammers. Children that are not ImageViews stay.
     */
    public void clearDrumViews() {

        removeView(waveView1);
        removeView(waveView2);
        removeView(waveView3);

        ImageView ring = (ImageView) findViewById(R.id.iv_voice_recall_drum_ring);
        // Iterates from the last index down so that removing a child does not shift the indices
        // still to be visited.
        for(int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child instanceof ImageView) {
                // Keep background ring
                // Keep hammers
                if (child != ring && child != hammerLeft && child != hammerRight) {
                    removeView(child);
                }
            }
        }
    }

    /**
     * Removes only the four views currently held in the fields, unlike clearDrumViews, which
     * sweeps all ImageView children.
     */
    public void removeAllWaves() {
        removeView(waveView1);
        removeView(waveView2);
        removeView(waveView3);
        removeView(starView);
    }

    /**
     * The star is added first and pushed above the three rings later inserted at index 2. It runs
     * from 0 to 600 ms. The rings start at 50, 100 and 150 ms with durations of 850, 800 and 750
     * ms, so all three end together at 900 ms.
     */
    public void playStarExplosion() {

        starView = new ImageView(getContext());
        addWaveView(starView, WAVE_SIZE_LARGE_RATIO);
        starView.setVisibility(View.GONE);
        starView.setBackgroundResource(R.drawable.bg_voice_recall_star_explosion);

        addWaveViews();
        animateStar(starView, 3.0f, 600);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                animateStar(waveView1, 3.0f, 850);
            }
        }, 50);


        postDelayed(new Runnable() {
            @Override
            public void run() {
                animateStar(waveView2, 3.1578948f, 800);
            }
        }, 100);

        postDelayed(new Runnable() {
            @Override
            public void run() {
                animateStar(waveView3, 4.2857146f, 750);
            }
        }, 150);


    }

    /**
     * Jiggles translationX between −4 and 4 px across eight keyframes over 500 ms, ending at 0.
     * The values are absolute, so any earlier X translation is reset to 0.
     */
    public void shake() {
        Keyframe kf0 = Keyframe.ofFloat(0f, 0f);
        Keyframe kf1 = Keyframe.ofFloat(.1f, -4f);
        Keyframe kf2 = Keyframe.ofFloat(.26f, 4f);
        Keyframe kf3 = Keyframe.ofFloat(.42f, -4f);
        Keyframe kf4 = Keyframe.ofFloat(.58f, 4f);
        Keyframe kf5 = Keyframe.ofFloat(.74f, -4f);
        Keyframe kf6 = Keyframe.ofFloat(.9f, 4f);
        Keyframe kf7 = Keyframe.ofFloat(1f,0f);
        PropertyValuesHolder pvhTranslateX = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X, kf0, kf1, kf2, kf3, kf4, kf5, kf6, kf7);
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(this, pvhTranslateX).setDuration(500);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (vibrateListener != null) {
                    vibrateListener.onVibrateEnd();
                }
            }
        });
        anim.start();

    }

    /**
     * Dips 4 px upward three times over 300 ms, relative to the translationY read at call time,
     * and finishes at that same value.
     */
    public void bounce() {
        float transY = getTranslationY();
        Keyframe kf0 = Keyframe.ofFloat(0f, transY);
        Keyframe kf1 = Keyframe.ofFloat(.1f, transY  - 4f);
        Keyframe kf2 = Keyframe.ofFloat(.26f, transY);
        Keyframe kf3 = Keyframe.ofFloat(.42f, transY - 4f);
        Keyframe kf4 = Keyframe.ofFloat(.58f, transY);
        Keyframe kf5 = Keyframe.ofFloat(.74f, transY - 4f);
        Keyframe kf6 = Keyframe.ofFloat(.9f, transY);
        Keyframe kf7 = Keyframe.ofFloat(1f,transY);
        PropertyValuesHolder pvhTranslateY = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_Y, kf0, kf1, kf2, kf3, kf4, kf5, kf6, kf7);
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(this, pvhTranslateY).setDuration(300);
        anim.start();
    }

    /**
     * Fired from animateWave when waveView3's round ends, before the drum views are cleared.
     */
    public interface WaveAnimatorListener {
        void onWaveEnd();
    }

    public void setWaveAnimatorListener(WaveAnimatorListener listener) {
        this.waveListener = listener;
    }

    /**
     * Fired from animateStar when waveView3's burst ends, before removeAllWaves.
     */
    public interface AnswerAnimatorListener {
        void onAnswerAnimationEnd();
    }

    public void setAnswerAnimatorListener(AnswerAnimatorListener listener) {
        this.answerListener = listener;
    }

    /**
     * onGameStart follows the first hammer strike; onGamePassed follows the final fade-out of the
     * hammers.
     */
    public interface GamePassedAnimatorListener {
        void onGameStart();
        void onGamePassed();
    }

    public void setGamePassedAnimatorListener(GamePassedAnimatorListener listener) {
        this.gamePassedListener = listener;
    }

    /**
     * Fired from shake when its 500 ms animation ends.
     */
    public interface VibrateAnimatorListener {
        void onVibrateEnd();
    }

    public void setVibrateAnimatorListener(VibrateAnimatorListener listener) {
        this.vibrateListener = listener;
    }

    // The names the game screens call.

    public void startDrumAnimation() {
        // Starts a wave round of 1200 ms per ring; its end reaches waveListener if one is set.
        startDefaultWaves();
    }

    public void stopDrumAnimation() {
        // Removes the current rings and star view but leaves the hammers in place.
        removeAllWaves();
    }

    public void playRightAnimation() {
        // Plays the star burst with three rings; its end reaches answerListener.
        playStarExplosion();
    }

    /**
     * The shake ends in the VibrateAnimatorListener.
     */
    public void playWrongAnimation() {
        shake();
    }

    /**
     * The hammers strike; the GamePassedAnimatorListener hears the start and the end.
     */
    public void playPassedAnimation() {
        startHammerAnimation();
    }
}
