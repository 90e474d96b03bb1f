/*
 * Binds one layout whose single exposed view is a ReviewItem. Its static factories bind an
 * inflated view or inflate the layout, and the component-free ones pass the default component on
 * to ViewDataBinding's bind or inflateInternal with one layout constant.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.hskreading.views.ReviewItem;

public abstract class ReviewItemBinding extends ViewDataBinding {

    public static ReviewItemBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReviewItemBinding bindViewWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on the binding returned for this constant being of this class; both
        // inflate methods pass the same constant.
        return (ReviewItemBinding) bind(bindingComponent, view, 2131559003);
    }

    @NonNull
    public static ReviewItemBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReviewItemBinding inflateViewWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        return inflateViewWithParentAndComponent(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ReviewItemBinding inflateViewWithParentAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, @Nullable Object bindingComponent) {
        return inflateInternal(inflater, 2131559003, root, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ReviewItemBinding inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is passed, so the inflated root comes back detached and its own layout
        // attributes are not applied until a caller adds it.
        return inflateInternal(inflater, 2131559003, null, false, bindingComponent);
    }

    @NonNull
    public final ReviewItem reviewItemView;

    /**
     * The parameter named reviewItem is stored in the field reviewItemView, the only view this
     * binding exposes.
     */
    protected ReviewItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ReviewItem reviewItem) {
        super(_bindingComponent, _root, _localFieldCount);

        this.reviewItemView = reviewItem;
    }

}
