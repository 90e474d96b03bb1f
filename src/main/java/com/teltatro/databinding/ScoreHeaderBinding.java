/*
 * Abstract data binding base for a score header with four views: an ExpView, a CountingView and
 * two TextViews. A concrete subclass passes the views to the protected constructor. The static
 * factories either inflate a new tree through ViewDataBinding.inflateInternal or wrap an existing
 * one through ViewDataBinding.bind, each with the same integer constant. Overloads without a
 * component argument supply DataBindingUtil.getDefaultComponent().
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

import com.teltatro.newgame.view.CountingView;
import com.zalsalix.ui.ExpView;

public abstract class ScoreHeaderBinding extends ViewDataBinding {

  @NonNull
  public final ExpView expView;

  @NonNull
  public final CountingView highScoreLayout;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * subTitle and title are both TextView, so swapping them in a subclass call still compiles but
   * binds each field to the other view.
   */
  protected ScoreHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExpView expView, CountingView highScoreLayout, TextView subTitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expView = expView;
    this.highScoreLayout = highScoreLayout;
    this.subTitle = subTitle;
    this.title = title;
  }

  @NonNull
  public static ScoreHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ScoreHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScoreHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Keep this constant identical to the one in the other inflate overload and in bind.
    return ViewDataBinding.<ScoreHeaderBinding>inflateInternal(inflater, 2131559404, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ScoreHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ScoreHeaderBinding>inflateInternal(inflater, 2131559404, null, false, component);
  }

  public static ScoreHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScoreHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library returns a ScoreHeaderBinding for this view and constant.
    return (ScoreHeaderBinding)bind(component, view, 2131559404);
  }
}
