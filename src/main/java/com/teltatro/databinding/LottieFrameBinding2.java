/*
 * Concrete binding for a FrameLayout root holding a LottieAnimationView and an RCRelativeLayout,
 * which it hands up to LottieReplayBinding. The public constructor has mapBindings walk the view
 * tree into a three-slot array, and the private constructor casts each slot to its view type. No
 * variables or observed fields are declared, so mDirtyFlags is the only state. invalidateAll sets
 * it and requests a rebind, executeBindings clears it, and hasPendingBindings reads it, all under
 * the same lock on this.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.views.widgets.RCRelativeLayout;

public class LottieFrameBinding2 extends LottieReplayBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Maps each child view id to its slot in the bindings array; slot 0 is left for the root. For
   * example, id 2131363444 lands in slot 1, which the private constructor casts to
   * LottieAnimationView.
   */
  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
    viewsWithIds.put(2131363444, 1);
    viewsWithIds.put(2131364668, 2);
  }
  // Non-zero while a rebind is pending
  private long mDirtyFlags = -1L;
  @NonNull
  private final FrameLayout frame;

  public LottieFrameBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 3 is the size of the array mapBindings fills: the root plus the two ids in viewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
  }
  private LottieFrameBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 tells the base class there are no observed fields, which matches onFieldChange always
    // returning false.
    super(bindingComponent, root, 0
        , (LottieAnimationView) bindings[1]
        , (RCRelativeLayout) bindings[2]
        );
    this.frame = (FrameLayout) bindings[0];
    this.frame.setTag(null); 
    // Records this binding on the root view after the root's plain tag has been cleared.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only dirty bit this class uses. Writing it under the lock pairs it with the
        // read in hasPendingBindings and the clear in executeBindings.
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
      // Nothing is bound to any view, so executing only resets the flag. After that,
      // hasPendingBindings returns false until invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }
}
