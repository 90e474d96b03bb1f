/*
 * Hosts an inflated boat layout with two tide images and animates them for a game screen:
 * horizontal slides with a tilt for lane changes, a short vertical bob, and an endless tide loop.
 * Each slide builds and starts its own 240 ms linear ObjectAnimator on this view and returns it so
 * callers can attach listeners. The tide loop keeps two animators in fields; each one's end
 * listener runs a fade and then restarts that animator, and stopTideAnimation ends the loop by
 * nulling those fields. release stops the tides and frees the flag GIF, so it belongs in the
 * owner's teardown.
 */
package com.teltatro.game.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.teltatro.R;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

public class DragonBoatView extends CustomByWidthLayout {
    public static final float ASPECT_RATIO = 0.2701f;

    private ImageView tideView;
    private ImageView tideView1;
    private ImageView dragonBoatView;

    private GifDrawable flagDrawable;

    private ObjectAnimator tideAnimator;
    private ObjectAnimator tide1Animator;
    private ObjectAnimator dragonAnimator;

    public DragonBoatView(Context context) {
        this(context, null);
    }

    public DragonBoatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragonBoatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflates the boat as this view's child and looks up in that child: the screen gives this
        // view the boat image's own id (dragon_boat), so a lookup from this view would find itself.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_dragon_boat, this, false);
        addView(v);
        tideView = v.findViewById(R.id.tide);
        tideView1 = v.findViewById(R.id.tide1);
        dragonBoatView = v.findViewById(R.id.dragon_boat);

        // A failed GIF decode is only logged, so construction still completes; flagDrawable then
        // stays null, which release checks for.
        try {
            flagDrawable = new GifDrawable(getResources(), R.drawable.image_classification_game_dragon_flag);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Moves the whole view one width to the left, tilting to -15 degrees at the halfway point and
     * back to 0. Direction 3 starts one width to the right, so with width 400 X goes 400 → 0
     * (entering); any other value goes 0 → -400 (leaving). The animator is already started when it
     * is returned.
     */
    public ObjectAnimator slideIn(int direction) {
        float start = 0;

        switch (direction) {
            case 3:
                start = getWidth();
                break;
            default:
                break;
        }

        PropertyValuesHolder translationX = PropertyValuesHolder.ofKeyframe(
                TRANSLATION_X,
                Keyframe.ofFloat(0.f, start),
                Keyframe.ofFloat(1.f, start - getWidth()));

        PropertyValuesHolder rotation = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0),
                Keyframe.ofFloat(.5f, -15),
                Keyframe.ofFloat(1f, 0));

        ObjectAnimator slideInAnimator = ObjectAnimator
                .ofPropertyValuesHolder(this, translationX, rotation)
                .setDuration(240);

        slideInAnimator.setInterpolator(new LinearInterpolator());
        slideInAnimator.start();

