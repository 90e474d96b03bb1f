/*
 * A concrete data binding for a layout whose ConstraintLayout root has twelve children with IDs,
 * all passed to the SkillPieShareBinding superclass. The public constructor maps the tree into a
 * thirteen-slot array, and the private constructor casts each slot to the type the superclass
 * expects. There are no variables or observable fields, so the dirty flag only marks a pending
 * rebind.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.profile.view.HeaderBar;
import com.teltatro.ui.tt.GradientLayout;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.zalsalix.ui.share.SkillPieShareCard;
import com.zalsalix.ui.skillpie.StaticSkillPieView;

public class SkillPieShareBinding2 extends SkillPieShareBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Twelve ID-to-slot entries fill slots 1 through 12; slot 0 is the root, hence the array size
    // of 13.
    sViewsWithIds.put(2131364002, 1);
    sViewsWithIds.put(2131365020, 2);
    sViewsWithIds.put(2131362140, 3);
    sViewsWithIds.put(2131363294, 4);
    sViewsWithIds.put(2131364896, 5);
    sViewsWithIds.put(2131363288, 6);
    sViewsWithIds.put(2131365118, 7);
    sViewsWithIds.put(2131364506, 8);
    sViewsWithIds.put(2131365116, 9);
    sViewsWithIds.put(2131362735, 10);
    sViewsWithIds.put(2131365115, 11);
    sViewsWithIds.put(2131365117, 12);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  public SkillPieShareBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private SkillPieShareBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The slots go in superclass parameter order (3, 10, 6, 4, 1, 8, 5, 2, 11, 9, 12, 7), not slot
    // order. Several are TextViews, so a swapped index still compiles but binds the wrong view.
    super(bindingComponent, root, 0
        , (GradientLayout) bindings[3]
        , (LinearLayout) bindings[10]
        , (View) bindings[6]
        , (HeaderBar) bindings[4]
        , (RCRelativeLayout) bindings[1]
        , (TextView) bindings[8]
        , (NestedScrollView) bindings[5]
        , (SkillPieShareCard) bindings[2]
        , (TextView) bindings[11]
        , (TextView) bindings[9]
        , (TextView) bindings[12]
        , (StaticSkillPieView) bindings[7]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // The root's mapping tag is cleared, and setRootTag then records this binding on the root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Non-zero so hasPendingBindings stays true until executeBindings runs.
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
        // Clearing the flag is all a rebind does, since nothing is bound to variables.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
