/*
 * Abstract data-binding class for a card header layout that exposes a rounded card, a go button
 * text, a header bar, a Lottie animation view and a plain view named step. Callers reach the
 * layout through the static bind and inflate overloads, and all of them route through the
 * deprecated forms. Those forms supply DataBindingUtil's default component when none is given and
 * pass one fixed layout id to the base class's bind or inflateInternal. A subclass supplies the
 * real instance, and its constructor receives the views that were already found.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.widgets.RCRelativeLayout;

public abstract class CardHeaderLottieBinding extends ViewDataBinding {

    @NonNull
    public final RCRelativeLayout card;
    @NonNull
    public final TextView goBtn;
    @NonNull
    public final HeaderBar headerBar;
    @NonNull
    public final LottieAnimationView lottieView;
    @NonNull
    public final View step;

    /**
     * Protected so that only the runtime-chosen subclass builds it; the five view arguments must
     * be in the order the subclass passes them.
     */
    protected CardHeaderLottieBinding(Object _bindingComponent, View _root, int _localFieldCount, RCRelativeLayout card,
                                      TextView goBtn, HeaderBar headerBar, LottieAnimationView lottieView, View step) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.goBtn = goBtn;
        this.headerBar = headerBar;
        this.lottieView = lottieView;
        this.step = step;
    }

    public static CardHeaderLottieBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CardHeaderLottieBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast holds only if the view was inflated from the layout with this id, the same id
        // used by both inflateInternal calls.
        return (CardHeaderLottieBinding)bind(component, view, 2131558450);
    }

    @NonNull
    public static CardHeaderLottieBinding inflate(@NonNull LayoutInflater inflater) {
        // This one-argument form goes to the (inflater, component) overload, not to the
        // four-argument one, because getDefaultComponent's result matches the Object parameter.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CardHeaderLottieBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // A null root with attachToRoot false returns a detached view; passing true attaches the
        // inflated view to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CardHeaderLottieBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CardHeaderLottieBinding)inflateInternal(inflater, 2131558450, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static CardHeaderLottieBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Equivalent to inflating with no parent and no attaching.
        return (CardHeaderLottieBinding)inflateInternal(inflater, 2131558450, null, false, component);
    }
}
