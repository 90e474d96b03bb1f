/*
 * Concrete data binding that gathers a ConstraintLayout root and twelve identified children for
 * ChatSentenceBinding4. mapBindings fills a 13-slot array from the ID map. The private constructor
 * casts and reorders the slots into the superclass constructor, clears a tag, links the root and
 * schedules a rebind. No variables or observable fields are bound, so the dirty flags only track
 * whether the first pass has executed.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.RCImageView;

public class PowerFlowCardLayoutBinding extends ChatSentenceBinding4 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Children take slots 1 to 12 in map order; slot 0 is reserved for the root, which is why
   * mapBindings is called with 13.
   */
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(2131364990, 1);
    viewIdMap.put(2131365738, 2);
    viewIdMap.put(2131364991, 3);
    viewIdMap.put(2131362879, 4);
    viewIdMap.put(2131365741, 5);
    viewIdMap.put(2131361959, 6);
    viewIdMap.put(2131362264, 7);
    viewIdMap.put(2131365573, 8);
    viewIdMap.put(2131365130, 9);
    viewIdMap.put(2131364763, 10);
    viewIdMap.put(2131364764, 11);
    viewIdMap.put(2131364762, 12);
  }

  /**
   * -1 sets every bit, so hasPendingBindings is true from construction until executeBindings runs.
   */
  private long dirtyFlags = -1;

  public PowerFlowCardLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includedLayouts, viewIdMap));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any variable ID yields true and nothing is stored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local fields exist, so every change notification is reported as not handled.
    switch (localFieldId) {
      default: 
        return false;
    }
  }

  private PowerFlowCardLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are taken out of sequence to match the superclass parameters: the first argument is
    // slot 6 and the root in slot 0 is fourth. A view whose class differs from its cast type
    // throws ClassCastException here.
    super(bindingComponent, root, 0
        , (PowerFlowLayout) bindings[6]
        , (LinearLayout) bindings[7]
        , (View) bindings[4]
        , (ConstraintLayout) bindings[0]
        , (RCImageView) bindings[12]
        , (FrameLayout) bindings[10]
        , (TextView) bindings[11]
        , (ConstraintLayout) bindings[1]
        , (PowerFlowLayout) bindings[3]
        , (ImageView) bindings[9]
        , (ImageView) bindings[8]
        , (FrameLayout) bindings[2]
        , (LinearLayout) bindings[5]
        );
    // main is an inherited field; its tag is cleared after mapBindings has used it.
    this.main.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
