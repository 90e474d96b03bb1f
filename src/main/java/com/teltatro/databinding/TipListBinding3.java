/*
 * Binds a layout rooted at a ToolTipRelativeLayout to typed fields: a RelativeLayout tipView, a
 * ConstraintLayout, a RecyclerView, a NestedScrollView, a CustomButton and a title text view. The
 * three-argument inflate inflates the layout without attaching it, adds it to the parent when
 * asked, and then calls bind. bind finds each child by id and constructs the binding only when all
 * six are present; otherwise it throws with the missing view's resource name.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public final class TipListBinding3 implements ViewBinding {
  @NonNull
  private final ToolTipRelativeLayout rootView;

  /**
   * Refers to the same object as rootView, since bind casts the root itself for both.
   */
  @NonNull
  public final ToolTipRelativeLayout baseContainer;

  @NonNull
  public final RelativeLayout tipView;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CustomButton speakerButton;

  @NonNull
  public final TextView titleView;

  /**
   * Private, so an instance exists only after bind has found every child.
   */
  private TipListBinding3(@NonNull ToolTipRelativeLayout rootView,
      @NonNull ToolTipRelativeLayout baseContainer, @NonNull RelativeLayout tipView,
      @NonNull ConstraintLayout mainLayout, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollView, @NonNull CustomButton speakerButton,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.baseContainer = baseContainer;
    this.tipView = tipView;
    this.mainLayout = mainLayout;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.speakerButton = speakerButton;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ToolTipRelativeLayout getRoot() {
    // Returns the root, which is the same object as baseContainer.
    return rootView;
  }

  @NonNull
  public static TipListBinding3 inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipListBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false applies the parent's layout params without
    // adding the view. When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(2131558783, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipListBinding3 bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing id is reported.
    int id;
    // id is assigned before each lookup, so a break leaves it holding the failed one. For example,
    // if tipView and mainLayout are found but recyclerView is not, id stays at the value used for
    // recyclerView's lookup, and that view is the one reported.
    missingId: {
      // The root is not looked up by id; this cast throws ClassCastException before any child
      // lookup if rootView is not a ToolTipRelativeLayout.
      ToolTipRelativeLayout baseContainer = (ToolTipRelativeLayout) rootView;

      id = 2131363168;
      RelativeLayout tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }

      id = 2131363997;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = 2131364820;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131364896;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131365126;
      CustomButton speakerButton = ViewBindings.findChildViewById(rootView, id);
      if (speakerButton == null) {
        break missingId;
      }

      id = 2131365455;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when all six child lookups returned non-null.
      return new TipListBinding3((ToolTipRelativeLayout) rootView, baseContainer, tipView,
          mainLayout, recyclerView, scrollView, speakerButton, titleView);
    }
    // getResourceName converts the stored id to a resource name for the message, and throws
    // Resources.NotFoundException if that id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
