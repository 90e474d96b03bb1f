/*
 * Declares the data binding type for a layout holding two ImageButtons, report and rotation. Each
 * inflate overload ends in inflateInternal with one fixed layout resource id, and each bind
 * overload ends in the library's bind with that same id. The library can then build the concrete
 * subclass, whose constructor passes the two buttons found. Overloads without a component supply
 * DataBindingUtil's default component.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ReportRotateBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton report;

    @NonNull
    public final ImageButton rotation;

    /**
     * Both buttons are set once from the views the subclass found, and the final fields keep them
     * fixed afterwards.
     */
    protected ReportRotateBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageButton report, ImageButton rotation) {
        super(_bindingComponent, _root, _localFieldCount);
        this.report = report;
        this.rotation = rotation;
    }

    @NonNull
    public static ReportRotateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ReportRotateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false gives back a detached root and no parent-derived
        // layout params.
        return ViewDataBinding.<ReportRotateBinding>inflateInternal(inflater, 2131559492, null, false, component);
    }

    @NonNull
    public static ReportRotateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ReportRotateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ReportRotateBinding>inflateInternal(inflater, 2131559492, root, attachToRoot, component);
    }

    public static ReportRotateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReportRotateBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the library mapping this layout id to a subclass of this type.
        return (ReportRotateBinding)bind(component, view, 2131559492);
    }
}
