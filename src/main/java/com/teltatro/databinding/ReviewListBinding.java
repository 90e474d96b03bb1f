/*
 * Holds the eight views of the game end screen as final fields for a concrete subclass to set
 * through the protected constructor. The static inflate and bind both use the default component
 * and the activity_game_end layout id, and cast the binding they get back. Unlike the reading item
 * binding, there is no overload that takes a component.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.ui.tt.GradientLayout;
import com.zalsalix.ui.common.HCButton;

/**
 * Views of the game and speaking ending list (activity_game_end): the results list with its
 * header, the gradient behind it and the two bottom buttons. ListButtonsBinding fills it.
 */
public abstract class ReviewListBinding extends ViewDataBinding {
  @NonNull
  public final GradientLayout bottomGradient;

  @NonNull
  public final HCButton btnDone;

  @NonNull
  public final HCButton btnReplay;

  @NonNull
  public final GradientLayout gradientBg;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final ListView listReview;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RelativeLayout rlContainer;

  /**
   * Eight views in a fixed order. The two HCButtons, the two GradientLayouts and the two
   * RelativeLayouts share types, so swapping either of a pair compiles and runs but fills the
   * wrong field.
   */
  protected ReviewListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GradientLayout bottomGradient, HCButton btnDone, HCButton btnReplay, GradientLayout gradientBg,
      RelativeLayout layoutContent, ListView listReview, LinearLayout llBottom, RelativeLayout rlContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomGradient = bottomGradient;
    this.btnDone = btnDone;
    this.btnReplay = btnReplay;
    this.gradientBg = gradientBg;
    this.layoutContent = layoutContent;
    this.listReview = listReview;
    this.llBottom = llBottom;
    this.rlContainer = rlContainer;
  }

  @NonNull
  public static ReviewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates activity_game_end and returns the mapped binding. root only
    // supplies layout parameters unless attachToRoot is true.
    return (ReviewListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_game_end, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ReviewListBinding bind(@NonNull View view) {
    // Looks up the binding for an already inflated view by the same layout id and casts it to this
    // type.
    return (ReviewListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_game_end);
  }
}
