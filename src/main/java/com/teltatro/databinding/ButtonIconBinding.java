/*
 * Declares the binding type for one layout that exposes an RCImageView and a FrameLayout as public
 * fields, while a concrete subclass does the actual view lookup. Callers get an instance either by
 * inflating the layout, with or without a parent, or by binding a view that is already inflated.
 * Every entry point ends in the data binding library with the same layout resource id and, unless
 * another component is given, DataBindingUtil's default component.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.RCImageView;

public abstract class ButtonIconBinding extends ViewDataBinding {
    @NonNull
    public final RCImageView btnIcon;
    @NonNull
    public final FrameLayout btnMain;

    /**
     * Stores the two child views that the subclass found during its view lookup; the base
     * constructor receives the root view and the number of observed fields.
     */
    protected ButtonIconBinding(Object _bindingComponent, View _root, int _localFieldCount, RCImageView btnIcon, FrameLayout btnMain) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnIcon = btnIcon;
        this.btnMain = btnMain;
    }

    @NonNull
    public static ButtonIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters, and the returned
        // binding's root is not added to it.
        return inflateWithParentAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ButtonIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ButtonIconBinding inflateWithParentAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ButtonIconBinding)inflateInternal(inflater, 2131559388, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ButtonIconBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ButtonIconBinding)inflateInternal(inflater, 2131559388, (ViewGroup)null, false, component);
    }

    public static ButtonIconBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ButtonIconBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        // This three-argument call resolves to the inherited ViewDataBinding.bind, not to the
        // one-argument overload above, so it does not recurse.
        return (ButtonIconBinding)bind(component, view, 2131559388);
    }
}
