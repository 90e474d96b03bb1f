/*
 * Binds a card layout with no binding variables. It maps seven views into an array: the root
 * FrameLayout is kept here, and the other six are passed to the PractiseBinding superclass. The
 * other five are typed as four AdditinalPractiseCard views plus a HeaderBar, and the sixth is an
 * HCProgressBar. A single dirty-flag word tracks pending work: invalidateAll sets it and requests
 * a rebind, and executeBindings only clears it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PractiseCardsBinding extends PractiseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each id maps to its slot in the bindings array; slot 0 is the root, so these ids fill slots
    // 1 to 6.
    sViewsWithIds.put(2131362995, 1);
    sViewsWithIds.put(2131365145, 2);
    sViewsWithIds.put(2131363056, 3);
    sViewsWithIds.put(2131365708, 4);
    sViewsWithIds.put(2131363294, 5);
    sViewsWithIds.put(2131364475, 6);
  }

  @NonNull
  private final FrameLayout container;

  /**
   * Starts at -1 so that a binding is reported as pending before its first execution; the
   * constructor's invalidateAll then sets it to 1.
   */
  private long mDirtyFlags = -1L;

  public PractiseCardsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven is the root plus the six mapped ids; a view missing from the layout leaves its slot
    // null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables exist, so every id is accepted and nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  private PractiseCardsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the superclass parameter order, not the slot order: the four cards come
    // from slots 1, 3, 2 and 4 in that positional arrangement.
    super(bindingComponent, root, 0
        , (com.teltatro.charlesson.view.AdditinalPractiseCard) bindings[1]
        , (com.teltatro.charlesson.view.AdditinalPractiseCard) bindings[3]
        , (com.teltatro.profile.view.HeaderBar) bindings[5]
        , (com.teltatro.views.widgets.HCProgressBar) bindings[6]
        , (com.teltatro.charlesson.view.AdditinalPractiseCard) bindings[2]
        , (com.teltatro.charlesson.view.AdditinalPractiseCard) bindings[4]
        );
    this.container = (android.widget.FrameLayout) bindings[0];
    // The tag is cleared first so that setRootTag can attach this binding to the root view.
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
