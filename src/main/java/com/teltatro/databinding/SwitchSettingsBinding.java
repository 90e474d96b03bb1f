/*
 * Concrete data binding for a settings layout with a switch. It fills the twenty-one view fields
 * declared by IntervalSettingsBinding from one walk over the inflated tree and binds no variables
 * or observed fields. The public constructor collects views into a 22-slot array with mapBindings.
 * The private constructor casts each slot to the type its superclass parameter needs, then tags
 * the root and marks the binding dirty. mDirtyFlags is set by invalidateAll and cleared by
 * executeBindings.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.teltatro.views.widgets.RCRelativeLayout;

public class SwitchSettingsBinding extends IntervalSettingsBinding {
  @Nullable
  private static final IncludedLayouts includedLayouts = null;
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(2131365013, 1);
    viewIdMap.put(2131363420, 2);
    viewIdMap.put(2131365010, 3);
    viewIdMap.put(2131362622, 4);
    viewIdMap.put(2131363520, 5);
    viewIdMap.put(2131362616, 6);
    viewIdMap.put(2131364063, 7);
    viewIdMap.put(2131362624, 8);
    viewIdMap.put(2131364409, 9);
    viewIdMap.put(2131363521, 10);
    viewIdMap.put(2131364332, 11);
    viewIdMap.put(2131365396, 12);
    viewIdMap.put(2131364333, 13);
    viewIdMap.put(2131365397, 14);
    viewIdMap.put(2131364334, 15);
    viewIdMap.put(2131365398, 16);
    viewIdMap.put(2131364335, 17);
    viewIdMap.put(2131365399, 18);
    viewIdMap.put(2131363970, 19);
    viewIdMap.put(2131365298, 20);
    viewIdMap.put(2131365189, 21);
  }
  // non-zero while a rebind is pending
  private long mDirtyFlags = -1L;
  @NonNull
  private final RCRelativeLayout rootLayout;

  public SwitchSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 22 slots: the root plus the twenty-one mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, includedLayouts, viewIdMap));
  }
  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With no bindable variables, executing a rebind only resets the dirty flag.
      mDirtyFlags = 0;
    }
  }
  @Override
  public boolean hasPendingBindings() {
    // The flag is read under the same lock that invalidateAll and executeBindings use, so it
    // reflects their latest write.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Marking dirty and then requesting a rebind schedules executeBindings, which clears the
      // flag again.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change reported here causes a rebind.
    switch (localFieldId) {
      default:
        return false;
    }
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  private SwitchSettingsBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are cast by position rather than in order. For example, bindings[20] must hold the
    // Switch and bindings[21] the Button, and any slot holding a view of another type fails with
    // ClassCastException.
    super(bindingComponent, root, 0, (LinearLayout) bindings[6], (LinearLayout) bindings[4], (TextView) bindings[8], (ImageView) bindings[2], (RelativeLayout) bindings[5], (TextView) bindings[10], (RelativeLayout) bindings[19], (ImageView) bindings[7], (FrameLayout) bindings[11], (FrameLayout) bindings[13], (FrameLayout) bindings[15], (FrameLayout) bindings[17], (ImageView) bindings[9], (TextView) bindings[3], (RelativeLayout) bindings[1], (Button) bindings[21], (Switch) bindings[20], (TextView) bindings[12], (TextView) bindings[14], (TextView) bindings[16], (TextView) bindings[18]
        );
    this.rootLayout = (com.teltatro.views.widgets.RCRelativeLayout) bindings[0];
    // The root's tag is cleared after mapping, and setRootTag then associates this binding with
    // the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Starting dirty guarantees that executeBindings runs once after construction.
    invalidateAll();
  }

}
