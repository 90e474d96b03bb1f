/*
 * Gives typed access to thirteen views of one chat sentence layout. Among them are two flow label
 * areas, two image views, an error background and a right-hand user block with an icon and a name.
 * All inflate and bind overloads end in ViewDataBinding calls with layout id 2131559380. The
 * result is the concrete subclass the data binding library creates for that layout, seen by
 * callers only through this abstract type.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.RCImageView;

public abstract class ChatSentenceBinding4 extends ViewDataBinding {
  @NonNull
  public final PowerFlowLayout answerLayoutLabel;

  @NonNull
  public final LinearLayout buttonLayout;

  /**
   * errorBg is typed only as View, so callers get no widget-specific methods on it without a cast.
   */
  @NonNull
  public final View errorBg;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RCImageView rightUserIcon;

  @NonNull
  public final FrameLayout rightUserLayout;

  @NonNull
  public final TextView rightUserName;

  @NonNull
  public final ConstraintLayout sentenceLayout;

  @NonNull
  public final PowerFlowLayout sentenceLayoutLabel;

  @NonNull
  public final ImageView speakerBtn;

  @NonNull
  public final ImageView transBtn;

  @NonNull
  public final FrameLayout upper;

  @NonNull
  public final LinearLayout userAnswer;

  /**
   * Every view is passed by position, and several types repeat: two each of PowerFlowLayout,
   * ConstraintLayout, FrameLayout, LinearLayout and ImageView. A subclass that swaps two
   * same-typed arguments still compiles but binds the wrong views. _localFieldCount is handed
   * straight to ViewDataBinding.
   */
  protected ChatSentenceBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      PowerFlowLayout answerLayoutLabel, LinearLayout buttonLayout, View errorBg,
      ConstraintLayout main, RCImageView rightUserIcon, FrameLayout rightUserLayout,
      TextView rightUserName, ConstraintLayout sentenceLayout, PowerFlowLayout sentenceLayoutLabel,
      ImageView speakerBtn, ImageView transBtn, FrameLayout upper, LinearLayout userAnswer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerLayoutLabel = answerLayoutLabel;
    this.buttonLayout = buttonLayout;
    this.errorBg = errorBg;
    this.main = main;
    this.rightUserIcon = rightUserIcon;
    this.rightUserLayout = rightUserLayout;
    this.rightUserName = rightUserName;
    this.sentenceLayout = sentenceLayout;
    this.sentenceLayoutLabel = sentenceLayoutLabel;
    this.speakerBtn = speakerBtn;
    this.transBtn = transBtn;
    this.upper = upper;
    this.userAnswer = userAnswer;
  }

  @NonNull
  public static ChatSentenceBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChatSentenceBinding4 inflate(@NonNull LayoutInflater inflater) {
    // With no root given, this form inflates detached, because the deprecated overload it reaches
    // passes null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatSentenceBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChatSentenceBinding4>inflateInternal(inflater, 2131559380, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ChatSentenceBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChatSentenceBinding4>inflateInternal(inflater, 2131559380, root, attachToRoot, component);
  }

  public static ChatSentenceBinding4 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatSentenceBinding4 bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library choosing the binding class by layout id 2131559380, the same
    // id the inflate overloads use.
    return (ChatSentenceBinding4)bind(component, view, 2131559380);
  }
}
