/*
 * Looks up the views of the relative_tip_page layout and keeps them as final fields. The layout is
 * a RelativeLayout holding a header area, an ok button, two images, an RCRelativeLayout container
 * and a tip area. inflate inflates the layout unattached and passes its root to bind, which
 * searches for six children by id in a fixed order. The first missing child ends the search and is
 * named in a NullPointerException; the root itself fills the seventh field.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.widgets.RCRelativeLayout;

public final class RelativeTipPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout headerArea;

  @NonNull
  public final ImageView okButton;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final RCRelativeLayout pageContainer;

  @NonNull
  public final LinearLayout tipArea;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final RelativeLayout wholeContainer;

  private RelativeTipPageBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout headerArea, @NonNull ImageView okBtn,
      @NonNull ImageView one, @NonNull RCRelativeLayout pageContainer,
      @NonNull LinearLayout tipArea, @NonNull ImageView two,
      @NonNull RelativeLayout wholeContainer) {
    this.rootView = rootView;
    this.headerArea = headerArea;
    this.okButton = okBtn;
    this.firstImage = one;
    this.pageContainer = pageContainer;
    this.tipArea = tipArea;
    this.secondImage = two;
    this.wholeContainer = wholeContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelativeTipPageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are dropped and the caller must attach
    // the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelativeTipPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation makes the return value the layout root, which bind casts to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.relative_tip_page, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelativeTipPageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A null from any lookup breaks out with id still set to that view, so the error names the
    // first absent view and skips the rest.
    missingId: {
      id = R.id.header_area;
      ConstraintLayout headerArea = ViewBindings.findChildViewById(rootView, id);
      if (headerArea == null) {
        break missingId;
      }

      id = R.id.ok_button;
      ImageView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.page_container;
      RCRelativeLayout pageContainer = ViewBindings.findChildViewById(rootView, id);
      if (pageContainer == null) {
        break missingId;
      }

      id = R.id.tip_area;
      LinearLayout tipArea = ViewBindings.findChildViewById(rootView, id);
      if (tipArea == null) {
        break missingId;
      }

      id = R.id.second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      // wholeContainer is the root itself, not a looked-up child, so it and rootView hold the same
      // object and need no null check; a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout wholeContainer = (RelativeLayout) rootView;

      return new RelativeTipPageBinding((RelativeLayout) rootView, headerArea, okButton,
          firstImage, pageContainer, tipArea, secondImage, wholeContainer);
    }
    // Builds the message text from the id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
