/*
 * Concrete data binding for a card layout with no variables, extending WordExplanationBinding. The
 * constructor maps eleven views into an array, hands ten children to the superclass, keeps the
 * CardView root and attaches itself to the root. invalidateAll, hasPendingBindings and
 * executeBindings only set and clear a single dirty flag, and no view is written during a rebind.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ScrollCardBinding extends WordExplanationBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  // view id -> index in the bindings array
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // Ten ids fill slots 1 to 10. Slot 0, the root, is not listed, which is why mapBindings is
    // asked for 11 slots.
    viewIdMap.put(2131364896, 1);
    viewIdMap.put(2131362574, 2);
    viewIdMap.put(2131363439, 3);
    viewIdMap.put(2131364078, 4);
    viewIdMap.put(2131365384, 5);
    viewIdMap.put(2131364361, 6);
    viewIdMap.put(2131362546, 7);
    viewIdMap.put(2131365126, 8);
    viewIdMap.put(2131362963, 9);
    viewIdMap.put(2131364075, 10);
  }

  private long dirtyFlags = -1;

  @NonNull
  private final CardView cardRoot;

  public ScrollCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap));
  }

  private ScrollCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow WordExplanationBinding's parameter order, not slot order: 7, 2, 9, 3, 10,
    // 4, 6, 1, 8, 5. Slot 3 is a second CardView, separate from cardRoot.
    super(bindingComponent, root, 0
        , (TextView) bindings[7]
        , (LinearLayout) bindings[2]
        , (TextView) bindings[9]
        , (CardView) bindings[3]
        , (TextView) bindings[10]
        , (ImageView) bindings[4]
        , (TextView) bindings[6]
        , (NestedScrollView) bindings[1]
        , (AppCompatImageButton) bindings[8]
        , (LinearLayout) bindings[5]
        );
    this.cardRoot = (CardView) bindings[0];
    this.cardRoot.setTag(null);
    setRootTag(root);
    // Runs last so the first rebind is requested only after every field and the root tag are set.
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
