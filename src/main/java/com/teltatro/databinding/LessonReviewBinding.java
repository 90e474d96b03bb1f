/*
 * Concrete data binding built on SelectableListBinding that observes no fields. The constructor
 * maps the inflated tree into an array of views, passes sixteen of them to the parent class and
 * keeps the root itself. A dirty-flag word, guarded by synchronizing on the instance, tracks
 * whether a rebind is pending. invalidateAll sets the flag and schedules a rebind, and
 * executeBindings clears it without writing anything to the views.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LessonReviewBinding extends SelectableListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewIdMap;

  static {
    includedLayouts = null;
    // Each view id maps to a slot in the bindings array. Slot 0 is left for the root, so sixteen
    // ids plus the root fill the seventeen slots requested in the constructor. For example, the id
    // mapped to 1 ends up in bindings[1], which is passed as the HeaderBar argument.
    viewIdMap = new SparseIntArray();
    viewIdMap.put(2131363289, 1);
    viewIdMap.put(2131362846, 2);
    viewIdMap.put(2131362293, 3);
    viewIdMap.put(2131365262, 4);
    viewIdMap.put(2131365557, 5);
    viewIdMap.put(2131365107, 6);
    viewIdMap.put(2131364947, 7);
    viewIdMap.put(2131364949, 8);
    viewIdMap.put(2131365553, 9);
    viewIdMap.put(2131364820, 10);
    viewIdMap.put(2131362214, 11);
    viewIdMap.put(2131362060, 12);
    viewIdMap.put(2131362441, 13);
    viewIdMap.put(2131363177, 14);
    viewIdMap.put(2131364199, 15);
    viewIdMap.put(2131364476, 16);
  }

  @NonNull
  private final RelativeLayout rootLayout;

  public LessonReviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includedLayouts, viewIdMap));
  }
  private LessonReviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.zalsalix.ui.common.BackTopBtn) bindings[12]
        , (com.teltatro.ui.tt.GradientLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[3]
        , (com.zalsalix.ui.common.HCButton) bindings[13]
        , (com.zalsalix.ui.common.SideTextButton) bindings[2]
        , (com.zalsalix.ui.common.HCButton) bindings[14]
        , (com.teltatro.profile.view.HeaderBar) bindings[1]
        , (com.teltatro.views.widgets.NotificationLayout) bindings[15]
        , (com.teltatro.views.widgets.HCProgressBar) bindings[16]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (com.zalsalix.ui.common.TagView3) bindings[6]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.ImageButton) bindings[9]
        , (android.widget.TextView) bindings[5]
        );
    // Once the root is captured, its tag is cleared and setRootTag records this binding on the
    // root view. invalidateAll then marks the binding dirty so the first rebind is scheduled.
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // requestRebind is called outside the lock so scheduling does not hold the instance monitor.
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
    // With zero local fields, there is never an observed field whose change could force a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // non-zero while a rebind is pending
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
