/*
 * Binds a layout with a RelativeLayout root and eight child views found in one pass over the view
 * tree and passed to the parent binding. No variables or observable fields are bound. The dirty
 * flag only records that a first rebind is pending, and executing bindings simply clears it under
 * the instance lock.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class GradientTipBinding extends ReviewListBinding3 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(2131364891, 1);
    sViewsWithIds.put(2131363194, 2);
    sViewsWithIds.put(2131363288, 3);
    sViewsWithIds.put(2131364726, 4);
    sViewsWithIds.put(2131364725, 5);
    sViewsWithIds.put(2131364724, 6);
    sViewsWithIds.put(2131364820, 7);
    sViewsWithIds.put(2131362591, 8);
  }

  @NonNull
  private final RelativeLayout rootLayout;

  // dirty flag
  private  long dirtyFlags = -1;

  public GradientTipBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private GradientTipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The views are not passed in slot order. Slot 8 comes first as a TextView, and slot 1 comes
    // last as a RelativeLayout, because the order must match the parent constructor's parameter
    // list.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[8]
        , (com.teltatro.ui.tt.GradientLayout) bindings[2]
        , (android.view.View) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (com.teltatro.views.widgets.RCRelativeLayout) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (android.widget.RelativeLayout) bindings[1]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    // Clears the root's plain tag after mapping. setRootTag then stores this binding on the root.
    this.rootLayout.setTag(null);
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
      // No variables are bound, so running bindings only clears the pending flag.
      this.dirtyFlags = 0;
    }
  }
}
