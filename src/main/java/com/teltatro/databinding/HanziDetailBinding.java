/*
 * Abstract data binding for a layout holding a TextView, a WgrTextView, a HeaderBar, an
 * HCProgressBar and two LinearLayouts, kept as public final fields assigned once in the
 * constructor. The static inflate methods route through ViewDataBinding.inflateInternal and the
 * bind methods through ViewDataBinding.bind, always with one fixed layout resource. Overloads that
 * omit the component pass DataBindingUtil.getDefaultComponent() down to the deprecated ones that
 * take it.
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

import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.widgets.HCProgressBar;
import com.zalsalix.ui.WgrTextView;

public abstract class HanziDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView hanzi;

  @NonNull
  public final HeaderBar header;

  @NonNull
  public final LinearLayout meaningLayout;

  @NonNull
  public final WgrTextView pinyin;

  @NonNull
  public final HCProgressBar progress;

  /**
   * Hands the binding component, root and local field count to ViewDataBinding first, then stores
   * each view in the field of the same name.
   */
  protected HanziDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, TextView hanzi, HeaderBar header, LinearLayout meaningLayout,
      WgrTextView pinyin, HCProgressBar progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.hanzi = hanzi;
    this.header = header;
    this.meaningLayout = meaningLayout;
    this.pinyin = pinyin;
    this.progress = progress;
  }

  @NonNull
  public static HanziDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HanziDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is given but attachToRoot is false, root only supplies layout params and the new
    // view is returned unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HanziDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HanziDetailBinding>inflateInternal(inflater, 2131558512, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HanziDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<HanziDetailBinding>inflateInternal(inflater, 2131558512, null, false, component);
  }

  public static HanziDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HanziDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for view against the same layout resource that inflate uses, then
    // narrows the result to this type.
    return (HanziDetailBinding)bind(component, view, 2131558512);
  }
}
