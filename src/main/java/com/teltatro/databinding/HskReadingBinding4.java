/*
 * Declares the typed views of a data-binding reading layout: an HSKReadingHorCard, a LinearLayout
 * and an HSKTitleView. It provides static factories that have ViewDataBinding create the concrete
 * subclass. Unlike the other data-binding classes here, the factories are named inflate and bind.
 * The overloads without a component fill in DataBindingUtil's default component and delegate to
 * the deprecated overloads that take one. Every path uses the same layout id.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.hskreading.views.HSKReadingHorCard;
import com.teltatro.hskreading.views.HSKTitleView;

public abstract class HskReadingBinding4 extends ViewDataBinding {
    @NonNull
    public final HSKReadingHorCard card;
    @NonNull
    public final LinearLayout mainLayout;
    @NonNull
    public final HSKTitleView title;

    protected HskReadingBinding4(Object bindingComponent, View root, int localFieldCount, HSKReadingHorCard card, LinearLayout mainLayout, HSKTitleView title) {
        super(bindingComponent, root, localFieldCount);
        this.card = card;
        this.mainLayout = mainLayout;
        this.title = title;
    }

    @NonNull
    public static HskReadingBinding4 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HskReadingBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HskReadingBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal performs the inflation and any attaching. The cast assumes the library
        // maps this layout id to a subclass of this type.
        return (HskReadingBinding4) ViewDataBinding.inflateInternal(inflater, 2131559076, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static HskReadingBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (HskReadingBinding4) ViewDataBinding.inflateInternal(inflater, 2131559076, null, false, component);
    }

    public static HskReadingBinding4 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HskReadingBinding4 bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing view from this layout without inflating. Passing a view from another
        // layout gives the library no matching binding for this type.
        return (HskReadingBinding4) ViewDataBinding.bind(component, view, 2131559076);
    }
}
