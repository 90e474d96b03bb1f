/*
 * Plain view binding for a LinearLayout section that holds a more button, a horizontal
 * RecyclerView, a FrameLayout header and a title. inflate inflates the layout detached and, when
 * asked, adds it to the parent, then calls bind. bind checks four required children in a fixed
 * order and creates the binding only when all are found. A missing child raises a
 * NullPointerException with the resource name of the first one not found.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.immerse.layouts.AlwaysHoriontalRecyclerView;
import com.zalsalix.ui.common.FlowerTitle;
import com.zalsalix.ui.common.SideTextButton;

public final class SectionHeaderBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final SideTextButton moreButton;

  @NonNull
  public final AlwaysHoriontalRecyclerView recyclerView;

  @NonNull
  public final FrameLayout sectionHeader;

  @NonNull
  public final FlowerTitle sectionTitle;

  /**
   * Private, so bind is the only way to build an instance, and only after every child lookup has
   * succeeded.
   */
  private SectionHeaderBinding(@NonNull LinearLayout rootView, @NonNull SideTextButton moreBtn,
      @NonNull AlwaysHoriontalRecyclerView recyclerView, @NonNull FrameLayout sectionHeader,
      @NonNull FlowerTitle sectionTitle) {
    this.rootLayout = rootView;
    this.moreButton = moreBtn;
    this.recyclerView = recyclerView;
    this.sectionHeader = sectionHeader;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root has no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the returned view is this layout's root, which bind
    // needs; attaching happens in the next step.
    View root = inflater.inflate(2131558958, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // id records the lookup in progress, so a break reports that one; for example, if
    // recycler_view is missing, the message names recycler_view even when section_title is also
    // missing, because the later lookups never run.
    missingId: {
      id = R.id.more_btn;
      SideTextButton moreBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreBtn == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      AlwaysHoriontalRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.section_header;
      FrameLayout sectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeader == null) {
        break missingId;
      }

      id = R.id.section_title;
      FlowerTitle sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws a ClassCastException if the layout's root is of a
      // different type.
      return new SectionHeaderBinding((LinearLayout) rootView, moreBtn, recyclerView, sectionHeader,
          sectionTitle);
    }
    // Converts the failed id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
