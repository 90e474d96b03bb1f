/*
 * Concrete binding for a tooltip-style question layout with ten view slots and no bound variables.
 * mapBindings reads the nine ids in sViewsWithIds into slots 1 to 9, with slot 0 being the root
 * ToolTipRelativeLayout. The private constructor passes the slots in QuestionLayoutBinding2's
 * parameter order, which differs from slot order. Dirty flags under the instance lock record
 * whether a rebind is pending, and executeBindings only resets them.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ToolTipLayoutBinding extends QuestionLayoutBinding2 {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(2131362124, 1);
    sViewsWithIds.put(2131364896, 2);
    sViewsWithIds.put(2131363997, 3);
    sViewsWithIds.put(2131364577, 4);
    sViewsWithIds.put(2131361955, 5);
    sViewsWithIds.put(2131364350, 6);
    sViewsWithIds.put(2131363168, 7);
    sViewsWithIds.put(2131363193, 8);
    sViewsWithIds.put(2131363332, 9);
  }

  public ToolTipLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are 10 slots: the root plus nine mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ToolTipLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // For example, slot 5 becomes the first PowerFlowLayout argument and slot 0, the root, the
    // second; a cast that does not match the inflated view's class throws ClassCastException.
    super(bindingComponent, root, 0
        , (com.teltatro.views.widgets.PowerFlowLayout) bindings[5]
        , (com.teltatro.views.widgets.ToolTipRelativeLayout) bindings[0]
        , (android.view.View) bindings[1]
        , (android.widget.RelativeLayout) bindings[7]
        , (com.teltatro.ui.tt.GradientLayout) bindings[8]
        , (com.teltatro.views.widgets.LabelButton) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (com.teltatro.views.widgets.PowerFlowLayout) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (androidx.core.widget.NestedScrollView) bindings[2]
        );
    this.baseContainer.setTag(null);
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
    // This returns true for any variableId without storing the value, and executeBindings reads no
    // variables.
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
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
