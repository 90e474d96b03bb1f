/*
 * Holds typed references to the views of R.layout.layout_speak_result_card and offers static
 * factories that either inflate that layout or wrap a view already inflated from it. Every factory
 * ends in ViewDataBinding's inflateInternal or bind with the same layout id. The concrete subclass
 * that the library creates supplies the views to the protected constructor. Overloads without a
 * component argument fill it in from DataBindingUtil.getDefaultComponent().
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

import com.teltatro.R;
import com.teltatro.lesson.question.choose.base.view.CelebrateView;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.zalsalix.ui.SkeletonView;

/**
 * Typed access to the eleven views of R.layout.layout_speak_result_card, including custom widgets from this
 * app and com.zalsalix.ui. Every field is final and set once in the constructor.
 */
public abstract class CelebrateScoreBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cardBg;

  @NonNull
  public final RCRelativeLayout cardContainer;

  @NonNull
  public final CelebrateView celebrate;

  @NonNull
  public final PowerFlowLayout pinyinLayout;

  @NonNull
  public final RCRelativeLayout scoreLayout;

  @NonNull
  public final TextView scoreTxt;

  @NonNull
  public final PowerFlowLayout sentenceLayout;

  @NonNull
  public final SkeletonView skeleton;

  @NonNull
  public final RCRelativeLayout strokeBoard;

  @NonNull
  public final TextView trans;

  @NonNull
  public final View transCover;

  /**
   * Subclasses pass the views in exactly this parameter order. Several share a type (three
   * RCRelativeLayout, two PowerFlowLayout, two TextView), so a swapped argument still compiles and
   * binds a field to the wrong view.
   */
  protected CelebrateScoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cardBg, RCRelativeLayout cardContainer, CelebrateView celebrate,
      PowerFlowLayout pinyinLayout, RCRelativeLayout scoreLayout, TextView scoreTxt,
      PowerFlowLayout sentenceLayout, SkeletonView skeleton, RCRelativeLayout strokeBoard,
      TextView trans, View transCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardBg = cardBg;
    this.cardContainer = cardContainer;
    this.celebrate = celebrate;
    this.pinyinLayout = pinyinLayout;
    this.scoreLayout = scoreLayout;
    this.scoreTxt = scoreTxt;
    this.sentenceLayout = sentenceLayout;
    this.skeleton = skeleton;
    this.strokeBoard = strokeBoard;
    this.trans = trans;
    this.transCover = transCover;
  }

  @NonNull
  public static CelebrateScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which passes a null parent and false, so the new tree
    // is returned detached from any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CelebrateScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CelebrateScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true the inflated root is added to parent. When it is false, parent
    // is still handed to the inflater but only supplies layout params.
    return ViewDataBinding.<CelebrateScoreBinding>inflateInternal(inflater, R.layout.layout_speak_result_card, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static CelebrateScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent: the root takes no layout params from a
    // container and is not attached.
    return ViewDataBinding.<CelebrateScoreBinding>inflateInternal(inflater, R.layout.layout_speak_result_card, null, false, component);
  }

  public static CelebrateScoreBinding bind(@NonNull View view) {
    // Uses the default component, so it behaves as the two-argument bind with
    // DataBindingUtil.getDefaultComponent().
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CelebrateScoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns the binding for this view under this layout id, and it is cast to this
    // type here.
    return (CelebrateScoreBinding)bind(component, view, R.layout.layout_speak_result_card);
  }
}
