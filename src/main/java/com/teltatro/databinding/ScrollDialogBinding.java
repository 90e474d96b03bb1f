/*
 * Gives typed access to the views of one inflated layout rooted in a RelativeLayout: inflate
 * builds the tree and bind looks up seven descendants by id, so the private constructor only ever
 * receives non-null views. If any lookup fails, bind throws a NullPointerException naming that
 * id's resource instead of returning a partly filled binding. The fields are final and set once,
 * so later changes to the tree do not update them.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.views.widgets.HCProgressBar;

public final class ScrollDialogBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View btnBlur;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView goBtn;

  @NonNull
  public final FrameLayout ivClose;

  @NonNull
  public final HCProgressBar loading;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout scrollContentContainer;

  /**
   * Called only from bind, which passes the views in this order; scrollviewContentContainer is
   * stored as scrollContentContainer.
   */
  private ScrollDialogBinding(@NonNull RelativeLayout rootView, @NonNull View btnBlur,
      @NonNull RelativeLayout contentLayout, @NonNull TextView goBtn, @NonNull FrameLayout ivClose,
      @NonNull HCProgressBar loading, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout scrollviewContentContainer) {
    this.rootView = rootView;
    this.btnBlur = btnBlur;
    this.contentLayout = contentLayout;
    this.goBtn = goBtn;
    this.ivClose = ivClose;
    this.loading = loading;
    this.scrollView = scrollView;
    this.scrollContentContainer = scrollviewContentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes yield no layout params and the tree stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because with true inflate would return
    // parent rather than the new root; parent is still used to build the root's layout params.
    View root = inflater.inflate(2131558557, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // After a break, id keeps the value of the failed lookup for the message below; for example, a
    // layout lacking the scroll view stops at that lookup, and the container after it is never
    // searched.
    missingId: {
      id = 2131362214;
      View btnBlur = ViewBindings.findChildViewById(rootView, id);
      if (btnBlur == null) {
        break missingId;
      }

      id = 2131362582;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131363172;
      TextView goBtn = ViewBindings.findChildViewById(rootView, id);
      if (goBtn == null) {
        break missingId;
      }

      id = 2131363588;
      FrameLayout ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = 2131363944;
      HCProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = 2131364896;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131364902;
      // Searched from rootView, not from scrollView, so the match only has to lie somewhere below
      // the root.
      LinearLayout scrollContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContentContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ScrollDialogBinding((RelativeLayout) rootView, btnBlur, contentLayout, goBtn,
          ivClose, loading, scrollView, scrollContentContainer);
    }
    // getResourceName gives the failed id in package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
