/*
 * View binding for a header layout with a ConstraintLayout root, an ImageView and a TextView.
 * Inflate creates the tree and defers to bind. Bind looks up both children in order and returns
 * the binding only if both exist. Otherwise it throws a NullPointerException that names the first
 * missing id.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;

public final class HeaderNiceTryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView header;

  @NonNull
  public final TextView niceTryText;

  private HeaderNiceTryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView header,
      @NonNull TextView niceTryText) {
    this.root = rootView;
    this.header = header;
    this.niceTryText = niceTryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static HeaderNiceTryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderNiceTryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes inflate return the ConstraintLayout root instead of parent, which
    // bind then casts.
    View root = inflater.inflate(R.layout.header_nice_try, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since it is used directly here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderNiceTryBinding bind(@NonNull View rootView) {
    // Remembers the id of the first missing view for the error message.
    int id;
    // Each failed lookup leaves this labelled block with id set. Falling out of the block
    // therefore always means a view was missing.
    missingId: {
      ImageView header = ViewBindings.findChildViewById(rootView, R.id.header);
      // header is checked first, so if both views are missing the message names header.
      if (header == null) {
        id = R.id.header;
        break missingId;
      }

      TextView niceTryText = ViewBindings.findChildViewById(rootView, R.id.nice_try_text);
      if (niceTryText == null) {
        id = R.id.nice_try_text;
        break missingId;
      }

      // Reaching this line means both lookups succeeded. A root that is not a ConstraintLayout
      // still throws ClassCastException here.
      return new HeaderNiceTryBinding((ConstraintLayout) rootView, header, niceTryText);
    }
    // getResourceName gives the package:type/name form of the id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
