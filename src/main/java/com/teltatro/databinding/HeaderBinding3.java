/*
 * Abstract base binding for a layout with a header ImageView and two TextViews, held as public
 * view fields. Its static inflate and bind overloads all reach the library's ViewDataBinding
 * helpers with one fixed layout id and cast the result to this type. The overloads without a
 * component argument fill in DataBindingUtil's default component.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderBinding3 extends ViewDataBinding {

    @NonNull
    public final ImageView headerIcon;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    /**
     * A subclass passes its local field count and the three views it has already found; here they
     * are only stored.
     */
    protected HeaderBinding3(Object _bindingComponent, View _root, int _localFieldCount,
                            ImageView headerIcon, TextView subtitle, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerIcon = headerIcon;
        this.subtitle = subtitle;
        this.title = title;
    }

    @NonNull
    public static HeaderBinding3 inflate(@NonNull LayoutInflater inflater) {
        // Goes through the two-argument component overload, so the result has no parent and is not
        // attached.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeaderBinding3 inflate(@NonNull LayoutInflater inflater,
                                        @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, with the default component filled in and the caller's
        // root and attach choice kept.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HeaderBinding3 inflate(@NonNull LayoutInflater inflater,
                                        @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
                                        @androidx.annotation.Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding object for that layout id,
        // typed by the explicit type argument.
        return ViewDataBinding.<HeaderBinding3>inflateInternal(inflater, 2131559403, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static HeaderBinding3 inflate(@NonNull LayoutInflater inflater,
                                        @androidx.annotation.Nullable Object component) {
        // Null root with a false attach flag means the inflated root is returned detached.
        return ViewDataBinding.<HeaderBinding3>inflateInternal(inflater, 2131559403, null, false, component);
    }

    public static HeaderBinding3 bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HeaderBinding3 bind(@NonNull View view, @androidx.annotation.Nullable Object component) {
        // The view must come from this layout; the cast narrows the general ViewDataBinding that
        // bind returns.
        return (HeaderBinding3) ViewDataBinding.bind(component, view, 2131559403);
    }
}
