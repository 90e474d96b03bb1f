/*
 * Builds a data binding with no variables over an inflated view tree: mapBindings walks the tree
 * once, placing each view found by id into its slot in a 12-element array, and the private
 * constructor casts slots 1 to 11 for the superclass and keeps slot 0, a RelativeLayout, as its
 * own root. The dirty-flag methods follow the usual request-then-execute cycle, but
 * executeBindings only resets the flag, so a rebind writes to no view.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.NotificationLayout;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.zalsalix.ui.common.ExclamationView;
import com.zalsalix.ui.common.TagView3;

public class ExclamationListBinding extends VocabListBinding {
  @Nullable
  private static final IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIdToIndex;

  static {
    // The values are slot numbers, not counts: 11 ids fill slots 1 to 11, and slot 0 is left for
    // the root.
    viewIdToIndex = new SparseIntArray();
    viewIdToIndex.put(2131363289, 1);
    viewIdToIndex.put(2131365262, 2);
    viewIdToIndex.put(2131365557, 3);
    viewIdToIndex.put(2131362976, 4);
    viewIdToIndex.put(2131362975, 5);
    viewIdToIndex.put(2131365107, 6);
    viewIdToIndex.put(2131364820, 7);
    viewIdToIndex.put(2131362888, 8);
    viewIdToIndex.put(2131364199, 9);
    viewIdToIndex.put(2131364476, 10);
    viewIdToIndex.put(2131365580, 11);
  }

  @NonNull
  private final RelativeLayout rootLayout;

  // -1 before the first invalidateAll(), 0 when no rebind is pending
  private long dirtyFlags = -1L;
  public ExclamationListBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includedLayouts, viewIdToIndex));
  }

  private ExclamationListBinding(DataBindingComponent bindingComponent, View root,
      final Object[] bindings) {
    // Slots are passed in argument order, not slot order, so slot 8 comes first as an
    // ExclamationView; moving an entry needs its cast changed with it, or construction fails with
    // ClassCastException.
    super(bindingComponent, root, 0
        ,(ExclamationView) bindings[8]
        ,(ImageView) bindings[5]
        ,(RCRelativeLayout) bindings[4]
        ,(HeaderBar) bindings[1]
        ,(NotificationLayout) bindings[9]
        ,(HCProgressBar) bindings[10]
        ,(RecyclerView) bindings[7]
        ,(TagView3) bindings[6]
        ,(RelativeLayout) bindings[2]
        ,(TextView) bindings[3]
        ,(HCProgressBar) bindings[11]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    // Clears the tag mapBindings read on the root before setRootTag stores this binding on root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Leaves dirtyFlags at 1 and requests a rebind, so hasPendingBindings is true until
    // executeBindings runs.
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
    // Stores nothing and reports true for any variableId, as this binding has no variable fields.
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
      // Nothing is bound; zeroing the flag is the whole effect.
      this.dirtyFlags = 0;
    }
  }
}
