/*
 * Declares the typed views of a data-binding filter layout: a text label and a RecyclerView. It
 * offers static factories that let ViewDataBinding build the concrete subclass. inflateView
 * overloads go through inflateInternal and bindView overloads go through ViewDataBinding.bind, all
 * with the same layout id. The overloads without a component argument fill in DataBindingUtil's
 * default component.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FilterBinding extends ViewDataBinding {
    @NonNull
    public final TextView filterTxt;
    @NonNull
    public final RecyclerView filterView;

    protected FilterBinding(Object bindingComponent, View root, int localFieldCount, TextView filterTxt, RecyclerView filterView) {
        super(bindingComponent, root, localFieldCount);
        this.filterTxt = filterTxt;
        this.filterView = filterView;
    }

    @NonNull
    public static FilterBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FilterBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FilterBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Attaching is done by the library according to attachToRoot. The cast relies on the
        // library returning the subclass registered for this layout id.
        return (FilterBinding) ViewDataBinding.inflateInternal(inflater, 2131559258, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FilterBinding inflateView(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FilterBinding) ViewDataBinding.inflateInternal(inflater, 2131559258, null, false, component);
    }

    public static FilterBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FilterBinding bindView(@NonNull View view, @Nullable Object component) {
        // Used for a view already inflated from this layout. It wraps that view instead of
        // creating a new hierarchy.
        return (FilterBinding) ViewDataBinding.bind(component, view, 2131559258);
    }
}
