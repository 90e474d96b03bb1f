/*
 * Binds a card layout whose root is itself a CardView holding a hanzi view and a pinyin text view.
 * inflate builds the view tree and hands it to bind. bind looks up each child by id in order and
 * stops at the first one it cannot find, throwing with that id's resource name.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsalix.ui.WgrTextView;

public final class CardHanziPinyinBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final WgrTextView hanzi;

  @NonNull
  public final AppCompatTextView pinyin;

  private CardHanziPinyinBinding(@NonNull CardView rootView, @NonNull CardView cardContainer,
      @NonNull WgrTextView hanzi, @NonNull AppCompatTextView pinyin) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.hanzi = hanzi;
    this.pinyin = pinyin;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardHanziPinyinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @SuppressWarnings("unused")
  public static CardHanziPinyinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so the returned root is the card
    // itself rather than parent. An attachToParent of true therefore needs a non-null parent.
    View root = inflater.inflate(2131559315, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardHanziPinyinBinding bind(@NonNull View rootView) {
    // The root and cardContainer are the same CardView object. A root of any other type fails here
    // with a ClassCastException.
    CardView cardContainer = (CardView) rootView;

    int id;
    missingId: {
      id = 2131363261;
      WgrTextView hanzi = ViewBindings.findChildViewById(rootView, id);
      if (hanzi == null) {
        break missingId;
      }

      id = 2131364361;
      AppCompatTextView pinyin = ViewBindings.findChildViewById(rootView, id);
      if (pinyin == null) {
        break missingId;
      }

      return new CardHanziPinyinBinding((CardView) rootView, cardContainer, hanzi, pinyin);
    }
    // id still holds the last id tried. For example, if hanzi is found but pinyin is not, the
    // message names 2131364361.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
