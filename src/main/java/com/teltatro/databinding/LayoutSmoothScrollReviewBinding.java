/*
 * Gives typed access to the two FixedHeightSelectReview views, word1 and word2, of
 * layout_smooth_scroll_review. The inflate overloads create the tree and its binding, and the bind
 * overloads wrap a tree that already exists. Every path ends in a ViewDataBinding helper using
 * R.layout.layout_smooth_scroll_review.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.hskreading.views.FixedHeightSelectReview;

/**
 * Holds the views of layout_smooth_scroll_review: the two review items that scroll in turn.
 */
public abstract class LayoutSmoothScrollReviewBinding extends ViewDataBinding {
  @NonNull
  public final FixedHeightSelectReview word1;

  @NonNull
  public final FixedHeightSelectReview word2;

  /**
   * A subclass passes word1 then word2 into final fields. Both share a type, so swapped arguments
   * compile but exchange the two views.
   */
  protected LayoutSmoothScrollReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FixedHeightSelectReview word1,
      FixedHeightSelectReview word2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.word1 = word1;
    this.word2 = word2;
  }

  @NonNull
  public static LayoutSmoothScrollReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component with no parent, so the returned tree is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSmoothScrollReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSmoothScrollReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates and returns the binding. A non-null root supplies layout params,
    // and attachToRoot true also attaches the tree to root.
    return ViewDataBinding.<LayoutSmoothScrollReviewBinding>inflateInternal(inflater, R.layout.layout_smooth_scroll_review, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutSmoothScrollReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot false, so the tree is never attached here.
    return ViewDataBinding.<LayoutSmoothScrollReviewBinding>inflateInternal(inflater, R.layout.layout_smooth_scroll_review, null, false, component);
  }

  public static LayoutSmoothScrollReviewBinding bind(@NonNull View view) {
    // The view must be the root of a layout_smooth_scroll_review tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSmoothScrollReviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on this layout id mapping to LayoutSmoothScrollReviewBinding.
    return (LayoutSmoothScrollReviewBinding)bind(component, view, R.layout.layout_smooth_scroll_review);
  }
}
