/*
 * Declares the abstract binding for a settings layout, holding nine of its views as public final
 * fields. Its static factories all resolve to the same layout resource id. The inflate overloads
 * without a component fill in DataBindingUtil's default component and lead to inflateInternal,
 * while bind gets the binding for an already inflated view through ViewDataBinding.bind. A
 * subclass supplies the actual binding logic.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.charlesson.view.CharLessonGameModeView;
import com.zalsalix.ui.common.ExclamationView;

public abstract class SettingsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout comboLayout;

  @NonNull
  public final TextView comboTxt;

  @NonNull
  public final CharLessonGameModeView cutHanzi;

  @NonNull
  public final CharLessonGameModeView cutPinyin;

  @NonNull
  public final ExclamationView exclamation;

  @NonNull
  public final LinearLayout selectLayout;

  @NonNull
  public final TextView selectLayoutTitle;

  @NonNull
  public final TextView settingTitle;

  @NonNull
  public final RelativeLayout settingsMainContainer;

  /**
   * Called by a concrete subclass with views already resolved. _localFieldCount goes to
   * ViewDataBinding, which uses it to size its storage for observed fields.
   */
  protected SettingsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout comboLayout, TextView comboTxt, CharLessonGameModeView cutHanzi,
      CharLessonGameModeView cutPinyin, ExclamationView exclamation, LinearLayout selectLayout,
      TextView selectLayoutTitle, TextView settingTitle, RelativeLayout settingsMainContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.comboLayout = comboLayout;
    this.comboTxt = comboTxt;
    this.cutHanzi = cutHanzi;
    this.cutPinyin = cutPinyin;
    this.exclamation = exclamation;
    this.selectLayout = selectLayout;
    this.selectLayoutTitle = selectLayoutTitle;
    this.settingTitle = settingTitle;
    this.settingsMainContainer = settingsMainContainer;
  }

  @NonNull
  public static SettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This layout id must match the one in the other overloads and in bind, so that inflating and
    // binding yield the same binding type.
    return ViewDataBinding.<SettingsLayoutBinding>inflateInternal(inflater, 2131558693, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SettingsLayoutBinding>inflateInternal(inflater, 2131558693, null, false, component);
  }

  public static SettingsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the same layout id as inflate, so the binding returned matches the one inflate would
    // create for that layout.
    return (SettingsLayoutBinding)bind(component, view, 2131558693);
  }
}
