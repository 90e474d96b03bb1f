/*
 * Binds a thirteen-slot view tree to the WordCardBinding6 base without data variables: a CardView
 * root with buttons, text views, a barrier and a corner label. The constructor maps views by ID
 * into slots, passes them to the superclass in its own parameter order, then registers the root
 * and schedules the first rebind. Dirty state lives in mDirtyFlags, which starts at -1, is set to
 * 1 by invalidateAll and is cleared by executeBindings.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.kotlin.widget.MasteryCornerLabel;
import com.zalsalix.ui.WgrTextView;

public class MasteryItemBinding extends WordCardBinding6 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Twelve ID entries fill slots 1 through 12 and the root takes slot 0, hence the size of 13
    // below.
    sViewsWithIds.put(2131362574, 1);
    sViewsWithIds.put(2131363711, 2);
    sViewsWithIds.put(2131364008, 3);
    sViewsWithIds.put(2131363719, 4);
    sViewsWithIds.put(2131363713, 5);
    sViewsWithIds.put(2131362101, 6);
    sViewsWithIds.put(2131363421, 7);
    sViewsWithIds.put(2131365126, 8);
    sViewsWithIds.put(2131362504, 9);
    sViewsWithIds.put(2131362724, 10);
    sViewsWithIds.put(2131365924, 11);
    sViewsWithIds.put(2131364025, 12);
  }

  // nonzero while a rebind is pending
  private long mDirtyFlags = -1L;

  public MasteryItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private MasteryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order follows the superclass constructor, not slot order; for example, slot 0,
    // the CardView, goes in ninth position.
    super(bindingComponent, root, 0
        , (Barrier) bindings[6]
        , (ImageButton) bindings[9]
        , (ConstraintLayout) bindings[1]
        , (ImageButton) bindings[10]
        , (LinearLayout) bindings[7]
        , (WgrTextView) bindings[2]
        , (TextView) bindings[5]
        , (WgrTextView) bindings[4]
        , (CardView) bindings[0]
        , (FrameLayout) bindings[3]
        , (MasteryCornerLabel) bindings[12]
        , (ImageButton) bindings[8]
        , (TextView) bindings[11]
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
