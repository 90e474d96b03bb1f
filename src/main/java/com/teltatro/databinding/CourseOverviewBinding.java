/*
 * Binds a large screen layout whose views, including seven lazily inflated view stubs, are found
 * in one pass over the view tree and handed to the parent binding in a fixed order. The
 * constructor wires each stub back to this binding and marks everything dirty. No variables or
 * observable fields are bound, so a rebind only clears the dirty flag and runs the pending
 * bindings of any stubs that have already been inflated. Access to the dirty flag is guarded by
 * the instance lock.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CourseOverviewBinding extends CoursePathBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(2131362653, 1);
    sViewsWithIds.put(2131363250, 2);
    sViewsWithIds.put(2131362278, 3);
    sViewsWithIds.put(2131361978, 4);
    sViewsWithIds.put(2131362503, 5);
    sViewsWithIds.put(2131364459, 6);
    sViewsWithIds.put(2131363365, 7);
    sViewsWithIds.put(2131363794, 8);
    sViewsWithIds.put(2131363795, 9);
    sViewsWithIds.put(2131364455, 10);
    sViewsWithIds.put(2131364323, 11);
    sViewsWithIds.put(2131362652, 12);
    sViewsWithIds.put(2131363957, 13);
    sViewsWithIds.put(2131363958, 14);
    sViewsWithIds.put(2131362696, 15);
    sViewsWithIds.put(2131362711, 16);
    sViewsWithIds.put(2131362016, 17);
    sViewsWithIds.put(2131364466, 18);
    sViewsWithIds.put(2131365884, 19);
    sViewsWithIds.put(2131362876, 20);
    sViewsWithIds.put(2131364267, 21);
    sViewsWithIds.put(2131364268, 22);
    sViewsWithIds.put(2131363159, 23);
    sViewsWithIds.put(2131363160, 24);
    sViewsWithIds.put(2131364480, 25);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  // dirty flag
  private  long dirtyFlags = -1;

  public CourseOverviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree once and returns 26 views indexed by the slot numbers above.
    // If the count and the map disagree, slots are left null or fall out of range.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }
  private CourseOverviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each mapped view is passed in the parent constructor's parameter order, with 0 local
    // observable fields. The seven ViewStub slots are wrapped in ViewStubProxy so their content
    // can be inflated later.
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[4]
        , (android.view.View) bindings[17]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
        , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[5]
        , (android.view.View) bindings[12]
        , (android.widget.ImageView) bindings[1]
        , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[15])
        , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[16])
        , (com.zalsalix.ui.EntranceBar) bindings[20]
        , (android.widget.FrameLayout) bindings[23]
        , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[24])
        , (androidx.constraintlayout.widget.Guideline) bindings[2]
        , (android.view.View) bindings[7]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.FrameLayout) bindings[13]
        , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[14])
        , (android.widget.FrameLayout) bindings[21]
        , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[22])
        , (androidx.recyclerview.widget.RecyclerView) bindings[11]
        , (com.zalsalix.ui.common.HCButton) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[18])
        , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[25])
        , (com.zalsalix.ui.coursepath.CourseWindowDisplayLayout) bindings[19]
        );
    // Each stub proxy is given this binding as its owner, so once a stub is inflated its binding
    // can be reached through getBinding in executeBindings.
    this.dailyQuestProgressViewStub.setContainingBinding(this);
    this.debugFinishStageBtnStub.setContainingBinding(this);
    this.giftBoxStub.setContainingBinding(this);
    this.locateBtnStub.setContainingBinding(this);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's plain tag after mapping. setRootTag then stores this binding on the root
    // view.
    this.rootLayout.setTag(null);
    this.onsaleBoardStub.setContainingBinding(this);
    this.priceoffBtnStub.setContainingBinding(this);
    this.progressBarStub.setContainingBinding(this);
    setRootTag(root);
    // Marks everything dirty and schedules the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    // Schedules executeBindings for a later pass instead of running it now.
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
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The flag is cleared before the stub bindings run. An invalidation made while they run sets
      // it again and is not lost.
      this.dirtyFlags = 0;
    }
    // Inflated view stubs run their own pending bindings.
    if (dailyQuestProgressViewStub.getBinding() != null) {
      // Runs the stub binding's pending work within this pass.
      ViewDataBinding.executeBindingsOn(dailyQuestProgressViewStub.getBinding());
    }
    if (debugFinishStageBtnStub.getBinding() != null) {
      ViewDataBinding.executeBindingsOn(debugFinishStageBtnStub.getBinding());
    }
    if (giftBoxStub.getBinding() != null) {
      ViewDataBinding.executeBindingsOn(giftBoxStub.getBinding());
    }
    if (locateBtnStub.getBinding() != null) {
      ViewDataBinding.executeBindingsOn(locateBtnStub.getBinding());
    }
    if (onsaleBoardStub.getBinding() != null) {
      ViewDataBinding.executeBindingsOn(onsaleBoardStub.getBinding());
    }
    if (priceoffBtnStub.getBinding() != null) {
      ViewDataBinding.executeBindingsOn(priceoffBtnStub.getBinding());
    }
    if (progressBarStub.getBinding() != null) {
      ViewDataBinding.executeBindingsOn(progressBarStub.getBinding());
    }
  }
}
