/*
 * Binds one data-bound layout holding an HCButton, a HeaderBar, an ImageView and a TextView to
 * final typed fields. from wraps an already inflated view, while inflate and inflateAttached
 * create the tree. Each of these hands DataBindingUtil's default component to a deprecated
 * WithComponent method, and all of them share one layout id constant.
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

import com.teltatro.profile.view.HeaderBar;
import com.zalsalix.ui.common.HCButton;

public abstract class GoButtonHeaderBinding extends ViewDataBinding {
  @NonNull
  public final HCButton goButton;

  @NonNull
  public final HeaderBar header;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleView;

  /**
   * Arguments are assigned by position: goBtn goes to goButton, img to imageView and title to
   * titleView. Each parameter has a distinct type, so a reordered call from a subclass would fail
   * to compile rather than mis-wire silently.
   */
  protected GoButtonHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HCButton goBtn, HeaderBar header, ImageView img, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goButton = goBtn;
    this.header = header;
    this.imageView = img;
    this.titleView = title;
  }

  public static GoButtonHeaderBinding from(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GoButtonHeaderBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
    // Works on an existing view instead of inflating a new one. Its layout id must match the one
    // in the inflate methods.
    return (GoButtonHeaderBinding)ViewDataBinding.<GoButtonHeaderBinding>bind(component, view, 2131558493);
  }

  @NonNull
  public static GoButtonHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GoButtonHeaderBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateAttachedWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GoButtonHeaderBinding inflateAttachedWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the tree is added to root. If it is false, a non-null root only
    // supplies layout parameters.
    return ViewDataBinding.<GoButtonHeaderBinding>inflateInternal(inflater, 2131558493, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static GoButtonHeaderBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false flag give back a root view with no parent, so the caller must attach
    // it.
    return ViewDataBinding.<GoButtonHeaderBinding>inflateInternal(inflater, 2131558493, null, false, component);
  }
}
