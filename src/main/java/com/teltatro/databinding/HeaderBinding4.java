/*
 * Gives typed access to a header layout's views: a back button, a title, a divider, two constraint
 * barriers and two text-or-image button pairs named mirrio and right. inflate creates the layout
 * and hands the new root to bind, which resolves ten children by id in a fixed order and stops at
 * the first one absent. The FrameLayout root is stored both as rootView, returned by getRoot, and
 * as the public field main.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;

public final class HeaderBinding4 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout headerWrapper;

  @NonNull
  public final FrameLayout main;

  @NonNull
  public final Barrier mirrioBarrier;

  @NonNull
  public final TextView mirrioBtn;

  @NonNull
  public final ImageButton mirrioImgBtn;

  @NonNull
  public final Barrier rightBarrier;

  @NonNull
  public final TextView rightBtn;

  @NonNull
  public final ImageButton rightImgBtn;

  @NonNull
  public final TextView title;

  private HeaderBinding4(@NonNull FrameLayout rootView, @NonNull ImageButton back,
      @NonNull View divider, @NonNull ConstraintLayout headerWrapper, @NonNull FrameLayout main,
      @NonNull Barrier mirrioBarrier, @NonNull TextView mirrioBtn, @NonNull ImageButton mirrioImgBtn,
      @NonNull Barrier rightBarrier, @NonNull TextView rightBtn, @NonNull ImageButton rightImgBtn,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.divider = divider;
    this.headerWrapper = headerWrapper;
    this.main = main;
    this.mirrioBarrier = mirrioBarrier;
    this.mirrioBtn = mirrioBtn;
    this.mirrioImgBtn = mirrioImgBtn;
    this.rightBarrier = rightBarrier;
    this.rightBtn = rightBtn;
    this.rightImgBtn = rightImgBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. The inflater then returns the
    // inflated view rather than the parent, which is what bind needs, and the parent still
    // supplies layout params. Attaching with a null parent throws when addView is called.
    View root = inflater.inflate(2131559376, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderBinding4 bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // naming the view that was not found; only full success reaches the return.
    missingId: {
      id = R.id.back;
      ImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.header_wrapper;
      ConstraintLayout headerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (headerWrapper == null) {
        break missingId;
      }

      // main needs no lookup because it is the root; a root that is not a FrameLayout makes this
      // cast throw.
      FrameLayout main = (FrameLayout) rootView;

      id = R.id.mirrio_barrier;
      // Barriers are ConstraintLayout helper views with their own ids, so they are required like
      // any other child.
      Barrier mirrioBarrier = ViewBindings.findChildViewById(rootView, id);
      if (mirrioBarrier == null) {
        break missingId;
      }

      id = R.id.mirrio_btn;
      TextView mirrioBtn = ViewBindings.findChildViewById(rootView, id);
      if (mirrioBtn == null) {
        break missingId;
      }

      id = R.id.mirrio_img_btn;
      ImageButton mirrioImgBtn = ViewBindings.findChildViewById(rootView, id);
      if (mirrioImgBtn == null) {
        break missingId;
      }

      id = R.id.right_barrier;
      Barrier rightBarrier = ViewBindings.findChildViewById(rootView, id);
      if (rightBarrier == null) {
        break missingId;
      }

      id = R.id.right_btn;
      TextView rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.right_img_btn;
      ImageButton rightImgBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightImgBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameter list. Several arguments share a
      // type (three ImageButtons and three TextViews), so a swap here would still compile.
      return new HeaderBinding4((FrameLayout) rootView, back, divider, headerWrapper, main,
          mirrioBarrier, mirrioBtn, mirrioImgBtn, rightBarrier, rightBtn, rightImgBtn, title);
    }
    // The message joins a fixed prefix with the resource name of id, so the thrown
    // NullPointerException names the missing child rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
