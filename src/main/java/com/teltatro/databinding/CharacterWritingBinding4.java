/*
 * Declares an abstract data binding for a character-writing layout. It holds nine views, including
 * the writing view, the text fields and two image buttons, as final fields set once by the
 * protected constructor. Factories come in pairs. The short form passes DataBindingUtil's default
 * component to the deprecated component-taking form, which then calls either bind for an existing
 * view or inflateInternal for a fresh inflation. Both calls use the same layout id.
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
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public abstract class CharacterWritingBinding4 extends ViewDataBinding {
  @NonNull
  public final ToolTipRelativeLayout baseContainer;

  @NonNull
  public final ConstraintLayout characterInfo;

  @NonNull
  public final TextView characterText;

  @NonNull
  public final CharacterWritingView characterWritingView;

  @NonNull
  public final AppCompatImageButton mnemonicButton;

  @NonNull
  public final TextView pinyinText;

  @NonNull
  public final AppCompatImageButton speakerButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView translationText;

  /**
   * Subclasses pass in views they have already located. The fields are final, so the set of views
   * is fixed for the binding's lifetime.
   */
  protected CharacterWritingBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      ToolTipRelativeLayout baseContainer, ConstraintLayout characterInfo, TextView characterText,
      CharacterWritingView characterWritingView, AppCompatImageButton mnemonicButton,
      TextView pinyinText, AppCompatImageButton speakerButton, TextView titleText,
      TextView translationText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseContainer = baseContainer;
    this.characterInfo = characterInfo;
    this.characterText = characterText;
    this.characterWritingView = characterWritingView;
    this.mnemonicButton = mnemonicButton;
    this.pinyinText = pinyinText;
    this.speakerButton = speakerButton;
    this.titleText = titleText;
    this.translationText = translationText;
  }

  public static CharacterWritingBinding4 fromView(@NonNull View view) {
    return fromViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CharacterWritingBinding4 fromViewWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must come from the layout whose id is passed here, otherwise the cast to
    // CharacterWritingBinding4 cannot succeed.
    return (CharacterWritingBinding4)bind(bindingComponent, view, 2131558849);
  }

  @NonNull
  public static CharacterWritingBinding4 fromInflater(@NonNull LayoutInflater inflater) {
    return fromInflaterWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CharacterWritingBinding4 fromInflaterWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true adds the inflated tree to root, so root must then be a real
    // parent.
    return fromInflaterWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CharacterWritingBinding4 fromInflaterWithRootAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // The root group, when given, supplies layout params for the inflated top view even if it is
    // not attached.
    return (CharacterWritingBinding4)inflateInternal(inflater, 2131558849, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static CharacterWritingBinding4 fromInflaterWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Inflates with no parent and no attachment, which suits callers that add the view themselves
    // later.
    return fromInflaterWithRootAndComponent(inflater, null, false, bindingComponent);
  }
}
