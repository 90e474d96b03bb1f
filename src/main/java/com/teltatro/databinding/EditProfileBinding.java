/*
 * Wires the views of an edit-profile layout that declares no variables and tracks a single dirty
 * bit. The public constructor lets mapBindings fill a six-slot array, with the root in slot 0 and
 * the ids in viewIdMap in slots 1 to 5. The private constructor then casts those slots into the
 * AccountInfoBinding fields. invalidateAll sets the bit and requests a rebind, hasPendingBindings
 * reports it, and executeBindings clears it without touching any view.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.InfoEditView;
import com.teltatro.views.widgets.HCProgressBar;
import com.zalsalix.ui.common.HCButton;

public class EditProfileBinding extends AccountInfoBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(2131363289, 1);
    viewIdMap.put(2131363524, 2);
    viewIdMap.put(2131361865, 3);
    viewIdMap.put(2131364178, 4);
    viewIdMap.put(2131363944, 5);
  }
  @NonNull
  private final ConstraintLayout rootLayout;

  public EditProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
  }
  private EditProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts pick slots by index, so slot 3 must hold the InfoEditView and slot 5 the
    // HCProgressBar; reordering viewIdMap without updating these casts fails at runtime.
    super(bindingComponent, root, 0
        , (InfoEditView) bindings[3]
        , (HeaderBar) bindings[1]
        , (TextView) bindings[2]
        , (HCProgressBar) bindings[5]
        , (HCButton) bindings[4]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Field initializers have already run at this point, so the all-ones starting value of
    // mDirtyFlags is replaced by 1 before the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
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
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
