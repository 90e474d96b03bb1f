/*
 * Declares ten views of one layout, a Lottie animation, three ImageViews, three TextViews, a
 * tooltip container, an RCRelativeLayout and a scroll view, for a data-binding subclass to fill.
 * All inflate overloads reach ViewDataBinding.inflateInternal with layout id 2131558841, and both
 * bind overloads reach the inherited bind with the same id. The overloads without a component
 * supply DataBindingUtil's default.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public abstract class ReplayExplainBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animateView;

  @NonNull
  public final ImageView animateIcon;

  @NonNull
  public final ToolTipRelativeLayout baseContainer;

  @NonNull
  public final TextView explainText;

  @NonNull
  public final TextView hanziText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RCRelativeLayout replayBtn;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView speakerIcon;

  @NonNull
  public final TextView transText;

  /**
   * Parameter names differ from the fields: explain, hanzi, speaker and trans are stored as
   * explainText, hanziText, speakerIcon and transText. Order matters most among the three
   * TextViews and three ImageViews, where a swap compiles but binds the wrong view.
   */
  protected ReplayExplainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animateView, ImageView animateIcon,
      ToolTipRelativeLayout baseContainer, TextView explain, TextView hanzi, ImageView image,
      RCRelativeLayout replayBtn, NestedScrollView scrollView, ImageView speaker,
      TextView trans) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animateView = animateView;
    this.animateIcon = animateIcon;
    this.baseContainer = baseContainer;
    this.explainText = explain;
    this.hanziText = hanzi;
    this.image = image;
    this.replayBtn = replayBtn;
    this.scrollView = scrollView;
    this.speakerIcon = speaker;
    this.transText = trans;
  }

  @NonNull
  public static ReplayExplainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ReplayExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the layout root's layout parameters are not resolved against any
    // container.
    return ViewDataBinding.<ReplayExplainBinding>inflateInternal(inflater, 2131558841, null, false, component);
  }

  @NonNull
  public static ReplayExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ReplayExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReplayExplainBinding>inflateInternal(inflater, 2131558841, root, attachToRoot, component);
  }

  public static ReplayExplainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ReplayExplainBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves to the inherited three-argument bind; the cast assumes the library returns a
    // subclass of this type for this layout id.
    return (ReplayExplainBinding)bind(component, view, 2131558841);
  }
}
