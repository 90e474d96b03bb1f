/*
 * Gives typed access to a badge's name and condition text, the badge view, a corner label, and a
 * progress bar with its text and container. Instances are created only through the static bind and
 * inflate overloads. Each ends in ViewDataBinding's bind or inflateInternal with a single integer
 * layout constant. The overloads without a component use DataBindingUtil's default one.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.badge.view.LevelBadgeView;
import com.zalsalix.ui.common.CornerTextLabel;
import com.zalsalix.ui.common.RCProgressBar;

public abstract class LevelBadgeBinding extends ViewDataBinding {
  @NonNull
  public final TextView badgeCondition;

  @NonNull
  public final TextView badgeName;

  @NonNull
  public final LevelBadgeView badgeView;

  @NonNull
  public final CornerTextLabel labelCard;

  @NonNull
  public final RCProgressBar progressBar;

  @NonNull
  public final TextView progressBarText;

  @NonNull
  public final ConstraintLayout progressLayout;

  /**
   * The seven views are assigned in parameter order, and progressBarTxt is stored as
   * progressBarText. Several parameters share the TextView type, so passing them in the wrong
   * order would still compile.
   */
  protected LevelBadgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView badgeCondition, TextView badgeName, LevelBadgeView badgeView,
      CornerTextLabel labelCard, RCProgressBar progressBar, TextView progressBarTxt,
      ConstraintLayout progressLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeCondition = badgeCondition;
    this.badgeName = badgeName;
    this.badgeView = badgeView;
    this.labelCard = labelCard;
    this.progressBar = progressBar;
    this.progressBarText = progressBarTxt;
    this.progressLayout = progressLayout;
  }

  public static LevelBadgeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LevelBadgeBinding bind(@NonNull View view, @Nullable Object component) {
    return (LevelBadgeBinding)bind(component, view, 2131559319);
  }

  @NonNull
  public static LevelBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument component overload, which inflates with a null parent and
    // without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LevelBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LevelBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed straight through; when it is true, the inflated hierarchy is added to
    // root.
    return (LevelBadgeBinding)inflateInternal(inflater, 2131559319, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LevelBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LevelBadgeBinding)inflateInternal(inflater, 2131559319, null, false, component);
  }
}
