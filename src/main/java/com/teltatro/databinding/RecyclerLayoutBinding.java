/*
 * Abstract data-binding base for a layout made of a ConstraintLayout with a RecyclerView. The
 * static helpers resolve the default DataBindingComponent when none is given. Each passes one
 * fixed layout id to ViewDataBinding.bind or inflateInternal and casts the result, so the object
 * the library builds for that id must extend this class. mainLayout and recyclerView are set once
 * in the constructor and exposed as public finals.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout mainLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The RecyclerView arrives as rv and is stored in recyclerView; beyond the superclass call,
     * the constructor only stores the two views.
     */
    protected RecyclerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout mainLayout, RecyclerView rv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainLayout = mainLayout;
        this.recyclerView = rv;
    }
    public static RecyclerLayoutBinding bindView(@NonNull View view) {
        // Passes whatever component DataBindingUtil holds as the default, null if none was set.
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RecyclerLayoutBinding bindViewWithComponent(@NonNull View view,
            @Nullable Object component) {
        // Only a view from the layout with this id can be bound here; both inflate paths use the
        // same id.
        return (RecyclerLayoutBinding)bind(component, view, 2131559195);
    }
    @NonNull
    public static RecyclerLayoutBinding inflateView(@NonNull LayoutInflater inflater) {
        // No parent: it ends in inflateInternal with a null root and attachToRoot false.
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecyclerLayoutBinding inflateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateViewWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RecyclerLayoutBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated view is added to root, which must then be
        // non-null.
        return (RecyclerLayoutBinding)inflateInternal(inflater, 2131559195, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static RecyclerLayoutBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (RecyclerLayoutBinding)inflateInternal(inflater, 2131559195, null, false, component);
    }
}
