/*
 * Concrete binding for a layout with four mapped views and no variables: a ConstraintLayout in
 * slot 0 and three children located through an id map. dirtyFlags follows the same cycle as the
 * other concrete bindings. It starts fully set, is reduced to one bit by invalidateAll in the
 * constructor, and is cleared by executeBindings, with every access synchronized on the binding.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.views.widgets.WordLayout;

public class WordPanelBinding extends LayoutT8ViewBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIdMap;
      static {
            // main_layout goes to slot 1, root to slot 2 and item_layout to slot 3. Slot 0 is not
            // in the map and is cast to ConstraintLayout below, so mapBindings is asked for 4
            // views.
            viewIdMap = new SparseIntArray();
                viewIdMap.put(R.id.main_layout, 1);
                viewIdMap.put(R.id.root, 2);
                viewIdMap.put(R.id.item_layout, 3);
  }

  private long dirtyFlags = 0xffffffffffffffffL;

  public WordPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return false;
    }
    return false;
  }

  private WordPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The casts follow the map: slot 3 (item_layout) is the WordLayout, slot 1 is the
      // FrameLayout and slot 2 is the LinearLayout. They are passed in the order the superclass
      // constructor takes them, not in slot order.
      super(bindingComponent, root, 0
            , (WordLayout) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (FrameLayout) bindings[1]
            , (LinearLayout) bindings[2]
            );
    this.mainLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
