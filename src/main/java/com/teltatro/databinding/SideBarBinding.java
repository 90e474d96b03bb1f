/*
 * Declares the typed views of a data-binding sidebar layout: an RCRelativeLayout and a title
 * TextView. It provides static factories that let ViewDataBinding build the concrete subclass.
 * inflateView overloads go through inflateInternal and bindView overloads through
 * ViewDataBinding.bind, all with the same layout id. The overloads without a component argument
 * supply DataBindingUtil's default component.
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

import com.teltatro.views.widgets.RCRelativeLayout;

public abstract class SideBarBinding extends ViewDataBinding {
    @NonNull
    public final RCRelativeLayout sideBar;
    @NonNull
    public final TextView title;

    protected SideBarBinding(Object bindingComponent, View root, int localFieldCount, RCRelativeLayout sideBar, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.sideBar = sideBar;
        this.title = title;
    }

    @NonNull
    public static SideBarBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SideBarBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SideBarBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflation and attaching are done by the library. The cast relies on the subclass
        // registered for this layout id.
        return (SideBarBinding) ViewDataBinding.inflateInternal(inflater, 2131559165, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SideBarBinding inflateView(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (SideBarBinding) ViewDataBinding.inflateInternal(inflater, 2131559165, null, false, component);
    }

    public static SideBarBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SideBarBinding bindView(@NonNull View view, @Nullable Object component) {
        // Takes a view inflated from this layout and wraps it, without inflating anything.
        return (SideBarBinding) ViewDataBinding.bind(component, view, 2131559165);
    }
}
