/*
 * Concrete LessonPagerBinding for a layout without variables. mapBindings fills six slots from the
 * sparseIds table, and the private constructor passes five of them to the superclass. The root
 * RelativeLayout in slot 0 then gets this binding attached. invalidateAll, hasPendingBindings and
 * executeBindings share one dirty flag under synchronized(this), so pending work is reported only
 * between an invalidation and the next execution.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.LessonLoadingView;
import com.teltatro.views.widgets.RtlAwareViewPager;

public class ProgressPageBinding extends LessonPagerBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray sparseIds = new SparseIntArray();
  static {
    // Five view ids map to slots 1 to 5. With the root at slot 0, that gives the count of 6 passed
    // to mapBindings.
    sparseIds.put(2131363289, 1);
    sparseIds.put(2131365325, 2);
    sparseIds.put(2131365800, 3);
    sparseIds.put(2131364476, 4);
    sparseIds.put(2131363954, 5);
  }
  @NonNull
  private final RelativeLayout rootLayout;

  public ProgressPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, sparseIds));
  }

  private ProgressPageBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow LessonPagerBinding's parameter order, so slots are taken as 1, 5, 4, 2, 3.
    // HeaderBar here is the com.teltatro.profile.view class.
    super(bindingComponent, root, 0
        , (HeaderBar) bindings[1]
        , (LessonLoadingView) bindings[5]
        , (HCProgressBar) bindings[4]
        , (RecyclerView) bindings[2]
        , (RtlAwareViewPager) bindings[3]
        );
    // Slot 0 is the root. Its plain tag is cleared before setRootTag attaches this binding to it.
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // The field initializer has run by now, so invalidateAll overwrites the all-ones start value
    // with 1 and schedules the first pass.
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
    // The superclass was given 0 local fields, so no field change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clears the flag only, since there is nothing to evaluate.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
