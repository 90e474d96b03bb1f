/*
 * Binds the views of the pager_layout layout by id, without the data-binding runtime. Both inflate
 * overloads inflate the layout detached and then call bind. bind finds each required child view
 * and throws on the first one missing, so a returned binding never holds a null field. The root
 * itself must be a RelativeLayout. It fills both the private rootView, returned by getRoot, and
 * the public wholeContainer field, so those two always refer to the same view.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.widgets.CustomViewPager;
import com.teltatro.views.widgets.RCRelativeLayout;

public final class PagerLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object as wholeContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout headerArea;

  @NonNull
  public final LinearLayout iconArea;

  @NonNull
  public final FrameLayout leftContainer;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView okBtn;

  @NonNull
  public final RCRelativeLayout pageContainer;

  @NonNull
  public final FrameLayout rightContainer;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final CustomViewPager viewPager;

  @NonNull
  public final LinearLayout viewPagerHolder;

  /**
   * Not looked up by id: bind sets it to the root view itself.
   */
  @NonNull
  public final RelativeLayout wholeContainer;

  private PagerLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout headerArea, @NonNull LinearLayout iconArea,
      @NonNull FrameLayout leftContainer, @NonNull ImageView leftIcon, @NonNull ImageView okBtn,
      @NonNull RCRelativeLayout pageContainer, @NonNull FrameLayout rightContainer,
      @NonNull ImageView rightIcon, @NonNull TextView title, @NonNull CustomViewPager viewPager,
      @NonNull LinearLayout viewPagerHolder, @NonNull RelativeLayout wholeContainer) {
    this.rootView = rootView;
    this.headerArea = headerArea;
    this.iconArea = iconArea;
    this.leftContainer = leftContainer;
    this.leftIcon = leftIcon;
    this.okBtn = okBtn;
    this.pageContainer = pageContainer;
    this.rightContainer = rightContainer;
    this.rightIcon = rightIcon;
    this.title = title;
    this.viewPager = viewPager;
    this.viewPagerHolder = viewPagerHolder;
    this.wholeContainer = wholeContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller is responsible for adding the root
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the result is the layout's root and not the parent, then
    // attaches by hand below. If attachToParent is true while parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.pager_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block and falls through to the throw with id
    // still set to that lookup's id. Lookups run in this order, so if both ok_btn and title are
    // absent, ok_btn is reported.
    missingId: {
      id = R.id.header_area;
      // findChildViewById searches only the children of rootView and returns null when rootView is
      // not a ViewGroup, which makes this first lookup fail.
      ConstraintLayout headerArea = ViewBindings.findChildViewById(rootView, id);
      if (headerArea == null) {
        break missingId;
      }

      id = R.id.icon_area;
      LinearLayout iconArea = ViewBindings.findChildViewById(rootView, id);
      if (iconArea == null) {
        break missingId;
      }

      id = R.id.left_container;
      FrameLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.left_icon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      ImageView okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.page_container;
      RCRelativeLayout pageContainer = ViewBindings.findChildViewById(rootView, id);
      if (pageContainer == null) {
        break missingId;
      }

      id = R.id.right_container;
      FrameLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_pager;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_pager_holder;
      LinearLayout viewPagerHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerHolder == null) {
        break missingId;
      }

      // Taken straight from the root rather than looked up, because findChildViewById never
      // matches the root view itself; a cast failure here throws ClassCastException instead of the
      // missing-view error.
      RelativeLayout wholeContainer = (RelativeLayout) rootView;

      // Reached only when all eleven lookups succeeded; the root is passed twice, once as rootView
      // and once as wholeContainer.
      return new PagerLayoutBinding((RelativeLayout) rootView, headerArea, iconArea, leftContainer,
          leftIcon, okBtn, pageContainer, rightContainer, rightIcon, title, viewPager,
          viewPagerHolder, wholeContainer);
    }
    // getResourceName turns the failed numeric id into its full name, in the form
    // package:id/entry, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
