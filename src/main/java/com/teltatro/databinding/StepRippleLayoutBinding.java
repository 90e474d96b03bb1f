/*
 * Concrete data binding that maps a layout of two ripple views, two text views and a progress bar
 * into a six-slot array. It passes slots 1 to 5 to StepProgressBinding and keeps slot 0, the
 * ConstraintLayout root, in its own field. It binds no variables, so its dirty flag only tracks
 * whether a rebind was requested since the last executeBindings.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.cover.widget.StepRippleView;

public class StepRippleLayoutBinding extends StepProgressBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  // view ids mapped to their index in the bindings array
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131363823, 1);
    sViewsWithIds.put(2131364742, 2);
    sViewsWithIds.put(2131363831, 3);
    sViewsWithIds.put(2131364761, 4);
    sViewsWithIds.put(2131364497, 5);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  public StepRippleLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: index 0 for the root plus the five ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private StepRippleLayoutBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots 1 and 2 are both StepRippleView and slots 3 and 4 both TextView, so swapping those
    // indices would still compile but hand the wrong views to the superclass.
    super(bindingComponent, root, 0, (StepRippleView) bindings[1], (TextView) bindings[3], (ProgressBar) bindings[5], (StepRippleView) bindings[2], (TextView) bindings[4]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the tag the layout put on the root view before setRootTag stores this binding there.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves one dirty bit set and a rebind scheduled, so executeBindings runs on the next pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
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
    // Every variable id is accepted and the value ignored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Resetting the flag ends the pending state that hasPendingBindings reports.
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
