/*
 * Gives typed access to three RCImageView children of one layout: cup, layer1 and layer2. Each
 * static inflate overload ends in ViewDataBinding.inflateInternal, and each bind overload ends in
 * ViewDataBinding.bind. All of them pass the same integer constant, so the value must stay
 * identical in all three calls for inflate and bind to agree.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.RCImageView;

public abstract class CupLayersBinding extends ViewDataBinding {

    @NonNull
    public final RCImageView cup;

    @NonNull
    public final RCImageView layer1;

    @NonNull
    public final RCImageView layer2;

    /**
     * The three views share one type, so a call that swaps layer1 and layer2 still compiles.
     * Argument order must match the field order. _localFieldCount goes to ViewDataBinding
     * unchanged.
     */
    protected CupLayersBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RCImageView cup, RCImageView layer1,
            RCImageView layer2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cup = cup;
        this.layer1 = layer1;
        this.layer2 = layer2;
    }

    @NonNull
    public static CupLayersBinding inflate(@NonNull LayoutInflater inflater) {
        // Takes DataBindingUtil's default component and goes through the deprecated two-argument
        // overload, which inflates with a null root and no attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CupLayersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's root and attachToRoot and only fills in the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CupLayersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<CupLayersBinding>inflateInternal(inflater, 2131558634, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static CupLayersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<CupLayersBinding>inflateInternal(inflater, 2131558634, null, false, component);
    }

    public static CupLayersBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CupLayersBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from the layout that matches this constant.
        return (CupLayersBinding)bind(component, view, 2131558634);
    }
}
