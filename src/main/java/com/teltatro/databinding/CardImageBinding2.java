/*
 * Holds direct references to a card layout's views: the root CardView, a FrameLayout and an
 * ImageView. inflate builds the view tree and hands it to bind. bind finds each required child by
 * id and either returns a binding or throws an exception naming the first child it could not find.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;

public final class CardImageBinding2 implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView image;

  private CardImageBinding2(@NonNull CardView rootView, @NonNull CardView cardContainer,
      @NonNull FrameLayout container, @NonNull ImageView img) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.container = container;
    this.image = img;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardImageBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardImageBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching so that the root is returned; attaching is done by hand
    // below. With attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(2131559311, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardImageBinding2 bind(@NonNull View rootView) {
    // A root that is not a CardView throws ClassCastException here, before any child lookup.
    CardView cardContainer = (CardView) rootView;

    // id holds the first required view that could not be found
    int id;
    // Each check sets id before its lookup, so a break leaves id at the missing view. For example,
    // if container is found but image is not, id stays R.id.image and the message ends with that
    // id's resource name.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        break missingId;
      }

      return new CardImageBinding2((CardView) rootView, cardContainer, container, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
