/*
 * Collects the views of a data-binding layout: a CountingBoard, a CountDownStar, a bestBoard frame
 * with its bestText, a progress text, and a stop control made of a plain View and an ImageView.
 * Instances are created by ViewDataBinding through static bind and inflate helpers. Each helper
 * that lacks a component argument forwards DataBindingUtil's default component to its counterpart,
 * and those counterparts share one fixed layout id.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.newgame.view.CountDownStar;
import com.teltatro.newgame.view.CountingBoard;

public abstract class CountingGameBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bestBoard;

  @NonNull
  public final TextView bestText;

  @NonNull
  public final CountDownStar countDownStars;

  @NonNull
  public final CountingBoard countingBoard;

  @NonNull
  public final TextView progressText;

  /**
   * Typed only as View, so callers reach it through the plain View API, for example for clicks or
   * visibility.
   */
  @NonNull
  public final View stopButton;

  @NonNull
  public final ImageView stopImage;

  /**
   * Four constructor names differ from the fields they fill: countdownStars goes to
   * countDownStars, progress to progressText, stopBtn to stopButton and stopGame to stopImage.
   */
  protected CountingGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bestBoard, TextView bestText, CountDownStar countdownStars,
      CountingBoard countingBoard, TextView progress, View stopBtn, ImageView stopGame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bestBoard = bestBoard;
    this.bestText = bestText;
    this.countDownStars = countdownStars;
    this.countingBoard = countingBoard;
    this.progressText = progress;
    this.stopButton = stopBtn;
    this.stopImage = stopGame;
  }

  /**
   * Works only on a hierarchy from the matching layout, since the library's result is cast to
   * CountingGameBinding.
   */
  public static CountingGameBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CountingGameBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (CountingGameBinding) ViewDataBinding.bind(component, view, 2131558908);
  }

  @NonNull
  public static CountingGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CountingGameBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root, the inflated view gets no parent layout params and attachToRoot has no
    // effect.
    return inflateWithParentAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CountingGameBinding inflateWithParentAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CountingGameBinding>inflateInternal(inflater, 2131558908, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CountingGameBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent fixed to null and attach fixed to false; otherwise the same as
    // inflateWithParentAndComponent.
    return ViewDataBinding.<CountingGameBinding>inflateInternal(inflater, 2131558908, null, false, component);
  }
}
