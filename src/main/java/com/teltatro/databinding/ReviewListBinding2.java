/*
 * Exposes six views of a review list screen as typed fields: a back-to-top button, a bottom
 * gradient, a list container, an empty-state notification layout, a review button and a
 * RecyclerView. The static inflate overloads without a binding component supply DataBindingUtil's
 * default component and end in ViewDataBinding.inflateInternal. The bind overloads attach to a
 * tree that already exists instead of inflating one. Every factory passes the same layout id, so
 * the resulting bindings are interchangeable. The constructor is protected and only copies its
 * arguments into final fields.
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

import com.teltatro.ui.tt.GradientLayout;
import com.teltatro.views.widgets.NotificationLayout;
import com.zalsalix.ui.common.BackTopBtn;
import com.zalsalix.ui.common.HCButton;

public abstract class ReviewListBinding2 extends ViewDataBinding {
  @NonNull
  public final BackTopBtn backToTopButton;

  @NonNull
  public final GradientLayout bottomGradient;

  @NonNull
  public final FrameLayout listLayout;

  @NonNull
  public final NotificationLayout noContentIndicator;

  @NonNull
  public final HCButton reviewButton;

  @NonNull
  public final RecyclerView recyclerView;

  protected ReviewListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      BackTopBtn backToTopButton, GradientLayout bottomGradient, FrameLayout listLayout,
      NotificationLayout noContentIndicator, HCButton reviewButton, RecyclerView recyclerView) {
    // _localFieldCount is forwarded to the base class, which uses it to size its observed-field
    // tracking. The six views follow it and are stored as given.
    super(_bindingComponent, _root, _localFieldCount);
    this.backToTopButton = backToTopButton;
    this.bottomGradient = bottomGradient;
    this.listLayout = listLayout;
    this.noContentIndicator = noContentIndicator;
    this.reviewButton = reviewButton;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ReviewListBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and a null parent, so the tree is built detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReviewListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root. With it false, root only shapes
    // the layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReviewListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // This is the layout id that the second inflate path and the bind path also use, and all three
    // must stay equal for the casts to succeed.
    return (ReviewListBinding2)ViewDataBinding.inflateInternal(inflater, 2131559079, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ReviewListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent and false for attach, so the caller must insert the returned root view into
    // the hierarchy.
    return (ReviewListBinding2)ViewDataBinding.inflateInternal(inflater, 2131559079, null, false, bindingComponent);
  }

  public static ReviewListBinding2 bind(@NonNull View view) {
    // Binds with the default component. The view must be the root of a tree built from this
    // layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReviewListBinding2 bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Delegates to the inherited static bind with the shared layout id. The result is cast on the
    // assumption that the layout maps to this class.
    return (ReviewListBinding2)bind(bindingComponent, view, 2131559079);
  }
}
