/*
 * Declares the abstract binding for the all_category_view layout, which exposes a tag flow area
 * and a title view. The static inflate and bind overloads either use DataBindingUtil's default
 * component or take one from the caller, and they all delegate to ViewDataBinding for that one
 * layout id.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.views.widgets.PowerFlowLayout;

public abstract class TagFlowTitleBinding extends ViewDataBinding {

    @NonNull
    public final PowerFlowLayout tagLayout;

    @NonNull
    public final com.zalsalix.ui.common.FlowerTitle titleView;

    /**
     * A subclass passes the two views positionally. The title parameter fills the titleView field.
     */
    protected TagFlowTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
        PowerFlowLayout tagLayout, com.zalsalix.ui.common.FlowerTitle title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tagLayout = tagLayout;
        this.titleView = title;
    }
    @NonNull
    public static TagFlowTitleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TagFlowTitleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Always inflates all_category_view. Passing attachToRoot as true requires a non-null
        // root.
        return ViewDataBinding.<TagFlowTitleBinding>inflateInternal(inflater, R.layout.all_category_view, root, attachToRoot, component);
    }
    @NonNull
    public static TagFlowTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TagFlowTitleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With no parent, the root element's layout_ attributes are not applied.
        return ViewDataBinding.<TagFlowTitleBinding>inflateInternal(inflater, R.layout.all_category_view, null, false, component);
    }
    public static TagFlowTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TagFlowTitleBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects the root of an all_category_view tree. The general binding returned for that
        // layout id is narrowed to this type.
        return (TagFlowTitleBinding)bind(component, view, R.layout.all_category_view);
    }
}
