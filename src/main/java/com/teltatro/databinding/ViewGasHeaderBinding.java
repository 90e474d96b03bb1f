/*
 * Looks up the views of a header layout and holds them as final fields. inflate expands the layout
 * and hands the root to bind. bind finds each child by id, casts the root to FrameLayout and
 * builds the object. bind is the only caller of the private constructor, so every instance holds
 * all eight child views or is never created.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;

/** View binding of R.layout.view_gas_header: its root and the views the code uses, found by id. */
public final class ViewGasHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView gasImage;

  @NonNull
  public final ImageView indexBgImage;

  @NonNull
  public final ImageView indexJointImage;

  @NonNull
  public final TextView indexBoardView;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final View titleBgView;

  @NonNull
  public final TextView courseTitleView;

  @NonNull
  public final TextView vipLabel;

  private ViewGasHeaderBinding(@NonNull FrameLayout rootView, @NonNull ImageView gasImage, @NonNull ImageView indexBgImage, @NonNull ImageView indexJointImage, @NonNull TextView indexBoardView, @NonNull FrameLayout titleLayout, @NonNull View titleBgView, @NonNull TextView courseTitleView, @NonNull TextView vipLabel) {
    this.rootView = rootView;
    this.gasImage = gasImage;
    this.indexBgImage = indexBgImage;
    this.indexJointImage = indexJointImage;
    this.indexBoardView = indexBoardView;
    this.titleLayout = titleLayout;
    this.titleBgView = titleBgView;
    this.courseTitleView = courseTitleView;
    this.vipLabel = vipLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGasHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGasHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build LayoutParams from it
    // without adding the view. That way the returned view is the layout root, which bind needs.
    // The attaching is done by the addView below.
    View root = inflater.inflate(R.layout.view_gas_header, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGasHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so when a view is missing, the break leaves id naming that
    // view. For example, if title_layout is absent, the four lookups before it succeed and the
    // exception names title_layout. Lookups stop at the first missing view, so only one is
    // reported.
    missingId: {
      id = R.id.gas_image;
      ImageView gasImage = ViewBindings.findChildViewById(rootView, id);
      if (gasImage == null) {
        break missingId;
      }

      id = R.id.index_bg_image;
      ImageView indexBgImage = ViewBindings.findChildViewById(rootView, id);
      if (indexBgImage == null) {
        break missingId;
      }

      id = R.id.index_joint_image;
      ImageView indexJointImage = ViewBindings.findChildViewById(rootView, id);
      if (indexJointImage == null) {
        break missingId;
      }

      id = R.id.index_board_view;
      TextView indexBoardView = ViewBindings.findChildViewById(rootView, id);
      if (indexBoardView == null) {
        break missingId;
      }

      id = R.id.title_layout;
      FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_bg_view;
      View titleBgView = ViewBindings.findChildViewById(rootView, id);
      if (titleBgView == null) {
        break missingId;
      }

      id = R.id.course_title_view;
      TextView courseTitleView = ViewBindings.findChildViewById(rootView, id);
      if (courseTitleView == null) {
        break missingId;
      }

      id = R.id.vip_label;
      TextView vipLabel = ViewBindings.findChildViewById(rootView, id);
      if (vipLabel == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; otherwise a ClassCastException is
      // thrown here.
      return new ViewGasHeaderBinding((FrameLayout) rootView, gasImage, indexBgImage, indexJointImage, indexBoardView, titleLayout, titleBgView, courseTitleView, vipLabel);
    }
    // Reached only through a break above; getResourceName turns the id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
