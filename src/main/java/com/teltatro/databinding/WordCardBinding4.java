/*
 * Declares typed handles for a data-binding layout of eighteen views, a FrameLayout mainContainer
 * with card containers, buttons, titles, icon rows, MasteryCornerLabels and two GradientLayouts,
 * which a concrete subclass fills in through the protected constructor. Several views come in
 * plain and second pairs of the same type. The static factories pair up: each plain one supplies
 * DataBindingUtil's default component and delegates to a deprecated counterpart that inflates or
 * binds the same layout resource and casts to this type. inflateView never attaches, while
 * inflateViewWithRoot passes its root and attachToRoot through.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.kotlin.widget.MasteryCornerLabel;
import com.teltatro.ui.tt.GradientLayout;

public abstract class WordCardBinding4 extends ViewDataBinding {
  @NonNull
  public final TextView collapseText;

  @NonNull
  public final ImageButton collectButton;

  /**
   * Six fields have a second counterpart of the same type, for the collect button, card container,
   * delete button, grammar title, icon layout and mastery label.
   */
  @NonNull
  public final ImageButton secondCollectButton;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final CardView secondCardContainer;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * coverDayLayout and coverNightLayout are both GradientLayouts, and nothing here ties either one
   * to a condition.
   */
  @NonNull
  public final GradientLayout coverDayLayout;

  @NonNull
  public final GradientLayout coverNightLayout;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final ImageButton secondDeleteButton;

  @NonNull
  public final TextView grammarTitleText;

  @NonNull
  public final TextView secondGrammarTitleText;

  @NonNull
  public final LinearLayout iconLayout;

  @NonNull
  public final LinearLayout secondIconLayout;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final MasteryCornerLabel masteryLabel;

  @NonNull
  public final MasteryCornerLabel secondMasteryLabel;

  @NonNull
  public final LinearLayout wordsContainer;

  /**
   * The eighteen parameters follow the field declaration order; many share a type, so a subclass
   * that passes the plain and second views in swapped order still compiles and binds the wrong
   * views.
   */
  protected WordCardBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      TextView collapseText, ImageButton collectButton, ImageButton secondCollectButton,
      CardView cardContainer, CardView secondCardContainer, ConstraintLayout contentLayout,
      GradientLayout coverDayLayout, GradientLayout coverNightLayout, ImageButton deleteButton,
      ImageButton secondDeleteButton, TextView grammarTitleText, TextView secondGrammarTitleText,
      LinearLayout iconLayout, LinearLayout secondIconLayout, FrameLayout mainContainer,
      MasteryCornerLabel masteryLabel, MasteryCornerLabel secondMasteryLabel,
      LinearLayout wordsContainer) {
    // _localFieldCount sizes the observable fields the subclass tracks in ViewDataBinding; the
    // views themselves are stored only in the final fields below.
    super(_bindingComponent, _root, _localFieldCount);
    this.collapseText = collapseText;
    this.collectButton = collectButton;
    this.secondCollectButton = secondCollectButton;
    this.cardContainer = cardContainer;
    this.secondCardContainer = secondCardContainer;
    this.contentLayout = contentLayout;
    this.coverDayLayout = coverDayLayout;
    this.coverNightLayout = coverNightLayout;
    this.deleteButton = deleteButton;
    this.secondDeleteButton = secondDeleteButton;
    this.grammarTitleText = grammarTitleText;
    this.secondGrammarTitleText = secondGrammarTitleText;
    this.iconLayout = iconLayout;
    this.secondIconLayout = secondIconLayout;
    this.mainContainer = mainContainer;
    this.masteryLabel = masteryLabel;
    this.secondMasteryLabel = secondMasteryLabel;
    this.wordsContainer = wordsContainer;
  }

  @NonNull
  public static WordCardBinding4 inflateView(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller places getRoot in a hierarchy
    // itself.
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WordCardBinding4 inflateViewWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateViewWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static WordCardBinding4 bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WordCardBinding4 inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // The cast relies on the binding created for this layout resource being a WordCardBinding4
    // subclass.
    return (WordCardBinding4)ViewDataBinding.inflateInternal(inflater, 2131559332, null, false, _bindingComponent);
  }

  @Deprecated
  @NonNull
  public static WordCardBinding4 inflateViewWithRootAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // With attachToRoot true the inflated view is added to root, so root must be non-null in that
    // case.
    return (WordCardBinding4)ViewDataBinding.inflateInternal(inflater, 2131559332, root, attachToRoot, _bindingComponent);
  }

  @Deprecated
  public static WordCardBinding4 bindViewWithComponent(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // Works on an already-inflated view looked up by the same layout resource, so the view is
    // expected to come from that layout.
    return (WordCardBinding4)bind(_bindingComponent, view, 2131559332);
  }
}
