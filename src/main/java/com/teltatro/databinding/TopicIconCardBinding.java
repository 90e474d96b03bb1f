/*
 * A concrete TopicIconStateBinding for a topic icon card that finds eight views of its layout and
 * declares no bindable variables. The static table maps seven view ids to slots 1 to 7, and slot 0
 * holds the root FrameLayout. The private constructor casts slots 1 to 7 into the superclass,
 * keeps the root, tags it and calls invalidateAll. mDirtyFlags is shared under this binding's lock
 * between invalidateAll, executeBindings and hasPendingBindings.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class TopicIconCardBinding extends TopicIconStateBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * The root at slot 0, held here because the superclass constructor receives only slots 1 to 7.
   */
  @NonNull
  private final FrameLayout mboundView0;

  /**
   * -1 sets every bit, so a new binding counts as pending until executeBindings clears it.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Seven entries plus slot 0 for the root give the 8 slots requested in the public constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362297, 1);
    sViewsWithIds.put(2131365245, 2);
    sViewsWithIds.put(2131363421, 3);
    sViewsWithIds.put(2131365455, 4);
    sViewsWithIds.put(2131365197, 5);
    sViewsWithIds.put(2131365196, 6);
    sViewsWithIds.put(2131365199, 7);
  }

  public TopicIconCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing is bound, so running the bindings only clears the flags.
      mDirtyFlags = 0;
    }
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
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts any variable id and returns true without storing the value.
    return true;
  }

  private TopicIconCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the superclass parameter order, not slot order. A view of the wrong type at any
    // slot throws ClassCastException during construction.
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[1]
        , (com.zalsalix.ui.common.BasicTopicIcon) bindings[3]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.FrameLayout) bindings[5]
        , (com.airbnb.lottie.LottieAnimationView) bindings[7]
        , (com.teltatro.views.widgets.RCRelativeLayout) bindings[2]
        , (android.widget.TextView) bindings[4]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the root's tag and links the binding to root before invalidateAll requests the first
    // rebind.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
