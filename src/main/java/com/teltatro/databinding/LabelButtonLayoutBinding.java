/*
 * Concrete data binding that collects a RelativeLayout root and three identified children, two
 * PowerFlowLayouts and a LabelButton, and hands them to AnswerPickBinding. The public constructor
 * gathers them with mapBindings, and the private one casts them, clears a tag, links the root and
 * schedules the first pass. With no variables or observable fields, the dirty flags only record
 * whether that first pass has run.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.LabelButton;
import com.teltatro.views.widgets.PowerFlowLayout;

public class LabelButtonLayoutBinding extends AnswerPickBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // Child IDs map to slots 1 to 3 of the bindings array with the root in slot 0, hence the size
    // of 4.
    viewIdMap.put(2131363332, 1);
    viewIdMap.put(2131361955, 2);
    viewIdMap.put(2131364350, 3);
  }

  private long dirtyFlags = -1;

  public LabelButtonLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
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
    // Setting bit 1 before requestRebind makes hasPendingBindings true until the scheduled pass
    // clears it.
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

  private LabelButtonLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order: slot 2 goes first and the
    // root in slot 0 goes second.
    super(bindingComponent, root, 0
        , (PowerFlowLayout) bindings[2]
        , (RelativeLayout) bindings[0]
        , (LabelButton) bindings[1]
        , (PowerFlowLayout) bindings[3]
        );
    // container is inherited from the superclass; its tag is cleared only after mapBindings has
    // read the views.
    this.container.setTag(null);
    setRootTag(root);
    // invalidateAll sets the dirty bit and requests a rebind, so executeBindings runs once after
    // construction.
    invalidateAll();
  }

}
