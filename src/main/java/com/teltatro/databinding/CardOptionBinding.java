/*
 * Wraps a layout whose root is itself a CardOptionView. inflate turns the layout resource into a
 * view, optionally adds it to a parent and hands it to bind. bind casts that root and exposes it
 * both as the root and as optionItem.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltatro.game.view.CardOptionView;

public final class CardOptionBinding implements ViewBinding {
  @NonNull
  private final CardOptionView rootView;

  /**
   * Same object as rootView: bind casts the root itself rather than searching for a child view.
   */
  @NonNull
  public final CardOptionView optionItem;

  private CardOptionBinding(@NonNull CardOptionView rootView, @NonNull CardOptionView optionItem) {
    this.rootView = rootView;
    this.optionItem = optionItem;
  }

  @Override
  @NonNull
  public CardOptionView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the addView below is the only place the view joins parent; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(2131559353, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardOptionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CardOptionView optionItem = (CardOptionView) rootView;

    return new CardOptionBinding((CardOptionView) rootView, optionItem);
  }
}
