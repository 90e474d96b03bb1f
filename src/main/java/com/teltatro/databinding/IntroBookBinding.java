/*
 * Binds an intro layout made of a ConstraintLayout, a LottieAnimationView and an arrow ImageView,
 * and offers static methods to inflate it or bind a view from it. inflateView and bindView fill in
 * the default component from DataBindingUtil. inflateViewAttached does the same while keeping the
 * caller's parent and attach flag, and all of them end in ViewDataBinding with the same layout id.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class IntroBookBinding extends ViewDataBinding {
    @NonNull
    public final ImageView arrow;

    @NonNull
    public final LottieAnimationView book;

    @NonNull
    public final ConstraintLayout introLayout;

    protected IntroBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView arrow, LottieAnimationView book, ConstraintLayout introLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrow = arrow;
        this.book = book;
        this.introLayout = introLayout;
    }

    @NonNull
    public static IntroBookBinding inflateView(@NonNull LayoutInflater inflater) {
        // Passes null as the parent and false as attach, so the root gets no layout parameters
        // from a parent and is returned unattached.
        return inflateViewDefault(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IntroBookBinding inflateViewAttached(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateViewWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IntroBookBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Shares its layout id with inflateViewDefault and bindViewWithComponent; all three must
        // name the same layout.
        return ViewDataBinding.<IntroBookBinding>inflateInternal(inflater, 2131559578, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static IntroBookBinding inflateViewDefault(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<IntroBookBinding>inflateInternal(inflater, 2131559578, null, false, component);
    }

    public static IntroBookBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IntroBookBinding bindViewWithComponent(@NonNull View view,
            @Nullable Object component) {
        return (IntroBookBinding) ViewDataBinding.<IntroBookBinding>bind(component, view, 2131559578);
    }
}
