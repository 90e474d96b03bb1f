/*
 * Declares the views of the HSK first-page layout as final fields: buttons, a bookshelf view, two
 * category views, a progress bar, a scroll view and several containers. Static inflate and bind
 * methods go through the data binding library, which builds the concrete subclass registered for
 * that layout. Overloads without a component argument supply DataBindingUtil.getDefaultComponent.
 * Every entry point uses the same layout resource.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.hskreading.views.HSKBookshelfView;
import com.teltatro.hskreading.views.HSKCategoryView;
import com.teltatro.views.widgets.HCProgressBar;
import com.zalsalix.ui.common.FlowerTitle;
import com.zalsalix.ui.common.HCButton;
import com.zalsalix.ui.common.TagView3;

public abstract class HskBookshelfBinding extends ViewDataBinding {
  @NonNull
  public final HCButton allBtn;

  @NonNull
  public final TagView3 allStoryBtn;

  @NonNull
  public final HSKBookshelfView bookshelfView;

  @NonNull
  public final FrameLayout premiumIntroLayout;

  @NonNull
  public final ConstraintLayout premiumLayout;

  @NonNull
  public final HCProgressBar progress;

  @NonNull
  public final HSKCategoryView recentlyView;

  @NonNull
  public final HSKCategoryView recommandView;

  @NonNull
  public final LinearLayout sampleStoryLayout;

  @NonNull
  public final FlowerTitle sampleTitle;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ConstraintLayout unpremiumLayout;

  /**
   * A subclass must pass the views in parameter order. Swapping two arguments of the same type
   * still compiles and binds the wrong view. This applies to recentlyView and recommandView, and
   * to premiumLayout and unpremiumLayout. _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected HskBookshelfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HCButton allBtn, TagView3 allStoryBtn, HSKBookshelfView bookshelfView,
      FrameLayout premiumIntroLayout, ConstraintLayout premiumLayout, HCProgressBar progress,
      HSKCategoryView recentlyView, HSKCategoryView recommandView, LinearLayout sampleStoryLayout,
      FlowerTitle sampleTitle, NestedScrollView scrollView, ConstraintLayout unpremiumLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allBtn = allBtn;
    this.allStoryBtn = allStoryBtn;
    this.bookshelfView = bookshelfView;
    this.premiumIntroLayout = premiumIntroLayout;
    this.premiumLayout = premiumLayout;
    this.progress = progress;
    this.recentlyView = recentlyView;
    this.recommandView = recommandView;
    this.sampleStoryLayout = sampleStoryLayout;
    this.sampleTitle = sampleTitle;
    this.scrollView = scrollView;
    this.unpremiumLayout = unpremiumLayout;
  }

  @NonNull
  public static HskBookshelfBinding inflate(@NonNull LayoutInflater inflater) {
    // Reaches the component-only overload, which inflates with a null parent and attach set to
    // false, so the result is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HskBookshelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component. root and attachToRoot are passed through unchanged to the
    // four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HskBookshelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates hsk_first_page and returns the binding registered for it. The cast
    // assumes that binding extends this class.
    return ViewDataBinding.<HskBookshelfBinding>inflateInternal(inflater, R.layout.hsk_first_page, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HskBookshelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same inflation as above, but fixed to no parent and no attaching.
    return ViewDataBinding.<HskBookshelfBinding>inflateInternal(inflater, R.layout.hsk_first_page, null, false, component);
  }

  public static HskBookshelfBinding bind(@NonNull View view) {
    // Uses the default component, so view must be the root of a tree inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HskBookshelfBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout id, which finds the binding class for the
    // layout. The result is cast to this type.
    return (HskBookshelfBinding)bind(component, view, R.layout.hsk_first_page);
  }
}
