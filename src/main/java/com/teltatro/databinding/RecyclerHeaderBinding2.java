/*
 * Connects a layout that holds a RecyclerView and a HeaderBar inside a FrameLayout root to the
 * fields of BackgroundListBinding. mapBindings fills a three-slot array using viewIdMap. The
 * private constructor casts the slots, keeps the root, and asks for one rebind, which only clears
 * the dirty flag since there are no variables.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

@SuppressWarnings("deprecation")
public class RecyclerHeaderBinding2 extends BackgroundListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  /**
   * Nonzero means a rebind is pending: -1 at creation, 1 after invalidateAll, 0 after
   * executeBindings.
   */
  private long dirtyFlags = -1L;

  @NonNull
  private final FrameLayout rootLayout;

  static {
    // Root in slot 0 plus these two entries gives the size 3 passed to mapBindings.
    viewIdMap.put(R.id.recycler, 1);
    viewIdMap.put(R.id.property_header, 2);
  }

  public RecyclerHeaderBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdMap));
  }

  private RecyclerHeaderBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (com.teltatro.profile.view.HeaderBar) bindings[2]
        );
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    // Clears the root's tag, then setRootTag links this binding to root.
    this.rootLayout.setTag(null);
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
    // Returns true for every variable id and keeps no value.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only resets the flag; there are no expressions to evaluate.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
