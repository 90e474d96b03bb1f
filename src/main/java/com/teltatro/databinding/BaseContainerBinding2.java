/*
 * Gives typed access to a layout whose single exposed view is a LinearLayout, and offers static
 * factories that either inflate that layout or attach to a view tree that was already inflated.
 * Each inflate or bind overload without a component argument fills in DataBindingUtil's default
 * component and forwards to its deprecated counterpart. Only those deprecated overloads make the
 * ViewDataBinding call, and they cast the result to this abstract type.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BaseContainerBinding2 extends ViewDataBinding {
    @NonNull
    public final LinearLayout baseContainer;
    /**
     * The container view is stored once at construction in a final field, so a subclass can only
     * supply it through this constructor.
     */
    protected BaseContainerBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout baseContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.baseContainer = baseContainer;
    }
    @NonNull
    public static BaseContainerBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BaseContainerBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static BaseContainerBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Both deprecated inflate overloads and bind pass the same numeric layout id; if one
        // changed without the others, inflate and bind would refer to different layouts.
        return (BaseContainerBinding2)ViewDataBinding.inflateInternal(inflater, 2131559572, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static BaseContainerBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (BaseContainerBinding2)ViewDataBinding.inflateInternal(inflater, 2131559572, root, attachToRoot, bindingComponent);
    }
    public static BaseContainerBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BaseContainerBinding2 bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view tree inflated elsewhere from this layout instead of creating a new one.
        return (BaseContainerBinding2)bind(bindingComponent, view, 2131559572);
    }
}
