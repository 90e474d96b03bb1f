/*
 * Concrete data binding for a layout with no variables. The constructor maps the layout's views
 * into an array and hands six of them to HskTitleListBinding; the remaining overrides only keep
 * the dirty-flag bookkeeping that ViewDataBinding expects. invalidateAll marks the binding dirty
 * and requests a rebind, and executeBindings clears the flag without touching any view.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class HskReadingBinding12 extends HskTitleListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is left for the root, which is why
   * mapBindings is asked for 7 slots.
   */
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(2131365468, 1);
    viewIdMap.put(2131365455, 2);
    viewIdMap.put(2131365266, 3);
    viewIdMap.put(2131362293, 4);
    viewIdMap.put(2131364820, 5);
    viewIdMap.put(2131364188, 6);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts with all bits set. The constructor's invalidateAll then narrows it to 0x1 until
   * executeBindings clears it to 0.
   */
  private long dirtyFlags = -1;

  public HskReadingBinding12(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
  }
  private HskReadingBinding12(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
      // Slots go to the superclass in the order its constructor expects, not in slot order: 4, 6,
      // 5, 3, 2, 1.
      super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[4]
      , (android.widget.LinearLayout) bindings[6]
      , (androidx.recyclerview.widget.RecyclerView) bindings[5]
      , (com.zalsalix.ui.common.SideTextButton) bindings[3]
      , (com.teltatro.hskreading.views.HSKTitleView) bindings[2]
      , (android.widget.FrameLayout) bindings[1]
      );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
      return dirtyFlags != 0;
    }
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
