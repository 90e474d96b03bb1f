/*
 * Abstract data-binding base for the tip_dialog layout. It holds the root ToolTipRelativeLayout
 * and the title and body TextViews as fields fixed at construction. The overloads that take no
 * component supply DataBindingUtil's default component and delegate to the deprecated overloads.
 * Those pass R.layout.tip_dialog to ViewDataBinding, which inflates or finds the concrete binding.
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

import com.teltatro.R;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public abstract class TipDialogBinding extends ViewDataBinding {
    @NonNull
    public final ToolTipRelativeLayout baseContainer;

    @NonNull
    public final TextView bodyText;

    @NonNull
    public final TextView titleText;

    protected TipDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ToolTipRelativeLayout baseContainer, TextView bodyText, TextView titleText) {
        // The superclass must be set up first; it keeps the component and root and sizes its
        // observed-field tracking from the local field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.baseContainer = baseContainer;
        this.bodyText = bodyText;
        this.titleText = titleText;
    }

    @NonNull
    public static TipDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TipDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot is passed straight through, so the inflater itself attaches the new view to
        // root when it is true.
        return ViewDataBinding.<TipDialogBinding>inflateInternal(inflater, R.layout.tip_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static TipDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TipDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, so the new root is left detached and gets no layout params from
        // a parent.
        return ViewDataBinding.<TipDialogBinding>inflateInternal(inflater, R.layout.tip_dialog, null, false, component);
    }

    public static TipDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TipDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows whatever binding ViewDataBinding associates with this view and layout
        // id.
        return (TipDialogBinding) ViewDataBinding.bind(component, view, R.layout.tip_dialog);
    }
}
