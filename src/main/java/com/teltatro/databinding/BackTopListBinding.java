/*
 * Abstract data-binding class for a list screen that holds a back-to-top button, a bottom
 * gradient, a go button, a frame around a RecyclerView and a notification cover, each kept as a
 * non-null final field. Every static bind and inflate overload ends in one of the deprecated ones,
 * which fill in DataBindingUtil's default component when none is given. Those then hand a fixed
 * layout id to the ViewDataBinding helpers. The runtime returns the concrete subclass for that
 * layout, and it is cast back to this type.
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

public abstract class BackTopListBinding extends ViewDataBinding {

  @NonNull
  public final BackTopBtn backTopButton;

  @NonNull
  public final GradientLayout bottomGradient;

  @NonNull
  public final HCButton goButton;

  @NonNull
  public final FrameLayout listLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NotificationLayout voidCover;

  /**
   * Only a subclass calls this, after it has already found every child view; _localFieldCount
   * sizes the base class's tracking of observed fields, and each view is stored exactly as passed.
   */
  protected BackTopListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BackTopBtn backTopButton, GradientLayout bottomGradient, HCButton goButton,
      FrameLayout listLayout, RecyclerView recyclerView, NotificationLayout voidCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backTopButton = backTopButton;
    this.bottomGradient = bottomGradient;
    this.goButton = goButton;
    this.listLayout = listLayout;
    this.recyclerView = recyclerView;
    this.voidCover = voidCover;
  }

  public static BackTopListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BackTopListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of the layout behind this id, and the same id appears in both
    // inflateInternal calls below, so all three must stay in step or the cast result will not
    // match.
    return (BackTopListBinding)bind(component, view, 2131558919);
  }

  @NonNull
  public static BackTopListBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the (inflater, component) overload further down, since the default component is
    // passed as an Object.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BackTopListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, a non-null root only lends its layout params to the new view; with
    // a null root the view comes back detached and without them.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BackTopListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BackTopListBinding)inflateInternal(inflater, 2131558919, root, attachToRoot,
        component);
  }

  @Deprecated
  @NonNull
  public static BackTopListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attaching, so the returned root gets no
    // layout params from a parent.
    return (BackTopListBinding)inflateInternal(inflater, 2131558919, null, false,
      component);
  }
}
