/*
 * Declares the views of a data-bound layout as final fields, along with the static entry points
 * that inflate or bind that layout. The protected constructor receives the views from a subclass
 * and stores them. Callers obtain an instance through inflate or bind, which either take an
 * explicit binding component or fall back to DataBindingUtil.getDefaultComponent() before
 * delegating to ViewDataBinding.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.lesson.view.VideoQuestionErrorView;
import com.teltatro.lesson.view.t45.LeftDialogView;
import com.teltatro.lesson.view.t45.RightDialogView;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public abstract class VideoQuestionBinding9 extends ViewDataBinding {

    @NonNull
    public final VideoQuestionErrorView errorView;
    @NonNull
    public final LeftDialogView leftView;
    @NonNull
    public final HCProgressBar progress;
    @NonNull
    public final RightDialogView rightView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView title;
    @NonNull
    public final ToolTipRelativeLayout toolMain;
    @NonNull
    public final NestedScrollView videoQuestionView;

    /**
     * The RecyclerView arrives as rv and is stored as recyclerView, while _localFieldCount goes
     * straight to ViewDataBinding.
     */
    protected VideoQuestionBinding9(Object _bindingComponent, View _root, int _localFieldCount,
        VideoQuestionErrorView errorView, LeftDialogView leftView, HCProgressBar progress,
        RightDialogView rightView, RecyclerView rv, TextView title, ToolTipRelativeLayout toolMain,
        NestedScrollView videoQuestionView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorView = errorView;
        this.leftView = leftView;
        this.progress = progress;
        this.rightView = rightView;
        this.recyclerView = rv;
        this.title = title;
        this.toolMain = toolMain;
        this.videoQuestionView = videoQuestionView;
    }

    /**
     * Uses the default component, so whatever DataBindingUtil.setDefaultComponent installed
     * applies to the new binding.
     */
    @NonNull
    public static VideoQuestionBinding9 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VideoQuestionBinding9 inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, through the overload that takes an explicit
        // component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static VideoQuestionBinding9 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static VideoQuestionBinding9 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout resource given here, and the cast assumes that
        // resource produces this binding type. A binding of another type would fail with
        // ClassCastException.
        return (VideoQuestionBinding9)ViewDataBinding.inflateInternal(inflater, 2131558868, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static VideoQuestionBinding9 inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (VideoQuestionBinding9)ViewDataBinding.inflateInternal(inflater, 2131558868, null, false, bindingComponent);
    }
    @Deprecated
    public static VideoQuestionBinding9 bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an already inflated view against the same layout resource id the inflate methods
        // use, with the same cast assumption.
        return (VideoQuestionBinding9)bind(bindingComponent, view, 2131558868);
    }
}
