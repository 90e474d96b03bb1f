/*
 * Concrete data binding for a layout with a ConstraintLayout root holding an ImageView, three
 * RCImageViews and a FrameLayout, which it passes to IconRowBinding. The public constructor
 * collects the six views with mapBindings. The private one casts the five children into the
 * superclass, keeps the root in its own field, tags the root and triggers the first bind. With no
 * variables or observable fields, the dirty flags only mark that first pass as pending.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.RCImageView;

public class RoundImageLayoutBinding extends IconRowBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // Five child IDs fill slots 1 to 5; slot 0 holds the root, giving a size of 6.
    viewIdMap.put(2131363421, 1);
    viewIdMap.put(2131363404, 2);
    viewIdMap.put(2131363405, 3);
    viewIdMap.put(2131363406, 4);
    viewIdMap.put(2131361985, 5);
  }

  /**
   * Held here because the superclass is given only the five children.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1;

  public RoundImageLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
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
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 1 is set; executeBindings clears it again on the next pass.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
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

  private RoundImageLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 5 comes first to match the superclass parameters, then slots 2 to 4 for the three
    // RCImageViews and slot 1 for the FrameLayout.
    super(bindingComponent, root, 0
        , (ImageView) bindings[5]
        , (RCImageView) bindings[2]
        , (RCImageView) bindings[3]
        , (RCImageView) bindings[4]
        , (FrameLayout) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
