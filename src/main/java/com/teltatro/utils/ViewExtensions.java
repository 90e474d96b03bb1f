package com.teltatro.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.widget.ImageView;

import com.teltatro.utils.common.ViewAnimators;
import com.teltatro.views.widgets.RateStarView;

import java.util.ArrayList;
import java.util.List;

/**
 * Animations that several views run in step.
 */
public final class ViewExtensions {

    private ViewExtensions() {
    }

    public static final class SyncCallbacks {

        private SyncCallbacks() {
        }

        /**
         * The filled stars of the rating (the first score ones) pop one after another: each
         * scales from 0.6 up past full size and back in 250 ms. Empty stars are left still.
         */
        public static void animateStars(RateStarView view, List<ImageView> stars) {
            List<Animator> pops = new ArrayList<>();
            int filled = Math.min(view.getScore(), stars.size());
            for (int i = 0; i < filled; i++) {
                pops.add(ViewAnimators.scaleXY(250, stars.get(i), 0.6f, 1.2f, 1f));
            }
            if (pops.isEmpty()) {
                return;
            }
            AnimatorSet set = new AnimatorSet();
            set.playSequentially(pops);
            set.start();
        }
    }
}
