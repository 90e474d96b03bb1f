/*
 * Concrete data binding for a layout whose views are declared by AnswerFeedbackBinding; it maps
 * the inflated tree into a 13-slot array and passes the slots to the superclass. No variables or
 * observable fields are bound, so the dirty-flag cycle only records that a rebind was requested.
 * invalidateAll sets a bit and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether that has happened yet.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.ToolTipRelativeLayout;
import com.zalsalix.ui.PianwuAnalysisView;
import com.zalsalix.ui.common.HCButton;

public class SkillDetailBinding extends AnswerFeedbackBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  // view ids mapped to their index in the bindings array
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131364301, 1);
    sViewsWithIds.put(2131363289, 2);
    sViewsWithIds.put(2131362583, 3);
    sViewsWithIds.put(2131365956, 4);
    sViewsWithIds.put(2131365958, 5);
    sViewsWithIds.put(2131365957, 6);
    sViewsWithIds.put(2131362609, 7);
    sViewsWithIds.put(2131362610, 8);
    sViewsWithIds.put(2131362611, 9);
    sViewsWithIds.put(2131364072, 10);
    sViewsWithIds.put(2131362187, 11);
    sViewsWithIds.put(2131363188, 12);
  }

  /**
   * Starts at -1 so every bit is set before the constructor's invalidateAll narrows it to the
   * single bit used.
   */
  private long mDirtyFlags = -1L;

  public SkillDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Slot 0 is reserved for the root and the twelve registered ids fill slots 1 to 12, so 13
    // slots are allocated.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private SkillDetailBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the superclass constructor's order, not slot order; slot 0 is the root,
    // cast to ToolTipRelativeLayout.
    super(bindingComponent, root, 0, (FrameLayout) bindings[11], (ToolTipRelativeLayout) bindings[0], (NestedScrollView) bindings[3], (LinearLayout) bindings[7], (PowerFlowLayout) bindings[8], (TextView) bindings[9], (HCButton) bindings[12], (HeaderBar) bindings[2], (PianwuAnalysisView) bindings[10], (ConstraintLayout) bindings[1], (LinearLayout) bindings[4], (PowerFlowLayout) bindings[6], (TextView) bindings[5]);
    // Clears the tag left on this view during mapping; setRootTag then records this binding on the
    // root so it can be found from the view later.
    this.bubbleRoot.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules the first pass, so hasPendingBindings is true until
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The same lock guards every read and write of mDirtyFlags.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id and stores nothing; the value is ignored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole pass; no view is updated here.
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count passed up is 0, so no observable is registered and there is never a
    // change to react to.
    return false;
  }
}
