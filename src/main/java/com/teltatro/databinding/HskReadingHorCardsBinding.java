/*
 * Exposes the two HSKReadingHorCard views and their LinearLayout parent from one layout as final
 * fields. Static factories create the binding either by inflating that layout or by binding a view
 * that already exists. The overloads without a component supply DataBindingUtil's default
 * component. The others pass the same layout id to ViewDataBinding's inflateInternal or bind and
 * cast the returned binding to this type.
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

public abstract class HskReadingHorCardsBinding extends ViewDataBinding {
    @NonNull
    public final HSKReadingHorCard card1;

    @NonNull
    public final HSKReadingHorCard card2;

    @NonNull
    public final LinearLayout mainLayout;

    /**
     * The parameters arrive in the order card1, card2, mainLayout, and each one is stored once in
     * its final field.
     */
    protected HskReadingHorCardsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        HSKReadingHorCard card1, HSKReadingHorCard card2, LinearLayout mainLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card1 = card1;
        this.card2 = card2;
        this.mainLayout = mainLayout;
    }

    @NonNull
    public static HskReadingHorCardsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so callers need no component of their own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HskReadingHorCardsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HskReadingHorCardsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All of this class's factories share this layout id, so a change here must be made in the
        // other inflate overload and in bind too.
        return ViewDataBinding.<HskReadingHorCardsBinding>inflateInternal(inflater, 2131559262, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static HskReadingHorCardsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With no parent and attachToRoot false, the returned root view is not added to any
        // container.
        return ViewDataBinding.<HskReadingHorCardsBinding>inflateInternal(inflater, 2131559262, null, false, component);
    }

    public static HskReadingHorCardsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HskReadingHorCardsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that the binding looked up for this layout id is a
        // HskReadingHorCardsBinding.
        return (HskReadingHorCardsBinding)bind(component, view, 2131559262);
    }
}
