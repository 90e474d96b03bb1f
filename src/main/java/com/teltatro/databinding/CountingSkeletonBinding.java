/*
 * Binds a share card layout of nine views onto the fields of ShareCardBinding. mapBindings fills a
 * nine-slot array with the ConstraintLayout root in slot 0 and the eight id-mapped children in
 * slots 1 to 8; the private constructor casts each slot and passes them to the superclass. No
 * variables or observed fields are declared, so the dirty flag set in the constructor is the only
 * state a rebind clears.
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

import com.teltatro.R;
import com.teltatro.newgame.view.CountingView;
import com.teltatro.ui.tt.GradientLayout;
import com.teltatro.views.widgets.RCImageView;
import com.zalsalix.ui.SkeletonView;

public class CountingSkeletonBinding extends ShareCardBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    viewsWithIds.put(R.id.target_container, 1);
    viewsWithIds.put(R.id.main_result, 2);
    viewsWithIds.put(R.id.refresh, 3);
    viewsWithIds.put(R.id.reduce, 4);
    viewsWithIds.put(R.id.count, 5);
    viewsWithIds.put(R.id.increase, 6);
    viewsWithIds.put(R.id.user_icon, 7);
    viewsWithIds.put(R.id.user_name, 8);
  }

  public CountingSkeletonBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
  }

  private CountingSkeletonBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order: slot 7 (user_icon, an
    // RCImageView) comes first and slot 0, the root, sixth; moving a slot to another position can
    // fail its cast or bind the wrong view.
    super(bindingComponent, root, 0
        , (RCImageView) bindings[7]
        , (ImageView) bindings[8]
        , (CountingView) bindings[5]
        , (ImageView) bindings[4]
        , (GradientLayout) bindings[1]
        , (ConstraintLayout) bindings[0]
        , (SkeletonView) bindings[2]
        , (ImageView) bindings[3]
        , (TextView) bindings[6]
        );
    this.shareCardContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Requests the first rebind; hasPendingBindings stays true until executeBindings resets the
    // flag to 0.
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
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
