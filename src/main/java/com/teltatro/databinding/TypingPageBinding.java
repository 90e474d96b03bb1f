/*
 * Declares the typed fields and factories for a typing-practice screen. It holds action and hint
 * buttons with their rounded containers, two Lottie animation boxes, done and remaining counters,
 * a HeaderBar, an EditText, a main ConstraintLayout and a typing FrameLayout. A concrete subclass
 * supplies all thirteen views through the protected constructor. Every static inflate or bind
 * overload reaches ViewDataBinding.inflateInternal or ViewDataBinding.bind with one layout
 * resource id. Overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.widgets.RCRelativeLayout;

@SuppressWarnings("deprecation")
public abstract class TypingPageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView actionBtn;

  /**
   * RCRelativeLayout container for actionBtn; hintLayout below plays the same role for hintBtn and
   * hintText.
   */
  @NonNull
  public final RCRelativeLayout actionLayout;

  @NonNull
  public final LottieAnimationView doneBox;

  @NonNull
  public final TextView doneNum;

  @NonNull
  public final HeaderBar header;

  /**
   * The only EditText in the layout, so any text entry through this binding goes through it.
   */
  @NonNull
  public final EditText hideOne;

  @NonNull
  public final ImageView hintBtn;

  @NonNull
  public final RCRelativeLayout hintLayout;

  @NonNull
  public final TextView hintText;

  /**
   * Sits alongside doneNum as a separate counter text view.
   */
  @NonNull
  public final TextView leftNum;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final LottieAnimationView storeBox;

  @NonNull
  public final FrameLayout typingLayout;

  /**
   * Parameters follow alphabetical field order; a subclass must pass the views in exactly this
   * order for each field to get the right view.
   */
  protected TypingPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView actionBtn, RCRelativeLayout actionLayout, LottieAnimationView doneBox,
      TextView doneNum, HeaderBar header, EditText hideOne, ImageView hintBtn,
      RCRelativeLayout hintLayout, TextView hintText, TextView leftNum, ConstraintLayout main,
      LottieAnimationView storeBox, FrameLayout typingLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBtn = actionBtn;
    this.actionLayout = actionLayout;
    this.doneBox = doneBox;
    this.doneNum = doneNum;
    this.header = header;
    this.hideOne = hideOne;
    this.hintBtn = hintBtn;
    this.hintLayout = hintLayout;
    this.hintText = hintText;
    this.leftNum = leftNum;
    this.main = main;
    this.storeBox = storeBox;
    this.typingLayout = typingLayout;
  }

  @NonNull
  public static TypingPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TypingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach; the caller adds the returned root view itself.
    return ViewDataBinding.inflateInternal(inflater, 2131558605, null, false, component);
  }

  @NonNull
  public static TypingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TypingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root during inflation.
    return ViewDataBinding.<TypingPageBinding>inflateInternal(inflater, 2131558605, root, attachToRoot, component);
  }

  public static TypingPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TypingPageBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of binding an already inflated view, which must come from this layout id.
    return (TypingPageBinding)bind(component, view, 2131558605);
  }
}
