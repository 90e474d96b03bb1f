/*
 * Abstract data binding for R.layout.layout_hanzi_view_for_charlesson that exposes fourteen views,
 * covering layouts, text views, image views and one ZigzagFrameLayout, as final fields. A concrete
 * subclass locates those views and passes them to the protected constructor, which stores each in
 * the field of the same name. The inflate overloads without a component supply DataBindingUtil's
 * default component and delegate to the deprecated overloads. Those call inflateInternal with the
 * layout ID, and bind routes through ViewDataBinding's bind for the same ID, so this layout ID is
 * the one link between these entry points and the subclass that builds the binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.lesson.view.ZigzagFrameLayout;

/**
 * Data binding for R.layout.layout_hanzi_view_for_charlesson, exposing its fourteen named views as final fields.
 */
public abstract class QuestionCardBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout compactContent;

  @NonNull
  public final TextView pinyin;

  @NonNull
  public final LinearLayout questionContent;

  @NonNull
  public final TextView questionHanzi;

  @NonNull
  public final ConstraintLayout questionHanziRow;

  @NonNull
  public final ZigzagFrameLayout questionHighlightBoard;

  @NonNull
  public final TextView questionHighlightText;

  @NonNull
  public final LinearLayout questionMainContent;

  @NonNull
  public final TextView questionPinyin;

  @NonNull
  public final ImageView questionSpeaker;

  @NonNull
  public final TextView questionTrans;

  @NonNull
  public final ImageView speaker;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView trans;

  /**
   * Arguments arrive in the declared field order and each is stored once; because the fields are
   * final, the views a binding exposes never change for its lifetime.
   */
  protected QuestionCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout compactContent, TextView pinyin, LinearLayout questionContent,
      TextView questionHanzi, ConstraintLayout questionHanziRow,
      ZigzagFrameLayout questionHighlightBoard, TextView questionHighlightText,
      LinearLayout questionMainContent, TextView questionPinyin, ImageView questionSpeaker,
      TextView questionTrans, ImageView speaker, TextView text, TextView trans) {
    super(_bindingComponent, _root, _localFieldCount);
    this.compactContent = compactContent;
    this.pinyin = pinyin;
    this.questionContent = questionContent;
    this.questionHanzi = questionHanzi;
    this.questionHanziRow = questionHanziRow;
    this.questionHighlightBoard = questionHighlightBoard;
    this.questionHighlightText = questionHighlightText;
    this.questionMainContent = questionMainContent;
    this.questionPinyin = questionPinyin;
    this.questionSpeaker = questionSpeaker;
    this.questionTrans = questionTrans;
    this.speaker = speaker;
    this.text = text;
    this.trans = trans;
  }

  @NonNull
  public static QuestionCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component-only overload, which inflates with a null parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuestionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component; root is needed only for layout params and, when attachToRoot is
    // true, as the parent that receives the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuestionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.layout_hanzi_view_for_charlesson and returns its binding, attaching to root
    // only when attachToRoot is true.
    return ViewDataBinding.<QuestionCardBinding>inflateInternal(inflater, R.layout.layout_hanzi_view_for_charlesson, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static QuestionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the inflated root has no container layout params; the caller must supply
    // them when adding it.
    return ViewDataBinding.<QuestionCardBinding>inflateInternal(inflater, R.layout.layout_hanzi_view_for_charlesson, null, false, component);
  }

  public static QuestionCardBinding bind(@NonNull View view) {
    // Uses the default component and leaves the lookup to the deprecated overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuestionCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the binding made for this layout ID is a QuestionCardBinding
    // subclass, so view should be that layout's root.
    return (QuestionCardBinding)bind(component, view, R.layout.layout_hanzi_view_for_charlesson);
  }
}
