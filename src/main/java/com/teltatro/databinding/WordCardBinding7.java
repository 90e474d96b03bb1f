/*
 * Declares the abstract data binding type for a word card layout: twenty-two public view fields
 * plus static factories. Every factory uses the same layout resource, either inflating through
 * ViewDataBinding.inflateInternal or binding an existing view through ViewDataBinding.bind. The
 * overloads without a component argument fill in DataBindingUtil.getDefaultComponent(). Subclasses
 * pass the views into the constructor and supply the abstract binding methods of ViewDataBinding.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.kotlin.widget.MasteryCornerLabel;
import com.teltatro.views.widgets.CharacterView;
import com.teltatro.views.widgets.RCImageView;
import com.zalsalix.ui.WgrTextView;

public abstract class WordCardBinding7 extends ViewDataBinding {
  @NonNull
  public final ImageView answerState;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final ImageView cAnswerState;

  @NonNull
  public final TextView cPron;

  @NonNull
  public final ImageButton cSpeaker;

  @NonNull
  public final CharacterView charView;

  @NonNull
  public final ImageButton collect;

  @NonNull
  public final ConstraintLayout componentLayout;

  @NonNull
  public final ImageButton delete;

  @NonNull
  public final TextView info;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final RCImageView mask;

  @NonNull
  public final MasteryCornerLabel masteryLabel;

  @NonNull
  public final WgrTextView pinyin;

  @NonNull
  public final ImageButton speaker;

  @NonNull
  public final WgrTextView text;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView trans;

  @NonNull
  public final CardView wordCard;

  @NonNull
  public final LinearLayout wordLayout;

  /**
   * Subclasses pass the views in exactly this order; _localFieldCount goes to ViewDataBinding and
   * sets how many observable fields can be registered, and the componentLayotu argument fills
   * componentLayout.
   */
  protected WordCardBinding7(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView answerState, ImageView arrow, LinearLayout buttonLayout, ImageView cAnswerState,
      TextView cPron, ImageButton cSpeaker, CharacterView charView, ImageButton collect,
      ConstraintLayout componentLayotu, ImageButton delete, TextView info, LinearLayout infoLayout,
      LinearLayout mainContainer, RCImageView mask, MasteryCornerLabel masteryLabel,
      WgrTextView pinyin, ImageButton speaker, WgrTextView text, TextView title, TextView trans,
      CardView wordCard, LinearLayout wordLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerState = answerState;
    this.arrow = arrow;
    this.buttonLayout = buttonLayout;
    this.cAnswerState = cAnswerState;
    this.cPron = cPron;
    this.cSpeaker = cSpeaker;
    this.charView = charView;
    this.collect = collect;
    this.componentLayout = componentLayotu;
    this.delete = delete;
    this.info = info;
    this.infoLayout = infoLayout;
    this.mainContainer = mainContainer;
    this.mask = mask;
    this.masteryLabel = masteryLabel;
    this.pinyin = pinyin;
    this.speaker = speaker;
    this.text = text;
    this.title = title;
    this.trans = trans;
    this.wordCard = wordCard;
    this.wordLayout = wordLayout;
  }

  @NonNull
  public static WordCardBinding7 inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component with no root and no attaching, through the two-argument
    // deprecated overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WordCardBinding7 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the caller's root and attach choice on with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WordCardBinding7 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under the given root and returns its binding; with
    // attachToRoot true the view is also added to root.
    return ViewDataBinding.<WordCardBinding7>inflateInternal(inflater, 2131558976, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static WordCardBinding7 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the overload above, with no root and no attaching.
    return ViewDataBinding.<WordCardBinding7>inflateInternal(inflater, 2131558976, null, false, component);
  }

  public static WordCardBinding7 bind(@NonNull View view) {
    // For a view already inflated from this layout; the default component is filled in.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WordCardBinding7 bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind produces the binding for this layout ID; the cast assumes the view came
    // from the word card layout.
    return (WordCardBinding7)bind(component, view, 2131558976);
  }
}
