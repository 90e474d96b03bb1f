/*
 * Concrete data binding that collects a LinearLayout root and four identified child views and
 * passes the children to HskLabelSentenceBinding. The public constructor gathers the views with
 * mapBindings. The private constructor casts them into the superclass, clears the root tag, links
 * the root to this binding and schedules the first pass. No variables or observable fields are
 * declared, so the dirty flags only record whether that first pass has run.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalsalix.ui.common.CornerTextLabel;

public class CornerLabelLayoutBinding extends HskLabelSentenceBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // Each child ID maps to a slot from 1 to 4 in the bindings array; slot 0 is the root, so
    // mapBindings is asked for 5 slots.
    viewIdMap.put(2131363385, 1);
    viewIdMap.put(2131363476, 2);
    viewIdMap.put(2131364043, 3);
    viewIdMap.put(2131364990, 4);
  }

  @NonNull
  private final LinearLayout container;

  /**
   * Starts with every bit set so a fresh binding reports pending work; invalidateAll narrows it to
   * bit 1 and executeBindings clears it.
   */
  private long dirtyFlags = -1;

  public CornerLabelLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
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

  private CornerLabelLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 1 to 4 are passed in viewIdMap order, and the local field count is 0 because no
    // observable fields are tracked.
    super(bindingComponent, root, 0
        , (CornerTextLabel) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (LinearLayout) bindings[4]
        );
    this.container = (LinearLayout) bindings[0];
    // Clearing the tag after mapBindings has read the views drops the marker left on the root at
    // inflation, before setRootTag links the view to this binding.
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
