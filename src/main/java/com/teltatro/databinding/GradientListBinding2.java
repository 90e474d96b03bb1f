/*
 * Concrete data binding for a layout with no variables. The constructor maps seven views into an
 * array, passes six children and the RelativeLayout root to GradientListBinding, and then
 * registers itself on the root. Its dirty-flag methods only record that a rebind is due, and
 * executeBindings clears that flag without touching any view.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.ui.tt.GradientLayout;

public class GradientListBinding2 extends GradientListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  // view id -> index in the bindings array
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // Six ids fill slots 1 to 6. Slot 0 is the RelativeLayout root, which this map does not list,
    // so the array has 7 slots.
    viewIdMap.put(2131362124, 1);
    viewIdMap.put(2131364896, 2);
    viewIdMap.put(2131364002, 3);
    viewIdMap.put(2131365455, 4);
    viewIdMap.put(2131364820, 5);
    viewIdMap.put(2131363193, 6);
  }

  private long dirtyFlags = -1;

  public GradientListBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
  }

  private GradientListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow GradientListBinding's parameter order, not slot numbers: 1, 6, 0, 3, 5, 2,
    // 4. A wrong index compiles and only shows up at runtime.
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (GradientLayout) bindings[6]
        , (RelativeLayout) bindings[0]
        , (ConstraintLayout) bindings[3]
        , (RecyclerView) bindings[5]
        , (NestedScrollView) bindings[2]
        , (TextView) bindings[4]
        );
    this.mainLayout.setTag(null);
    // Stores this binding on root so the library can later find it from the view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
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
      this.dirtyFlags = 0;
    }
  }
}
