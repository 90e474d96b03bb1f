/*
 * Abstract binding for a layout with a single lesson-state icon view, exposed as progressIcon.
 * Subclasses resolve the view and pass it to the protected constructor. Every inflate overload
 * funnels into inflateInternal, and every bind overload into the base bind, all with one layout
 * id. The overloads without a component fill in DataBindingUtil's default component first.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsalix.ui.common.LessonStateIcon;

public abstract class LessonStateIconBinding extends ViewDataBinding {
    @NonNull
    public final LessonStateIcon progressIcon;

    /**
     * Keeps the icon passed by the subclass, and the base class keeps the component, the root and
     * the observed field count.
     */
    protected LessonStateIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LessonStateIcon progressIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressIcon = progressIcon;
    }

    @NonNull
    public static LessonStateIconBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates a detached tree, with no parent and no attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LessonStateIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // When attachToRoot is true, root receives the inflated tree and must not be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LessonStateIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The same layout id must be used in both inflateInternal calls and in bind, or the
        // factories will return bindings for different layouts.
        return (LessonStateIconBinding) ViewDataBinding.inflateInternal(inflater, 2131559083, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static LessonStateIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (LessonStateIconBinding) ViewDataBinding.inflateInternal(inflater, 2131559083, null, false, component);
    }

    public static LessonStateIconBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LessonStateIconBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the base bind resolving this class for the given view and layout id.
        return (LessonStateIconBinding)bind(component, view, 2131559083);
    }
}
