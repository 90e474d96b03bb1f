/*
 * Wraps a layout whose single exposed view is a FragmentContainerView, so callers can inflate it
 * and reach the container as a field. The no-component methods pass DataBindingUtil's default
 * component on to the component-taking ones. Those hand a fixed layout id to ViewDataBinding,
 * either for inflation or for binding to an existing view.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class FragmentContainerBinding extends ViewDataBinding {
    @NonNull
    public final FragmentContainerView fragmentContainer;

    protected FragmentContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FragmentContainerView fragmentContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        // Set once here. The field is final and marked non-null, so a concrete subclass must pass
        // the container found in the layout.
        this.fragmentContainer = fragmentContainer;
    }

    @NonNull
    public static FragmentContainerBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateViewDefault(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentContainerBinding inflateViewAttached(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateViewWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentContainerBinding inflateViewWithComponent(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentContainerBinding>inflateInternal(inflater, 2131558488, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentContainerBinding inflateViewDefault(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentContainerBinding>inflateInternal(inflater, 2131558488, null, false, component);
    }

    public static FragmentContainerBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentContainerBinding bindViewWithComponent(@NonNull View view,
            @Nullable Object component) {
        // bindView reaches this with the default component. The view passed in must come from the
        // same layout id that the inflate methods use.
        return (FragmentContainerBinding) ViewDataBinding.<FragmentContainerBinding>bind(component, view, 2131558488);
    }
}
