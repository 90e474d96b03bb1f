/*
 * Declares the data-binding holder for one layout resource. It exposes four views as public final
 * fields and offers static factories that either inflate that layout or wrap a view that is
 * already inflated. Every inflate overload ends in ViewDataBinding.inflateInternal, and every
 * bindView in ViewDataBinding.bind, with the same layout id. The data binding library therefore
 * picks the concrete subclass, which fills the fields through the protected constructor.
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
import com.teltatro.views.widgets.RCRelativeLayout;

public abstract class AichatOverLimitBinding extends ViewDataBinding {
  @NonNull
  public final RCRelativeLayout goBack;

  @NonNull
  public final HeaderBar header;

  @NonNull
  public final ImageView aichatOverLimitIcon;

  @NonNull
  public final TextView message;

  /**
   * Views are stored by argument position, so the icon passed third becomes aichatOverLimitIcon.
   * All four parameter types differ, so a misordered subclass call fails to compile rather than
   * mixing up views.
   */
  protected AichatOverLimitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RCRelativeLayout goBack, HeaderBar header, ImageView iconAichatOverLimit, TextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goBack = goBack;
    this.header = header;
    this.aichatOverLimitIcon = iconAichatOverLimit;
    this.message = message;
  }

  @NonNull
  public static AichatOverLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with a null root and attachToRoot
    // false. LayoutInflater therefore ignores the layout_ attributes on the layout's root until
    // the caller adds the view to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AichatOverLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AichatOverLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AichatOverLimitBinding>inflateInternal(inflater, 2131559093, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AichatOverLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AichatOverLimitBinding>inflateInternal(inflater, 2131559093, null, false, component);
  }

  public static AichatOverLimitBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AichatOverLimitBinding bindView(@NonNull View view, @Nullable Object component) {
    // If the view already carries a binding, ViewDataBinding.bind returns that one instead of
    // building another. Otherwise the binding is made for this layout id, so the view must have
    // been inflated from that layout.
    return (AichatOverLimitBinding)bind(component, view, 2131559093);
  }
}
