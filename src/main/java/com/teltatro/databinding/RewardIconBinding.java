/*
 * Keeps final references to a reward icon and two text views from one layout. Static factories
 * either inflate that layout or bind a view tree that already exists. Each overload without a
 * component uses DataBindingUtil's default one and forwards to a deprecated overload. That
 * overload passes the fixed layout id and casts the result to this abstract type.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class RewardIconBinding extends ViewDataBinding {

    @NonNull
    public final ImageView rewardIcon;

    @NonNull
    public final TextView rewardName;

    @NonNull
    public final TextView sourceType;

    /**
     * The three views are set once and stay final; _localFieldCount goes straight to
     * ViewDataBinding.
     */
    protected RewardIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView rewardIcon, TextView rewardName, TextView sourceType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rewardIcon = rewardIcon;
        this.rewardName = rewardName;
        this.sourceType = sourceType;
    }

    @NonNull
    public static RewardIconBinding inflateView(@NonNull LayoutInflater inflater) {
        // The default component, possibly null, is forwarded unchanged.
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RewardIconBinding inflateView(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates detached, with no parent to give the root layout params.
        return (RewardIconBinding) ViewDataBinding.inflateInternal(inflater, 2131559051, null, false, component);
    }

    @NonNull
    public static RewardIconBinding inflateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateView(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RewardIconBinding inflateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // With attachToParent true the root joins parent; otherwise parent only shapes its layout
        // params.
        return (RewardIconBinding) ViewDataBinding.inflateInternal(inflater, 2131559051, parent, attachToParent, component);
    }

    public static RewardIconBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RewardIconBinding bindView(@NonNull View view, @Nullable Object component) {
        // The view must come from this layout id, because the binding is made for it.
        return (RewardIconBinding)bind(component, view, 2131559051);
    }
}
