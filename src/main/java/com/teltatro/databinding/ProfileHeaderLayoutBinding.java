/*
 * Exposes the eleven views of a profile header data-binding layout: images, gradient layouts, the
 * go arrow and its button, the header bar, three text views, a flow layout and the main container.
 * Instances come from bind on an existing view or from inflateInternal on a new inflation, and
 * both use the same layout id. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and then forward to the deprecated overloads that take
 * one.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.profile.view.HeaderBar;
import com.teltatro.ui.tt.GradientLayout;
import com.teltatro.views.widgets.PowerFlowLayout;

public abstract class ProfileHeaderLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final GradientLayout coverGradient;

  @NonNull
  public final ImageView goArrow;

  @NonNull
  public final FrameLayout goButton;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final TextView introText;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final PowerFlowLayout sentenceLayout;

  @NonNull
  public final TextView titleTrans;

  @NonNull
  public final GradientLayout topGradient;

  /**
   * Only assigns fields. The parameters cover, coverG, goBtn, intro, loading and topG are stored
   * as coverImage, coverGradient, goButton, introText, loadingText and topGradient, and the others
   * keep their names.
   */
  protected ProfileHeaderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cover, GradientLayout coverG, ImageView goArrow, FrameLayout goBtn,
      HeaderBar headerBar, TextView intro, TextView loading, ConstraintLayout mainContainer,
      PowerFlowLayout sentenceLayout, TextView titleTrans, GradientLayout topG) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = cover;
    this.coverGradient = coverG;
    this.goArrow = goArrow;
    this.goButton = goBtn;
    this.headerBar = headerBar;
    this.introText = intro;
    this.loadingText = loading;
    this.mainContainer = mainContainer;
    this.sentenceLayout = sentenceLayout;
    this.titleTrans = titleTrans;
    this.topGradient = topG;
  }

  public static ProfileHeaderLayoutBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileHeaderLayoutBinding bindView(@NonNull View view,
      @Nullable Object component) {
    // The cast to this type holds only when the view belongs to the layout this id names; any
    // other layout fails at run time.
    return (ProfileHeaderLayoutBinding)bind(component, view, 2131559088);
  }

  @NonNull
  public static ProfileHeaderLayoutBinding inflateView(@NonNull LayoutInflater inflater) {
    // Resolves to the two-argument overload below, which inflates with a null parent and
    // attachToRoot false.
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProfileHeaderLayoutBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProfileHeaderLayoutBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, root must be the container that receives the header; with false,
    // root is used only to resolve layout params, if it is given.
    return (ProfileHeaderLayoutBinding)inflateInternal(inflater, 2131559088, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ProfileHeaderLayoutBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, so the caller decides where the header goes and when it is added.
    return (ProfileHeaderLayoutBinding)inflateInternal(inflater, 2131559088, null, false, component);
  }
}
