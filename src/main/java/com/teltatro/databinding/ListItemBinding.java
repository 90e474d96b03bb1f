/*
 * Abstract holder for a list item layout's eight views, which the constructor stores once in final
 * public fields. Every inflate overload ends in inflateInternal with the same layout resource, and
 * every bind overload ends in the ViewDataBinding bind lookup with it. The overloads that take no
 * component substitute DataBindingUtil's default component.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.hskreading.views.HSKProgressIcon;

public abstract class ListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout iconLayout;

  @NonNull
  public final TextView indexTxt;

  @NonNull
  public final ImageView newReleaseTag;

  @NonNull
  public final HSKProgressIcon progressIcon;

  @NonNull
  public final TextView title;

  /**
   * Subclasses pass views already located in the inflated layout. _localFieldCount is forwarded to
   * ViewDataBinding, which sizes its observable-field tracking with it.
   */
  protected ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrow, ConstraintLayout contentLayout, View divider, FrameLayout iconLayout,
      TextView indexTxt, ImageView newReleaseTag, HSKProgressIcon progressIcon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.iconLayout = iconLayout;
    this.indexTxt = indexTxt;
    this.newReleaseTag = newReleaseTag;
    this.progressIcon = progressIcon;
    this.title = title;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns the binding the framework creates for it,
    // cast to ListItemBinding; when attachToRoot is true, root receives the inflated view.
    return ViewDataBinding.<ListItemBinding>inflateInternal(inflater, 2131559124, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With root null and attachToRoot false, the view is inflated detached, so the caller must add
    // it to a hierarchy itself.
    return ViewDataBinding.<ListItemBinding>inflateInternal(inflater, 2131559124, null, false, component);
  }

  public static ListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is unchecked at compile time; bind looks the binding up by the same layout id that
    // inflation uses.
    return (ListItemBinding)bind(component, view, 2131559124);
  }
}
