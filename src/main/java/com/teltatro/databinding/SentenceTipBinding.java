/*
 * Declares the seven view fields of one tip layout and the static ways to get a binding for it. A
 * concrete subclass maps the views and passes them to the protected constructor. bind wraps an
 * existing view and inflate builds a new tree. Every overload without a component argument looks
 * up the default binding component and forwards, so all paths reach the library with the same
 * layout id.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public abstract class SentenceTipBinding extends ViewDataBinding {
    @NonNull
    public final ToolTipRelativeLayout baseContainer;

    @NonNull
    public final RelativeLayout globalTipView;

    @NonNull
    public final ConstraintLayout mainLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final PowerFlowLayout sentenceView;

    @NonNull
    public final TextView title;

    /**
     * The parameters main, rv and sentence are stored in mainLayout, recyclerView and
     * sentenceView. Because the fields are final, these views stay fixed for the binding's
     * lifetime.
     */
    protected SentenceTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ToolTipRelativeLayout baseContainer, RelativeLayout globalTipView,
            ConstraintLayout main, RecyclerView rv, NestedScrollView scrollView,
            PowerFlowLayout sentence, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.baseContainer = baseContainer;
        this.globalTipView = globalTipView;
        this.mainLayout = main;
        this.recyclerView = rv;
        this.scrollView = scrollView;
        this.sentenceView = sentence;
        this.title = title;
    }

    /**
     * The default component may be null, which the two-argument overload accepts.
     */
    public static SentenceTipBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SentenceTipBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // This layout id must match the one in both inflateInternal calls below.
        return (SentenceTipBinding)bind(bindingComponent, view, 2131558806);
    }

    @NonNull
    public static SentenceTipBinding inflate(@NonNull LayoutInflater inflater) {
        // Routes through the component overload with no parent, so the tree is created detached.
        return SentenceTipBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SentenceTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's root and attach flag and adds only the default component.
        return SentenceTipBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SentenceTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // A null root with false means no container layout params are applied and nothing is
        // attached.
        return (SentenceTipBinding)ViewDataBinding.inflateInternal(inflater, 2131558806, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static SentenceTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // When attachToRoot is true and root is non-null, the inflated tree is added to root.
        return (SentenceTipBinding)ViewDataBinding.inflateInternal(inflater, 2131558806, root, attachToRoot, bindingComponent);
    }
}