        return slideInAnimator;
    }

    /**
     * Runs a repeating two-stage pass on each tide image: a 600 ms grow from scale 0 to 1, then a
     * 400 ms fade to alpha 0 while drifting 10 px down, then a reset and another grow. The second
     * tide starts 300 ms later, half a grow behind the first.
     */
    public void startTideAnimation() {
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0, 0),
                Keyframe.ofFloat(1, 1)
        );
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0, 0),
                Keyframe.ofFloat(1, 1)
        );
        // Holds alpha at 1 through the grow so a tide faded out by the previous pass reappears
        // fully opaque.
        PropertyValuesHolder scaleHolder = PropertyValuesHolder.ofKeyframe(View.ALPHA,
                Keyframe.ofFloat(0, 1),
                Keyframe.ofFloat(1, 1)
        );

        PropertyValuesHolder alpha = PropertyValuesHolder.ofKeyframe(View.ALPHA,
                Keyframe.ofFloat(0, 1),
                Keyframe.ofFloat(1, 0)
        );


        // Shared by both fade animators; their end listeners put translationY back to 0 before the
        // next grow.
        PropertyValuesHolder translationYHolder = PropertyValuesHolder.ofKeyframe(TRANSLATION_Y,
                Keyframe.ofFloat(0.f, 0f),
                Keyframe.ofFloat(1.f, 10f));

        tideAnimator = ObjectAnimator.ofPropertyValuesHolder(this.tideView, scaleX, scaleY, scaleHolder);
        tideAnimator.setDuration(600);
        tideAnimator.setInterpolator(new LinearInterpolator());
        tideView.setVisibility(View.VISIBLE);
        tideAnimator.start();
        // Each end of the grow chains a fresh fade animator; when that fade ends, the field is
        // read again, so a stop that has nulled it ends the loop instead of restarting it.
        tideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                super.onAnimationEnd(animation);
                ObjectAnimator a = ObjectAnimator.ofPropertyValuesHolder(tideView, alpha, translationYHolder);

                a.setDuration(400);
                a.setInterpolator(new LinearInterpolator());
                a.start();
                a.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        tideView.setTranslationY(0);
                        // Null once stopTideAnimation has run, which is what breaks the loop for
                        // the first tide.
                        if (tideAnimator != null) {
                            tideAnimator.start();
                        }
                    }
                });
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });

        tide1Animator = ObjectAnimator.ofPropertyValuesHolder(this.tideView1, scaleX, scaleY, scaleHolder);
        tide1Animator.setDuration(600);
        tide1Animator.setInterpolator(new LinearInterpolator());
        // The delayed start offsets the second tide; the null check skips it if the tides were
        // stopped within those 300 ms.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tide1Animator != null) {
                    tideView1.setVisibility(View.VISIBLE);
                    tide1Animator.start();
                }
            }
        }, 300);
        tide1Animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                super.onAnimationEnd(animation);
                ObjectAnimator a = ObjectAnimator.ofPropertyValuesHolder(tideView1, alpha, translationYHolder);
                a.setDuration(400);
                a.setInterpolator(new LinearInterpolator());
                a.start();
                a.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        tideView1.setTranslationY(0);
                        if (tide1Animator != null) {
                            tide1Animator.start();
                        }
                    }
                });
            }
        });
    }

    /**
     * Same slide, with the listener added just after the animator starts, so it still receives the
     * end callback.
     */
    public void slideIn(int direction, Animator.AnimatorListener listener) {
        slideIn(direction).addListener(listener);
    }

    /**
     * Mirror of slideIn: moves one width to the right, tilting to +15 degrees. Direction 1 starts
     * one width to the left, so with width 400 X goes -400 → 0 (entering from the left); any other
     * value goes 0 → 400.
     */
    public ObjectAnimator slideOut(int direction) {
        float start = 0;
        switch (direction) {

            case 1:
                start = -getWidth();
                break;
            default:
                break;
        }

        PropertyValuesHolder translationX = PropertyValuesHolder.ofKeyframe(
                TRANSLATION_X,
                Keyframe.ofFloat(0.f, start),
                Keyframe.ofFloat(1.f, start + getWidth()));


        PropertyValuesHolder rotation = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0),
                Keyframe.ofFloat(.5f, 15),
                Keyframe.ofFloat(1f, 0));


        ObjectAnimator slideOutAnimator = ObjectAnimator
                .ofPropertyValuesHolder(this, translationX, rotation)
                .setDuration(240);

        slideOutAnimator.setInterpolator(new LinearInterpolator());
        slideOutAnimator.start();

        return slideOutAnimator;
    }

    /**
     * Bobs the view up 4 px three times over 500 ms around its current translationY and ends where
     * it started; no interpolator is set, so the animator's default applies.
     */
    public void shake() {

        float originalTranslationY = getTranslationY();
        PropertyValuesHolder translationY = PropertyValuesHolder.ofKeyframe(
                View.TRANSLATION_Y,
                Keyframe.ofFloat(0f, originalTranslationY),
                Keyframe.ofFloat(0.1f, originalTranslationY - 4),
                Keyframe.ofFloat(0.26f, originalTranslationY),
                Keyframe.ofFloat(0.42f, originalTranslationY - 4),
                Keyframe.ofFloat(0.58f, originalTranslationY),
                Keyframe.ofFloat(0.74f, originalTranslationY - 4),
                Keyframe.ofFloat(0.9f, originalTranslationY),
                Keyframe.ofFloat(1f, originalTranslationY));
        ObjectAnimator.ofPropertyValuesHolder(this, translationY).setDuration(500).start();

    }

    public void slideOut(int direction, Animator.AnimatorListener listener) {
        slideOut(direction).addListener(listener);
    }

    /**
     * Each half runs only while its animator is still set, so a second call, or a call before
     * startTideAnimation, changes nothing.
     */
    public void stopTideAnimation() {
        if (tideAnimator != null) {
            tideAnimator.cancel();
            tideAnimator = null;
            tideView.setVisibility(View.INVISIBLE);
        }
        if (tide1Animator != null) {
            tide1Animator.cancel();
            tide1Animator = null;
            tideView1.setVisibility(View.INVISIBLE);
        }
    }

    // The names the game screens call.

    /**
     * The tides start rolling while the boat rises.
     */
    public void startEntering() {
        startTideAnimation();
    }

    /**
     * The boat settles with a short bob once it is in place.
     */
    public void finishEntering() {
        shake();
    }

    /**
     * The steer and return methods only forward the lane to a slide, so lane values carry the
     * meanings slideIn gives 3 and slideOut gives 1.
     */
    public void steerLeft(int lane) {
        slideIn(lane);
    }

    public void steerRight(int lane) {
        slideOut(lane);
    }

    public void returnFromLeftLane(int lane, Animator.AnimatorListener listener) {
        slideOut(lane, listener);
    }

    public void returnFromRightLane(int lane, Animator.AnimatorListener listener) {
        slideIn(lane, listener);
    }

    /**
     * Stops the tide loop and recycles the flag GIF; the field is nulled so a second call skips
     * the recycle.
     */
    public void release() {
        stopTideAnimation();
        if (flagDrawable != null) {
            flagDrawable.recycle();
            flagDrawable = null;
        }
    }
}
