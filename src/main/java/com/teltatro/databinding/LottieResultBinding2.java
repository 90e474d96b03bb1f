/*
 * Binds a layout that has no binding variables. It maps six views of the inflated tree into an
 * array, passes five of them to the AnimatedStateBinding superclass and keeps the root FrameLayout
 * for itself. A dirty-flag word records whether a rebind is pending: invalidateAll sets it and
 * requests a rebind, and executeBindings only clears it because there are no expressions to
 * evaluate.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LottieResultBinding2 extends AnimatedStateBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so these
    // slots run from 1 to 5.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131365194, 1);
    sViewsWithIds.put(2131361943, 2);
    sViewsWithIds.put(2131365558, 3);
    sViewsWithIds.put(2131365455, 4);
    sViewsWithIds.put(2131363034, 5);
  }

  @NonNull
  private final FrameLayout container;

  /**
   * Starts at -1 (all bits set), so hasPendingBindings reports true until the first
   * executeBindings runs.
   */
  private long mDirtyFlags = -1L;

  public LottieResultBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size of 6 is the root in slot 0 plus the five mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables are declared, so any id is reported as accepted and nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  private LottieResultBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass parameter order decides which view lands where, so the slots are read out of
    // order (2, 5, 1, 4, 3).
    super(bindingComponent, root, 0
        , (com.airbnb.lottie.LottieAnimationView) bindings[2]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    this.container = (android.widget.FrameLayout) bindings[0];
    // Clearing the root's own tag before setRootTag leaves the tag free for the binding to use.
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
