/*
 * Wraps a layout whose root is a LinearLayout and holds references to five of its children: a
 * ConstraintLayout, a LottieAnimationView, an RCImageView, a ViewStub and a TopicIcon. bind looks
 * each child up by id in a fixed order and builds the binding only when all five are found.
 * inflate inflates the layout and hands its root to bind. No field changes after construction, and
 * getRoot returns the root passed to bind.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.views.widgets.RCImageView;
import com.teltatro.views.widgets.TopicIcon;

public final class CharLessonIntroBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout lessonIntroLayout;
    @NonNull
    public final LottieAnimationView lottieView;
    @NonNull
    public final RCImageView lottieBgView;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ViewStub stub;
    @NonNull
    public final TopicIcon topicIcon;
    
    private CharLessonIntroBinding(@NonNull final LinearLayout rootView, @NonNull final ConstraintLayout lessonIntroLayout, @NonNull final LottieAnimationView lottieView, @NonNull final RCImageView lottieBgView, @NonNull final ViewStub stub, @NonNull final TopicIcon topicIcon) {
        this.rootView = rootView;
        this.lessonIntroLayout = lessonIntroLayout;
        this.lottieView = lottieView;
        this.lottieBgView = lottieBgView;
        this.stub = stub;
        this.topicIcon = topicIcon;
    }
    
    @NonNull
    public static CharLessonIntroBinding bind(@NonNull final View view) {
        // id of the view being looked up, reported if it is missing
        int id = 2131362385;
        // Lookups stop at the first missing view, so the exception names only that one even if
        // later views are also absent.
        final ConstraintLayout constraintLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, 2131362385);
        if (constraintLayout != null) {
            id = 2131363971;
            final LottieAnimationView lottieAnimationView = (LottieAnimationView)ViewBindings.findChildViewById(view, 2131363971);
            if (lottieAnimationView != null) {
                id = 2131363972;
                final RCImageView rcImageView = (RCImageView)ViewBindings.findChildViewById(view, 2131363972);
                if (rcImageView != null) {
                    id = 2131365253;
                    final ViewStub viewStub = (ViewStub)ViewBindings.findChildViewById(view, 2131365253);
                    if (viewStub != null) {
                        id = 2131365534;
                        final TopicIcon topicIcon = (TopicIcon)ViewBindings.findChildViewById(view, 2131365534);
                        if (topicIcon != null) {
                            // The root cast assumes the layout's top view is a LinearLayout; any
                            // other type throws ClassCastException here rather than the
                            // NullPointerException below.
                            return new CharLessonIntroBinding((LinearLayout)view, constraintLayout, lottieAnimationView, rcImageView, viewStub, topicIcon);
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null; getResourceName turns that id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    
    @NonNull
    public static CharLessonIntroBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    @NonNull
    public static CharLessonIntroBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToParent) {
        // Passing viewGroup with attachment off lets the inflater build layout params from the
        // parent, while the view is added explicitly below before bind looks up its children.
        final View inflate = layoutInflater.inflate(2131559423, viewGroup, false);
        if (attachToParent) {
            // viewGroup must be non-null whenever attachToParent is true, since addView is called
            // on it directly.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
