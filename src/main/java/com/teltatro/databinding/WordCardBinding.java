/*
 * Builds a view binding for a LinearLayout holding a background image, a foreground image, a
 * WidthSquereRCLayout and a text view. bind looks each child up by id inside a labeled block and
 * breaks out at the first one missing. The id variable then still holds that id for the
 * NullPointerException message. inflate inflates a fixed layout constant and passes the root to
 * bind.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.widgets.WidthSquereRCLayout;

public final class WordCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView image;

  @NonNull
  public final WidthSquereRCLayout rcLayout;

  @NonNull
  public final TextView text;

  private WordCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView bg,
      @NonNull ImageView img, @NonNull WidthSquereRCLayout rcLayout, @NonNull TextView txt) {
    this.rootView = rootView;
    this.background = bg;
    this.image = img;
    this.rcLayout = rcLayout;
    this.text = txt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WordCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; when attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(2131559284, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Children are checked in the order background, image, rcLayout, text. If image and text are
      // both missing, the message names image.
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.rcLayout;
      WidthSquereRCLayout rcLayout = ViewBindings.findChildViewById(rootView, id);
      if (rcLayout == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a LinearLayout
      // throws ClassCastException instead of the missing-view error.
      return new WordCardBinding((LinearLayout) rootView, background, image, rcLayout, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
