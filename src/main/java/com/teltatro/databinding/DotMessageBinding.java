/*
 * Exposes the content text and the dot image of one layout as final fields. Static factories get
 * the binding either by inflating the layout or by binding an existing view. Overloads that take
 * no component fill in DataBindingUtil's default component and forward to a deprecated overload
 * that names the fixed layout id.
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

public abstract class DotMessageBinding extends ViewDataBinding {

    @NonNull
    public final TextView content;

    @NonNull
    public final ImageView dot;

    /**
     * Both views are fixed at construction; _localFieldCount is handed to ViewDataBinding without
     * change.
     */
    protected DotMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView content, ImageView dot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.dot = dot;
    }

    @NonNull
    public static DotMessageBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DotMessageBinding inflateView(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and no attaching, so the returned root has no layout params from a parent.
        return (DotMessageBinding) ViewDataBinding.inflateInternal(inflater, 2131559207, null, false, component);
    }

    @NonNull
    public static DotMessageBinding inflateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateView(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DotMessageBinding inflateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // If attachToParent is false, parent is used only to build the root's layout params.
        return (DotMessageBinding) ViewDataBinding.inflateInternal(inflater, 2131559207, parent, attachToParent, component);
    }

    public static DotMessageBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DotMessageBinding bindView(@NonNull View view, @Nullable Object component) {
        // Works only on a view tree made from this layout id; the result is cast to this abstract
        // type.
        return (DotMessageBinding)bind(component, view, 2131559207);
    }
}
