/*
 * Holds typed references to the views of one dialogue item layout and offers static factories that
 * either inflate that layout or attach to a view already inflated from it. Each factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id. The data
 * binding runtime then builds the concrete subclass, which fills these final fields through the
 * protected constructor. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated forms that take one.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.RCImageView;

public abstract class DialogueItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final RCImageView leftUserIcon;

  @NonNull
  public final FrameLayout leftUserLayout;

  @NonNull
  public final TextView leftUserName;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final RCImageView rightUserIcon;

  @NonNull
  public final FrameLayout rightUserLayout;

  @NonNull
  public final TextView rightUserName;

  @NonNull
  public final AppCompatImageView rolePic;

  @NonNull
  public final FrameLayout sentenceLayout;

  @NonNull
  public final PowerFlowLayout sentenceLayoutLabel;

  @NonNull
  public final ImageView speakerBtn;

  /**
   * Declared as a plain View, so callers that need a specific widget type must cast it themselves.
   */
  @NonNull
  public final View step;

  @NonNull
  public final ImageView transBtn;

  /**
   * A subclass must pass the views in exactly this order. Several neighbours share a type, such as
   * the two FrameLayouts for the left and right user, so swapped arguments still compile but wire
   * the wrong view.
   */
  protected DialogueItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttonLayout, RCImageView leftUserIcon, FrameLayout leftUserLayout,
      TextView leftUserName, ConstraintLayout main, RCImageView rightUserIcon,
      FrameLayout rightUserLayout, TextView rightUserName, AppCompatImageView rolePic,
      FrameLayout sentenceLayout, PowerFlowLayout sentenceLayoutLabel, ImageView speakerBtn,
      View step, ImageView transBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonLayout = buttonLayout;
    this.leftUserIcon = leftUserIcon;
    this.leftUserLayout = leftUserLayout;
    this.leftUserName = leftUserName;
    // The argument is named main but is stored as mainLayout, the name callers use.
    this.mainLayout = main;
    this.rightUserIcon = rightUserIcon;
    this.rightUserLayout = rightUserLayout;
    this.rightUserName = rightUserName;
    this.rolePic = rolePic;
    this.sentenceLayout = sentenceLayout;
    this.sentenceLayoutLabel = sentenceLayoutLabel;
    this.speakerBtn = speakerBtn;
    this.step = step;
    this.transBtn = transBtn;
  }

  @NonNull
  public static DialogueItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only lends layout parameters to the inflated root, and
    // the caller adds the root later; with true the root is added to the parent during inflation.
    return ViewDataBinding.<DialogueItemBinding>inflateInternal(inflater, 2131559412, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogueItemBinding>inflateInternal(inflater, 2131559412, null, false, component);
  }

  public static DialogueItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogueItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the runtime mapping this layout id to a subclass of this type.
    return (DialogueItemBinding)bind(component, view, 2131559412);
  }
}
