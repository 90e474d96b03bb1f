/*
 * Concrete LevelBadgeBinding3 for a badge layout with no variables. It maps four child ids into
 * slots, passes them with the root to the superclass, and keeps a single dirty flag driven by
 * invalidateAll, executeBindings and hasPendingBindings.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class LevelBadgeItemBinding extends LevelBadgeBinding3 {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The four ids take slots 1 to 4; slot 0 is the root.
    sViewsWithIds.put(R.id.badge_container, 1);
    sViewsWithIds.put(R.id.badge_level_up, 2);
    sViewsWithIds.put(R.id.badge_level_num, 3);
    sViewsWithIds.put(R.id.level_bg, 4);
  }

  private long mDirtyFlags = -1L;

  public LevelBadgeItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 5 slots: the root at 0 plus the four mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private LevelBadgeItemBinding(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The root from slot 0 is passed as a ConstraintLayout, and the other slots follow the
    // superclass parameter order rather than slot order, so slot 3 comes before slot 1.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (com.teltatro.badge.view.LevelBadgeView) bindings[2]
        , (com.teltatro.views.widgets.RCImageView) bindings[4]
        );
    this.badgeContainer.setTag(null);
    setRootTag(root);
    // Leaves one dirty bit set and schedules a rebind, so hasPendingBindings returns true until
    // executeBindings runs.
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
    // Returns true for any id and value and stores nothing.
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
