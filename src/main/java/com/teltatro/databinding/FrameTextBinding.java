/*
 * Holds a FrameLayout and a TextView from one layout and offers bindView and inflateView entry
 * points that return a binding of this type. Overloads without a component forward with
 * DataBindingUtil.getDefaultComponent(). The component-taking overloads call the ViewDataBinding
 * helpers with the same layout id and cast the result to this class.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FrameTextBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final TextView text;

    /**
     * The mainContainer argument is stored in frameContainer; subclasses pass the FrameLayout
     * first and the TextView second.
     */
    protected FrameTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               FrameLayout mainContainer, TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        frameContainer = mainContainer;
        this.text = text;
    }

    public static FrameTextBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FrameTextBinding bindView(@NonNull View view, @Nullable Object component) {
        // The cast throws ClassCastException when the view's binding for this layout id is not a
        // FrameTextBinding.
        return (FrameTextBinding)bind(component, view, 2131559360);
    }

    @NonNull
    public static FrameTextBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrameTextBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                               boolean attachToRoot) {
        return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FrameTextBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                               boolean attachToRoot, @Nullable Object component) {
        return (FrameTextBinding)inflateInternal(inflater, 2131559360, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FrameTextBinding inflateView(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and no attach, any layout params declared on the layout's root are
        // ignored until the caller adds the view to a container.
        return (FrameTextBinding)inflateInternal(inflater, 2131559360, null, false, component);
    }
}
