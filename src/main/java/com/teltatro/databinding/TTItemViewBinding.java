/*
 * Abstract data-binding base for a layout whose bound view is a single TTItemView. bindView and
 * inflateView fill in the default DataBindingComponent and forward to the WithComponent variants.
 * Those call ViewDataBinding.bind or inflateInternal with one fixed layout id and cast the result
 * to this class.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.hc3.tt.TTItemView;

public abstract class TTItemViewBinding extends ViewDataBinding {
    @NonNull
    public final TTItemView itemView;

    /**
     * Only stores the TTItemView after the superclass call; the caller decides which view is
     * passed.
     */
    protected TTItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TTItemView itemView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemView = itemView;
    }
    public static TTItemViewBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TTItemViewBinding bindViewWithComponent(@NonNull View view,
            @Nullable Object component) {
        // The view must come from the layout with this id; the inflate helpers below use the same
        // id.
        return (TTItemViewBinding)bind(component, view, 2131559071);
    }
    @NonNull
    public static TTItemViewBinding inflateView(@NonNull LayoutInflater inflater) {
        // Detached form: it ends in inflateInternal with a null root and attachToRoot false.
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TTItemViewBinding inflateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateViewWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TTItemViewBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null only when attachToRoot is false, since attaching adds the view to it.
        return (TTItemViewBinding)inflateInternal(inflater, 2131559071, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static TTItemViewBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (TTItemViewBinding)inflateInternal(inflater, 2131559071, null, false, component);
    }
}
