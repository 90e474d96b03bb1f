/*
 * Concrete binding for a layout with no variables or observable fields. It locates the views once,
 * hands them to the TopicSentenceCardBinding constructor, and keeps a small dirty-flag cycle so
 * the base sees it as up to date after one pass. The public constructor runs mapBindings with the
 * sparseIds table to fill a 22-slot array, and the private constructor casts each slot into the
 * superclass's parameter order. invalidateAll, hasPendingBindings and executeBindings share
 * mDirtyFlags under synchronized(this).
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.views.widgets.PowerFlowLayout;
import com.zalsalix.ui.WgrTextView;
import com.zalsalix.ui.common.BasicTopicIcon;
import com.zalsalix.ui.common.CornerTextLabel;
import com.zalsalix.ui.common.FlowerTitle;

public class ChatLessonPanelBinding extends TopicSentenceCardBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray sparseIds = new SparseIntArray();
  static {
    // Each entry maps a view id to a slot in the bindings array. Slots run from 1 to 21 and slot 0
    // is left for the root, which is why mapBindings is asked for 22 entries.
    sparseIds.put(2131365524, 1);
    sparseIds.put(2131362556, 2);
    sparseIds.put(2131365667, 3);
    sparseIds.put(2131365694, 4);
    sparseIds.put(2131362217, 5);
    sparseIds.put(2131362243, 6);
    sparseIds.put(2131365689, 7);
    sparseIds.put(2131365657, 8);
    sparseIds.put(2131365658, 9);
    sparseIds.put(2131364418, 10);
    sparseIds.put(2131365547, 11);
    sparseIds.put(2131365543, 12);
    sparseIds.put(2131365546, 13);
    sparseIds.put(2131363886, 14);
    sparseIds.put(2131362802, 15);
    sparseIds.put(2131365770, 16);
    sparseIds.put(2131365784, 17);
    sparseIds.put(2131365774, 18);
    sparseIds.put(2131364986, 19);
    sparseIds.put(2131364999, 20);
    sparseIds.put(2131364989, 21);
  }
  @NonNull
  private final LinearLayout rootLayout;

  public ChatLessonPanelBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, includedLayouts, sparseIds));
  }

  private ChatLessonPanelBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are read out of numeric order to match the superclass's parameters; for example, slot
    // 5 comes first and slot 17 last. Each of slots 1 to 21 is used exactly once. The 0 passed
    // first means no observable local fields.
    super(bindingComponent, root, 0
        , (ImageButton) bindings[5]
        , (ImageView) bindings[6]
        , (ConstraintLayout) bindings[2]
        , (View) bindings[15]
        , (CornerTextLabel) bindings[14]
        , (PowerFlowLayout) bindings[10]
        , (LinearLayout) bindings[19]
        , (LinearLayout) bindings[21]
        , (FlowerTitle) bindings[20]
        , (LinearLayout) bindings[1]
        , (BasicTopicIcon) bindings[12]
        , (TextView) bindings[13]
        , (RelativeLayout) bindings[11]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (WgrTextView) bindings[3]
        , (TextView) bindings[7]
        , (TextView) bindings[4]
        , (LinearLayout) bindings[16]
        , (RecyclerView) bindings[18]
        , (FlowerTitle) bindings[17]
        );
    // Slot 0 is the root LinearLayout. Its plain tag is cleared, and setRootTag then attaches this
    // binding to the root view.
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // The field initializer has already set mDirtyFlags to all ones by this point, so this call
    // replaces it with the single bit 1 and requests the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Shares a monitor with hasPendingBindings and executeBindings, so the long flag is read and
    // written consistently across threads.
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
    // The layout has no variables, so any id and value are accepted and dropped, and true is
    // reported.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // There are no expressions to evaluate, so executing only clears the flags. After that,
    // hasPendingBindings reports false until the next invalidateAll.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
