/*
 * Abstract data-binding class for a tone keyboard layout. It exposes a tooltip container, the
 * ToneKeyboardView and its LinearLayout container, a PinyinView, play and slow buttons, and a
 * title text. Every inflate and bind overload delegates to ViewDataBinding with the same layout
 * id, filling in DataBindingUtil's default component when none is given.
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

import com.teltatro.zalnevio.view.PinyinView;
import com.teltatro.zalnevio.view.ToneKeyboardView;
import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public abstract class ToneKeyboardBinding extends ViewDataBinding {
  @NonNull
  public final ToolTipRelativeLayout toolTipContainer;

  @NonNull
  public final ToneKeyboardView keyboardView;

  @NonNull
  public final LinearLayout keyboardContainer;

  @NonNull
  public final PinyinView pinyinView;

  @NonNull
  public final CustomButton playButton;

  @NonNull
  public final CustomButton slowButton;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters map one to one onto the final fields, in declaration order, and _localFieldCount is
   * forwarded unchanged to ViewDataBinding.
   */
  protected ToneKeyboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolTipRelativeLayout toolTipContainer, ToneKeyboardView keyboardView,
      LinearLayout keyboardContainer, PinyinView pinyinView, CustomButton playButton,
      CustomButton slowButton, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolTipContainer = toolTipContainer;
    this.keyboardView = keyboardView;
    this.keyboardContainer = keyboardContainer;
    this.pinyinView = pinyinView;
    this.playButton = playButton;
    this.slowButton = slowButton;
    this.titleText = titleText;
  }

  @NonNull
  public static ToneKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload chains through the component overload, so it ends at the same inflateInternal
    // call with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToneKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToneKeyboardBinding>inflateInternal(inflater, 2131558902, null, false, component);
  }

  @NonNull
  public static ToneKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToneKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, root receives the inflated hierarchy; with false, root only informs
    // the layout params of the new views.
    return ViewDataBinding.<ToneKeyboardBinding>inflateInternal(inflater, 2131558902, root, attachToRoot, component);
  }

  public static ToneKeyboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToneKeyboardBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id here matches inflate, so binding a view from that layout yields this class,
    // and the cast narrows the base type returned.
    return (ToneKeyboardBinding)bind(component, view, 2131558902);
  }
}
