/*
 * Wraps an already inflated view tree in a data binding that holds no variables: the public
 * constructor lets ViewDataBinding.mapBindings collect the tree's views into an array, and the
 * private one hands the slots to the superclass and keeps slot 0 as the root. Construction ends
 * with invalidateAll, so a rebind is requested at once, but executeBindings only clears
 * dirtyFlags, so a rebind changes no view.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.RCRelativeLayout;

public class ButtonPanelBinding extends ComboSettingsBinding {
  @Nullable
  private static final IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIdToIndex;

  static {
    // Maps each view id in the layout to its slot in the array mapBindings fills; slot 0 is not
    // listed because it holds the root.
    viewIdToIndex = new SparseIntArray();
    viewIdToIndex.put(2131365013, 1);
    viewIdToIndex.put(2131365010, 2);
    viewIdToIndex.put(2131362622, 3);
    viewIdToIndex.put(2131362517, 4);
    viewIdToIndex.put(2131362519, 5);
    viewIdToIndex.put(2131365264, 6);
    viewIdToIndex.put(2131365189, 7);
  }

  @NonNull
  private final RCRelativeLayout rootLayout;

  // -1 before the first invalidateAll(), 0 when no rebind is pending
  private long dirtyFlags = -1L;
  public ButtonPanelBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The length 8 covers slot 0 for the root plus slots 1 to 7 from viewIdToIndex.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdToIndex));
  }

  private ButtonPanelBinding(DataBindingComponent bindingComponent, View root,
      final Object[] bindings) {
    // The 0 is the count of observed local fields, which is why onFieldChange has nothing to
    // handle. Each slot is cast to its view's class, so a view of another class at that slot fails
    // here with ClassCastException.
    super(bindingComponent, root, 0
        ,(LinearLayout) bindings[4]
        ,(TextView) bindings[5]
        ,(LinearLayout) bindings[3]
        ,(TextView) bindings[2]
        ,(RelativeLayout) bindings[1]
        ,(Button) bindings[7]
        ,(TextView) bindings[6]
        );
    this.rootLayout = (RCRelativeLayout) bindings[0];
    // Clears the tag mapBindings read on the root; setRootTag then stores this binding on root so
    // the binding can be found from the view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any non-zero value marks a pending rebind, since hasPendingBindings only tests for zero.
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
      // Stores nothing and reports true for every variableId, because this binding has no variable
      // fields.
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
