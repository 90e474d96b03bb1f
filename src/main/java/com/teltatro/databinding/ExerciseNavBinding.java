/*
 * Holds typed references to the views of one inflated layout whose root is a RelativeLayout. Both
 * inflate overloads build the hierarchy and hand its root to bind. bind looks up thirteen
 * descendant views by ID in a fixed order and throws on the first one that is absent. The root
 * itself fills both rootView and main, so those two fields are always the same view. Every field
 * is final and set once by the private constructor, so a finished binding never changes.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.widgets.CustomProgressBar;
import com.teltatro.views.widgets.HeaderBar;
import com.zalsalix.ui.common.HCButton;

public final class ExerciseNavBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, returned by getRoot; the same object as main.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout checkArea;

  @NonNull
  public final HCButton checkBtn;

  @NonNull
  public final FrameLayout checkLayout;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final HeaderBar header;

  /**
   * Not searched for by ID: bind fills it by casting the root, so it can never be the view
   * reported missing.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final ImageView navEnd;

  @NonNull
  public final RelativeLayout navEndContainer;

  @NonNull
  public final ImageView navLeft;

  @NonNull
  public final RelativeLayout navLeftContainer;

  @NonNull
  public final ImageView navRight;

  @NonNull
  public final RelativeLayout navRightContainer;

  @NonNull
  public final HCButton nextBtn;

  @NonNull
  public final CustomProgressBar progressBar;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument reaching it is
   * null.
   */
  private ExerciseNavBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout checkArea,
      @NonNull HCButton checkBtn, @NonNull FrameLayout checkLayout, @NonNull FrameLayout content,
      @NonNull HeaderBar header, @NonNull RelativeLayout main, @NonNull ImageView navEnd,
      @NonNull RelativeLayout navEndContainer, @NonNull ImageView navLeft,
      @NonNull RelativeLayout navLeftContainer, @NonNull ImageView navRight,
      @NonNull RelativeLayout navRightContainer, @NonNull HCButton nextBtn,
      @NonNull CustomProgressBar progressBar) {
    this.rootView = rootView;
    this.checkArea = checkArea;
    this.checkBtn = checkBtn;
    this.checkLayout = checkLayout;
    this.content = content;
    this.header = header;
    this.main = main;
    this.navEnd = navEnd;
    this.navEndContainer = navEndContainer;
    this.navLeft = navLeft;
    this.navLeftContainer = navLeftContainer;
    this.navRight = navRight;
    this.navRightContainer = navRightContainer;
    this.nextBtn = nextBtn;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExerciseNavBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the inflater builds no layout params for the root from a container,
    // and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExerciseNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can create layout params that
    // match the parent's type, while the attach itself happens below; when attachToParent is true
    // the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(2131558552, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExerciseNavBinding bind(@NonNull View rootView) {
    // Set before each lookup, so that when a lookup breaks out of the block this still holds the
    // ID of the view that was not found.
    int id;
    // Each failed lookup breaks out of this labelled block, and only a run where every view is
    // found reaches the return inside it. Lookups run in field order, so if check_area and
    // next_btn are both absent, only check_area is reported.
    missingId: {
      id = R.id.check_area;
      FrameLayout checkArea = ViewBindings.findChildViewById(rootView, id);
      if (checkArea == null) {
        break missingId;
      }

      id = R.id.check_btn;
      HCButton checkBtn = ViewBindings.findChildViewById(rootView, id);
      if (checkBtn == null) {
        break missingId;
      }

      id = R.id.check_layout;
      FrameLayout checkLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkLayout == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.header;
      HeaderBar header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // This cast runs only after the first five lookups succeed; a root that is not a
      // RelativeLayout fails here with ClassCastException instead of the missing-view message.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.nav_end;
      ImageView navEnd = ViewBindings.findChildViewById(rootView, id);
      if (navEnd == null) {
        break missingId;
      }

      id = R.id.nav_end_container;
      RelativeLayout navEndContainer = ViewBindings.findChildViewById(rootView, id);
      if (navEndContainer == null) {
        break missingId;
      }

      id = R.id.nav_left;
      ImageView navLeft = ViewBindings.findChildViewById(rootView, id);
      if (navLeft == null) {
        break missingId;
      }

      id = R.id.nav_left_container;
      RelativeLayout navLeftContainer = ViewBindings.findChildViewById(rootView, id);
      if (navLeftContainer == null) {
        break missingId;
      }

      id = R.id.nav_right;
      ImageView navRight = ViewBindings.findChildViewById(rootView, id);
      if (navRight == null) {
        break missingId;
      }

      id = R.id.nav_right_container;
      RelativeLayout navRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (navRightContainer == null) {
        break missingId;
      }

      id = R.id.next_btn;
      HCButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      CustomProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as main, which is why the two fields
      // are identical.
      return new ExerciseNavBinding((RelativeLayout) rootView, checkArea, checkBtn, checkLayout,
          content, header, main, navEnd, navEndContainer, navLeft, navLeftContainer, navRight,
          navRightContainer, nextBtn, progressBar);
    }
    // getResourceName expands the stored ID into its full package:type/entry name, so a missing
    // progress bar gives a message ending in id/progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is always signalled as a NullPointerException, and the view's resource name
    // is carried in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
