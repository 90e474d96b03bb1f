/*
 * Declares the views of one settings layout as public final fields and supplies static factories
 * for it. The views are counter text with plus and minus images, four FrameLayout options with
 * their TextViews, a loop switch, a start button and the containers around them. Inflate overloads
 * all reach ViewDataBinding.inflateInternal with the same layout id, and bind overloads reach
 * ViewDataBinding.bind, each casting the result to this type. Overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent; the overloads taking an Object component are
 * marked deprecated but do the actual work.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class IntervalSettingsBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout countChangeLayout;

    @NonNull
    public final LinearLayout countLayout;

    @NonNull
    public final TextView countTxt;

    @NonNull
    public final ImageView iconLabel;

    @NonNull
    public final RelativeLayout intervalLayout;

    @NonNull
    public final TextView intervalSub;

    @NonNull
    public final RelativeLayout loopLayout;

    @NonNull
    public final ImageView minusBtn;

    @NonNull
    public final FrameLayout per1;

    @NonNull
    public final FrameLayout per2;

    @NonNull
    public final FrameLayout per3;

    @NonNull
    public final FrameLayout per4;

    @NonNull
    public final ImageView plusBtn;

    @NonNull
    public final TextView settingTitle;

    @NonNull
    public final RelativeLayout settingsMainContainer;

    @NonNull
    public final Button startBtn;

    @NonNull
    public final Switch switchLoop;

    @NonNull
    public final TextView textPer1;

    @NonNull
    public final TextView textPer2;

    @NonNull
    public final TextView textPer3;

    @NonNull
    public final TextView textPer4;

    /**
     * After the three values meant for ViewDataBinding come twenty-one views, each stored under
     * its parameter's name. Callers must keep this positional order, because neighbouring
     * parameters share types, such as per1 to per4 and textPer1 to textPer4; a swap would still
     * compile but bind the wrong view.
     */
    protected IntervalSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout countChangeLayout, LinearLayout countLayout, TextView countTxt,
            ImageView iconLabel, RelativeLayout intervalLayout, TextView intervalSub,
            RelativeLayout loopLayout, ImageView minusBtn, FrameLayout per1, FrameLayout per2,
            FrameLayout per3, FrameLayout per4, ImageView plusBtn, TextView settingTitle,
            RelativeLayout settingsMainContainer, Button startBtn, Switch switchLoop,
            TextView textPer1, TextView textPer2, TextView textPer3, TextView textPer4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countChangeLayout = countChangeLayout;
        this.countLayout = countLayout;
        this.countTxt = countTxt;
        this.iconLabel = iconLabel;
        this.intervalLayout = intervalLayout;
        this.intervalSub = intervalSub;
        this.loopLayout = loopLayout;
        this.minusBtn = minusBtn;
        this.per1 = per1;
        this.per2 = per2;
        this.per3 = per3;
        this.per4 = per4;
        this.plusBtn = plusBtn;
        this.settingTitle = settingTitle;
        this.settingsMainContainer = settingsMainContainer;
        this.startBtn = startBtn;
        this.switchLoop = switchLoop;
        this.textPer1 = textPer1;
        this.textPer2 = textPer2;
        this.textPer3 = textPer3;
        this.textPer4 = textPer4;
    }

    @NonNull
    public static IntervalSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Supplies the default component and no parent, so the result is inflated without being
        // attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IntervalSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the deprecated four-argument form, with the default component filled in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IntervalSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflation funnels here, and root and attachToRoot pass straight through to
        // inflateInternal.
        return ViewDataBinding.<IntervalSettingsBinding>inflateInternal(inflater, 2131558700, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static IntervalSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<IntervalSettingsBinding>inflateInternal(inflater, 2131558700, null, false, component);
    }

    public static IntervalSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IntervalSettingsBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding for view against this layout id and casts the result to this type.
        return (IntervalSettingsBinding)bind(component, view, 2131558700);
    }
}
