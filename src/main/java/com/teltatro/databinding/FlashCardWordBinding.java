/*
 * Holds typed references to the views of a flash-card word layout and provides the static entry
 * points that create a binding for it. inflate builds a new view tree from the layout resource,
 * and bind wraps a tree that already exists. Each overload without a component argument looks up
 * DataBindingUtil's default component and forwards to the overload that takes one. The class is
 * abstract, so a concrete subclass supplies the binding logic and passes the views it found into
 * the protected constructor.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.review.kotlin.widget.FlashCardSectionTitleView;
import com.teltatro.review.kotlin.widget.HC3WordCharacterDetailView;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.zalsalix.ui.WgrTextView;

public abstract class FlashCardWordBinding extends ViewDataBinding {
  /**
   * Every view field is final and marked non-null, so a subclass must supply a real view for each
   * one. Each is assigned once in the constructor and never replaced.
   */
  @NonNull
  public final ImageButton btnCollect;

  @NonNull
  public final ImageView btnSpeak;

  @NonNull
  public final LinearLayout characterContainer;

  @NonNull
  public final HC3WordCharacterDetailView characterDetail;

  @NonNull
  public final FlashCardSectionTitleView characterTitle;

  @NonNull
  public final NestedScrollView contentScrollLayout;

  @NonNull
  public final TextView hanViet;

  @NonNull
  public final LinearLayout hanVietContainer;

  @NonNull
  public final LinearLayout literalContainer;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final LinearLayout meaningContainer;

  @NonNull
  public final PowerFlowLayout posInfo;

  @NonNull
  public final Space sentenceBottomGap;

  @NonNull
  public final LinearLayout sentenceContainer;

  @NonNull
  public final LinearLayout sentenceHolder;

  @NonNull
  public final FlashCardSectionTitleView sentenceTitle;

  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final FlashCardSectionTitleView tvHanVietTitle;

  @NonNull
  public final FlashCardSectionTitleView tvLiterTitle;

  @NonNull
  public final TextView tvLiteralTrans;

  @NonNull
  public final WgrTextView tvPinyin;

  @NonNull
  public final TextView tvTrans;

  @NonNull
  public final FlashCardSectionTitleView tvTransTitle;

  @NonNull
  public final TextView tvTxt;

  @NonNull
  public final Barrier wordBottom;

  /**
   * Passes the component, root and local field count to ViewDataBinding unchanged, then stores
   * each view argument in the field of the same name. The arguments are positional, so a subclass
   * must list them in exactly this order.
   */
  protected FlashCardWordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnCollect, ImageView btnSpeak, LinearLayout characterContainer,
      HC3WordCharacterDetailView characterDetail, FlashCardSectionTitleView characterTitle,
      NestedScrollView contentScrollLayout, TextView hanViet, LinearLayout hanVietContainer,
      LinearLayout literalContainer, LinearLayout mainContainer, LinearLayout meaningContainer,
      PowerFlowLayout posInfo, Space sentenceBottomGap, LinearLayout sentenceContainer,
      LinearLayout sentenceHolder, FlashCardSectionTitleView sentenceTitle,
      ConstraintLayout topContainer, FlashCardSectionTitleView tvHanVietTitle,
      FlashCardSectionTitleView tvLiterTitle, TextView tvLiteralTrans, WgrTextView tvPinyin,
      TextView tvTrans, FlashCardSectionTitleView tvTransTitle, TextView tvTxt, Barrier wordBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCollect = btnCollect;
    this.btnSpeak = btnSpeak;
    this.characterContainer = characterContainer;
    this.characterDetail = characterDetail;
    this.characterTitle = characterTitle;
    this.contentScrollLayout = contentScrollLayout;
    this.hanViet = hanViet;
    this.hanVietContainer = hanVietContainer;
    this.literalContainer = literalContainer;
    this.mainContainer = mainContainer;
    this.meaningContainer = meaningContainer;
    this.posInfo = posInfo;
    this.sentenceBottomGap = sentenceBottomGap;
    this.sentenceContainer = sentenceContainer;
    this.sentenceHolder = sentenceHolder;
    this.sentenceTitle = sentenceTitle;
    this.topContainer = topContainer;
    this.tvHanVietTitle = tvHanVietTitle;
    this.tvLiterTitle = tvLiterTitle;
    this.tvLiteralTrans = tvLiteralTrans;
    this.tvPinyin = tvPinyin;
    this.tvTrans = tvTrans;
    this.tvTransTitle = tvTransTitle;
    this.tvTxt = tvTxt;
    this.wordBottom = wordBottom;
  }

  @NonNull
  public static FlashCardWordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, component) with the default component, which inflates with no
    // parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlashCardWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot true, the new tree is added to root. Otherwise
    // root, which may be null, is not given the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlashCardWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends either here or in the two-argument deprecated form. Both pass the
    // same layout resource id to inflateInternal, which inflates it and returns the binding typed
    // as this class.
    return ViewDataBinding.<FlashCardWordBinding>inflateInternal(inflater, 2131559519, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FlashCardWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false, so the returned
    // root view has no parent yet.
    return ViewDataBinding.<FlashCardWordBinding>inflateInternal(inflater, 2131559519, null, false, component);
  }

  public static FlashCardWordBinding bind(@NonNull View view) {
    // Wraps a view of this layout that is already inflated instead of creating a new one, using
    // the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlashCardWordBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding for this view and layout id. The cast assumes that
    // binding is of this type and throws ClassCastException if it is not.
    return (FlashCardWordBinding)bind(component, view, 2131559519);
  }
}
