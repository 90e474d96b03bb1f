/*
 * Declares the sixteen view fields of a layout, among them an app bar, a header, a tab strip, a
 * pager and a progress bar, plus static inflate and bind entry points. Each inflate overload ends
 * in ViewDataBinding.inflateInternal with one fixed layout id. Both bind overloads end in
 * ViewDataBinding's bind with that id, and the overloads without a component use DataBindingUtil's
 * default. The library creates the concrete binding, whose constructor passes the mapped views
 * into the protected constructor here.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.RCImageView;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.teltatro.views.widgets.RtlAwareViewPager;
import com.zalsalix.ui.common.CornerTextLabel;
import com.zalsalix.ui.common.TagView3;

public abstract class LessonListBinding6 extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final TextView bookTitle;

    @NonNull
    public final RCImageView cover;

    @NonNull
    public final RCRelativeLayout filterAndNumContainer;

    @NonNull
    public final HeaderBar headerBar;

    /**
     * Typed only as View, like headerStep, so callers get no widget-specific methods from either
     * field.
     */
    @NonNull
    public final View headerContainerStep;

    @NonNull
    public final View headerStep;

    @NonNull
    public final TagView3 introButton;

    @NonNull
    public final ConstraintLayout lessonListHeaderContainer;

    @NonNull
    public final CoordinatorLayout mainContainer;

    @NonNull
    public final HCProgressBar progressBar;

    /**
     * Filled from the constructor parameter rv.
     */
    @NonNull
    public final RtlAwareViewPager viewPager;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final FrameLayout tabLayoutContainer;

    /**
     * Filled from the constructor parameter toolBar.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final CornerTextLabel totalWords;

    /**
     * Parameters are stored one-to-one in declaration order, but three names differ from their
     * fields: appbarLayout fills appbar, rv fills viewPager and toolBar fills toolbar. Any
     * subclass constructor that calls this one must pass the views in this exact order.
     */
    protected LessonListBinding6(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appbarLayout, TextView bookTitle, RCImageView cover,
            RCRelativeLayout filterAndNumContainer, HeaderBar headerBar,
            View headerContainerStep, View headerStep, TagView3 introButton,
            ConstraintLayout lessonListHeaderContainer, CoordinatorLayout mainContainer,
            HCProgressBar progressBar, RtlAwareViewPager rv, TabLayout tabLayout,
            FrameLayout tabLayoutContainer, Toolbar toolBar, CornerTextLabel totalWords) {
        // _localFieldCount goes straight to ViewDataBinding before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbarLayout;
        this.bookTitle = bookTitle;
        this.cover = cover;
        this.filterAndNumContainer = filterAndNumContainer;
        this.headerBar = headerBar;
        this.headerContainerStep = headerContainerStep;
        this.headerStep = headerStep;
        this.introButton = introButton;
        this.lessonListHeaderContainer = lessonListHeaderContainer;
        this.mainContainer = mainContainer;
        this.progressBar = progressBar;
        this.viewPager = rv;
        this.tabLayout = tabLayout;
        this.tabLayoutContainer = tabLayoutContainer;
        this.toolbar = toolBar;
        this.totalWords = totalWords;
    }

    @NonNull
    public static LessonListBinding6 inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LessonListBinding6 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload with the default component. When attachToRoot is
        // true, the inflated view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LessonListBinding6 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id here must match the one in the overload below and in bind, or inflating
        // and binding would target different layouts.
        return ViewDataBinding.<LessonListBinding6>inflateInternal(inflater, 2131558440, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LessonListBinding6 inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<LessonListBinding6>inflateInternal(inflater, 2131558440, null, false, component);
    }

    public static LessonListBinding6 bind(@NonNull View view) {
        // For a view tree already inflated from this layout; the default component is supplied.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LessonListBinding6 bind(@NonNull View view, @Nullable Object component) {
        // Casts the result of ViewDataBinding.bind, so it relies on the view coming from the same
        // layout id that the inflate overloads use.
        return (LessonListBinding6)bind(component, view, 2131558440);
    }
}
