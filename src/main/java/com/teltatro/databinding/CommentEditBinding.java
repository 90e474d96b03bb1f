/*
 * Exposes the views of a comment editing layout (a header bar, an ImageHintEditText for the text,
 * a RecyclerView and a FrameLayout at the bottom) as final fields set once by the protected
 * constructor. Static helpers inflate the layout or attach a binding to a view from it. The
 * variants without a component use DataBindingUtil's default one and forward to the
 * component-taking methods, and every path reaches ViewDataBinding with one fixed layout id.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.profile.view.HeaderBar;
import com.teltatro.ui.comment.widget.ImageHintEditText;

public abstract class CommentEditBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout bottomLayout;

    @NonNull
    public final ImageHintEditText content;

    @NonNull
    public final HeaderBar header;

    @NonNull
    public final RecyclerView recyclerView;

    protected CommentEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout bottomLayout, ImageHintEditText content, HeaderBar header,
            RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.content = content;
        this.header = header;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static CommentEditBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateViewDefault(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommentEditBinding inflateViewAttached(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With a non-null root and attachToRoot true, the inflated view is added to root. With
        // false, root only supplies layout parameters and the view stays detached.
        return inflateViewWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommentEditBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CommentEditBinding>inflateInternal(inflater, 2131558516, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static CommentEditBinding inflateViewDefault(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<CommentEditBinding>inflateInternal(inflater, 2131558516, null, false, component);
    }

    public static CommentEditBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommentEditBinding bindViewWithComponent(@NonNull View view,
            @Nullable Object component) {
        // Meant for a view that is already inflated. The cast narrows the generic result, and the
        // layout id must match the one used for inflation.
        return (CommentEditBinding) ViewDataBinding.<CommentEditBinding>bind(component, view, 2131558516);
    }
}
