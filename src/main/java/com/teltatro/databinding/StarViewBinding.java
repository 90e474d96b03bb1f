/*
 * Declares the data-binding base for a layout exposing a single ImageView, supplied by a generated
 * subclass through the constructor. The non-deprecated helpers fill in DataBindingUtil's default
 * component and forward to deprecated overloads. Those pass the layout id to bind or
 * inflateInternal and cast the result to this type.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class StarViewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView starView;


    protected StarViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView starView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.starView = starView;
    }
    public static StarViewBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static StarViewBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only if the binding created for this layout id extends this class.
        return (StarViewBinding)bind(bindingComponent, view, 2131558909);
    }
    @NonNull
    public static StarViewBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static StarViewBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static StarViewBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the inflated view is added to root; otherwise root, when
        // non-null, only supplies layout params.
        return (StarViewBinding)ViewDataBinding.inflateInternal(inflater, 2131558909, root, attachToRoot
            , bindingComponent);
    }
    @Deprecated
    @NonNull
    public static StarViewBinding inflateView(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent
    ) {
        // Equivalent to the overload above with a null root and no attach.
        return (StarViewBinding)ViewDataBinding.inflateInternal(inflater, 2131558909, null, false
            , bindingComponent);
    }
}
