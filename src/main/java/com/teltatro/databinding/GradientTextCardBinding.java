/*
 * Binds a layout with a ConstraintLayout root and four mapped child views, which it hands to the
 * GradientCardBinding5 constructor in a fixed order. mapBindings fills an array with the root at
 * slot 0 and each id in sViewsWithIds at its mapped slot, and the constructor casts those slots to
 * the expected view types. It stores no variables, so its only state is a dirty flag that
 * invalidateAll sets and executeBindings clears.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.ui.tt.GradientLayout;

public class GradientTextCardBinding extends GradientCardBinding5 {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(2131363122, 1);
    sViewsWithIds.put(2131362277, 2);
    sViewsWithIds.put(2131362276, 3);
    sViewsWithIds.put(2131362283, 4);
  }

  private long mDirtyFlags = -1L;

  public GradientTextCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size of 5 is the four ids mapped above plus slot 0 for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private GradientTextCardBinding(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
      super(bindingComponent, root, 0
            ,(TextView) bindings[3]
            ,(ImageView) bindings[2]
            ,(TextView) bindings[4]
            ,(GradientLayout) bindings[1]
            );
        // Slot 0 is the root, kept as rootLayout. Its tag is cleared, then setRootTag records this
        // binding on root, and only after that does invalidateAll request the first rebind, once
        // every view is in place.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
  @NonNull
  private final ConstraintLayout rootLayout;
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
    synchronized(this) {
            mDirtyFlags = 0;
        }
  }
}
