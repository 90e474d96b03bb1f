/*
 * Concrete StoryCardBinding for a layout with no binding variables: it maps twelve child views by
 * id, passes them to the superclass, and tracks only whether a rebind is due. invalidateAll marks
 * it dirty and schedules a rebind, executeBindings clears the flag, and hasPendingBindings reports
 * the flag in between.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class HskReadingItemBinding extends StoryCardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Each id maps to its slot in the array mapBindings fills; slot 0 is kept for the root, so ids
    // take slots 1 to 12.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.interactContainer, 1);
    sViewsWithIds.put(R.id.story_title, 2);
    sViewsWithIds.put(R.id.subtitle, 3);
    sViewsWithIds.put(R.id.author, 4);
    sViewsWithIds.put(R.id.bookmarkImageView, 5);
    sViewsWithIds.put(R.id.clickTarget, 6);
    sViewsWithIds.put(R.id.clockCount, 7);
    sViewsWithIds.put(R.id.end_view, 8);
    sViewsWithIds.put(R.id.hskProgress, 9);
    sViewsWithIds.put(R.id.levelTag, 10);
    sViewsWithIds.put(R.id.markBtn, 11);
    sViewsWithIds.put(R.id.rootCard, 12);
  }

  /**
   * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll narrows it to
   * one bit.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final FrameLayout mboundView0;

  public HskReadingItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 13 is the slot count: the root at 0 plus the twelve indexes from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private HskReadingItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the superclass constructor order, not slot order; for example slot 4, the
    // view with id author, goes first as a PowerFlowLayout. A view of another class under any of
    // these ids throws ClassCastException here.
    super(bindingComponent, root, 0
        , (com.teltatro.views.widgets.PowerFlowLayout) bindings[4]
        , (android.widget.ImageView) bindings[6]
        , (android.view.View) bindings[5]
        , (android.widget.LinearLayout) bindings[11]
        , (com.teltatro.hskreading.views.HSKLevelTag) bindings[7]
        , (com.teltatro.ui.comment.widget.EndLine) bindings[10]
        , (androidx.cardview.widget.CardView) bindings[1]
        , (android.widget.ImageView) bindings[12]
        , (com.teltatro.hskreading.views.HSKProgressIcon) bindings[8]
        , (com.zalsalix.ui.common.ProgressLabel) bindings[9]
        , (com.teltatro.views.widgets.RCImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    // Slot 0 holds the root FrameLayout; its tag is cleared and this binding is stored as the root
    // tag so the view maps back to it.
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Guarded by this binding's monitor because the flag is also read in hasPendingBindings and
    // cleared in executeBindings.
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
    // Returns true for any id and value without storing anything.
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
      // With no expressions to apply, a rebind only clears the dirty flag, after which
      // hasPendingBindings returns false.
      mDirtyFlags = 0;
    }
  }
}
