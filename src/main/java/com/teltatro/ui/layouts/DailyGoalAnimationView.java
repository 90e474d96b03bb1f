/*
 * Plays a celebration overlay in which a target image pulses while a fireworks image bursts and
 * fades over it, after which the view hides itself. The content layout is inflated into this view
 * at construction. A one-shot layout listener then moves the fireworks so its centre lands on the
 * target's centre, but only once this view is visible and measured. startAnimation makes the view
 * visible and runs all the animators as one set, then sets the view to GONE one second after they
 * finish. A tap on the content hides it at once.
 */
package com.teltatro.ui.layouts;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.teltatro.R;

public class DailyGoalAnimationView extends RelativeLayout {

    private RelativeLayout targetContainer;
    private ImageView target;
    private ImageView fireworks;

    private long targetDuration = 200;
    private long fireworksDuration = 400;

    private long fadeDuration = 250;
    private long startDelay = 100;
    private long fadeDelay = 150;

    public DailyGoalAnimationView(Context context) {
        this(context, null);
    }

    public DailyGoalAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DailyGoalAnimationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);

    }

    private void initViews(final Context context) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, inflate returns this view itself, so the click listener below
        // hides the whole overlay.
        View compoundView = mInflater.inflate(R.layout.layout_daily_goal_animation, this, true);
        compoundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setVisibility(GONE);
            }
        });
        targetContainer = (RelativeLayout) compoundView.findViewById(R.id.target_container);
        fireworks = (ImageView) compoundView.findViewById(R.id.fireworks);
        target = (ImageView) compoundView.findViewById(R.id.target);
        target.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // While the view is not visible, its children may not be laid out with real sizes.
                // The listener therefore stays registered and ignores callbacks until the view is
                // visible, then removes itself so the positioning runs only once.
                if ( DailyGoalAnimationView.this.getVisibility() == VISIBLE) {
                    target.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // The target's centre is computed in this view's coordinates: its offset
                    // inside the container, plus the container's offset, plus half its own size.
                    float targetY = target.getY() + targetContainer.getY() + (float) target.getMeasuredHeight() / 2;
                    float targetX = target.getX() + targetContainer.getX() + (float) target.getMeasuredWidth() / 2;
                    // fireworsX holds half the fireworks height and fireworsY half its width. They
                    // are used with topMargin and leftMargin respectively.
                    float fireworsX = (float) fireworks.getMeasuredHeight() / 2;
                    float fireworsY = (float) fireworks.getMeasuredWidth() / 2;

                    RelativeLayout.LayoutParams pxParams = (RelativeLayout.LayoutParams) fireworks.getLayoutParams();
                    // For example, with fireworks at x 0, a target centre at 300 and a fireworks
                    // width of 200, this gives 0 + 300 - 100 + 0.5, which truncates to 200. The
                    // 0.5 rounds to the nearest pixel.
                    pxParams.leftMargin = (int) (fireworks.getX() + targetX - fireworsY + 0.5f);
                    pxParams.topMargin = (int) (fireworks.getY() + targetY - fireworsX + 0.5f);
                    fireworks.setLayoutParams(pxParams);
                }
            }
        });
    }


    public void startAnimation() {
        this.setVisibility(VISIBLE);
        // The target grows from 80% to 110% and settles at 100% over targetDuration.
        ObjectAnimator targetX = ObjectAnimator.ofFloat(target, "scaleX", 0.8f, 1.1f, 1.0f);
        ObjectAnimator targetY = ObjectAnimator.ofFloat(target, "scaleY", 0.8f, 1.1f, 1.0f);
        targetX.setDuration(targetDuration);
        targetY.setDuration(targetDuration);

        ObjectAnimator fireworksX = ObjectAnimator.ofFloat(fireworks, "scaleX", 0.2f, 1.5f);
        ObjectAnimator fireworksY = ObjectAnimator.ofFloat(fireworks, "scaleY", 0.2f, 1.5f);
        ObjectAnimator fireworksAlpha = ObjectAnimator.ofFloat(fireworks, "alpha", 1.0f, 0.0f);
        fireworksX.setDuration(fireworksDuration);
        fireworksY.setDuration(fireworksDuration);
        fireworksAlpha.setDuration(fadeDuration);

        AnimatorSet s1 = new AnimatorSet();
        s1.playTogether(targetX, targetY);

        AnimatorSet s2 = new AnimatorSet();
        s2.playTogether(fireworksX, fireworksY);

        AnimatorSet s3 = new AnimatorSet();
        // The fade waits fadeDelay after this set starts before running.
        s3.play(fireworksAlpha).after(fadeDelay);


        AnimatorSet s4 = new AnimatorSet();
        // Combined with the inner delay, the fireworks scale runs from 100 to 500 ms and the fade
        // from 250 to 500 ms, while the target pulse runs from 0 to 200 ms. The whole set
        // therefore ends at about 500 ms.
        s4.setStartDelay(startDelay);
        s4.playTogether(s2, s3);


        AnimatorSet s = new AnimatorSet();
        s.playTogether(s1, s4);
        s.start();

        s.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The view stays visible for one more second after the animation before it is
                // hidden.
                DailyGoalAnimationView.this.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DailyGoalAnimationView.this.setVisibility(GONE);
                    }
                }, 1000);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }
}
