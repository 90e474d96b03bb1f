/*
 * Abstract data binding for the activity_legacy_badge layout, holding its RecyclerView, header bar
 * and badge view for a subclass to fill. Every inflate overload ends in inflateInternal with that
 * layout id, and every bind overload ends in the base bind with the same id. The overloads without
 * a component argument supply DataBindingUtil's default component.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.BadgeView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

/**
 * The data binding of activity_legacy_badge: its views by id, for BadgeListBinding, which the binder mapper builds.
 */
public abstract class BadgeBinding2 extends ViewDataBinding {
  @NonNull
  public final RecyclerView badgeListBindingId2;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final BadgeView badgeListBindingId1;

  /**
   * The argument order decides which mapped view lands in which field; the RecyclerView comes
   * first and the BadgeView last.
   */
  protected BadgeBinding2(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      RecyclerView badgeListBindingId2,
      HeaderBar headerBar,
      BadgeView badgeListBindingId1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeListBindingId2 = badgeListBindingId2;
    this.headerBar = headerBar;
    this.badgeListBindingId1 = badgeListBindingId1;
  }

  @NonNull
  public static BadgeBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BadgeBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BadgeBinding2>inflateInternal(inflater, R.layout.activity_legacy_badge, root, attachToRoot, component);
  }

  @NonNull
  public static BadgeBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static BadgeBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BadgeBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind returning the binding class registered for this layout id,
    // which is expected to extend BadgeBinding2.
    return (BadgeBinding2) bind(component, view, R.layout.activity_legacy_badge);
  }
}
