/*
 * Abstract base for a data-binding layout: it holds eight view fields that a subclass passes to
 * the protected constructor, and its static methods create or look up a binding for one layout
 * resource. The bind overloads attach a binding to a view that already exists, the inflate
 * overloads build the view tree first, and each overload without a component fills in
 * DataBindingUtil's default one before delegating to the deprecated form that takes it.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.ui.tt.GradientLayout;
import com.zalsalix.ui.common.HCButton;

public abstract class GradientHeaderBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView bg;

  @NonNull
  public final GradientLayout gradientBg2;

  @NonNull
  public final GradientLayout gradientBgFirstTime;

  @NonNull
  public final View header;

  @NonNull
  public final ImageView itemImg;

  @NonNull
  public final HCButton nextBtn;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  protected GradientHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView bg, GradientLayout gradientBg2, GradientLayout gradientBgFirstTime,
      View header, ImageView itemImg, HCButton nextBtn, TextView subTitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bg = bg;
    this.gradientBg2 = gradientBg2;
    this.gradientBgFirstTime = gradientBgFirstTime;
    this.header = header;
    this.itemImg = itemImg;
    this.nextBtn = nextBtn;
    this.subTitle = subTitle;
    this.title = title;
  }

  public static GradientHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GradientHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind finds the binding for this layout id through the given component; the
    // cast throws ClassCastException if the result is not a GradientHeaderBinding.
    return (GradientHeaderBinding)bind(component, view, 2131558770);
  }

  @NonNull
  public static GradientHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GradientHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GradientHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and creates its binding in one step, adding the tree to
    // root only when root is non-null and attachToRoot is true.
    return (GradientHeaderBinding)ViewDataBinding.inflateInternal(inflater, 2131558770, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static GradientHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, the same as the four-argument form called
    // with null and false.
    return (GradientHeaderBinding)ViewDataBinding.inflateInternal(inflater, 2131558770, null, false, component);
  }
}
