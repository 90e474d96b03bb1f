/*
 * View binding for a layout with a RelativeLayout root that contains a content ConstraintLayout, a
 * flow layout and a text view. inflate creates the tree and passes it to bind. bind resolves the
 * three children in a fixed order and stops at the first one that is missing. That missing id
 * becomes the text of a NullPointerException, so a broken layout fails at bind time rather than at
 * first use.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.widgets.PowerFlowLayout;

public final class HintContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final PowerFlowLayout hintContentLayout;

  @NonNull
  public final TextView hintContentText;

  private HintContentBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull PowerFlowLayout hintContentLayout,
      @NonNull TextView hintContentText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.hintContentLayout = hintContentLayout;
    this.hintContentText = hintContentText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HintContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HintContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. When attachToParent is true the view is added separately, which
    // needs a non-null parent.
    View root = inflater.inflate(2131559248, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HintContentBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and jumps to the error path. id still holds
    // the id that failed.
    missingId: {
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The order of the lookups only affects which id is reported when more than one view is
      // missing: the first missing view in order wins.
      id = R.id.hintContentLayout;
      PowerFlowLayout hintContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (hintContentLayout == null) {
        break missingId;
      }

      id = R.id.hintContentText;
      TextView hintContentText = ViewBindings.findChildViewById(rootView, id);
      if (hintContentText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new HintContentBinding((RelativeLayout) rootView, contentLayout, hintContentLayout,
          hintContentText);
    }
    // Turns the numeric id into its resource name so the message is readable. For example, a
    // missing hintContentText yields a message ending in its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
