/*
 * Declares the binding type for a layout holding an ImageView and a TextView, which it exposes as
 * final fields. Every inflate overload ends in inflateInternal with one layout resource id, and
 * every bind overload ends in the library's bind with that same id. The library uses that id to
 * create the concrete subclass. Overloads without a component pass DataBindingUtil's default
 * component.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class GameItemBinding2 extends ViewDataBinding {
    @NonNull
    public final ImageView gameIcon;

    @NonNull
    public final TextView gameName;

    /**
     * Called by the concrete subclass once it has found both views. _localFieldCount tells
     * ViewDataBinding how many observable fields to track.
     */
    protected GameItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView gameIcon, TextView gameName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gameIcon = gameIcon;
        this.gameName = gameName;
    }

    @NonNull
    public static GameItemBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static GameItemBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false returns the new layout unattached, with no layout
        // params taken from a parent.
        return ViewDataBinding.<GameItemBinding2>inflateInternal(inflater, 2131559213, null, false, component);
    }

    @NonNull
    public static GameItemBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static GameItemBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<GameItemBinding2>inflateInternal(inflater, 2131559213, root, attachToRoot, component);
    }

    public static GameItemBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GameItemBinding2 bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the library mapping this layout id to a subclass of this type for
        // view.
        return (GameItemBinding2)bind(component, view, 2131559213);
    }
}
