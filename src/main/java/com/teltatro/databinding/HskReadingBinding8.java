/*
 * Exposes twelve views of hsk_first_page2, among them several HSKCategoryView sections, two wall
 * views, a filter layout, a progress bar and the scroll view. It provides the static inflate and
 * bind entry points for that layout. Any overload lacking a component argument fetches the default
 * one from DataBindingUtil and delegates to the deprecated overload that takes it. That overload
 * calls inflateInternal or bind with the fixed layout id. A concrete subclass finds the views and
 * passes them to the protected constructor.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.hskreading.views.CategoryBlockWall;
import com.teltatro.hskreading.views.HSKBlocksWall;
import com.teltatro.hskreading.views.HSKCategoryView;
import com.teltatro.hskreading.views.HSKFilterLayout;
import com.teltatro.hskreading.views.StartHereCard;
import com.teltatro.views.widgets.HCProgressBar;

public abstract class HskReadingBinding8 extends ViewDataBinding {
    @NonNull
    public final CategoryBlockWall categoryWall;
    @NonNull
    public final HSKCategoryView continueReadView;
    @NonNull
    public final HSKCategoryView currentFreeView;
    @NonNull
    public final HSKFilterLayout filterLayout;
    @NonNull
    public final HSKBlocksWall hskWall;
    @NonNull
    public final HSKCategoryView latestStoryView;
    @NonNull
    public final HSKCategoryView popularSeriesView;
    @NonNull
    public final HSKCategoryView popularStoryView;
    @NonNull
    public final LinearLayout premiumLayout;
    @NonNull
    public final HCProgressBar progressBar;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final StartHereCard startHereCard;
    /**
     * Views are taken by position; five share the type HSKCategoryView, so swapping two of those
     * arguments would still compile and fill the wrong field.
     */
    protected HskReadingBinding8(Object _bindingComponent, View _root, int _localFieldCount
        , CategoryBlockWall categoryWall, HSKCategoryView countinueRead, HSKCategoryView currentFree
        , HSKFilterLayout filterLayout, HSKBlocksWall hskWall, HSKCategoryView lastestStory
        , HSKCategoryView popularSeries, HSKCategoryView popularStory, LinearLayout premiumLayout
        , HCProgressBar progress, NestedScrollView scrollView, StartHereCard startHere
    ) {
        // The parent stores the component, root view and count of observed fields before the views
        // are kept.
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryWall = categoryWall;
        this.continueReadView = countinueRead;
        this.currentFreeView = currentFree;
        this.filterLayout = filterLayout;
        this.hskWall = hskWall;
        this.latestStoryView = lastestStory;
        this.popularSeriesView = popularSeries;
        this.popularStoryView = popularStory;
        this.premiumLayout = premiumLayout;
        this.progressBar = progress;
        this.scrollView = scrollView;
        this.startHereCard = startHere;
    }
    @NonNull
    public static HskReadingBinding8 inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component so callers need not supply one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static HskReadingBinding8 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the root comes back detached.
        return inflateInternal(inflater, R.layout.hsk_first_page2, null, false, component);
    }
    @NonNull
    public static HskReadingBinding8 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static HskReadingBinding8 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated layout is added to root.
        return inflateInternal(inflater, R.layout.hsk_first_page2, root, attachToRoot, component);
    }
    public static HskReadingBinding8 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HskReadingBinding8 bind(@NonNull View view, @Nullable Object component) {
        // Uses the layout id to choose the binding for the given view and casts it back to this
        // type.
        return (HskReadingBinding8)bind(component, view, R.layout.hsk_first_page2);
    }
}
