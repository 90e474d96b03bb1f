/*
 * Declares the data binding type for a layout whose single exposed view is a GradientLayout. The
 * inflate overloads without a component hand DataBindingUtil's default component to the overloads
 * that take one. Those end in inflateInternal with a fixed layout resource id. Both bind overloads
 * end in the library's bind with that same id, so the concrete subclass the library creates fills
 * the gradientLayout field.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.ui.tt.GradientLayout;

public abstract class GradientLayoutBinding extends ViewDataBinding {
    @NonNull
    public final GradientLayout gradientLayout;

    /**
     * Subclasses pass the GradientLayout they found. The field is final, so it is fixed for the
     * life of the binding.
     */
    protected GradientLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            GradientLayout gradientLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gradientLayout = gradientLayout;
    }

    @NonNull
    public static GradientLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static GradientLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Without a parent the layout is inflated detached, and no layout params come from a
        // parent.
        return ViewDataBinding.<GradientLayoutBinding>inflateInternal(inflater, 2131559245, null, false, component);
    }

    @NonNull
    public static GradientLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static GradientLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<GradientLayoutBinding>inflateInternal(inflater, 2131559245, root, attachToRoot, component);
    }

    public static GradientLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GradientLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, which holds only if the library maps this layout id to
        // a subclass of it.
        return (GradientLayoutBinding)bind(component, view, 2131559245);
    }
}
