/*
 * Binds the chat screen layout to the view fields declared by ChatLayoutBinding, with no variables
 * and no values written to views. The public constructor has mapBindings collect six views from
 * the root into an array. The private constructor then casts each slot to its field type and
 * passes the views up. All binding state is one dirty-flag word guarded by this object's lock:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it.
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

import com.teltatro.aichat.views.ChatBar;
import com.teltatro.aichat.views.FunctionButtons;
import com.teltatro.aichat.views.ReplySentenceView;
import com.teltatro.aichat.views.SubSuggestionView;

public class AiChatBinding extends ChatLayoutBinding {
  @Nullable
  
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  
  @Nullable
  private static final SparseIntArray viewIndexes;
  
  /**
   * Starts with every bit set, so the binding counts as pending from construction until the first
   * executeBindings run.
   */
  private long mDirtyFlags = -1L;
  
  public AiChatBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIndexes));
  }
  
  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0L;
      return;
    } 
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 1L;
    } 
    // Called after the lock is released, so the rebind is scheduled without holding this binding's
    // monitor.
    requestRebind();
  }
  
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  
  /**
   * Slot indices must agree with viewIndexes: slot 0, the only slot not in that map, is cast to
   * LinearLayout, and the view whose id maps to 3 is cast to FunctionButtons. A type mismatch
   * throws ClassCastException here.
   */
  private AiChatBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (FunctionButtons)bindings[3], (ChatBar)bindings[1], (TextView)bindings[2], (LinearLayout)bindings[0], (ReplySentenceView)bindings[4], (SubSuggestionView)bindings[5]);
    this.mainLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  static {
    viewIndexes = new SparseIntArray();
    viewIndexes.put(2131362426, 1);
    viewIndexes.put(2131362883, 2);
    viewIndexes.put(2131362269, 3);
    viewIndexes.put(2131364990, 4);
    viewIndexes.put(2131365278, 5);
  }
}
