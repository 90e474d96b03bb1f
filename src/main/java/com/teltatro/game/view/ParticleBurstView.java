/*
 * Provides a full-size overlay that shatters a view into particles. animateView shakes and shrinks
 * the target, snapshots it to a bitmap and calls burst, which creates a ParticleBurstAnimator over
 * the target's rectangle and keeps it in particles while it runs. onDraw asks each kept animator
 * to draw, and each draw invalidates the overlay again, so frames continue until the animator
 * ends, its listener removes it and the FinishListener is called.
 */
package com.teltatro.game.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class ParticleBurstView extends View {

    private FinishListener listener;

    /**
     * Animators currently drawing; added in burst and removed when each one ends.
     */
    private List<ParticleBurstAnimator> particles;

    /**
     * Extra margin in pixels added around the target on x and y before the particle area is built;
     * BurstUtils.dpToPx(32) on both by default.
     */
    private int[] inset;

    private void initInset() {
        Arrays.fill(this.inset, BurstUtils.dpToPx(32));
    }

    public ParticleBurstView(Context context) {
        super(context);
        particles = new ArrayList<>();
        inset = new int[2];
        initInset();
    }

    public ParticleBurstView(Context context, AttributeSet attrs) {
        super(context, attrs);
        particles = new ArrayList<>();
        inset = new int[2];
        initInset();
    }

    public ParticleBurstView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        particles = new ArrayList<>();
        inset = new int[2];
        initInset();
    }

    /**
     * Adds a full-size (MATCH_PARENT) overlay on top of the activity's content root. Each
     * call adds another overlay.
     */
    public static ParticleBurstView attach(Activity act) {
        ViewGroup root = (ViewGroup)act.findViewById(android.R.id.content);
        ParticleBurstView burstView = new ParticleBurstView(act);
        root.addView(burstView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return burstView;
    }

    public void clear() {
        particles.clear();
        invalidate();
    }

    public void setInset(int dx, int dy) {
        inset[0] = dx;
        inset[1] = dy;
    }

    public void burst(Bitmap bitmap, Rect rect, long interval, long duration) {
        ParticleBurstAnimator animator = new ParticleBurstAnimator(this, bitmap, rect);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also runs after a cancel; listener is assigned in animateView,
                // and burst expects it to be set by the time the animator ends.
                particles.remove(animation);
                listener.onFinish();
            }
        });
        // interval is a start delay in ms before the particles appear.
        animator.setStartDelay(interval);
        animator.setDuration(duration);
        particles.add(animator);
        animator.start();
    }

    public void animateView(final View v, FinishListener listener) {

        // One listener per overlay; a later animateView call replaces it for every burst still
        // running.
        this.listener = listener;
        final WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        Rect rec = new Rect();
        v.getGlobalVisibleRect(rec);
        int[] location = new int[2];
        getLocationOnScreen(location);

        // Subtracts this overlay's screen position from the target's visible rectangle; the
        // negative insets then grow it outward, so a 100×50 rect with insets of 10 becomes 120×70.
        rec.offset(-location[0], -location[1]);
        rec.inset(-inset[0], -inset[1]);

        // 150 ms of jitter: each frame moves the target by a random offset of up to 2.5 percent of
        // its width and height either way.
        final ValueAnimator holdAnimator = ValueAnimator.ofFloat(0, 1).setDuration(150);
        holdAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            Random random = new Random();
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                final float pct = 0.05f;
                v.setTranslationX((random.nextFloat() - 0.5f) * v.getWidth() * pct);
                v.setTranslationY((random.nextFloat() - 0.5f) * v.getHeight() * pct);
            }
        });
        holdAnimator.start();

        // Fades and shrinks the target to nothing over the same 150 ms; nothing here restores
        // alpha or scale afterwards.
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(v, "alpha", 1, 0);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(v, "scaleX", 1, 0);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(v, "scaleY", 1, 0);
        animatorSet.playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator);
        animatorSet.setDuration(150).start();

        // Particles appear 100 ms after this, over the default ParticleBurstAnimator duration.
        burst(BurstUtils.createBitmapFromView(v),
                rec,
                (long) 100,
                ParticleBurstAnimator.duration);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Iterator iter = particles.iterator();

        while(iter.hasNext()) {
            ParticleBurstAnimator animator = (ParticleBurstAnimator)iter.next();
            animator.draw(canvas);
        }
    }

    /**
     * Called when a burst's animator ends.
     */
    public interface FinishListener {
        void onFinish();
    }
}
