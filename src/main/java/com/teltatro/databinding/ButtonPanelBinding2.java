/*
 * Connects a layout holding a button container, an account-creation container, a question button
 * and a video button to the typed view fields declared by IntroStartBinding. The public
 * constructor has mapBindings walk the view tree into a five-slot array, with viewIdMap deciding
 * each view's slot. The private constructor then casts those slots into the superclass fields. No
 * variables are declared, so a rebind only clears the dirty flag.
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
public class ButtonPanelBinding2 extends IntroStartBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  /**
   * Starts as -1, with every bit set, until the constructor's invalidateAll sets it to 1;
   * executeBindings puts it back to 0.
   */
  private long dirtyFlags = -1L;

  static {
    // Slot 0 is kept for the root view, so ids start at 1; root plus these four gives the size 5
    // passed to mapBindings.
    viewIdMap.put(R.id.button_container, 1);
    viewIdMap.put(R.id.create_account_container, 2);
    viewIdMap.put(R.id.question_ask_button, 3);
    viewIdMap.put(R.id.video_button, 4);
  }

  public ButtonPanelBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIdMap));
  }

  private ButtonPanelBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts follow the superclass parameter order, not slot order: the ImageView in slot 3 is
    // passed before the TextView in slot 2.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (com.zalsalix.ui.common.HCButton) bindings[4]
        );
    // Clears the container's tag, then setRootTag records this binding on the root view.
    this.baseContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The flag is written under the lock; requestRebind then schedules executeBindings.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Reports pending work from construction until executeBindings runs.
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id without storing anything.
    return true;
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
