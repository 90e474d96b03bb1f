/*
 * Declares the typed views of a data-binding feed layout (a bottom LinearLayout, an image, title
 * and subtitle texts, an AILessonButton and an HCButton) and the static factories that return it.
 * The concrete subclass is never built here. Each inflateView overload hands one layout id to
 * ViewDataBinding.inflateInternal, and each bindView overload hands it to ViewDataBinding.bind,
 * then casts the result. The overloads without a component argument supply DataBindingUtil's
 * default component and delegate to the deprecated ones that take it.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.aichat.views.AILessonButton;
import com.zalsalix.ui.common.HCButton;

public abstract class FeedBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final ImageView feedImg;
    @NonNull
    public final TextView feedSubtitle;
    @NonNull
    public final TextView feedTitle;
    @NonNull
    public final AILessonButton goToForm;
    @NonNull
    public final HCButton later;

    /**
     * Only generated subclasses call this. bindingComponent, root and localFieldCount pass
     * unchanged to ViewDataBinding, and the views are stored in parameter order.
     */
    protected FeedBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout bottomLayout, ImageView feebImg, TextView feedSubtitle, TextView feedTitle, AILessonButton goToForm, HCButton later) {
        super(bindingComponent, root, localFieldCount);
        this.bottomLayout = bottomLayout;
        this.feedImg = feebImg;
        this.feedSubtitle = feedSubtitle;
        this.feedTitle = feedTitle;
        this.goToForm = goToForm;
        this.later = later;
    }

    @NonNull
    public static FeedBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FeedBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FeedBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Attaching to root is left to the library, which honours attachToRoot itself. The cast
        // holds only because the library creates the subclass registered for this layout id.
        return (FeedBinding) ViewDataBinding.inflateInternal(inflater, 2131559229, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FeedBinding inflateView(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FeedBinding) ViewDataBinding.inflateInternal(inflater, 2131559229, null, false, component);
    }

    public static FeedBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FeedBinding bindView(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated instead of inflating a new one. The view must come
        // from the same layout id that inflateView uses, or the library cannot build the matching
        // subclass.
        return (FeedBinding) ViewDataBinding.bind(component, view, 2131559229);
    }
}
