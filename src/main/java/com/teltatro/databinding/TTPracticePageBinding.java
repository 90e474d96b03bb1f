/*
 * A concrete TTPlayerBinding for a practice page that finds 34 views of its layout with no
 * bindable variables. The static table maps view ids to slots 1 to 33. mapBindings fills the
 * array, and the private constructor casts slots 1 to 33 into the superclass constructor and keeps
 * slot 0, the root ConstraintLayout, in its own field. Construction ends by tagging the root and
 * calling invalidateAll. mDirtyFlags is the only changing state: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reads it, each under this binding's lock.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class TTPracticePageBinding extends TTPlayerBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * The root view at slot 0. It is kept here because the superclass constructor receives only
   * slots 1 to 33.
   */
  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Starts at -1, with all bits set, so pending bindings are reported from construction until
   * executeBindings first runs.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // The 33 entries fill indices 1 to 33. Adding slot 0 for the root gives the 34 slots requested
    // from mapBindings below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362161, 1);
    sViewsWithIds.put(2131363294, 2);
    sViewsWithIds.put(2131363365, 3);
    sViewsWithIds.put(2131363120, 4);
    sViewsWithIds.put(2131363118, 5);
    sViewsWithIds.put(2131363304, 6);
    sViewsWithIds.put(2131364820, 7);
    sViewsWithIds.put(2131364404, 8);
    sViewsWithIds.put(2131364381, 9);
    sViewsWithIds.put(2131364581, 10);
    sViewsWithIds.put(2131361869, 11);
    sViewsWithIds.put(2131362800, 12);
    sViewsWithIds.put(2131364229, 13);
    sViewsWithIds.put(2131364223, 14);
    sViewsWithIds.put(2131364227, 15);
    sViewsWithIds.put(2131363375, 16);
    sViewsWithIds.put(2131364224, 17);
    sViewsWithIds.put(2131364228, 18);
    sViewsWithIds.put(2131363374, 19);
    sViewsWithIds.put(2131364225, 20);
    sViewsWithIds.put(2131364193, 21);
    sViewsWithIds.put(2131365704, 22);
    sViewsWithIds.put(2131363569, 23);
    sViewsWithIds.put(2131365342, 24);
    sViewsWithIds.put(2131362011, 25);
    sViewsWithIds.put(2131363947, 26);
    sViewsWithIds.put(2131364479, 27);
    sViewsWithIds.put(2131364475, 28);
    sViewsWithIds.put(2131364502, 29);
    sViewsWithIds.put(2131363953, 30);
    sViewsWithIds.put(2131362884, 31);
    sViewsWithIds.put(2131362886, 32);
    sViewsWithIds.put(2131364708, 33);
  }

  public TTPracticePageBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 34 is the 33 table entries plus slot 0. The resulting array goes to the private constructor,
    // which casts each slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No expressions are bound, so the only work is resetting the dirty flags.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Reads the flag under the same lock that invalidateAll and executeBindings use to write it.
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
    // requestRebind schedules executeBindings, which clears the flag just set.
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts any variable id and returns true without storing the value.
    return true;
  }

  private TTPracticePageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the order the superclass constructor declares, not in index order, so
    // bindings[11] comes first and bindings[22] comes last. Each cast must match the view found at
    // that slot, or construction throws ClassCastException. The 0 passed up means no observable
    // fields are tracked.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[11]
        , (com.teltatro.ui.tt.TTPlayControlView) bindings[25]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.FrameLayout) bindings[12]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
        , (android.widget.TextView) bindings[32]
        , (android.view.View) bindings[5]
        , (android.widget.LinearLayout) bindings[4]
        , (com.teltatro.profile.view.HeaderBar) bindings[2]
        , (com.teltatro.hc3.tt.TTFunctionLayout) bindings[6]
        , (android.widget.FrameLayout) bindings[3]
        , (com.teltatro.views.widgets.RCRelativeLayout) bindings[19]
        , (android.widget.HorizontalScrollView) bindings[16]
        , (android.widget.TextView) bindings[23]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
        , (android.widget.TextView) bindings[30]
        , (android.widget.LinearLayout) bindings[21]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.FrameLayout) bindings[17]
        , (com.teltatro.ui.tt.GradientLayout) bindings[20]
        , (com.zalsalix.ui.ZoomableImageView) bindings[15]
        , (com.zalsalix.ui.ZoomableImageView) bindings[18]
        , (androidx.core.widget.NestedScrollView) bindings[13]
        , (com.zalsalix.ui.common.GeneralPlayBar) bindings[9]
        , (android.widget.FrameLayout) bindings[8]
        , (com.teltatro.views.widgets.CustomProgressBar) bindings[28]
        , (android.widget.LinearLayout) bindings[27]
        , (android.widget.TextView) bindings[29]
        , (android.widget.TextView) bindings[10]
        , (com.zalsalix.ui.common.HCButton) bindings[33]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[22]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag, then setRootTag links this binding to root. invalidateAll comes last
    // so that every field is assigned before a rebind is requested.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no tracked fields, a change notification never requests a rebind.
    return false;
  }
}
