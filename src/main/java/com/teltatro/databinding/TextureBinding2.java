/*
 * Concrete data binding for a layout with a FrameLayout root and one TextureView, which it passes
 * to the TextureBinding superclass. It binds no variables, so its only state is a dirty bit that
 * invalidateAll sets and executeBindings clears.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class TextureBinding2 extends TextureBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The TextureView takes slot 1 and the root takes slot 0, which is why mapBindings is asked
    // for two slots.
    sViewsWithIds.put(R.id.texture_view, 1);
  }

  @NonNull
  private final FrameLayout mboundView0;

  /**
   * -1 keeps the binding pending until the first executeBindings; the constructor's invalidateAll
   * then sets it to 0x1.
   */
  private long mDirtyFlags = -1;

  public TextureBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private TextureBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.TextureView) bindings[1]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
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
      // Any nonzero value, including the initial -1, counts as pending.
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
    // Nothing is bound, so executing only resets the flag to clean.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
