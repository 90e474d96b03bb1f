/*
 * Plain view binding, with no data-binding runtime, for a FrameLayout root holding a close button
 * and two mode cards. inflate always inflates detached and adds the view to the parent itself when
 * asked, then passes the root to bind. bind looks up each required child in a fixed order and
 * builds the binding only when all three are found. Otherwise it throws a NullPointerException
 * that names the first missing id.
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

public final class ModeSwitchBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final CardView listeningModeCard;

  @NonNull
  public final CardView transModeCard;

  /**
   * Private, so bind is the only place that builds an instance, and only once every child has been
   * found.
   */
  private ModeSwitchBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeBtn,
      @NonNull CardView listeningModeCard, @NonNull CardView transModeCard) {
    this.rootLayout = rootView;
    this.closeButton = closeBtn;
    this.listeningModeCard = listeningModeCard;
    this.transModeCard = transModeCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ModeSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModeSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root and not the
    // parent; attaching is done separately below.
    View root = inflater.inflate(2131559136, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModeSwitchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A break skips the return, leaving id set to the lookup that failed; for example, a missing
    // listening_mode_card stops the search before trans_mode_card is checked.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.listening_mode_card;
      CardView listeningModeCard = ViewBindings.findChildViewById(rootView, id);
      if (listeningModeCard == null) {
        break missingId;
      }

      id = R.id.trans_mode_card;
      CardView transModeCard = ViewBindings.findChildViewById(rootView, id);
      if (transModeCard == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so any other root type throws a ClassCastException.
      return new ModeSwitchBinding((FrameLayout) rootView, closeButton, listeningModeCard,
          transModeCard);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
