/*
 * Holds typed, final references to the views of a badge card layout and offers static factories
 * that either inflate that layout or attach to a view that already exists. Every inflate and bind
 * overload ends in a ViewDataBinding call with the same integer constant, and the overloads that
 * take no component fill in DataBindingUtil's default one. The class is abstract: a subclass hands
 * the looked-up views to the protected constructor, and the fields stay fixed after that.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.badge.view.RecordBadgeView;

public abstract class BadgeCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView badgeName;

  @NonNull
  public final RecordBadgeView badgeView;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final TextView gotAtText;

  @NonNull
  public final TextView rankingText;

  /**
   * Forwards the component, root and local field count to ViewDataBinding, then stores each view
   * reference exactly as the subclass passed it.
   */
  protected BadgeCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView badgeName, RecordBadgeView badgeView, CardView cardContainer, TextView gotAtText,
      TextView rankingText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeName = badgeName;
    this.badgeView = badgeView;
    this.cardContainer = cardContainer;
    this.gotAtText = gotAtText;
    this.rankingText = rankingText;
  }

  @NonNull
  public static BadgeCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form with the default component. The new view is added to
    // root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BadgeCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BadgeCardBinding>inflateInternal(inflater, 2131559393, root, attachToRoot, component);
  }

  @NonNull
  public static BadgeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BadgeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachment off, so the caller must add getRoot() to a
    // hierarchy itself.
    return ViewDataBinding.<BadgeCardBinding>inflateInternal(inflater, 2131559393, null, false, component);
  }

  public static BadgeCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BadgeCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the same constant as the inflate calls, so the lookup yields this binding type for a
    // view of this layout.
    return (BadgeCardBinding)bind(component, view, 2131559393);
  }
}
