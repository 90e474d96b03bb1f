/*
 * Concrete binding that fills IntroCheckBinding's seven view fields from an inflated tree and
 * declares no variables or observed fields. The public constructor asks mapBindings for an
 * eight-slot array, with slot 0 as the root and slots 1 to 7 placed by viewIdToIndex, and the
 * private constructor casts each slot to its expected type. A single dirty-flag word, guarded by
 * this object's lock, records whether a rebind is pending: invalidateAll sets it and schedules
 * one, and executeBindings clears it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.NotificationLayout;
import com.teltatro.views.widgets.RCRelativeLayout;

public class NotificationProgressBinding extends IntroCheckBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIdToIndex = new SparseIntArray();

  static {
    viewIdToIndex.put(2131363531, 1);
    viewIdToIndex.put(2131362448, 2);
    viewIdToIndex.put(2131362445, 3);
    viewIdToIndex.put(2131363492, 4);
    viewIdToIndex.put(2131364820, 5);
    viewIdToIndex.put(2131364475, 6);
    viewIdToIndex.put(2131364232, 7);
  }

  @NonNull
  private final FrameLayout rootLayout;

  public NotificationProgressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 8 is one root slot plus the seven ids registered in the static block; adding an id
    // there means raising this count to match.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdToIndex));
  }
  private NotificationProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 0 because this binding observes nothing, which is also why
    // onFieldChange returns false.
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (RCRelativeLayout) bindings[2]
        , (LinearLayout) bindings[4]
        , (CardView) bindings[1]
        , (NotificationLayout) bindings[7]
        , (HCProgressBar) bindings[6]
        , (RecyclerView) bindings[5]
        );
    this.rootLayout = (FrameLayout) bindings[0];
    // Clears the tag on the root layout; setRootTag then stores this binding on the root view so
    // it can later be found from that view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty right away, so one executeBindings pass is scheduled after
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
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // Returns true for every variable id without storing anything, since this binding declares
      // no variables.
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There is nothing to bind, so executing only resets the flags, after which
      // hasPendingBindings reports false.
      this.dirtyFlags = 0;
    }
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;
}
