/*
 * Gives typed access to the single HSKFilterItem of one layout and offers static factories that
 * either inflate that layout or bind an existing view. The plain overloads fill in
 * DataBindingUtil's default component and delegate to the overloads that take a component. Those
 * overloads call ViewDataBinding's inflateInternal or bind with one shared layout id and cast the
 * result.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.hskreading.views.HSKFilterItem;

public abstract class HskFilterItemBinding2 extends ViewDataBinding {
    @NonNull
    public final HSKFilterItem filterItem;

    /**
     * filterItem is final and set once here, and _localFieldCount is handed unchanged to
     * ViewDataBinding.
     */
    protected HskFilterItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        HSKFilterItem filterItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.filterItem = filterItem;
    }

    @NonNull
    public static HskFilterItemBinding2 inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so it behaves like the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HskFilterItemBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HskFilterItemBinding2 inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id here must match the id used by the other inflate overload and by bind.
        return ViewDataBinding.<HskFilterItemBinding2>inflateInternal(inflater, 2131559002, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static HskFilterItemBinding2 inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null parent and false, so the root comes back detached.
        return ViewDataBinding.<HskFilterItemBinding2>inflateInternal(inflater, 2131559002, null, false, component);
    }

    public static HskFilterItemBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HskFilterItemBinding2 bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the binding found for this layout id being an HskFilterItemBinding2.
        return (HskFilterItemBinding2)bind(component, view, 2131559002);
    }
}
