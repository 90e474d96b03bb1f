/*
 * Wraps the card_text layout, whose root is a CardView, and exposes that root and its content text
 * view as typed fields. inflate builds the view tree and passes its root to bind, which finds the
 * one required child and throws if it is absent. The binding only holds references.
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

import com.teltatro.R;

public final class CardTextBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as rootView, because bind passes the root in both slots.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatTextView content;

  private CardTextBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull AppCompatTextView content) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.content = content;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the card itself rather than the parent, which bind needs
    // for its cast. Attaching is then done by hand, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.card_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardTextBinding bind(@NonNull View rootView) {
    CardView cardView = (CardView) rootView;

    int id = R.id.content;
    AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
    if (content == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new CardTextBinding((CardView) rootView, cardView, content);
  }
}
