/*
 * Wraps a card layout with a delete row, using view binding. Inflate creates the view tree and
 * passes it to bind. Bind casts the root to CardView and requires a LinearLayout with id
 * ll_delete, throwing a NullPointerException that names the id if the view is absent. The root is
 * exposed both through getRoot() and as card.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;

public final class DeleteCardBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  @NonNull
  public final CardView card;

  @NonNull
  public final LinearLayout llDelete;

  private DeleteCardBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull LinearLayout llDelete) {
    this.root = rootView;
    this.card = card;
    this.llDelete = llDelete;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static DeleteCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the CardView itself. Attaching is then done by hand
    // below when requested.
    View root = inflater.inflate(R.layout.delete_card, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteCardBinding bind(@NonNull View rootView) {
    // The root must be a CardView, or this cast throws before the ll_delete lookup.
    CardView card = (CardView) rootView;

    // findChildViewById searches only beneath rootView, so a matching id elsewhere in the window
    // is not found.
    LinearLayout llDelete = ViewBindings.findChildViewById(rootView, R.id.ll_delete);
    if (llDelete == null) {
      String missingId = rootView.getResources().getResourceName(R.id.ll_delete);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root and card refer to the same CardView.
    return new DeleteCardBinding((CardView) rootView, card, llDelete);
  }
}
