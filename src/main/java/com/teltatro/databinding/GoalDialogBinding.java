/*
 * Data-binding holder for the goal_dialog layout, exposing its background frame, cover image, text
 * views, goal layout, step view and HCButton. Callers obtain it by inflate, which builds
 * goal_dialog, or by bind, which wraps a view already inflated from it. Both routes end in
 * ViewDataBinding static calls keyed by R.layout.goal_dialog, and those calls return the concrete
 * subclass that fills the fields. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.zalsalix.ui.common.HCButton;

public abstract class GoalDialogBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout background;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView goalInfo;

  @NonNull
  public final LinearLayout goalLayout;

  @NonNull
  public final TextView goalTitle;

  @NonNull
  public final HCButton okButton;

  /**
   * stepView is typed as a plain View, so callers get only the View API without casting.
   */
  @NonNull
  public final View stepView;

  @NonNull
  public final TextView titleView;

  /**
   * Each argument lands in the field of the same name. goalInfo, goalTitle and titleView are all
   * TextViews, so a subclass that passes them out of order still compiles but wires the wrong
   * text.
   */
  protected GoalDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout background, ImageView cover, TextView goalInfo, LinearLayout goalLayout,
      TextView goalTitle, HCButton okButton, View stepView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.cover = cover;
    this.goalInfo = goalInfo;
    this.goalLayout = goalLayout;
    this.goalTitle = goalTitle;
    this.okButton = okButton;
    this.stepView = stepView;
    this.titleView = titleView;
  }

  @NonNull
  public static GoalDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // This goes through the deprecated component overload with the default component, inflating
    // with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GoalDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is supplied here, so callers of this overload never pass one
    // themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GoalDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path reaches this layout id, so the binding type returned is always the one
    // registered for goal_dialog.
    return ViewDataBinding.<GoalDialogBinding>inflateInternal(inflater, R.layout.goal_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static GoalDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This is the same as passing a null root and false to the four-argument overload above.
    return ViewDataBinding.<GoalDialogBinding>inflateInternal(inflater, R.layout.goal_dialog, null, false, component);
  }

  public static GoalDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GoalDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view came from goal_dialog, because the base lookup chooses the binding
    // class from that layout id.
    return (GoalDialogBinding)bind(component, view, R.layout.goal_dialog);
  }
}
