/*
 * Abstract binding for a topic icon layout: two image views inside an RCRelativeLayout container,
 * all exposed as public final fields. Concrete subclasses resolve the views and give them to the
 * protected constructor. The inflate and bind overloads without a component use DataBindingUtil's
 * default one and forward to the full overloads, which call inflateInternal or the base bind with
 * one shared layout id.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.RCRelativeLayout;

public abstract class TopicIconBinding2 extends ViewDataBinding {
    @NonNull
    public final ImageView hc3TopicIcon;

    @NonNull
    public final ImageView topicIcon;

    @NonNull
    public final RCRelativeLayout topicLayout;

    /**
     * Stores the three resolved views, and the base class receives the component, the root and the
     * observed field count.
     */
    protected TopicIconBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView hc3TopicIcon, ImageView topicIcon, RCRelativeLayout topicLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hc3TopicIcon = hc3TopicIcon;
        this.topicIcon = topicIcon;
        this.topicLayout = topicLayout;
    }

    @NonNull
    public static TopicIconBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so the tree is returned detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TopicIconBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot true, the tree is added to root, which must then be non-null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TopicIconBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Keep this layout id the same as in the other inflate and in bind, so every factory
        // resolves bindings for the same layout.
        return (TopicIconBinding2) ViewDataBinding.inflateInternal(inflater, 2131559113, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static TopicIconBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and attachToRoot false return a detached tree rooted at the layout's top
        // view.
        return (TopicIconBinding2) ViewDataBinding.inflateInternal(inflater, 2131559113, null, false, component);
    }

    public static TopicIconBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TopicIconBinding2 bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the base bind resolving TopicIconBinding2 for this view and layout
        // id.
        return (TopicIconBinding2)bind(component, view, 2131559113);
    }
}
