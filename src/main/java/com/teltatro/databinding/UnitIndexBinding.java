/*
 * Abstract typed holder for the layout_tt_play_unit_view layout in the data binding library. A
 * concrete subclass passes in the five views the library locates, and they stay as final public
 * fields. Every inflate and bind overload ends in a library call keyed by that layout id. The
 * shorter overloads fill in the process-wide default component.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.views.widgets.RCRelativeLayout;

public abstract class UnitIndexBinding extends ViewDataBinding {
  @NonNull
  public final TextView indexText;

  @NonNull
  public final RCRelativeLayout normalIndex;

  @NonNull
  public final View normalIndexBg;

  @NonNull
  public final View playIcon;

  @NonNull
  public final TextView unitTitle;

  /**
   * Arguments are stored in this order, so the two TextViews must not be swapped by the subclass;
   * the compiler would not catch it.
   */
  protected UnitIndexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView indexTxt, RCRelativeLayout normalIndex, View normalIndexBg, View playIcon,
      TextView unitTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indexText = indexTxt;
    this.normalIndex = normalIndex;
    this.normalIndexBg = normalIndexBg;
    this.playIcon = playIcon;
    this.unitTitle = unitTitle;
  }

  @NonNull
  public static UnitIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is returned detached and without container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UnitIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds only the default component; root and attachToRoot pass through.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UnitIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Library inflation for this layout id; it returns the concrete subclass typed as this class.
    return ViewDataBinding.<UnitIndexBinding>inflateInternal(inflater, R.layout.layout_tt_play_unit_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static UnitIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and no attach.
    return ViewDataBinding.<UnitIndexBinding>inflateInternal(inflater, R.layout.layout_tt_play_unit_view, null, false, component);
  }

  public static UnitIndexBinding bind(@NonNull View view) {
    // Binds an existing view of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UnitIndexBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding registered for this layout id on an existing view and narrows it to
    // this type.
    return (UnitIndexBinding)bind(component, view, R.layout.layout_tt_play_unit_view);
  }
}
