/*
 * Pairs an ImageView and a TextView from image_title with static factories that inflate that
 * layout or bind to a view already inflated from it. Each overload without a component supplies
 * DataBindingUtil's default and delegates to the one that takes it.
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

import com.teltatro.R;

public abstract class ImageTitleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView title;
    protected ImageTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView img, TextView title
    ) {
        // The parent receives the component, root and observed-field count; both views are already
        // looked up by the subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.image = img;
        this.title = title;
    }
    @NonNull
    public static ImageTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ImageTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false leaves the new root unattached.
        return inflateInternal(inflater, R.layout.image_title, null, false, component);
    }
    @NonNull
    public static ImageTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ImageTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated layout is added to root.
        return inflateInternal(inflater, R.layout.image_title, root, attachToRoot, component);
    }
    public static ImageTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ImageTitleBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding for the view; the result is cast to this type.
        return (ImageTitleBinding)bind(component, view, R.layout.image_title);
    }
}
