/*
 * Binds a layout with a FrameLayout root and twelve mapped child views, which it passes to the
 * WordDetailBinding4 constructor. mapBindings places the root in slot 0 and each id in
 * sViewsWithIds in its listed slot. The order of constructor arguments, not the order of the map,
 * decides which view fills which parameter. The only state is mDirtyFlags: invalidateAll sets it
 * to 1 and requests a rebind, hasPendingBindings reports whether it is nonzero, and
 * executeBindings resets it to 0, each under the instance lock.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.HC3WordCharacterComponentView;
import com.teltatro.views.widgets.HC3WordHeaderLayout;
import com.teltatro.views.widgets.PowerFlowLayout;

public class Hc3WordDetailBinding extends WordDetailBinding4 {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(2131365908, 1);
    sViewsWithIds.put(2131365913, 2);
    sViewsWithIds.put(2131364361, 3);
    sViewsWithIds.put(2131363261, 4);
    sViewsWithIds.put(2131364419, 5);
    sViewsWithIds.put(2131363256, 6);
    sViewsWithIds.put(2131365570, 7);
    sViewsWithIds.put(2131363921, 8);
    sViewsWithIds.put(2131362743, 9);
    sViewsWithIds.put(2131365492, 10);
    sViewsWithIds.put(2131362407, 11);
    sViewsWithIds.put(2131362408, 12);
  }

  private long mDirtyFlags = -1L;

  public Hc3WordDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 slots are the twelve mapped ids plus slot 0 for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private Hc3WordDetailBinding(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
      // Casts follow slot numbers rather than argument position. For example, the view whose id
      // maps to 11 is passed first as a plain View, and slot 0, the root, is passed seventh as a
      // FrameLayout.
      super(bindingComponent, root, 0
            ,(View) bindings[11]
            ,(HC3WordCharacterComponentView) bindings[12]
            ,(TextView) bindings[9]
            ,(TextView) bindings[6]
            ,(TextView) bindings[4]
            ,(TextView) bindings[8]
            ,(FrameLayout) bindings[0]
            ,(TextView) bindings[3]
            ,(PowerFlowLayout) bindings[5]
            ,(TextView) bindings[10]
            ,(TextView) bindings[7]
            ,(HC3WordHeaderLayout) bindings[1]
            ,(LinearLayout) bindings[2]
            );
        this.outerFrame.setTag(null);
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

  /**
   * Returns true for any variableId and keeps nothing, since no field of this class depends on a
   * variable.
   */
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
