/*
 * Concrete binding for a layout whose constructor takes a category view, a header bar and a
 * recycler view from the root and hands them to HskCategoryListBinding. The dirty-flag methods
 * meet the ViewDataBinding contract. No variables or observed fields exist, so executeBindings
 * only clears the flag.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.hskreading.views.HSKCategoryView;
import com.teltatro.profile.view.HeaderBar;

public class HskCategoryListBinding2 extends HskCategoryListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes;

  @Nullable
  private static final SparseIntArray viewIdMap;

  @NonNull
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1L;

  static {
    includes = null;
    // Maps child view IDs to slots in the array that mapBindings fills; slot 0 is the root, so IDs
    // take slots 1 to 3 and the array size passed below is 4.
    viewIdMap = new SparseIntArray();
    viewIdMap.put(2131363289, 1);
    viewIdMap.put(2131362667, 2);
    viewIdMap.put(2131364820, 3);
  }

  public HskCategoryListBinding2(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdMap));
  }

  private HskCategoryListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot order must match viewIdMap: slot 2 is the category view, slot 1 the header bar and
    // slot 3 the recycler view.
    super(bindingComponent, root, 0
        , (HSKCategoryView) bindings[2]
        , (HeaderBar) bindings[1]
        , (RecyclerView) bindings[3]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the root layout's tag after mapping, then setRootTag tags root with this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty so that the first binding pass runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is the only flag in use, and any nonzero value means a rebind is pending.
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
