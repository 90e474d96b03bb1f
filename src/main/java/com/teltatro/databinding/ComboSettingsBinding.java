/*
 * Holds typed references to seven views of one layout and offers static entry points that either
 * inflate that layout or wrap a view that is already inflated. Every bind and inflate overload
 * ends in the data binding library's bind or inflateInternal with the same layout resource id. The
 * overloads without a component argument first fetch the default binding component. A concrete
 * subclass supplies the views to the protected constructor, and the public fields stay fixed for
 * the life of the binding.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ComboSettingsBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout comboLayout;

    @NonNull
    public final TextView comboTxt;

    @NonNull
    public final LinearLayout countLayout;

    @NonNull
    public final TextView settingTitle;

    @NonNull
    public final RelativeLayout settingsMainContainer;

    @NonNull
    public final Button startBtn;

    @NonNull
    public final TextView subRule;

    /**
     * Passes the component, root and count of observed local fields up to ViewDataBinding, then
     * stores each view. Subclasses must pass the views in this parameter order, because the fields
     * are assigned by position and are final afterwards.
     */
    protected ComboSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout comboLayout, TextView comboTxt, LinearLayout countLayout,
            TextView settingTitle, RelativeLayout settingsMainContainer, Button startBtn,
            TextView subRule) {
        super(_bindingComponent, _root, _localFieldCount);
        this.comboLayout = comboLayout;
        this.comboTxt = comboTxt;
        this.countLayout = countLayout;
        this.settingTitle = settingTitle;
        this.settingsMainContainer = settingsMainContainer;
        this.startBtn = startBtn;
        this.subRule = subRule;
    }

    /**
     * Looks up the default component, which may be null, and delegates to the two-argument bind.
     */
    public static ComboSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ComboSettingsBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Uses the same layout resource id as both inflateInternal calls below, so a change to one
        // must be made to all three.
        return (ComboSettingsBinding)bind(bindingComponent, view, 2131558722);
    }

    @NonNull
    public static ComboSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Routes through the component overload with no root and no attaching, so the new tree is
        // detached and has no container layout params.
        return ComboSettingsBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ComboSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds only the default component; the caller's root and attach flag pass through
        // unchanged.
        return ComboSettingsBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ComboSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // With a null root and false, the inflated tree is returned unattached.
        return (ComboSettingsBinding)ViewDataBinding.inflateInternal(inflater, 2131558722, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ComboSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // When attachToRoot is true and root is non-null, the library adds the inflated tree to
        // root before returning the binding.
        return (ComboSettingsBinding)ViewDataBinding.inflateInternal(inflater, 2131558722, root, attachToRoot, bindingComponent);
    }
}
