/*
 * Holds typed references to seven views under a FrameLayout root: a ConstraintLayout, an
 * ImageButton, a CustomButton and four TextViews. The inflate overloads create the layout and hand
 * its root to bind. bind looks up each view by id in a fixed order and constructs the binding only
 * when all seven are present. The first id that finds nothing stops the search, and its resource
 * name goes into the NullPointerException that bind throws.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.views.widgets.CustomButton;

public final class FlashcardItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout cardContainer;

  @NonNull
  public final ImageButton collectBtn;

  @NonNull
  public final TextView hanzi;

  @NonNull
  public final TextView index;

  @NonNull
  public final TextView pinyin;

  @NonNull
  public final CustomButton speaker;

  @NonNull
  public final TextView trans;

  private FlashcardItemBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout cardContainer, @NonNull ImageButton collectBtn,
      @NonNull TextView hanzi, @NonNull TextView index, @NonNull TextView pinyin,
      @NonNull CustomButton speaker, @NonNull TextView trans) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.collectBtn = collectBtn;
    this.hanzi = hanzi;
    this.index = index;
    this.pinyin = pinyin;
    this.speaker = speaker;
    this.trans = trans;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlashcardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlashcardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the layout root rather than parent. The
    // optional attach happens afterwards, and in that case parent must not be null.
    View root = inflater.inflate(2131559012, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlashcardItemBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in field order. For example, if cardContainer and collectBtn are found but
      // hanzi is absent, id still holds hanzi's id when the block is left. The error then names
      // hanzi, and index, pinyin, speaker and trans are never searched.
      id = 2131362309;
      ConstraintLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = 2131362506;
      ImageButton collectBtn = ViewBindings.findChildViewById(rootView, id);
      if (collectBtn == null) {
        break missingId;
      }

      id = 2131363261;
      TextView hanzi = ViewBindings.findChildViewById(rootView, id);
      if (hanzi == null) {
        break missingId;
      }

      id = 2131363476;
      TextView index = ViewBindings.findChildViewById(rootView, id);
      if (index == null) {
        break missingId;
      }

      id = 2131364361;
      TextView pinyin = ViewBindings.findChildViewById(rootView, id);
      if (pinyin == null) {
        break missingId;
      }

      id = 2131365126;
      CustomButton speaker = ViewBindings.findChildViewById(rootView, id);
      if (speaker == null) {
        break missingId;
      }

      id = 2131365570;
      TextView trans = ViewBindings.findChildViewById(rootView, id);
      if (trans == null) {
        break missingId;
      }

      // Casting the root to FrameLayout means bind accepts only this layout's root. Every child
      // reference passed here has already been checked non-null.
      return new FlashcardItemBinding((FrameLayout) rootView, cardContainer, collectBtn, hanzi,
          index, pinyin, speaker, trans);
    }
    // getResourceName turns the stored id into its resource name for the message. It throws
    // Resources.NotFoundException if the id is unknown to the view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
