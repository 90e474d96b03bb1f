/*
 * Holds final references to four views of one layout and gives static ways to get that binding, by
 * inflating the layout or by binding a view tree that already exists. Each overload without a
 * component argument supplies DataBindingUtil's default component and forwards to its deprecated
 * twin, which does the work with the fixed layout id. The result is cast to this abstract type, so
 * a binding made for another layout fails the cast.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.review.kotlin.widget.SubcomponentJointView;

public abstract class CharacterJointBinding extends ViewDataBinding {

    @NonNull
    public final TextView charName;

    @NonNull
    public final View divider;

    @NonNull
    public final SubcomponentJointView jointView;

    @NonNull
    public final TextView trans;

    /**
     * Each view is assigned once and never changes, so a binding keeps the same view objects for
     * its whole life. _localFieldCount goes unchanged to ViewDataBinding.
     */
    protected CharacterJointBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView charName, View divider, SubcomponentJointView jointView, TextView trans) {
        super(_bindingComponent, _root, _localFieldCount);
        this.charName = charName;
        this.divider = divider;
        this.jointView = jointView;
        this.trans = trans;
    }

    @NonNull
    public static CharacterJointBinding inflateView(@NonNull LayoutInflater inflater) {
        // The default component may be null if none was ever set; it is passed on as is.
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CharacterJointBinding inflateView(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with false gives a detached root that gets no layout params from any
        // parent.
        return (CharacterJointBinding) ViewDataBinding.inflateInternal(inflater, 2131559239, null, false, component);
    }

    @NonNull
    public static CharacterJointBinding inflateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateView(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CharacterJointBinding inflateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // When attachToParent is true the root is added to parent; when false, parent only
        // supplies layout params.
        return (CharacterJointBinding) ViewDataBinding.inflateInternal(inflater, 2131559239, parent, attachToParent, component);
    }

    public static CharacterJointBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CharacterJointBinding bindView(@NonNull View view, @Nullable Object component) {
        // The view tree must have been inflated from this same layout id, since the binding is
        // built for that layout.
        return (CharacterJointBinding)bind(component, view, 2131559239);
    }
}
