/*
 * Plain view binding for a ToolTipRelativeLayout root that holds a tip view, a ConstraintLayout, a
 * flow layout pick area, a NestedScrollView and a title. inflate inflates the layout detached,
 * adds it to the parent only if asked, and passes the root to bind. bind looks up the five
 * required children in a fixed order and creates the binding only when every lookup succeeds.
 * Otherwise it throws a NullPointerException that names the first id not found. The private
 * constructor only stores the views, and getRoot returns the stored root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public final class TipPickerBinding implements ViewBinding {

  @NonNull
  private final ToolTipRelativeLayout rootView;

  @NonNull
  public final RelativeLayout tipView;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final PowerFlowLayout pickArea;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView title;

  /**
   * Private, so only bind creates instances; the parameter names globalTipView and main map to the
   * fields tipView and mainLayout.
   */
  private TipPickerBinding(@NonNull ToolTipRelativeLayout rootView,
      @NonNull RelativeLayout globalTipView, @NonNull ConstraintLayout main,
      @NonNull PowerFlowLayout pickArea, @NonNull NestedScrollView scrollView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.tipView = globalTipView;
    this.mainLayout = main;
    this.pickArea = pickArea;
    this.scrollView = scrollView;
    this.title = title;
  }

  @Override
  @NonNull
  public ToolTipRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TipPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that the returned view is this layout's own root,
    // which bind expects.
    View root = inflater.inflate(2131558860, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipPickerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each failed lookup breaks out with id still holding that id; for example, if pick_area is
    // missing, scrollView and title are never looked up and the message names pick_area.
    missingId: {
      id = R.id.tip_view;
      RelativeLayout tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }

      id = R.id.main_layout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.pick_area;
      PowerFlowLayout pickArea = ViewBindings.findChildViewById(rootView, id);
      if (pickArea == null) {
        break missingId;
      }

      // This id is spelled scrollView, unlike the snake_case ids around it, so it must match the
      // layout's id exactly.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ToolTipRelativeLayout, or it throws a
      // ClassCastException.
      return new TipPickerBinding((ToolTipRelativeLayout) rootView, tipView, mainLayout, pickArea,
          scrollView, title);
    }
    // The numeric id is turned into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
