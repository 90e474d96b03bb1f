/*
 * Loops an animation loaded from resources on a feedback view, with a 3000 ms pause between runs,
 * until stop is called. Nothing runs after construction. restart clears the finished flag and
 * starts the first run, and the end of each run posts the next one through a Handler.
 */
package com.teltatro.game.utils;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.teltatro.R;

public class FeedbackAnimator {

    private View feedbackView;
    private Animator animator;
    private boolean finished;
    private Context context;
    private Handler handler;

    public FeedbackAnimator(Context mContext, View feedbackView){
        context = mContext;
        this.feedbackView = feedbackView;
    }
    /**
     * A fresh Animator is loaded from resources on every run, so no animator instance is reused
     * between loops.
     */
    private void startFloatAnimation(){

        if (finished) {
            return;
        }

        animator = AnimatorInflater.loadAnimator(context, R.animator.bainstagirupload);

        animator.setTarget(feedbackView);
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (finished) {
                    return;
                }
                // run the animation again after a pause
                handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startFloatAnimation();
                    }
                }, 3000);
            }
        });
    }

    /**
     * finished is set before cancel because cancelling fires onAnimationEnd; with the flag already
     * true, that callback returns without scheduling another run. translationY is reset to 0 so
     * the view rests at its layout position.
     */
    public void stop(){
        finished = true;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        feedbackView.setTranslationY(0.0F);
        if (animator != null){
            animator.cancel();
        }
    }

    public void restart(){
        finished = false;
        startFloatAnimation();
    }
}
