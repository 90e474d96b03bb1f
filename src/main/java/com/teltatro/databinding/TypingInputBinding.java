/*
 * Declares the abstract binding for a typing input layout, keeping ten views as public final
 * fields, among them the input EditText, its container, several hints and a mask. All the static
 * inflate and bind overloads use one layout resource id and fill in DataBindingUtil's default
 * component when none is given. A concrete subclass does the actual binding work.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class TypingInputBinding extends ViewDataBinding {
  @NonNull
  public final TextView answerView;

  @NonNull
  public final TextView errorHint;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ImageView inputIndicator;

  @NonNull
  public final EditText inputLayout;

  @NonNull
  public final FrameLayout inputLayoutContainer;

  /**
   * A plain View with no narrower type, so only View methods are available on it.
   */
  @NonNull
  public final View mask;

  @NonNull
  public final TextView pinyinExampleHint;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView typingHint;

  /**
   * Parameters are positional: intputLayout and intputLayoutContainer fill the inputLayout and
   * inputLayoutContainer fields, so a subclass must pass the EditText and then the FrameLayout in
   * that order.
   */
  protected TypingInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView answerView, TextView errorHint, Guideline guideLine, ImageView inputIndicator,
      EditText intputLayout, FrameLayout intputLayoutContainer, View mask,
      TextView pinyinExampleHint, TextView title, TextView typingHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerView = answerView;
    this.errorHint = errorHint;
    this.guideLine = guideLine;
    this.inputIndicator = inputIndicator;
    this.inputLayout = intputLayout;
    this.inputLayoutContainer = intputLayoutContainer;
    this.mask = mask;
    this.pinyinExampleHint = pinyinExampleHint;
    this.title = title;
    this.typingHint = typingHint;
  }

  @NonNull
  public static TypingInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the two-argument form with the default component: no parent and not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TypingInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TypingInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every overload reaches this layout id, either directly or through another overload. Changing
    // it in only one place would make inflate and bind disagree.
    return ViewDataBinding.<TypingInputBinding>inflateInternal(inflater, 2131558635, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TypingInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TypingInputBinding>inflateInternal(inflater, 2131558635, null, false, component);
  }

  public static TypingInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TypingInputBinding bind(@NonNull View view, @Nullable Object component) {
    return (TypingInputBinding)bind(component, view, 2131558635);
  }
}
