/*
 * Wraps a LinearLayout root and its seven required children: one HSKTitleView and six HSKBlocks.
 * inflate inflates hsk_blocks without attaching it, adds the root to the parent only when asked,
 * and then hands it to bind. bind looks up each child by id in a fixed order and builds the
 * binding only if all seven are found. The first missing child ends the search, and its resource
 * name goes into a NullPointerException. The fields are final and set once in the private
 * constructor, so each binding keeps the views it was built from.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teltatro.R;
import com.teltatro.hskreading.views.HSKBlocks;
import com.teltatro.hskreading.views.HSKTitleView;

/**
 * View binding for hsk_blocks: the reading tab's wall of HSK level blocks under its title.
 */
public final class HskBlocksBinding implements ViewBinding {
  /**
   * Private; it is reached only through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HSKTitleView titleView;

  @NonNull
  public final HSKBlocks firstBlocks;

  @NonNull
  public final HSKBlocks secondBlocks;

  @NonNull
  public final HSKBlocks thirdBlocks;

  @NonNull
  public final HSKBlocks fourthBlocks;

  @NonNull
  public final HSKBlocks fifthBlocks;

  @NonNull
  public final HSKBlocks sixthBlocks;

  private HskBlocksBinding(@NonNull LinearLayout rootView, @NonNull HSKTitleView titleView, @NonNull HSKBlocks firstBlocks, @NonNull HSKBlocks secondBlocks, @NonNull HSKBlocks thirdBlocks, @NonNull HSKBlocks fourthBlocks, @NonNull HSKBlocks fifthBlocks, @NonNull HSKBlocks sixthBlocks) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.firstBlocks = firstBlocks;
    this.secondBlocks = secondBlocks;
    this.thirdBlocks = thirdBlocks;
    this.fourthBlocks = fourthBlocks;
    this.fifthBlocks = fifthBlocks;
    this.sixthBlocks = sixthBlocks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HskBlocksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false leaves attaching to the addView below, while the inflater still uses parent to
    // build the root's layout params.
    View root = inflater.inflate(R.layout.hsk_blocks, parent, false);
    // With attachToParent true, parent must be non-null for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HskBlocksBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a failed lookup it names the missing view
    // for the exception below.
    int id;
    id = R.id.title_view;
    // findChildViewById searches the root's descendants, not the root itself, and returns null
    // when no view has the id.
    HSKTitleView titleView = ViewBindings.findChildViewById(rootView, id);
    // Each null check wraps the next lookup, so the search stops at the first missing view; for
    // example, if fourth_blocks is absent, fifth_blocks and sixth_blocks are never looked up.
    if (titleView != null) {
      id = R.id.first_blocks;
      HSKBlocks firstBlocks = ViewBindings.findChildViewById(rootView, id);
      if (firstBlocks != null) {
        id = R.id.second_blocks;
        HSKBlocks secondBlocks = ViewBindings.findChildViewById(rootView, id);
        if (secondBlocks != null) {
          id = R.id.third_blocks;
          HSKBlocks thirdBlocks = ViewBindings.findChildViewById(rootView, id);
          if (thirdBlocks != null) {
            id = R.id.fourth_blocks;
            HSKBlocks fourthBlocks = ViewBindings.findChildViewById(rootView, id);
            if (fourthBlocks != null) {
              id = R.id.fifth_blocks;
              HSKBlocks fifthBlocks = ViewBindings.findChildViewById(rootView, id);
              if (fifthBlocks != null) {
                id = R.id.sixth_blocks;
                HSKBlocks sixthBlocks = ViewBindings.findChildViewById(rootView, id);
                if (sixthBlocks != null) {
                  // This cast holds only if the view passed in is the layout's LinearLayout root;
                  // any other view type throws ClassCastException.
                  return new HskBlocksBinding((LinearLayout) rootView, titleView, firstBlocks, secondBlocks, thirdBlocks, fourthBlocks, fifthBlocks, sixthBlocks);
                }
              }
            }
          }
        }
      }
    }
    // getResourceName turns the id into its full package:type/entry name for the message; it
    // throws Resources.NotFoundException if no resource has that id.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only when one of the seven lookups returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
