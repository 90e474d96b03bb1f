/*
 * Declares the binding type for a layout with five named views: a FrameLayout, an ImageView, a
 * ConstraintLayout, a LinearLayout and a TextView. They are exposed as public final fields that a
 * concrete subclass fills in. Instances come from inflating the layout or from binding an existing
 * view. Every factory path ends in the data binding library with the same layout resource id and,
 * unless another component is given, DataBindingUtil's default component.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class TranslationItemBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout contentLayout;
    @NonNull
    public final ImageView img;
    @NonNull
    public final ConstraintLayout picLayout;
    @NonNull
    public final LinearLayout textLayout;
    @NonNull
    public final TextView translation;

    /**
     * _localFieldCount is forwarded to ViewDataBinding as the number of observable fields the
     * subclass watches; the five views are stored as given.
     */
    protected TranslationItemBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout contentLayout, ImageView img, ConstraintLayout picLayout, LinearLayout textLayout, TextView translation) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.img = img;
        this.picLayout = picLayout;
        this.textLayout = textLayout;
        this.translation = translation;
    }

    @NonNull
    public static TranslationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters, and the returned
        // binding's root is not yet added to it.
        return inflateWithParentAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TranslationItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, through the same layout id as the overload above.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TranslationItemBinding inflateWithParentAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (TranslationItemBinding)inflateInternal(inflater, 2131559473, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static TranslationItemBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (TranslationItemBinding)inflateInternal(inflater, 2131559473, (ViewGroup)null, false, component);
    }

    public static TranslationItemBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TranslationItemBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from this layout instead of inflating a new one. The
        // three-argument bind it reaches is ViewDataBinding's, chosen by arity, not this class's
        // one-argument bind.
        return (TranslationItemBinding)bind(component, view, 2131559473);
    }
}
