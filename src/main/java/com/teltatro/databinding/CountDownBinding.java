/*
 * Binds a six-slot view tree to the CountdownPriceOffBinding base without data variables. The
 * constructor maps views by ID and passes them to the superclass in its parameter order. It then
 * tags the root and requests an initial rebind. executeBindings only clears the dirty flag, so the
 * views are set up by the layout and by callers alone.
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

import com.teltatro.views.widgets.CountDownTextView;

public class CountDownBinding extends CountdownPriceOffBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 1 to 5 come from these ID entries and slot 0 is the root, which matches the size of 6
    // passed to mapBindings.
    sViewsWithIds.put(2131364465, 1);
    sViewsWithIds.put(2131362205, 2);
    sViewsWithIds.put(2131365342, 3);
    sViewsWithIds.put(2131362626, 4);
    sViewsWithIds.put(2131362620, 5);
  }

  // nonzero while a rebind is pending
  private long mDirtyFlags = -1L;

  public CountDownBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private CountDownBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot indices do not follow the superclass parameter order. Reordering either list without
    // the other would hand the wrong view to a field or fail a cast.
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (CountDownTextView) bindings[5]
        , (ConstraintLayout) bindings[4]
        , (FrameLayout) bindings[0]
        , (FrameLayout) bindings[1]
        , (ImageView) bindings[3]
        );
    this.mainContainer.setTag(null);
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
