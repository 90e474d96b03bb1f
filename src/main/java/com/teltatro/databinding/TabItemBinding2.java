/*
 * View binding for a FrameLayout-rooted tab item: a stub for an animated icon, an image container
 * holding a normal and a large ImageView, a title and a red-dot RCImageView. inflate creates the
 * tree and calls bind, which checks all six children in declaration order and throws on the first
 * one that is absent. The result keeps final references to the root and each child.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.widgets.RCImageView;

public final class TabItemBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as ViewStub. Once the stub is inflated it removes itself from the hierarchy, so this
   * field still points at the detached stub and not at the inflated view.
   */
  @NonNull
  public final ViewStub animateIconStub;

  @NonNull
  public final RelativeLayout imgLayout;

  @NonNull
  public final ImageView tabItemImg;

  @NonNull
  public final ImageView tabItemImgBig;

  @NonNull
  public final TextView tabItemTitle;

  @NonNull
  public final RCImageView tabRedDot;

  private TabItemBinding2(@NonNull FrameLayout rootView, @NonNull ViewStub animateIconStub,
      @NonNull RelativeLayout imgLayout, @NonNull ImageView tabItemImg,
      @NonNull ImageView tabItemImgBig, @NonNull TextView tabItemTitle,
      @NonNull RCImageView tabRedDot) {
    this.rootView = rootView;
    this.animateIconStub = animateIconStub;
    this.imgLayout = imgLayout;
    this.tabItemImg = tabItemImg;
    this.tabItemImgBig = tabItemImgBig;
    this.tabItemTitle = tabItemTitle;
    this.tabRedDot = tabRedDot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(2131559651, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItemBinding2 bind(@NonNull View rootView) {
    // Example: if tab_item_img_big is missing, the block is left after four assignments with id
    // equal to R.id.tab_item_img_big, and the last two lookups never run.
    int id;
    missingId: {
      id = R.id.animate_icon_stub;
      // bind expects the stub itself, so it must run before the stub is inflated. After inflation
      // this id no longer resolves to a ViewStub and binding fails here.
      ViewStub animateIconStub = ViewBindings.findChildViewById(rootView, id);
      if (animateIconStub == null) {
        break missingId;
      }

      id = R.id.img_layout;
      RelativeLayout imgLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgLayout == null) {
        break missingId;
      }

      id = R.id.tab_item_img;
      ImageView tabItemImg = ViewBindings.findChildViewById(rootView, id);
      if (tabItemImg == null) {
        break missingId;
      }

      id = R.id.tab_item_img_big;
      ImageView tabItemImgBig = ViewBindings.findChildViewById(rootView, id);
      if (tabItemImgBig == null) {
        break missingId;
      }

      id = R.id.tab_item_title;
      TextView tabItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabItemTitle == null) {
        break missingId;
      }

      id = R.id.tab_red_dot;
      RCImageView tabRedDot = ViewBindings.findChildViewById(rootView, id);
      if (tabRedDot == null) {
        break missingId;
      }

      // All six lookups succeeded. The cast throws ClassCastException if the root is not a
      // FrameLayout.
      return new TabItemBinding2((FrameLayout) rootView, animateIconStub, imgLayout, tabItemImg,
          tabItemImgBig, tabItemTitle, tabRedDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
