/*
 * An abstract data binding for a rating layout with five public views; the data-binding library
 * supplies the concrete subclass. Every inflate and bind overload ends in one of two base-class
 * calls with the same layout ID. The shorter overloads fill in DataBindingUtil's default
 * component, and the deprecated ones take the component explicitly.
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

import com.teltatro.views.widgets.RateStarView;
import com.zalsalix.ui.common.HCButton;

public abstract class LessonRateBinding extends ViewDataBinding {
  @NonNull
  public final HCButton buttonContinue;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final ImageView intro;

  @NonNull
  public final RateStarView rateBar;

  @NonNull
  public final TextView title;

  /**
   * Subclasses pass the views by position in this parameter order; each field is final and
   * assigned once.
   */
  protected LessonRateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HCButton buttonContinue, LinearLayout buttonLayout, ImageView intro, RateStarView rateBar,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContinue = buttonContinue;
    this.buttonLayout = buttonLayout;
    this.intro = intro;
    this.rateBar = rateBar;
    this.title = title;
  }

  @NonNull
  public static LessonRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, giving the same result as the deprecated overload called with
    // that component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LessonRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the root is returned detached.
    return ViewDataBinding.<LessonRateBinding>inflateInternal(inflater, 2131558765, null, false, component);
  }

  @NonNull
  public static LessonRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a non-null root with attachToRoot true adds the new view to that root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LessonRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LessonRateBinding>inflateInternal(inflater, 2131558765, root, attachToRoot, component);
  }

  /**
   * For a view already inflated from this layout; delegates with the default component.
   */
  public static LessonRateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LessonRateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning a binding of this type for this layout ID.
    return (LessonRateBinding)bind(component, view, 2131558765);
  }
}
