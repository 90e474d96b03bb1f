/*
 * Concrete binding for a PowerFlowLayout root with two CheckBox and LinearLayout pairs, which it
 * passes to ModeSelectBinding2. The public constructor asks mapBindings for a five-slot array,
 * with slot 0 holding the root and slots 1 to 4 filled from viewsWithIds. The private constructor
 * then casts each slot in the order the superclass expects. The only state is a dirty flag shared
 * by invalidateAll, hasPendingBindings and executeBindings under a lock on this.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.PowerFlowLayout;

public class PowerFlowCheckBinding extends ModeSelectBinding2 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Each id's slot number decides the cast it gets later. For example, 2131364985 goes to slot 2,
   * which becomes the first CheckBox argument, and 2131364993 goes to slot 1, which becomes the
   * first LinearLayout.
   */
  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
    viewsWithIds.put(2131364993, 1);
    viewsWithIds.put(2131364985, 2);
    viewsWithIds.put(2131365930, 3);
    viewsWithIds.put(2131365902, 4);
  }
  // Non-zero while a rebind is pending
  private long mDirtyFlags = -1L;
  @NonNull
  private final PowerFlowLayout flowLayout;

  public PowerFlowCheckBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
  }
  private PowerFlowCheckBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed as 2, 1, 4, 3 rather than in index order, so that each CheckBox comes
    // before its LinearLayout. Reordering them would break the casts or swap views in the
    // superclass fields.
    super(bindingComponent, root, 0
        , (CheckBox) bindings[2]
        , (LinearLayout) bindings[1]
        , (CheckBox) bindings[4]
        , (LinearLayout) bindings[3]
        );
    this.flowLayout = (PowerFlowLayout) bindings[0];
    // The root's tag is reset before setRootTag records this binding on the root.
    this.flowLayout.setTag(null); 
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This sets the single dirty bit and then schedules a rebind. Because the constructor ends
        // by calling this, a new binding always starts with a pending rebind.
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
      // With no variables to apply, executing bindings only clears the flag under the same lock
      // that invalidateAll uses.
      mDirtyFlags = 0;
    }
  }
}
