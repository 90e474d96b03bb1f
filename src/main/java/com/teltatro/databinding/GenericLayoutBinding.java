/*
 * Gives a typed entry point to one layout that exposes no views of its own. Every inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or bind with the same layout constant. The
 * overloads without a component first supply DataBindingUtil.getDefaultComponent(), so only the
 * two deprecated forms do the work.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class GenericLayoutBinding extends ViewDataBinding {

    protected GenericLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static GenericLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GenericLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static GenericLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with a null parent and no attach, so the caller must add getRoot() to a
        // hierarchy itself.
        return (GenericLayoutBinding)ViewDataBinding.inflateInternal(inflater, 2131558591, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static GenericLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (GenericLayoutBinding)ViewDataBinding.inflateInternal(inflater, 2131558591, root, attachToRoot, bindingComponent);
    }
    public static GenericLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GenericLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Uses the same layout constant as the inflate paths, so inflating the layout and binding
        // an existing view yield the same binding type.
        return (GenericLayoutBinding)bind(bindingComponent, view, 2131558591);
    }
}
