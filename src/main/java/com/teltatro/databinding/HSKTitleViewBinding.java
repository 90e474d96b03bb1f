/*
 * Concrete data binding for a layout with no variables and no observed fields. It maps three child
 * views into the parent binding's fields and tracks pending work through a single dirty-flag word.
 * The constructor maps the views, tags the root, and then marks everything dirty so that a rebind
 * is requested.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class HSKTitleViewBinding extends HskTitleLinesBinding {
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final android.util.SparseIntArray viewIdsMap = new android.util.SparseIntArray();
  static {
    // Each value is the slot in the bindings array where mapBindings puts the view with that id;
    // the private constructor reads slots 1 to 3, so an entry here and the matching cast there
    // must change together.
    viewIdsMap.put(2131365455, 1);
    viewIdsMap.put(2131363901, 2);
    viewIdsMap.put(2131363902, 3);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout rootLayout;

  public HSKTitleViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Asks mapBindings for four slots: slot 0 receives the root LinearLayout and slots 1 to 3
    // receive the views listed in viewIdsMap.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdsMap));
  }
  private HSKTitleViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.LinearLayout) bindings[2]
      , (android.widget.LinearLayout) bindings[3]
      , (com.teltatro.hskreading.views.HSKTitleView) bindings[1]
      );
    // Slot 0 is the root layout. Its tag is cleared once mapping is done, and setRootTag then
    // records this binding on the root view.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Field initializers run after super() returns and before this line, so invalidateAll leaves
    // mDirtyFlags at 0x1 rather than the all-ones start value.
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
      // Any nonzero flag, including the initial all-ones value, counts as pending until
      // executeBindings clears it.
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
    synchronized(this) {
      // There are no expressions to evaluate, so executing the bindings amounts to clearing the
      // flags inside the same lock that invalidateAll uses.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
