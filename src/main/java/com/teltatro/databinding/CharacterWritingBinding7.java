/*
 * Gives typed access to the views of a character-writing screen layout, from a title and pinyin
 * text to a CharacterWritingView and two CustomButton controls, through the data-binding runtime.
 * Callers use the static inflate or bind factories. Both end in base-class calls keyed by one
 * layout resource id and return the concrete binding for it. Overloads without a component pass
 * DataBindingUtil's default component, so any binding adapters it provides are used by every
 * variant.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.charlesson.CharacterWritingView;
import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public abstract class CharacterWritingBinding7 extends ViewDataBinding {
  @NonNull
  public final ToolTipRelativeLayout baseContainer;

  @NonNull
  public final ConstraintLayout characterInfo;

  @NonNull
  public final TextView characterText;

  @NonNull
  public final CharacterWritingView characterView;

  @NonNull
  public final CustomButton hintBtn;

  @NonNull
  public final AppCompatImageButton mnemonicButton;

  @NonNull
  public final TextView pinyin;

  @NonNull
  public final AppCompatImageButton speaker;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView translation;

  @NonNull
  public final CustomButton wipeBtn;

  protected CharacterWritingBinding7(Object _bindingComponent, View _root, int _localFieldCount,
      ToolTipRelativeLayout baseContainer, ConstraintLayout characterInfo, TextView characterText,
      CharacterWritingView characterView, CustomButton hintBtn, AppCompatImageButton mnemonicButton,
      TextView pinyin, AppCompatImageButton speaker, TextView title, TextView translation,
      CustomButton wipeBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseContainer = baseContainer;
    this.characterInfo = characterInfo;
    this.characterText = characterText;
    this.characterView = characterView;
    this.hintBtn = hintBtn;
    this.mnemonicButton = mnemonicButton;
    this.pinyin = pinyin;
    this.speaker = speaker;
    this.title = title;
    this.translation = translation;
    this.wipeBtn = wipeBtn;
  }

  @NonNull
  public static CharacterWritingBinding7 inflate(@NonNull LayoutInflater inflater) {
    // Shortest form: routes through the component overload, which inflates with no parent and
    // leaves the view detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CharacterWritingBinding7 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form but with the default component, so callers need not handle
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CharacterWritingBinding7 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root. With false, root only supplies layout
    // params, and the caller must add the view itself.
    return ViewDataBinding.<CharacterWritingBinding7>inflateInternal(inflater, 2131558850, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CharacterWritingBinding7 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the view's own layout parameters are not resolved against any container
    // until the caller adds it somewhere.
    return ViewDataBinding.<CharacterWritingBinding7>inflateInternal(inflater, 2131558850, null, false, component);
  }

  public static CharacterWritingBinding7 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CharacterWritingBinding7 bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from the layout this id names. The base bind picks the
    // concrete binding for that id, which is why the cast holds.
    return (CharacterWritingBinding7)bind(component, view, 2131558850);
  }
}
