/*
 * Binds a layout with a ConstraintLayout root to the view fields declared by TopicItemBinding3,
 * with no variables or observable fields to update. The public constructor has mapBindings walk
 * the view tree into a ten-slot array, using sViewsWithIds to put each id-bearing view at a fixed
 * index. The private constructor passes those slots to the superclass in the superclass's
 * parameter order. After that, binding is only dirty-flag bookkeeping: invalidateAll marks the
 * binding dirty and schedules a rebind, executeBindings clears the flag, and hasPendingBindings
 * reports whether it is still set.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ConstraintCardBinding extends TopicItemBinding3 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Each entry maps a view id to its slot in the bindings array. Slots 1 to 9 are taken here and
    // slot 0 is the root, which is why mapBindings is given an array size of 10.
    sViewsWithIds.put(2131365539, 1);
    sViewsWithIds.put(2131363421, 2);
    sViewsWithIds.put(2131365537, 3);
    sViewsWithIds.put(2131361987, 4);
    sViewsWithIds.put(2131365553, 5);
    sViewsWithIds.put(2131365814, 6);
    sViewsWithIds.put(2131365468, 7);
    sViewsWithIds.put(2131365455, 8);
    sViewsWithIds.put(2131365274, 9);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  public ConstraintCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ConstraintCardBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (android.widget.LinearLayout) bindings[7]
        , (com.teltatro.views.widgets.RCRelativeLayout) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageButton) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0 is used because the layout has no variables. The field starts with all bits
        // set, so the constructor's call to invalidateAll narrows it to this single bit.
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
    switch (localFieldId) {
      default:
        return false;
    }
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
