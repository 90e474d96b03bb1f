/*
 * Wraps one inflated sentence layout with a RelativeLayout root and ten typed child views, using
 * view binding rather than data binding. inflate inflates the layout without attaching it, adds it
 * to the parent when asked, and then calls bind. bind finds each required child by id in a fixed
 * order and builds the binding only when every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the resource of the first id that was not found.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.review.kotlin.widget.GoLiteralTranslateBtn;
import com.teltatro.views.widgets.PowerFlowLayout;

public final class SentenceItemBinding3 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView translation;

  @NonNull
  public final GoLiteralTranslateBtn literalTranslateBtn;

  @NonNull
  public final TextView sentenceAuthorTitle;

  @NonNull
  public final TextView sentenceAuthorTrans;

  @NonNull
  public final TextView sentenceLiteralTitle;

  @NonNull
  public final TextView sentenceLiteralTrans;

  @NonNull
  public final PowerFlowLayout sentenceLayout;

  @NonNull
  public final View sentenceDivider;

  @NonNull
  public final ImageView sentencePlayBtn;

  @NonNull
  public final TextView sentenceTrans;

  /**
   * Private, so instances come only from bind, which has already checked that every view is
   * non-null.
   */
  private SentenceItemBinding3(@NonNull RelativeLayout rootView, @NonNull TextView translation,
      @NonNull GoLiteralTranslateBtn literalTranslateBtn,
      @NonNull TextView sentenceAuthorTitle, @NonNull TextView sentenceAuthorTrans,
      @NonNull TextView sentenceLiteralTitle, @NonNull TextView sentenceLiteralTrans,
      @NonNull PowerFlowLayout sentenceLayout, @NonNull View sentenceDivider,
      @NonNull ImageView sentencePlayBtn, @NonNull TextView sentenceTrans) {
    this.rootView = rootView;
    this.translation = translation;
    this.literalTranslateBtn = literalTranslateBtn;
    this.sentenceAuthorTitle = sentenceAuthorTitle;
    this.sentenceAuthorTrans = sentenceAuthorTrans;
    this.sentenceLiteralTitle = sentenceLiteralTitle;
    this.sentenceLiteralTrans = sentenceLiteralTrans;
    this.sentenceLayout = sentenceLayout;
    this.sentenceDivider = sentenceDivider;
    this.sentencePlayBtn = sentencePlayBtn;
    this.sentenceTrans = sentenceTrans;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SentenceItemBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SentenceItemBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent still supplies
    // layout params, and attaching is handled separately below.
    View root = inflater.inflate(2131559043, parent, false);
    if (attachToParent) {
      // parent is used here without a check, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    // Every inflate path ends in bind, so a layout missing a required view fails here with the
    // same exception.
    return bind(root);
  }

  @NonNull
  public static SentenceItemBinding3 bind(@NonNull View rootView) {
    // id holds the view id that was looked up last, so a failed lookup can be reported
    int id;
    // Every success path returns from inside this block, so control reaches the code after it only
    // through a break. id then still holds the id that failed: if translation and the button are
    // found but the author title is not, id is the third id checked.
    missingId: {
      id = 2131361828;
      // Each lookup below follows the same pattern: set id, look the view up, and break on null.
      TextView translation = ViewBindings.findChildViewById(rootView, id);
      if (translation == null) {
        break missingId;
      }

      id = 2131363173;
      GoLiteralTranslateBtn literalTranslateBtn = ViewBindings.findChildViewById(rootView, id);
      if (literalTranslateBtn == null) {
        break missingId;
      }

      id = 2131364977;
      TextView sentenceAuthorTitle = ViewBindings.findChildViewById(rootView, id);
      if (sentenceAuthorTitle == null) {
        break missingId;
      }

      id = 2131364978;
      TextView sentenceAuthorTrans = ViewBindings.findChildViewById(rootView, id);
      if (sentenceAuthorTrans == null) {
        break missingId;
      }

      id = 2131364979;
      TextView sentenceLiteralTitle = ViewBindings.findChildViewById(rootView, id);
      if (sentenceLiteralTitle == null) {
        break missingId;
      }

      id = 2131364980;
      TextView sentenceLiteralTrans = ViewBindings.findChildViewById(rootView, id);
      if (sentenceLiteralTrans == null) {
        break missingId;
      }

      id = 2131364981;
      PowerFlowLayout sentenceLayout = ViewBindings.findChildViewById(rootView, id);
      if (sentenceLayout == null) {
        break missingId;
      }

      id = 2131364987;
      View sentenceDivider = ViewBindings.findChildViewById(rootView, id);
      if (sentenceDivider == null) {
        break missingId;
      }

      id = 2131364996;
      ImageView sentencePlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (sentencePlayBtn == null) {
        break missingId;
      }

      id = 2131365000;
      TextView sentenceTrans = ViewBindings.findChildViewById(rootView, id);
      if (sentenceTrans == null) {
        break missingId;
      }

      // The root must really be a RelativeLayout, because the cast is made without a check.
      return new SentenceItemBinding3((RelativeLayout) rootView, translation, literalTranslateBtn,
          sentenceAuthorTitle, sentenceAuthorTrans, sentenceLiteralTitle, sentenceLiteralTrans,
          sentenceLayout, sentenceDivider, sentencePlayBtn, sentenceTrans);
    }
    // Turns the failed id into its resource name so the message names the missing view rather than
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
