/*
 * Gives final references to three text views of one layout: an amount, a name and a source type.
 * Statics either inflate that layout or bind a view tree that already exists. Overloads without a
 * component argument use DataBindingUtil's default component and forward to a deprecated overload.
 * That overload passes the fixed layout id and casts the binding it gets back.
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

public abstract class RewardInfoBinding extends ViewDataBinding {

    @NonNull
    public final TextView rewardAmount;

    @NonNull
    public final TextView rewardName;

    @NonNull
    public final TextView sourceType;

    /**
     * Views are fixed here for the binding's lifetime; _localFieldCount is handed to
     * ViewDataBinding.
     */
    protected RewardInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView rewardAmount, TextView rewardName, TextView sourceType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rewardAmount = rewardAmount;
        this.rewardName = rewardName;
        this.sourceType = sourceType;
    }

    @NonNull
    public static RewardInfoBinding inflateView(@NonNull LayoutInflater inflater) {
        // A null default component is allowed and passed through.
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RewardInfoBinding inflateView(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent and false leave the root detached and without parent-made layout params.
        return (RewardInfoBinding) ViewDataBinding.inflateInternal(inflater, 2131558970, null, false, component);
    }

    @NonNull
    public static RewardInfoBinding inflateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateView(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RewardInfoBinding inflateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // parent still supplies layout params when attachToParent is false.
        return (RewardInfoBinding) ViewDataBinding.inflateInternal(inflater, 2131558970, parent, attachToParent, component);
    }

    public static RewardInfoBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RewardInfoBinding bindView(@NonNull View view, @Nullable Object component) {
        // The binding is built for this layout id, so the view tree must come from it.
        return (RewardInfoBinding)bind(component, view, 2131558970);
    }
}
