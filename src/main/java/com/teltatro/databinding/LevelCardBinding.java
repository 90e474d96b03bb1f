/*
 * Wraps a card layout for view binding. The root must be a CardView holding eight required child
 * views, which bind finds by id and hands to the private constructor. The inflate overloads create
 * the layout and then go through bind, so every instance, however it is obtained, has passed the
 * same lookups. Nothing is observed or rebound: the fields are fixed references to the views of
 * one inflated card, and getRoot returns the CardView.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LevelCardBinding implements ViewBinding
{
    @NonNull
    public final RelativeLayout cardBg;
    @NonNull
    public final AppCompatTextView currentText;
    @NonNull
    public final AppCompatTextView levelText;
    @NonNull
    public final ImageView levelBg;
    @NonNull
    public final FrameLayout levelContainer;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final ProgressBar progressMax;
    @NonNull
    private final CardView rootView;
    @NonNull
    public final AppCompatTextView totalText;
    
    private LevelCardBinding(@NonNull final CardView rootView, @NonNull final RelativeLayout cardBg, @NonNull final AppCompatTextView currentText, @NonNull final AppCompatTextView levelText, @NonNull final ImageView levelBg, @NonNull final FrameLayout levelContainer, @NonNull final ProgressBar progress, @NonNull final ProgressBar progressMax, @NonNull final AppCompatTextView totalText) {
        this.rootView = rootView;
        this.cardBg = cardBg;
        this.currentText = currentText;
        this.levelText = levelText;
        this.levelBg = levelBg;
        this.levelContainer = levelContainer;
        this.progress = progress;
        this.progressMax = progressMax;
        this.totalText = totalText;
    }
    
    @NonNull
    public static LevelCardBinding bind(@NonNull final View view) {
        // id tracks the view being looked up, so the error names the missing one
        int id = 2131362307;
        // Lookups run in a fixed order and stop at the first missing view, since each one is
        // nested inside the previous success. A layout missing both the second and the fifth view
        // reports only the second.
        final RelativeLayout relativeLayout = ViewBindings.findChildViewById(view, 2131362307);
        if (relativeLayout != null) {
            id = 2131362662;
            final AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(view, 2131362662);
            if (appCompatTextView != null) {
                id = 2131363857;
                final AppCompatTextView appCompatTextView2 = ViewBindings.findChildViewById(view, 2131363857);
                if (appCompatTextView2 != null) {
                    id = 2131363870;
                    final ImageView imageView = ViewBindings.findChildViewById(view, 2131363870);
                    if (imageView != null) {
                        id = 2131363872;
                        final FrameLayout frameLayout = ViewBindings.findChildViewById(view, 2131363872);
                        if (frameLayout != null) {
                            id = 2131364475;
                            final ProgressBar progressBar = ViewBindings.findChildViewById(view, 2131364475);
                            if (progressBar != null) {
                                id = 2131364501;
                                final ProgressBar progressBar2 = ViewBindings.findChildViewById(view, 2131364501);
                                if (progressBar2 != null) {
                                    id = 2131365556;
                                    final AppCompatTextView appCompatTextView3 = ViewBindings.findChildViewById(view, 2131365556);
                                    if (appCompatTextView3 != null) {
                                        // The cast needs the passed view itself to be a CardView;
                                        // any other root type throws ClassCastException here even
                                        // when all the children were found.
                                        return new LevelCardBinding((CardView)view, relativeLayout, appCompatTextView, appCompatTextView2, imageView, frameLayout, progressBar, progressBar2, appCompatTextView3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of that id goes into the
        // exception message.
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    @NonNull
    public static LevelCardBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        // With no parent, the root's layout parameters are not generated from a container and
        // nothing is attached.
        return inflate(layoutInflater, null, false);
    }
    
    @NonNull
    public static LevelCardBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        // attachToRoot is false so that inflate returns the card itself rather than the parent.
        // The parent still supplies the layout parameters, and attaching, when asked for, happens
        // below.
        final View inflate = layoutInflater.inflate(2131559321, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        // Attachment happens before bind, so a missing child throws after the view is already in
        // the parent.
        return bind(inflate);
    }
    
    @NonNull
    @Override
    public CardView getRoot() {
        return this.rootView;
    }
}
