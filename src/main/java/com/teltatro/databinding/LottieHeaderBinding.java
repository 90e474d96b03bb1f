/*
 * A concrete data binding for a layout whose FrameLayout root has five children with IDs, passed
 * on to the CardHeaderLottieBinding superclass. The public constructor maps the view tree into a
 * six-slot array, and the private constructor casts each slot to its view type. There are no
 * variables or observable fields, so the dirty flag only records whether a rebind is pending.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.widgets.RCRelativeLayout;

public class LottieHeaderBinding extends CardHeaderLottieBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Maps five view IDs to slots 1 through 5; slot 0 is the root, which gives the array size of
    // 6.
    sViewsWithIds.put(2131363975, 1);
    sViewsWithIds.put(2131365208, 2);
    sViewsWithIds.put(2131363294, 3);
    sViewsWithIds.put(2131362297, 4);
    sViewsWithIds.put(2131363172, 5);
  }

  @NonNull
  private final FrameLayout rootLayout;

  public LottieHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private LottieHeaderBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The slots go in the superclass parameter order 4, 5, 3, 1, 2; each cast must match the view
    // type at that ID, or a ClassCastException follows.
    super(bindingComponent, root, 0
        , (RCRelativeLayout) bindings[4]
        , (TextView) bindings[5]
        , (HeaderBar) bindings[3]
        , (LottieAnimationView) bindings[1]
        , (View) bindings[2]
        );
    this.rootLayout = (FrameLayout) bindings[0];
    // Clears the mapping tag on the root before setRootTag stores this binding on it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A non-zero flag makes hasPendingBindings true until the next executeBindings.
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
    // Only resets the flag, because there is no variable to push into the views.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
