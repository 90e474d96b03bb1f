/*
 * Concrete binding for a layout with a root and two id'd child views, handed to
 * HskLevelCardBinding. It declares no variables, so its dirty flag only tracks whether the first
 * rebind has run. Construction maps the views, tags the root and calls invalidateAll.
 * requestRebind then leads to executeBindings, which clears the flag without updating any view.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImageTextBinding6 extends HskLevelCardBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Keys are view ids and values are slots in the bindings array. Slot 0 is kept for the root,
    // so the indices start at 1.
    sViewsWithIds.put(2131363383, 1);
    sViewsWithIds.put(2131363388, 2);
  }

  private long mDirtyFlags = -1;

  public ImageTextBinding6(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 3 must exceed the largest slot, 2, or mapBindings has no room for the second child
    // view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ImageTextBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.LinearLayout) bindings[0]
      , (com.teltatro.views.widgets.RCImageView) bindings[1]
      , (android.widget.TextView) bindings[2]
      );
    // Clears the tag the layout left on this view, before setRootTag stores this binding on root
    // so a later bind can find it.
    this.cardMain.setTag(null);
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
