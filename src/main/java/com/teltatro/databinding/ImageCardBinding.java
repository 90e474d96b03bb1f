/*
 * Binds a six-slot view tree with a ConstraintLayout root to the AppIconBadgeBinding base, with no
 * data variables. Construction maps views by ID, hands them to the superclass and registers the
 * binding on the root. It then calls invalidateAll, which sets the dirty flag and requests a
 * rebind, and executeBindings later only resets that flag.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.ui.tt.GradientLayout;
import com.teltatro.views.widgets.RCImageView;

public class ImageCardBinding extends AppIconBadgeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(2131363194, 1);
    sViewsWithIds.put(2131362065, 2);
    sViewsWithIds.put(2131363488, 3);
    sViewsWithIds.put(2131363421, 4);
    sViewsWithIds.put(2131361970, 5);
  }

  // nonzero while a rebind is pending
  private long mDirtyFlags = -1L;

  public ImageCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ImageCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RCImageView) bindings[5]
        , (ImageView) bindings[2]
        , (ConstraintLayout) bindings[0]
        , (GradientLayout) bindings[1]
        , (LinearLayout) bindings[4]
        , (TextView) bindings[3]
        );
    // Clears the badgeHolder view's tag so no tag remains set on it once the views have been
    // mapped.
    this.badgeHolder.setTag(null);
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
    // Reads under the lock so that a flag set by invalidateAll on another thread is seen. The
    // result is true from construction until the first executeBindings.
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
