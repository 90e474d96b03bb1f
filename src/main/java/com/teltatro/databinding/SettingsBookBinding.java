/*
 * Gives typed fields for four views of one layout: two RelativeLayout rows (allWord and
 * changeBook), a cancel Button and the LinearLayout that holds them. The static inflate overloads
 * end in ViewDataBinding.inflateInternal, and the bind overloads end in ViewDataBinding.bind. Both
 * pass the same integer constant, so they stay in step only while that value matches.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsBookBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout allWord;

    @NonNull
    public final Button cancelBtn;

    @NonNull
    public final RelativeLayout changeBook;

    @NonNull
    public final LinearLayout settingsMainContainer;

    /**
     * allWord and changeBook are both RelativeLayout, so swapping those arguments would compile
     * and bind the wrong rows. _localFieldCount is passed to ViewDataBinding as is.
     */
    protected SettingsBookBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RelativeLayout allWord, Button cancelBtn,
            RelativeLayout changeBook, LinearLayout settingsMainContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allWord = allWord;
        this.cancelBtn = cancelBtn;
        this.changeBook = changeBook;
        this.settingsMainContainer = settingsMainContainer;
    }

    @NonNull
    public static SettingsBookBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses DataBindingUtil's default component and inflates with a null root and no
        // attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingsBookBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's root and attachToRoot and adds only the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingsBookBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<SettingsBookBinding>inflateInternal(inflater, 2131558692, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SettingsBookBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null root and false, the returned view is detached until a caller adds it
        // somewhere.
        return ViewDataBinding.<SettingsBookBinding>inflateInternal(inflater, 2131558692, null, false, component);
    }

    public static SettingsBookBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingsBookBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding for an existing view using the same constant as inflate. The cast
        // requires a view from that layout.
        return (SettingsBookBinding)bind(component, view, 2131558692);
    }
}
