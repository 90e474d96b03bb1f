/*
 * Abstract data binding that exposes six views of a settings layout: a header, a scroll view, a
 * container with its title text, a sound-effect row and a switch. The protected constructor stores
 * the views a subclass supplies, renaming three container parameters to filterContainer,
 * scrollView and filterTitle. The static inflate and bind overloads all use one layout id and fill
 * in DataBindingUtil's default component when the caller gives none.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.profile.view.HeaderBar;

public abstract class SoundSettingsBinding extends ViewDataBinding {
    @NonNull
    public final HeaderBar header;

    @NonNull
    public final LinearLayout filterContainer;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView filterTitle;

    @NonNull
    public final RelativeLayout soundEffect;

    @NonNull
    public final Switch soundSwitch;

    /**
     * Three parameter names differ from their fields, so check both the parameter and the field
     * when reordering or renaming.
     */
    protected SoundSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            HeaderBar header, LinearLayout hskFilterContainer,
            NestedScrollView hskFilterContainerScroll, TextView hskFilterContainerTitle,
            RelativeLayout soundEffect, Switch switchSound) {
        // The superclass receives the component, the root and the count of observed local fields
        // before any view field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.filterContainer = hskFilterContainer;
        this.scrollView = hskFilterContainerScroll;
        this.filterTitle = hskFilterContainerTitle;
        this.soundEffect = soundEffect;
        this.soundSwitch = switchSound;
    }

    @NonNull
    public static SoundSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards to the deprecated two-argument overload, which inflates with no parent and no
        // attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SoundSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root, attaching it only when attachToRoot is
        // true, and returns the binding cast to this type.
        return ViewDataBinding.<SoundSettingsBinding>inflateInternal(inflater, 2131558506, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static SoundSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<SoundSettingsBinding>inflateInternal(inflater, 2131558506, null, false, component);
    }

    @NonNull
    public static SoundSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, with the default component filled in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SoundSettingsBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for a view already inflated from this layout id.
        return (SoundSettingsBinding)bind(component, view, 2131558506);
    }

    public static SoundSettingsBinding bind(@NonNull View view) {
        // Uses the default component, matching the non-deprecated inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
