/*
 * Concrete data binding with no variables for a LinearLayout root holding two text views, which it
 * passes to CharacterTranslationBinding. mapBindings fills an array of 3 slots, with the root at
 * 0, card_title at 1 and test_title at 2. The private constructor takes the views from those slots
 * and marks the binding dirty. dirtyFlags is read and written under the instance lock; it starts
 * at -1, becomes 1 on invalidateAll and 0 after executeBindings.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class TextPairBinding extends CharacterTranslationBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewIndexMap;

  static {
    includedLayouts = null;
    viewIndexMap = new SparseIntArray();
    // The slots must agree with the constructor, where slot 1 becomes the first TextView argument
    // and slot 2 the second.
    viewIndexMap.put(R.id.card_title,1);
    viewIndexMap.put(R.id.test_title,2);
  }

  private long dirtyFlags = -1;
  @NonNull
  private final LinearLayout rootLayout;

  public TextPairBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 is the root slot plus the two mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIndexMap));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There is nothing to evaluate, so this only clears the pending state.
      dirtyFlags = 0;
    }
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
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 1;
    }
    requestRebind();
  }

  private TextPairBinding(DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // The argument order follows the superclass constructor.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the root tag that mapBindings read, then stores this binding on the root through
    // setRootTag.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and schedules executeBindings.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Accepts any variable id without storing it.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so this returns false for every change.
    return false;
  }

}
