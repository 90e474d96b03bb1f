/*
 * Concrete StudyHomeBinding whose root is a FrameLayout. The public constructor has
 * ViewDataBinding.mapBindings walk the view tree into a 26-slot array, using viewIdMap to place
 * each matching view at its slot. The private constructor then casts the slots into the
 * superclass's fields and keeps slot 0 as the root. There are no variables and no observed fields,
 * so binding tracks only one dirty flag. The constructor sets that flag and executeBindings clears
 * it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LessonCardBinding extends StudyHomeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Maps each view id to its slot in the bindings array. Slots run from 1 to 25, leaving 0 for the
   * root, which is why mapBindings is asked for 26. Adding a view means adding a key, a new slot
   * index and a larger count.
   */
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(2131364187, 1);
    viewIdMap.put(2131364820, 2);
    viewIdMap.put(2131362223, 3);
    viewIdMap.put(2131362174, 4);
    viewIdMap.put(2131362352, 5);
    viewIdMap.put(2131365209, 6);
    viewIdMap.put(2131365210, 7);
    viewIdMap.put(2131362648, 8);
    viewIdMap.put(2131361932, 9);
    viewIdMap.put(2131365455, 10);
    viewIdMap.put(2131364498, 11);
    viewIdMap.put(2131363820, 12);
    viewIdMap.put(2131363821, 13);
    viewIdMap.put(2131363822, 14);
    viewIdMap.put(2131364476, 15);
    viewIdMap.put(2131364005, 16);
    viewIdMap.put(2131362298, 17);
    viewIdMap.put(2131364717, 18);
    viewIdMap.put(2131362299, 19);
    viewIdMap.put(2131365254, 20);
    viewIdMap.put(2131365255, 21);
    viewIdMap.put(2131363120, 22);
    viewIdMap.put(2131361905, 23);
    viewIdMap.put(2131364845, 24);
    viewIdMap.put(2131364500, 25);
  }

  @NonNull
  private final FrameLayout rootLayout;

  /**
   * Bit set of pending work. Only the value 0x1 is ever written besides zero, and zero means
   * nothing is pending.
   */
  private long dirtyFlags = -1;

  public LessonCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, includedLayouts, viewIdMap));
  }

  private LessonCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots are not taken in index order. Each cast picks the slot that matches the superclass
    // constructor's parameter order; for example, its first view argument is slot 23 and its
    // second is slot 9. A wrong index causes a ClassCastException or puts a view in the wrong
    // field.
    super(bindingComponent, root, 0
        , (com.teltatro.charlesson.view.EntryCard) bindings[23]
        , (com.zalsalix.ui.common.SideTextButton) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (com.zalsalix.ui.common.HCButton) bindings[3]
        , (android.widget.FrameLayout) bindings[17]
        , (android.widget.FrameLayout) bindings[19]
        , (com.zalsalix.ui.common.SideTextButton) bindings[5]
        , (com.teltatro.views.widgets.RCImageView) bindings[8]
        , (android.widget.LinearLayout) bindings[22]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.ProgressBar) bindings[15]
        , (android.widget.LinearLayout) bindings[11]
        , (com.teltatro.views.widgets.HCProgressBar) bindings[25]
        , (com.zalsalix.ui.common.ReviewSquare) bindings[18]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (com.teltatro.charlesson.view.EntryCard) bindings[24]
        , (android.view.View) bindings[6]
        , (android.view.View) bindings[7]
        , (com.zalsalix.ui.common.ReviewSquare) bindings[20]
        , (com.zalsalix.ui.common.HCButton) bindings[21]
        , (android.widget.TextView) bindings[10]
        );
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    // The root's plain tag is cleared, and setRootTag then records this binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // This marks the binding dirty and schedules a rebind, so hasPendingBindings reports true
    // until executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The flag is overwritten rather than ORed, because 0x1 is the only flag this binding
        // uses.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // This read takes the same lock as the writes in invalidateAll and executeBindings, so it sees
    // the latest flag set from another thread.
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Both arguments are ignored, and true is returned for any variable id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false means no field change ever triggers a rebind. The superclass was also given
    // zero local fields.
    return false;
  }

  @Override
  protected void executeBindings() {
    // The only work is clearing the dirty flag, since there are no variables to write into the
    // views. After this runs, hasPendingBindings returns false.
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }
}
