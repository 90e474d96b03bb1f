/*
 * Holds typed handles to the tooltip container, title, body, footer and illustration of
 * R.layout.illustrated_dialog. Callers do not construct it directly. The static inflate and bind
 * methods route through ViewDataBinding, using the default component unless one is passed, and a
 * concrete subclass supplies the views.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public abstract class IllustratedDialogBinding extends ViewDataBinding {
  @NonNull
  public final ToolTipRelativeLayout baseContainer;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView footer;

  @NonNull
  public final ImageView illustration;

  @NonNull
  public final TextView title;

  /**
   * Hands the component, root and local field count to ViewDataBinding, then assigns each view
   * parameter to the field of the same name.
   */
  protected IllustratedDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolTipRelativeLayout baseContainer, TextView body, TextView footer, ImageView illustration,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseContainer = baseContainer;
    this.body = body;
    this.footer = footer;
    this.illustration = illustration;
    this.title = title;
  }

  @NonNull
  public static IllustratedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IllustratedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The root passed in supplies layout params for the new view, and becomes its parent only if
   * attachToRoot is true.
   */
  @Deprecated
  @NonNull
  public static IllustratedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IllustratedDialogBinding>inflateInternal(inflater, R.layout.illustrated_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment. The one-argument inflate arrives here with the
   * default component.
   */
  @Deprecated
  @NonNull
  public static IllustratedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IllustratedDialogBinding>inflateInternal(inflater, R.layout.illustrated_dialog, null, false, component);
  }

  public static IllustratedDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only when the view is the root of illustrated_dialog, since the lookup is keyed
   * by that layout id.
   */
  @Deprecated
  public static IllustratedDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (IllustratedDialogBinding)bind(component, view, R.layout.illustrated_dialog);
  }
}
