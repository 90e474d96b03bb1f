/*
 * Binds a tooltip dialog layout to the fields of IllustratedDialogBinding, with no variables to
 * observe. The public constructor has mapBindings fill five slots: slots 1 to 4 come through the
 * viewIndexes id map, and slot 0 holds a ToolTipRelativeLayout. The private constructor casts the
 * slots in the superclass's parameter order. One dirty-flag word under this object's lock records
 * whether a rebind is pending.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.ToolTipRelativeLayout;

public class ToolTipLayoutBinding3 extends IllustratedDialogBinding {
  @Nullable
  
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  
  @Nullable
  private static final SparseIntArray viewIndexes;
  
  /**
   * All bits are set, so the binding stays pending until the first executeBindings after
   * construction.
   */
  private long mDirtyFlags = -1L;
  
  public ToolTipLayoutBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIndexes));
  }
  
  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0L;
      return;
    } 
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }
  
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  
  private ToolTipLayoutBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass order is slots 0, 3, 4, 1, 2. Each cast must match the view type at that
    // slot, or construction throws ClassCastException.
    super(bindingComponent, root, 0, (ToolTipRelativeLayout)bindings[0], (TextView)bindings[3], (TextView)bindings[4], (ImageView)bindings[1], (TextView)bindings[2]);
    this.baseContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  static {
    viewIndexes = new SparseIntArray();
    viewIndexes.put(2131363437, 1);
    viewIndexes.put(2131365455, 2);
    viewIndexes.put(2131362168, 3);
    viewIndexes.put(2131363097, 4);
  }
}
