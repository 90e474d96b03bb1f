/*
 * Binds a layout to the view fields of WordAnalysisBinding, with no variables or observable
 * fields. The public constructor has mapBindings collect the root and eleven id-bearing views into
 * a twelve-slot array. The private constructor passes those slots to the superclass in its
 * parameter order, which is not the same as slot order. After that, binding is only dirty-flag
 * bookkeeping: invalidateAll sets a flag and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reads it under the same lock.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PowerFlowBinding7 extends WordAnalysisBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 1 to 11 come from this map and slot 0 is the root, so mapBindings is asked for 12
    // slots. Adding an id here means that count must go up too.
    sViewsWithIds.put(2131362948, 1);
    sViewsWithIds.put(2131362106, 2);
    sViewsWithIds.put(2131365913, 3);
    sViewsWithIds.put(2131365911, 4);
    sViewsWithIds.put(2131365905, 5);
    sViewsWithIds.put(2131362834, 6);
    sViewsWithIds.put(2131362833, 7);
    sViewsWithIds.put(2131362835, 8);
    sViewsWithIds.put(2131362950, 9);
    sViewsWithIds.put(2131365896, 10);
    sViewsWithIds.put(2131361936, 11);
  }

  public PowerFlowBinding7(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private PowerFlowBinding7(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[11]
        , (com.teltatro.views.widgets.PowerFlowLayout) bindings[2]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (android.view.View) bindings[1]
        , (android.widget.ImageView) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[3]
        );
    // The tag on mainContainer is cleared before setRootTag(root) records this binding on the root
    // view.
    this.mainContainer.setTag(null);
    setRootTag(root);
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
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
