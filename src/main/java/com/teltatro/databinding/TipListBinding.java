/*
 * Binds the tip_list layout, whose root is a ToolTipRelativeLayout. Six children are exposed as
 * public final fields: a tip container, a ConstraintLayout, a RecyclerView, a NestedScrollView, a
 * title and a Guideline. The root is exposed both privately as rootView for getRoot and publicly
 * as baseContainer. inflate leads to bind, which resolves the six children in order and throws a
 * NullPointerException naming the first id that has no matching view.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public final class TipListBinding implements ViewBinding {
  @NonNull
  private final ToolTipRelativeLayout rootView;

  /**
   * The same object as rootView; it comes from a cast in bind, not from a lookup.
   */
  @NonNull
  public final ToolTipRelativeLayout baseContainer;

  @NonNull
  public final RelativeLayout globalTipView;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView title;

  /**
   * Guideline is a view inside the ConstraintLayout, so it needs an id in the layout like any
   * other child to be found here.
   */
  @NonNull
  public final Guideline titleGuideline;

  private TipListBinding(@NonNull ToolTipRelativeLayout rootView,
      @NonNull ToolTipRelativeLayout baseContainer, @NonNull RelativeLayout globalTipView,
      @NonNull ConstraintLayout mainLayout, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollView, @NonNull TextView title,
      @NonNull Guideline titleGuideline) {
    this.rootView = rootView;
    this.baseContainer = baseContainer;
    this.globalTipView = globalTipView;
    this.mainLayout = mainLayout;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.title = title;
    this.titleGuideline = titleGuideline;
  }

  @Override
  @NonNull
  public ToolTipRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TipListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached and added by hand when requested, so bind always gets the tip_list root.
    View root = inflater.inflate(R.layout.tip_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipListBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out with its id.
    int id;
    missingId: {
      // The child lookup never returns rootView itself, so the root is cast first. Any other root
      // class fails here with a ClassCastException before any lookup runs.
      ToolTipRelativeLayout baseContainer = (ToolTipRelativeLayout) rootView;

      id = R.id.globalTipView;
      RelativeLayout globalTipView = ViewBindings.findChildViewById(rootView, id);
      if (globalTipView == null) {
        break missingId;
      }

      // The literal id is used as given. The view carrying it must be a ConstraintLayout, since it
      // is stored as mainLayout.
      id = 2131363997;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      // The id is a literal here too. The view carrying it must be a RecyclerView or a subclass of
      // it.
      id = 2131364820;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // Typed as NestedScrollView, so a plain ScrollView under this id would fail the assignment.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleGuideline;
      // A failure here still reports its id, even though every earlier lookup has succeeded.
      Guideline titleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (titleGuideline == null) {
        break missingId;
      }

      // rootView and baseContainer both receive the cast root, so getRoot() and baseContainer are
      // one object.
      return new TipListBinding((ToolTipRelativeLayout) rootView, baseContainer, globalTipView,
          mainLayout, recyclerView, scrollView, title, titleGuideline);
    }
    // id still holds the last value assigned before the break, which identifies the failed view;
    // getResourceName gives its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
