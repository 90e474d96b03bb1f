/*
 * Wires the views of a sentence speaker layout that has no variables and is rooted at a
 * FrameLayout. mapBindings fills eight slots, with the root at slot 0 and the seven ids of
 * viewIdMap at slots 1 to 7. The private constructor casts slots 1 to 7 into
 * SentenceBubbleBinding's constructor and keeps slot 0 as rootLayout. A single dirty bit links
 * invalidateAll, hasPendingBindings and executeBindings, and executeBindings only clears it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.lesson.view.SentenceSpeakerLayout;
import com.teltatro.views.widgets.PowerFlowLayout;

public class SentenceSpeakerBinding extends SentenceBubbleBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(2131362250, 1);
    viewIdMap.put(2131364998, 2);
    viewIdMap.put(2131365131, 3);
    viewIdMap.put(2131364981, 4);
    viewIdMap.put(2131365132, 5);
    viewIdMap.put(2131365126, 6);
    viewIdMap.put(2131365599, 7);
  }
  @NonNull
  private final FrameLayout rootLayout;

  public SentenceSpeakerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
  }
  private SentenceSpeakerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order follows the superclass constructor, not slot order: slot 4 comes second
    // as the PowerFlowLayout and slot 2 third as the SentenceSpeakerLayout.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[1]
        , (PowerFlowLayout) bindings[4]
        , (SentenceSpeakerLayout) bindings[2]
        , (ImageView) bindings[6]
        , (View) bindings[3]
        , (FrameLayout) bindings[5]
        , (TextView) bindings[7]
        );
    this.rootLayout = (FrameLayout) bindings[0];
    // The root's tag is cleared, then setRootTag associates this binding with root.
    this.rootLayout.setTag(null);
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
    // With a local field count of 0 no observables are registered, so this always returns false.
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
