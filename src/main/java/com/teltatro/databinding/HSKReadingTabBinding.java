/*
 * Abstract data binding for one layout resource that exposes a single HSKReadingTabView. The
 * static helpers inflate or bind that layout through ViewDataBinding, which builds the concrete
 * generated subclass and returns it typed as this class. The overloads without a component fill in
 * DataBindingUtil's default component and delegate to the deprecated overloads that take one, so
 * every path passes the same layout id.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teltatro.hskreading.views.HSKReadingTabView;

public abstract class HSKReadingTabBinding extends ViewDataBinding {

    @NonNull
    public final HSKReadingTabView tabView;

    protected HSKReadingTabBinding(Object _bindingComponent, View _root, int _localFieldCount
        , HSKReadingTabView tabView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Set once by the subclass constructor from its mapped views, so callers read the view
        // without a lookup.
        this.tabView = tabView;
    }

    @NonNull
    public static HSKReadingTabBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root,
                                               boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HSKReadingTabBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root,
                                               boolean attachToRoot,
                                               @Nullable Object component) {
        return ViewDataBinding.<HSKReadingTabBinding>inflateInternal(inflater, 2131558950, root, attachToRoot, component);
    }

    @NonNull
    public static HSKReadingTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HSKReadingTabBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable Object component) {
        // With no parent, the inflated root gets no layout params from a container and is not
        // attached anywhere.
        return ViewDataBinding.<HSKReadingTabBinding>inflateInternal(inflater, 2131558950, null, false, component);
    }

    public static HSKReadingTabBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HSKReadingTabBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the binding mapper which generated binding to build for this view,
        // and the result is cast to this class.
        return (HSKReadingTabBinding)bind(component, view, 2131558950);
    }
}
