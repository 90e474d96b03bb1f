/*
 * Concrete binding for a LinearLayout-rooted layout with eight id'd child views, passed on to
 * TopicItemBinding5. It has no variables or observed fields, so its dirty flag only marks the
 * initial rebind. The constructor ends with invalidateAll, and executeBindings later resets the
 * flag to 0 without setting any view.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TopicItemBinding6 extends TopicItemBinding5 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // These ids map to slots 1 through 8 of the bindings array, and slot 0 is taken by the root.
    sViewsWithIds.put(2131365548, 1);
    sViewsWithIds.put(2131363400, 2);
    sViewsWithIds.put(2131363421, 3);
    sViewsWithIds.put(2131365553, 4);
    sViewsWithIds.put(2131365814, 5);
    sViewsWithIds.put(2131365555, 6);
    sViewsWithIds.put(2131365554, 7);
    sViewsWithIds.put(2131365208, 8);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public TopicItemBinding6(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots cover the root at 0 plus the eight children up to index 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private TopicItemBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments are picked by slot, not in slot order: 2, 3, 8, 1, 4, 7, 6, 5. Moving an entry in
    // sViewsWithIds changes which view each superclass field receives.
    super(bindingComponent, root, 0
      , (com.zalsalix.ui.common.BasicTopicIcon) bindings[2]
      , (android.widget.LinearLayout) bindings[3]
      , (android.view.View) bindings[8]
      , (android.widget.RelativeLayout) bindings[1]
      , (android.widget.ImageButton) bindings[4]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[6]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag the layout placed on the root view, before setRootTag stores this binding on
    // root.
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
