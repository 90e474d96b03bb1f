/*
 * Concrete data binding for a layout with a root ConstraintLayout, a progress view and an image
 * button. It has no variables or expressions, so a binding pass only clears a dirty flag. The
 * public constructor collects the tagged views into an array. The private constructor hands those
 * views to the superclass and then marks everything dirty, so the runtime schedules a first pass.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class CircleProgressItemBinding extends SpeakerProgressBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewIdIndex;

  static {
    includedLayouts = null;
    // Maps view ids to slots in the array that mapBindings fills. Slot 0 is taken by the root
    // layout.
    viewIdIndex = new SparseIntArray();
    viewIdIndex.put(R.id.progress_bg, 1);
    viewIdIndex.put(R.id.record_btn, 2);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts with every bit set, so the binding reports pending work before its first pass.
   */
  private long dirtyFlags = -1;

  public CircleProgressItemBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array size is 3: the root in slot 0 plus the two mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdIndex));
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // No view needs writing, so clearing the flag is the whole pass.
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any nonzero value, including the initial -1, counts as pending.
      if (dirtyFlags != 0) {
          return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    // Schedules executeBindings, which resets the flag to 0.
    requestRebind();
  }

  private CircleProgressItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order differs from parameter order: slot 2 holds the image and slot 1 holds the
    // progress bar.
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[2]
        ,(com.teltatro.views.CircleProgressBar) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag left on the root layout. setRootTag then attaches this binding to the root
    // view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Stores nothing and returns true for any variable id.
    boolean variableSet = true;
      return variableSet;
  }
}
