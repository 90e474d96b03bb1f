/*
 * Declares the typed views of a profile header layout and the static factories that produce a
 * binding for it. A concrete subclass passes the seven views to the protected constructor, which
 * stores them as final public fields. Each factory ends in `ViewDataBinding.bind` or
 * `inflateInternal` with one fixed layout id and casts the returned binding to this type.
 * DataBindingUtil's default component is used unless a component is given.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.profile.view.HeaderBar;

public abstract class ProfileHeaderBinding3 extends ViewDataBinding {
    @NonNull
    public final FrameLayout arrowBtn;

    @NonNull
    public final View bgAll;

    @NonNull
    public final ImageView bottom;

    @NonNull
    public final HeaderBar headerBar;

    @NonNull
    public final FrameLayout nextBtn;

    @NonNull
    public final TextView texts;

    @NonNull
    public final ImageView top;

    /**
     * arrowBtn and nextBtn are both FrameLayout, and bottom and top are both ImageView, so only
     * the argument order keeps each pair apart.
     */
    protected ProfileHeaderBinding3(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout arrowBtn, View bgAll, ImageView bottom, HeaderBar headerBar,
            FrameLayout nextBtn, TextView texts, ImageView top) {
        // The base class receives the component, root and observed-field count before any view
        // field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowBtn = arrowBtn;
        this.bgAll = bgAll;
        this.bottom = bottom;
        this.headerBar = headerBar;
        this.nextBtn = nextBtn;
        this.texts = texts;
        this.top = top;
    }

    public static ProfileHeaderBinding3 from(@NonNull View view) {
        // The returned binding is cast to this type, so it has to be one built for this layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProfileHeaderBinding3 bind(@NonNull View view, @Nullable Object component) {
        return (ProfileHeaderBinding3)bind(component, view, 2131559275);
    }

    @NonNull
    public static ProfileHeaderBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProfileHeaderBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps root and attachToRoot as given and adds the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ProfileHeaderBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns the inflated tree's binding; the view is added to root only when attachToRoot is
        // true.
        return (ProfileHeaderBinding3)inflateInternal(inflater, 2131559275, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ProfileHeaderBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and no attaching, so the inflated root is returned detached, with no layout
        // params from a container.
        return (ProfileHeaderBinding3)inflateInternal(inflater, 2131559275, null, false, component);
    }
}
