/*
 * Concrete binding for a layout with a LinearLayout root, one HSKTitleView and six HSKBlocks
 * views. mapBindings fills an eight-slot array, with the root in slot 0 and the child ids placed
 * by viewIdMap in slots 1 to 7, and the private constructor passes the slots to
 * LayoutHskBlocksWallBinding by position. invalidateAll, hasPendingBindings and executeBindings
 * only set, test and clear dirtyFlags, because no variables or observed fields exist.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class HskBlocksBinding2 extends LayoutHskBlocksWallBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Starts at -1 and is set to 1 by the constructor's invalidateAll. It is 0 only after
   * executeBindings has run.
   */
  private long dirtyFlags = -1;

  @Nullable
  private static final IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // The slot numbers here fix which cast each view gets in the private constructor. Slot 1 is
    // the title view and slots 2 to 7 are the six block views.
    viewIdMap.put(2131365455, 1);
    viewIdMap.put(2131363982, 2);
    viewIdMap.put(2131363983, 3);
    viewIdMap.put(2131363984, 4);
    viewIdMap.put(2131363985, 5);
    viewIdMap.put(2131363986, 6);
    viewIdMap.put(2131363987, 7);
  }

  public HskBlocksBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 8 is the root slot plus the seven mapped ids. A mismatch would leave slots empty or out
    // of range.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewIdMap));
  }

  private HskBlocksBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order of arguments follows the parent constructor: the six blocks from slots 2 through 7
    // first, then the title view from slot 1.
    super(bindingComponent, root, 0, (com.teltatro.hskreading.views.HSKBlocks) bindings[2], (com.teltatro.hskreading.views.HSKBlocks) bindings[3], (com.teltatro.hskreading.views.HSKBlocks) bindings[4], (com.teltatro.hskreading.views.HSKBlocks) bindings[5], (com.teltatro.hskreading.views.HSKBlocks) bindings[6], (com.teltatro.hskreading.views.HSKBlocks) bindings[7], (com.teltatro.hskreading.views.HSKTitleView) bindings[1]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Removes the root's existing tag so that setRootTag can tie the root view to this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Ensures a first rebind is requested and that hasPendingBindings is true until it executes.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1l;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads the flag under the lock that invalidateAll and executeBindings also use.
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any variable id without storing anything, because the layout binds no variables.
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
        // With no expressions to evaluate, executing bindings only clears the pending state.
        this.dirtyFlags = 0;
    }
  }
}
