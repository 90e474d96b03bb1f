/*
 * Concrete data binding with no variables that fills the views QuestionOptionsBinding expects.
 * mapBindings gathers the root at slot 0 and six ids at slots 1 to 6 into an array of size 7. The
 * private constructor then casts the slots into the superclass constructor and marks the binding
 * dirty. dirtyFlags, read and written under the instance lock, is the only state, and it moves
 * from -1 to 1 on construction and to 0 once the bindings run.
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
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.R;
import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public class RecyclerButtonsBinding extends QuestionOptionsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewIndexMap;

  static {
    includedLayouts = null;
    viewIndexMap = new SparseIntArray();
    // These slot numbers have to agree with the casts in the private constructor; for example
    // option_area at 3 is the second CustomButton argument.
    viewIndexMap.put(R.id.button_container, 1);
    viewIndexMap.put(R.id.button_layout, 2);
    viewIndexMap.put(R.id.option_area, 3);
    viewIndexMap.put(R.id.option_area_control, 4);
    viewIndexMap.put(R.id.option_area_wrapper, 5);
    viewIndexMap.put(R.id.list_area, 6);
  }

  private long dirtyFlags = -1;

  public RecyclerButtonsBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 7 counts the root at index 0 plus the six mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIndexMap));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No expressions exist, so running the bindings only clears the pending state.
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        // Returns true from construction until the first executeBindings, and again after each
        // invalidateAll.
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


  private RecyclerButtonsBinding(DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // Arguments follow the superclass parameter order; the root, slot 0, is cast to
    // ToolTipRelativeLayout and passed second, and slot 6, list_area, becomes the RecyclerView.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[2]
        , (ToolTipRelativeLayout) bindings[0]
        , (RecyclerView) bindings[6]
        , (TextView) bindings[1]
        , (CustomButton) bindings[4]
        , (CustomButton) bindings[3]
        , (CustomButton) bindings[5]
        );
    // Clears the tag on the inherited baseContainer field, which the superclass constructor has
    // just assigned.
    this.baseContainer.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules executeBindings.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any variable id is reported as set, and nothing is stored.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so this never asks for a rebind.
    return false;
  }

}
