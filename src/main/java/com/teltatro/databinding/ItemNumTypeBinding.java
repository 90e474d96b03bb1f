/*
 * Finds three child views of a LinearLayout row by id (two TextViews and an ImageView) and keeps
 * them in final fields, using view binding rather than data binding. inflate creates the row and
 * hands it to bind. bind either returns a binding with every view present or throws, naming the
 * first id it could not find.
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

public final class ItemNumTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView num;

  @NonNull
  public final TextView type;

  @NonNull
  public final ImageView typeImg;

  private ItemNumTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView num,
      @NonNull TextView type, @NonNull ImageView typeImg) {
    this.root = rootView;
    this.num = num;
    this.type = type;
    this.typeImg = typeImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemNumTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNumTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so inflate returns the row itself instead of the parent, and the
    // row is then added by hand. A true flag with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(2131559291, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNumTypeBinding bind(@NonNull View rootView) {
    // id holds the id of the view being looked up, reported if it is missing.
    int id;
    // The searches run in the order num, type, type_img, so when several views are absent, only
    // the earliest one in that order is named in the exception.
    missingId: {
      id = R.id.num;
      TextView num = ViewBindings.findChildViewById(rootView, R.id.num);
      if (num == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, R.id.type);
      if (type == null) {
        break missingId;
      }

      id = R.id.type_img;
      ImageView typeImg = ViewBindings.findChildViewById(rootView, R.id.type_img);
      if (typeImg == null) {
        break missingId;
      }

      return new ItemNumTypeBinding((LinearLayout) rootView, num, type, typeImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
