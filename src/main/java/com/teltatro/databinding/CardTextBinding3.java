/*
 * Wraps a card layout whose root CardView holds one text view, using view binding rather than data
 * binding. Inflate builds the view tree and then hands it to bind. Bind casts the root, looks up
 * the child by id and fails fast with a NullPointerException naming the missing id. The root is
 * exposed both through getRoot() and as cardContainer.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;

public final class CardTextBinding3 implements ViewBinding {
  @NonNull
  private final CardView root;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final TextView contentText;

  private CardTextBinding3(@NonNull CardView rootView, @NonNull CardView cardContainer,
      @NonNull TextView contentText) {
    this.root = rootView;
    this.cardContainer = cardContainer;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static CardTextBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardTextBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the card itself rather than the parent. The parent still
    // supplies layout params, so bind receives the CardView root.
    View root = inflater.inflate(R.layout.card_text, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardTextBinding3 bind(@NonNull View rootView) {
    // A root that is not a CardView throws ClassCastException here, before any child lookup.
    CardView cardContainer = (CardView) rootView;

    TextView contentText = ViewBindings.findChildViewById(rootView, R.id.content_text);
    if (contentText == null) {
      // getResourceName turns the numeric id into a readable package:type/name string for the
      // error message.
      String missingId = rootView.getResources().getResourceName(R.id.content_text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root and cardContainer are the same object, cast twice.
    return new CardTextBinding3((CardView) rootView, cardContainer, contentText);
  }
}
