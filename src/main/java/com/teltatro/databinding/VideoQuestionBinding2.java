/*
 * Binds a small layout of two views, a ToolTipRelativeLayout root and a VideoQuestionView, found
 * in one pass over the view tree. No variables or observable fields are bound. The dirty flag only
 * marks the first rebind as pending, and executing bindings clears it under the instance lock.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class VideoQuestionBinding2 extends VideoQuestionBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The single child id maps to slot 1. With the root at slot 0, this gives the 2 slots passed
    // to mapBindings.
    sViewsWithIds.put(2131365780, 1);
  }

  // dirty flag
  private  long dirtyFlags = -1;

  public VideoQuestionBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private VideoQuestionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is the root and slot 1 is the video view, passed in the parent constructor's order
    // with 0 local observable fields.
    super(bindingComponent, root, 0
        , (com.teltatro.views.widgets.ToolTipRelativeLayout) bindings[0]
        , (com.teltatro.views.widgets.VideoQuestionView) bindings[1]
        );
    this.toolMain.setTag(null);
    // Stores this binding on the root view so it can be found from the view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    // Schedules executeBindings for a later pass.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing is bound, so a rebind only clears the pending flag.
      this.dirtyFlags = 0;
    }
  }
}
