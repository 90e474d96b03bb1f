/*
 * Binds a layout whose FrameLayout root holds one mapped LinearLayout, which it passes to the
 * ContainerBinding constructor. mapBindings returns two slots, the root at 0 and the single mapped
 * id at 1, and the constructor keeps slot 0 as rootLayout. Pending work is tracked with one dirty
 * flag. It starts at -1, invalidateAll sets it to 1 during construction, and executeBindings
 * clears it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LinearFrameBinding extends ContainerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(2131364112, 1);
  }

  private long mDirtyFlags = -1L;

  public LinearFrameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private LinearFrameBinding(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
      super(bindingComponent, root, 0
            ,(LinearLayout) bindings[1]
            );
        // rootLayout is assigned only after super returns, so the ContainerBinding constructor
        // cannot see it.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
  @NonNull
  private final FrameLayout rootLayout;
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
        return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag is all a binding pass does here. hasPendingBindings then stays false until
    // the next invalidateAll.
    synchronized(this) {
            mDirtyFlags = 0;
        }
  }
}
