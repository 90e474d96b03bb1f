/*
 * Wraps a FrameLayout-rooted list item in a ViewBinding that exposes eight child views as final
 * fields, with no data binding or dirty tracking. Callers either inflate the layout, optionally
 * attaching it to a parent, or pass an already inflated root to bind. Both paths end in bind,
 * which finds every child by id and throws as soon as one is absent. The private constructor only
 * stores the views, so each instance is a fixed snapshot of one inflated root.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsalix.ui.WgrTextView;

public final class HanyuItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView stateIcon;

  @NonNull
  public final ImageButton collectIcon;

  @NonNull
  public final ImageButton speakIcon;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final RelativeLayout itemContainer;

  @NonNull
  public final WgrTextView hanyuText;

  @NonNull
  public final TextView otherLanguageText;

  @NonNull
  public final WgrTextView pinyinText;

  /**
   * Parameter names differ from field names. Each parameter is stored under the field in the same
   * position, so rlItem becomes itemContainer and tvHanyu becomes hanyuText.
   */
  private HanyuItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivState,
      @NonNull ImageButton kpCollectIcon, @NonNull ImageButton kpSpeakeIcon,
      @NonNull LinearLayout mainContainer, @NonNull RelativeLayout rlItem,
      @NonNull WgrTextView tvHanyu, @NonNull TextView tvOtherLanguage,
      @NonNull WgrTextView tvPinyin) {
    this.rootView = rootView;
    this.stateIcon = ivState;
    this.collectIcon = kpCollectIcon;
    this.speakIcon = kpSpeakeIcon;
    this.mainContainer = mainContainer;
    this.itemContainer = rlItem;
    this.hanyuText = tvHanyu;
    this.otherLanguageText = tvOtherLanguage;
    this.pinyinText = tvPinyin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HanyuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HanyuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with the parent but with attach set to false lets the root take layout params from
    // the parent without being added to it. Attaching is done separately below.
    View root = inflater.inflate(2131559074, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HanyuItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Reaching the end of this block without returning means one lookup failed, and id still holds
    // that view's id.
    missingId: {
      id = 2131363649;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = 2131363708;
      ImageButton kpCollectIcon = ViewBindings.findChildViewById(rootView, id);
      if (kpCollectIcon == null) {
        break missingId;
      }

      id = 2131363717;
      ImageButton kpSpeakeIcon = ViewBindings.findChildViewById(rootView, id);
      if (kpSpeakeIcon == null) {
        break missingId;
      }

      id = 2131364002;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = 2131364778;
      RelativeLayout rlItem = ViewBindings.findChildViewById(rootView, id);
      if (rlItem == null) {
        break missingId;
      }

      id = 2131365649;
      WgrTextView tvHanyu = ViewBindings.findChildViewById(rootView, id);
      if (tvHanyu == null) {
        break missingId;
      }

      id = 2131365665;
      TextView tvOtherLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherLanguage == null) {
        break missingId;
      }

      id = 2131365667;
      WgrTextView tvPinyin = ViewBindings.findChildViewById(rootView, id);
      if (tvPinyin == null) {
        break missingId;
      }

      // The cast requires the root itself to be a FrameLayout. Any other root type throws
      // ClassCastException here.
      return new HanyuItemBinding((FrameLayout) rootView, ivState, kpCollectIcon, kpSpeakeIcon,
          mainContainer, rlItem, tvHanyu, tvOtherLanguage, tvPinyin);
    }
    // getResourceName turns the numeric id into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
