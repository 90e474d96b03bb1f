/*
 * Holds typed references to the views of a sub-component layout: a SubComponentView, two text
 * views, two divider views and a LinearLayout. inflate builds the tree from the layout resource,
 * and bind wraps a tree that already exists. Overloads without a component argument forward with
 * DataBindingUtil's default component. The class is abstract, so a subclass supplies the views
 * through the protected constructor.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.review.kotlin.widget.SubComponentView;

public abstract class SubComponentBinding extends ViewDataBinding {
  @NonNull
  public final SubComponentView subComponentView;

  @NonNull
  public final TextView tvLastContent;

  @NonNull
  public final TextView tvLastName;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewDivider2;

  @NonNull
  public final LinearLayout vgMiddle;

  /**
   * The parameter names differ from the fields. By position, first fills subComponentView,
   * lastContent fills tvLastContent, lastName fills tvLastName, line fills viewDivider, line2
   * fills viewDivider2 and middel fills vgMiddle, so a subclass must keep this order.
   */
  protected SubComponentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SubComponentView first, TextView lastContent, TextView lastName,
      View line, View line2, LinearLayout middel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subComponentView = first;
    this.tvLastContent = lastContent;
    this.tvLastName = lastName;
    this.viewDivider = line;
    this.viewDivider2 = line2;
    this.vgMiddle = middel;
  }

  @NonNull
  public static SubComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SubComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Root may be null when attachToRoot is false. The view is added to root only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both deprecated inflate forms pass the same layout resource id to inflateInternal. The
    // two-argument form uses no parent and does not attach.
    return ViewDataBinding.<SubComponentBinding>inflateInternal(inflater, 2131559460, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SubComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SubComponentBinding>inflateInternal(inflater, 2131559460, null, false, component);
  }

  public static SubComponentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubComponentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding for this view belongs to this layout. Any other type throws
    // ClassCastException.
    return (SubComponentBinding)bind(component, view, 2131559460);
  }
}
