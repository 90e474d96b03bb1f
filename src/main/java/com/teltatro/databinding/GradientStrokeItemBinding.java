/*
 * A concrete VipItemCardBinding that finds twelve views of its layout and hands them to the
 * superclass, with no bindable variables of its own. A table from view id to slot index drives
 * mapBindings. The private constructor then casts each slot to its view type, tags the root and
 * marks the binding dirty. mDirtyFlags is the only mutable state, and it is always accessed under
 * this binding's lock: invalidateAll sets it, executeBindings clears it and hasPendingBindings
 * reads it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class GradientStrokeItemBinding extends VipItemCardBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * Starts at -1, with every bit set, so a new binding reports pending work until executeBindings
   * first runs.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Maps each view id to its index in the array that mapBindings fills. The eleven entries cover
    // indices 1 to 11, and index 0 holds the root, which gives the 12 slots requested below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131365739, 1);
    sViewsWithIds.put(2131363555, 2);
    sViewsWithIds.put(2131363564, 3);
    sViewsWithIds.put(2131363553, 4);
    sViewsWithIds.put(2131363563, 5);
    sViewsWithIds.put(2131363568, 6);
    sViewsWithIds.put(2131365813, 7);
    sViewsWithIds.put(2131364436, 8);
    sViewsWithIds.put(2131365814, 9);
    sViewsWithIds.put(2131365815, 10);
    sViewsWithIds.put(2131363149, 11);
  }

  public GradientStrokeItemBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No expressions are bound, so running the bindings only clears the dirty flags.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    // requestRebind schedules executeBindings, which resets the flag set just above.
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts any variable id and returns true without storing the value.
    return true;
  }

  private GradientStrokeItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The view count passed up is 0, matching onFieldChange, which tracks nothing.
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (com.zalsalix.ui.common.GradientStrokeRectView) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.TextView) bindings[10]
        );
    // Removes the tag from the card view at slot 0, then setRootTag links this binding to root.
    // invalidateAll runs last so that every field is assigned before a rebind is requested.
    this.cardView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
