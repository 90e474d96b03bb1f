/*
 * Binds a layout whose root is an RCRelativeLayout holding one required TextView. inflate builds
 * the view tree and hands its root to bind. bind looks the TextView up by id, throws if it is
 * absent, and uses the root itself as labelContainer.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.views.widgets.RCRelativeLayout;

public final class LabelBinding implements ViewBinding {
  @NonNull
  private final RCRelativeLayout rootView;

  @NonNull
  public final RCRelativeLayout labelContainer;

  @NonNull
  public final TextView labelTxt;

  private LabelBinding(@NonNull RCRelativeLayout rootView, @NonNull RCRelativeLayout labelContainer,
      @NonNull TextView labelTxt) {
    this.rootView = rootView;
    this.labelContainer = labelContainer;
    this.labelTxt = labelTxt;
  }

  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the new root instead of parent, which bind needs, and the
    // view is added by hand after that. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(2131559306, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabelBinding bind(@NonNull View rootView) {
    // labelContainer and the root are the same object. A root of any other type throws
    // ClassCastException.
    RCRelativeLayout labelContainer = (RCRelativeLayout) rootView;

    TextView labelTxt = ViewBindings.findChildViewById(rootView, 2131363784);
    // A missing child becomes a NullPointerException that names the id's resource name, so no
    // field is ever left null.
    if (labelTxt == null) {
      String missingId = rootView.getResources().getResourceName(2131363784);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LabelBinding((RCRelativeLayout) rootView, labelContainer, labelTxt);
  }
}
