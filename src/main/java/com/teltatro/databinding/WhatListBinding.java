/*
 * Typed handle on the premium intro table layout: all seven views arrive from a concrete subclass
 * through the protected constructor and stay fixed in final fields. bind wraps a view already
 * inflated from layout_premium_intro_table, and the inflate variants inflate it through
 * inflateInternal. Each non-deprecated factory adds DataBindingUtil's default component before
 * delegating to a deprecated one that casts the result.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.R;
import com.teltatro.premium.GradientTextView;
import com.teltatro.views.widgets.RCImageView;

/**
 * Binding for R.layout.layout_premium_intro_table with two corner images, two titles, a title background, the main
 * layout and a RecyclerView; subclasses supply them.
 */
public abstract class WhatListBinding extends ViewDataBinding {
  @NonNull
  public final RCImageView cornerBg;

  @NonNull
  public final TextView firstTitle;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final RCImageView ppCornerBg;

  @NonNull
  public final GradientTextView secondTitle;

  @NonNull
  public final View titleBg;

  @NonNull
  public final RecyclerView whatList;

  /**
   * Arguments are positional and renamed when stored: corneredBg becomes cornerBg, main becomes
   * mainLayout and ppCorneredBg becomes ppCornerBg. The two RCImageViews share a type, so passing
   * them in reverse still compiles and swaps the backgrounds.
   */
  protected WhatListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RCImageView corneredBg, TextView firstTitle, ConstraintLayout main,
      RCImageView ppCorneredBg, GradientTextView secondTitle, View titleBg, RecyclerView whatList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cornerBg = corneredBg;
    this.firstTitle = firstTitle;
    this.mainLayout = main;
    this.ppCornerBg = ppCorneredBg;
    this.secondTitle = secondTitle;
    this.titleBg = titleBg;
    this.whatList = whatList;
  }

  public static WhatListBinding bind(@NonNull View view) {
    // Expects a view from layout_premium_intro_table, the id that bindWithComponent passes on.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WhatListBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (WhatListBinding) bind(component, view, R.layout.layout_premium_intro_table);
  }

  @NonNull
  public static WhatListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflateWithRoot with a null root and attachToRoot false.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WhatListBinding inflateWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the view to root; false with a non-null root only borrows its layout
    // params.
    return inflateWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WhatListBinding inflateWithRootAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (WhatListBinding) inflateInternal(inflater, R.layout.layout_premium_intro_table, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WhatListBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach the view.
    return (WhatListBinding) inflateInternal(inflater, R.layout.layout_premium_intro_table, null, false, component);
  }
}
