/*
 * Connects a tooltip page to the fields of ToolTipPageBinding: a scroll view, a title, several
 * containers and a ToolTipRelativeLayout root. mapBindings fills an eight-slot array using
 * viewIdMap, and the private constructor casts each slot into the superclass. The constructor then
 * requests one rebind, which only resets the dirty flag.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

@SuppressWarnings("deprecation")
public class ScrollToolTipBinding extends ToolTipPageBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  /**
   * Holds -1 until invalidateAll sets it to 1; executeBindings clears it to 0.
   */
  private long dirtyFlags = -1L;

  static {
    // Seven entries plus root slot 0 give the size 8 passed to mapBindings.
    viewIdMap.put(R.id.tool_tip_scroll, 1);
    viewIdMap.put(R.id.til_select_single_view, 2);
    viewIdMap.put(R.id.inter_container, 3);
    viewIdMap.put(R.id.question_option_container, 4);
    viewIdMap.put(R.id.question_context_container, 5);
    // This view is cast to plain View, not a layout type.
    viewIdMap.put(R.id.question_ext_info_container, 6);
    viewIdMap.put(R.id.base_container, 7);
  }

  public ScrollToolTipBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIdMap));
  }

  private ScrollToolTipBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The root in slot 0 is cast to ToolTipRelativeLayout and passed first; base_container, in
    // slot 7, comes second as a RelativeLayout.
    super(bindingComponent, root, 0
        , (com.teltatro.views.widgets.ToolTipRelativeLayout) bindings[0]
        , (android.widget.RelativeLayout) bindings[7]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (androidx.core.widget.NestedScrollView) bindings[1]
        , (android.view.View) bindings[6]
        , (android.widget.TextView) bindings[2]
        );
    // Clears the container's tag before setRootTag registers this binding on root.
    this.baseContainer.setTag(null);
    setRootTag(root);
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
    // Accepts any variable id without storing it.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false means no field change ever marks the binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
