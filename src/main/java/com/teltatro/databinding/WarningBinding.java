/*
 * Declares the data-binding base for a warning layout with a button, a panel, a text view and a
 * top shadow image, all supplied by a generated subclass through the constructor. Each static
 * helper without a component argument fills in DataBindingUtil's default component and forwards to
 * a deprecated overload. That overload passes the layout id to bind or inflateInternal and casts
 * the result to this type.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsalix.ui.common.HCButton;

public abstract class WarningBinding extends ViewDataBinding {
    @NonNull
    public final HCButton warningButton;
    @NonNull
    public final LinearLayout warningPanel;
    @NonNull
    public final TextView warningText;
    @NonNull
    public final ImageView warningTopShadow;


    /**
     * Views are assigned by position, so a subclass must pass them in this order.
     */
    protected WarningBinding(Object _bindingComponent, View _root, int _localFieldCount
        , HCButton warningButton, LinearLayout warningPanel, TextView warningText
        , ImageView warningTopShadow
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.warningButton = warningButton;
        this.warningPanel = warningPanel;
        this.warningText = warningText;
        this.warningTopShadow = warningTopShadow;
    }
    public static WarningBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WarningBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an existing view of this layout; the cast holds only if the binding made for this
        // layout id extends this class.
        return (WarningBinding)bind(bindingComponent, view, 2131559095);
    }
    @NonNull
    public static WarningBinding inflateView(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, going through the two-argument overload.
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WarningBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static WarningBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the inflated view is added to root; otherwise root, when
        // non-null, only supplies layout params.
        return (WarningBinding)ViewDataBinding.inflateInternal(inflater, 2131559095, root, attachToRoot
            , bindingComponent);
    }
    @Deprecated
    @NonNull
    public static WarningBinding inflateView(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent
    ) {
        return (WarningBinding)ViewDataBinding.inflateInternal(inflater, 2131559095, null, false
            , bindingComponent);
    }
}
