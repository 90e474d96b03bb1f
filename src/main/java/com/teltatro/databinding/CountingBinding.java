/*
 * Abstract data binding for a layout whose one exposed view is a CountingView, which a concrete
 * subclass passes to the protected constructor. The inflate overloads that take no component
 * forward to the ones that take DataBindingUtil's default component. Every inflate and bind call
 * passes the same layout resource id, so all of them resolve to a binding for the same layout.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.newgame.view.CountingView;

public abstract class CountingBinding extends ViewDataBinding {
    @NonNull
    public final CountingView countingView;

    protected CountingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CountingView countingView) {
        super(_bindingComponent, _root, _localFieldCount);
        // The view is stored once and exposed as a final field, so it cannot be swapped after
        // construction.
        this.countingView = countingView;
    }

    @NonNull
    public static CountingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CountingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root, attaching it only when attachToRoot is
        // true, and returns the binding for it cast to this type.
        return ViewDataBinding.<CountingBinding>inflateInternal(inflater, 2131558645, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static CountingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<CountingBinding>inflateInternal(inflater, 2131558645, null, false, component);
    }

    @NonNull
    public static CountingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CountingBinding bind(@NonNull View view, @Nullable Object component) {
        // Creates or fetches the binding for a view that was already inflated from this layout,
        // using the same layout id as inflate.
        return (CountingBinding)bind(component, view, 2131558645);
    }

    public static CountingBinding bind(@NonNull View view) {
        // Supplies the default component, the same one the non-deprecated inflate overloads use.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
