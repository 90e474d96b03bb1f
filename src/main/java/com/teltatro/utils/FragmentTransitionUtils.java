/*
 * Static helpers that start activities with scene transition animations and replace fragments in a
 * container. Each fragment replacement can attach right-to-left slide transitions, add shared
 * elements, or skip animation entirely, and then commits at once through
 * commitNowAllowingStateLoss. replaceFragmentWithSharedElements is the dispatcher: it picks the
 * no-transition, slide-only, one-element or two-element variant from its flag and the number of
 * shared elements.
 */
package com.teltatro.utils;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.transition.Slide;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.teltatro.MainApplication;
import com.teltatro.R;

public class FragmentTransitionUtils {

    /**
     * The new fragment slides in from the right and the old one slides out to the left, both
     * lasting the slide_duration resource; overlap is disabled so exit finishes before enter
     * begins.
     */
    public static void setSlideTransitions(Fragment fragment) {
        Slide enterTransition = new Slide(Gravity.RIGHT);
        enterTransition.setDuration(MainApplication.getContext().getResources().getInteger(R.integer.slide_duration));
        Slide exitTransition = new Slide(Gravity.LEFT);
        exitTransition.setDuration(MainApplication.getContext().getResources().getInteger(R.integer.slide_duration));
        fragment.setAllowEnterTransitionOverlap(false);
        fragment.setAllowReturnTransitionOverlap(false);
        fragment.setEnterTransition(enterTransition);
        fragment.setExitTransition(exitTransition);
    }

    /**
     * The context must be an Activity, because it is cast to one for the scene transition options;
     * any other Context throws ClassCastException.
     */
    public static void startActivityWithTransition( @NonNull Context context,
                                                             @NonNull Intent intent) {
        context.startActivity(
                intent,
                ActivityOptions.makeSceneTransitionAnimation((Activity)context).toBundle()
        );
    }

    public static void startActivityWithSharedElements( @NonNull Activity activity,
                                                         @NonNull Intent intent,
                                                         Pair<View, String>... sharedElements) {
        activity.startActivity(
                intent,
                ActivityOptions.makeSceneTransitionAnimation(
                        activity,
                        sharedElements
                ).toBundle()
        );
    }

    public static void replaceFragmentWithTransition(@NonNull FragmentTransaction transaction,
                                                     @IdRes int containerViewId,
                                                     @NonNull Fragment fragment) {
        setSlideTransitions(fragment);
        // commitNowAllowingStateLoss runs the replacement synchronously and still succeeds after
        // the host state has been saved, at the risk of that change being lost on restore.
        transaction.replace(containerViewId, fragment).commitNowAllowingStateLoss();
    }

    public static void replaceFragmentWithSharedElement(@NonNull FragmentTransaction transaction,
                                                        @IdRes int containerViewId,
                                                        @NonNull Fragment fragment,
                                                        @NonNull Pair<View, String> sharedElement) {
        setSlideTransitions(fragment);
        // Each shared element pairs a view in the outgoing layout with the transition name it maps
        // to in the incoming fragment.
        transaction.replace(containerViewId, fragment)
                .addSharedElement(sharedElement.first, sharedElement.second)
                .commitNowAllowingStateLoss();
    }

    public static void replaceFragmentWithTwoSharedElements(@NonNull FragmentTransaction transaction,
                                                            @IdRes int containerViewId,
                                                            @NonNull Fragment fragment,
                                                            @NonNull Pair<View, String> sharedElement1,
                                                            @NonNull Pair<View, String> sharedElement2) {
        setSlideTransitions(fragment);
        transaction.replace(containerViewId, fragment)
                .addSharedElement(sharedElement1.first, sharedElement1.second)
                .addSharedElement(sharedElement2.first, sharedElement2.second)
                .commitNowAllowingStateLoss();
    }

    public static void replaceFragmentWithSharedElements(boolean useTransition,
                                                         FragmentTransaction transaction,
                                                         int containerViewId,
                                                         @NonNull Fragment fragment,
                                                         Pair<View, String>... sharedElements) {
        // A null varargs array is treated like an empty one.
        int count = 0;
        if (sharedElements != null) {
            count = sharedElements.length;
        }

        // Without transitions, the fragment gets no slide setup and any shared elements are
        // ignored.
        if (!useTransition) {
            replaceFragmentNoTransition(transaction, containerViewId, fragment);
            return;
        }
        if (count == 0) {
            replaceFragmentWithTransition(transaction, containerViewId, fragment);
        }
        else if (count == 1) {
            replaceFragmentWithSharedElement(transaction, containerViewId, fragment, sharedElements[0]);
        }
        else if (count == 2) {
            replaceFragmentWithTwoSharedElements(
                    transaction,
                    containerViewId,
                    fragment,
                    sharedElements[0],
                    sharedElements[1]
            );
        }
        else {
            // Three or more shared elements fall back to the slide transition alone, dropping
            // every shared element.
            replaceFragmentWithTransition(transaction, containerViewId, fragment);
        }
    }

    public static void replaceFragmentNoTransition(@NonNull FragmentTransaction transaction,
                                                   @IdRes int containerViewId,
                                                   @NonNull Fragment fragment) {
        transaction.replace(containerViewId, fragment).commitNowAllowingStateLoss();
    }
}
