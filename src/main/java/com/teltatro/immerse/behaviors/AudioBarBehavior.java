/*
 * Slides an audio play bar down out of view when a RecyclerView in the same CoordinatorLayout
 * scrolls its content up, and slides it back when the content scrolls down. The behavior accepts
 * only vertical nested scrolls. The View-typed framework overrides cast the child to
 * ImmerseAudioPlayBar and forward to typed overloads. One ObjectAnimator is built on first use and
 * then replayed forward to hide or reversed to show. The animator's listener keeps the animating
 * flag, which stops a new move from starting while one is still running.
 */
package com.teltatro.immerse.behaviors;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.immerse.layouts.ImmerseAudioPlayBar;

public class AudioBarBehavior extends CoordinatorLayout.Behavior {
    /**
     * Built once, on the first animateBar call, so its end value stays at the bar height measured
     * at that moment.
     */
    private ObjectAnimator animator;
    /**
     * Set true on animation start and false on animation end; onNestedPreScroll starts no new move
     * while it is true.
     */
    private boolean animating = false;
    /**
     * Animation length in milliseconds, applied only when the animator is created.
     */
    private int duration = 300;

    public AudioBarBehavior() {
    }

    public AudioBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Forward play moves translationY from 0 to the bar height, pushing the bar below its resting
     * place; reverse plays the same path back to 0. Example: a 120px bar goes 0 to 120 to hide and
     * 120 to 0 to show.
     */
    private void animateBar(final ImmerseAudioPlayBar bar, final boolean reverse) {
        if (this.animator == null) {
            this.animator = ObjectAnimator.ofFloat(bar, "TranslationY", new float[]{0.0f, (float) bar.getHeight()});
            this.animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    AudioBarBehavior.this.animating = true;
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    AudioBarBehavior.this.animating = false;
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
            this.animator.setDuration((long) this.duration);
        }
        if (reverse) {
            this.animator.reverse();
        } else {
            this.animator.start();
        }
    }

    // Scrolling the list down hides the bar, scrolling up shows it again.
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, ImmerseAudioPlayBar child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        // Scrolls from anything other than a RecyclerView are ignored, and so is every scroll
        // while the bar is not VISIBLE.
        if (target instanceof RecyclerView && child.getVisibility() == View.VISIBLE) {
            // A dy of 0 returns with nothing changed; consumed is never written, so the list
            // always scrolls the full distance.
            if (dy <= 0) {
                // Shows the bar only if it is not already at rest at translationY 0.
                if (dy < 0 && child.getTranslationY() != 0.0f && !animating) {
                    animateBar(child, true);
                    return;
                }
                return;
            }
            // Hides the bar unless its translationY already equals its height exactly.
            if (child.getTranslationY() != child.getHeight() && !animating) {
                animateBar(child, false);
            }
        }
    }

    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, ImmerseAudioPlayBar child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // 2 is the vertical scroll-axis bit, so only vertical nested scrolls reach
        // onNestedPreScroll.
        if ((nestedScrollAxes & 2) != 0) {
            return true;
        }
        return false;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // Casts the child, so this behavior works only on an ImmerseAudioPlayBar; any other view
        // type throws ClassCastException.
        onNestedPreScroll(coordinatorLayout, (ImmerseAudioPlayBar) child, target, dx, dy, consumed, type);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes, int type) {
        return onStartNestedScroll(coordinatorLayout, (ImmerseAudioPlayBar) child, directTargetChild, target, nestedScrollAxes, type);
    }
}
