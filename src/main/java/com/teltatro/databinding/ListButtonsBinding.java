/*
 * Concrete binding for a list screen with an eight-slot view array and no bound variables.
 * mapBindings fills the slots from sViewsWithIds, with slot 0 being the root RelativeLayout. The
 * private constructor casts the slots into ReviewListBinding's fields, including a ListView, two
 * HCButton instances and two GradientLayouts. Dirty flags guarded by the instance lock track a
 * pending rebind, and running it clears them without touching any view.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ListButtonsBinding extends ReviewListBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(2131363194, 1);
    sViewsWithIds.put(2131364772, 2);
    sViewsWithIds.put(2131363914, 3);
    sViewsWithIds.put(2131362191, 4);
    sViewsWithIds.put(2131363925, 5);
    sViewsWithIds.put(2131362238, 6);
    sViewsWithIds.put(2131362223, 7);
  }

  public ListButtonsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 covers slot 0 plus the seven ids mapped above to slots 1 to 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ListButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.teltatro.ui.tt.GradientLayout) bindings[4]
        , (com.zalsalix.ui.common.HCButton) bindings[7]
        , (com.zalsalix.ui.common.HCButton) bindings[6]
        , (com.teltatro.ui.tt.GradientLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.ListView) bindings[3]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.RelativeLayout) bindings[2]
        );
    // This clears layoutContent's tag before setRootTag registers this binding on root;
    // invalidateAll then requests the first bind.
    this.layoutContent.setTag(null);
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
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is bound, so executing bindings only resets the flags that hasPendingBindings reads.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
