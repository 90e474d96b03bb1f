/*
 * Concrete data binding for a layout holding an icon and a text item under a root
 * ConstraintLayout. It has no variables, so a binding pass does nothing but reset a dirty flag.
 * The public constructor maps tagged views into an array. The private constructor passes the icon
 * and text to the superclass, records the root, and invalidates so the runtime schedules a first
 * pass.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class IconTextItemBinding2 extends GameItemBinding3 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewIdIndex;

  static {
    includedLayouts = null;
    viewIdIndex = new SparseIntArray();
    // The ids map to slots 1 and 2 of the bindings array, with slot 0 reserved for the root.
    viewIdIndex.put(R.id.icon_view, 1);
    viewIdIndex.put(R.id.item_text, 2);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Set to -1 so hasPendingBindings is true before any pass runs.
   */
  private long dirtyFlags = -1;

  public IconTextItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Allocates 3 slots to cover the root plus the two ids in viewIdIndex.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdIndex));
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // There are no expressions to evaluate, so marking the binding clean is the whole pass.
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
          return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Any nonzero value means pending work. requestRebind then queues executeBindings.
      dirtyFlags = 1;
    }
    requestRebind();
  }

  private IconTextItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 is the icon and slot 2 the text, matching viewIdIndex.
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1]
        ,(android.widget.TextView) bindings[2]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag on the root layout before setRootTag attaches this binding to the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Keeps no variables: any id is accepted and nothing is stored.
    boolean variableSet = true;
      return variableSet;
  }
}
