/*
 * Exposes the views of the dialog_typeing_setting layout to the code that drives it. Its factories
 * either bind an existing view or inflate the layout through ViewDataBinding, and return the
 * result typed as this class. Overloads without a component fill in DataBindingUtil's default
 * component and forward to the deprecated overloads. Each view reference is set once in the
 * constructor and stays fixed.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

/**
 * Abstract binding for R.layout.dialog_typeing_setting. per1 to per4 pair with textPer1 to textPer4 by
 * their matching number.
 */
public abstract class PracticeSettingsBinding2 extends ViewDataBinding {
  @NonNull
  public final LinearLayout amountLayout;

  @NonNull
  public final TextView mountTitle;

  @NonNull
  public final FrameLayout per1;

  @NonNull
  public final FrameLayout per2;

  @NonNull
  public final FrameLayout per3;

  @NonNull
  public final FrameLayout per4;

  @NonNull
  public final TextView settingTitle;

  @NonNull
  public final RelativeLayout settingsMainContainer;

  @NonNull
  public final Button startBtn;

  @NonNull
  public final TextView textPer1;

  @NonNull
  public final TextView textPer2;

  @NonNull
  public final TextView textPer3;

  @NonNull
  public final TextView textPer4;

  /**
   * Ten of the thirteen view arguments are a TextView or a FrameLayout. A subclass that swaps two
   * of the same type, such as per2 and per3, still compiles but wires the wrong views, so the
   * argument order must match the fields.
   */
  protected PracticeSettingsBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout amountLayout, TextView mountTitle, FrameLayout per1, FrameLayout per2,
      FrameLayout per3, FrameLayout per4, TextView settingTitle, RelativeLayout settingsMainContainer,
      Button startBtn, TextView textPer1, TextView textPer2, TextView textPer3, TextView textPer4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountLayout = amountLayout;
    this.mountTitle = mountTitle;
    this.per1 = per1;
    this.per2 = per2;
    this.per3 = per3;
    this.per4 = per4;
    this.settingTitle = settingTitle;
    this.settingsMainContainer = settingsMainContainer;
    this.startBtn = startBtn;
    this.textPer1 = textPer1;
    this.textPer2 = textPer2;
    this.textPer3 = textPer3;
    this.textPer4 = textPer4;
  }

  public static PracticeSettingsBinding2 bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PracticeSettingsBinding2 bindView(@NonNull View view, @Nullable Object component) {
    // DataBindingUtil returns the binding already attached to view or creates one for this layout.
    // The cast throws ClassCastException if the view is bound as another binding type.
    return (PracticeSettingsBinding2)bind(component, view, R.layout.dialog_typeing_setting);
  }

  @NonNull
  public static PracticeSettingsBinding2 inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PracticeSettingsBinding2 inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the dialog content is inflated detached, and no container
    // supplies its layout params.
    return ViewDataBinding.<PracticeSettingsBinding2>inflateInternal(inflater, R.layout.dialog_typeing_setting, null, false, component);
  }

  @NonNull
  public static PracticeSettingsBinding2 inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PracticeSettingsBinding2 inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params and, when attachToRoot is true, also receives the inflated
    // content.
    return ViewDataBinding.<PracticeSettingsBinding2>inflateInternal(inflater, R.layout.dialog_typeing_setting, root, attachToRoot, component);
  }
}
