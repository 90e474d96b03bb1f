/*
 * Abstract data binding base for a result screen layout: it holds final references to fourteen
 * views and offers static factories that create or wrap an instance. Every inflate overload ends
 * in ViewDataBinding.inflateInternal and both bind overloads end in ViewDataBinding.bind, all with
 * the same integer constant. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). A concrete subclass supplies the views through the
 * protected constructor, so each field is set once and never changes afterwards.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.ui.tt.GradientLayout;
import com.teltatro.views.widgets.ColorArcProgressBar;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.zalsalix.ui.ExpView;
import com.zalsalix.ui.common.HCButton;

public abstract class GameResultBinding extends ViewDataBinding {

  @NonNull
  public final GradientLayout bgGradientHeader;

  @NonNull
  public final FrameLayout bgScore;

  @NonNull
  public final HCButton continueBtn;

  @NonNull
  public final ExpView expView;

  @NonNull
  public final TextView highScore;

  @NonNull
  public final RCRelativeLayout highScoreLabel;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final HCButton onceAgain;

  @NonNull
  public final ColorArcProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView score;

  @NonNull
  public final View step;

  @NonNull
  public final TextView subScore;

  @NonNull
  public final TextView title;

  /**
   * Stores each view argument in the field of the same name, except rv, which goes to
   * recyclerView, and hands the first three arguments to ViewDataBinding. highScore, score,
   * subScore and title are all TextView, so swapping two of them in a subclass call still compiles
   * but binds each field to the other view.
   */
  protected GameResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GradientLayout bgGradientHeader, FrameLayout bgScore, HCButton continueBtn,
      ExpView expView, TextView highScore, RCRelativeLayout highScoreLabel,
      RelativeLayout mainLayout, HCButton onceAgain, ColorArcProgressBar progressBar,
      RecyclerView rv, TextView score, View step, TextView subScore, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgGradientHeader = bgGradientHeader;
    this.bgScore = bgScore;
    this.continueBtn = continueBtn;
    this.expView = expView;
    this.highScore = highScore;
    this.highScoreLabel = highScoreLabel;
    this.mainLayout = mainLayout;
    this.onceAgain = onceAgain;
    this.progressBar = progressBar;
    this.recyclerView = rv;
    this.score = score;
    this.step = step;
    this.subScore = subScore;
    this.title = title;
  }

  @NonNull
  public static GameResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root gets no layout params from a container, and
    // forwards the default component to the deprecated component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GameResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the new tree is added to root; when it is false, root can still
    // supply layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The integer constant must stay identical in all four library calls of this class.
    return ViewDataBinding.<GameResultBinding>inflateInternal(inflater, 2131558467, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static GameResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GameResultBinding>inflateInternal(inflater, 2131558467, null, false, component);
  }

  public static GameResultBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated instead of creating a new one; the cast in the
    // component overload assumes the library returns this type for that view and constant.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameResultBinding bind(@NonNull View view, @Nullable Object component) {
    return (GameResultBinding)bind(component, view, 2131558467);
  }
}
