/*
 * Holds typed references to nineteen views of one layout and offers static factories that create
 * or attach the binding. The constructor only stores the views it is given, so a concrete subclass
 * must locate them and pass them in parameter order. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with one layout resource id, using DataBindingUtil's default
 * component when the caller gives none. bind attaches a binding to a view of that layout that has
 * already been inflated.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.ui.tt.GradientLayout;
import com.zalsalix.ui.common.HCButton;

public abstract class CardListBinding extends ViewDataBinding {
  @NonNull
  public final CardView card1;

  @NonNull
  public final CardView card3;

  @NonNull
  public final LinearLayout cards;

  @NonNull
  public final GradientLayout contentGradient;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final TextView meaning1;

  @NonNull
  public final TextView meaning3;

  @NonNull
  public final HCButton nextButton;

  @NonNull
  public final ConstraintLayout scrollLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView speakerIcon1;

  @NonNull
  public final ImageView speakerIcon3;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView tone1;

  @NonNull
  public final TextView tone3;

  @NonNull
  public final TextView translation1;

  @NonNull
  public final TextView translation3;

  /**
   * Arguments are positional and many share a type, eight TextViews among them, so swapping two in
   * a subclass's super call still compiles but wires a field to the wrong view. Several parameter
   * names differ from their fields; for example, d1 becomes contentGradient and ma1 becomes
   * meaning1.
   */
  protected CardListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card1, CardView card3, LinearLayout cards, GradientLayout d1,
      ImageView img1, ImageView img3, TextView ma1, TextView ma3, HCButton nextBtn,
      ConstraintLayout scrollLayout, NestedScrollView scrollView, ImageView speaker1,
      ImageView speaker3, TextView t1, TextView t2, TextView tone1, TextView tone3,
      TextView trans1, TextView trans3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card1 = card1;
    this.card3 = card3;
    this.cards = cards;
    this.contentGradient = d1;
    this.image1 = img1;
    this.image3 = img3;
    this.meaning1 = ma1;
    this.meaning3 = ma3;
    this.nextButton = nextBtn;
    this.scrollLayout = scrollLayout;
    this.scrollView = scrollView;
    this.speakerIcon1 = speaker1;
    this.speakerIcon3 = speaker3;
    this.text1 = t1;
    this.text2 = t2;
    this.tone1 = tone1;
    this.tone3 = tone3;
    this.translation1 = trans1;
    this.translation3 = trans3;
  }

  @NonNull
  public static CardListBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves in two steps: this call picks the (inflater, component) overload, which inflates
    // with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Both deprecated inflate overloads pass the same layout resource id, so every factory here
    // inflates that single layout.
    return ViewDataBinding.<CardListBinding>inflateInternal(inflater, 2131558777, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CardListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CardListBinding>inflateInternal(inflater, 2131558777, null, false, component);
  }

  public static CardListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardListBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout resource id so ViewDataBinding.bind builds the binding for view under this
    // layout, and casts the result to CardListBinding.
    return (CardListBinding)bind(component, view, 2131558777);
  }
}
