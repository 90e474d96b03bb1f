/*
 * Concrete RewardChestBinding whose root is a ConstraintLayout. The public constructor has
 * ViewDataBinding.mapBindings fill a 10-slot array from the view tree, using viewIdMap for slots 1
 * to 9 and keeping slot 0 for the root. The private constructor casts each slot into the
 * superclass's fields. There are no variables, so the single dirty flag is set at construction and
 * cleared when executeBindings runs.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TextProgressBinding extends RewardChestBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Maps each view id to its slot in the bindings array. Slots run from 1 to 9, with 0 left for
   * the root, which is why the array size is 10.
   */
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(2131365384, 1);
    viewIdMap.put(2131365368, 2);
    viewIdMap.put(2131364510, 3);
    viewIdMap.put(2131364476, 4);
    viewIdMap.put(2131364483, 5);
    viewIdMap.put(2131362462, 6);
    viewIdMap.put(2131362463, 7);
    viewIdMap.put(2131364739, 8);
    viewIdMap.put(2131362464, 9);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1;

  public TextProgressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
  }

  private TextProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots are chosen to match the superclass constructor's parameter order rather than index
    // order. For example, its first view is slot 6 and its last is slot 1. A wrong index causes a
    // ClassCastException or puts a view in the wrong field.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (com.airbnb.lottie.LottieAnimationView) bindings[9]
        , (com.teltatro.views.widgets.TextProgressBar) bindings[4]
        , (com.airbnb.lottie.LottieAnimationView) bindings[5]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.TextView) bindings[2]
        , (android.widget.LinearLayout) bindings[1]
        );
    // Slot 0 is the root. Its plain tag is cleared before setRootTag records this binding on it.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // This sets the flag to 0x1 and schedules a rebind, so a binding is pending right after
    // construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // The flag is read under the same lock as its writers. Any nonzero value counts as
        // pending.
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Both arguments are ignored, and true is returned for any variable id.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // The only work is clearing the flag, since there are no variables to apply to the views.
        this.dirtyFlags = 0;
    }
  }
}
