/*
 * Wires the views of a list layout that declares no variables. mapBindings fills a seven-slot
 * array, with the root at slot 0 and the six ids of viewIdMap at slots 1 to 6. The private
 * constructor casts each slot into the MainListBinding constructor, and the root itself goes in as
 * the RelativeLayout argument. The dirty bit set by invalidateAll is what hasPendingBindings
 * reports, and executeBindings only clears it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.ui.tt.GradientLayout;

public class GradientListBinding3 extends MainListBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(2131362124, 1);
    viewIdMap.put(2131364896, 2);
    viewIdMap.put(2131364002, 3);
    viewIdMap.put(2131365455, 4);
    viewIdMap.put(2131364820, 5);
    viewIdMap.put(2131363193, 6);
  }

  public GradientListBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 7 is the root slot plus the six mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
  }
  private GradientListBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (GradientLayout) bindings[6]
        , (RelativeLayout) bindings[0]
        , (ConstraintLayout) bindings[3]
        , (RecyclerView) bindings[5]
        , (NestedScrollView) bindings[2]
        , (TextView) bindings[4]
        );
    // Clears the tag on the superclass's mainLayout view before setRootTag associates this binding
    // with root.
    this.mainLayout.setTag(null);
    setRootTag(root);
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
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // No variable is stored; the method returns true for any id.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
