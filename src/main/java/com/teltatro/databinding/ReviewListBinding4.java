/*
 * Exposes six views of a list layout as final fields: a back-to-top control, a gradient, a frame,
 * a notification layout, a button and a RecyclerView. Static factories either inflate that layout
 * or wrap a view that already exists. The overloads without a component fill in DataBindingUtil's
 * default component. The overloads that take a component pass one shared layout id to
 * ViewDataBinding's inflateInternal or bind and cast the result to ReviewListBinding4.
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
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.ui.tt.GradientLayout;
import com.teltatro.views.widgets.NotificationLayout;
import com.zalsalix.ui.common.BackTopBtn;
import com.zalsalix.ui.common.HCButton;

public abstract class ReviewListBinding4 extends ViewDataBinding {
    @NonNull
    public final BackTopBtn backTopBtn;

    @NonNull
    public final GradientLayout bottomGradient;

    @NonNull
    public final FrameLayout listLayout;

    @NonNull
    public final NotificationLayout noContentIndicator;

    @NonNull
    public final HCButton reviewBtn;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Each view arrives as a parameter and is stored once in its final field, and _localFieldCount
     * goes unchanged to ViewDataBinding.
     */
    protected ReviewListBinding4(Object _bindingComponent, View _root, int _localFieldCount,
        BackTopBtn backTopBtn, GradientLayout bottomGradient, FrameLayout listLayout,
        NotificationLayout noContentIndicator, HCButton reviewBtn, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backTopBtn = backTopBtn;
        this.bottomGradient = bottomGradient;
        this.listLayout = listLayout;
        this.noContentIndicator = noContentIndicator;
        this.reviewBtn = reviewBtn;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ReviewListBinding4 inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReviewListBinding4 inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ReviewListBinding4 inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id must be the same in both inflate overloads and in bind, or the binding and
        // the inflated view would describe different layouts.
        return ViewDataBinding.<ReviewListBinding4>inflateInternal(inflater, 2131559080, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ReviewListBinding4 inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent with false means the root is returned unattached, and the caller adds it
        // to the hierarchy.
        return ViewDataBinding.<ReviewListBinding4>inflateInternal(inflater, 2131559080, null, false, component);
    }

    public static ReviewListBinding4 bind(@NonNull View view) {
        // Fills in the default component and delegates.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReviewListBinding4 bind(@NonNull View view, @Nullable Object component) {
        // The cast expects the binding found for this layout id to be a ReviewListBinding4.
        return (ReviewListBinding4)bind(component, view, 2131559080);
    }
}
