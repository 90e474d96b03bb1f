/*
 * Exposes a SwitchMaterial and a title TextView from one layout as fields for a data binding
 * subclass, with static factories that bind an existing view or inflate a new one. Each factory
 * ends in ViewDataBinding.bind or inflateInternal with the same layout id, and uses
 * DataBindingUtil's default component when none is passed.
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

import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class SwitchItemBinding extends ViewDataBinding {
    @NonNull
    public final SwitchMaterial switchButton;
    @NonNull
    public final TextView title;
    
    /**
     * The int becomes ViewDataBinding's observable field count; the two views are stored once and
     * never replaced.
     */
    protected SwitchItemBinding(final Object o, final View view, final int n, final SwitchMaterial switchButton, final TextView title) {
        super(o, view, n);
        this.switchButton = switchButton;
        this.title = title;
    }
    
    public static SwitchItemBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static SwitchItemBinding bind(@NonNull final View view, @Nullable final Object o) {
        // The cast holds only for a view inflated from this layout.
        return (SwitchItemBinding) ViewDataBinding.bind(o, view, 2131559641);
    }
    
    @NonNull
    public static SwitchItemBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static SwitchItemBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    @NonNull
    public static SwitchItemBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final Object o) {
        return inflateInternal(layoutInflater, 2131559641, viewGroup, b, o);
    }
    
    @Deprecated
    @NonNull
    public static SwitchItemBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final Object o) {
        // Inflates without a parent or attachment, so the caller adds the returned root to a
        // container.
        return inflateInternal(layoutInflater, 2131559641, null, false, o);
    }
}
