/*
 * Binds a layout whose root is a LinearLayout holding one required TextView, either by inflating
 * the layout through a LayoutInflater or by binding an already inflated root, and bind checks that
 * the child exists before building the holder. The root is exposed both through getRoot() and
 * through the container field, which refer to the same object.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;

public final class ContainerTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView mid;

  private ContainerTextBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView mid) {
    this.rootView = rootView;
    this.container = container;
    this.mid = mid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout params while still
    // returning the inflated root, which bind needs, rather than the parent.
    View root = inflater.inflate(2131559619, parent, false);
    // attachToParent true requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerTextBinding bind(@NonNull View rootView) {
    // The cast is unchecked, so a root that is not a LinearLayout throws ClassCastException here.
    LinearLayout container = (LinearLayout) rootView;

    int id = R.id.mid;
    TextView mid = ViewBindings.findChildViewById(rootView, id);
    if (mid == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ContainerTextBinding((LinearLayout) rootView, container, mid);
  }
}
