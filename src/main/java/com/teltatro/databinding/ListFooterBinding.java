/*
 * Concrete data binding for a layout that declares no variables; it fills the views that
 * ReviewTopicBinding expects. Its constructor has mapBindings collect views into an array, with
 * the root at slot 0 and five ids at slots 1 to 5. It then casts each slot into the superclass
 * constructor and marks itself dirty. A single dirtyFlags field, guarded by the instance lock,
 * tracks whether bindings are pending.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.R;
import com.zalsalix.ui.common.BackTopBtn;
import com.zalsalix.ui.common.HCButton;

public class ListFooterBinding extends ReviewTopicBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewIndexMap;

  static {
    includedLayouts = null;
    // Each slot number here has to match the index cast in the private constructor; for example
    // recycler_view at 3 becomes the RecyclerView argument.
    viewIndexMap = new SparseIntArray();
    viewIndexMap.put(R.id.wl_buttons,1);
    viewIndexMap.put(R.id.voice,2);
    viewIndexMap.put(R.id.recycler_view,3);
    viewIndexMap.put(R.id.tip_wrap_btn,4);
    viewIndexMap.put(R.id.wl_stretch_menu,5);
  }

  /**
   * Starts at -1, which is nonzero, so hasPendingBindings reports true before the first
   * executeBindings; the constructor's invalidateAll then sets it to 1, and executeBindings resets
   * it to 0.
   */
  private long dirtyFlags = -1;
  @NonNull
  private final FrameLayout rootLayout;

  public ListFooterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the array size, made of the root at index 0 plus the five mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIndexMap));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There are no expressions to evaluate, so running the bindings only clears the pending
      // state.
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

  private ListFooterBinding(DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // Arguments follow the superclass parameter order, not the slot order; for example slot 5, the
    // wl_stretch_menu view, is cast to BackTopBtn and goes first.
    super(bindingComponent, root, 0
        , (BackTopBtn) bindings[5]
        , (HCButton) bindings[4]
        , (RecyclerView) bindings[3]
        , (LinearLayout) bindings[1]
        , (ImageButton) bindings[2]
        );
    this.rootLayout = (FrameLayout) bindings[0];
    // Clears the root's tag, which mapBindings read while locating views.
    this.rootLayout.setTag(null);
    // Stores this binding on the root so that it can later be retrieved from the view.
    setRootTag(root);
    // Sets the dirty flag and schedules executeBindings through requestRebind.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Reports every variable id as accepted, without storing anything.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields, no field change ever asks for a rebind.
    return false;
  }

}
