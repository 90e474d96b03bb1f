/*
 * Abstract data-binding holder for a dialog layout. It holds a highlight view, title and subtitle
 * texts, a quit image and two buttons named for later and turn-on actions, set inside nested
 * constraint containers. Callers get instances only through the static inflateView and bindView
 * factories, then use the public final fields. Each factory delegates to ViewDataBinding with one
 * shared integer. The overloads without a component argument fill in DataBindingUtil's default
 * component and forward to the deprecated variants that take one.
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

import com.teltatro.views.HightLightView;
import com.zalsalix.ui.common.HCButton;

public abstract class HighlightDialogBinding extends ViewDataBinding {
  @NonNull
  public final HightLightView highlightView;

  @NonNull
  public final ConstraintLayout innerContainer;

  @NonNull
  public final HCButton laterButton;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final ImageView quitImage;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final HCButton turnOnButton;

  /**
   * Several parameters are renamed on assignment: hightlightView becomes highlightView, later
   * becomes laterButton, quitImg becomes quitImage and turnOn becomes turnOnButton. The two
   * HCButton arguments and the two TextView arguments share types, so passing them swapped would
   * compile but bind the wrong views.
   */
  protected HighlightDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HightLightView hightlightView, ConstraintLayout innerContainer, HCButton later,
      ConstraintLayout mainContainer, ImageView quitImg, TextView subTitle, TextView title,
      HCButton turnOn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.highlightView = hightlightView;
    this.innerContainer = innerContainer;
    this.laterButton = later;
    this.mainContainer = mainContainer;
    this.quitImage = quitImg;
    this.subTitle = subTitle;
    this.title = title;
    this.turnOnButton = turnOn;
  }

  @NonNull
  public static HighlightDialogBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HighlightDialogBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root lets the inflater build layout parameters for that parent. When attachToRoot is
    // false, the caller must add the returned root view itself.
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HighlightDialogBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflateView and bindView methods here must keep this exact integer in step.
    return ViewDataBinding.inflateInternal(inflater, 2131559457, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HighlightDialogBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, 2131559457, null, false, component);
  }

  public static HighlightDialogBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HighlightDialogBinding bindView(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a binding made with the same integer the inflate methods use.
    return (HighlightDialogBinding)bind(component, view, 2131559457);
  }
}
