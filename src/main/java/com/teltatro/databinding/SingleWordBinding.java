/*
 * Concrete binding for a layout with three mapped views and no variables: a root LinearLayout and
 * two children found through an id map. It follows the same dirtyFlags cycle as the other concrete
 * bindings. The flags start with all bits set, drop to one bit after invalidateAll in the
 * constructor, and reach zero once executeBindings runs. Access to the flags is synchronized on
 * the binding.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.views.charlesson.SingleWordComponentView;
import com.zalsalix.ui.WgrTextView;

public class SingleWordBinding extends SingleWordItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIdMap;
      static {
            // R.id.stroke_img goes to slot 1 and R.id.singleword_image to slot 2. Slot 0, which is
            // absent from the map, is cast to LinearLayout below, which is why mapBindings is
            // asked for 3 views.
            viewIdMap = new SparseIntArray();
                viewIdMap.put(R.id.stroke_img, 1);
                viewIdMap.put(R.id.singleword_image, 2);
  }

  private long dirtyFlags = 0xffffffffffffffffL;

  public SingleWordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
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

  private SingleWordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // bindings[1] holds the stroke_img view and bindings[2] the singleword_image view, matching
      // the map above.
      super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (SingleWordComponentView) bindings[2]
            , (WgrTextView) bindings[1]
            );
    this.baseContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
