/*
 * Binds a section header made of a background image, a GradientLayout, a holder LinearLayout and a
 * section name text. The static inflate overloads fill in the default binding component and funnel
 * into inflateInternal with one layout id. The bind overloads obtain the binding for a view
 * already inflated from that layout. All four view fields are set once in the constructor.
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

import com.teltatro.ui.tt.GradientLayout;

public abstract class SectionGradientBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bgPic;

  @NonNull
  public final GradientLayout gradientBg;

  /**
   * A LinearLayout in the section layout, separate from the gradient background and the background
   * image.
   */
  @NonNull
  public final LinearLayout holder;

  @NonNull
  public final TextView sectionName;

  /**
   * The views arrive in the order bgPic, gradientBg, holder, sectionName, and each is stored in
   * the field of the same name.
   */
  protected SectionGradientBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bgPic, GradientLayout gradientBg, LinearLayout holder, TextView sectionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgPic = bgPic;
    this.gradientBg = gradientBg;
    this.holder = holder;
    this.sectionName = sectionName;
  }

  @NonNull
  public static SectionGradientBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root with no parent; it shows only once the caller adds it to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SectionGradientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionGradientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is false, root only supplies layout params for the
    // new view.
    return ViewDataBinding.<SectionGradientBinding>inflateInternal(inflater, 2131559442, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SectionGradientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with a null root and no attaching.
    return ViewDataBinding.<SectionGradientBinding>inflateInternal(inflater, 2131559442, null, false, component);
  }

  public static SectionGradientBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SectionGradientBinding bind(@NonNull View view, @Nullable Object component) {
    // This layout id must stay equal to the one in both inflate paths, or the cast fails.
    return (SectionGradientBinding)bind(component, view, 2131559442);
  }
}
