/*
 * Holds the clock image, the two text views and the main container of a data-binding layout, and
 * creates instances by binding an existing view or by inflating the layout anew. The bind path and
 * the inflateInternal path share one layout id. The overloads that take no component forward
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that do.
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

public abstract class CountDownPunishLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView clockImage;

  @NonNull
  public final TextView countDownText;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final TextView punishText;

  /**
   * The parameters clock, countDown and punishTxt are stored as clockImage, countDownText and
   * punishText. The parent constructor gets the component, the root and the local field count
   * before any view is assigned.
   */
  protected CountDownPunishLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView clock, TextView countDown, ConstraintLayout mainContainer,
      TextView punishTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clockImage = clock;
    this.countDownText = countDown;
    this.mainContainer = mainContainer;
    this.punishText = punishTxt;
  }

  public static CountDownPunishLayoutBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CountDownPunishLayoutBinding bindView(@NonNull View view,
      @Nullable Object component) {
    // Fails at the cast if the view was inflated from a layout other than the one this id names.
    return (CountDownPunishLayoutBinding)bind(component, view, 2131559148);
  }

  @NonNull
  public static CountDownPunishLayoutBinding inflateView(@NonNull LayoutInflater inflater) {
    // Chains to the component overload below, which inflates with a null parent and no attachment.
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CountDownPunishLayoutBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CountDownPunishLayoutBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root as part of the call, so the
    // caller must not add it again.
    return (CountDownPunishLayoutBinding)inflateInternal(inflater, 2131559148, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CountDownPunishLayoutBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (CountDownPunishLayoutBinding)inflateInternal(inflater, 2131559148, null, false, component);
  }
}
