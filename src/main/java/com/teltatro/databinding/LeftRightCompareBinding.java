/*
 * Declares the views of a data-binding layout: two ConstraintLayouts, an ImageView and six
 * TextViews, with three of the TextViews named for each side. It also provides the static
 * factories that produce the layout's concrete binding. inflateLayout creates the layout through
 * ViewDataBinding.inflateInternal, and bindLayout wraps an already inflated view through bind, all
 * with one shared layout id. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LeftRightCompareBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ConstraintLayout leftLayout;

  @NonNull
  public final TextView leftIntro;

  @NonNull
  public final TextView leftIntro2;

  @NonNull
  public final TextView leftNum;

  @NonNull
  public final ConstraintLayout rightLayout;

  @NonNull
  public final TextView rightIntro;

  @NonNull
  public final TextView rightIntro2;

  @NonNull
  public final TextView rightNum;

  /**
   * The nine view arguments map one to one onto the final fields. A subclass must pass them in
   * exactly this order, since six share the type TextView and a swap among them would still
   * compile.
   */
  protected LeftRightCompareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrow, ConstraintLayout leftLayout, TextView leftIntro, TextView leftIntro2,
      TextView leftNum, ConstraintLayout rightLayout, TextView rightIntro, TextView rightIntro2,
      TextView rightNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.leftLayout = leftLayout;
    this.leftIntro = leftIntro;
    this.leftIntro2 = leftIntro2;
    this.leftNum = leftNum;
    this.rightLayout = rightLayout;
    this.rightIntro = rightIntro;
    this.rightIntro2 = rightIntro2;
    this.rightNum = rightNum;
  }

  @NonNull
  public static LeftRightCompareBinding inflateLayout(@NonNull LayoutInflater inflater) {
    return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LeftRightCompareBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged, so with a non-null root and true the view is added
    // to root during inflation.
    return inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LeftRightCompareBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LeftRightCompareBinding>inflateInternal(inflater, 2131559341, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LeftRightCompareBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LeftRightCompareBinding>inflateInternal(inflater, 2131559341, null, false, component);
  }

  public static LeftRightCompareBinding bindLayout(@NonNull View view) {
    // Uses the default component, so a component set through DataBindingUtil.setDefaultComponent
    // applies here as well.
    return bindLayout(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LeftRightCompareBinding bindLayout(@NonNull View view, @Nullable Object component) {
    return (LeftRightCompareBinding)bind(component, view, 2131559341);
  }
}
