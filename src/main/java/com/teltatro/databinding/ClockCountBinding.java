/*
 * Abstract data-binding base for a layout with a clock icon and a count text. Every static helper
 * ends in ViewDataBinding.bind or inflateInternal with one fixed layout id and casts the result to
 * this class. The object the library builds for that id must therefore extend ClockCountBinding,
 * or the cast throws.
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

public abstract class ClockCountBinding extends ViewDataBinding {
    @NonNull
    public final ImageView clockIcon;

    @NonNull
    public final TextView countText;

    /**
     * The constructor only forwards _localFieldCount to ViewDataBinding and stores the two views.
     * The caller decides which views are passed.
     */
    protected ClockCountBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView clockIcon, TextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clockIcon = clockIcon;
        this.countText = countText;
    }
    /**
     * Supplies whatever component DataBindingUtil holds as the default, which is null if none was
     * set.
     */
    public static ClockCountBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ClockCountBinding bindViewWithComponent(@NonNull View view,
            @Nullable Object component) {
        // The view must come from the layout with this id; the inflate helpers that reach the
        // library use the same id.
        return (ClockCountBinding)bind(component, view, 2131559162);
    }
    @NonNull
    public static ClockCountBinding inflateView(@NonNull LayoutInflater inflater) {
        // Detached form: it goes through the two-argument overload, which passes a null root and
        // attachToRoot false.
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ClockCountBinding inflateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateViewWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ClockCountBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout under root, adding it only when attachToRoot is
        // true, and then binds the resulting view.
        return (ClockCountBinding)inflateInternal(inflater, 2131559162, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ClockCountBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (ClockCountBinding)inflateInternal(inflater, 2131559162, null, false, component);
    }
}
