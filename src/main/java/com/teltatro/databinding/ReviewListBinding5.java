/*
 * Abstract data binding for R.layout.kp_masteried_list_fragment that holds six final views: a
 * BackTopBtn, a GradientLayout, a FrameLayout, a NotificationLayout, an HCButton and a
 * RecyclerView. They are set once by the concrete subclass's call to the protected constructor.
 * Every public entry point reduces to a call that passes the layout ID. The inflate variants
 * without a component and the plain bind pass DataBindingUtil's default component, and the
 * deprecated overloads pass the caller's component through unchanged.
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

import com.teltatro.R;
import com.teltatro.ui.tt.GradientLayout;
import com.teltatro.views.widgets.NotificationLayout;
import com.zalsalix.ui.common.BackTopBtn;
import com.zalsalix.ui.common.HCButton;

/**
 * Data binding for R.layout.kp_masteried_list_fragment; instances come only from inflateInternal or bind, which
 * build the concrete subclass for that layout.
 */
public abstract class ReviewListBinding5 extends ViewDataBinding {
  @NonNull
  public final BackTopBtn backTopBtn;

  @NonNull
  public final GradientLayout bottomGradient;

  @NonNull
  public final FrameLayout listLayout;

  @NonNull
  public final NotificationLayout noContentIndicator;

  @NonNull
  public final HCButton reviewBtn;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stores each view argument in its same-named final field; _localFieldCount is forwarded to
   * ViewDataBinding, which uses it for the fields the subclass observes.
   */
  protected ReviewListBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      BackTopBtn backTopBtn, GradientLayout bottomGradient, FrameLayout listLayout,
      NotificationLayout noContentIndicator, HCButton reviewBtn, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backTopBtn = backTopBtn;
    this.bottomGradient = bottomGradient;
    this.listLayout = listLayout;
    this.noContentIndicator = noContentIndicator;
    this.reviewBtn = reviewBtn;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ReviewListBinding5 inflate(@NonNull LayoutInflater inflater) {
    // Through the component-only overload, this inflates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReviewListBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null only when attachToRoot is false; with a root, the inflated view takes
    // layout params from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReviewListBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, typed here as
    // ReviewListBinding5.
    return ViewDataBinding.<ReviewListBinding5>inflateInternal(inflater, R.layout.kp_masteried_list_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ReviewListBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false leaves the returned root unattached and without a container's layout
    // params.
    return ViewDataBinding.<ReviewListBinding5>inflateInternal(inflater, R.layout.kp_masteried_list_fragment, null, false, component);
  }

  public static ReviewListBinding5 bind(@NonNull View view) {
    // Supplies the default component; the overload below performs the bind and the cast.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReviewListBinding5 bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of this layout; the cast expects the binding made for the layout ID
    // to extend this class.
    return (ReviewListBinding5)bind(component, view, R.layout.kp_masteried_list_fragment);
  }
}
