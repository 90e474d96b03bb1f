/*
 * Concrete data binding for a card layout with no variables. The constructor maps the view tree
 * into a six-slot array, passes five child views to UnitIndexBinding and keeps the CardView root
 * itself. The dirty-flag methods only track whether a rebind was requested, and executeBindings
 * clears the flag without writing to any view.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.RCRelativeLayout;

public class CardRelativeBinding extends UnitIndexBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  // view id -> index in the bindings array
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // Slots 1 to 5 are filled from these ids. Slot 0 is absent from this map and is read back as
    // the CardView root.
    viewIdMap.put(2131364205, 1);
    viewIdMap.put(2131364206, 2);
    viewIdMap.put(2131363483, 3);
    viewIdMap.put(2131364395, 4);
    viewIdMap.put(2131365720, 5);
  }

  private long dirtyFlags = -1;

  @NonNull
  private final CardView cardRoot;

  public CardRelativeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
  }

  private CardRelativeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow UnitIndexBinding's parameter order, not slot order: slot 3 goes first, then
    // 1, 2, 4 and 5.
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (RCRelativeLayout) bindings[1]
        , (View) bindings[2]
        , (View) bindings[4]
        , (TextView) bindings[5]
        );
    this.cardRoot = (CardView) bindings[0];
    this.cardRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Setting bit 0 makes hasPendingBindings return true until executeBindings resets the flags
      // to 0.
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
      this.dirtyFlags = 0;
    }
  }
}
