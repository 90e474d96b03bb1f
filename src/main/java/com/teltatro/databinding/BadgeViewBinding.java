/*
 * Holds typed references to a badge layout's icon, number text and container, and offers static
 * factories that either inflate the layout or attach to an existing view tree. The short overloads
 * fill in DataBindingUtil's default component and delegate to the overloads that take a component.
 * Those overloads call into ViewDataBinding with one fixed layout id, and every factory must keep
 * that same id so that inflate and bind agree.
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

public abstract class BadgeViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final TextView badgeNum;

  @NonNull
  public final LinearLayout badgeViewLayout;

  /**
   * Only subclasses create instances. The three views arrive already looked up and are stored as
   * final fields, while the component, root and local field count go to ViewDataBinding.
   */
  protected BadgeViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView baageIcon, TextView badgeNum, LinearLayout badgeViewLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeIcon = baageIcon;
    this.badgeNum = badgeNum;
    this.badgeViewLayout = badgeViewLayout;
  }

  @NonNull
  public static BadgeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument overload, so the returned view has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BadgeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BadgeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, adds it there only when attachToRoot is
    // true, and returns the binding instance created for it.
    return ViewDataBinding.<BadgeViewBinding>inflateInternal(inflater, 2131559338, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BadgeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BadgeViewBinding>inflateInternal(inflater, 2131559338, null, false, component);
  }

  public static BadgeViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BadgeViewBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns a general binding for the view, and the cast succeeds only when
    // the view came from the same layout id that the inflate overloads use.
    return (BadgeViewBinding)bind(component, view, 2131559338);
  }
}
