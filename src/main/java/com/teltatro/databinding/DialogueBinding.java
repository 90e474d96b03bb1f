/*
 * Abstract data-binding base for a dialogue layout that exposes nine views as public final fields.
 * Every static factory ends in ViewDataBinding.inflateInternal or bind with the same layout
 * constant, so the concrete binding returned is chosen by the data-binding runtime. The
 * non-deprecated entry points supply DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated overloads that take an explicit component.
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

import com.teltatro.introduction.hc3.ConnectionView;

public abstract class DialogueBinding extends ViewDataBinding {
  @NonNull
  public final ConnectionView connectionView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final LinearLayout speakLayout;

  @NonNull
  public final ImageView speakerIcon;

  @NonNull
  public final ConstraintLayout translationLayout;

  @NonNull
  public final LinearLayout wordLayout;

  @NonNull
  public final LinearLayout chineseLayout;

  /**
   * _localFieldCount is handed to ViewDataBinding so it can size its table of observed fields; the
   * view arguments arrive already resolved from the layout.
   */
  protected DialogueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConnectionView connectionView, TextView firstText, TextView secondText, TextView thirdText,
      LinearLayout speakLayout, ImageView speakerIcon, ConstraintLayout translationLayout,
      LinearLayout wordLayout, LinearLayout chineseLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectionView = connectionView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.speakLayout = speakLayout;
    this.speakerIcon = speakerIcon;
    this.translationLayout = translationLayout;
    this.wordLayout = wordLayout;
    this.chineseLayout = chineseLayout;
  }

  @NonNull
  public static DialogueBinding inflateLayout(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent and no attach, so the caller must add the root to a
    // hierarchy itself.
    return inflateDetachedLayout(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogueBinding inflateLayoutWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateLayoutWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogueBinding inflateLayoutWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated view is added to root only when root is given and attachToRoot is true; the
    // binding returned still belongs to the inflated layout.
    return ViewDataBinding.<DialogueBinding>inflateInternal(inflater, 2131559264, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogueBinding inflateDetachedLayout(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogueBinding>inflateInternal(inflater, 2131559264, null, false, component);
  }

  public static DialogueBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogueBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The layout constant must match the one the inflate methods use, so that the runtime resolves
    // this same binding type for an already inflated view.
    return (DialogueBinding)bind(component, view, 2131559264);
  }
}
