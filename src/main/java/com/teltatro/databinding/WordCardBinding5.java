/*
 * Abstract data-binding base that exposes thirty-two views of one layout as public final fields,
 * filled once by a concrete subclass's constructor. Most views come in pairs, a plain field and an
 * Alt or Second field of the same type, alongside two Barrier helpers and two GradientLayout
 * views. The static inflate and bind helpers create the subclass through ViewDataBinding from one
 * layout resource id. Overloads without a component forward DataBindingUtil's default component to
 * the deprecated overloads, so every path shares that id.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.kotlin.widget.MasteryCornerLabel;
import com.teltatro.ui.tt.GradientLayout;
import com.zalsalix.ui.WgrTextView;

public abstract class WordCardBinding5 extends ViewDataBinding {
  /**
   * A Barrier is a ConstraintLayout helper that sits at the edge of the views it references and
   * draws nothing itself.
   */
  @NonNull
  public final Barrier barrierTop;

  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final TextView collapseText;

  @NonNull
  public final ImageButton collectButton;

  @NonNull
  public final ImageButton collectButtonAlt;

  @NonNull
  public final CardView contentCard;

  @NonNull
  public final CardView contentCardSecond;

  @NonNull
  public final ConstraintLayout contentBlock;

  @NonNull
  public final ConstraintLayout contentBlockAlt;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final GradientLayout coverDayView;

  @NonNull
  public final GradientLayout coverNightView;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final ImageButton deleteButtonAlt;

  @NonNull
  public final LinearLayout iconLayout;

  @NonNull
  public final LinearLayout iconLayoutAlt;

  @NonNull
  public final WgrTextView kpPinyinText;

  @NonNull
  public final WgrTextView kpPinyinTextAlt;

  @NonNull
  public final TextView kpPinyinLabel;

  @NonNull
  public final TextView kpPinyinLabelAlt;

  @NonNull
  public final WgrTextView kpTxtText;

  @NonNull
  public final WgrTextView kpTxtTextAlt;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final FrameLayout mainInfoLayout;

  @NonNull
  public final FrameLayout mainInfoLayoutAlt;

  @NonNull
  public final MasteryCornerLabel masteryLabel;

  @NonNull
  public final MasteryCornerLabel masteryLabelAlt;

  @NonNull
  public final ImageButton speakerButton;

  @NonNull
  public final ImageButton speakerButtonAlt;

  @NonNull
  public final TextView wordTransText;

  @NonNull
  public final TextView wordTransTextAlt;

  @NonNull
  public final LinearLayout wordsContainer;

  /**
   * Parameter order is the contract with the subclass's call. Many neighbouring parameters share a
   * type, such as collectButton and collectButtonAlt, so a swapped argument compiles and binds the
   * wrong view to a field.
   */
  protected WordCardBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrierTop, Barrier barrierBottom, TextView collapseText,
      ImageButton collectButton, ImageButton collectButtonAlt, CardView contentCard,
      CardView contentCardSecond, ConstraintLayout contentBlock, ConstraintLayout contentBlockAlt,
      ConstraintLayout contentLayout, GradientLayout coverDayView, GradientLayout coverNightView,
      ImageButton deleteButton, ImageButton deleteButtonAlt, LinearLayout iconLayout,
      LinearLayout iconLayoutAlt, WgrTextView kpPinyinText, WgrTextView kpPinyinTextAlt,
      TextView kpPinyinLabel, TextView kpPinyinLabelAlt, WgrTextView kpTxtText,
      WgrTextView kpTxtTextAlt, FrameLayout mainContainer, FrameLayout mainInfoLayout,
      FrameLayout mainInfoLayoutAlt, MasteryCornerLabel masteryLabel,
      MasteryCornerLabel masteryLabelAlt, ImageButton speakerButton,
      ImageButton speakerButtonAlt, TextView wordTransText, TextView wordTransTextAlt,
      LinearLayout wordsContainer) {
    // _localFieldCount lets ViewDataBinding size its observable-field listener slots before any
    // field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierTop = barrierTop;
    this.barrierBottom = barrierBottom;
    this.collapseText = collapseText;
    this.collectButton = collectButton;
    this.collectButtonAlt = collectButtonAlt;
    this.contentCard = contentCard;
    this.contentCardSecond = contentCardSecond;
    this.contentBlock = contentBlock;
    this.contentBlockAlt = contentBlockAlt;
    this.contentLayout = contentLayout;
    this.coverDayView = coverDayView;
    this.coverNightView = coverNightView;
    this.deleteButton = deleteButton;
    this.deleteButtonAlt = deleteButtonAlt;
    this.iconLayout = iconLayout;
    this.iconLayoutAlt = iconLayoutAlt;
    this.kpPinyinText = kpPinyinText;
    this.kpPinyinTextAlt = kpPinyinTextAlt;
    this.kpPinyinLabel = kpPinyinLabel;
    this.kpPinyinLabelAlt = kpPinyinLabelAlt;
    this.kpTxtText = kpTxtText;
    this.kpTxtTextAlt = kpTxtTextAlt;
    this.mainContainer = mainContainer;
    this.mainInfoLayout = mainInfoLayout;
    this.mainInfoLayoutAlt = mainInfoLayoutAlt;
    this.masteryLabel = masteryLabel;
    this.masteryLabelAlt = masteryLabelAlt;
    this.speakerButton = speakerButton;
    this.speakerButtonAlt = speakerButtonAlt;
    this.wordTransText = wordTransText;
    this.wordTransTextAlt = wordTransTextAlt;
    this.wordsContainer = wordsContainer;
  }

  @NonNull
  public static WordCardBinding5 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WordCardBinding5 inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is detached and has no parent-derived layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static WordCardBinding5 bind(@NonNull View view) {
    // Binds an existing view of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WordCardBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it when attachToRoot is true, then
    // binds the new view; the layout id must belong to a WordCardBinding5 subclass for the typed
    // result to hold.
    return ViewDataBinding.<WordCardBinding5>inflateInternal(inflater, 2131559333, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WordCardBinding5 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root itself.
    return ViewDataBinding.<WordCardBinding5>inflateInternal(inflater, 2131559333, null, false, component);
  }

  @Deprecated
  public static WordCardBinding5 bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding created for this layout id is a WordCardBinding5.
    return (WordCardBinding5)bind(component, view, 2131559333);
  }
}
