/*
 * Declares the data binding type for a layout with an ImageView and a TextView, kept as the fields
 * picImg and picTitle. The inflate overloads call inflateInternal with a fixed layout resource id,
 * and the bind overloads call the library's bind with the same id. Overloads that take no
 * component use DataBindingUtil.getDefaultComponent(). The library decides which concrete subclass
 * to build and passes the found views to the protected constructor.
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

public abstract class PicTitleBinding2 extends ViewDataBinding {
    @NonNull
    public final ImageView picImg;

    @NonNull
    public final TextView picTitle;

    /**
     * Both views are set once here and stay fixed, since the fields are final.
     */
    protected PicTitleBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView picImg, TextView picTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.picImg = picImg;
        this.picTitle = picTitle;
    }

    @NonNull
    public static PicTitleBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PicTitleBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The layout is created with no parent and is not attached, so the caller must add it to a
        // container.
        return ViewDataBinding.<PicTitleBinding2>inflateInternal(inflater, 2131559436, null, false, component);
    }

    @NonNull
    public static PicTitleBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PicTitleBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PicTitleBinding2>inflateInternal(inflater, 2131559436, root, attachToRoot, component);
    }

    public static PicTitleBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PicTitleBinding2 bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the library maps this layout id to a subclass of this type.
        return (PicTitleBinding2)bind(component, view, 2131559436);
    }
}
