/*
 * Binds a course item layout to the nineteen child view fields of CourseItemBinding3 and keeps its
 * root ConstraintLayout in a private field. The public constructor asks mapBindings for twenty
 * slots: slots 1 to 19 are filled through the viewIndexes id map, and slot 0 holds the root. The
 * private constructor casts each slot in the superclass's parameter order. No variables are bound,
 * so all state is one dirty-flag word under this object's lock, set by invalidateAll and cleared
 * by executeBindings without touching any view.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.coursechange.CourseKpLabel;
import com.zalsalix.ui.common.TagView3;

public class CourseChangeBinding extends CourseItemBinding3 {
  @Nullable
  
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  
  @Nullable
  private static final SparseIntArray viewIndexes;
  
  @NonNull
  private final ConstraintLayout rootLayout;
  
  /**
   * -1L sets every bit, so hasPendingBindings is true from construction until the first
   * executeBindings.
   */
  private long mDirtyFlags = -1L;
  
  public CourseChangeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, includedLayouts, viewIndexes));
  }
  
  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0L;
      return;
    } 
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }
  
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  
  private CourseChangeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass order, not slot order: the first is slot 3 and the second is
    // slot 1, so changing either list means checking the other. Slot 18 is passed as a plain View.
    super(bindingComponent, root, 0, (ImageView)bindings[3], (CardView)bindings[1], (TextView)bindings[7], (TextView)bindings[5], (CourseKpLabel)bindings[9], (ConstraintLayout)bindings[2], (PowerFlowLayout)bindings[4], (PowerFlowLayout)bindings[8], (ImageView)bindings[13], (LinearLayout)bindings[11], (TextView)bindings[12], (LinearLayout)bindings[15], (FrameLayout)bindings[14], (ImageView)bindings[16], (View)bindings[18], (ImageView)bindings[19], (FrameLayout)bindings[17], (TagView3)bindings[6], (CourseKpLabel)bindings[10]);
    this.rootLayout = (ConstraintLayout)bindings[0];
    // Clears the tag that mapBindings used to find the root, then setRootTag stores this binding
    // on the root view so it can be found from that view again.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  static {
    viewIndexes = new SparseIntArray();
    viewIndexes.put(2131362635, 1);
    viewIndexes.put(2131363292, 2);
    viewIndexes.put(2131362634, 3);
    viewIndexes.put(2131363492, 4);
    viewIndexes.put(2131362647, 5);
    viewIndexes.put(2131365761, 6);
    viewIndexes.put(2131362638, 7);
    viewIndexes.put(2131363710, 8);
    viewIndexes.put(2131363219, 9);
    viewIndexes.put(2131365929, 10);
    viewIndexes.put(2131364932, 11);
    viewIndexes.put(2131364933, 12);
    viewIndexes.put(2131364929, 13);
    viewIndexes.put(2131364936, 14);
    viewIndexes.put(2131364935, 15);
    viewIndexes.put(2131364952, 16);
    viewIndexes.put(2131364958, 17);
    viewIndexes.put(2131364956, 18);
    viewIndexes.put(2131364957, 19);
  }
}
