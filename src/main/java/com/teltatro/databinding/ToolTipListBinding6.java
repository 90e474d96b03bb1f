/*
 * Connects a question-play layout to the fields of QuestionPlayBinding: an example text, an option
 * list, a scroll view, two CustomButtons and a title text. The ToolTipRelativeLayout root is kept
 * privately. mapBindings fills a seven-slot array using viewIdMap, and the constructor casts the
 * slots in superclass parameter order before requesting one rebind that only clears the dirty
 * flag.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

@SuppressWarnings("deprecation")
public class ToolTipListBinding6 extends QuestionPlayBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  /**
   * Nonzero while a rebind is pending; set to 1 by invalidateAll and to 0 by executeBindings.
   */
  private long dirtyFlags = -1L;

  @NonNull
  private final ToolTipRelativeLayout rootLayout;

  static {
    // Six entries plus the root slot give the size 7 passed to mapBindings.
    viewIdMap.put(R.id.tool_tip_scroll, 1);
    viewIdMap.put(R.id.til_select_single_view, 2);
    viewIdMap.put(R.id.play_send_button, 3);
    viewIdMap.put(R.id.play_dont_know_button, 4);
    viewIdMap.put(R.id.play_eg, 5);
    viewIdMap.put(R.id.option_layout, 6);
  }

  public ToolTipListBinding6(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIdMap));
  }

  private ToolTipListBinding6(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The two buttons are passed with slot 4 (dont_know) before slot 3 (send); swapping them would
    // silently exchange the superclass fields, since both share one type.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (androidx.core.widget.NestedScrollView) bindings[1]
        , (com.teltatro.views.widgets.CustomButton) bindings[4]
        , (com.teltatro.views.widgets.CustomButton) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.rootLayout = (com.teltatro.views.widgets.ToolTipRelativeLayout) bindings[0];
    // Clears the root's tag, then setRootTag attaches this binding to root.
    this.rootLayout.setTag(null);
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
    // Returns true for any id; nothing is stored.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only resets the flag under the lock.
      this.dirtyFlags = 0;
    }
  }
}
