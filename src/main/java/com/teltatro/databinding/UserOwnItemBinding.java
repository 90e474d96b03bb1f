/*
 * Binds a layout whose single exposed view is a UserOwnItemView, through the AndroidX data binding
 * library. Inflation can create the view with no parent or under a caller-chosen parent and attach
 * flag, and bindView wraps a view that already exists. Every non-deprecated factory adds
 * DataBindingUtil.getDefaultComponent() and delegates to the deprecated one that takes a
 * component.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.streak.view.UserOwnItemView;

public abstract class UserOwnItemBinding extends ViewDataBinding {
    @NonNull
    public final UserOwnItemView itemView;

    /**
     * The library's concrete subclass passes the single view here, and it becomes the public
     * itemView field.
     */
    protected UserOwnItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        UserOwnItemView itemView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemView = itemView;
    }

    @NonNull
    public static UserOwnItemBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserOwnItemBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent with no attach means the root is built without container layout params.
        return ViewDataBinding.inflateInternal(inflater, 2131559503, null, false, component);
    }

    @NonNull
    public static UserOwnItemBinding inflateViewWithRoot(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateViewWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserOwnItemBinding inflateViewWithRootAndComponent(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // All inflate paths use this same layout ID, so they produce the same structure.
        return ViewDataBinding.inflateInternal(inflater, 2131559503, root, attachToRoot, component);
    }

    public static UserOwnItemBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserOwnItemBinding bindViewWithComponent(@NonNull View view,
        @Nullable Object component) {
        // This uses the inherited three-argument static bind. The cast holds because the binding
        // comes from the same layout ID.
        return (UserOwnItemBinding)bind(component, view, 2131559503);
    }
}
