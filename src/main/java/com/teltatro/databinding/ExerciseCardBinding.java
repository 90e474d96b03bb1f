/*
 * Concrete binding for a card layout whose views come mostly in pairs (two barriers, two card
 * views, two of each button and label kind), with no bound variables or expressions. The public
 * constructor has the base class scan the root once into a 32-slot array. The private constructor
 * then casts each slot to the type the superclass constructor expects and passes them in that
 * constructor's parameter order. One dirty-flag word records whether a rebind is pending:
 * invalidateAll sets it, executeBindings clears it, and executing does nothing else.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.kotlin.widget.MasteryCornerLabel;
import com.teltatro.ui.tt.GradientLayout;
import com.zalsalix.ui.WgrTextView;

public class ExerciseCardBinding extends WordCardBinding5 {
  /**
   * No included layouts, so mapBindings resolves only plain views.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps a view id to its slot in the bindings array. Slot 0 is reserved for the root, so the 31
   * ids here fill slots 1 to 31, and they must stay in step with the casts in the private
   * constructor.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(2131362582, 1);
    sViewsWithIds.put(2131365928, 2);
    sViewsWithIds.put(2131362574, 3);
    sViewsWithIds.put(2131362576, 4);
    sViewsWithIds.put(2131363711, 5);
    sViewsWithIds.put(2131364008, 6);
    sViewsWithIds.put(2131363719, 7);
    sViewsWithIds.put(2131363713, 8);
    sViewsWithIds.put(2131362101, 9);
    sViewsWithIds.put(2131363421, 10);
    sViewsWithIds.put(2131365126, 11);
    sViewsWithIds.put(2131362504, 12);
    sViewsWithIds.put(2131362724, 13);
    sViewsWithIds.put(2131365924, 14);
    sViewsWithIds.put(2131364025, 15);
    sViewsWithIds.put(2131362575, 16);
    sViewsWithIds.put(2131362577, 17);
    sViewsWithIds.put(2131363712, 18);
    sViewsWithIds.put(2131364009, 19);
    sViewsWithIds.put(2131363720, 20);
    sViewsWithIds.put(2131363714, 21);
    sViewsWithIds.put(2131362102, 22);
    sViewsWithIds.put(2131363422, 23);
    sViewsWithIds.put(2131365127, 24);
    sViewsWithIds.put(2131362505, 25);
    sViewsWithIds.put(2131362725, 26);
    sViewsWithIds.put(2131365925, 27);
    sViewsWithIds.put(2131364026, 28);
    sViewsWithIds.put(2131362650, 29);
    sViewsWithIds.put(2131362655, 30);
    sViewsWithIds.put(2131362502, 31);
  }

  /**
   * Starts as -1 with all bits set, and the constructor's invalidateAll then sets it to 1. Zero
   * means nothing is pending.
   */
  private long dirtyFlags = -1;

  public ExerciseCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 32 is the slot count: the root at slot 0 plus the 31 mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
  }

  private ExerciseCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass parameter order differs from the slot order. For example, the first view
    // passed is slot 9, and slot 0, the root FrameLayout, is the 23rd argument. Reordering either
    // side puts the wrong view into a field or makes a cast throw. The leading 0 means no observed
    // local fields.
    super(bindingComponent, root, 0
        , (Barrier) bindings[9]
        , (Barrier) bindings[22]
        , (TextView) bindings[31]
        , (ImageButton) bindings[12]
        , (ImageButton) bindings[25]
        , (CardView) bindings[3]
        , (CardView) bindings[16]
        , (ConstraintLayout) bindings[4]
        , (ConstraintLayout) bindings[17]
        , (ConstraintLayout) bindings[1]
        , (GradientLayout) bindings[29]
        , (GradientLayout) bindings[30]
        , (ImageButton) bindings[13]
        , (ImageButton) bindings[26]
        , (LinearLayout) bindings[10]
        , (LinearLayout) bindings[23]
        , (WgrTextView) bindings[5]
        , (WgrTextView) bindings[18]
        , (TextView) bindings[8]
        , (TextView) bindings[21]
        , (WgrTextView) bindings[7]
        , (WgrTextView) bindings[20]
        , (FrameLayout) bindings[0]
        , (FrameLayout) bindings[6]
        , (FrameLayout) bindings[19]
        , (MasteryCornerLabel) bindings[15]
        , (MasteryCornerLabel) bindings[28]
        , (ImageButton) bindings[11]
        , (ImageButton) bindings[24]
        , (TextView) bindings[14]
        , (TextView) bindings[27]
        , (LinearLayout) bindings[2]
        );
    // Clears the tag on mainContainer, the view's tag being the value mapBindings reads.
    // setRootTag then stores this binding on the root view.
    this.mainContainer.setTag(null);
    setRootTag(root);
    // Marks the binding dirty so the first pending rebind runs executeBindings once.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A plain assignment is enough because only one flag bit exists.
        dirtyFlags = 0x1L;
    }
    // Schedules executeBindings rather than running it immediately.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Stays true from construction until executeBindings has run.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The layout declares no variables, so every id is reported as set and the value is dropped.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero observed fields, there is never a change to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only clears the flag; there are no expressions to evaluate.
      this.dirtyFlags = 0;
    }
  }
}
