/*
 * Declares the abstract data-binding type for the activity_hc3_typing layout: fifteen final view
 * fields, set once by the protected constructor, plus static factories. The non-deprecated inflate
 * and bind overloads supply DataBindingUtil.getDefaultComponent() and forward to their deprecated
 * counterparts. Those pass the layout id to ViewDataBinding.inflateInternal or to the inherited
 * bind(Object, View, int).
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.ToneInputView;
import com.zalsalix.ui.common.HCButton;

/**
 * Abstract data-binding base for the typing_input layout. Instances come from inflateInternal or
 * bind, which build the concrete binding the library registered for R.layout.activity_hc3_typing.
 */
public abstract class TypingInputBinding2 extends ViewDataBinding {
  @NonNull
  public final HCButton actionLayout;

  /**
   * A ConstraintLayout Barrier, a helper view that draws nothing, yet it is still held and passed
   * in like the other views.
   */
  @NonNull
  public final Barrier bottomControlsTop;

  @NonNull
  public final ImageView changeMode;

  @NonNull
  public final NestedScrollView contentScroll;

  @NonNull
  public final HeaderBar header;

  @NonNull
  public final EditText hideOne;

  @NonNull
  public final CustomButton hintBtn;

  @NonNull
  public final CustomButton keyboardBtn;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ImageButton pinyinHelp;

  @NonNull
  public final ConstraintLayout scrollContent;

  @NonNull
  public final LinearLayout toneChecker;

  @NonNull
  public final ToneInputView toneInputView;

  @NonNull
  public final Switch toneSwitch;

  @NonNull
  public final FrameLayout typingLayout;

  /**
   * Subclasses pass the views in field order, and all fifteen are stored without checks. The first
   * three arguments go unchanged to ViewDataBinding.
   */
  protected TypingInputBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      HCButton actionLayout, Barrier bottomControlsTop, ImageView changeMode,
      NestedScrollView contentScroll, HeaderBar header, EditText hideOne, CustomButton hintBtn,
      CustomButton keyboardBtn, ConstraintLayout main, ImageButton pinyinHelp,
      ConstraintLayout scrollContent, LinearLayout toneChecker, ToneInputView toneInputView,
      Switch toneSwitch, FrameLayout typingLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionLayout = actionLayout;
    this.bottomControlsTop = bottomControlsTop;
    this.changeMode = changeMode;
    this.contentScroll = contentScroll;
    this.header = header;
    this.hideOne = hideOne;
    this.hintBtn = hintBtn;
    this.keyboardBtn = keyboardBtn;
    this.main = main;
    this.pinyinHelp = pinyinHelp;
    this.scrollContent = scrollContent;
    this.toneChecker = toneChecker;
    this.toneInputView = toneInputView;
    this.toneSwitch = toneSwitch;
    this.typingLayout = typingLayout;
  }

  @NonNull
  public static TypingInputBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Routes through the two-argument overload, so the view is inflated with no parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TypingInputBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TypingInputBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The non-deprecated overloads still route through here. Only outside callers that pass their
    // own component hit the deprecation.
    return ViewDataBinding.<TypingInputBinding2>inflateInternal(inflater, R.layout.activity_hc3_typing, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TypingInputBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false, so the inflated view
    // gets no layout params from a parent.
    return ViewDataBinding.<TypingInputBinding2>inflateInternal(inflater, R.layout.activity_hc3_typing, null, false, component);
  }

  public static TypingInputBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TypingInputBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The argument order (component, view, layoutId) selects ViewDataBinding's static bind, so
    // this call does not recurse. The cast narrows the library's result to this type.
    return (TypingInputBinding2)bind(component, view, R.layout.activity_hc3_typing);
  }
}
