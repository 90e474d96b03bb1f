/*
 * Binds the activity_widget_pitch layout through the data-binding library. Every inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that one layout
 * id, and the library builds the concrete subclass that fills the eight view fields. The overloads
 * without a component argument fill in DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated overloads that take one. Changing the layout id therefore means editing only those
 * deprecated bodies.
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

import com.teltatro.R;
import com.teltatro.profile.view.HeaderBar;
import com.zalsalix.ui.common.HCButton;

/**
 * Data-binding holder for R.layout.activity_widget_pitch. Subclasses supply the views, and each field is fixed
 * after construction.
 */
public abstract class AddPlanBinding extends ViewDataBinding {
  @NonNull
  public final HCButton addButton;

  @NonNull
  public final HCButton cancelButton;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final ImageView introImage;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView subtitle2;

  @NonNull
  public final TextView title;

  /**
   * Each view argument is stored as passed. _bindingComponent, _root and _localFieldCount go only
   * to the ViewDataBinding base.
   */
  protected AddPlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HCButton buttonAdd, HCButton buttonCanel, LinearLayout buttonLayout, HeaderBar headerbar,
      ImageView intro, TextView subtitle, TextView subtitle2, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = buttonAdd;
    this.cancelButton = buttonCanel;
    this.buttonLayout = buttonLayout;
    this.headerBar = headerbar;
    this.introImage = intro;
    this.subtitle = subtitle;
    this.subtitle2 = subtitle2;
    this.title = title;
  }

  @NonNull
  public static AddPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AddPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root supplies the inflated view's layout parameters and, only when attachToRoot is true,
    // becomes its parent.
    return ViewDataBinding.<AddPlanBinding>inflateInternal(inflater, R.layout.activity_widget_pitch, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AddPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent and so with no layout parameters taken from one.
    return ViewDataBinding.<AddPlanBinding>inflateInternal(inflater, R.layout.activity_widget_pitch, null, false, component);
  }

  public static AddPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddPlanBinding bind(@NonNull View view, @Nullable Object component) {
    // The result comes from the library's binding for activity_widget_pitch, so view must be the
    // root of that layout.
    return (AddPlanBinding)bind(component, view, R.layout.activity_widget_pitch);
  }
}
