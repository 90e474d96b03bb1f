/*
 * Gives typed access to a layout whose ToolTipRelativeLayout root holds a title, a
 * ConstraintLayout, a scroll view, a global tip view, a PowerFlowLayout pick area and a
 * WordLayout. inflate inflates detached, attaches to the parent by hand when asked, and passes the
 * root to bind. bind resolves six required descendants by id in a fixed order. It either builds
 * the binding or throws a NullPointerException naming the first id it could not find.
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
import com.teltatro.views.widgets.WordLayout;

public final class WordPickBinding implements ViewBinding {
  @NonNull
  private final ToolTipRelativeLayout rootView;

  @NonNull
  public final RelativeLayout globalTipView;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final PowerFlowLayout pickArea;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView title;

  @NonNull
  public final WordLayout wordLayout;

  /**
   * main is stored as mainLayout, and every other parameter maps to the field of the same name.
   */
  private WordPickBinding(@NonNull ToolTipRelativeLayout rootView,
      @NonNull RelativeLayout globalTipView, @NonNull ConstraintLayout main,
      @NonNull PowerFlowLayout pickArea, @NonNull NestedScrollView scrollView,
      @NonNull TextView title, @NonNull WordLayout wordLayout) {
    this.rootView = rootView;
    this.globalTipView = globalTipView;
    this.mainLayout = main;
    this.pickArea = pickArea;
    this.scrollView = scrollView;
    this.title = title;
    this.wordLayout = wordLayout;
  }

  @Override
  @NonNull
  public ToolTipRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WordPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed only while attachToParent is false, because addView is then
    // skipped.
    View root = inflater.inflate(2131558812, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordPickBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id in `id`.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are absent. For example, with both
      // pick_area and title missing, the error names pick_area.
      id = R.id.global_tip_view;
      RelativeLayout globalTipView = ViewBindings.findChildViewById(rootView, id);
      if (globalTipView == null) {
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

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.word_layout;
      // A found view of another class throws ClassCastException here instead of the missing-view
      // error.
      WordLayout wordLayout = ViewBindings.findChildViewById(rootView, id);
      if (wordLayout == null) {
        break missingId;
      }

      // The root cast comes after every lookup. A root that is not a ToolTipRelativeLayout passes
      // the lookups and only then throws ClassCastException.
      return new WordPickBinding((ToolTipRelativeLayout) rootView, globalTipView, mainLayout,
          pickArea, scrollView, title, wordLayout);
    }
    // getResourceName turns the int id into its full resource name for the message. id is assigned
    // before every break, so it is always set here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
