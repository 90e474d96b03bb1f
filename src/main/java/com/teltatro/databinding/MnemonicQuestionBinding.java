/*
 * Abstract data-binding class exposing twelve views of a question screen: containers, a speaker
 * button, hanzi, pinyin, translation and mnemonic texts, a head image, a scroll view and a
 * show-answer button. Every inflate and bind overload resolves to ViewDataBinding with one shared
 * layout id, and overloads lacking a component argument fill in DataBindingUtil's default
 * component. The instance returned by the library supplies the views through the protected
 * constructor.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsalix.ui.WgrTextView;
import com.zalsalix.ui.common.HCButton;

public abstract class MnemonicQuestionBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout baseContainer;

  @NonNull
  public final FrameLayout bottomBtnContainer;

  @NonNull
  public final ImageButton btnSpeaker;

  @NonNull
  public final RelativeLayout checkAndContinueLayout;

  @NonNull
  public final TextView guessText;

  @NonNull
  public final WgrTextView hanziText;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final TextView mnemonicsText;

  @NonNull
  public final TextView pinyinText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final HCButton showAnswerBtn;

  @NonNull
  public final TextView translationText;

  /**
   * Several parameters land in fields with a different name: checkanswerBtn fills
   * checkAndContinueLayout, followText fills guessText, and intro fills mnemonicsText. Callers
   * must pass views in parameter order, not by field name.
   */
  protected MnemonicQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout baseContainer, FrameLayout bottomBtnContainer, ImageButton btnSpeaker,
      RelativeLayout checkanswerBtn, TextView followText, WgrTextView hanziText, ImageView headImage,
      TextView intro, TextView pinyinText, NestedScrollView scrollView, HCButton showAnswerBtn,
      TextView translationText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseContainer = baseContainer;
    this.bottomBtnContainer = bottomBtnContainer;
    this.btnSpeaker = btnSpeaker;
    this.checkAndContinueLayout = checkanswerBtn;
    this.guessText = followText;
    this.hanziText = hanziText;
    this.headImage = headImage;
    this.mnemonicsText = intro;
    this.pinyinText = pinyinText;
    this.scrollView = scrollView;
    this.showAnswerBtn = showAnswerBtn;
    this.translationText = translationText;
  }

  @NonNull
  public static MnemonicQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MnemonicQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the result is a detached hierarchy for the caller
    // to place.
    return ViewDataBinding.<MnemonicQuestionBinding>inflateInternal(inflater, 2131558843, null, false, component);
  }

  @NonNull
  public static MnemonicQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MnemonicQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This uses the same layout id as bind, so inflating a new view and binding an existing one
    // give the same binding type.
    return ViewDataBinding.<MnemonicQuestionBinding>inflateInternal(inflater, 2131558843, root, attachToRoot, component);
  }

  public static MnemonicQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MnemonicQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the result is cast back to this class; it
    // uses the same layout id as inflate.
    return (MnemonicQuestionBinding)bind(component, view, 2131558843);
  }
}
