/*
 * Binds a ten-view header layout by scanning the inflated tree once and storing each view in a
 * field declared by WordHeaderBinding. viewIdMap gives each view id a slot, mapBindings fills an
 * array whose slot 0 is the root, and the private constructor casts each slot to its widget type.
 * invalidateAll then schedules a first pass. No variables or observable fields are bound, so
 * executeBindings only clears dirtyFlags.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.teltatro.R;

public class MasteryProgressBinding extends WordHeaderBinding {
  @Nullable
  private static final IncludedLayouts includedLayouts = null;

  /**
   * Each value is an array slot read back in the private constructor, so the two must change
   * together. For example, word_header_btn_speak maps to slot 7, which is read as bindings[7] and
   * cast to ImageButton.
   */
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.word_detail_topbar, 1);
    viewIdMap.put(R.id.word_header_line_common_bottom, 2);
    viewIdMap.put(R.id.word_header_text_mastery_progress, 3);
    viewIdMap.put(R.id.word_header_btn_mastery_update_progress, 4);
    viewIdMap.put(R.id.word_header_btn_keep_learning, 5);
    viewIdMap.put(R.id.word_header_btn_mastery_speak, 6);
    viewIdMap.put(R.id.word_header_btn_speak, 7);
    viewIdMap.put(R.id.word_header_view_label, 8);
    viewIdMap.put(R.id.word_header_label_mastery_complete, 9);
    viewIdMap.put(R.id.word_header_pb_mastery_progress, 10);
  }

  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Starts nonzero, so hasPendingBindings reports work until the first executeBindings sets it to
   * 0. It is read and written only under this object's lock.
   */
  private long dirtyFlags = -1;

  public MasteryProgressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 slots are one for the root plus the ten mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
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

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  private MasteryProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, consistent with onFieldChange, which never reports a change.
    super(bindingComponent, root, 0
        , (android.widget.ImageButton) bindings[7]
        , (com.teltatro.profile.view.HeaderBar) bindings[1]
        , (android.view.View) bindings[2]
        , (com.teltatro.views.widgets.HCProgressBar) bindings[10]
        , (com.teltatro.kotlin.widget.MasteryLabel) bindings[9]
        , (android.widget.FrameLayout) bindings[8]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageButton) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    // Clearing the root's tag and then calling setRootTag stores this binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
