/*
 * Abstract binding for a price row layout with a count label, an icon, a price label and a
 * selection background view. Subclasses find the views and hand them to the protected constructor,
 * which stores them as public final fields. The factories either inflate the layout or bind an
 * already inflated view. Overloads without a component use DataBindingUtil's default component and
 * forward to the ones with it, so each path reaches inflateInternal or the base bind with the same
 * layout id.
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

public abstract class PriceItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView count;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView price;

    /**
     * A plain View, not an ImageView or TextView; only its View methods are available here.
     */
    @NonNull
    public final View selectBg;

    /**
     * Stores the four views; the base class holds the component, the root and the observed local
     * field count.
     */
    protected PriceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView count, ImageView icon, TextView price, View selectBg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.count = count;
        this.icon = icon;
        this.price = price;
        this.selectBg = selectBg;
    }

    @NonNull
    public static PriceItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Result is detached; the caller attaches it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PriceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot true adds the tree to root, so root must then be set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PriceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // This layout id is shared with the other inflate and with bind, and changing one copy
        // alone breaks their agreement.
        return (PriceItemBinding) ViewDataBinding.inflateInternal(inflater, 2131559265, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PriceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PriceItemBinding) ViewDataBinding.inflateInternal(inflater, 2131559265, null, false, component);
    }

    public static PriceItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PriceItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the base bind returning this class for this layout id.
        return (PriceItemBinding)bind(component, view, 2131559265);
    }
}
