/*
 * Holds typed references to five views of a scrolling page layout, namely an image, a button, a
 * scroll view and its inner layout, and a title, and offers static factories that build it. Every
 * inflate overload ends in ViewDataBinding.inflateInternal and every bind overload in
 * ViewDataBinding.bind, all with one layout resource. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsalix.ui.common.HCButton;

public abstract class ScrollPageBinding3 extends ViewDataBinding {

    @NonNull

    public final ImageView imageView;

    @NonNull

    public final HCButton nextButton;

    @NonNull

    public final ConstraintLayout scrollLayout;

    @NonNull

    public final NestedScrollView scrollView;

    @NonNull

    public final TextView titleText;

    /**
     * Stores the views a subclass located: img becomes imageView, nextBtn becomes nextButton and
     * t2 becomes titleText, after ViewDataBinding has set up the component, root and field count.
     */
    protected ScrollPageBinding3(Object _bindingComponent, View _root, int _localFieldCount, ImageView img, HCButton nextBtn, ConstraintLayout scrollLayout, NestedScrollView scrollView, TextView t2) {

        super(_bindingComponent, _root, _localFieldCount);

        this.imageView = img;

        this.nextButton = nextBtn;

        this.scrollLayout = scrollLayout;

        this.scrollView = scrollView;

        this.titleText = t2;

    }

    @NonNull

    public static ScrollPageBinding3 inflate(@NonNull LayoutInflater inflater) {

        return inflate(inflater, DataBindingUtil.getDefaultComponent());

    }

    @Deprecated

    @NonNull

    public static ScrollPageBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {

        // A null parent with attach set to false returns an unattached root for the caller to
        // place.
        return ViewDataBinding.<ScrollPageBinding3>inflateInternal(inflater, 2131558780, null, false, component);

    }

    @NonNull

    public static ScrollPageBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {

        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());

    }

    @Deprecated

    @NonNull

    public static ScrollPageBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {

        // Uses the same layout resource as the other factories and bind, so a view built here can
        // be bound again later.
        return ViewDataBinding.<ScrollPageBinding3>inflateInternal(inflater, 2131558780, root, attachToRoot, component);

    }

    public static ScrollPageBinding3 bind(@NonNull View view) {

        return bind(view, DataBindingUtil.getDefaultComponent());

    }

    @Deprecated

    public static ScrollPageBinding3 bind(@NonNull View view, @Nullable Object component) {

        // The cast relies on ViewDataBinding.bind returning the binding class registered for this
        // layout resource, which must be this type or a subclass of it.
        return (ScrollPageBinding3)bind(component, view, 2131558780);

    }
}
