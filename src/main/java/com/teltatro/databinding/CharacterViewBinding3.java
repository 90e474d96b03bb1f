/*
 * Binds a layout whose root is a RelativeLayout holding a CharacterView and three ImageViews, with
 * no data variables. The constructor maps the view tree into a five-slot array, hands the four
 * child views to StrokeCharacterBinding, tags the root with this binding and marks it dirty.
 * invalidateAll, hasPendingBindings and executeBindings then share one dirty-flag field under the
 * instance lock. invalidateAll sets it to 1 and executeBindings clears it to 0.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class CharacterViewBinding3 extends StrokeCharacterBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.cv, 1);
    sViewsWithIds.put(R.id.play_stroke_btn, 2);
    sViewsWithIds.put(R.id.show_pronounce_btn, 3);
    sViewsWithIds.put(R.id.struck_btn, 4);
  }

  private long mDirtyFlags = -1L;

  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public CharacterViewBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private CharacterViewBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass receives the views in the order cv, struck_btn, play_stroke_btn,
    // show_pronounce_btn, that is slots 1, 4, 2, 3, not in slot order.
    super(bindingComponent, root, 0
        , (com.teltatro.views.widgets.CharacterView) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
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
