/*
 * Binds a two-view card layout by walking the inflated tree once with mapBindings. viewIdMap
 * assigns the title to slot 1 and the content to slot 2, and slot 0 holds the root. The private
 * constructor casts the slots into the fields declared by LevelCardBinding2 and then schedules a
 * first pass. With no variables or observed fields, executeBindings only clears dirtyFlags.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.teltatro.R;

public class TextCardBinding extends LevelCardBinding2 {
  @Nullable
  private static final IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.text_card_title, 1);
    viewIdMap.put(R.id.text_card_content, 2);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Nonzero at start, so a binding is reported as pending until executeBindings first runs.
   */
  private long dirtyFlags = -1;

  public TextCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 slots are the root plus two mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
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

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  private TextCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The content view (slot 2) is passed before the title (slot 1), following the parameter order
    // of the super constructor.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // The root's tag is cleared and then replaced by this binding through setRootTag.
    setRootTag(root);
    invalidateAll();
  }

}
