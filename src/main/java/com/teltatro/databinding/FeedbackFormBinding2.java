/*
 * Gives typed access to the two views of a feedback form layout, a feedback view and a form view,
 * and offers static entry points that produce the binding. The inflate variants pass through
 * ViewDataBinding.inflateInternal and the bind variants through ViewDataBinding.bind, all with one
 * shared layout id. Because this type is abstract, the runtime returns a concrete subclass that
 * calls the constructor with the matching views.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.aichat.views.FeedbackView;
import com.teltatro.aichat.views.GoogleFormulView;

public abstract class FeedbackFormBinding2 extends ViewDataBinding {
    @NonNull
    public final FeedbackView feedbackView;

    @NonNull
    public final GoogleFormulView googleFormView;

    /**
     * Both fields are final, so the two views are stored once and never replaced. A subclass must
     * supply them in feedback-then-form order.
     */
    protected FeedbackFormBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            FeedbackView feedbackView, GoogleFormulView googleFormView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.feedbackView = feedbackView;
        this.googleFormView = googleFormView;
    }

    @NonNull
    public static FeedbackFormBinding2 inflateView(@NonNull LayoutInflater inflater) {
        // Delegates with the app-wide default component, which stays null unless one was
        // registered.
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FeedbackFormBinding2 inflateViewWithComponent(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, the caller must add getRoot() to a container itself.
        return ViewDataBinding.<FeedbackFormBinding2>inflateInternal(inflater, 2131558753, null, false, component);
    }

    @NonNull
    public static FeedbackFormBinding2 inflateViewAttached(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same delegation as inflateView, but keeps root so the root element's layout parameters
        // fit that parent.
        return inflateViewAttachedWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FeedbackFormBinding2 inflateViewAttachedWithComponent(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FeedbackFormBinding2>inflateInternal(inflater, 2131558753, root, attachToRoot, component);
    }

    public static FeedbackFormBinding2 bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FeedbackFormBinding2 bindViewWithComponent(@NonNull View view,
            @Nullable Object component) {
        // Binds an already inflated view without creating new views. The cast relies on that view
        // coming from this layout.
        return (FeedbackFormBinding2) ViewDataBinding.bind(component, view, 2131558753);
    }
}
