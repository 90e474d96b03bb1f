/*
 * Declares the data binding type for a layout whose only exposed view is a PowerFlowLayout, held
 * in sentenceLayout. The inflate and bind overloads without a component pass DataBindingUtil's
 * default component on. All inflate paths end in inflateInternal with one fixed layout resource
 * id, and all bind paths end in the library's bind with that same id. The library creates the
 * concrete subclass, which passes the found layout to the protected constructor.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.PowerFlowLayout;

public abstract class SentenceLayoutBinding2 extends ViewDataBinding {
    @NonNull
    public final PowerFlowLayout sentenceLayout;

    /**
     * The PowerFlowLayout comes from the subclass and is fixed once set, since the field is final.
     */
    protected SentenceLayoutBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            PowerFlowLayout sentenceLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sentenceLayout = sentenceLayout;
    }

    @NonNull
    public static SentenceLayoutBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SentenceLayoutBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Without a parent the layout is inflated detached, so layout params from a parent are not
        // applied.
        return ViewDataBinding.<SentenceLayoutBinding2>inflateInternal(inflater, 2131559462, null, false, component);
    }

    @NonNull
    public static SentenceLayoutBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SentenceLayoutBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SentenceLayoutBinding2>inflateInternal(inflater, 2131559462, root, attachToRoot, component);
    }

    public static SentenceLayoutBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SentenceLayoutBinding2 bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the library maps this layout id to a subclass of this type.
        return (SentenceLayoutBinding2)bind(component, view, 2131559462);
    }
}
