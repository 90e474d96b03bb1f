/*
 * Abstract binding for a layout that exposes one LinearLayout, baseContainer, assigned once in the
 * constructor. Every static factory ends in ViewDataBinding.bind or inflateInternal with the same
 * layout id, and the returned binding is cast to this type. Overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent().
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

public abstract class BaseContainerBinding3 extends ViewDataBinding {
    @NonNull
    public final LinearLayout baseContainer;
    
    protected BaseContainerBinding3(final Object bindingComponent, final View view, final int localFieldCount, final LinearLayout baseContainer) {
        super(bindingComponent, view, localFieldCount);
        this.baseContainer = baseContainer;
    }
    
    public static BaseContainerBinding3 bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static BaseContainerBinding3 bind(@NonNull final View view, @Nullable final Object component) {
        // Binds a view that is already inflated instead of inflating one; the returned
        // ViewDataBinding is cast, so a binding of an unrelated type throws ClassCastException.
        return (BaseContainerBinding3)ViewDataBinding.bind(component, view, 2131559698);
    }
    
    @NonNull
    public static BaseContainerBinding3 inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static BaseContainerBinding3 inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    @NonNull
    public static BaseContainerBinding3 inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final Object component) {
        // If attachToRoot is true and viewGroup is non-null, the inflated root is added to
        // viewGroup.
        return (BaseContainerBinding3)ViewDataBinding.inflateInternal(layoutInflater, 2131559698, viewGroup, attachToRoot, component);
    }
    
    @Deprecated
    @NonNull
    public static BaseContainerBinding3 inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final Object component) {
        // Inflates with no parent and without attaching, so the caller must place getRoot() in a
        // container itself.
        return (BaseContainerBinding3)ViewDataBinding.inflateInternal(layoutInflater, 2131559698, null, false, component);
    }
}
