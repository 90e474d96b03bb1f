/*
 * An abstract data binding that holds seven views of layout_chat_feed_back as public final fields,
 * filled by a subclass through the protected constructor. Each inflate overload reaches
 * inflateInternal with R.layout.layout_chat_feed_back, and each bind overload reaches the base
 * bind with that layout id. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(). The single-argument inflate goes through the component
 * overload, which passes a null parent and attachToRoot false.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.R;
import com.teltatro.aichat.views.FeedbackOption;

/**
 * Holds the views of layout_chat_feed_back, the AI chat feedback row: its animation, prompt and
 * the three difficulty options.
 */
public abstract class LayoutChatFeedBackBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView feedbackLottie;

  @NonNull
  public final TextView feedbackTitle;

  /**
   * The parent layout of the option views, kept as its own field so that callers can show or hide
   * it as a group.
   */
  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final FeedbackOption optionEasy;

  @NonNull
  public final FeedbackOption optionJustRight;

  @NonNull
  public final FeedbackOption optionHard;

  @NonNull
  public final FrameLayout thanksLayout;

  /**
   * The views are stored in the order the subclass passes them; the parameter order must match
   * what the subclass casts from its binding slots.
   */
  protected LayoutChatFeedBackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView feedbackLottie,
      TextView feedbackTitle,
      LinearLayout optionsLayout,
      FeedbackOption optionEasy,
      FeedbackOption optionJustRight,
      FeedbackOption optionHard,
      FrameLayout thanksLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedbackLottie = feedbackLottie;
    this.feedbackTitle = feedbackTitle;
    this.optionsLayout = optionsLayout;
    this.optionEasy = optionEasy;
    this.optionJustRight = optionJustRight;
    this.optionHard = optionHard;
    this.thanksLayout = thanksLayout;
  }

  /**
   * Goes through the deprecated component overload, so the root comes back detached from any
   * parent.
   */
  @NonNull
  public static LayoutChatFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the layout root is added to root, but the binding still wraps the
   * layout's own root view.
   */
  @NonNull
  public static LayoutChatFeedBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutChatFeedBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutChatFeedBackBinding>inflateInternal(inflater, R.layout.layout_chat_feed_back, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutChatFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false mean no parent layout params are applied to the
    // inflated root.
    return ViewDataBinding.<LayoutChatFeedBackBinding>inflateInternal(inflater, R.layout.layout_chat_feed_back, null, false, component);
  }

  public static LayoutChatFeedBackBinding bind(@NonNull View view) {
    // Uses the default component, the same one the inflate overloads use when none is given.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutChatFeedBackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the binding created for this layout id is a
    // LayoutChatFeedBackBinding; otherwise a ClassCastException is thrown.
    return (LayoutChatFeedBackBinding)bind(component, view, R.layout.layout_chat_feed_back);
  }
}
